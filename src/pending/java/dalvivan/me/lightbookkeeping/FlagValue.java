/*
 * Immutable pair that holds an int value together with a boolean flag.
 */
package dalvivan.me.lightbookkeeping;

public final class FlagValue {

    public final boolean flag;

    public final int value;

    public FlagValue(int value, boolean flag){
        this.value = value;
        this.flag = flag;
    }

}
