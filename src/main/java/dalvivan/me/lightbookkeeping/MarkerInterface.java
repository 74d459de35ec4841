/*
 * An empty interface: implementing it adds no methods, so it acts only as a type tag.
 */
package dalvivan.me.lightbookkeeping;

public interface MarkerInterface {
}
