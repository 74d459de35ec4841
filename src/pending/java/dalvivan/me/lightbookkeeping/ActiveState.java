/*
 * A singleton lifecycle state whose string form is "Active".
 */
package dalvivan.me.lightbookkeeping;

public final class ActiveState implements LifecycleState {
    public static final ActiveState INSTANCE = new ActiveState();

    @Override
    public String toString() {
        return "Active";
    }
}
