/*
 * On click, opens the asset picker for the host fragment's sub-type with a reimbursement prompt.
 * When an asset is chosen, the callback writes it into the holder passed in at construction, where
 * the creator of that holder can see it, and shows the asset's name in the edit text.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import dalvivan.me.base.database.entities.Asset;

public final class AssetPickerClickListener implements View.OnClickListener {
    public final AppCompatEditText assetEditText;
    public final ObjectRef assetHolder;
    public final ReimburseOrAiFragment host;

    public AssetPickerClickListener(AppCompatEditText editText, ReimburseOrAiFragment fragment, ObjectRef assetRef, CapturedRef capturedRef, LongRef longRef) {
        this.assetEditText = editText;
        this.host = fragment;
        this.assetHolder = assetRef;
    }

    @Override
    public final void onClick(View view) {
        AssetPicker.show$default(AssetPicker.INSTANCE, null, this.host.subType(), false, false, StringIds.reimburse_choose_asset, 0, new SelectAssetCallback(), 45);
    }

    private class SelectAssetCallback extends LambdaBase implements UnaryFunction {
        SelectAssetCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            // Bridges the untyped function call to the typed overload; anything other than an
            // Asset fails the cast with ClassCastException.
            invoke((Asset) obj);
            return UnitValue.INSTANCE;
        }

        public final void invoke(Asset asset) {
            // A null asset throws here, before the holder or the text field is changed.
            NullChecks.checkNotNullParameter(asset, "asset");
            AssetPickerClickListener.this.assetHolder.element = asset;
            AssetPickerClickListener.this.assetEditText.setText(asset.name);
        }
    }
}
