package dalvivan.me.lightbookkeeping

import androidx.lifecycle.Observer

/** Shows or hides the asset tab's debt summary when the debt system is switched. */
class DebtEnableObserver(private val fragment: AssetManageFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.updateHeaderSpacing(value)
    }
}
