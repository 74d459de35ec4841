/*
 * Turns edits of a TextView into an observable stream. Each subscription gets its own
 * WatcherDisposable, which serves both as the observer's handle and as the registered TextWatcher.
 * It forwards every new text through onNext until it is disposed, and then it unregisters itself.
 * getValue reads the view's current text directly, without subscribing.
 */
package dalvivan.me.lightbookkeeping;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public final class TextChangeObservable extends Observable2 {

   public final TextView view;

   @Override
   public Object getValue() {
      return this.view.getText();
   }

   @Override
   public void subscribeActual(EventObserver observer) {
      ParameterChecks.checkParameterIsNotNull(observer, "observer");
      // The observer receives the disposable before the listener is attached, so it can dispose
      // before any text event arrives.
      WatcherDisposable watcherDisposable = new WatcherDisposable(this.view, observer);
      observer.onSubscribe(watcherDisposable);
      this.view.addTextChangedListener(watcherDisposable);
   }

   public TextChangeObservable(TextView view) {
      super();
      ParameterChecks.checkParameterIsNotNull(view, "view");
      this.view = view;
   }

   public static final class WatcherDisposable extends UiThreadDisposable implements TextWatcher {

      public final EventObserver<? super CharSequence> observer;
      public final TextView textView;

      @Override
      public void onDispose() {
         // Removing only this watcher stops callbacks for this subscriber, while other subscribers
         // keep their own watchers.
         this.textView.removeTextChangedListener(this);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         ParameterChecks.checkParameterIsNotNull(s, "s");
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
         ParameterChecks.checkParameterIsNotNull(s, "s");
         // Changes arriving after disposal but before the watcher is removed are dropped here.
         if (!this.isDisposed()) {
            this.observer.onNext(s);
         }

      }

      @Override
      public void afterTextChanged(Editable s) {
         ParameterChecks.checkParameterIsNotNull(s, "s");
      }

      public WatcherDisposable(TextView view, EventObserver<? super CharSequence> observer) {
         super();
         ParameterChecks.checkParameterIsNotNull(view, "view");
         ParameterChecks.checkParameterIsNotNull(observer, "observer");
         this.textView = view;
         this.observer = observer;
      }
   }
}
