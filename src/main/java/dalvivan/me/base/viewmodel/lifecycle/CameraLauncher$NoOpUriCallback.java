/*
 * Supplies one shared, stateless one-argument function that takes a Uri and does nothing, so a
 * launcher has a callback to invoke before another is assigned.
 */
package dalvivan.me.base.viewmodel.lifecycle;

import android.net.Uri;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Default callback of [CameraLauncher], which ignores the result.
 */
public final class CameraLauncher$NoOpUriCallback extends Lambda implements Function1 {
  public static final CameraLauncher$NoOpUriCallback INSTANCE = new CameraLauncher$NoOpUriCallback();

  public CameraLauncher$NoOpUriCallback() {
    // Declares the function's arity as one for Kotlin's Lambda.
    super(1);
  }

  @Override
  public Object invoke(Object value) {
    invoke((Uri) value);
    return Unit.INSTANCE;
  }

  public final void invoke(Uri uri) {
  }
}
