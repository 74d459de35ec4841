/*
 * Linear layout manager for the calendar record list that never scrolls vertically itself.
 */
package dalvivan.me.home.ui.calendar

import android.content.Context
import dalvivan.me.base.view.lm.WrapContentLinearLayoutManager

class CalendarListLayoutManager(context: Context) : WrapContentLinearLayoutManager(context) {

    override fun canScrollVertically(): Boolean {
        return false
    }

}
