/*
 * Lets the user customize the home-screen record widget on a live preview and then save it.
 * createBinding inflates the layout and checks every view, and initView wires the alpha seek bar
 * and the click listeners. restoreState shows the wallpaper behind the page, adds a save menu
 * action and loads stored values through refreshFromSettings. The update methods change both the
 * 4x1 and 2x2 previews, and updateCorner and updateAlpha also set the pending fields. The save
 * action persists pending values that differ from AppSettings, refreshes placed widgets and closes
 * the screen, so leaving without saving discards preview changes.
 */
package dalvivan.me.settings.ui.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.afollestad.materialdialogs.color.view.ObservableSeekBar;

import java.util.Objects;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.view.listitem.CompositeItem;
import dalvivan.me.base.widget.RecordWidgetService;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.AttrRes;
import dalvivan.me.lightbookkeeping.BaseActivity;
import dalvivan.me.lightbookkeeping.ColorPaletteConfig;
import dalvivan.me.lightbookkeeping.ColorPickCallback;
import dalvivan.me.lightbookkeeping.ColorRole;
import dalvivan.me.lightbookkeeping.CommonUtils;
import dalvivan.me.lightbookkeeping.DrawableIds5;
import dalvivan.me.lightbookkeeping.LayoutRes2;
import kotlin.text.StringsKt;
import com.afollestad.materialdialogs.color.DialogColorChooserExtKt;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;
import dalvivan.me.lightbookkeeping.StringRes;
import dalvivan.me.lightbookkeeping.UiUtilsKt;
import dalvivan.me.lightbookkeeping.ViewClickAdapter;
import dalvivan.me.lightbookkeeping.ViewIds9;
import dalvivan.me.lightbookkeeping.Widget2to2Binding;
import dalvivan.me.lightbookkeeping.WidgetCustomActivityBinding;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DesktopWidgetActivity extends BaseActivity {

    /**
     * Pending color strings read by the save action; a null value is skipped there, so the stored
     * color stays as it is.
     */
    public String primaryTextColor;
    public String bgColor;
    public String secondaryTextColor;
    /**
     * Pending opacity set by updateAlpha, which divides it by 255 for the views; null until
     * updateAlpha first runs.
     */
    public Integer alpha;
    /**
     * Pending corner style; refreshFromSettings replaces this initial true with the stored value
     * through updateCorner.
     */
    public boolean roundCorner = true;

    // Binds the inflated layout by hand, failing on the first missing view.
    @Override
    public ViewBinding createBinding() {
        LayoutInflater inflater = getLayoutInflater();
        ViewGroup container = getContentContainer();
        View root = inflater.inflate(LayoutRes2.widget_custom_activity, container, false);
        // The inflate call passes attachToRoot false, so the root is added to the container here;
        // the binding wraps that same root.
        container.addView(root);

        ConstraintLayout clWidgetCustomOperator = root.findViewById(ViewIds9.clWidgetCustomOperator);
        if (clWidgetCustomOperator == null) {
            throw missingView(root, ViewIds9.clWidgetCustomOperator);
        }
        CompositeItem itemWidgetSetting = root.findViewById(ViewIds9.itemWidgetSetting);
        if (itemWidgetSetting == null) {
            throw missingView(root, ViewIds9.itemWidgetSetting);
        }
        ImageView ivBgColor = root.findViewById(ViewIds9.ivBgColor);
        if (ivBgColor == null) {
            throw missingView(root, ViewIds9.ivBgColor);
        }
        ImageView ivWidgetBg4to1 = root.findViewById(ViewIds9.ivWidgetBg4to1);
        if (ivWidgetBg4to1 == null) {
            throw missingView(root, ViewIds9.ivWidgetBg4to1);
        }
        View layoutWidget2to2 = root.findViewById(ViewIds9.layoutWidget2to2);
        if (layoutWidget2to2 == null) {
            throw missingView(root, ViewIds9.layoutWidget2to2);
        }
        // The 2x2 preview is an included layout with a FrameLayout root; its children are searched
        // only inside it, and a miss reports that sub-layout as the parent.
        FrameLayout widget2to2Root = (FrameLayout) layoutWidget2to2;
        ImageView ivWidgetBackground = layoutWidget2to2.findViewById(ViewIds9.ivWidgetBackground);
        if (ivWidgetBackground == null) {
            throw missingView(layoutWidget2to2, ViewIds9.ivWidgetBackground);
        }
        TextView tvWidgetMonthExpense = layoutWidget2to2.findViewById(ViewIds9.tvWidgetMonthExpense);
        if (tvWidgetMonthExpense == null) {
            throw missingView(layoutWidget2to2, ViewIds9.tvWidgetMonthExpense);
        }
        TextView tvWidgetMonthExpenseTip = layoutWidget2to2.findViewById(ViewIds9.tvWidgetMonthExpenseTip);
        if (tvWidgetMonthExpenseTip == null) {
            throw missingView(layoutWidget2to2, ViewIds9.tvWidgetMonthExpenseTip);
        }
        TextView tvWidgetTodayExpense = layoutWidget2to2.findViewById(ViewIds9.tvWidgetTodayExpense);
        if (tvWidgetTodayExpense == null) {
            throw missingView(layoutWidget2to2, ViewIds9.tvWidgetTodayExpense);
        }
        TextView tvWidgetTodayExpenseTip = layoutWidget2to2.findViewById(ViewIds9.tvWidgetTodayExpenseTip);
        if (tvWidgetTodayExpenseTip == null) {
            throw missingView(layoutWidget2to2, ViewIds9.tvWidgetTodayExpenseTip);
        }
        Widget2to2Binding widget2to2Binding = new Widget2to2Binding(widget2to2Root, widget2to2Root,
                ivWidgetBackground, tvWidgetMonthExpense, tvWidgetMonthExpenseTip, tvWidgetTodayExpense,
                tvWidgetTodayExpenseTip);
        LinearLayout llBgColor = root.findViewById(ViewIds9.llBgColor);
        if (llBgColor == null) {
            throw missingView(root, ViewIds9.llBgColor);
        }
        LinearLayout llCornerOrRect = root.findViewById(ViewIds9.llCornerOrRect);
        if (llCornerOrRect == null) {
            throw missingView(root, ViewIds9.llCornerOrRect);
        }
        LinearLayout llMoneyColor = root.findViewById(ViewIds9.llMoneyColor);
        if (llMoneyColor == null) {
            throw missingView(root, ViewIds9.llMoneyColor);
        }
        LinearLayout llSubtextColor = root.findViewById(ViewIds9.llSubtextColor);
        if (llSubtextColor == null) {
            throw missingView(root, ViewIds9.llSubtextColor);
        }
        LinearLayout llWidgetAlpha = root.findViewById(ViewIds9.llWidgetAlpha);
        if (llWidgetAlpha == null) {
            throw missingView(root, ViewIds9.llWidgetAlpha);
        }
        LinearLayout llWidgetMonthExpense = root.findViewById(ViewIds9.llWidgetMonthExpense);
        if (llWidgetMonthExpense == null) {
            throw missingView(root, ViewIds9.llWidgetMonthExpense);
        }
        LinearLayout llWidgetMonthIncome = root.findViewById(ViewIds9.llWidgetMonthIncome);
        if (llWidgetMonthIncome == null) {
            throw missingView(root, ViewIds9.llWidgetMonthIncome);
        }
        LinearLayout llWidgetTodayExpense = root.findViewById(ViewIds9.llWidgetTodayExpense);
        if (llWidgetTodayExpense == null) {
            throw missingView(root, ViewIds9.llWidgetTodayExpense);
        }
        ObservableSeekBar sbWidgetAlpha = root.findViewById(ViewIds9.sbWidgetAlpha);
        if (sbWidgetAlpha == null) {
            throw missingView(root, ViewIds9.sbWidgetAlpha);
        }
        TextView tvMonthExpense4to1 = root.findViewById(ViewIds9.tvMonthExpense4to1);
        if (tvMonthExpense4to1 == null) {
            throw missingView(root, ViewIds9.tvMonthExpense4to1);
        }
        TextView tvMonthExpenseTip4to1 = root.findViewById(ViewIds9.tvMonthExpenseTip4to1);
        if (tvMonthExpenseTip4to1 == null) {
            throw missingView(root, ViewIds9.tvMonthExpenseTip4to1);
        }
        TextView tvMonthIncome4to1 = root.findViewById(ViewIds9.tvMonthIncome4to1);
        if (tvMonthIncome4to1 == null) {
            throw missingView(root, ViewIds9.tvMonthIncome4to1);
        }
        TextView tvMonthIncomeTip4to1 = root.findViewById(ViewIds9.tvMonthIncomeTip4to1);
        if (tvMonthIncomeTip4to1 == null) {
            throw missingView(root, ViewIds9.tvMonthIncomeTip4to1);
        }
        TextView tvOtherSettings = root.findViewById(ViewIds9.tvOtherSettings);
        if (tvOtherSettings == null) {
            throw missingView(root, ViewIds9.tvOtherSettings);
        }
        TextView tvReset2Default = root.findViewById(ViewIds9.tvReset2Default);
        if (tvReset2Default == null) {
            throw missingView(root, ViewIds9.tvReset2Default);
        }
        TextView tvTodayExpense4to1 = root.findViewById(ViewIds9.tvTodayExpense4to1);
        if (tvTodayExpense4to1 == null) {
            throw missingView(root, ViewIds9.tvTodayExpense4to1);
        }
        TextView tvTodayExpenseTip4to1 = root.findViewById(ViewIds9.tvTodayExpenseTip4to1);
        if (tvTodayExpenseTip4to1 == null) {
            throw missingView(root, ViewIds9.tvTodayExpenseTip4to1);
        }
        TextView tvWidgetAlpha = root.findViewById(ViewIds9.tvWidgetAlpha);
        if (tvWidgetAlpha == null) {
            throw missingView(root, ViewIds9.tvWidgetAlpha);
        }
        TextView tvWidgetAlphaValue = root.findViewById(ViewIds9.tvWidgetAlphaValue);
        if (tvWidgetAlphaValue == null) {
            throw missingView(root, ViewIds9.tvWidgetAlphaValue);
        }
        TextView tvWidgetCornerOrRect = root.findViewById(ViewIds9.tvWidgetCornerOrRect);
        if (tvWidgetCornerOrRect == null) {
            throw missingView(root, ViewIds9.tvWidgetCornerOrRect);
        }
        // The argument order must match the WidgetCustomActivityBinding constructor; every later
        // method reads its views from this binding.
        WidgetCustomActivityBinding WidgetCustomActivityBinding = new WidgetCustomActivityBinding((ConstraintLayout) root,
                clWidgetCustomOperator, itemWidgetSetting, ivBgColor, ivWidgetBg4to1, widget2to2Binding,
                llBgColor, llCornerOrRect, llMoneyColor, llSubtextColor, llWidgetAlpha,
                llWidgetMonthExpense, llWidgetMonthIncome, llWidgetTodayExpense, sbWidgetAlpha,
                tvMonthExpense4to1, tvMonthExpenseTip4to1, tvMonthIncome4to1, tvMonthIncomeTip4to1,
                tvOtherSettings, tvReset2Default, tvTodayExpense4to1, tvTodayExpenseTip4to1,
                tvWidgetAlpha, tvWidgetAlphaValue, tvWidgetCornerOrRect);
        return WidgetCustomActivityBinding;
    }

    /**
     * Returns the exception rather than throwing it, so each check can write throw
     * missingView(...); getResourceName supplies the entry name for the message.
     */
    private static NullPointerException missingView(View parent, int id) {
        String resourceName = parent.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView() {
        WidgetCustomActivityBinding selfPageVB = (WidgetCustomActivityBinding) binding;
        // Adapts the seek bar's Function1 callback to updateAlpha by unboxing the Number progress,
        // so each move updates the preview opacity, the label and the pending alpha.
        final class AlphaChangedAction extends Lambda implements Function1 {
            AlphaChangedAction() {
                super(1);
            }

            @Override
            public Object invoke(Object progress) {
                invoke(((Number) progress).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(int progress) {
                updateAlpha(progress);
            }
        }
        selfPageVB.sbWidgetAlpha.observe(true, new AlphaChangedAction());
        // These indices pick the branch in DesktopWidgetActivity$WidgetClickListener.onClick: 0
        // corner, 1 background color, 2 amount text color, 3 subtext color, 4 reset.
        selfPageVB.llCornerOrRect.setOnClickListener(new DesktopWidgetActivity$WidgetClickListener(0, this));
        selfPageVB.llBgColor.setOnClickListener(new DesktopWidgetActivity$WidgetClickListener(1, this));
        selfPageVB.llMoneyColor.setOnClickListener(new DesktopWidgetActivity$WidgetClickListener(2, this));
        selfPageVB.llSubtextColor.setOnClickListener(new DesktopWidgetActivity$WidgetClickListener(3, this));
        selfPageVB.tvReset2Default.setOnClickListener(new DesktopWidgetActivity$WidgetClickListener(4, this));
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // A transparent window background together with FLAG_SHOW_WALLPAPER puts the home-screen
        // wallpaper behind the previews, so they look as they would on the desktop.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
        CommonUtils.removeBackground(getTitleTextView());
        setActivityTitle(StringRes.settings_record_desktop_widget);
        int saveRes = StringRes.save;
        // Runs when the save menu text is tapped; it compares each pending value with AppSettings
        // and writes both the in-memory field and the preferences only on a change.
        final class SaveSettingsAction extends Lambda implements Function1 {
            SaveSettingsAction() {
                super(1);
            }

            @Override
            public Object invoke(Object view) {
                invoke((View) view);
                return Unit.INSTANCE;
            }

            public final void invoke(View view) {
                // A null pending alpha leaves the stored alpha alone; a null
                // AppSettings.widgetAlpha counts as different, so in that case the value is
                // written.
                if (alpha != null) {
                    int alphaInt = alpha.intValue();
                    Integer savedAlpha = AppSettings.widgetAlpha;
                    if (savedAlpha == null || alphaInt != savedAlpha.intValue()) {
                        AppSettings.widgetAlpha = alphaInt;
                        YiYuApp.getInstance().getAppPreferences().setWidgetAlpha(alphaInt);
                    }
                }
                // Objects.equals compares the boxed values; for example, pending true against a
                // stored false writes true to both places.
                if (!Objects.equals(roundCorner, AppSettings.widgetCorner)) {
                    AppSettings.widgetCorner = roundCorner;
                    YiYuApp.getInstance().getAppPreferences().setWidgetCorner(roundCorner);
                }
                // A color is written only when one is pending (non-null) and its string differs;
                // pending "#FF0000" against stored "#FF0000" writes nothing.
                if (bgColor != null && !Objects.equals(bgColor, AppSettings.widgetBgColor)) {
                    AppSettings.widgetBgColor = bgColor;
                    YiYuApp.getInstance().getAppPreferences().setWidgetBgColor(bgColor);
                }
                if (primaryTextColor != null && !Objects.equals(primaryTextColor, AppSettings.widgetPrimaryTextColor)) {
                    AppSettings.widgetPrimaryTextColor = primaryTextColor;
                    YiYuApp.getInstance().getAppPreferences().setWidgetPrimaryTextColor(primaryTextColor);
                }
                if (secondaryTextColor != null && !Objects.equals(secondaryTextColor, AppSettings.widgetSecondaryTextColor)) {
                    AppSettings.widgetSecondaryTextColor = secondaryTextColor;
                    YiYuApp.getInstance().getAppPreferences().setWidgetSecondaryTextColor(secondaryTextColor);
                }
                // Pushes the saved values to any widgets on the home screen before the toast and
                // finish(), so the user sees the result on return.
                RecordWidgetService.Companion.updateWidgetsIfPresent$default(RecordWidgetService.Companion, null, 1);
                UiUtilsKt.toastShort(DesktopWidgetActivity.this, getString(StringRes.widget_update_success));
                finish();
            }
        }
        SaveSettingsAction saveAction = new SaveSettingsAction();
        TextView rightText = addMenuText(getString(saveRes));
        // addMenuText may return null; then no save action is attached and the page cannot save.
        if (rightText != null) {
            rightText.setOnClickListener(new ViewClickAdapter(saveAction));
        }
        // Fills the previews, pending alpha and corner from AppSettings; the color fields stay
        // null, so saving without picking a color keeps the stored colors.
        refreshFromSettings();
        WidgetCustomActivityBinding selfPageVB = (WidgetCustomActivityBinding) binding;
        SwitchCompat exitAppButton = selfPageVB.itemWidgetSetting.getSwitchButton();
        if (exitAppButton != null) {
            // ExitAppToggle is registered only after this setChecked, so setting the initial state
            // is not taken as a change.
            exitAppButton.setChecked(AppSettings.isWidgetExitApp());
        }
        // Unlike the other options, this switch is saved at once by ExitAppToggle, not by the save
        // action, so leaving without saving keeps it.
        selfPageVB.itemWidgetSetting.setOnCheckedChangeListener(DesktopWidgetActivity$ExitAppToggle.INSTANCE);
    }

    /**
     * Records the pending corner style and swaps the background drawable on both previews; the
     * label names the style now shown.
     */
    public final void updateCorner(boolean isRoundCorner) {
        roundCorner = isRoundCorner;
        WidgetCustomActivityBinding selfPageVB = (WidgetCustomActivityBinding) binding;
        if (roundCorner) {
            selfPageVB.tvWidgetCornerOrRect.setText(getString(StringRes.widget_corner));
            selfPageVB.ivWidgetBg4to1.setImageResource(DrawableIds5.ripple_bg_round_item_on_page_primary_layer1);
            selfPageVB.layoutWidget2to2.ivWidgetBackground.setImageResource(DrawableIds5.ripple_bg_round_item_on_page_primary_layer1);
        } else {
            selfPageVB.tvWidgetCornerOrRect.setText(getString(StringRes.widget_rect));
            selfPageVB.ivWidgetBg4to1.setImageResource(DrawableIds5.ripple_bg_rectangle_item_on_page_primary_layer1);
            selfPageVB.layoutWidget2to2.ivWidgetBackground.setImageResource(DrawableIds5.ripple_bg_rectangle_item_on_page_primary_layer1);
        }
    }

    /**
     * A null color, or one that passes the isBlank check, removes the tint, so the previews show
     * the drawable's own color.
     */
    public final void updateBgColor(String colorStr) {
        WidgetCustomActivityBinding selfPageVB = (WidgetCustomActivityBinding) binding;
        if (colorStr == null || StringsKt.isBlank(colorStr)) {
            selfPageVB.ivWidgetBg4to1.clearColorFilter();
            selfPageVB.layoutWidget2to2.ivWidgetBackground.clearColorFilter();
        }else {
            // Color.parseColor throws IllegalArgumentException for a string in a format it does
            // not recognize.
            int color = Color.parseColor(colorStr);
            selfPageVB.ivWidgetBg4to1.setColorFilter(color);
            selfPageVB.layoutWidget2to2.ivWidgetBackground.setColorFilter(color);
        }
    }

    /**
     * Colors the amount texts in both previews; with no color it falls back to the theme's
     * colorTextDisplayPrimary attribute, so the preview matches the default text color.
     */
    public final void updatePrimaryTextColor(String colorStr) {
        WidgetCustomActivityBinding selfPageVB = (WidgetCustomActivityBinding) binding;
        if (colorStr == null || StringsKt.isBlank(colorStr)) {
            int color = CommonUtils.obtainAttrColor(this, AttrRes.colorTextDisplayPrimary, 0, 2);
            selfPageVB.tvMonthExpense4to1.setTextColor(color);
            selfPageVB.tvMonthIncome4to1.setTextColor(color);
            selfPageVB.tvTodayExpense4to1.setTextColor(color);
            selfPageVB.layoutWidget2to2.tvWidgetMonthExpense.setTextColor(color);
            selfPageVB.layoutWidget2to2.tvWidgetTodayExpense.setTextColor(color);
        }else {
            int color = Color.parseColor(colorStr);
            selfPageVB.tvMonthExpense4to1.setTextColor(color);
            selfPageVB.tvMonthIncome4to1.setTextColor(color);
            selfPageVB.tvTodayExpense4to1.setTextColor(color);
            selfPageVB.layoutWidget2to2.tvWidgetMonthExpense.setTextColor(color);
            selfPageVB.layoutWidget2to2.tvWidgetTodayExpense.setTextColor(color);

        }
    }

    /**
     * Colors the tip labels the same way and falls back to the theme's colorTextDisplaySecondary
     * when there is no color.
     */
    public final void updateSecondaryTextColor(String colorStr) {
        WidgetCustomActivityBinding selfPageVB = (WidgetCustomActivityBinding) binding;
        if (colorStr == null || StringsKt.isBlank(colorStr)) {
            int color = CommonUtils.obtainAttrColor(this, AttrRes.colorTextDisplaySecondary, 0, 2);
            selfPageVB.tvMonthExpenseTip4to1.setTextColor(color);
            selfPageVB.tvMonthIncomeTip4to1.setTextColor(color);
            selfPageVB.tvTodayExpenseTip4to1.setTextColor(color);
            selfPageVB.layoutWidget2to2.tvWidgetMonthExpenseTip.setTextColor(color);
            selfPageVB.layoutWidget2to2.tvWidgetTodayExpenseTip.setTextColor(color);
        }else {
            int color = Color.parseColor(colorStr);
            selfPageVB.tvMonthExpenseTip4to1.setTextColor(color);
            selfPageVB.tvMonthIncomeTip4to1.setTextColor(color);
            selfPageVB.tvTodayExpenseTip4to1.setTextColor(color);
            selfPageVB.layoutWidget2to2.tvWidgetMonthExpenseTip.setTextColor(color);
            selfPageVB.layoutWidget2to2.tvWidgetTodayExpenseTip.setTextColor(color);

        }
    }

    /**
     * Only the background images fade; the texts stay opaque. For example, 128 shows "128" and
     * sets alpha to 128 / 255.0 ≈ 0.502, 255 gives 1.0 and 0 makes the background invisible. The
     * float division keeps the fraction that integer division would drop.
     */
    public final void updateAlpha(int alpha ) {
        this.alpha = alpha;
        WidgetCustomActivityBinding selfPageVB = (WidgetCustomActivityBinding) binding;
        selfPageVB.tvWidgetAlphaValue.setText(String.valueOf(alpha));
        float alphaF = (float) alpha / 255.0F;
        selfPageVB.ivWidgetBg4to1.setAlpha(alphaF);
        selfPageVB.layoutWidget2to2.ivWidgetBackground.setAlpha(alphaF);
    }

    public final void refreshFromSettings() {
        updateAlpha(AppSettings.getWidgetAlpha());
        WidgetCustomActivityBinding selfPageVB = (WidgetCustomActivityBinding) binding;
        // The seek bar is positioned separately because updateAlpha changes only the field, the
        // label and the previews.
        selfPageVB.sbWidgetAlpha.updateProgress(AppSettings.getWidgetAlpha(), false);
        updateCorner(AppSettings.isWidgetCorner());
        updateBgColor(AppSettings.getWidgetBgColor2());
        updatePrimaryTextColor(AppSettings.getWidgetPrimaryTextColor2());
        updateSecondaryTextColor(AppSettings.getWidgetSecondaryTextColor2());
    }

    /**
     * Static so the click listener can open it for a given activity. lifecycleOwner ties the
     * dialog to the activity's lifecycle. The chosen color goes to ColorPickCallback together with
     * the role that the caller passed.
     */
    public static final void showColorPicker(DesktopWidgetActivity activity, ColorRole role) {

        MaterialDialog dialog = new MaterialDialog(activity, ModalDialog.INSTANCE);

        LifecycleExtKt.lifecycleOwner(dialog, activity);
        dialog.title(StringRes.widget_choose_color, null);
        DialogColorChooserExtKt.colorChooser(dialog, ColorPaletteConfig.ALL, null, null, true, true, false, false,
                new ColorPickCallback(activity, role));
        dialog.show();
    }
}
