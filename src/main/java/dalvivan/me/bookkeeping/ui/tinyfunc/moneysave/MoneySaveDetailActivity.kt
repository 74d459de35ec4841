/*
 * Shows one money-saving plan's detail page and builds the bottom-sheet dialog for adding or
 * modifying a saving record in that plan. The activity inflates its layout by hand and looks up
 * each required view by ID. If a view is missing it throws, naming that view's resource.
 * loadPlanData reads the plan id from the intent, prepares the recycler view and observes the plan
 * from the repository's DAO, with PlanInfoCallback receiving each result. showRecordDialog needs
 * moneySavePlanInfo to be assigned first. It keeps the chosen book, source asset, target asset and
 * date in shared Ref holders, so a value picked in one click listener is the value the save
 * listener reads.
 */
package dalvivan.me.bookkeeping.ui.tinyfunc.moneysave

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import java.util.Date
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.forlist.MoneySavePlanInfo
import dalvivan.me.base.database.forlist.MoneySavePlanRecordInfo
import dalvivan.me.base.view.listitem.CompositeItem
import dalvivan.me.base.view.listitem.CompositeItemGroupContainer
import dalvivan.me.base.view.lm.WrapContentLinearLayoutManager
import dalvivan.me.lightbookkeeping.BaseActivity5
import dalvivan.me.lightbookkeeping.BookDefaults
import dalvivan.me.lightbookkeeping.BookPickListener
import dalvivan.me.lightbookkeeping.CancelSaveClickListener
import dalvivan.me.lightbookkeeping.CommonRecyclerViewLayoutBinding
import dalvivan.me.lightbookkeeping.DateFormatter
import dalvivan.me.lightbookkeeping.DatePickListener
import dalvivan.me.lightbookkeeping.DefaultPageBehavior
import dalvivan.me.lightbookkeeping.DialogLifecycleBinder
import dalvivan.me.lightbookkeeping.DimensionUtils
import dalvivan.me.lightbookkeeping.FromAssetPickListener
import dalvivan.me.lightbookkeeping.IPlanRepository
import dalvivan.me.lightbookkeeping.ItemBookClickListener
import dalvivan.me.lightbookkeeping.KoinHolder
import dalvivan.me.lightbookkeeping.LiveDataLauncher
import dalvivan.me.lightbookkeeping.MenuActionListener
import dalvivan.me.lightbookkeeping.MoneyFormatter
import dalvivan.me.lightbookkeeping.MoneySaveDetailBinding
import dalvivan.me.lightbookkeeping.MoneySavePlanRecordAddEditActivityBinding
import dalvivan.me.lightbookkeeping.MoneySavePlanViewModel
import kotlin.jvm.internal.Ref.LongRef
import kotlin.jvm.internal.Ref.ObjectRef
import org.koin.core.module.Module
import dalvivan.me.lightbookkeeping.PlanInfoAdapter
import dalvivan.me.lightbookkeeping.PlanInfoCallback
import dalvivan.me.lightbookkeeping.PlanQueryParams
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.RecordMoneyClickListener
import dalvivan.me.lightbookkeeping.RecordMoneyTotalClickListener
import dalvivan.me.lightbookkeeping.PlanRemarkClickListener
import dalvivan.me.lightbookkeeping.SavePlanErrorHandler
import dalvivan.me.lightbookkeeping.SavePlanResultCallback
import dalvivan.me.lightbookkeeping.SavePlanTask
import dalvivan.me.lightbookkeeping.SaveRecordClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import dalvivan.me.lightbookkeeping.assetConfig
import dalvivan.me.lightbookkeeping.date
import dalvivan.me.lightbookkeeping.hostContext
import dalvivan.me.lightbookkeeping.incremental
import dalvivan.me.lightbookkeeping.isAutoPlan
import dalvivan.me.lightbookkeeping.money
import dalvivan.me.lightbookkeeping.setCustomView
import dalvivan.me.lightbookkeeping.setTitleRes
import dalvivan.me.lightbookkeeping.type
import dalvivan.me.lightbookkeeping.ToAssetPickListener
import dalvivan.me.lightbookkeeping.ToastUtils
import dalvivan.me.lightbookkeeping.ViewFinder
import dalvivan.me.lightbookkeeping.ViewUtils
import dalvivan.me.lightbookkeeping.ViewVisibility

class MoneySaveDetailActivity : BaseActivity5<MoneySaveDetailBinding>() {

    companion object {
        const val DEFAULT_ZERO = 0

        /**
         * Starts SavePlanTask for the current plan through LiveDataLauncher, with
         * SavePlanErrorHandler attached, and observes the resulting LiveData with the activity as
         * lifecycle owner, so SavePlanResultCallback stops receiving results once the activity is
         * destroyed. It reads the lateinit moneySavePlanInfo without a check, so calling it before
         * that property is assigned throws UninitializedPropertyAccessException.
         */
        @JvmStatic
        fun observeSavePlan(activity: MoneySaveDetailActivity) {
            val viewModel = activity.viewModel
            val moneySavePlan = activity.moneySavePlanInfo.moneySavePlan
            val data = LiveDataLauncher.launch(
                viewModel,
                SavePlanTask(moneySavePlan, viewModel, null),
                SavePlanErrorHandler(null),
                8
            )
            data.observe(activity, Observer(SavePlanResultCallback(activity, 25)))
        }
    }

    @JvmField
    var planRepository: IPlanRepository? = null
    /**
     * showRecordDialog checks isInitialized before using this, but observeSavePlan does not.
     */
    lateinit var moneySavePlanInfo: MoneySavePlanInfo
    lateinit var layoutManager: WrapContentLinearLayoutManager
    override val items: List<Module> = listOf(DefaultPageBehavior)
    /**
     * Resolved from the Koin scope tied to this activity on first access. SYNCHRONIZED mode means
     * only one instance is created even if several threads touch it at once.
     */
    val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinHolder.getScope(this).get(MoneySavePlanViewModel::class, null, null) as MoneySavePlanViewModel
    }
    var firstLoad = true

    /**
     * The layout is inflated with attachToRoot false and then added to contentParent explicitly.
     * missingId always holds the ID currently being looked up, so the exception names the first
     * absent view. For example, if btnAddSavingRecord is found but layoutRecyclerView is not, the
     * message names layoutRecyclerView. The root is cast to LinearLayout, so a layout with any
     * other root type fails with ClassCastException.
     */
    override fun createViewBinding(): MoneySaveDetailBinding {
        val parent = contentParent
        val view = layoutInflater.inflate(R.layout.money_save_plan_detail_activity, parent, false)
        parent.addView(view)
        var missingId = R.id.btnAddSavingRecord
        // The bind label lets each failed lookup leave the block with null instead of returning
        // from the whole method.
        val viewBinding = run bind@{
            val btnAddSavingRecord = ViewFinder.findChildViewById(view, missingId) as MaterialButton?
                ?: return@bind null
            missingId = R.id.layoutRecyclerView
            val layoutRecyclerView = ViewFinder.findChildViewById<View>(view, missingId) ?: return@bind null
            MoneySaveDetailBinding(
                view as LinearLayout,
                btnAddSavingRecord,
                CommonRecyclerViewLayoutBinding.bind(layoutRecyclerView)
            )
        }
        return viewBinding
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun setUpContent(savedInstanceState: Bundle?) {
        setToolbarTitle(R.string.money_save_plan_title)
        // The !! throws if binding is still null here. The same page padding is applied to all
        // four sides.
        val commonRecyclerViewLayout = binding!!.layoutRecyclerView.commonRecyclerViewLayout
        val padding = DimensionUtils.getPixelSize(this, R.dimen.yi_yu_global_page_padding)
        commonRecyclerViewLayout.setPadding(padding, padding, padding, padding)
    }

    override fun loadPlanData() {
        // -1 is the fallback when the extra is absent. In that case only a toast is shown: no
        // layout manager, observer or title menu action is set up.
        val planId = intent.getLongExtra("KEY_PLAN_ID", -1L)
        if (planId == -1L) {
            ToastUtils.show(this, getString(R.string.error_data_load))
            return
        }
        val manager = WrapContentLinearLayoutManager(this)
        binding!!.layoutRecyclerView.recyclerView.layoutManager = manager
        // A null item animator turns off change and move animations when the observed data
        // refreshes the list.
        binding!!.layoutRecyclerView.recyclerView.itemAnimator = null
        layoutManager = manager

        val data = viewModel.planRepository.planDao().getPlanById(planId, PlanQueryParams.current())
        // The observer is bound to this activity's lifecycle, so plan updates stop after it is
        // destroyed.
        data.observe(this, Observer(PlanInfoCallback(this, 1)))
        addTitleAction(R.drawable.menu_vertical_dot, MenuActionListener(this, 28))
    }

    /**
     * Inflates a separate pure-recycler layout, using the page's recycler view only as the parent
     * argument. It shows a one-item list holding the given plan and returns the inflated root for
     * the caller to place.
     */
    fun createRecyclerView(planInfo: MoneySavePlanInfo): View {
        val parent = ViewUtils.inflate(
            binding!!.layoutRecyclerView.recyclerView,
            R.layout.common_recyclerview_pure_layout
        )
        val recyclerViewPure = parent.findViewById<View>(R.id.recyclerViewPure) as RecyclerView
        recyclerViewPure.layoutManager = WrapContentLinearLayoutManager(this)
        recyclerViewPure.adapter = PlanInfoAdapter(mutableListOf(planInfo))
        return parent
    }

    fun showRecordDialog(
        planInfo: MoneySavePlanInfo,
        moneySavePlanRecordInfo: MoneySavePlanRecordInfo
    ) {
        // Returns silently if the plan has not been loaded yet, because the checks below read
        // moneySavePlanInfo.moneySavePlan.
        if (!this::moneySavePlanInfo.isInitialized) {
            return
        }

        // Inflated with a null parent because the view becomes the dialog's content, not part of
        // the activity layout.
        val recordView = layoutInflater.inflate(
            R.layout.money_save_plan_record_add_edit_activity, null, false
        )
        // Same missingId pattern as createViewBinding. The order of lookups decides which ID the
        // exception reports.
        var missingId = R.id.btnSave
        val recordBinding = run bind@{
            val btnSave = ViewFinder.findChildViewById(recordView, missingId) as MaterialButton?
                ?: return@bind null
            missingId = R.id.itemBook
            val itemBook = ViewFinder.findChildViewById(recordView, missingId) as CompositeItem?
                ?: return@bind null
            missingId = R.id.itemFromAsset
            val itemFromAsset = ViewFinder.findChildViewById(recordView, missingId) as CompositeItem?
                ?: return@bind null
            missingId = R.id.itemGroupAsset
            val itemGroupAsset = ViewFinder.findChildViewById(recordView, missingId) as CompositeItemGroupContainer?
                ?: return@bind null
            missingId = R.id.itemGroupRecordInfo
            val itemGroupRecordInfo =
                ViewFinder.findChildViewById(recordView, missingId) as CompositeItemGroupContainer?
                    ?: return@bind null
            missingId = R.id.itemPlanBook
            val itemPlanBook = ViewFinder.findChildViewById(recordView, missingId) as CompositeItem?
                ?: return@bind null
            missingId = R.id.itemRecordMoney
            val itemRecordMoney = ViewFinder.findChildViewById(recordView, missingId) as CompositeItem?
                ?: return@bind null
            missingId = R.id.itemRecordMoneyTotal
            val itemRecordMoneyTotal = ViewFinder.findChildViewById(recordView, missingId) as CompositeItem?
                ?: return@bind null
            missingId = R.id.itemRemark
            val itemRemark = ViewFinder.findChildViewById(recordView, missingId) as CompositeItem?
                ?: return@bind null
            missingId = R.id.itemToAsset
            val itemToAsset = ViewFinder.findChildViewById(recordView, missingId) as CompositeItem?
                ?: return@bind null
            missingId = R.id.itemTransferDate
            val itemTransferDate = ViewFinder.findChildViewById(recordView, missingId) as CompositeItem?
                ?: return@bind null
            missingId = R.id.tvCancelSave
            val tvCancelSave = ViewFinder.findChildViewById(recordView, missingId) as TextView?
                ?: return@bind null
            missingId = R.id.tvPlanRecordDateTip
            val tvPlanRecordDateTip = ViewFinder.findChildViewById(recordView, missingId) as TextView?
                ?: return@bind null
            MoneySavePlanRecordAddEditActivityBinding(
                recordView as LinearLayout, btnSave, itemBook, itemFromAsset, itemGroupAsset,
                itemGroupRecordInfo, itemPlanBook, itemRecordMoney, itemRecordMoneyTotal, itemRemark,
                itemToAsset, itemTransferDate, tvCancelSave, tvPlanRecordDateTip
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + recordView.resources.getResourceName(missingId)
        )

        // An incremental record gets the modify title; any other record gets the add title.
        val dialog = BottomSheetDialog(this).apply {
            if (moneySavePlanRecordInfo.moneySavePlanRecord.incremental) {
                setTitleRes(R.string.money_save_plan_record_modify)
            } else {
                setTitleRes(R.string.money_save_plan_record_add)
            }
            setCustomView(recordBinding.root)
        }

        // The Ref holders are passed by reference to the pick listeners and to the save listener.
        // When a picker replaces element, the save click sees the new value without re-reading the
        // views. The book starts from the plan, and the assets start from the record.
        val toBook = ObjectRef<AccountBook?>()
        toBook.element = planInfo.getBook()
        val fromAsset = ObjectRef<Asset?>()
        fromAsset.element = moneySavePlanRecordInfo.getFromAsset()
        val toAsset = ObjectRef<Asset?>()
        toAsset.element = moneySavePlanRecordInfo.getToAsset()

        recordBinding.run {
            // The asset group appears only for non-incremental records, and only when assets are
            // enabled in assetConfig.
            ViewVisibility.setVisible(
                itemGroupAsset,
                !moneySavePlanRecordInfo.moneySavePlanRecord.incremental && assetConfig.isAssetEnable()
            )
            // A missing book falls back to the default book name, and missing assets show an empty
            // description.
            itemPlanBook.setDescription(toBook.element?.name ?: BookDefaults.DEFAULT_BOOK_NAME)
            itemFromAsset.setDescription(fromAsset.element?.name ?: "")
            itemToAsset.setDescription(toAsset.element?.name ?: "")

            itemPlanBook.setOnClickListener(BookPickListener(2, this@MoneySaveDetailActivity, toBook, this))
            // Each asset picker receives both asset holders and the book holder, so a pick can
            // take the other side and the book into account.
            itemFromAsset.setOnClickListener(
                FromAssetPickListener(this@MoneySaveDetailActivity, toBook, fromAsset, toAsset, this, 0)
            )
            itemToAsset.setOnClickListener(
                ToAssetPickListener(this@MoneySaveDetailActivity, toBook, toAsset, fromAsset, this)
            )
            itemBook.setOnClickListener(ItemBookClickListener(2))
            itemRecordMoney.setOnClickListener(RecordMoneyClickListener(this@MoneySaveDetailActivity, this, 2))

            // The money row is shown only for a non-incremental record in a type 3 plan. The
            // visibility check further down depends on this result.
            ViewVisibility.setVisible(
                itemRecordMoney,
                !moneySavePlanRecordInfo.moneySavePlanRecord.incremental &&
                    moneySavePlanInfo.moneySavePlan.type == 3
            )
            itemRecordMoney.setDescription(
                MoneyFormatter.format(moneySavePlanRecordInfo.moneySavePlanRecord.money, 7, false, false)
            )
            // This condition matches the money row's visibility: the total row gets a listener in
            // that case and is hidden otherwise.
            if (!moneySavePlanRecordInfo.moneySavePlanRecord.incremental &&
                moneySavePlanInfo.moneySavePlan.type == 3
            ) {
                itemRecordMoneyTotal.setOnClickListener(
                    RecordMoneyTotalClickListener(this@MoneySaveDetailActivity, this, 3)
                )
            } else {
                ViewVisibility.gone(itemRecordMoneyTotal)
            }

            val date = LongRef()
            // A non-incremental record in a type 3 plan starts at the current time. Every other
            // case keeps the record's stored date. For example, an incremental record in a type 3
            // plan shows its saved date.
            date.element = if (moneySavePlanInfo.moneySavePlan.type == 3 &&
                !moneySavePlanRecordInfo.moneySavePlanRecord.incremental
            ) {
                //以保存时间为标准
                System.currentTimeMillis()
            } else {
                moneySavePlanRecordInfo.moneySavePlanRecord.date
            }

            // Type 3 plans always show the date row with the saving-date title. Other types show
            // it only for non-incremental records when assets are enabled, and use the record-date
            // title.
            if (moneySavePlanInfo.moneySavePlan.type == 3) {
                ViewVisibility.show(itemTransferDate)
                itemTransferDate.setTitle(getString(R.string.money_save_plan_saving_date))
                tvPlanRecordDateTip.text = getString(R.string.money_save_plan_saving_date_set)
            } else {
                ViewVisibility.setVisible(
                    itemTransferDate,
                    !moneySavePlanRecordInfo.moneySavePlanRecord.incremental && assetConfig.isAssetEnable()
                )
                itemTransferDate.setTitle(getString(R.string.record_date_time))
                tvPlanRecordDateTip.text = getString(R.string.money_save_plan_transfer_date_set)
            }
            // Only the day is displayed, while date.element keeps the full millisecond value.
            // DatePickListener updates the same LongRef that btnSave reads.
            itemTransferDate.setDescription(DateFormatter.format("yyyy-MM-dd", Date(date.element)))
            itemTransferDate.setOnClickListener(DatePickListener(3, this@MoneySaveDetailActivity, date, this))

            // Reads the visibility values set above. For example, an incremental record in a type
            // 1 plan hides both rows, so the empty group and its date tip are hidden too.
            if (itemRecordMoney.visibility != View.VISIBLE && itemTransferDate.visibility != View.VISIBLE) {
                ViewVisibility.gone(itemGroupRecordInfo)
                ViewVisibility.gone(tvPlanRecordDateTip)
            }
            itemRemark.setRemark(moneySavePlanRecordInfo.moneySavePlanRecord.remark)
            itemRemark.setOnClickListener(PlanRemarkClickListener(this@MoneySaveDetailActivity, this, 3))

            // The listener reads the holders when it is clicked, so it saves the latest picks,
            // date and remark shown in this binding, then works with the dialog it is given.
            btnSave.setOnClickListener(
                SaveRecordClickListener(
                    this@MoneySaveDetailActivity, moneySavePlanRecordInfo, date, this,
                    fromAsset, toAsset, toBook, dialog
                )
            )
            // Cancel is offered only for incremental records in plans that are not automatic.
            ViewVisibility.setVisible(
                tvCancelSave,
                !moneySavePlanInfo.moneySavePlan.isAutoPlan && moneySavePlanRecordInfo.moneySavePlanRecord.incremental
            )
            tvCancelSave.setOnClickListener(
                CancelSaveClickListener(1, this@MoneySaveDetailActivity, moneySavePlanRecordInfo, dialog)
            )
        }
        // The dialog is tied to the host's lifecycle only when the host context is a
        // LifecycleOwner; otherwise it is shown without that binding.
        val hostContext = dialog.hostContext
        if (hostContext is LifecycleOwner) {
            DialogLifecycleBinder.bind(dialog, hostContext)
        }
        dialog.show()
    }

}
