/*
 * Opens the asset picker and stores the chosen asset on the activity, showing its name in the
 * asset field.
 */
package dalvivan.me.bookkeeping.ui.installment

import android.view.View
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.lightbookkeeping.AssetPicker

class AssetClickListener(
    private val self: InstallmentAddActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // When installmentType is 1, the click is ignored and the asset stays as it is.
        if (self.installmentType == 1)
            return
        AssetPicker.show(self, null, false, true, 0, 0) { asset: Asset ->
            self.asset = asset
            self.binding.assetText.setText(asset.name)
        }
    }
}
