/*
 * Builds a settings screen that lists URL scheme entries, each shown as a CompositeItem row.
 * createBinding inflates the layout into the base activity's content container and looks up all
 * seven rows by id, failing at once if any row is missing. restoreState then sets the title,
 * writes a scheme string as each row's title and wires each click to a Navigator screen id.
 * restoreState reads binding with !!, so the binding must already have been created and stored
 * before it runs.
 */
package dalvivan.me.settings.ui.lab

import android.os.Bundle
import android.text.SpannableStringBuilder
import androidx.viewbinding.ViewBinding
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dalvivan.me.base.view.listitem.CompositeItem
import dalvivan.me.lightbookkeeping.BaseActivity
import dalvivan.me.lightbookkeeping.ErrorLogger
import dalvivan.me.lightbookkeeping.LayoutIds
import dalvivan.me.lightbookkeeping.UrlSchemesActivityBinding
import dalvivan.me.lightbookkeeping.StringUtils3
import androidx.viewbinding.ViewBindings
import dalvivan.me.lightbookkeeping.ViewIdRes
import dalvivan.me.lightbookkeeping.UiUtils as ViewUtils

class URLSchemesActivity : BaseActivity() {
    override fun createBinding(): ViewBinding {
        val container = contentContainer()
        val inflater = layoutInflater
        // Inflate with attachToRoot false and then add the view by hand, so that inflate returns
        // the layout root rather than the container.
        val view = inflater.inflate(LayoutIds.url_schemes_activity, container, false)
        container.addView(view)
        // Because the return type is Nothing, it can sit on the right of each elvis operator and
        // still type-check as a CompositeItem argument. The message names the missing view by its
        // resource name instead of its raw integer id.
        fun bad(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        // The first argument casts the layout root to SmartRefreshLayout, which throws
        // ClassCastException if the root is any other view type.
        return UrlSchemesActivityBinding(
            view as SmartRefreshLayout,
            ViewBindings.findChildViewById<CompositeItem>(view, ViewIdRes.itemAddBill) ?: bad(ViewIdRes.itemAddBill),
            ViewBindings.findChildViewById<CompositeItem>(view, ViewIdRes.itemCalendar) ?: bad(ViewIdRes.itemCalendar),
            ViewBindings.findChildViewById<CompositeItem>(view, ViewIdRes.itemNewBill) ?: bad(ViewIdRes.itemNewBill),
            ViewBindings.findChildViewById<CompositeItem>(view, ViewIdRes.itemStartApp) ?: bad(ViewIdRes.itemStartApp),
            ViewBindings.findChildViewById<CompositeItem>(view, ViewIdRes.itemStat) ?: bad(ViewIdRes.itemStat),
            ViewBindings.findChildViewById<CompositeItem>(view, ViewIdRes.itemUrlSchemeExeLog)
                ?: bad(ViewIdRes.itemUrlSchemeExeLog),
            ViewBindings.findChildViewById<CompositeItem>(view, ViewIdRes.itemUrlSchemeTip)
                ?: bad(ViewIdRes.itemUrlSchemeTip),
        )
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        setActivityTitle("URL Schemes")

        // The cast holds only while inflateBinding returns a UrlSchemesActivityBinding.
        val b = binding!! as UrlSchemesActivityBinding
        b.itemSeventh.setOnClickListener { Navigator.reach(it.context, Navigator.ScreenIds.UrlSchemeTip) }
        b.itemTop.setTitle(toSpannable("yyjz://home"))
        b.itemTop.setOnClickListener { Navigator.reach(this@URLSchemesActivity, Navigator.ScreenIds.Home) }
        b.itemFifth.setTitle(toSpannable("yyjz://newbill"))
        b.itemFifth.setOnClickListener { Navigator.reach(this@URLSchemesActivity, Navigator.ScreenIds.NewRecord) }
        // The braces are literal text in the row title and are not filled in with values.
        b.itemSecond.setTitle(toSpannable("yyjz://addbill?{custom-param}"))
        b.itemSecond.setOnClickListener { Navigator.reach(it.context, Navigator.ScreenIds.NewRecord) }
        // The execution log entry is only shown when a log exists
        ViewUtils.setVisible(b.itemSixth, !StringUtils3.isBlank(ErrorLogger.content()))
        b.itemSixth.setOnClickListener { Navigator.reach(it.context, Navigator.ScreenIds.UrlSchemeLog) }
        b.itemFourth.setTitle(toSpannable("yyjz://stat?year={year}&month={month}"))
        b.itemFourth.setOnClickListener { Navigator.reach(this@URLSchemesActivity, Navigator.ScreenIds.Stats) }
        b.itemThird.setTitle(toSpannable("yyjz://calendar"))
        b.itemThird.setOnClickListener { Navigator.reach(this@URLSchemesActivity, Navigator.ScreenIds.Calendar) }
    }

    companion object {
        const val NO_FLAGS = 0

        /**
         * With JvmStatic, Java callers can use URLSchemesActivity.toSpannable without going
         * through Companion.
         */
        @JvmStatic
        fun toSpannable(s: String): SpannableStringBuilder = SpannableStringBuilder().append(s)
    }
}
