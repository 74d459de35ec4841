/*
 * Declares an empty marker class with no members or behavior.
 */
package dalvivan.me.lightbookkeeping

class NoOpMarker
