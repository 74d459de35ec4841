/*
 * Opens AssetPicker with showCny off and, on selection, stores the chosen asset as
 * transferToAsset, which the mode 0 save requires for transfers, and shows its name.
 */
package dalvivan.me.bookkeeping.ui.period

import android.view.View
import dalvivan.me.lightbookkeeping.AssetPicker
import dalvivan.me.lightbookkeeping.NoteEditBinding

class AssetClickListener2(private val activity: PeriodAddActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        AssetPicker.show(activity, showCny = false) {
            activity.transferToAsset = it
            (activity.binding as NoteEditBinding).sourceInput.setText(it.name)
        }
    }
}
