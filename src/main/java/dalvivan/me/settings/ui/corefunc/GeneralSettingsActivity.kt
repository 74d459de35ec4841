/*
 * Builds the general-settings screen, where each row is a CompositeStripItem bound to one
 * preference stored in AppSession.instance. Switch rows are first checked from the stored value
 * and then write back on every toggle. Choice rows open a MaterialDialog single-choice list, save
 * the picked index and redraw their description. Action rows request a pinned launcher shortcut,
 * explain shortcuts with a refresh option, or open DesktopWidgetActivity. The budget-settle switch
 * also broadcasts its new value on LiveEventBus, so other screens observing that key learn of the
 * change.
 */
package dalvivan.me.settings.ui.corefunc

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import androidx.viewbinding.ViewBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import dalvivan.me.base.core.AppSession
import dalvivan.me.base.helper.ShortcutHelper
import dalvivan.me.lightbookkeeping.BaseTopViewActivity
import dalvivan.me.base.view.listitem.CompositeItem as CompositeStripItem
import com.afollestad.materialdialogs.MaterialDialog
import dalvivan.me.lightbookkeeping.ToastUtil as ToastUtils
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.settings.ui.widget.DesktopWidgetActivity

/**
 * Both layout ids have defaults, so Kotlin also emits a no-argument constructor, which the
 * platform needs to create the activity.
 */
class GeneralSettingsActivity(
    @LayoutRes private val funcLayoutRes: Int = R.layout.settings_general_func_layout,
    @LayoutRes private val activityLayoutRes: Int = R.layout.settings_general_activity
) : BaseTopViewActivity<ViewBinding, ViewBinding>() {

    /**
     * The base class receives the outer activity layout here and the inner function layout from
     * getFuncLayout.
     */
    override fun getActivityLayout(): Int = activityLayoutRes

    override fun getFuncLayout(): Int = funcLayoutRes

    override fun initTitle(savedInstanceState: Bundle?) {
        setTopTitle(R.string.settings_general)
    }

    /**
     * Each helper looks its row up by id in the inflated layouts, so every id used below must
     * exist there, or the call on the returned view fails.
     */
    override fun setupItems() {
        initQuickRecordSwitch()
        initContinuesRecordSwitch()
        initKeyboardLayout()
        initVibrateSwitch()
        initSoundSwitch()
        initPinnedShortcuts()
        initShortcuts()
        initDesktopWidget()
        initBudgetSettleSwitch()
        initExpenseIncomeColor()
        initDefaultRemarkSwitch()
        initLastModifyDateSwitch()
        initHomeClick2AssetSwitch()
    }

    private fun initVibrateSwitch() {
        // The stored value is applied before the listener is attached, so this initial sync does
        // not write the setting back to AppSession.
        findViewById<CompositeStripItem>(R.id.itemSettingVibrate).getSwitchButton()?.let {
            with(it) {
                isChecked = AppSession.instance.vibrateEnabled()
            }
        }
        findViewById<CompositeStripItem>(R.id.itemSettingVibrate).setOnCheckedChangeListener(
            { isChecked: Boolean ->
                AppSession.instance.setVibrate(isChecked)
            })
    }

    private fun initQuickRecordSwitch() {
        findViewById<CompositeStripItem>(R.id.itemQuickRecord).getSwitchButton()?.let {
            with(it) {
                isChecked = AppSession.instance.quickRecord()
            }
        }
        findViewById<CompositeStripItem>(R.id.itemQuickRecord).setOnCheckedChangeListener(
            { isChecked: Boolean ->
                AppSession.instance.setQuickRecord(isChecked)
            })
    }

    private fun initContinuesRecordSwitch() {
        // Picks desc1 while the switch is on and desc2 while it is off. It is used both at setup
        // and on each toggle, so the subtitle always matches the switch.
        fun showText(isChecked: Boolean) {
            findViewById<CompositeStripItem>(R.id.itemContinuesRecord).setTitleDescription(
                if (isChecked) {
                    getString(R.string.settings_general_continues_record_desc1)
                } else {
                    getString(R.string.settings_general_continues_record_desc2)
                }
            )
        }

        // Inside this block, this is the stored Boolean, which is used for both the subtitle and
        // the switch state.
        with(AppSession.instance.continuesRecord()) {
            showText(this)
            findViewById<CompositeStripItem>(R.id.itemContinuesRecord).getSwitchButton()?.let {
                it.isChecked = this
            }
        }
        findViewById<CompositeStripItem>(R.id.itemContinuesRecord).setOnCheckedChangeListener(
            { isChecked: Boolean ->
                showText(isChecked)
                AppSession.instance.setContinuesRecord(isChecked)
            })
    }

    private fun initSoundSwitch() {
        findViewById<CompositeStripItem>(R.id.itemSettingSound).getSwitchButton()?.let {
            with(it) {
                isChecked = AppSession.instance.soundEnabled()
            }
        }
        findViewById<CompositeStripItem>(R.id.itemSettingSound).setOnCheckedChangeListener(
            { isChecked: Boolean ->
                AppSession.instance.setSound(isChecked)
            })
    }

    private fun initPinnedShortcuts() {
        findViewById<CompositeStripItem>(R.id.itemSettingPinnedShortcuts).setOnClickListener(
            {
                // Pinned shortcuts need API 26. On older systems a toast is shown and only the
                // click lambda returns.
                if (Build.VERSION.SDK_INT < 26) {
                    ToastUtils.show(this, getString(R.string.shortcuts_system_level_low))
                    return@setOnClickListener
                }
                if (ShortcutManagerCompat.isRequestPinShortcutSupported(this)) {
                    // The target is resolved by class name at click time, so if the class is
                    // absent, Class.forName throws ClassNotFoundException here.
                    val targetClazz = Class.forName("dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity")
                    val intent = Intent(this, targetClazz)
                    intent.action = Intent.ACTION_VIEW
                    intent.putExtra("KEY_INDICATE_TYPE", 0)
                    // The fixed id "pinned_shortcut" means repeated requests describe the same
                    // shortcut rather than new ones.
                    val info = ShortcutInfoCompat
                        .Builder(this, "pinned_shortcut")
                        .setShortLabel(getString(R.string.record_add_new))
                        .setLongLabel(getString(R.string.record_add_new))
                        .setIcon(
                            IconCompat.createWithResource(
                                this,
                                R.drawable.pinned_shortcut_remember
                            )
                        )
                        .setIntent(intent)
                        .build()

                    // The broadcast wraps the result intent that the launcher sends back once
                    // pinning completes. Request code 0 with FLAG_IMMUTABLE gives an unchangeable
                    // callback.
                    val shortcutCallback =
                        PendingIntent.getBroadcast(
                            this, 0,
                            ShortcutManagerCompat.createShortcutResultIntent(
                                this,
                                info
                            ), PendingIntent.FLAG_IMMUTABLE
                        )

                    // The result is true when the request was handed to the launcher, not when the
                    // user confirmed it. The success toast therefore means the request was
                    // accepted.
                    val pinned =
                        ShortcutManagerCompat.requestPinShortcut(
                            this, info,
                            shortcutCallback.intentSender
                        )
                    val tips =
                        getString(
                            if (pinned) {
                                R.string.add_success
                            } else {
                                R.string.add_failed
                            }
                        )
                    ToastUtils.show(this, tips)
                } else {
                    ToastUtils.show(
                        this,
                        getString(R.string.shortcuts_function_not_support)
                    )
                }
            })
    }

    private fun initShortcuts() {
        findViewById<CompositeStripItem>(R.id.itemSettingShortcuts).setOnClickListener(
            {
                // Binding the dialog to the host activity's lifecycle dismisses it when that
                // activity is destroyed.
                MaterialDialog(this).show {
                    lifecycleOwner(hostActivity())
                    message(R.string.shortcuts_instruct)
                    positiveButton(R.string.confirm_instruction)
                    // Only the neutral button acts; the positive button just closes the dialog.
                    neutralButton(R.string.settings_desktop_shortcuts_refresh) {
                        ShortcutHelper.refresh(hostActivity())
                    }
                }
            })
    }

    private fun initDesktopWidget() {
        findViewById<CompositeStripItem>(R.id.itemSettingsDesktopWidget).setOnClickListener(
            {
                startActivity(
                    Intent(
                        this@GeneralSettingsActivity,
                        DesktopWidgetActivity::class.java
                    )
                )
            })
    }

    private fun initKeyboardLayout() {
        // Layout 0 shows the computer-style label, and any other value shows the phone-style
        // label.
        fun showText(layout: Int) {
            findViewById<CompositeStripItem>(R.id.itemSettingKeyboard).setDescription(
                if (layout == 0) {
                    getString(R.string.settings_keyboard_layout_computer)
                } else {
                    getString(R.string.settings_keyboard_layout_phone)
                }
            )
        }

        // The value is saved first, then the description is redrawn from the same value.
        fun setKeyboardLayout(layout: Int) {
            AppSession.instance.setKeyboardLayout(layout)
            showText(layout)
        }

        findViewById<CompositeStripItem>(R.id.itemSettingKeyboard).setOnClickListener(
            {
                MaterialDialog(this).show {
                    lifecycleOwner(hostActivity())
                    // The chosen list index is stored directly as the layout value, so the array
                    // order decides the mapping. For example, picking the second entry stores 1
                    // and the row then reads as the phone layout. The stored value preselects the
                    // current entry.
                    listItemsSingleChoice(R.array.settings_keyboard_layout,
                        selection = { _, index, _ ->
                            setKeyboardLayout(index)
                        }, initialSelection = AppSession.instance.keyboardLayout())
                }
            })
        // Shows the saved layout as soon as the screen is set up, before any dialog is opened.
        with(AppSession.instance.keyboardLayout()) {
            showText(this)
        }
    }

    private fun initBudgetSettleSwitch() {
        with(findViewById<CompositeStripItem>(R.id.stripItemBudgetSwitch)) {
            getSwitchButton()?.isChecked = AppSession.instance.budgetSettle()
            // Besides persisting, the new value is posted on the "KEY_BUS_BUDGET_SETTLE"
            // LiveEventBus channel, so observers update without re-reading AppSession.
            setOnCheckedChangeListener { isChecked ->
                AppSession.instance.setBudgetSettle(isChecked)
                LiveEventBus.get<Boolean>("KEY_BUS_BUDGET_SETTLE").post(isChecked)
            }
        }
    }

    private fun initExpenseIncomeColor() {
        // Reads the current value from AppSession instead of taking a parameter, so it must run
        // after the setter has saved.
        fun showText() {
            with(findViewById<CompositeStripItem>(R.id.stripItemExpenseIncomeColor)) {
                setDescription(
                    if (AppSession.instance.expenseGreenIncomeRed()) {
                        getString(R.string.settings_expense_green_income_red)
                    } else {
                        getString(R.string.settings_expense_red_income_green)
                    }
                )
            }
        }

        // The argument is true exactly when the second list entry was picked. For example, index 0
        // stores false and shows the red-expense, green-income label.
        fun setIncomeColor(isGreenExpense: Boolean) {
            AppSession.instance.setExpenseGreenIncomeRed(isGreenExpense)
            showText()
        }

        with(findViewById<CompositeStripItem>(R.id.stripItemExpenseIncomeColor)) {
            // The selection lambda captures setIncomeColor, so each pick saves the value and
            // refreshes the description in one step.
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    MaterialDialog(this@GeneralSettingsActivity).show {
                        lifecycleOwner(hostActivity())
                        // index 1 stands for "expense green, income red"
                        listItemsSingleChoice(R.array.settings_expense_income_color,
                            initialSelection = if (AppSession.instance.expenseGreenIncomeRed()) 1 else 0,
                            selection = { _, index, _ ->
                                setIncomeColor(index == 1)
                            })
                    }
                }
            })
        }

        // Sets the description from the saved value once, at setup.
        showText()
    }

    private fun initDefaultRemarkSwitch() {
        with(findViewById<CompositeStripItem>(R.id.itemSettingsDefaultRemark)) {
            // If the row has no switch button, the safe call skips the initial state, but the
            // change listener is still registered.
            getSwitchButton()?.isChecked = AppSession.instance.defaultRemark()
            setOnCheckedChangeListener { isChecked ->
                AppSession.instance.setDefaultRemark(isChecked)
            }
        }
    }

    private fun initLastModifyDateSwitch() {
        with(findViewById<CompositeStripItem>(R.id.itemSettingsLastModifyDate)) {
            // Uses the same pattern: apply the stored flag first, then persist each toggle through
            // setLastModifyDate.
            getSwitchButton()?.isChecked = AppSession.instance.lastModifyDateEnabled()
            setOnCheckedChangeListener { isChecked ->
                AppSession.instance.setLastModifyDate(isChecked)
            }
        }
    }

    private fun initHomeClick2AssetSwitch() {
        with(findViewById<CompositeStripItem>(R.id.itemSettingsHomeClick2Asset)) {
            // Uses the same pattern for the home-click-to-asset flag; unlike the budget switch, no
            // event is posted here.
            getSwitchButton()?.isChecked = AppSession.instance.homeClick2AssetEnabled()
            setOnCheckedChangeListener { isChecked ->
                AppSession.instance.setHomeClick2Asset(isChecked)
            }
        }
    }
}
