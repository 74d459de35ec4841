/*
 * Abstract panel adding nothing to AbstractPanel beyond a separate type.
 */
package dalvivan.me.lightbookkeeping;

public abstract class BasePanel extends AbstractPanel {
}
