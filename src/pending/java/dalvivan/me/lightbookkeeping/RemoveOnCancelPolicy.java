/*
 * Looks up ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy(boolean) once, when the class
 * initializes, and keeps the Method in a static field; any Throwable during the lookup leaves that
 * field null.
 */
package dalvivan.me.lightbookkeeping;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class RemoveOnCancelPolicy {
  /** Null when the method cannot be looked up. */
  public static final Method setRemoveOnCancelPolicyMethod;

  static {
    Method m;
    try {
      m =
          ScheduledThreadPoolExecutor.class.getMethod(
              "setRemoveOnCancelPolicy", new Class<?>[] {Boolean.TYPE});
    } catch (Throwable ignore) {
      m = null;
    }
    setRemoveOnCancelPolicyMethod = m;
  }
}
