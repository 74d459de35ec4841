/*
 * Named observer registry whose entries carry CcpaData values.
 */
package dalvivan.me.lightbookkeeping;

public final class CcpaProvider extends ObserverRegistry<CcpaData> {
    public CcpaProvider() {
        super("CcpaProvider");
    }
}
