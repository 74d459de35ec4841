/*
 * Holds one bill as an immutable value; year, month and day default to zero when not supplied.
 */
package dalvivan.me.sync.migration.oldentities

import androidx.annotation.Keep

@Keep
data class Bill(
    val objectId: String,
    val kind: Int,
    // bill amount
    val money: Float,
    val backup: String,
    val payWay: Int,
    val identify: String,
    val createTime: String,
    val year: Int = 0,
    val month: Int = 0,
    val day: Int = 0
)
