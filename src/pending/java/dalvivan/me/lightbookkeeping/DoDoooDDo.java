/*
 * Wraps the o0OODDoD passed to its constructor, returns that same object from OD(), and always
 * reports itself as not active.
 */
package dalvivan.me.lightbookkeeping;

public final class DoDoooDDo implements OD0O00D0 {
    public DoDoooDDo(o0OODDoD holder) {
        this.oODD = holder;
    }

    public final o0OODDoD oODD;

    @Override
    public o0OODDoD OD() {
        return this.oODD;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public String toString() {
        return super.toString();
    }

}
