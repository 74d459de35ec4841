/*
 * Converts durations between units via TimeUnit, which truncates (90 seconds gives 1 minute) and
 * clamps overflow to Long.MAX_VALUE or Long.MIN_VALUE.
 */
package dalvivan.me.lightbookkeeping

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

fun convertTimeChecked(duration: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
    targetUnit.toTimeUnit().convert(duration, sourceUnit.toTimeUnit())

fun convertTime(duration: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
    targetUnit.toTimeUnit().convert(duration, sourceUnit.toTimeUnit())
