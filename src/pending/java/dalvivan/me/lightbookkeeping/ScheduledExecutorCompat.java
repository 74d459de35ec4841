/*
 * Looks up setRemoveOnCancelPolicy once, reflectively, at class load.
 */
package dalvivan.me.lightbookkeeping;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class ScheduledExecutorCompat {
	public static final Method SET_REMOVE_ON_CANCEL_POLICY;
	
	static {
		Method getMethod = null;
		try {
			getMethod = ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", boolean.class);
		} catch (Throwable t) {}
		SET_REMOVE_ON_CANCEL_POLICY = getMethod;
	}
}
