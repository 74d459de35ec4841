/*
 * Pairs a date string, which can be changed, with a money amount.
 */
package dalvivan.me.base.database.forlist

data class DateTextAndMoney(var date: String, val money: Double)
