/*
 * A view binding for a screen whose root view is a PasswordLockLayout. It holds that root and a
 * second PasswordLockLayout reference, and getRoot returns the root for the host to attach.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import dalvivan.me.settings.view.lock.PasswordLockLayout;

@SuppressWarnings("ALL")
public final class PasswordLockBinding implements ViewBinding {

  public final PasswordLockLayout root;

  public final PasswordLockLayout layout;

  public PasswordLockBinding(
      PasswordLockLayout root,
      PasswordLockLayout layout) {
    this.root = root;
    this.layout = layout;
  }

  @Override
  public View getRoot() {
    return root;
  }

}
