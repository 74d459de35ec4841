package dalvivan.me.settings.ui.invite

import android.os.Bundle
import dalvivan.me.base.view.lm.WrapContentLinearLayoutManager
import dalvivan.me.lightbookkeeping.ActionCallback
import dalvivan.me.lightbookkeeping.BaseActivity
import dalvivan.me.lightbookkeeping.ChildClickHandler
import dalvivan.me.lightbookkeeping.DescClickListener
import dalvivan.me.lightbookkeeping.EmptyBlock
import dalvivan.me.lightbookkeeping.InviteViewModel
import dalvivan.me.lightbookkeeping.KoinHolder
import dalvivan.me.lightbookkeeping.LayoutIds
import dalvivan.me.lightbookkeeping.ListFactory
import dalvivan.me.lightbookkeeping.ListItem
import dalvivan.me.lightbookkeeping.ListKind
import dalvivan.me.lightbookkeeping.LoadRecordsBlock
import dalvivan.me.lightbookkeeping.RecordAdapter
import dalvivan.me.lightbookkeeping.RecordItemClickListener
import dalvivan.me.lightbookkeeping.RecordsCallback
import dalvivan.me.lightbookkeeping.StatStoryBinding
import dalvivan.me.lightbookkeeping.StringRes3
import dalvivan.me.lightbookkeeping.StringUtils3
import dalvivan.me.lightbookkeeping.ToastUtils
import dalvivan.me.lightbookkeeping.ViewIdRes
import dalvivan.me.lightbookkeeping.ViewUtils
import dalvivan.me.lightbookkeeping.requestLiveData

class InviteRecordActivity : BaseActivity<StatStoryBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val items: List<ListItem> = ListFactory.createEmpty(ListKind.DEFAULT)
    /**
     * Resolved from Koin on first access, so observeData and loadRecords share one InviteViewModel
     * instance.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { KoinHolder.getKoin(this).get<InviteViewModel>() }
    /**
     * The adapter starts with an empty list. Taps on chipInviteStatus go to the child-click
     * handler, not the whole-item click listener.
     */
    private val adapter: RecordAdapter = RecordAdapter(ArrayList(), LayoutIds.invite_record_list_item, 1).apply {
        addChildClickViewIds(ViewIdRes.chipInviteStatus)
        setOnItemClickListener(RecordItemClickListener(this, 2))
        setOnItemChildClickListener(ChildClickHandler(this, 3))
    }

    override fun observeData() {
        viewModel.records.observe(this, ActionCallback(this, 24))
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        setupActionBar(StringRes3.invite_record)
    }

    override fun initView() {
        val inviteCode = intent.getStringExtra("KEY_INVITE_CODE")
        // A null or blank code ends the screen before the list is set up or loaded, so everything
        // below can treat inviteCode as a non-blank String.
        if (inviteCode == null || StringUtils3.isBlank(inviteCode)) {
            ToastUtils.show(this, getString(StringRes3.invite_code_not_exist))
            finish()
            return
        }

        // With no item animator, list updates are applied without change animations.
        binding.recyclerView.itemAnimator = null

        // 设置UI
        binding.recyclerView.layoutManager = WrapContentLinearLayoutManager(this)
        ViewUtils.setupRecyclerView(adapter, null, null, null, binding.recyclerView)
        binding.inviteItem.onItemRightClickListener = DescClickListener(this, inviteCode, 1)

        loadRecords(inviteCode)
    }

    override fun getItems(): List<ListItem> {
        return items
    }

    fun loadRecords(inviteCode : String) {
        // Each call attaches a new observer to a fresh LiveData. It is tied to this activity's
        // lifecycle, so delivery stops once the activity is destroyed.
        val value = viewModel
        value.requestLiveData(LoadRecordsBlock(value, inviteCode, null), EmptyBlock(null))
            .observe(this, RecordsCallback(this, 26))
    }

    override fun inflateBinding(): StatStoryBinding {
        return StatStoryBinding.inflate(layoutInflater, contentContainer(), true)
    }
}
