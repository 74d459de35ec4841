/*
 * Screen built on BaseActivity3 that returns a BookListFragment from calculateRepeatCount and adds
 * a toolbar title and one export action to the base view setup.
 */
package dalvivan.me.bookkeeping.ui.tinyfunc.note

import android.os.Bundle
import androidx.fragment.app.Fragment
import dalvivan.me.lightbookkeeping.ActivityObserver
import dalvivan.me.lightbookkeeping.BaseActivity3
import dalvivan.me.lightbookkeeping.BookListFragment
import dalvivan.me.lightbookkeeping.ToolbarHelper

class NoteActivity : BaseActivity3() {

    /**
     * A new fragment instance is built on each call.
     */
    override fun calculateRepeatCount(): Fragment {
        return BookListFragment()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The base setup runs first, before the toolbar title and action are added.
        super.initView(savedInstanceState)

        ToolbarHelper.setupTitle(this, DEFAULT_MODE, "简单便签", 1)
        // A tap on the action goes to ActivityObserver(this, 27).
        ToolbarHelper.setupAction(this, DEFAULT_MODE, "导出数据", ActivityObserver(this, 27), 1)
    }


    companion object {
        const val DEFAULT_MODE = 0
    }
}
