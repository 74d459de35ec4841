/*
 * Runs the screen that adds a new asset account or edits an existing one. initView reads intent
 * extras and, when an Asset parcel is present, the stored asset, then fills the form; type 6
 * (credit) reveals extra fields for the bill day, the repayment day, the loan and a count-in
 * switch. restoreState wires the hide-switch confirmation dialog and the save button, which
 * validates the form and then either mutates the passed Asset and calls updateAsset, or builds a
 * new Asset and saves it through the view model's go. onDataReady observes the view model's
 * loading and result LiveData to show progress, toast the outcome, post a bill-day event and
 * finish. The fields icon, name, color, type, hideStatus, loan and amount are shared between
 * initView, the bank picker and the save handler, while the chosen days live as Integer tags on
 * their EditTexts, with -1 meaning unset.
 */
package dalvivan.me.bookkeeping.ui.assets.add;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.forlist.extrainfo.CreditInfo;
import dalvivan.me.base.database.forlist.extrainfo.CreditInfoKt;
import dalvivan.me.base.database.forlist.extrainfo.JsonExKt;
import dalvivan.me.base.view.TintSwitch;
import dalvivan.me.base.view.lm.WrapContentGridLayoutManager;
import dalvivan.me.lightbookkeeping.AddAssetBinding;
import dalvivan.me.lightbookkeeping.AddAssetClickListener;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.AssetBankListAdapter;
import dalvivan.me.lightbookkeeping.AssetIconClickListener;
import dalvivan.me.lightbookkeeping.AssetNameValidationLambda;
import dalvivan.me.lightbookkeeping.AssetViewModel;
import dalvivan.me.lightbookkeeping.BankListItem;
import dalvivan.me.lightbookkeeping.BaseBindingActivity;
import dalvivan.me.lightbookkeeping.BillDayInfo;
import dalvivan.me.lightbookkeeping.CoroutineUtils;
import dalvivan.me.lightbookkeeping.CreditDaySelectedHandler;
import dalvivan.me.lightbookkeeping.DayOfMonthPicker;
import androidx.appcompat.app.AppCompatActivity;
import com.afollestad.materialdialogs.bottomsheets.BottomSheet;
import com.afollestad.materialdialogs.LayoutMode;
import com.afollestad.materialdialogs.checkbox.DialogCheckboxExtKt;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import dalvivan.me.lightbookkeeping.LayoutRes3;
import kotlin.Lazy;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import dalvivan.me.lightbookkeeping.OnErrorContinuation;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import org.koin.core.module.Module;
import dalvivan.me.lightbookkeeping.AssetModulesKt;
import com.chad.library.adapter.base.BaseQuickAdapter;
import dalvivan.me.lightbookkeeping.ReflectionUtil;
import dalvivan.me.lightbookkeeping.ResArray;
import dalvivan.me.lightbookkeeping.SaveAssetContinuation;
import dalvivan.me.lightbookkeeping.ResultBoolean;
import dalvivan.me.lightbookkeeping.StringRes;
import kotlin.text.StringsKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import dalvivan.me.lightbookkeeping.UiUtilsKt;
import dalvivan.me.lightbookkeeping.ViewIdResources;
import dalvivan.me.lightbookkeeping.TextWatcherBuilder;
import dalvivan.me.lightbookkeeping.CommonUtils;
import dalvivan.me.lightbookkeeping.AppUtils;
import dalvivan.me.lightbookkeeping.UiExtKt;
import org.koin.android.ext.android.ComponentCallbackExtKt;

public final class AddAssetActivity extends BaseBindingActivity {
   public static final int NO_ID = 0;
   /**
    * When editing a credit asset, holds the asset's balance as loaded; it fills the loan field and
    * is passed unchanged to updateAsset alongside the modified asset.
    */
   public double loan;
   /**
    * Value loaded for the balance field when editing: initMoney for credit assets, balance
    * otherwise; for non-credit edits it is passed to updateAsset as the loaded amount.
    */
   public double amount;
   /**
    * Hide status written to Asset.status on save: 0 shown, 1 hidden, 2 hidden with the dialog's
    * checkbox prompt ticked; editing starts from the stored status.
    */
   public int hideStatus;
   /**
    * Bill day read from the edited asset's credit info; stays null when adding or when that info
    * is absent, and onDataReady compares it with updatedBillDay.
    */
   public Integer billDay;
   /**
    * Count passed by the caller; a new asset gets sort = count + 1.
    */
   public int count;
   /**
    * Non-null only in edit mode (see isEditing); the save handler mutates this same object before
    * passing it to updateAsset.
    */
   public Asset asset;
   /**
    * Bill day actually saved, set by the save handler just before updateAsset.
    */
   public Integer updatedBillDay;
   /**
    * Count-in flag as loaded from the stored credit info, compared with the switch after a
    * successful save.
    */
   public Boolean previousBillDayCountIn;
   /**
    * Icon, name and color come from intent extras, are then overridden by the edited asset, and
    * can be replaced again by a bank picked in the sheet.
    */
   public String icon = "";
   public String name = "";
   /**
    * A blank color means "don't touch": save only writes it to the asset when it is not blank.
    */
   public String color = "";
   /**
    * Asset type code; 6 selects the credit layout and credit save rules, and the default is 1 when
    * the extra is missing.
    */
   public int type = 1;
   /**
    * Koin module list handed to the base class through getItems.
    */
   public final List<Module> items = CoroutineUtils.listOf(AssetModulesKt.getDatabaseModule());
   // view model resolved lazily from the dependency container
   public final Lazy viewModel = CoroutineUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0() {
      @Override
      public final Object invoke() {
         // Runs once, on the first getViewModel call; SYNCHRONIZED mode lets concurrent first
         // calls share the single lookup, which comes from the Koin root scope.
         return ComponentCallbackExtKt.getKoin(AddAssetActivity.this).getScopeRegistry().getRootScope()
                 .get(ReflectionUtil.getOrCreateKotlinClass(AssetViewModel.class), null, null);
      }
   });

   /**
    * Opens the day-of-month picker titled as either the bill day or the repayment day, and routes
    * the choice to CreditDaySelectedHandler, which gets the activity and the same flag.
    */
   public static final void showDayPicker(AddAssetActivity activity, boolean isBillDay) {
      int message = isBillDay ? StringRes.asset_credit_bill_out_day : StringRes.asset_credit_repayment_day;
      DayOfMonthPicker.INSTANCE.show(activity, message, -2, new CreditDaySelectedHandler(activity, isBillDay));
   }

   /**
    * Static access to the binding, used by the bank picker's click callback.
    */
   public static final AddAssetBinding getBinding(AddAssetActivity activity) {
      return (AddAssetBinding) activity.viewBinding;
   }

   /**
    * Reads the chosen bill day from the field's tag, not its text, because the text is a display
    * form (see realBillDay in initView); a tag of 15 gives 15, while no tag or a non-Integer tag
    * gives -1, which the save handler rejects for credit assets.
    */
   public final int getBillDay() {
      EditText billDayView = ((AddAssetBinding) viewBinding).aetCreditAssetBillDay;
      Object tag = billDayView.getTag();
      Integer day = tag instanceof Integer ? (Integer) tag : null;
      return day != null ? day.intValue() : -1;
   }

   @Override
   public void onDataReady() {
      // The loading LiveData drives the progress overlay with the "saving" tip; the value is
      // unboxed directly.
      getViewModel().loading.observe(this, new Observer() {
         @Override
         public void onChanged(Object o) {
            Boolean loading = (Boolean) o;
            AddAssetActivity.this.showLoading(loading.booleanValue(), StringRes.loading_tip_saving);
         }
      });
      // Save results from both updateAsset and the go call in the save handler arrive here.
      getViewModel().resultState.observe(this, new Observer() {
         @Override
         public void onChanged(Object o) {
            ResultBoolean result = (ResultBoolean) o;
            if (result.success) {
               AddAssetActivity activity = AddAssetActivity.this;
               String message = activity.getString(StringRes.save_success);
               UiUtilsKt.showToast(activity, message);
               // Only edits of credit assets can notify: billDay was captured in initView and
               // updatedBillDay in the save handler; for example, loaded 5 and saved 10 posts
               // BillDayInfo(10, switch), and a null billDay (no stored credit info) against any
               // saved day also posts because Objects.equals treats them as different.
               if (activity.isEditing() && activity.isCreditAsset()) {
                  // notify listeners only when the bill day settings really changed
                  if (!Objects.equals(activity.billDay, activity.updatedBillDay)
                          || !Objects.equals(activity.previousBillDayCountIn, activity.isBillDayCountedIn())) {
                     // The count-in flag is read from the switch now, at result time, not from the
                     // saved CreditInfo.
                     BillDayInfo info = new BillDayInfo(activity.updatedBillDay, activity.isBillDayCountedIn());
                     LiveEventBus.get("BILL_DAY_UPDATED").post(info);
                  }
               }
               // The screen closes only on success; on failure it stays open so the user can
               // correct and retry.
               activity.finish();
            } else {
               AddAssetActivity activity = AddAssetActivity.this;
               // The failure toast embeds the result's message text.
               String message = activity.getString(StringRes.save_failed_with_message, result.message);
               UiUtilsKt.showToast(activity, message);
            }
         }
      });
   }

   /**
    * Type code 6 marks a credit asset throughout this class.
    */
   public final boolean isCreditAsset() {
      return type == 6;
   }

   /**
    * Same tag-based read as getBillDay; -1 when no repayment day was chosen, which save still
    * accepts.
    */
   public final int getRepaymentDay() {
      EditText repaymentDayView = ((AddAssetBinding) viewBinding).aetCreditAssetRepaymentDay;
      Object tag = repaymentDayView.getTag();
      Integer day = tag instanceof Integer ? (Integer) tag : null;
      return day != null ? day.intValue() : -1;
   }

   public final boolean isEditing() {
      return asset != null;
   }

   /**
    * Parses the loan field; empty or non-numeric text such as "abc" gives 0.0 instead of failing.
    */
   public final double getLoanAmount() {
      AppCompatEditText loanView = ((AddAssetBinding) viewBinding).aetCreditAssetLoan;
      Double loanAmount = StringsKt.toDoubleOrNull(CommonUtils.getTextContent(loanView));
      return loanAmount != null ? loanAmount.doubleValue() : 0.0;
   }

   /**
    * Snapshot of the credit form: bill day, repayment day (-1 each when unset) and the count-in
    * switch, with 0.0 as the fourth value; used for new credit assets and when an edited asset's
    * stored credit info yields null.
    */
   public final CreditInfo buildCreditInfo() {
      return new CreditInfo(getBillDay(), getRepaymentDay(), isBillDayCountedIn(), 0.0);
   }

   public final boolean isBillDayCountedIn() {
      CompoundButton countInSwitch = ((AddAssetBinding) viewBinding).switchCreditBillDayCountIn;
      return countInSwitch.isChecked();
   }

   @Override
   public List<Module> getItems() {
      return items;
   }

   @Override
   public ViewBinding createBinding() {
      LayoutInflater inflater = getLayoutInflater();
      ViewGroup container = getPageContainer();
      View view = inflater.inflate(LayoutRes3.asset_add_activity, container, false);
      container.addView(view);
      int id;
      // Each failed lookup breaks out of this block with id still holding the missing view's ID,
      // so the exception below names exactly that view.
      missingView:
      {
         id = ViewIdResources.aetAssetBalance;
         AppCompatEditText aetAssetBalance = (AppCompatEditText) view.findViewById(id);
         if (aetAssetBalance == null) break missingView;
         id = ViewIdResources.aetAssetName;
         AppCompatEditText aetAssetName = (AppCompatEditText) view.findViewById(id);
         if (aetAssetName == null) break missingView;
         id = ViewIdResources.aetAssetRemark;
         AppCompatEditText aetAssetRemark = (AppCompatEditText) view.findViewById(id);
         if (aetAssetRemark == null) break missingView;
         id = ViewIdResources.aetCreditAssetBillDay;
         AppCompatEditText aetCreditAssetBillDay = (AppCompatEditText) view.findViewById(id);
         if (aetCreditAssetBillDay == null) break missingView;
         id = ViewIdResources.aetCreditAssetLoan;
         AppCompatEditText aetCreditAssetLoan = (AppCompatEditText) view.findViewById(id);
         if (aetCreditAssetLoan == null) break missingView;
         id = ViewIdResources.aetCreditAssetRepaymentDay;
         AppCompatEditText aetCreditAssetRepaymentDay = (AppCompatEditText) view.findViewById(id);
         if (aetCreditAssetRepaymentDay == null) break missingView;
         id = ViewIdResources.btnSaveAsset;
         MaterialButton btnSaveAsset = (MaterialButton) view.findViewById(id);
         if (btnSaveAsset == null) break missingView;
         id = ViewIdResources.groupCreditAsset;
         Group groupCreditAsset = (Group) view.findViewById(id);
         if (groupCreditAsset == null) break missingView;
         id = ViewIdResources.ivAssetTypeIcon;
         ImageView ivAssetTypeIcon = (ImageView) view.findViewById(id);
         if (ivAssetTypeIcon == null) break missingView;
         id = ViewIdResources.switchAssetDefaultUse;
         TintSwitch switchAssetDefaultUse = (TintSwitch) view.findViewById(id);
         if (switchAssetDefaultUse == null) break missingView;
         id = ViewIdResources.switchAssetHide;
         TintSwitch switchAssetHide = (TintSwitch) view.findViewById(id);
         if (switchAssetHide == null) break missingView;
         id = ViewIdResources.switchAssetInCount;
         TintSwitch switchAssetInCount = (TintSwitch) view.findViewById(id);
         if (switchAssetInCount == null) break missingView;
         id = ViewIdResources.switchCreditBillDayCountIn;
         TintSwitch switchCreditBillDayCountIn = (TintSwitch) view.findViewById(id);
         if (switchCreditBillDayCountIn == null) break missingView;
         id = ViewIdResources.tilAssetBalance;
         TextInputLayout tilAssetBalance = (TextInputLayout) view.findViewById(id);
         if (tilAssetBalance == null) break missingView;
         id = ViewIdResources.tilAssetName;
         TextInputLayout tilAssetName = (TextInputLayout) view.findViewById(id);
         if (tilAssetName == null) break missingView;
         id = ViewIdResources.tilAssetRemark;
         TextInputLayout tilAssetRemark = (TextInputLayout) view.findViewById(id);
         if (tilAssetRemark == null) break missingView;
         id = ViewIdResources.tilCreditAssetBillDay;
         TextInputLayout tilCreditAssetBillDay = (TextInputLayout) view.findViewById(id);
         if (tilCreditAssetBillDay == null) break missingView;
         id = ViewIdResources.tilCreditAssetLoan;
         TextInputLayout tilCreditAssetLoan = (TextInputLayout) view.findViewById(id);
         if (tilCreditAssetLoan == null) break missingView;
         id = ViewIdResources.tilCreditAssetRepaymentDay;
         TextInputLayout tilCreditAssetRepaymentDay = (TextInputLayout) view.findViewById(id);
         if (tilCreditAssetRepaymentDay == null) break missingView;
         id = ViewIdResources.tvAssetAccountType;
         TextView tvAssetAccountType = (TextView) view.findViewById(id);
         if (tvAssetAccountType == null) break missingView;
         id = ViewIdResources.tvAssetDefaultUse;
         TextView tvAssetDefaultUse = (TextView) view.findViewById(id);
         if (tvAssetDefaultUse == null) break missingView;
         id = ViewIdResources.tvAssetHide;
         TextView tvAssetHide = (TextView) view.findViewById(id);
         if (tvAssetHide == null) break missingView;
         id = ViewIdResources.tvAssetInCount;
         TextView tvAssetInCount = (TextView) view.findViewById(id);
         if (tvAssetInCount == null) break missingView;
         id = ViewIdResources.tvCreditBillDayCountIn;
         TextView tvCreditBillDayCountIn = (TextView) view.findViewById(id);
         if (tvCreditBillDayCountIn == null) break missingView;
         // Reached only when every lookup succeeded.
         return new AddAssetBinding((SmartRefreshLayout) view,
                 aetAssetBalance, aetAssetName, aetAssetRemark, aetCreditAssetBillDay, aetCreditAssetLoan,
                 aetCreditAssetRepaymentDay, btnSaveAsset, groupCreditAsset, ivAssetTypeIcon,
                 switchAssetDefaultUse, switchAssetHide, switchAssetInCount, switchCreditBillDayCountIn,
                 tilAssetBalance, tilAssetName, tilAssetRemark, tilCreditAssetBillDay, tilCreditAssetLoan,
                 tilCreditAssetRepaymentDay, tvAssetAccountType, tvAssetDefaultUse, tvAssetHide,
                 tvAssetInCount, tvCreditBillDayCountIn);
      }
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * A day of -2 forces the count-in switch on and locks it; any other value only re-enables the
    * switch and keeps its checked state, e.g. 15 leaves a ticked switch ticked but editable.
    */
   public final void setCreditSwitchState(int day) {
      if (day == -2) {
         CompoundButton countInSwitch = ((AddAssetBinding) viewBinding).switchCreditBillDayCountIn;
         countInSwitch.setChecked(true);
         countInSwitch.setEnabled(false);
      } else {
         CompoundButton countInSwitch = ((AddAssetBinding) viewBinding).switchCreditBillDayCountIn;
         countInSwitch.setEnabled(true);
      }
   }

   @Override
   public void initView() {
      AddAssetBinding binding = (AddAssetBinding) viewBinding;
      // Missing string extras fall back to empty strings, the type to 1 and the count to 0, so
      // later code never sees null for these.
      String iconExtra = getIntent().getStringExtra("KEY_ASSET_ICON");
      String empty = "";
      icon = iconExtra == null ? "" : iconExtra;
      String nameExtra = getIntent().getStringExtra("KEY_ASSET_NAME");
      name = nameExtra == null ? "" : nameExtra;
      String colorExtra = getIntent().getStringExtra("KEY_ASSET_COLOR");
      color = colorExtra == null ? "" : colorExtra;
      type = getIntent().getIntExtra("KEY_ASSET_TYPE", 1);
      count = getIntent().getIntExtra("KEY_ASSET_COUNT", 0);
      // A null parcel here puts the screen in add mode.
      asset = (Asset) getIntent().getParcelableExtra("KEY_ASSET");
      if (isEditing()) {
         setPageTitle(StringRes.asset_edit);
         Asset editedAsset = asset;
         if (editedAsset != null) {
            String remark = editedAsset.remark;
            if (remark != null) {
               binding.aetAssetRemark.setText(remark);
            }
            binding.switchAssetInCount.setChecked(editedAsset.isEffectiveAsset);
            binding.switchAssetDefaultUse.setChecked(editedAsset.isDefault);
            // status 1 and 2 both mean the asset is hidden
            int status = editedAsset.status;
            binding.switchAssetHide.setChecked(status == 1 || status == 2);
            // Copying the raw status keeps 1 or 2 when the user saves without touching the hide
            // switch.
            hideStatus = editedAsset.status;
            // Stored values win over the intent extras in edit mode; a null stored color becomes
            // empty so save leaves it unchanged.
            icon = editedAsset.icon;
            name = editedAsset.name;
            String assetColor = editedAsset.color;
            color = assetColor != null ? assetColor : empty;
            type = editedAsset.type;
            // Credit assets keep the total amount in initMoney and the loan in balance; e.g.
            // initMoney 5000 and balance 1200 show 5000 in the balance field (relabelled as total
            // amount below) and 1200 in the loan field.
            if (isCreditAsset()) {
               amount = editedAsset.initMoney;
               loan = editedAsset.balance;
            } else {
               amount = editedAsset.balance;
            }
            binding.aetAssetBalance.setText(AppUtils.formatMoney(amount, true));
         }
      } else {
         setPageTitle(StringRes.asset_add);
      }

      // The credit layout is applied for both adding and editing whenever the type is 6.
      if (isCreditAsset()) {
         Group groupCreditAsset = binding.groupCreditAsset;
         CommonUtils.makeVisible(groupCreditAsset);
         TextInputLayout tilAssetBalance = binding.tilAssetBalance;
         tilAssetBalance.setHint(getString(StringRes.asset_credit_total_amount));
         AppCompatEditText billDayView = binding.aetCreditAssetBillDay;
         // Day fields accept no typing; taps open the pickers through AddAssetClickListener with
         // codes 0 (bill day) and 1 (repayment day), matching showDayPicker's flag.
         CommonUtils.disableInput(billDayView);
         AppCompatEditText repaymentDayView = binding.aetCreditAssetRepaymentDay;
         CommonUtils.disableInput(repaymentDayView);
         binding.aetCreditAssetBillDay.setOnClickListener(new AddAssetClickListener(0, this));
         binding.aetCreditAssetRepaymentDay.setOnClickListener(new AddAssetClickListener(1, this));
         TextInputLayout tilRepaymentDay = binding.tilCreditAssetRepaymentDay;
         // The repayment-day start icon, wired to code 2, stays hidden unless an edited asset
         // already has a repayment day.
         tilRepaymentDay.setStartIconVisible(false);
         binding.tilCreditAssetRepaymentDay.setStartIconOnClickListener(new AddAssetClickListener(2, this));
         if (isEditing()) {
            Asset editedAsset = asset;
            // toCreditInfo receives null when there is no asset; a null result skips all day
            // setup, leaving the fields untagged.
            CreditInfo creditInfo = CreditInfoKt.toCreditInfo(editedAsset != null ? editedAsset.creditInfo : null);
            if (creditInfo != null) {
               int billDayValue = creditInfo.getBillDay();
               // Remembered so onDataReady can tell whether the saved bill day differs.
               this.billDay = billDayValue;
               int repaymentDay = creditInfo.getRepaymentDay();
               // Text uses the display form, while the raw day goes into the tag only when it is
               // not -1; an unset bill day leaves no tag, so getBillDay returns -1 and save asks
               // the user to pick one.
               binding.aetCreditAssetBillDay.setText(CreditInfoKt.realBillDay(creditInfo));
               if (-1 != billDayValue) {
                  EditText billDayText = binding.aetCreditAssetBillDay;
                  billDayText.setTag(Integer.valueOf(billDayValue));
               }
               binding.aetCreditAssetRepaymentDay.setText(CreditInfoKt.realRepaymentDay(creditInfo));
               if (-1 != repaymentDay) {
                  EditText repaymentDayText = binding.aetCreditAssetRepaymentDay;
                  repaymentDayText.setTag(Integer.valueOf(repaymentDay));
                  TextInputLayout tilRepaymentDayWithIcon = binding.tilCreditAssetRepaymentDay;
                  tilRepaymentDayWithIcon.setStartIconVisible(true);
               }
               CompoundButton countInSwitch = binding.switchCreditBillDayCountIn;
               countInSwitch.setChecked(creditInfo.getBillDayCountIn());
               previousBillDayCountIn = creditInfo.getBillDayCountIn();
               // Applies the -2 lock rule to the loaded bill day after the switch has been set
               // from storage.
               setCreditSwitchState(billDayValue);
            }
            // The loan field is filled from the stored balance even when the asset has no credit
            // info.
            binding.aetCreditAssetLoan.setText(AppUtils.formatMoney(loan, true));
         }
      }

      // The bank sheet opens automatically only when adding a bank asset; when editing it is
      // reached only through the icon listener.
      boolean isBankAsset = getIntent().getBooleanExtra("KEY_ASSET_IS_BANK", false);
      // The icon is resolved by resource name from the icon string chosen above.
      binding.ivAssetTypeIcon.setImageResource(UiUtilsKt.obtainImageResIDByName(this, icon));
      binding.ivAssetTypeIcon.setOnClickListener(new AssetIconClickListener(this, isBankAsset));
      if (isBankAsset && !isEditing()) {
         showBankPicker();
      }

      TextView tvAssetAccountType = binding.tvAssetAccountType;
      // The account-type label combines the type's display name with the name chosen above.
      tvAssetAccountType.setText(getString(StringRes.asset_account_type, dalvivan.me.base.database.entities.AssetKt.assetTypeName(type), name));
      binding.aetAssetName.setText(name);
      AppCompatEditText aetAssetName = binding.aetAssetName;
      // Attaches the name-validation text watcher to the name field.
      new AssetNameValidationLambda(this).invoke(new TextWatcherBuilder(aetAssetName));
   }

   @Override
   public void restoreState(Bundle savedInstanceState) {
      AddAssetBinding binding = (AddAssetBinding) viewBinding;
      TextInputLayout tilAssetBalance = binding.tilAssetBalance;
      // Prefixes the balance field with the currency symbol from app settings.
      tilAssetBalance.setPrefixText(AppSettings.currencySymbol);
      binding.switchAssetHide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         @Override
         public final void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
            // only react to the user's own toggles
            if (!buttonView.isPressed()) {
               // Programmatic setChecked calls, like those in the dialog callbacks below, are
               // filtered out here so they don't reopen the dialog.
               return;
            }
            // Turning hide on needs confirmation; the dialog can't be cancelled or dismissed by an
            // outside tap, so the switch and hideStatus are always settled by one of its two
            // buttons.
            if (isChecked) {
               final MaterialDialog dialog = new MaterialDialog(AddAssetActivity.this, ModalDialog.INSTANCE);
               dialog.title(StringRes.tip, null);
               dialog.message(StringRes.asset_hide_confirm, null, null);
               dialog.cancelable(false);
               dialog.cancelOnTouchOutside(false);
               // The checkbox prompt starts ticked, so confirming without touching it gives status
               // 2.
               DialogCheckboxExtKt.checkBoxPrompt(dialog, StringRes.asset_hide_option, null, true, null);
               dialog.negativeButton(StringRes.cancel, null, new Function1() {
                  @Override
                  public Object invoke(Object it) {
                     // Cancel reverts the switch and resets the status to visible.
                     buttonView.setChecked(false);
                     hideStatus = 0;
                     return Unit.INSTANCE;
                  }
               });
               dialog.positiveButton(StringRes.confirm, null, new Function1() {
                  @Override
                  public Object invoke(Object it) {
                     buttonView.setChecked(true);
                     // Confirm stores 2 when the prompt is ticked and 1 when it is not.
                     hideStatus = DialogCheckboxExtKt.isCheckPromptChecked(dialog) ? 2 : 1;
                     return Unit.INSTANCE;
                  }
               });
               dialog.show();
            } else {
               // Turning hide off needs no dialog and simply returns to status 0.
               hideStatus = 0;
            }
         }
      });
      binding.btnSaveAsset.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            AddAssetActivity activity = AddAssetActivity.this;
            AddAssetBinding binding = (AddAssetBinding) activity.viewBinding;
            Editable nameText = binding.aetAssetName.getText();
            // Checks run in order: name present, amount parses, amount within the limit, trimmed
            // name not blank, credit bill day chosen; the first failure shows a toast and stops
            // the save.
            if (nameText == null || StringsKt.isBlank(nameText)) {
               String message = activity.getString(StringRes.asset_account_name_must_set);
               UiUtilsKt.showToast(activity, message);
            } else {
               // An empty or non-numeric amount parses to null and ends in the money_input_error
               // toast at the bottom.
               Double inputAmount = StringsKt.toDoubleOrNull(CommonUtils.getTextContent(binding.aetAssetBalance));
               if (inputAmount != null) {
                  double money = inputAmount.doubleValue();
                  // Only the upper bound is checked: 90000000 is rejected, while negative amounts
                  // pass.
                  if (money > 88888888) {
                     UiUtilsKt.toastMoneyInputTooHuge(activity);
                  } else {
                     String assetName = CommonUtils.getTextContent(binding.aetAssetName);
                     if (StringsKt.isBlank(assetName)) {
                        String message = activity.getString(StringRes.asset_name_input_error);
                        UiUtilsKt.showToast(activity, message);
                     } else if (activity.isCreditAsset() && -1 == activity.getBillDay()) {
                        String message = activity.getString(StringRes.asset_credit_bill_day_must_settle);
                        UiUtilsKt.showToast(activity, message);
                     } else if (activity.isEditing()) {
                        Asset editedAsset = activity.asset;
                        if (editedAsset != null) {
                           editedAsset.name = assetName;
                           editedAsset.icon = activity.icon;
                           editedAsset.remark = CommonUtils.getTextContent(binding.aetAssetRemark);
                           editedAsset.isEffectiveAsset = binding.switchAssetInCount.isChecked();
                           editedAsset.isDefault = binding.switchAssetDefaultUse.isChecked();
                           editedAsset.status = activity.hideStatus;
                           // A blank color keeps whatever color the asset already had.
                           if (!StringsKt.isBlank(activity.color)) {
                              editedAsset.color = activity.color;
                           }
                           if (activity.isCreditAsset()) {
                              // For credit, the entered amount is the total amount (initMoney) and
                              // the loan field becomes the balance, mirroring the split in
                              // initView.
                              editedAsset.initMoney = money;
                              editedAsset.balance = activity.getLoanAmount();
                              // Reusing the stored CreditInfo keeps whatever else it holds; only
                              // the bill day, repayment day and count-in flag are overwritten.
                              CreditInfo info = CreditInfoKt.toCreditInfo(editedAsset.creditInfo);
                              if (info == null) {
                                 info = activity.buildCreditInfo();
                              }
                              info.setBillDay(activity.getBillDay());
                              info.setRepaymentDay(activity.getRepaymentDay());
                              info.setBillDayCountIn(activity.isBillDayCountedIn());
                              editedAsset.creditInfo = JsonExKt.toJson(info);
                              // Must be set before updateAsset so the result observer compares
                              // against the saved day.
                              activity.updatedBillDay = info.getBillDay();
                              // Passes the loan loaded in initView, not the newly entered one,
                              // together with the updated asset.
                              activity.getViewModel().updateAsset(activity.loan, editedAsset);
                           } else {
                              editedAsset.balance = money;
                              // Non-credit edits likewise pass the amount loaded in initView
                              // alongside the asset holding the new balance.
                              activity.getViewModel().updateAsset(activity.amount, editedAsset);
                           }
                        }
                     } else {
                        AssetViewModel assetViewModel = activity.getViewModel();
                        String newName = CommonUtils.getTextContent(binding.aetAssetName);
                        int assetType = activity.type;
                        long currentTimeMillis = System.currentTimeMillis();
                        // Places the new asset after the count supplied by the caller, e.g. count
                        // 3 gives sort 4.
                        int sort = activity.count + 1;
                        String assetIcon = activity.icon;
                        String remark = CommonUtils.getTextContent(binding.aetAssetRemark);
                        boolean inCount = binding.switchAssetInCount.isChecked();
                        boolean defaultUse = binding.switchAssetDefaultUse.isChecked();
                        int status = activity.hideStatus;
                        Asset newAsset = new Asset(0, newName, 0.0, assetType, 0, currentTimeMillis, sort, assetIcon,
                                remark, 0.0, defaultUse, inCount, 0, null, status, null, null, null, 242193);
                        if (!StringsKt.isBlank(activity.color)) {
                           newAsset.color = activity.color;
                        }
                        // Credit: balance is the loan and initMoney the total; otherwise both
                        // equal the entered amount, e.g. 200 sets balance 200 and initMoney 200.
                        if (activity.isCreditAsset()) {
                           newAsset.balance = activity.getLoanAmount();
                           newAsset.initMoney = money;
                           newAsset.creditInfo = JsonExKt.toJson(activity.buildCreditInfo());
                        } else {
                           newAsset.balance = money;
                           newAsset.initMoney = money;
                        }
                        // Saving runs through the view model's go with a save step and an error
                        // step; the outcome reaches the resultState observer registered in
                        // onDataReady.
                        assetViewModel.go(new SaveAssetContinuation(assetViewModel, newAsset, null),
                                new OnErrorContinuation(assetViewModel, null), false);
                     }
                  }
               } else {
                  String message = activity.getString(StringRes.money_input_error);
                  UiUtilsKt.showToast(activity, message);
               }
            }
         }
      });
   }

   /**
    * Shows a bottom-sheet dialog with a two-column grid of banks built from three parallel string
    * arrays read by the same index.
    */
   public final void showBankPicker() {
      BottomSheet host = new BottomSheet(LayoutMode.WRAP_CONTENT);
      final MaterialDialog dialog = new MaterialDialog(this, host);
      dialog.title(StringRes.asset_choose_bank, null);
      ArrayList<BankListItem> list = new ArrayList<>();
      // bank_icon and bank_color must be at least as long as bank_name wherever an entry is not a
      // header, or the lookup below throws.
      String[] bankName = YiYuApp.getInstance().getResources().getStringArray(ResArray.bank_name);
      String[] bankIcon = YiYuApp.getInstance().getResources().getStringArray(ResArray.bank_icon);
      String[] bankColor = YiYuApp.getInstance().getResources().getStringArray(ResArray.bank_color);
      int length = bankName.length;
      int index = 0;
      for (String name : bankName) {
         int next = index + 1;
         BankListItem item;
         // The first entry, the second-to-last entry and any one-character name become full-width
         // headers (view type 0); every other entry becomes a selectable bank (type 1) with the
         // icon and color at the same index.
         if (index != 0 && index != length - 2 && name.length() != 1) {
            item = new BankListItem(name, bankIcon[index], bankColor[index], null, 1, 8);
         } else {
            // section header entry
            item = new BankListItem(null, null, null, name, 0, 7);
         }
         list.add(item);
         index = next;
      }

      final AssetBankListAdapter adapter = new AssetBankListAdapter(list);
      AppCompatActivity dialogContext = getSelf();
      // Two columns; the span lookup below gives headers both spans so they fill a whole row.
      GridLayoutManager manager = new WrapContentGridLayoutManager(dialogContext, 2);
      manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
         @Override
         public int getSpanSize(int position) {
            // headers take the whole row
            return adapter.getItemViewType(position) != 0 ? 1 : 2;
         }
      });
      adapter.setOnItemClickListener(new OnItemClickListener() {
         @Override
         public final void onItemClick(BaseQuickAdapter<?, ?> recyclerAdapter, View view, int position) {
            // Taps on headers are ignored.
            if (adapter.getItemViewType(position) == 0) {
               return;
            }
            BankListItem item = (BankListItem) adapter.getData().get(position);
            AddAssetActivity activity = AddAssetActivity.this;
            // A chosen bank replaces the name, icon and color that the save handler later uses,
            // then refreshes the name field and icon before closing the sheet.
            activity.name = item.bankName;
            activity.icon = item.bankIcon;
            activity.color = item.bankColor;
            ((AddAssetBinding) activity.viewBinding).aetAssetName.setText(activity.name);
            ImageView iconView = AddAssetActivity.getBinding(activity).ivAssetTypeIcon;
            iconView.setImageResource(UiUtilsKt.obtainImageResIDByName(activity, activity.icon));
            dialog.dismiss();
         }
      });
      // Installs the adapter and the grid manager as the dialog's list.
      DialogListExtKt.customListAdapter(dialog, adapter, manager);
      // Binds the dialog to the activity's lifecycle so it doesn't outlive the screen.
      LifecycleExtKt.lifecycleOwner(dialog, getSelf());
      dialog.show();
   }

   /**
    * First access triggers the lazy Koin lookup; later calls reuse the same instance.
    */
   public final AssetViewModel getViewModel() {
      return (AssetViewModel) viewModel.getValue();
   }
}
