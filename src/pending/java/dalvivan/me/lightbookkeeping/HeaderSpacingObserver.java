/*
 * LiveData observer that casts each change to Boolean and passes its value to the fragment's
 * updateHeaderSpacing; a null value throws when it is unboxed.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.Observer;

public final class HeaderSpacingObserver<T> implements Observer {

  public final AssetListFragment receiver;

  public HeaderSpacingObserver(AssetListFragment receiver) {
    this.receiver = receiver;
  }

  @Override
  public void onChanged(Object t) {
    Boolean it = (Boolean) t;
    AssetListFragment fragment = this.receiver;
    boolean value = it.booleanValue();
    fragment.updateHeaderSpacing(value);
  }

}
