/*
 * Record filter; the bookId default is read from AppConfig each time an instance is built.
 */
package dalvivan.me.base.common

import dalvivan.me.base.core.AppConfig

data class RecordQuery(
    val year: Int = -1,
    val month: Int = -1,
    val bookId: Int = AppConfig.getCurrentBookId(),
    var start: Long = -1L,
    var end: Long = -1L
)
