package dalvivan.me.bookkeeping.ui.period

import android.view.View
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.lightbookkeeping.AssetPicker

class PeriodAddActivity : SingleRecordActivity() {

    private var asset: Asset? = null

    class AddButtonClickListener(val activity: PeriodAddActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            // Remember the picked asset and show its name in the title field
            AssetPicker.show(activity, showAll = false) { asset ->
                activity.asset = asset
                // The non-null assertion throws if the binding is null when the picker calls back.
                activity.binding!!.titleInput.setText(asset.name)
            }
        }
    }
}
