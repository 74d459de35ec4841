/*
 * Builds the record settings screen. inflateBinding places a top view with continuous-record and
 * quick-record switches into the center container, and createBinding places an eight-item list
 * into the page container. Each throws a NullPointerException naming the first view whose lookup
 * fails. initView reads current values from AppSettings, seeds switches and descriptions, and
 * attaches listeners. Several settings build a handler, wrap it in a listener for later changes,
 * and also invoke it once with the stored value so the screen matches saved state on entry.
 * restoreState only sets the page title.
 */
package dalvivan.me.settings.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import dalvivan.me.base.view.listitem.CompositeItem;
import dalvivan.me.base.view.listitem.CompositeItemGroupContainer;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.AssetModeToggleListener;
import dalvivan.me.lightbookkeeping.AssetUseToggleHandler;
import dalvivan.me.lightbookkeeping.BaseTopViewActivity;
import dalvivan.me.lightbookkeeping.BudgetSettleToggle;
import dalvivan.me.lightbookkeeping.BudgetSwitchToggle;
import dalvivan.me.lightbookkeeping.CompositeItemsBinding;
import dalvivan.me.lightbookkeeping.RecordSettingsActivityBinding;
import dalvivan.me.lightbookkeeping.CoordinateMode;
import dalvivan.me.lightbookkeeping.ContinuesRecordToggle;
import kotlin.collections.ArraysKt;
import dalvivan.me.lightbookkeeping.CurrencyPickerFunction;
import dalvivan.me.lightbookkeeping.ExpenseColorClickListener;
import dalvivan.me.lightbookkeeping.ExpenseColorListener;
import dalvivan.me.lightbookkeeping.ExpenseColorSwitchHandler;
import dalvivan.me.lightbookkeeping.ExpenseIncomeColorClickListener;
import dalvivan.me.lightbookkeeping.KeyboardLayoutAction;
import dalvivan.me.lightbookkeeping.KeyboardLayoutUpdater;
import dalvivan.me.lightbookkeeping.LayoutRes;
import dalvivan.me.lightbookkeeping.NegativeSupportToggle;
import dalvivan.me.lightbookkeeping.QuickRecordToggle;
import dalvivan.me.lightbookkeeping.RecordCategoryClickListener;
import dalvivan.me.lightbookkeeping.KeyboardVibrateSetter;
import dalvivan.me.lightbookkeeping.RecordTimeToggleHandler;
import dalvivan.me.lightbookkeeping.ResourceIds4;
import dalvivan.me.lightbookkeeping.StringRes;
import android.text.TextUtils;
import dalvivan.me.lightbookkeeping.TagClickListener;
import dalvivan.me.lightbookkeeping.ViewIds9;
import kotlin.jvm.internal.Ref;

public final class RecordSettingsActivity extends BaseTopViewActivity {
    public static final int DEFAULT_CODE = 0;

    @NotNull
    public final CoordinateMode coordinateMode = CoordinateMode.COORDINATE_AUTO;

    /**
     * Unchecked cast of the inherited binding field: returns null if binding is null and throws
     * ClassCastException if it holds another binding type.
     */
    public static final RecordSettingsActivityBinding requireNormalBinding(RecordSettingsActivity activity) {
        return (RecordSettingsActivityBinding) activity.binding;
    }

    @NotNull
    @Override
    public ViewBinding inflateBinding() {
        ViewGroup pageContainer = getCenterContainer();
        View root = getLayoutInflater().inflate(LayoutRes.record_settings_top_view_layout, pageContainer, false);
        pageContainer.addView(root);
        // Tracks the ID being looked up so the exception below names the missing view.
        int id;
        CompositeItem itemContinuesRecord = root.findViewById(id = ViewIds9.itemContinuesRecord);
        CompositeItem itemQuickRecord;
        // The root must be a CompositeItemGroupContainer for the cast to succeed; a null lookup
        // stops the && chain and leaves id on that view.
        if (itemContinuesRecord != null && (itemQuickRecord = root.findViewById(id = ViewIds9.itemQuickRecord)) != null) {
            return new CompositeItemsBinding((CompositeItemGroupContainer) root, itemContinuesRecord, itemQuickRecord);
        } else{
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    @NotNull
    public CoordinateMode getCoordinateMode() {
        return coordinateMode;
    }

    @NotNull
    @Override
    public ViewBinding createBinding() {
        ViewGroup pageContainer = getPageContainer();
        View root = getLayoutInflater().inflate(LayoutRes.record_settings_activity, pageContainer, false);
        pageContainer.addView(root);
        int id;
        CompositeItem itemBudgetSwitch, itemCurrencySymbol, itemExpenseIncomeColor;
        // Three nested groups of lookups; the first null in any of them skips the rest and falls
        // through to the throw, with id still holding the failed lookup's ID.
        if ((itemBudgetSwitch = root.findViewById(id = ViewIds9.itemBudgetSwitch)) != null
                && (itemCurrencySymbol = root.findViewById(id = ViewIds9.itemCurrencySymbol)) != null
                && (itemExpenseIncomeColor = root.findViewById(id = ViewIds9.itemExpenseIncomeColor)) != null) {
            CompositeItem itemKeyboardMode, itemKeyboardVibrate;
            if ((itemKeyboardMode = root.findViewById(id = ViewIds9.itemKeyboardMode)) != null
                    && (itemKeyboardVibrate = root.findViewById(id = ViewIds9.itemKeyboardVibrate)) != null) {
                CompositeItem itemNegativeSupport, itemRecordTime, itemUseDefaultAsset;
                if ((itemNegativeSupport = root.findViewById(id = ViewIds9.itemNegativeSupport)) != null
                        && (itemRecordTime = root.findViewById(id = ViewIds9.itemRecordTime)) != null
                        && (itemUseDefaultAsset = root.findViewById(id = ViewIds9.itemUseDefaultAsset)) != null) {
                    // Argument order must match the binding constructor, which initView reads back
                    // under its own field names.
                    return new RecordSettingsActivityBinding((LinearLayout) root, itemBudgetSwitch, itemCurrencySymbol, itemExpenseIncomeColor, itemKeyboardMode, itemKeyboardVibrate, itemNegativeSupport, itemRecordTime, itemUseDefaultAsset);
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView() {
        // The quick-record switch shows the stored flag, and later changes go to the shared
        // QuickRecordToggle instance.
        SwitchCompat secondItemSwitchButton = ((CompositeItemsBinding) topViewBinding).secondItem.getSwitchButton();
        if (secondItemSwitchButton != null) {
            secondItemSwitchButton.setChecked(AppSettings.isQuickRecord());
        }
        ((CompositeItemsBinding) topViewBinding).secondItem.setOnCheckedChangeListener(QuickRecordToggle.INSTANCE);

        // The same BudgetSwitchToggle is invoked now with the stored continuous-record flag and is
        // also wrapped by ContinuesRecordToggle, so the initial state and later toggles run
        // through one handler.
        BudgetSwitchToggle budgetSwitchToggle = new BudgetSwitchToggle(this);
        boolean continuesRecord = AppSettings.isContinuesRecord();
        budgetSwitchToggle.invoke(continuesRecord);
        SwitchCompat firstItemSwitchButton = ((CompositeItemsBinding) topViewBinding).firstItem.getSwitchButton();
        if (firstItemSwitchButton != null) {
            firstItemSwitchButton.setChecked(continuesRecord);
        }
        ((CompositeItemsBinding) topViewBinding).firstItem.setOnCheckedChangeListener(new ContinuesRecordToggle(budgetSwitchToggle));

        // itemDate is seeded from isBudgetOpen2() and reports changes to the shared
        // BudgetSettleToggle.
        SwitchCompat itemDateSwitchButton = ((RecordSettingsActivityBinding) binding).itemDate.getSwitchButton();
        if (itemDateSwitchButton != null) {
            itemDateSwitchButton.setChecked(AppSettings.isBudgetOpen2());
        }
        ((RecordSettingsActivityBinding) binding).itemDate.setOnCheckedChangeListener(BudgetSettleToggle.INSTANCE);

        // itemTag is seeded from isNegativeSupport() and gets both a checked-change listener and a
        // click listener.
        SwitchCompat itemTagSwitchButton = ((RecordSettingsActivityBinding) binding).itemTag.getSwitchButton();
        if (itemTagSwitchButton != null) {
            itemTagSwitchButton.setChecked(AppSettings.isNegativeSupport());
        }
        ((RecordSettingsActivityBinding) binding).itemTag.setOnCheckedChangeListener(ExpenseColorListener.INSTANCE);
        ((RecordSettingsActivityBinding) binding).itemTag.setOnClickListener(new TagClickListener(this));

        String currencySymbol = AppSettings.currencySymbol;
        // A Ref.ObjectRef holder lets RecordCategoryClickListener share the same mutable symbol
        // value this method shows.
        Ref.ObjectRef<String> symbolKRef = new Ref.ObjectRef<>();
        symbolKRef.element = currencySymbol;
        // TextUtils.isEmpty is true for both null and "", and in either case the holder and the
        // description get the settings_record_currency_symbol_no_use text instead.
        if (TextUtils.isEmpty(currencySymbol)) {
            String statusBar = getString(StringRes.settings_record_currency_symbol_no_use);
            symbolKRef.element = statusBar;
        }
        ((RecordSettingsActivityBinding) binding).itemCategory.setDescription(symbolKRef.element);

        // The full list of selectable symbols comes from a string-array resource and is handed to
        // the click listener together with the holder.
        String[] symbols = getResources().getStringArray(ResourceIds4.currency_symbol);
        List<String> asList = ArraysKt.toList(symbols);
        ((RecordSettingsActivityBinding) binding).itemCategory.setOnClickListener(new RecordCategoryClickListener(
                this, asList, symbolKRef));

        // The picker function is wrapped by ExpenseColorSwitchHandler for clicks and also invoked
        // here with isExpenseGreenIncomeRed2() so the item reflects the saved choice.
        CurrencyPickerFunction currencyPicker = new CurrencyPickerFunction(this);
        ExpenseColorSwitchHandler expenseColorSwitchHandler = new ExpenseColorSwitchHandler(currencyPicker);
        ((RecordSettingsActivityBinding) binding).itemAccount.setOnClickListener(new ExpenseIncomeColorClickListener(this, expenseColorSwitchHandler));
        currencyPicker.invoke(AppSettings.isExpenseGreenIncomeRed2());

        AssetModeToggleListener assetModeToggle = new AssetModeToggleListener(this);
        // Read once and used for both the switch state and the initial invoke of assetModeToggle,
        // so both agree.
        boolean assetUseByCategory = AppSettings.isAssetUseByCategory2();
        SwitchCompat itemAssetUseByCategory = ((RecordSettingsActivityBinding) binding).itemReimburse.getSwitchButton();
        if (itemAssetUseByCategory != null) {
            itemAssetUseByCategory.setChecked(assetUseByCategory);
        }
        ((RecordSettingsActivityBinding) binding).itemReimburse.setOnCheckedChangeListener(new AssetUseToggleHandler(assetModeToggle));
        assetModeToggle.invoke(assetUseByCategory);

        // NegativeSupportToggle is wrapped by RecordTimeToggleHandler for itemPayee changes and
        // run once below with isRecordTime(), which is read a second time there.
        NegativeSupportToggle negativeSupportToggle = new NegativeSupportToggle(this);
        SwitchCompat itemRecordTimeSwitch = ((RecordSettingsActivityBinding) binding).itemPayee.getSwitchButton();
        if (itemRecordTimeSwitch != null) {
            itemRecordTimeSwitch.setChecked(AppSettings.isRecordTime());
        }
        ((RecordSettingsActivityBinding) binding).itemPayee.setOnCheckedChangeListener(new RecordTimeToggleHandler(negativeSupportToggle));
        negativeSupportToggle.invoke(AppSettings.isRecordTime());

        // KeyboardLayoutAction is wrapped by KeyboardLayoutUpdater for itemAmount clicks and
        // applied now with the stored keyboard layout.
        KeyboardLayoutAction keyboardLayoutAction = new KeyboardLayoutAction(this);
        KeyboardLayoutUpdater keyboardLayout = new KeyboardLayoutUpdater(keyboardLayoutAction);
        ((RecordSettingsActivityBinding) binding).itemAmount.setOnClickListener(new ExpenseColorClickListener(this, keyboardLayout));
        keyboardLayoutAction.invoke(AppSettings.getKeyboardLayout());

        // itemRemark is seeded from isKeyboardVibrate() and reports changes to the shared
        // KeyboardVibrateSetter.
        SwitchCompat itemBudgetSwitch = ((RecordSettingsActivityBinding) binding).itemRemark.getSwitchButton();
        if (itemBudgetSwitch != null) {
            itemBudgetSwitch.setChecked(AppSettings.isKeyboardVibrate());
        }
        ((RecordSettingsActivityBinding) binding).itemRemark.setOnCheckedChangeListener(KeyboardVibrateSetter.INSTANCE);
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        // Only the title is set here; all switches and listeners are set up in initView.
        setPageTitle(StringRes.settings_record);
    }
}
