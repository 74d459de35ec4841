/*
 * Adapts a one-argument callback to RecordTransferFragment.transferAsset, passing the int captured
 * at construction along with the asset it receives.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.entities.Asset;

public final class AssetInvokeFunction extends Lambda implements UnaryFunction {
    public final RecordTransferFragment fragment1;
    public final int fromOrTo;

    public AssetInvokeFunction(RecordTransferFragment recordTransferFragment, int i) {
        super(1);
        this.fragment1 = recordTransferFragment;
        this.fromOrTo = i;
    }

    @Override
    public Object invoke(Object obj) {
        // The generic entry point casts its argument to Asset, so any other type throws
        // ClassCastException.
        invoke((Asset) obj);
        return O00DO0oOO.OOO;
    }

    public final void invoke(Asset asset) {
        RecordTransferFragment recordTransferFragment = fragment1;
        int i = fromOrTo;
        int i2 = RecordTransferFragment.transferFlag;
        // fromOrTo is passed unchanged as the first argument.
        recordTransferFragment.transferAsset(i, asset);
    }
}
