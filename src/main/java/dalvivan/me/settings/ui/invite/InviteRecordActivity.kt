/*
 * Shows the records for an invite code taken from the launching intent, and closes at once with a
 * toast when that code is missing or blank. initView prepares the RecyclerView and starts the
 * first load. onDataReady reloads each time the view model's records LiveData emits, passing the
 * emitted value to loadRecords as the code. Each load sends its result to a RecordsCallback bound
 * to this activity.
 */
package dalvivan.me.settings.ui.invite

import android.os.Bundle
import dalvivan.me.base.view.lm.WrapContentLinearLayoutManager
import dalvivan.me.lightbookkeeping.BaseActivity
import dalvivan.me.lightbookkeeping.EmptyBlock
import dalvivan.me.lightbookkeeping.InviteViewModel
import dalvivan.me.lightbookkeeping.LayoutIds
import dalvivan.me.lightbookkeeping.LoadRecordsBlock
import dalvivan.me.lightbookkeeping.RecordAdapter
import dalvivan.me.lightbookkeeping.RecordsCallback
import dalvivan.me.lightbookkeeping.StatStoryBinding
import dalvivan.me.lightbookkeeping.StringRes3
import dalvivan.me.lightbookkeeping.StringUtils3
import dalvivan.me.lightbookkeeping.ToastUtils
import dalvivan.me.lightbookkeeping.ViewIdRes
import dalvivan.me.lightbookkeeping.attachAnimationAdapter
import dalvivan.me.lightbookkeeping.requestLiveData
import org.koin.android.ext.android.getKoin
import org.koin.core.module.Module

class InviteRecordActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override val items: List<Module> = emptyList()
    /**
     * Resolved from Koin on first access and then reused, so loadRecords and onDataReady share one
     * InviteViewModel instance.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<InviteViewModel>() }
    /**
     * The adapter starts with an empty list. Taps on chipInviteStatus are child clicks; no
     * handler is set for them or for the row.
     */
    val adapter: RecordAdapter = RecordAdapter(ArrayList(), LayoutIds.invite_record_list_item).apply {
        addChildClickViewIds(ViewIdRes.chipInviteStatus)
    }

    override fun onDataReady() {
        viewModel.records.observe(this) { loadRecords(it) }
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        setToolbarTitle(StringRes3.invite_record)
    }

    override fun initView() {
        val inviteCode = intent.getStringExtra("KEY_INVITE_CODE")
        // A missing extra and a blank string both end the screen here. The early return keeps the
        // RecyclerView setup and the load from running on a finishing activity.
        if (inviteCode == null || StringUtils3.isBlank(inviteCode)) {
            ToastUtils.show(this, getString(StringRes3.invite_code_not_exist))
            finish()
            return
        }

        (binding as StatStoryBinding).recyclerView.itemAnimator = null

        // 设置UI
        (binding as StatStoryBinding).recyclerView.layoutManager = WrapContentLinearLayoutManager(this)
        adapter.attachAnimationAdapter(recyclerView = (binding as StatStoryBinding).recyclerView)

        loadRecords(inviteCode)
    }

    /**
     * Every call requests a new LiveData and adds another observer tied to this activity's
     * lifecycle, so the results of several calls all reach RecordsCallback.
     */
    fun loadRecords(inviteCode : String) {
        val value = viewModel
        value.requestLiveData(LoadRecordsBlock(value, inviteCode), EmptyBlock())
            .observe(this, RecordsCallback(this))
    }

    override fun createBinding(): StatStoryBinding {
        return StatStoryBinding.inflate(layoutInflater, contentContainer(), true)
    }
}
