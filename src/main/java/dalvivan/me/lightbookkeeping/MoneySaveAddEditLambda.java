/*
 * Handles two events of the money-save add/edit screen, chosen by the kind given at construction,
 * and works directly on the activity's binding and fields. Kind 0 reacts to a tap on the account
 * row: it opens a text input dialog pre-filled with that row's description and title. Every other
 * kind takes the chosen Asset: it updates the activity's fromAsset and then refreshes the asset
 * row's description. Both branches require the activity's binding to be set and return Unit.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.bookkeeping.ui.tinyfunc.moneysave.MoneySaveAddEditActivity;

public final class MoneySaveAddEditLambda implements Function1 {

    /**
     * Selects the branch in invoke: 0 takes a View, and any other value takes an Asset.
     */
    public final int kind;

    public final MoneySaveAddEditActivity activity;

    public MoneySaveAddEditLambda(MoneySaveAddEditActivity moneySaveAddEditActivity, int i) {
        this.kind = i;
        this.activity = moneySaveAddEditActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        MoneySaveAddEditActivity moneySaveAddEditActivity = this.activity;
        switch (this.kind) {
            case 0:
                View view = (View) obj;
                int i = MoneySaveAddEditActivity.defaultFlag;
                NullChecks.checkNotNullParameter(view, "it");
                Object obj2 = moneySaveAddEditActivity.binding;
                NullChecks.checkNotNull(obj2);
                String description = ((MoneySaveAddEditBinding) obj2).accountItem.getDescription();
                ViewBinding viewBinding = moneySaveAddEditActivity.binding;
                NullChecks.checkNotNull(viewBinding);
                // The dialog's result goes to a DeleteClickListener2 bound to the same activity
                // with kind 1.
                InputDialogHelper.INSTANCE.showText(moneySaveAddEditActivity, description, ((MoneySaveAddEditBinding) viewBinding).accountItem.getTitle(), new DeleteClickListener2(moneySaveAddEditActivity, 1));
                return unit;
            default:
                Asset asset = (Asset) obj;
                int i2 = MoneySaveAddEditActivity.defaultFlag;
                NullChecks.checkNotNullParameter(asset, "it");
                // An empty asset clears the source. A real asset becomes the source only when no
                // destination is set or its id differs from the destination's. For example, with
                // toAsset id 5, picking id 5 keeps the previous fromAsset.
                if (AssetKinds.isEmptyAsset(asset)) {
                    moneySaveAddEditActivity.fromAsset = null;
                } else {
                    Asset toAsset = moneySaveAddEditActivity.toAsset;
                    if (toAsset == null || asset.id != toAsset.id) {
                        moneySaveAddEditActivity.fromAsset = asset;
                    }
                }
                Object obj3 = moneySaveAddEditActivity.binding;
                NullChecks.checkNotNull(obj3);
                MoneySaveAddEditBinding moneySaveAddEditBinding = (MoneySaveAddEditBinding) obj3;
                Asset asset2 = moneySaveAddEditActivity.fromAsset;
                // Reads fromAsset back after the update, so a rejected pick still shows the old
                // name. The row is blank when there is no source or the source is the empty asset.
                moneySaveAddEditBinding.assetItem.setDescription(asset2 != null && !AssetKinds.isEmptyAsset(asset2) ? asset2.name : "");
                return unit;
        }
    }
}
