/*
 * Declares a bodiless ScopedContext.Key implementation typed to Marker.
 */
package dalvivan.me.lightbookkeeping

class TypedMarkerAdapter : ScopedContext.Key<Marker>
