/*
 * An empty class with no members, constructor parameters or declared supertype.
 */
package dalvivan.me.lightbookkeeping

class PlaceholderHolder
