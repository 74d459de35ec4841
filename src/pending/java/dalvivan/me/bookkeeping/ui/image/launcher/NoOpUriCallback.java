package dalvivan.me.bookkeeping.ui.image.launcher;

import android.net.Uri;

import dalvivan.me.lightbookkeeping.Function1;
import dalvivan.me.lightbookkeeping.LambdaBase;
import dalvivan.me.lightbookkeeping.Unit;

/** Default result callback that ignores the returned uri. */
public final class NoOpUriCallback extends LambdaBase implements Function1 {
   /**
    * Holds no state, so one shared instance serves every launcher.
    */
   public static final NoOpUriCallback INSTANCE = new NoOpUriCallback();

   public NoOpUriCallback() {
      super(1);
   }

   @Override
   public Object invoke(Object o) {
      invoke((Uri) o);
      return Unit.INSTANCE;
   }

   /**
    * Ignores every value, null included.
    */
   public final void invoke(Uri uri) {}
}
