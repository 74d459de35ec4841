/*
 * Zero-argument callback given to the filter dialog as its close action; invoking it finishes the
 * filter activity, which delivers any result already set.
 */
package dalvivan.me.bookkeeping.ui.book.preview;

import dalvivan.me.lightbookkeeping.Function0;
import dalvivan.me.lightbookkeeping.LambdaBase;
import dalvivan.me.lightbookkeeping.Unit;

/** Finishes the filter activity when invoked. */
public final class FilterBookCloseAction extends LambdaBase implements Function0 {
   final FilterBookActivity activity;

   @Override
   public Object invoke() {
      close();
      return Unit.INSTANCE;
   }

   public final void close() {
      this.activity.finish();
   }

   public FilterBookCloseAction(FilterBookActivity activity) {
      super(0);
      this.activity = activity;
   }
}
