/*
 * Shows one asset's header and a single list that mixes month summary rows with record rows, all
 * drawn by RowAdapter from the rows list. The dateSummaries observer rebuilds that list from this
 * year's months and clears any opened month. Tapping a month stores its position in selectedIndex
 * and submits a record query. showTreeItems then splices the records it is given in right after
 * that position. Both row kinds are plain TextViews, told apart only by the type of their element
 * in rows.
 */
package dalvivan.me.bookkeeping.ui.assets.detail

import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.forlist.AssetDateSummary
import dalvivan.me.base.database.forlist.AssetDateSummaryKt
import dalvivan.me.lightbookkeeping.AssetBaseActivity
import dalvivan.me.lightbookkeeping.AssetDetailActivityBinding
import dalvivan.me.lightbookkeeping.AssetRecordInfoNode
import dalvivan.me.lightbookkeeping.CalendarUtils
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.RecordQuery
import dalvivan.me.lightbookkeeping.formatMoney

/**
 * One asset account (not a credit one, which CreditDetailActivity shows): its name, balance and
 * remark, this year's months with the money that flowed in and out, and under a tapped month the
 * asset's records of that month. Opened with the asset as the parcelable extra "KEY_ASSET"; the
 * menu of AssetBaseActivity edits (and hides, on the edit page), moves and deletes it.
 */
@Route(path = "/bkp/ADAct")
class AssetDetailActivity : AssetBaseActivity() {

    /**
     * Holds AssetDateSummary and AssetRecordInfoNode objects side by side; the record nodes of an
     * opened month sit directly after its summary.
     */
    private val rows = ArrayList<Any>()
    private val adapter = RowAdapter()

    private val selfPageVB: AssetDetailActivityBinding
        get() = binding as AssetDetailActivityBinding

    override fun createBinding(): ViewBinding =
        AssetDetailActivityBinding.inflate(layoutInflater, getTitleRootView(), true)

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        // With no asset extra the page finishes here, and initView then returns at once because
        // isFinishing is true, so no view is set up from a missing asset.
        if (intent.getParcelableExtra<Asset>("KEY_ASSET") == null) finish()
    }

    override fun initView() {
        if (isFinishing) return
        viewModel.asset = asset
        super.initView()
        onAssetRefreshed(asset)
        selfPageVB.rvAssetRecords.layoutManager = LinearLayoutManager(this)
        selfPageVB.rvAssetRecords.adapter = adapter
        selfPageVB.btnAddNewRecord.setOnClickListener { navigateToNewRecord() }
        viewModel.dateSummaries.observe(this) { summaries ->
            rows.clear()
            // The newest month first; months without any flow are left out.
            summaries.filter { AssetDateSummaryKt.hasFlow(it) }
                .sortedWith(compareByDescending<AssetDateSummary> { it.yearPeriod }.thenByDescending { it.monthPeriod })
                .let(rows::addAll)
            // A rebuilt list has no month opened, so the old position, which could now point at a
            // different month, is dropped.
            selectedIndex = -1
            adapter.notifyDataSetChanged()
        }
        viewModel.selectedYear.value = CalendarUtils.year()
    }

    override fun onAssetRefreshed(asset: Asset) {
        this.asset = asset
        setActivityTitle(asset.name)
        selfPageVB.tvAssetName.text = asset.name
        selfPageVB.tvAssetBalance.text = asset.balance.formatMoney(false)
        selfPageVB.tvAssetRemark.text = asset.remark
    }

    /** The tapped month's records go right under its row, in place of what it showed before. */
    override fun showTreeItems(items: List<AssetRecordInfoNode>) {
        // Scans past the record rows that follow the month. With rows [S0, S1, N, N, S2] and
        // selectedIndex 1, end stops at 4, so rows 2 and 3 are removed and the new items go in at
        // index 2.
        val month = selectedIndex
        var end = month + 1
        while (end < rows.size && rows[end] is AssetRecordInfoNode) end++
        rows.subList(month + 1, end).clear()
        rows.addAll(month + 1, items)
        adapter.notifyDataSetChanged()
    }

    private fun openMonth(position: Int) {
        val summary = rows[position] as AssetDateSummary
        // Stored before the query is submitted because showTreeItems reads selectedIndex to know
        // where the month's records go.
        selectedIndex = position
        submitQuery(RecordQuery(summary.yearPeriod, summary.monthPeriod))
    }

    private inner class RowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = TextView(parent.context)
            // 12dp in pixels: at a density of 2.0 this is 24 px on each side.
            val padding = (12 * resources.displayMetrics.density).toInt()
            view.setPadding(padding, padding, padding, padding)
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = holder.itemView as TextView
            when (val row = rows[position]) {
                is AssetDateSummary -> {
                    view.text = getString(R.string.asset_detail_month_flow, row.yearPeriod, row.monthPeriod,
                        row.inFlow.formatMoney(true), row.outFlow.formatMoney(true))
                    // bindingAdapterPosition is read at click time, so the month is found at its
                    // current index even after records inserted above it have shifted it.
                    view.setOnClickListener { openMonth(holder.bindingAdapterPosition) }
                }
                is AssetRecordInfoNode -> {
                    val record = row.recordUnderAsset.record
                    // Blank parts are dropped before joining, so a record with no category and an
                    // empty remark shows only its money.
                    view.text = listOf(row.recordUnderAsset.category?.name, record.remark, record.money.formatMoney(true))
                        .filter { !it.isNullOrBlank() }.joinToString("　")
                    // Views are reused across both row kinds, so a record row clears the month
                    // click that a recycled view may still carry.
                    view.setOnClickListener(null)
                }
            }
        }
    }
}
