package dalvivan.me.lightbookkeeping

import android.icu.util.ChineseCalendar
import java.util.GregorianCalendar

/** The lunar date and the festivals of a calendar day. */
object LunarUtils {
    private val lunarDays = arrayOf(
        "初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
        "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
        "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"
    )
    private val lunarMonths = arrayOf("正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月")

    /** Solar festivals by MMdd. */
    private val gregorianFestivals = mapOf(
        "0101" to "元旦", "0214" to "情人节", "0308" to "妇女节", "0501" to "劳动节",
        "0601" to "儿童节", "1001" to "国庆节", "1225" to "圣诞节"
    )

    /** Lunar festivals by lunar MMdd (leap months have none). */
    private val traditionFestivals = mapOf(
        "0101" to "春节", "0115" to "元宵节", "0505" to "端午节", "0707" to "七夕",
        "0815" to "中秋节", "0909" to "重阳节", "1208" to "腊八节"
    )

    /** Fills in the lunar text (the lunar day, or the month on its first day) and the festivals. */
    @JvmStatic
    fun setupLunar(day: CalendarDay) {
        val gregorian = GregorianCalendar(day.year, day.month - 1, day.day)
        val chinese = ChineseCalendar()
        chinese.timeInMillis = gregorian.timeInMillis
        val lunarMonth = chinese.get(ChineseCalendar.MONTH) + 1
        val lunarDay = chinese.get(ChineseCalendar.DAY_OF_MONTH)
        val leap = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1
        day.lunar = if (lunarDay == 1) (if (leap) "闰" else "") + lunarMonths[lunarMonth - 1] else lunarDays[lunarDay - 1]
        day.gregorianFestival = gregorianFestivals[pad(day.month) + pad(day.day)] ?: ""
        day.traditionFestival = if (leap) "" else traditionFestivals[pad(lunarMonth) + pad(lunarDay)] ?: ""
    }

    private fun pad(value: Int) = if (value < 10) "0$value" else value.toString()
}
