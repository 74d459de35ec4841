/*
 * Shows the period records for one state and keeps them normalized. newInstance stores the state
 * as an argument, and initView uses it to pick one repository LiveData. Each emission reaches
 * PeriodListObserver: the first one builds the adapter, later ones diff into it, and every
 * emission then sends records whose dates formatPeriodRecordDate changes to the view model.
 * onViewReady routes the view model's loading, delete-result and error LiveData to the fragment's
 * feedback calls. The FAB is shown only for state 0 and opens the editor for a new record.
 */
package dalvivan.me.lightbookkeeping

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import dalvivan.me.base.database.entities.PeriodRecord
import dalvivan.me.base.database.forlist.PeriodRecordWithProperty
import dalvivan.me.bookkeeping.ui.period.PeriodAddActivity
import org.koin.android.ext.android.inject
import org.koin.core.module.Module

class PeriodListFragment : BaseBindingFragment<ViewBinding>() {

    /**
     * Stays null until the first emission; the observer uses that null to choose between building
     * the adapter and diffing into it.
     */
    private var adapter: PeriodRecordAdapter? = null
    private val items: List<Module> = listOf(PeriodModules.DEFAULT)

    /**
     * Renames the JVM getter, because the property's default getter, getViewModel(), would clash
     * with the fun getViewModel() declared below.
     */
    @get:JvmName("viewModelValue")
    val viewModel: PeriodRecordViewModel by inject()

    override val modules: List<Module> get() = items

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // The later casts of _binding to CommonRecyclerViewWithFabBinding depend on this concrete
        // type.
        return CommonRecyclerViewWithFabBinding.inflate(inflater, container, false)
    }

    companion object {
        @JvmStatic
        fun newInstance(periodState: Int): PeriodListFragment {
            val args = Bundle()
            args.putInt("KEY_PERIOD_STATE", periodState)
            val fragment = PeriodListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Without arguments the page shows a load error and returns, so nothing is observed and
        // the FAB gets no click handler.
        val args = arguments ?: run {
            showError(getString(R.string.error_page_load))
            return
        }
        // Requires an Int under this key, as newInstance stores; a missing key casts null and
        // throws.
        val periodState: Int = args.get("KEY_PERIOD_STATE") as Int
        val repository = getViewModel().repository
        // State 0 observes current records and 1 ended ones; any other value, such as 2 or -1,
        // observes the remaining records.
        when (periodState) {
            0 -> repository.getCurrentPeriodRecords()
            1 -> repository.getEndedPeriodRecords()
            else -> repository.getOtherPeriodRecords()
        }.observe(this, PeriodListObserver())

        // The FAB's visibility follows periodState == 0, and its click opens the editor with null,
        // meaning a new record.
        val fab = (_binding!! as CommonRecyclerViewWithFabBinding).fabCommon
        fab.visible(periodState == 0)
        (_binding!! as CommonRecyclerViewWithFabBinding).fabCommon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openPeriodEditor(null)
            }
        })
    }

    inner class PeriodListObserver<T> : Observer<T> {
        fun getFragment(): PeriodListFragment = this@PeriodListFragment

        /**
         * The emission is cast unchecked, so each source must emit a List of
         * PeriodRecordWithProperty.
         */
        override fun onChanged(value: T) {
            @Suppress("UNCHECKED_CAST")
            val eventPairs: List<PeriodRecordWithProperty> = value as List<PeriodRecordWithProperty>
            logDebugWithDefaultTag(msg = "All-Period-Events：$eventPairs")
            val currentAdapter = adapter
            if (currentAdapter == null) {
                // The adapter gets its own mutable copy, so the repository's list is never changed
                // through the adapter.
                val itemList = eventPairs.toMutableList()
                val newAdapter = PeriodRecordAdapter(itemList)
                val emptyView = createPlaceholderView(requireContext())
                val recyclerView = (_binding!! as CommonRecyclerViewWithFabBinding).recyclerViewCommonWithFab
                newAdapter.attachAnimationAdapter(
                    emptyView = emptyView,
                    recyclerView = recyclerView)
                newAdapter.setDiffCallback(PeriodRecordDiffCallback())
                // Here this is the observer, not the fragment.
                newAdapter.setOnItemClickListener(PeriodRecordItemClickListener(newAdapter, this))
                adapter = newAdapter
            } else {
                currentAdapter.setDiffNewData(eventPairs.toMutableList())
            }
            // Runs after the list is shown, on every emission, including the first.
            updatePeriodRecords(eventPairs)
        }
    }

    /** 把需要更新的周期记录交给 ViewModel 保存 */
    private fun updatePeriodRecords(eventList: List<PeriodRecordWithProperty>) {
        // Keeps only records where formatPeriodRecordDate returns non-null; for example, 3 records
        // with one null result yield 2 to save.
        val normalizeNotEmpty: List<PeriodRecord> = ArrayList<PeriodRecord>().apply {
            eventList.forEach {
                val normalizedEvent = PeriodManager.formatPeriodRecordDate(it.periodRecord)
                if(normalizedEvent != null) {
                    add(normalizedEvent)
                }
            }
        }
        // When nothing needs normalizing, no update request is made.
        if (normalizeNotEmpty.isNotEmpty())
        {
            val viewModel = getViewModel()
            // UpdatePeriodsCoroutine is built inside a suspend lambda, so it runs only when
            // viewModel.update invokes that lambda.
            val updatePeriodRequest: suspend () -> Unit = { UpdatePeriodsCoroutine(viewModel, normalizeNotEmpty) }
            viewModel.update(updatePeriodRequest)
        }
    }

    override fun onViewReady() {
        getViewModel().loading.observe(this) {
            showLoading(it, -1)
        }
        // A failure message is placed into the formatted delete_failed text.
        getViewModel().deleteResult.observe(this) { result ->
            if (result.success) {
                showSuccess(getString(R.string.delete_success))
            } else {
                showError(getString(R.string.delete_failed_with_message, result.message))
            }
        }
        getViewModel().errorMessage.observe(this) { message ->
            showError(message)
        }
    }

    /**
     * 打开周期记录编辑页,periodRecord 为空时新建
     */
    fun openPeriodEditor(periodRecord: PeriodRecord?) {
        // A null record opens the editor without extras; otherwise the record travels under
        // KEY_PERIOD.
        if(periodRecord == null) {
            startActivity(Intent(mContext, PeriodAddActivity::class.java))
        } else {
            val pairs = arrayOf<Pair<String, Any?>>(Pair("KEY_PERIOD", periodRecord))
            val intent = Intent(mContext, PeriodAddActivity::class.java)
            for (pair in pairs) {
                // putExtra overloads are chosen at compile time, so this when picks one by runtime
                // type; a value matching no branch, including null, is left out of the intent.
                when (val second = pair.second) {
                    is Int -> intent.putExtra(pair.first, second)
                    is String -> intent.putExtra(pair.first, second)
                    is Double -> intent.putExtra(pair.first, second)
                    is Float -> intent.putExtra(pair.first, second)
                    is Long -> intent.putExtra(pair.first, second)
                    is Char -> intent.putExtra(pair.first, second)
                    is Boolean -> intent.putExtra(pair.first, second)
                    is Parcelable -> {
                        val bundle = Bundle()
                        bundle.putParcelable(pair.first, second)
                        intent.putExtras(bundle)
                    }
                    is ArrayList<*> -> {
                        val bundle = Bundle()
                        @Suppress("UNCHECKED_CAST")
                        bundle.putParcelableArrayList(pair.first, second as ArrayList<out Parcelable>)
                        intent.putExtras(bundle)
                    }
                }
            }
            startActivity(intent)
        }
    }

    /**
     * Other classes reach the view model through this function, because the property's own getter
     * carries a different JVM name.
     */
    fun getViewModel() : PeriodRecordViewModel = viewModel

    /** The context the row menu's dialogs open in. */
    fun dialogContext(): Context = mContext

    /** Deletes periodRecord; the outcome reaches deleteResult, a failure errorMessage. */
    fun deletePeriodRecord(periodRecord: PeriodRecord) {
        val viewModel = getViewModel()
        viewModel.go({ DeletePeriodRecordContinuation(viewModel, periodRecord).run() }, { PeriodRecordDeleteErrorCoroutine(viewModel).handleError(it) }, true)
    }
}
