/*
 * Collects what an adapter needs for list diffing: an update callback built on the adapter, a
 * main-thread executor, a background executor and current-list listeners. notifyListeners gives
 * each listener the previous list and the adapter's current list, then runs the optional commit
 * callback.
 */
package dalvivan.me.lightbookkeeping;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ListUpdateCallback;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public final class AsyncDiffer {
   public final ListUpdateCallback updateCallback;
   @NonNull
   public final Executor mainThreadExecutor;
   @NonNull
   public Executor backgroundExecutor;
   public final List listeners;
   public int runGeneration;
   public final RecyclerAdapter adapter;
   public final DiffConfig config;

   public AsyncDiffer(@NonNull RecyclerAdapter adapter, @NonNull DiffConfig config) {
      Checks.checkParameter(adapter, "adapter");
      Checks.checkParameter(config, "config");
      this.adapter = adapter;
      this.config = config;
      this.updateCallback = new AdapterUpdateCallback(adapter);
      this.mainThreadExecutor = new AsyncDiffer.MainThreadExecutor();
      // Without a background executor in the config, background work is handed to the main-thread
      // executor instead.
      Executor executor = config.backgroundExecutor;
      if (executor == null) {
         executor = this.mainThreadExecutor;
      }

      this.backgroundExecutor = executor;
      // CopyOnWriteArrayList lets a listener be added while notifyListeners iterates; that pass
      // uses the list as it stood when iteration began.
      this.listeners = new CopyOnWriteArrayList();
   }

   public final void notifyListeners(List previousList, @Nullable Runnable commitCallback) {
      Iterator iterator = this.listeners.iterator();

      // Each listener reads adapter.currentList at its own call, and all listeners run before
      // commitCallback.
      while(iterator.hasNext()) {
         ((CurrentListListener)iterator.next()).onCurrentListChanged(previousList, this.adapter.currentList);
      }

      if (commitCallback != null) {
         commitCallback.run();
      }

   }

   public void addListener(@NonNull CurrentListListener listener) {
      Checks.checkParameter(listener, "listener");
      this.listeners.add(listener);
   }

   public static final class MainThreadExecutor implements Executor {
      @NonNull
      public final Handler handler;

      @Override
      public void execute(@NonNull Runnable command) {
         Checks.checkParameter(command, "command");
         // Handler.post queues the command on the main looper, so it runs later on the main thread
         // even when execute is called from that thread.
         this.handler.post(command);
      }

      public MainThreadExecutor() {
         this.handler = new Handler(Looper.getMainLooper());
      }
   }
}
