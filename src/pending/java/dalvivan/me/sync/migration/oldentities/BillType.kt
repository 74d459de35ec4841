/*
 * Bill type whose name and index can change, unlike kind and icon.
 */
package dalvivan.me.sync.migration.oldentities

import androidx.annotation.Keep

@Keep
data class BillType(
    var name: String,
    var index: Int,
    val kind: Int,
    val icon: String
)
