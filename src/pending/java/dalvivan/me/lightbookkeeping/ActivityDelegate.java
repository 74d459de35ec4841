/*
 * Abstract contract for an object that takes over an activity's window work (content views, menus,
 * the action bar, lifecycle callbacks and back handling), with concrete subclasses supplying the
 * behavior. A static set of weak references tracks delegates, and the removal below holds
 * activeLock while changing it.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public abstract class ActivityDelegate {

  /**
   * Weak references let a listed delegate still be garbage collected; cleared entries are pruned
   * during removal.
   */
  public static final CompactSet<WeakReference<ActivityDelegate>> activeDelegates =
      new CompactSet<>(0);
  public static final Object activeLock = new Object();

  public abstract <T extends View> T findViewById(int id);

  public abstract void setContentView(int layoutResID);

  public abstract void setContentView(View view);

  public abstract void setContentView(View view, ViewGroup.LayoutParams params);

  public abstract void addContentView(View v, ViewGroup.LayoutParams params);

  /**
   * By default the context passes through unchanged; subclasses may wrap it.
   */
  public Context attachBaseContext(Context context) {
    return context;
  }

  public abstract void setTitle(CharSequence title);

  public abstract void onCreate(Bundle savedInstanceState);

  public abstract void onPostCreate(Bundle savedInstanceState);

  public abstract void onConfigurationChanged(Configuration newConfig);

  public abstract void onSaveInstanceState(Bundle savedInstanceState);

  public abstract void onPostResume();

  public abstract void onStart();

  public abstract void onStop();

  public abstract void onDestroy();

  public abstract void invalidateOptionsMenu();

  public abstract MenuInflater getMenuInflater();

  public abstract ActionBar getSupportActionBar();
  
  public abstract boolean requestWindowFeature(int featureId);

  /**
   * A no-op by default, so a subclass that does not override it keeps the unset value from
   * getLocalNightMode.
   */
  public void setLocalNightMode(int mode) { }
  
  public abstract void onBackPressed();

  public abstract ActionBarDrawerToggle.Delegate getDrawerToggleDelegate();

  public static void removeFromActiveList(ActivityDelegate delegate) {
    synchronized (activeLock) {
      Iterator<WeakReference<ActivityDelegate>> readerRef = activeDelegates.iterator();
      while (readerRef.hasNext()) {
        ActivityDelegate reader = readerRef.next().get();
        // Compares by identity and also drops references whose delegate was already collected, so
        // one call removes every entry for delegate plus any dead ones.
        if (reader == delegate || reader == null) {
          readerRef.remove();
        }
      }
    }
  }

  public int getLocalNightMode() {
    // -100: no local night mode set
    return -100;
  }

}
