package dalvivan.me.base.core

import android.content.Context
import dalvivan.me.lightbookkeeping.expenseColor
import dalvivan.me.lightbookkeeping.incomeColor
import dalvivan.me.base.database.entities.Tag
import dalvivan.me.base.database.forlist.RecordInfo

/** Texts shown under a bill in the lists. */
object AmountFormatter {
    /** Shows icon (a preset's name, or a custom icon's file path), named name for accessibility. */
    @JvmStatic
    fun loadIcon(context: Context, view: android.widget.ImageView, icon: String, name: String?) {
        if (dalvivan.me.base.database.entities.RecordCategory.isCustomIcon(icon)) view.setImageURI(android.net.Uri.fromFile(java.io.File(icon)))
        else view.setImageResource(dalvivan.me.lightbookkeeping.UiUtilsKt.obtainImageResIDByName(context, icon))
        view.contentDescription = name
    }

    /** Shows the image at url (an online icon). */
    @JvmStatic
    fun loadImage(view: android.widget.ImageView, context: Context, url: String) {
        com.bumptech.glide.Glide.with(context).load(url).into(view)
    }

    /** Shows category's icon in its colour. */
    @JvmStatic
    fun showIcon(view: android.widget.ImageView, context: Context, category: dalvivan.me.base.database.entities.RecordCategory) {
        loadIcon(context, view, category.icon ?: "", category.name)
        category.colorFill?.let { view.setColorFilter(android.graphics.Color.parseColor(it)) }
    }

    /** Shows category's icon. */
    @JvmStatic
    fun loadCategoryIcon(view: android.widget.ImageView, context: Context, category: dalvivan.me.base.database.entities.RecordCategory) =
        dalvivan.me.lightbookkeeping.CoroutineUtils.setCategoryIcon(view, context, category)

    /** "#a #b"; with withHash false, "a b". */
    @JvmStatic
    /** An amount as the refund screen shows it, e.g. 12.5. */
    fun format(money: Double): String = dalvivan.me.lightbookkeeping.MoneyFormatter.formatNumber(money)

    fun formatPlain(money: Double): String = format(money)

    fun getIncomeTextColor(context: Context): Int = context.incomeColor()

    fun incomeColor(context: Context): Int = context.incomeColor()

    fun expenseColor(context: Context): Int = context.expenseColor()

    fun getExpenseTextColor(context: Context): Int = context.expenseColor()

    /** The text colour, faint, behind a total. */
    fun getIncomeBackgroundColor(context: Context): Int = context.incomeColor() and 0x33FFFFFF

    fun getExpenseBackgroundColor(context: Context): Int = context.expenseColor() and 0x33FFFFFF

    fun formatTags(tags: List<Tag>, withHash: Boolean): String =
        tags.joinToString(" ") { if (withHash) "#" + it.name else it.name }

    /** The remark, then the tags. */
    @JvmStatic
    fun format(info: RecordInfo, context: Context): CharSequence {
        val parts = mutableListOf<String>()
        if (info.record.remark.isNotEmpty()) parts += info.record.remark
        info.tags?.takeIf { it.isNotEmpty() }?.let { parts += formatTags(it, true) }
        return parts.joinToString(" ")
    }
}
