/*
 * Account book helpers: a default check, whether the book is the one currently selected in app
 * settings, and a localized name for the book's numeric type.
 */
@file:JvmName("AccountBookKt")

package dalvivan.me.base.database.entities

import dalvivan.me.lightbookkeeping.AppSettings
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.lightbookkeeping.R

val AccountBook.isDefault: Boolean
    get() {
        return this.isDefault && id == 1
    }

fun AccountBook.bookTypeName(): String = bookTypeName(type)

/**
 * Reads the settings value on every access, so the result follows later changes to the selected
 * book id.
 */
val AccountBook.isCurrentUse: Boolean
    get() = id == AppSettings.getCurrentBookId2()

fun bookTypeName(type: Int): String {

    // Types 1 to 4 map to their own strings, and any other value, such as 0 or 5, gets the daily
    // book name like type 1.
    return when (type) {
        1 -> YiYuApp.INSTANCE.getString(R.string.book_daily_name)
        2 -> YiYuApp.INSTANCE.getString(R.string.book_campus_name)
        3 -> YiYuApp.INSTANCE.getString(R.string.book_trip_name)
        4 -> YiYuApp.INSTANCE.getString(R.string.book_favor_name)
        else -> YiYuApp.INSTANCE.getString(R.string.book_daily_name)
    }
}
