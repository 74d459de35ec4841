/*
 * Holds only an eagerly created, stateless singleton instance.
 */
package dalvivan.me.lightbookkeeping;

public final class Instances {
    public static final Instances INSTANCE;

    static {
        Instances instance = new Instances();
        INSTANCE = instance;
    }
}
