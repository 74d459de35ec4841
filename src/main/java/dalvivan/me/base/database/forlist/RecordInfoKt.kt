/*
 * Adds display and total helpers to RecordInfo. Expense and income tests and type names come from
 * RecordGrouper. Subtitles join a date text and a formatted amount in a SpannableStringBuilder. A
 * list sum of reimbursed money picks, per record, between a stored field and a value taken from
 * the original bill.
 */
package dalvivan.me.base.database.forlist

import android.content.Context
import android.text.SpannableStringBuilder

import dalvivan.me.base.core.AmountFormatter
import dalvivan.me.base.database.entities.CategoryNames
import dalvivan.me.base.database.forlist.extrainfo.isOldVersionReimbursed
import dalvivan.me.base.database.forlist.extrainfo.relinfo.getOriginalBillReimbursedMoney
import dalvivan.me.lightbookkeeping.CalendarProvider
import dalvivan.me.lightbookkeeping.CustomHome
import dalvivan.me.lightbookkeeping.RecordGrouper

fun RecordInfo.isExpense() = RecordGrouper.isExpense(record)

fun RecordInfo.isIncome() = RecordGrouper.isIncome(record)

fun RecordInfo.categoryNameOrTypeName(): String {
    // With no loaded category relation and category id -1 the record has no category, so its type
    // name is shown instead.
    if (categoryWithParent == null && record.categoryId == -1L) {
        return RecordGrouper.typeName(record)
    }

    val category = category
    val parent = categoryWithParent?.parentCategory
    // The parent prefix appears only when a parent exists and the home settings enable
    // showParentCategory; otherwise only the category's display name is returned.
    return if (parent != null && CustomHome.loadCustomHome().billListStyle.showParentCategory) {
        // show parent name
        parent.name + " - " + CategoryNames.displayName(category)
    } else {
        CategoryNames.displayName(category)
    }
}

fun RecordInfo.dateAndListSubtitle(context: Context): CharSequence {
    val builder = SpannableStringBuilder()
    builder.append(RecordGrouper.dateText(record)).append(" ")
    builder.append(AmountFormatter.format(this, context))
    return builder
}

fun RecordInfo.monthDayAndListSubtitle(context: Context): CharSequence {
    val builder = SpannableStringBuilder()
    builder.append(RecordGrouper.monthDayText(record)).append(" ")
    builder.append(AmountFormatter.format(this, context))
    return builder
}

fun RecordInfo.dateSmartAndListSubtitle(context: Context): CharSequence {
    // Dates that CalendarProvider treats as smart get the shorter month-day form; all others get
    // the full date text.
    return if (CalendarProvider.getInstance().isSmartDate(record.dateTime)) {
        monthDayAndListSubtitle(context)
    } else {
        dateAndListSubtitle(context)
    }
}

fun List<RecordInfo>.calReimbursedMoney(): Double {
    var reimbursedMoney = 0.0

    for (recordInfo in this) {
        // Old-version reimbursed records keep the amount in record.reimbursedMoney, while others
        // derive it from the original bill; an empty list sums to 0.0.
        reimbursedMoney += if (isOldVersionReimbursed(recordInfo.record)) {
            recordInfo.record.reimbursedMoney
        } else {
            getOriginalBillReimbursedMoney(recordInfo.record)
        }
    }

    return reimbursedMoney
}
