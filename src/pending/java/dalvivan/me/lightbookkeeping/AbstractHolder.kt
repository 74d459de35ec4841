/*
 * An empty abstract base type with no members or behavior of its own.
 */
package dalvivan.me.lightbookkeeping

abstract class AbstractHolder
