package dalvivan.me.base.viewmodel.lifecycle;

import android.net.Uri;

import java.util.List;

import kotlin.jvm.functions.Function1;
import dalvivan.me.lightbookkeeping.PickMultipleContract;
import kotlin.Unit;
import dalvivan.me.lightbookkeeping.PickImageContract;
import dalvivan.me.lightbookkeeping.IntProvider;

/**
 * An activity result listener to facilitate picking album images with [PickMultipleContract].
 * The picked images are delivered to [resultCallback].
 */
public final class PickAlbumImageLauncher extends BaseLauncher<Unit, List<? extends Uri>> {

  public Function1<? super List<? extends Uri>, Unit> resultCallback = PickAlbumImageLauncher$NoOpImageListCallback.INSTANCE;

  /**
   * Takes the pick limit from PickImageContract.INSTANCE.
   */
  public PickAlbumImageLauncher(int defaultMask) {
    this(PickImageContract.INSTANCE);
  }

  public PickAlbumImageLauncher(IntProvider<Integer> maxPick) {
    super(new PickMultipleContract(maxPick));
  }

  /**
   * Goes through the int constructor, so it also uses PickImageContract.INSTANCE.
   */
  public PickAlbumImageLauncher() {
    this(0);
  }

  /** Stores the callback and launches the picker once it is registered. */
  public final void setResultCallback(Function1<? super List<? extends Uri>, Unit> callback) {
    // Stored before launching so the result reaches the new callback. Before onCreate registers
    // the contract, nothing launches and the call must be repeated. Every later call opens the
    // picker again.
    resultCallback = callback;
    if (launcher != null) {
      launcher.launch(Unit.INSTANCE);
    }
  }

  @Override
  public final void onActivityResult(final List<? extends Uri> result) {
    resultCallback.invoke(result);
  }
}
