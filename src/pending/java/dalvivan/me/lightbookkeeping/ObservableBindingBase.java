/*
 * Base for data-binding observables that re-notify their own observers when any source observable
 * changes. The varargs constructor attaches one shared listener to every source, and that listener
 * calls notifyChange.
 */
package dalvivan.me.lightbookkeeping;

import androidx.databinding.Observable;

public abstract class ObservableBindingBase extends NotifyingObservable {

  public ObservableBindingBase() {
    super();
  }

  public class OnPropertyChangedListener extends Observable.OnPropertyChangedCallback {
    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
      notifyChange();
    }
  }

  public ObservableBindingBase(Observable... observables) {
    super();
    // A null or empty array registers nothing.
    if (observables != null && observables.length != 0) {
      OnPropertyChangedListener listener = new OnPropertyChangedListener();
      for (int i = 0, length = observables.length; i < length; i++) {
        observables[i].addOnPropertyChangedCallback(listener);
      }
    }
  }
}
