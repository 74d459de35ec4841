/*
 * An empty marker interface that declares no methods.
 */
package dalvivan.me.lightbookkeeping;

public interface Marker {
}
