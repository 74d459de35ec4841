/*
 * Shows a form for adding a bank card, or for editing one passed in the launching intent, and
 * hands the card to a BankCardViewModel. createBinding inflates the layout and wraps its views.
 * initView reads the intent extras and, when a card was given, fills the fields and the colour
 * tint from it. restoreState wires the type field, the colour field and the save button to
 * ClickHandler and installs the card-number watcher. cardType and colorHex hold the type and
 * colour between these steps until ClickHandler reads them on save, and onDataReady reports the
 * view model's save result with a toast.
 */
package dalvivan.me.settings.ui.independent.bankcard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import dalvivan.me.base.database.entities.BankCard;
import dalvivan.me.lightbookkeeping.AttrRes;
import dalvivan.me.lightbookkeeping.BankCardViewModel;
import dalvivan.me.lightbookkeeping.BaseBindingActivity;
import kotlin.text.Regex;
import dalvivan.me.lightbookkeeping.CommonUtils;
import dalvivan.me.lightbookkeeping.CoroutineUtils;
import dalvivan.me.lightbookkeeping.BankCardAddActivityBinding;
import kotlin.jvm.internal.Intrinsics;
import dalvivan.me.lightbookkeeping.LayoutRes2;
import kotlin.Lazy;
import dalvivan.me.lightbookkeeping.ResultBoolean;
import dalvivan.me.lightbookkeeping.StringRes;
import org.koin.core.module.Module;
import dalvivan.me.lightbookkeeping.SyncStates;
import kotlin.LazyThreadSafetyMode;
import dalvivan.me.lightbookkeeping.ToastUtil;
import dalvivan.me.lightbookkeeping.ViewIds9;

public final class AddBankCardActivity extends BaseBindingActivity {
    /**
     * Passed as the ClickHandler index for the card-type field, which selects the type-list
     * dialog; the colour field and the save button pass 1 and 2 directly.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Resolves the BankCardViewModel through ViewModelInitializer on the first getValue;
     * SYNCHRONIZED mode makes concurrent first calls share one result.
     */
    public final Lazy viewModelLazy = CoroutineUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            new ViewModelInitializer(this, null, null));
    /**
     * Taken from the intent extra KEY_BANK_CARD; null means a new card is being added, and
     * non-null means ClickHandler saves an edited copy of it.
     */
    public BankCard bankCard;
    /**
     * Read from KEY_BANK_CARD_MIN_SORT, and -1 when the extra is absent; a new card is saved with
     * this value minus one, so -1 gives -2.
     */
    public int minSortOrder = -1;
    /**
     * Saved by ClickHandler; it starts at 0 for a new card and is copied from the edited card in
     * initView.
     */
    public int cardType;
    /**
     * Saved with the card; it is null unless set, and is copied as-is from an edited card even
     * when the string does not parse.
     */
    public String colorHex;
    /** The colour dialog while it is shown. */
    public com.afollestad.materialdialogs.MaterialDialog dialog;
    /**
     * Single-entry list returned by getItems.
     */
    public final List<Module> items = CoroutineUtils.listOf(SyncStates.BANK_CARD);

    @Override
    public List<Module> getItems() {
        return items;
    }

    /**
     * Reports the save outcome from the view model's addResult. On success it shows save_success
     * through finishActivityAfterToast; on failure it shows save_failed_with_message with the
     * result's message as a long toast and does not finish, so the form stays open for another
     * try.
     */
    @Override
    public void onDataReady() {
        getViewModel().addResult.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                ResultBoolean resultBoolean = (ResultBoolean) o;
                if (resultBoolean.success) {
                    Activity activity = (Activity) AddBankCardActivity.this;
                    String string = activity.getString(StringRes.save_success);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.save_success)");
                    ToastUtil.finishActivityAfterToast(activity, string);
                } else {
                    Activity activity2 = (Activity) AddBankCardActivity.this;
                    String string2 = activity2.getString(StringRes.save_failed_with_message, resultBoolean.message);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.save_\u2026with_message, it.message)");
                    ToastUtil.toastLong(activity2, string2, 0, 2);
                }
            }
        });
    }

    /**
     * Builds the view binding by hand: the layout is inflated without attaching, added to the
     * content container, and then each required view is looked up in turn. i always holds the ID
     * just searched, so when any lookup returns null the nested ifs fall through and the exception
     * below names that missing view.
     */
    @Override
    public ViewBinding createBinding() {
        LayoutInflater layoutInflater = getLayoutInflater();
        ViewGroup contentContainer = getContentContainer();
        View inflate = layoutInflater.inflate(LayoutRes2.bank_card_add_activity, contentContainer, false);
        contentContainer.addView(inflate);
        int i = ViewIds9.aetBankCardColor;
        AppCompatEditText appCompatEditText = inflate.findViewById(i);
        if (appCompatEditText != null) {
            i = ViewIds9.aetBankCardName;
            AppCompatEditText appCompatEditText2 = inflate.findViewById(i);
            if (appCompatEditText2 != null) {
                i = ViewIds9.aetBankCardNo;
                AppCompatEditText appCompatEditText3 = inflate.findViewById(i);
                if (appCompatEditText3 != null) {
                    i = ViewIds9.aetBankCardOwner;
                    AppCompatEditText appCompatEditText4 = inflate.findViewById(i);
                    if (appCompatEditText4 != null) {
                        i = ViewIds9.aetBankCardRemark;
                        AppCompatEditText appCompatEditText5 = inflate.findViewById(i);
                        if (appCompatEditText5 != null) {
                            i = ViewIds9.aetBankCardType;
                            AppCompatEditText appCompatEditText6 = inflate.findViewById(i);
                            if (appCompatEditText6 != null) {
                                i = ViewIds9.btnSaveBankCard;
                                MaterialButton materialButton = inflate.findViewById(i);
                                if (materialButton != null) {
                                    i = ViewIds9.tilBankCardColor;
                                    TextInputLayout textInputLayout = inflate.findViewById(i);
                                    if (textInputLayout != null) {
                                        i = ViewIds9.tilBankCardName;
                                        TextInputLayout textInputLayout2 = inflate.findViewById(i);
                                        if (textInputLayout2 != null) {
                                            i = ViewIds9.tilBankCardNo;
                                            TextInputLayout textInputLayout3 = inflate.findViewById(i);
                                            if (textInputLayout3 != null) {
                                                i = ViewIds9.tilBankCardOwner;
                                                TextInputLayout textInputLayout4 = inflate.findViewById(i);
                                                if (textInputLayout4 != null) {
                                                    i = ViewIds9.tilBankCardRemark;
                                                    TextInputLayout textInputLayout5 = inflate.findViewById(i);
                                                    if (textInputLayout5 != null) {
                                                        i = ViewIds9.tilBankCardType;
                                                        TextInputLayout textInputLayout6 = inflate.findViewById(i);
                                                        if (textInputLayout6 != null) {
                                                            // The root view is cast to SmartRefreshLayout, so
                                                            // the layout's top element must be one.
                                                            BankCardAddActivityBinding inflate2 = new BankCardAddActivityBinding((SmartRefreshLayout) inflate,
                                                                    appCompatEditText, appCompatEditText2, appCompatEditText3,
                                                                    appCompatEditText4, appCompatEditText5, appCompatEditText6,
                                                                    materialButton, textInputLayout, textInputLayout2,
                                                                    textInputLayout3, textInputLayout4, textInputLayout5,
                                                                    textInputLayout6);
                                                            Intrinsics.checkNotNullExpressionValue(inflate2, "BankCardAddActivityBindi…ViewListRootView(), true)");
                                                            return (ViewBinding) inflate2;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; i still holds that view's ID.
        Resources resources = inflate.getResources();
        String resourceName = resources.getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Reads the launch extras and, for an existing card, copies its fields into the form.
     */
    @Override
    public void initView() {
        bankCard = getIntent().getParcelableExtra("KEY_BANK_CARD");
        minSortOrder = getIntent().getIntExtra("KEY_BANK_CARD_MIN_SORT", -1);

        BankCard bankCard = this.bankCard;
        if (bankCard != null) {
            cardType = bankCard.cardType;
            // The field shows a name derived from the numeric type, while the number itself stays
            // in cardType for saving.
            getBinding(this).aetBankCardType.setText(CoroutineUtils.cardTypeName(bankCard.cardType));
            getBinding(this).aetBankCardOwner.setText(bankCard.cardOwner);
            getBinding(this).aetBankCardName.setText(bankCard.cardName);

            // ClickHandler saves numbers without spaces, and they are grouped here for display:
            // 1234567890123456 becomes 1234 5678 9012 3456, and 123456 becomes 1234 56.
            EditText cardNoText = getBinding(this).aetBankCardNo;
            String cardNo = bankCard.cardNo;
            // Put a space after every group of four digits that is not at the end
            cardNoText.setText(new Regex("\\d{4}(?!$)").replace(cardNo, "$0 "));
            getBinding(this).aetBankCardRemark.setText(bankCard.remark);
            String cardColor = bankCard.cardColor;
            // A missing colour, or one that parseColorOrNull cannot read, falls back to the
            // theme's primary colour for the start icon tint.
            if (cardColor == null) {
                getBinding(this).tilBankCardColor.setStartIconTintList(CommonUtils.obtainColorStateListAttr(this, AttrRes.colorThemePrimary));
            } else {
                Integer safeParseColor = CommonUtils.parseColorOrNull(cardColor);
                if (safeParseColor == null) {
                    getBinding(this).tilBankCardColor.setStartIconTintList(CommonUtils.obtainColorStateListAttr(this, AttrRes.colorThemePrimary));
                } else {
                    getBinding(this).tilBankCardColor.setStartIconTintList(CommonUtils.colorStateList(safeParseColor));
                }
            }
            // The raw string is kept even if it failed to parse, so saving without picking a new
            // colour writes it back unchanged.
            colorHex = cardColor;
        }
    }

    /**
     * Sets up the form's behaviour without reading savedInstanceState.
     */
    @SuppressLint({"SetTextI18n"})
    @Override
    public void restoreState(Bundle savedInstanceState) {
        setToolbarTitle(StringRes.bank_card_add);
        AppCompatEditText appCompatEditText = getBinding(this).aetBankCardType;
        Intrinsics.checkNotNullExpressionValue(appCompatEditText, "selfPageVB.aetBankCardType");
        // Typing is disabled, so the type can only be chosen through the dialog that ClickHandler
        // opens on click.
        CommonUtils.disableInput(appCompatEditText);
        getBinding(this).aetBankCardType.setOnClickListener(new ClickHandler(DEFAULT_INDEX, this));

        AppCompatEditText appCompatEditText2 = getBinding(this).aetBankCardColor;
        Intrinsics.checkNotNullExpressionValue(appCompatEditText2, "selfPageVB.aetBankCardColor");
        CommonUtils.disableInput(appCompatEditText2);
        // Index 1 opens the colour picker; typing is likewise disabled on this field.
        getBinding(this).aetBankCardColor.setOnClickListener(new ClickHandler(1, this));

        // Index 2 validates the form and saves it.
        getBinding(this).btnSaveBankCard.setOnClickListener(new ClickHandler(2, this));
        AppCompatEditText appCompatEditText3 = getBinding(this).aetBankCardNo;
        Intrinsics.checkNotNullExpressionValue(appCompatEditText3, "selfPageVB.aetBankCardNo");
        // Installs CardNumberTextWatcher as the number field's onTextChanged handler, so group
        // spaces are inserted while the user types.
        CommonUtils.addTextWatcher(appCompatEditText3, new CardNumberWatcherInstaller(this));
    }

    /**
     * Static so that helper classes holding the activity can reach its views; it throws if
     * viewBinding is still null.
     */
    public static final BankCardAddActivityBinding getBinding(AddBankCardActivity $this) {
        ViewBinding binding = $this.viewBinding;
        Intrinsics.checkNotNull(binding);
        return (BankCardAddActivityBinding) binding;
    }

    /**
     * Each call goes through the lazy, so Koin is queried only on the first call.
     */
    public final BankCardViewModel getViewModel() {
        return (BankCardViewModel) viewModelLazy.getValue();
    }
}
