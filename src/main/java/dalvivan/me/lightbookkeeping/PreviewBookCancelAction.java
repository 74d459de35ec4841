/*
 * Dialog callback for the book preview screen that drops the activity's dialog reference and
 * finishes the activity with its exit transition.
 */
package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;

import dalvivan.me.property.ui.book.preview.PreviewBookActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PreviewBookCancelAction extends Lambda implements Function1 {
   public final PreviewBookActivity owner;

   @Override
   public Object invoke(Object p1) {
      this.invoke((MaterialDialog)p1);
      return Unit.INSTANCE;
   }

   public final void invoke(MaterialDialog it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // Clearing the reference first stops the activity from holding the dismissed dialog while it
      // finishes.
      this.owner.dialog = null;
      this.owner.finishAfterTransition();
   }

   public PreviewBookCancelAction(PreviewBookActivity activity) {
      super(1);
      this.owner = activity;
   }
}
