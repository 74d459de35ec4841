/*
 * Supplies one shared, stateless one-argument function that takes a list of Uris and ignores it,
 * so the album launcher has a callback to invoke before another is assigned.
 */
package dalvivan.me.base.viewmodel.lifecycle;

import android.net.Uri;

import java.util.List;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Default callback of [PickAlbumImageLauncher], which ignores the result.
 */
public final class PickAlbumImageLauncher$NoOpImageListCallback extends Lambda implements Function1 {
  public static final PickAlbumImageLauncher$NoOpImageListCallback INSTANCE = new PickAlbumImageLauncher$NoOpImageListCallback();

  public PickAlbumImageLauncher$NoOpImageListCallback() {
    super(1);
  }

  @Override
  public Object invoke(Object value) {
    // A null argument passes this cast; a non-List argument throws ClassCastException.
    invoke((List) value);
    return Unit.INSTANCE;
  }

  public final void invoke(List<? extends Uri> list) {
  }
}
