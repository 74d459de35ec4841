/*
 * Declares an empty marker interface with no methods.
 */
package dalvivan.me.lightbookkeeping;

public interface Dispatchable {}
