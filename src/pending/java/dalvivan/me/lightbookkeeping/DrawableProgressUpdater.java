/*
 * Keeps a layer's completed flag in step with its animated value and redraws the drawable only
 * when that flag changes.
 */
package dalvivan.me.lightbookkeeping;

public class DrawableProgressUpdater implements AnimatableValue.UpdateListener {
  public final BaseLayer host;

  public DrawableProgressUpdater(BaseLayer host) {
    this.host = host;
  }

  @Override
  public void onProgressUpdate() {
    boolean wasCompleted = host.completed;
    host.completed = host.animatableValue.getValue() == 1f;

    if (wasCompleted != host.completed) {
      host.drawable.invalidateSelf();
    }
  }
}
