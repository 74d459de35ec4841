/*
 * Open BaseHolder subclass with no members, left open for further subclassing.
 */
package dalvivan.me.lightbookkeeping

open class ContentBaseHolder : BaseHolder()
