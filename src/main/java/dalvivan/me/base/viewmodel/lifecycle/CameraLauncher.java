package dalvivan.me.base.viewmodel.lifecycle;

import android.net.Uri;

import kotlin.jvm.functions.Function1;
import androidx.activity.result.contract.ActivityResultContracts;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * An activity result listener to facilitate taking a picture with [TakePictureContract].
 * The result is delivered to [resultCallback]: [imageUri] when a picture was taken,
 * otherwise null.
 */
public final class CameraLauncher extends BaseLauncher<Uri, Boolean> {

  public Function1<? super Uri, Unit> resultCallback = CameraLauncher$NoOpUriCallback.INSTANCE;

  /**
   * Set this before launching. It is the uri handed to resultCallback when the capture succeeds.
   */
  public Uri imageUri;

  public CameraLauncher() {
    super(new ActivityResultContracts.TakePicture());
  }

  /**
   * Any result other than TRUE reports null instead of imageUri, so an old uri is never passed on
   * as a fresh picture.
   */
  @Override
  public final void onActivityResult(final Boolean result) {
    if (Intrinsics.areEqual(result, Boolean.TRUE)) {
      resultCallback.invoke(imageUri);
    } else {
      resultCallback.invoke(null);
    }
  }
}
