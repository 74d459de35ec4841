package dalvivan.me.lightbookkeeping;

import android.content.Context;

/**
 * Builds a ServiceInstance from a context and the result data it is given.
 */
public interface ServiceFactory {
    ServiceInstance create(Context context, ResultData resultData);
}
