/*
 * ListHead variant whose isActive is always true and whose asSelf returns this same instance.
 */
package dalvivan.me.lightbookkeeping;

public final class AlwaysActiveItem extends ListHead implements ActiveAware {
    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public AlwaysActiveItem asSelf() {
        return this;
    }

    @Override
    public boolean isActive() {
        return true;
    }
}
