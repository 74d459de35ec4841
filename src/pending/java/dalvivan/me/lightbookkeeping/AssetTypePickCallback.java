/*
 * Callback that receives an asset type number picked on the add-asset screen. It stores that
 * number as the tag of one of two template items and rebuilds that item's description. The
 * isPrimary flag, fixed at construction, decides which item changes. Only the primary path also
 * calls updateSelection, and only the secondary path copies the selected flag into the activity.
 */
package dalvivan.me.lightbookkeeping;

import androidx.viewbinding.ViewBinding;

import dalvivan.me.bookkeeping.ui.assets.add.AddAssetActivity;

public final class AssetTypePickCallback implements ValueCallback {
    public final boolean isPrimary;

    public final boolean selected;

    public final AddAssetActivity activity;

    public AssetTypePickCallback(boolean z, AddAssetActivity addAssetActivity, boolean z2) {
        this.isPrimary = z;
        this.activity = addAssetActivity;
        this.selected = z2;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null Integer: any other type fails the cast, and null fails
        // on unboxing.
        Integer type = (Integer) obj;
        int intValue = type.intValue();
        if (this.isPrimary) {
            int i = AddAssetActivity.stableMarker;
            ViewBinding assetTemplateBinding = this.activity.binding;
            ((AssetTemplateBinding) assetTemplateBinding).primaryItem.setTag(type);
            ViewBinding assetTemplateBinding2 = this.activity.binding;
            ((AssetTemplateBinding) assetTemplateBinding2).primaryItem.setDescription(AddAssetActivity.buildDescription(this.activity, intValue, true));
            this.activity.updateSelection(intValue);
        } else {
            AddAssetActivity addAssetActivity = this.activity;
            // The flag is copied into the activity before buildDescription is called with that
            // same activity.
            addAssetActivity.selectedFlag = this.selected;
            ViewBinding assetTemplateBinding3 = addAssetActivity.binding;
            ((AssetTemplateBinding) assetTemplateBinding3).secondaryItem.setTag(type);
            ViewBinding assetTemplateBinding4 = this.activity.binding;
            ((AssetTemplateBinding) assetTemplateBinding4).secondaryItem.setDescription(AddAssetActivity.buildDescription(this.activity, intValue, false));
        }
        return v4ONKRF40viMv1uC.DDOOo0DOOD0D00DOOO;
    }
}
