/*
 * Declares queryList, mapping a column name and value list to nullable results.
 */
package dalvivan.me.lightbookkeeping

abstract class AbstractListLookup {
    abstract fun queryList(
        columnName: String,
        columnValueList: List<Any>,
    ): List<Any?>
}
