/*
 * Empty marker interface that declares no methods for implementers to provide.
 */
package dalvivan.me.lightbookkeeping;

public interface LayerMarker {}
