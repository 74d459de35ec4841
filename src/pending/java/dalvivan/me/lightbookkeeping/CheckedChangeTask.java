/*
 * Runnable that stores a checked flag into a holder's state and calls its listener only when the
 * flag actually changes.
 */
package dalvivan.me.lightbookkeeping;

public final class CheckedChangeTask implements Runnable {
  public final CheckedStateHost.State.Holder owner;
  public final boolean checked;

  public CheckedChangeTask(CheckedStateHost.State.Holder owner, boolean checked) {
    this.owner = owner;
    this.checked = checked;
  }

  @Override
  public final void run() {
    RuntimeGuard.check();
    CheckedStateHost.State model = owner.state;
    // The old value has to be read before the overwrite, or the change check below could never
    // succeed.
    boolean oldValue = model.checked;
    model.checked = checked;
    // the listener is notified only when the value changed
    if (oldValue != checked) {
      model.listener.onCheckedChanged(checked);
    }
  }
}
