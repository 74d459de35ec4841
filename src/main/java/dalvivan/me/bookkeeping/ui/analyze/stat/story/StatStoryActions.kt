package dalvivan.me.bookkeeping.ui.analyze.stat.story

import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import dalvivan.me.lightbookkeeping.AnalyzeViewModel
import dalvivan.me.lightbookkeeping.R

/** The title bar's text action. */
fun StatStoryActivity.addTextAction(text: CharSequence, action: (View) -> Unit) = setRightAction(text.toString(), action)

/** The title bar's icon: a menu of what each story's totals show (pay, income, balance). */
fun StatStoryActivity.addIconAction(iconRes: Int, listener: (MenuItem) -> Boolean) = setRightIcon(iconRes) { icon ->
    PopupMenu(this, icon).apply {
        inflate(R.menu.stat_story_fund_info)
        setOnMenuItemClickListener(listener)
    }.show()
}

/** Opens cls; withBook hands it the picked book (AnalyzeViewModel.pickedBookId) as KEY_BOOK_ID. */
fun StatStoryActivity.launchActivity(cls: Class<*>, withBook: Boolean) {
    val intent = Intent(this, cls)
    if (withBook) intent.putStringArrayListExtra("KEY_BOOK_ID", arrayListOf(AnalyzeViewModel.pickedBookId.toString()))
    startActivity(intent)
}

/** The container the page's binding goes in. */
fun StatStoryActivity.contentParent(): ViewGroup = contentContainer()
