package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.forlist.RecordInfo

// Orders records by time, newest first
class RecordInfoComparator : Comparator<RecordInfo> {
    /**
     * The arguments are swapped, o2 before o1, which reverses ascending time order.
     */
    override fun compare(o1: RecordInfo, o2: RecordInfo): Int = compareValues(o2.record.recordDateTime, o1.record.recordDateTime)
}
