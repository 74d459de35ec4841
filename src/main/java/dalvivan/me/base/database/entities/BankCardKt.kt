/*
 * Maps a bank card type code to its localized name: 1 is credit, and 0 or any other value is
 * deposit.
 */
@file:JvmName("BankCardKt")

package dalvivan.me.base.database.entities

import dalvivan.me.base.core.YiYuApp
import dalvivan.me.lightbookkeeping.R

fun cardTypeName(type: Int): String {
    return when(type) {
        0 -> YiYuApp.INSTANCE.getString(R.string.bank_card_type_deposit)
        1 -> YiYuApp.INSTANCE.getString(R.string.bank_card_type_credit)
        else -> YiYuApp.INSTANCE.getString(R.string.bank_card_type_deposit)
    }
}
