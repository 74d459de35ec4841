/*
 * Provides a static wrapContext that returns its argument unchanged, and a protected constructor
 * that gives ContextWrapper a null base. A null context throws NullPointerException at the
 * getResources check.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.content.ContextWrapper;

public class ResourceContextWrapper extends ContextWrapper {

    public static final Object LOCK = new Object();

    public static Context wrapContext(Context context) {
        if (!(context instanceof ResourceContextWrapper) && !(context.getResources() instanceof ThemedResources)) {
            context.getResources();
            int version = VersionInfo.sdkInt;
        }

        return context;
    }

    protected ResourceContextWrapper() {
        super((Context) null);
    }
}
