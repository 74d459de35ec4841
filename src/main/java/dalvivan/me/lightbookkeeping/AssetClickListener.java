/*
 * Handles taps on the read-only asset field of the advance-income dialog by opening the asset
 * picker. On a selection it stores the chosen Asset in the assetRef shared with ConfirmClickAction
 * and shows the asset's name in the field.
 */
package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.LongRef;
import kotlin.jvm.internal.Ref.ObjectRef;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import dalvivan.me.base.database.entities.Asset;

public final class AssetClickListener implements View.OnClickListener {
    public final ObjectRef $assetRef;
    public final AppCompatEditText $inAssetEdit;
    public final AdvanceIncomeDialogAction this$0;

    public AssetClickListener(AppCompatEditText inAssetEdit, AdvanceIncomeDialogAction action, ObjectRef assetRef, LongRef timeRef) {
        this.$inAssetEdit = inAssetEdit;
        this.this$0 = action;
        this.$assetRef = assetRef;
    }

    @Override
    public final void onClick(View it) {
        final class AssetSelectedCallback extends Lambda implements Function1 {
            AssetSelectedCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object asset) {
                invoke((Asset) asset);
                return Unit.INSTANCE;
            }

            public final void invoke(Asset asset) {
                // Writing through assetRef is what makes the choice visible to the confirm action;
                // until a pick happens it stays null.
                AssetClickListener.this.$assetRef.element = asset;
                AssetClickListener.this.$inAssetEdit.setText(asset.name);
            }
        }
        // The callback runs only when an asset is chosen, so cancelling the picker leaves both the
        // field text and assetRef unchanged.
        AssetPicker.chooseAssetWithDefaults(AssetPicker.INSTANCE, this.this$0.activity.getSelf(), null, false, false, R.string.tip, 0, new AssetSelectedCallback(), 10);
    }
}
