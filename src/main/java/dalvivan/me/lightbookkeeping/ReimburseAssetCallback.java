/*
 * Handles the asset picked for a reimbursement by storing it in a shared reference and then
 * opening the confirmation step in ReimburseOrAiFragment with the amount and time. The Ref holders
 * are shared with the code that built this callback. The amount and time it wrote before the pick
 * are the values read here, and that code can see the stored asset afterwards.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.entities.Asset;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.DoubleRef;
import kotlin.jvm.internal.Ref.LongRef;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class ReimburseAssetCallback extends Lambda implements Function1 {
    public final DoubleRef $reimburseActual;
    public final ObjectRef $reimburseInAsset;
    public final LongRef $reimburseTime;
    public final ReimburseOrAiFragment this$0;

    public ReimburseAssetCallback(ReimburseOrAiFragment reimburseOrAiFragment, ObjectRef objectRef, DoubleRef doubleRef, LongRef longRef) {
        super(1);
        this.this$0 = reimburseOrAiFragment;
        this.$reimburseInAsset = objectRef;
        this.$reimburseActual = doubleRef;
        this.$reimburseTime = longRef;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Asset) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Asset asset) {
        Intrinsics.checkNotNullParameter(asset, "asset");
        // The asset is stored before the confirmation call, so the shared reference holds it even
        // if that call throws.
        this.$reimburseInAsset.element = asset;
        ReimburseOrAiFragment reimburseOrAiFragment = this.this$0;
        double reimburseActual = this.$reimburseActual.element;
        long reimburseTime = this.$reimburseTime.element;
        reimburseOrAiFragment.showReimburseConfirm(asset, reimburseActual, reimburseTime);
    }
}
