package dalvivan.me.lightbookkeeping;

import java.lang.reflect.AccessibleObject;

/**
 * Callers use the OOO instance, which is chosen once when the class loads.
 */
public abstract class DoDDDoo00 {
    // The implementation is chosen by the running Java version.
    public static final DoDDDoo00 OOO = DOooO0OD.OOO < 9 ? new ODoOODOo0D() : new DOo0o0oOo();

    public abstract void OOO(AccessibleObject accessibleObject);
}
