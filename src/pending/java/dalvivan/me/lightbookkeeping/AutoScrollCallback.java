/*
 * Declares an empty interface with no methods, usable only as a marker type.
 */
package dalvivan.me.lightbookkeeping;

public interface AutoScrollCallback {}
