/*
 * An empty final class whose only trait is implementing Cloneable.
 */
package dalvivan.me.lightbookkeeping;

public final class CloneableMarker implements Cloneable {}
