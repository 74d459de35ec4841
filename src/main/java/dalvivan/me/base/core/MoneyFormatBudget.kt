package dalvivan.me.base.core

/** The amount with two decimals and thousands separators; showSymbol puts "¥" in front. */
fun Double.formatMoney(showSymbol: Boolean = false): String = format(showSymbol)
