/*
 * Builds a toolbar screen with two tabs, each backed by its own PlanListFragment. Titles and
 * fragments are listed in the same order: the in-progress title comes first with plan status 0,
 * and the archived title second with status 1.
 */
package dalvivan.me.bookkeeping.ui.tinyfunc.moneysave

import android.os.Bundle
import androidx.fragment.app.Fragment
import dalvivan.me.lightbookkeeping.PlanListFragment
import dalvivan.me.lightbookkeeping.StringRes2
import dalvivan.me.lightbookkeeping.TabTitleItem as TabEntity
import com.flyco.tablayout.listener.CustomTabEntity
import dalvivan.me.lightbookkeeping.ToolbarActivity

class MoneySaveActivity : ToolbarActivity() {
    override fun initView(bundle: Bundle?) {
        setToolbarTitle(StringRes2.money_save_plan_title)
        // The menu (the 27th action of a shared click listener that the tree lacks) waits.
    }

    override fun initTabs() {
        setTabs(
            arrayListOf<CustomTabEntity>(
                TabEntity(getString(StringRes2.money_save_plan_ing)),
                TabEntity(getString(StringRes2.money_save_plan_archived))
            ),
            arrayListOf<Fragment>(
                PlanListFragment().apply {
                    // Each fragment reads its status from its arguments. Setting them before the
                    // fragment is attached means Android keeps the value when the fragment is
                    // re-created.
                    arguments = Bundle().apply { putInt("KEY_PLAN_STATUS", 0) }
                },
                PlanListFragment().apply {
                    // Status 1 goes to the second fragment, which sits under the archived title.
                    arguments = Bundle().apply { putInt("KEY_PLAN_STATUS", 1) }
                }
            )
        )
    }
}
