/*
 * Single-choice dialog callback that tells the save action whether the first option was picked.
 */
package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;

import dalvivan.me.bookkeeping.ui.recorddetail.RecordDetailActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RecordDetailChoiceCallback extends Lambda<Unit> implements Function3<MaterialDialog, Integer, CharSequence, Unit> {
   public final RecordDetailActivity owner;
   public final RecordDetailLambda saveAction;

   @Override
   public Unit invoke(MaterialDialog p1, Integer p2, CharSequence p3) {
      // Unboxes the index; a null Integer would throw NullPointerException.
      this.invoke(p1, ((Number)p2).intValue(), p3);
      return Unit.INSTANCE;
   }

   public final void invoke(MaterialDialog noName_0, int which, CharSequence noName_2) {
      Intrinsics.checkNotNullParameter(noName_0, "<anonymous parameter 0>");
      Intrinsics.checkNotNullParameter(noName_2, "<anonymous parameter 2>");
      // Index 0 passes true; any other index, such as 1, passes false.
      this.saveAction.invoke(which == 0);
   }

   public RecordDetailChoiceCallback(RecordDetailActivity activity, RecordDetailLambda action) {
      super(3);
      this.owner = activity;
      this.saveAction = action;
   }
}
