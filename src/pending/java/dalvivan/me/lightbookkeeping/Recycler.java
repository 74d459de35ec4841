package dalvivan.me.lightbookkeeping;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Recycles resources, handing the work to the main thread when a recycle is already running
 * or when the caller asks for it.
 */
public class Recycler {
  public final Handler handler = new Handler(Looper.getMainLooper(), new RecycleCallback());
  public boolean recycling;

  public Recycler() {
  }

  /**
   * This runs inline only when the caller does not ask for sync and no recycle is already in
   * progress. A recycle triggered from inside another is posted to the main looper instead of
   * nesting.
   */
  public synchronized void recycleAsync(Resource2<?> resource, boolean sync) {
    if (!sync && !this.recycling) {
      this.recycling = true;
      resource.recycle();
      this.recycling = false;
    } else {
      Message message = this.handler.obtainMessage(1, resource);
      message.sendToTarget();
    }
  }

  public static final class RecycleCallback implements Handler.Callback {
    public RecycleCallback() {
    }

    @Override
    public boolean handleMessage(Message message) {
      // Only what == 1, as posted by recycleAsync, is handled; other messages are left to the
      // handler.
      if (message.what == 1) {
        ((Resource2) message.obj).recycle();
        return true;
      } else {
        return false;
      }
    }
  }
}
