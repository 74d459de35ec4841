/*
 * Resources subclass that only subclasses can construct; it passes null to the Resources
 * constructor.
 */
package dalvivan.me.lightbookkeeping;

import android.content.res.Resources;

public class ProtectedResources extends Resources {

    protected ProtectedResources() {
        super(null);
    }
}
