/*
 * Settings screen where the user edits the home-screen record widget: opacity, rounded or square
 * corners, background colour, and two text colours, with a live preview. On open,
 * loadWidgetSettings copies the stored AppSession values into the preview. Each edit changes the
 * preview and a pending field in the activity. The save button writes only the fields that were
 * touched, refreshes every RecordWidget, and closes the screen. The enable switch is the
 * exception: it writes to AppSession as soon as it is toggled.
 */
package dalvivan.me.settings.ui.corefunc

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.afollestad.materialdialogs.color.view.ObservableSeekBar
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner

import dalvivan.me.base.core.AppSession
import dalvivan.me.lightbookkeeping.BaseTopViewActivity
import dalvivan.me.base.view.CompositeStripItem
import dalvivan.me.base.widget.RecordWidget
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.lightbookkeeping.ActionDialog
import dalvivan.me.lightbookkeeping.ColorFormat
import dalvivan.me.lightbookkeeping.ColorPalette
import dalvivan.me.lightbookkeeping.ColorRes
import dalvivan.me.lightbookkeeping.DimenRes
import dalvivan.me.lightbookkeeping.IconRes
import dalvivan.me.lightbookkeeping.IdRes
import dalvivan.me.lightbookkeeping.LayoutRes
import dalvivan.me.lightbookkeeping.StringRes
import dalvivan.me.lightbookkeeping.ToastUtils
import dalvivan.me.lightbookkeeping.colorChooser
import dalvivan.me.lightbookkeeping.colorOf
import dalvivan.me.lightbookkeeping.colorStateOf
import dalvivan.me.lightbookkeeping.dimenOf

/**
 * The constructor defaults let the base class get its layout ids and top bar height from the
 * overrides below, without fixed values in those methods.
 */
class DesktopWidgetActivity(
    private val testLayoutRes: Int = LayoutRes.widget_test_layout,
    private val widgetLayoutRes: Int = LayoutRes.widget_activity,
    private val topViewHeight: Float = dimenOf(DimenRes.top_round_view_height_mini)
) : BaseTopViewActivity() {
    // Values picked in this screen; only written to AppSession on save
    private var widgetAlpha: Int? = null
    /**
     * Starts true, but loadWidgetSettings replaces it with the stored corner mode before the user
     * can change anything. It is then always saved, unlike the nullable fields.
     */
    private var autoCorner: Boolean = true
    private var bgColor: String? = null
    private var mainColor: String? = null
    private var subColor: String? = null

    override fun getTestLayoutId(): Int = testLayoutRes

    override fun getTopViewHeight(): Float = topViewHeight

    override fun getLayoutId(): Int = widgetLayoutRes

    override fun onCreateContent(savedInstanceState: Bundle?) {
        setTopTitle(StringRes.settings_desktop_widget)
        addRightButton(IconRes.ic_save) {
            saveWidgetSettings()
        }

        // Fills the preview from stored values before any user edit. The pending fields stay null,
        // so saving straight away leaves those stored values as they are.
        loadWidgetSettings()

        // The enable switch bypasses the save button: it shows the stored flag and writes each
        // change at once, so backing out does not undo it.
        findViewById<CompositeStripItem>(IdRes.itemWidgetSetting).switchButton?.isChecked = AppSession.widgetSettingEnabled
        findViewById<CompositeStripItem>(IdRes.itemWidgetSetting).setOnCheckedListener {
            AppSession.widgetSettingEnabled = it
        }
    }

    override fun setupListeners() {
        // The progress value becomes the pending alpha and is applied to the preview at once.
        findViewById<ObservableSeekBar>(IdRes.sbWidgetAlpha).OooO0o0 { progress ->
            widgetAlpha = progress
            updateAlpha(progress)
        }

        findViewById<LinearLayout>(IdRes.llCornerOrRect).setOnClickListener {
            toggleAutoCorner()
        }

        findViewById<LinearLayout>(IdRes.llBgColor).setOnClickListener {
            showColorPicker(WidgetColorTarget.BG)
        }

        findViewById<LinearLayout>(IdRes.llMoneyColor).setOnClickListener {
            showColorPicker(WidgetColorTarget.PRIMARY)
        }

        findViewById<LinearLayout>(IdRes.llSubtextColor).setOnClickListener {
            showColorPicker(WidgetColorTarget.SECONDARY)
        }

        findViewById<TextView>(IdRes.llReset2Default).setOnClickListener {
            resetToDefault()
        }
    }

    /**
     * Also called after a reset, to redraw the preview from the values that are now stored.
     */
    private fun loadWidgetSettings() {
        updateAlpha(AppSession.widgetAlpha)
        // Moves the seek bar to the stored alpha, so the slider matches the preview text and image
        // set just above.
        findViewById<ObservableSeekBar>(IdRes.sbWidgetAlpha).OooO0oO(AppSession.widgetAlpha)

        updateCornerMode(AppSession.widgetCorner)

        updateBgPreview(AppSession.widgetBgColor)

        updateMoneyTextColor(AppSession.widgetPrimaryColor)

        updateSubtextColor(AppSession.widgetSecondaryColor)
    }

    /**
     * Shows the raw value and sets the preview's view alpha to value / 255. For example, 255 gives
     * full opacity and 128 gives about 0.502.
     */
    private fun updateAlpha(alpha: Int) {
        findViewById<TextView>(IdRes.tvWidgetAlphaValue).text = alpha.toString()

        findViewById<ImageView>(IdRes.ivTestWidgetBg).alpha = alpha / 255f
    }

    private fun toggleAutoCorner() {
        updateCornerMode(!autoCorner)
    }

    /**
     * Keeps autoCorner in step with the preview. The flag drives both the toggle and what is
     * saved, so every change of corner mode goes through here.
     */
    private fun updateCornerMode(corner: Boolean) {
        autoCorner = corner
        if (corner) {
            findViewById<ImageView>(IdRes.ivTestWidgetBg).setBackgroundResource(IconRes.ripple_round_all_12_white_to_dark_medium)
            findViewById<TextView>(IdRes.tvWidgetCornerOrRect).text = getString(StringRes.widget_corner)
        } else {
            findViewById<ImageView>(IdRes.ivTestWidgetBg).setBackgroundResource(IconRes.ripple_rectangle_white_to_dark_medium)
            findViewById<TextView>(IdRes.tvWidgetCornerOrRect).text = getString(StringRes.widget_rect)
        }
    }

    private fun showColorPicker(target: WidgetColorTarget) {
        val dialog = ActionDialog(this)
        dialog.lifecycleOwner(getLifecycleHost())
        dialog.title(StringRes.widget_choose_color)

        // Each pick is turned into a "#"-prefixed hex string, the same form AppSession stores. The
        // target passed in decides which pending field and which preview it updates.
        dialog.colorChooser(
            ColorPalette.Primary.defaultValue(),
            allowCustomArgb = true,
            showAlphaSelector = false
        ) { _, color ->
            val colorHex = "#" + ColorFormat.toHex(color)
            when (target) {
                WidgetColorTarget.BG -> {
                    bgColor = colorHex
                    updateBgPreview(colorHex)
                }

                WidgetColorTarget.PRIMARY -> {
                    mainColor = colorHex
                    updateMoneyTextColor(colorHex)
                }

                WidgetColorTarget.SECONDARY -> {
                    subColor = colorHex
                    updateSubtextColor(colorHex)
                }
            }
        }
        dialog.show()
    }

    /**
     * An empty string means no colour was chosen: the tint is removed and the drawable's own
     * colours show. Any other value must be a string that Color.parseColor accepts.
     */
    private fun updateBgPreview(colorHex: String) {
        if (colorHex.isEmpty()) {
            findViewById<ImageView>(IdRes.ivTestWidgetBg).backgroundTintList = null
        } else {
            findViewById<ImageView>(IdRes.ivTestWidgetBg).backgroundTintList = colorStateOf(Color.parseColor(colorHex))
        }
    }

    /**
     * Empty falls back to a theme colour resource. Otherwise one parsed colour is applied to all
     * three amount texts, so they always change together.
     */
    private fun updateMoneyTextColor(colorHex: String) {
        if (colorHex.isEmpty()) {
            val colorDefault = colorOf(this, ColorRes.colorDarkMediumToWhite)
            findViewById<TextView>(IdRes.tvTestTodayExpense).setTextColor(colorDefault)
            findViewById<TextView>(IdRes.tvTestMonthExpense).setTextColor(colorDefault)
            findViewById<TextView>(IdRes.tvTestMonthIncome).setTextColor(colorDefault)
        } else {
            findViewById<TextView>(IdRes.tvTestTodayExpense).setTextColor(
                Color.parseColor(
                    colorHex
                )
            )
            findViewById<TextView>(IdRes.tvTestMonthExpense).setTextColor(
                Color.parseColor(
                    colorHex
                )
            )
            findViewById<TextView>(IdRes.tvTestMonthIncome).setTextColor(
                Color.parseColor(
                    colorHex
                )
            )
        }
    }

    /**
     * Works like updateMoneyTextColor, but for the three caption labels, with a dimmer default
     * colour.
     */
    private fun updateSubtextColor(colorHex: String) {
        if (colorHex.isEmpty()) {
            val colorDefault = colorOf(this, ColorRes.colorDarkMinToWhiteDim)
            findViewById<TextView>(IdRes.tvTestTodayExpenseTip).setTextColor(colorDefault)
            findViewById<TextView>(IdRes.tvTestMonthExpenseTip).setTextColor(colorDefault)
            findViewById<TextView>(IdRes.tvTestMonthIncomeTip).setTextColor(colorDefault)
        } else {
            findViewById<TextView>(IdRes.tvTestTodayExpenseTip).setTextColor(Color.parseColor(colorHex))
            findViewById<TextView>(IdRes.tvTestMonthExpenseTip).setTextColor(Color.parseColor(colorHex))
            findViewById<TextView>(IdRes.tvTestMonthIncomeTip).setTextColor(Color.parseColor(colorHex))
        }
    }

    /**
     * Null pending values mean "unchanged", so only the settings the user edited overwrite
     * AppSession. The widgets are refreshed after every write, so they draw the new values.
     */
    private fun saveWidgetSettings() {
        widgetAlpha?.let { AppSession.widgetAlpha = it }
        AppSession.widgetCorner = autoCorner
        bgColor?.let { AppSession.widgetBgColor = it }
        mainColor?.let { AppSession.widgetPrimaryColor = it }
        subColor?.let { AppSession.widgetSecondaryColor = it }
        RecordWidget.updateAll(YiYuApp.instance())

        ToastUtils.show(this, getString(StringRes.widget_update_success))
        finish()
    }

    /**
     * The reset happens only after the user confirms, in the positive-button callback.
     */
    private fun resetToDefault() {
        val dialog = ActionDialog(this)
        dialog.title(StringRes.tip)
        dialog.message(StringRes.widget_reset_confirm)
        dialog.negativeButton(StringRes.cancel)
        dialog.positiveButton(StringRes.reset) {
            // Stored values are reset and the widgets refreshed before the screen's own state is
            // cleared.
            AppSession.resetWidget()
            RecordWidget.updateAll(YiYuApp.instance())

            ToastUtils.show(this@DesktopWidgetActivity, getString(StringRes.reset_success))
            // The pending values are cleared so that a later save cannot write back colours or
            // alpha picked before the reset.
            widgetAlpha = null
            bgColor = null
            mainColor = null
            subColor = null
            // Redrawing from AppSession also resets autoCorner through updateCornerMode, so it
            // needs no separate reset here.
            loadWidgetSettings()
        }
        dialog.show()
    }
}
