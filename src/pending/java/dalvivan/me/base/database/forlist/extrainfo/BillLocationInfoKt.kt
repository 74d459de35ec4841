package dalvivan.me.base.database.forlist.extrainfo

import dalvivan.me.base.database.entities.Record
import dalvivan.me.lightbookkeeping.nnMNNMnMMMMnmNNmm
import dalvivan.me.lightbookkeeping.x3OhhRSSOrtjGvtKii

/**
 * Unlike billExtraInfo, this has no empty fallback and no migration: any exception, including a
 * failed cast, gives null.
 */
val Record.billLocationInfo: BillLocationInfo?
    get() = if (null == extraInfoJson) {
        null
    } else {
        try {
            (nnMNNMnMMMMnmNNmm().ooOD0Oo0O(
                extraInfoJson,
                x3OhhRSSOrtjGvtKii(BillExtraInfo::class.java)
            ) as BillExtraInfo).locationInfo
        } catch (e: Exception) {
            null
        }
    }
