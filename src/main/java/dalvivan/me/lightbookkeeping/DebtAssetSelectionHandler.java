/*
 * Callback for an asset picked for a debt: it stores the asset on the DebtAdditionalActivity and
 * shows the asset's name in the debt asset field.
 */
package dalvivan.me.lightbookkeeping;

import androidx.annotation.NonNull;

import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.bookkeeping.ui.debt.additional.DebtAdditionalActivity;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class DebtAssetSelectionHandler extends Lambda implements Function1 {

    public final DebtAdditionalActivity debtActivity;

    public DebtAssetSelectionHandler(@NonNull DebtAdditionalActivity debtActivity) {
        super(1);
        this.debtActivity = debtActivity;
    }

    /**
     * This untyped entry point casts to Asset and returns Unit, as Kotlin's Function1 contract
     * requires.
     */
    @Override
    public Object invoke(Object o) {
        invoke((Asset) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Asset asset) {
        // The empty placeholder asset is stored as null, but its name is still shown below, so
        // asset itself must not be null.
        debtActivity.asset = AssetPicker.isEmptyAsset(asset) ? null : asset;
        debtActivity.getSelfPageVB().aetDebtAsset.setText(asset.name);
    }
}
