package dalvivan.me.base.common

import dalvivan.me.base.core.AppConfig
import dalvivan.me.base.helper.SettingsHolder

/**
 * Read on each use, so later calls in the same process see the current date.
 */
private val yearProvider: Int get() {
    return SettingsHolder.today().year()
}

private val monthProvider: Int get() {
    return SettingsHolder.today().month()
}

private val startDayProvider: Int get() {
    return SettingsHolder.today().dayOfMonth()
}

fun getCurrentPeriod(): YearMonth {
    // Before the billing start day, today still falls in last month's period. For example, start
    // day 25 on 10 March gives February.
    return if (AppConfig.getBillingStartDay() > getStartDay()) {
        var year = getYear()
        var month = getMonth()
        // for month 1, turn it to (year - 1)-December
        if (--month <= 0) {
            month = 12
            year--
        }
        YearMonth(year, month)
    } else {
        YearMonth(getYear(), getMonth())
    }
}

fun getStartDay(): Int {
    return startDayProvider
}

fun formatTwoDigits(value: Int): String {
    return if (value < 10) {
        return "0$value"
    } else {
        value.toString()
    }
}

fun getMonth(): Int {
    return monthProvider
}

fun getYear(): Int {
    return yearProvider
}
