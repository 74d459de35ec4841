/*
 * Base class for the add and edit category screens. It wires the four fixed color buttons and a
 * custom color chooser to setSelectedColor, and plays a bounce animation on the tapped swatch. It
 * also adds an overflow popup whose checkbox saves the defaultCatName setting and calls
 * onDefaultCatNameToggled. Subclasses implement both hooks and must pass their binding to
 * bindCategoryInputLayout, or the color buttons do nothing.
 */
package dalvivan.me.bookkeeping.ui.category

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.BounceInterpolator
import android.view.animation.ScaleAnimation
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.viewbinding.ViewBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.color.colorChooser
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.ui.BaseTitleActivity
import dalvivan.me.lightbookkeeping.CategoryInputLayoutBinding
import dalvivan.me.lightbookkeeping.ColorPalette
import dalvivan.me.lightbookkeeping.ColorUtils
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.SearchFilterState

abstract class BaseAddEditCategoryActivity<VB : ViewBinding> : BaseTitleActivity<VB>() {
    /**
     * Stays null until the first bounce; after that the same animation is reused, and onDestroy
     * cancels it.
     */
    private var animation: ScaleAnimation? = null

    override fun setupMenu(savedInstanceState: Bundle?) {
        // Each tap builds a fresh popup, so the checkbox state is read again from settings every
        // time.
        setRightButton(R.drawable.menu_vertical_dot) {
            val filterState = SearchFilterState(this)
            filterState.setLayout(R.layout.category_show_or_hide_default_cat_name_popup)
            filterState.anchor = it
            // If the popup has no content view, it still shows, but the checkbox is not wired.
            filterState.contentView?.let {
                updateMenu(filterState, it)
            }
            filterState.show()
        }
    }

    protected open fun playBounceAnimation(v: View) {
        // On the first call animation is null, so the elvis branch builds the animation, starts it
        // and stores it. Later calls restart the stored instance on whichever view was tapped.
        animation = animation?.apply {
            v.startAnimation(this)
        } ?: ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f).also {
            it.duration = 360
            it.interpolator = BounceInterpolator()
            v.startAnimation(it)
        }
    }

    protected fun bindCategoryInputLayout(bind: CategoryInputLayoutBinding) {
        // The indices 0 to 3 must match the cases in ColorClickListener.onClick; any other value
        // throws there.
        bind.colorRed.setOnClickListener(ColorClickListener(0, this))
        bind.colorYellow.setOnClickListener(ColorClickListener(1, this))
        bind.colorPurple.setOnClickListener(ColorClickListener(2, this))
        bind.colorGreen.setOnClickListener(ColorClickListener(3, this))
        // Picks a custom color through a dialog instead of a fixed value.
        bind.colorDiy.setOnClickListener(CategoryColorDialogListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a bounce that may still be running when the screen is destroyed.
        animation?.cancel()
    }

    abstract fun setSelectedColor(selectedColor: String)
    abstract fun onDefaultCatNameToggled(isChecked: Boolean)

    private class ColorClickListener(
            private val index: Int,
            private val activity: BaseAddEditCategoryActivity<*>
    ) : View.OnClickListener {

        // Maps the index to a fixed hex string and passes it to the activity, then bounces the
        // clicked view.
        override fun onClick(v: View?) {
            val selectedColor = when (index) {
                0 -> "#E42C64"
                1 -> "#FCBE32"
                2 -> "#7A57D1"
                3 -> "#5BE7C4"
                else -> throw NullPointerException()
            }
            activity.setSelectedColor(selectedColor)
            // Relies on the click framework always passing the clicked view; a null would throw
            // here.
            activity.playBounceAnimation(v!!)
        }
    }

    private class CategoryColorDialogListener(
            private val activity: BaseAddEditCategoryActivity<*>
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // The chosen ARGB int is turned into "#" plus ColorUtils.toHex, the same string form
            // the fixed buttons send. Binding the dialog to fragmentHost's lifecycle ties the
            // dialog to that host.
            val dialog = MaterialDialog(activity.fragmentHost)
                    .title(R.string.category_edit_color_diy)
                    .colorChooser(ColorPalette.primaryColors(), allowCustomArgb = true) { _, color ->
                        activity.setSelectedColor("#${ColorUtils.toHex(color)}")
                    }
                    .negativeButton(R.string.cancel)
                    .positiveButton(R.string.select)
                    .lifecycleOwner(activity.fragmentHost)
            dialog.show()
        }
    }

    private fun updateMenu(filterState: SearchFilterState, view: View) {
        // isChecked is set before the listener is attached, so showing the saved value does not
        // fire the toggle. A user change saves the setting, tells the subclass and closes the
        // popup.
        view.findViewById<AppCompatCheckBox>(R.id.checkBoxSwitch).apply {
            isChecked = YiYuApp.getInstance().settings.defaultCatName
            setOnCheckedChangeListener { _, isChecked ->
                YiYuApp.getInstance().settings.defaultCatName = isChecked
                onDefaultCatNameToggled(isChecked)
                filterState.dismiss()
            }
        }
    }
}
