/*
 * Provides one shared do-nothing function used as the default uri callback; the generic invoke
 * casts its argument to Uri and returns Unit.
 */
package dalvivan.me.bookkeeping.ui.image.launcher;

import android.net.Uri;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/** Default result callback that ignores the returned uri. */
public final class NoOpUriCallback extends Lambda implements Function1 {
   public static final NoOpUriCallback INSTANCE = new NoOpUriCallback();

   public NoOpUriCallback() {
      // Arity 1 marks this as a one-argument Kotlin function.
      super(1);
   }

   @Override
   public Object invoke(Object o) {
      invoke((Uri) o);
      return Unit.INSTANCE;
   }

   public final void invoke(Uri uri) {}
}
