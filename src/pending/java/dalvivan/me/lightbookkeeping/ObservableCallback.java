/*
 * Specializes a callback registry to property-change listeners: NOTIFIER forwards each sender and
 * int argument to onPropertyChanged, the constructor installs it, and the Void argument is
 * ignored.
 */
package dalvivan.me.lightbookkeeping;

import androidx.databinding.Observable;

public class ObservableCallback
    extends CallbackRegistry<Observable.OnPropertyChangedCallback, Observable, Void> {
  public static final NotifierCallback<Observable.OnPropertyChangedCallback,
      Observable, Void> NOTIFIER =
      new NotifierCallback<Observable.OnPropertyChangedCallback, Observable, Void>() {

    @Override
    public void onNotifyCallback(Observable.OnPropertyChangedCallback callback, Observable sender,
                                 int arg, Void notArg) {
      callback.onPropertyChanged(sender, arg);
    }
  };

  public ObservableCallback() {
    super(NOTIFIER);
  }

}
