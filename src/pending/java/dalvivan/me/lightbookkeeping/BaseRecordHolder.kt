/*
 * Open subclass of AbstractRecordBase that adds no members of its own.
 */
package dalvivan.me.lightbookkeeping

open class BaseRecordHolder : AbstractRecordBase() {

}
