/*
 * Opens the asset picker with the total option turned off and, once an asset is chosen, stores it
 * as transferFromAsset and shows its name in codeInput.
 */
package dalvivan.me.bookkeeping.ui.period

import android.view.View
import dalvivan.me.lightbookkeeping.ActivityPeriodRecordBinding
import dalvivan.me.lightbookkeeping.AssetPicker

class AssetClickListener(private val activity: PeriodAddActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        AssetPicker.show(activity, allowTotal = false) { asset ->
            activity.transferFromAsset = asset
            (activity.viewBinding!! as ActivityPeriodRecordBinding).codeInput.setText(asset.name)
        }
    }
}
