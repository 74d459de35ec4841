/*
 * A top-level form of Context.budgetColor for callers without the extension.
 */
package dalvivan.me.base.database.entities

import android.content.Context

fun budgetColor(context: Context, percent: Float): Int = context.budgetColor(percent)
