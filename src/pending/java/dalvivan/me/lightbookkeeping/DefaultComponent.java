/*
 * Adds nothing to BaseComponent; it only provides a concrete subclass of it.
 */
package dalvivan.me.lightbookkeeping;

public class DefaultComponent extends BaseComponent {
}
