/*
 * Shows the money-save plans of one status, given by the KEY_PLAN_STATUS argument, and keeps their
 * order and progress current. initView builds the list once and observes the plans. Each emission
 * replaces the adapter, and both progress updates and saving a reorder read it through
 * pendingSelection. A reorder only raises pendingSave; saveIfPending writes it out before a
 * refresh, before opening a plan and on back. Only status 0 shows the add button and creates its
 * adapter with the second argument true.
 */
package dalvivan.me.lightbookkeeping

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import dalvivan.me.base.view.lm.WrapContentLinearLayoutManager
import org.koin.android.ext.android.inject
import org.koin.core.module.Module
import dalvivan.me.bookkeeping.ui.tinyfunc.moneysave.MoneySaveAddEditActivity as EditMoneySavePlanActivity
import dalvivan.me.bookkeeping.ui.tinyfunc.moneysave.MoneySaveDetailActivity

class PlanListFragment : BaseBindingFragment<ActivityTagManageBinding>() {

    private var emptyTextView: TextView? = null
    /**
     * Holds the latest adapter set on the list. It is null until the first plans emission, and
     * until then progress updates and saving are skipped.
     */
    private var pendingSelection: PlanInfoAdapter? = null
    private var pendingSave: Boolean = false
    private var progressData: LiveData<*>? = null
    override val modules: MutableList<Module> = mutableListOf(PlanListModule)

    private val viewModel: MoneySavePlanViewModel by inject()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ActivityTagManageBinding {
        return ActivityTagManageBinding.inflate(inflater, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        val arguments = arguments
        // Without arguments the status is unknown, so the page stops after the toast and nothing
        // is observed or loaded.
        if (arguments == null) {
            showShortToast(getString(R.string.error_page_load))
            return
        }

        binding.content.apply {

            recyclerView.setPadding(0, 0, 0, dpToPx(baseActivity, 38))
            recyclerView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            val layoutManager = WrapContentLinearLayoutManager(baseActivity)
            recyclerView.layoutManager = layoutManager

            swipeRefresh.setOnRefreshListener { loadProgress() }

            val status = arguments.getInt(KEY_PLAN_STATUS)
            binding.addButton.setVisible(status == 0)
            binding.addButton.setText(R.string.money_save_plan_add)
            binding.addButton.setOnClickListener {
                startActivity(Intent(baseActivity, EditMoneySavePlanActivity::class.java))
            }

            // Each emission builds a fresh adapter, so its callbacks are wired again here, and
            // scrolling to 0 puts the new list at its top.
            viewModel.observePlans(status).observe(this@PlanListFragment) { plans ->
                val adapter = PlanInfoAdapter(plans, status == 0)
                adapter.onOrderChanged = { pendingSave = true }
                // A row opens its plan's detail, as the plan item click (ActionCallback kind 2) does.
                adapter.onItemClick = { i ->
                    saveIfPending()
                    startActivity(Intent(baseActivity, MoneySaveDetailActivity::class.java).putExtra("KEY_PLAN_ID", adapter.selected[i].moneySavePlan.id))
                }
                pendingSelection = adapter
                binding.content.recyclerView.adapter = adapter
                layoutManager.scrollToPosition(0)

                if (plans.isNullOrEmpty()) {
                    // The empty hint is added to buttonsLayout at most once and is removed as soon
                    // as a non-empty list arrives.
                    if (emptyTextView == null) {
                        val emptyView = TextView(baseActivity)
                        emptyView.setText(R.string.text_plan_empty)
                        binding.buttonsLayout.addView(emptyView)
                        emptyTextView = emptyView
                    }
                } else {
                    emptyTextView?.let { binding.buttonsLayout.removeView(it) }
                    emptyTextView = null
                }
            }

        }

        loadProgress()
    }

    /**
     * Saving before finishing keeps a reorder made just before leaving; returning true reports the
     * back press as handled here.
     */
    override val isBackEnabled: Boolean get() {
        saveIfPending()
        activity?.finish()
        return true
    }

    // Persists a pending reorder, then reloads the plans' progress
    private fun loadProgress() {
        saveIfPending()
        // Dropping the previous LiveData's observers keeps each refresh from adding another
        // observer that would push progress twice.
        progressData?.removeObservers(this)
        val records = viewModel.getRecords()
        progressData = records
        records.observe(this) { progress ->
            pendingSelection?.updateProgress(progress)
        }
    }

    private fun saveIfPending() {
        if (pendingSave) {
            // A list of zero or one plan has no order to save, and the flag is cleared either way.
            pendingSelection?.selected?.takeIf { it.size > 1 }
                ?.let { plans ->
                    viewModel.sortPlans(plans)
                }
        }
        pendingSave = false
    }

    companion object {
        const val KEY_PLAN_STATUS = "KEY_PLAN_STATUS"
    }

}
