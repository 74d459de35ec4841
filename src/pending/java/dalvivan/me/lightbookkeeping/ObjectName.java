/*
 * Base for name objects whose string form is the simple name that ClassMappers gives for the
 * runtime class, and whose hash is that string's hash. Empty is one such singleton.
 */
package dalvivan.me.lightbookkeeping;

public abstract class ObjectName {
    @Override
    public final int hashCode() {
        return this.toString().hashCode();
    }

    @Override
    public final String toString() {
        String s = ClassMappers.forClass(this.getClass()).getSimpleName();
        Checks.requireValue(s);
        return s;
    }

    public static final class Empty extends ObjectName {
        public static final ObjectName.Empty INSTANCE = new ObjectName.Empty();
    }
}
