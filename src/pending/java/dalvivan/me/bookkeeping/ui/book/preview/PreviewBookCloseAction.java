/*
 * Zero-argument callback given to the preview dialog as its close action; it finishes the preview
 * activity after its transition, so any return transition plays before the activity closes.
 */
package dalvivan.me.bookkeeping.ui.book.preview;

import dalvivan.me.lightbookkeeping.Function0;
import dalvivan.me.lightbookkeeping.LambdaBase;
import dalvivan.me.lightbookkeeping.Unit;

/** Finishes the preview activity, after its transition, when invoked. */
public final class PreviewBookCloseAction extends LambdaBase implements Function0 {
   final PreviewBookActivity activity;

   @Override
   public Object invoke() {
      close();
      return Unit.INSTANCE;
   }

   public final void close() {
      this.activity.finishAfterTransition();
   }

   public PreviewBookCloseAction(PreviewBookActivity activity) {
      super(0);
      this.activity = activity;
   }
}
