/*
 * Builds the lab settings screen. setupViews fills the rows of the inflated layout and gives each
 * one a click listener, while inflateBinding inflates that layout into the content container and
 * collects its required children. The images-queue row shows the repository's queue size, and the
 * sync title, hint and value views are inflated or removed according to LabConfig. The bug-fix row
 * gets a red title and a warning summary. An intent flag can open the force-sync dialog as soon as
 * the views are set up.
 */
package dalvivan.me.settings.ui.lab

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.widget.TextView
import androidx.core.text.color
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dalvivan.me.base.view.DecorationLeftTextView
import dalvivan.me.base.view.listitem.CompositeItem
import dalvivan.me.lightbookkeeping.AccountBookRepository
import dalvivan.me.lightbookkeeping.ActivityClickListener
import dalvivan.me.lightbookkeeping.ActivityLauncher
import dalvivan.me.lightbookkeeping.BaseActivity5 as BaseActivity
import dalvivan.me.lightbookkeeping.ColorStateRes
import dalvivan.me.lightbookkeeping.DialogBuilder
import dalvivan.me.lightbookkeeping.EntryClickListener
import dalvivan.me.lightbookkeeping.ForceSyncCallback
import dalvivan.me.lightbookkeeping.ImagesQueueClickListener
import dalvivan.me.lightbookkeeping.KoinHolder
import dalvivan.me.lightbookkeeping.LabConfig
import dalvivan.me.lightbookkeeping.LabHelper
import dalvivan.me.lightbookkeeping.LayoutIds
import dalvivan.me.lightbookkeeping.LabActivityBinding
import dalvivan.me.lightbookkeeping.SimpleClickListener
import dalvivan.me.lightbookkeeping.StringRes3
import dalvivan.me.lightbookkeeping.SyncItemClickListener
import dalvivan.me.lightbookkeeping.ViewIdRes
import androidx.viewbinding.ViewBindings
import dalvivan.me.lightbookkeeping.ViewUtils

class LabActivity : BaseActivity<LabActivityBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Resolved through KoinHolder only when setupViews first reads imagesQueue, not when the
     * activity is constructed.
     */
    private val repository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { KoinHolder.getKoin(this).get<AccountBookRepository>() }
    var helper: LabHelper? = null

    override fun setupViews(savedInstanceState: Bundle?) {
        // ActionBar
        setupActionBar(StringRes3.settings_lab)

        binding.descriptionItem.setOnClickListener(SimpleClickListener(1))

        val images = repository.imagesQueue
        // A null queue counts as empty, so the row reads "0" and ImagesQueueClickListener receives
        // 0. A queue of 3 images shows "3".
        val imagesQueueSize = images?.size ?: 0
        binding.ruleItem.setDescription(imagesQueueSize.toString())
        binding.ruleItem.setOnClickListener(ImagesQueueClickListener(imagesQueueSize, this))

        // The three sync views take part in the screen only while LabConfig reports enabled.
        // Otherwise they are removed, and the hint view gets no click listener.
        if (LabConfig.isEnabled()) {
            ViewUtils.inflateView(binding.titleView)
            ViewUtils.inflateView(binding.hintView)
            ViewUtils.inflateView(binding.valueView)

            binding.hintView.setOnClickListener(SyncItemClickListener(this, 8))
        } else {
            ViewUtils.removeView(binding.titleView)
            ViewUtils.removeView(binding.hintView)
            ViewUtils.removeView(binding.valueView)
        }

        // The title is built as a span so that its whole text takes colorRedPerfect, resolved
        // through getColor.
        binding.categoryItem.setTitle(SpannableStringBuilder().color(getColor(ColorStateRes.colorRedPerfect)) {
            append("BUG Terminator")
        })
        // Only the second appended part sits inside the color span, so the summary starts in the
        // default text color and ends in red.
        binding.summaryView.text = SpannableStringBuilder()
            .append("用以修复旧版本带来的不可逆错误，")
            .color(getColor(ColorStateRes.colorRedPerfect)) { append("部分修复会删除相应数据，没有问题请勿使用此修复工具") }
        binding.categoryItem.setOnClickListener(ActivityLauncher(this, 13))

        binding.remarkItem.setOnClickListener(ActivityClickListener(this, 14))

        binding.entryItem.setOnClickListener(EntryClickListener(2))

        // Show the force-sync dialog when the caller asks for it
        if (intent.getBooleanExtra("KEY_SHOW_FORCE_SYNC", false)) {
            DialogBuilder(this).show(ForceSyncCallback(1, this))
        }
    }

    // Inflates lab_activity into the content container and binds every required child view
    override fun inflateBinding(): LabActivityBinding {
        val group = contentContainer()
        // Inflating with attachToRoot false and then calling addView applies the container's
        // layout params while keeping view as the inflated root, which is later cast to
        // SmartRefreshLayout.
        val view = layoutInflater.inflate(LayoutIds.lab_activity, group, false)
        group.addView(view)
        // id always holds the ID of the lookup in progress, so when a check fails the nested ifs
        // fall through with id naming the first missing view. For example, if itemBugTerminator is
        // absent, the error names that ID and the later lookups never run.
        var id = ViewIdRes.itemBillImagesQueue
        val billImagesQueueItem = ViewBindings.findChildViewById(view, id) as CompositeItem?
        if (billImagesQueueItem != null) {
            id = ViewIdRes.itemBugTerminator
            val bugTerminatorItem = ViewBindings.findChildViewById(view, id) as CompositeItem?
            if (bugTerminatorItem != null) {
                id = ViewIdRes.itemIndependentFuncNote
                val independentFuncNoteItem = ViewBindings.findChildViewById(view, id) as CompositeItem?
                if (independentFuncNoteItem != null) {
                    id = ViewIdRes.itemSyncDataForce
                    val syncDataForceItem = ViewBindings.findChildViewById(view, id) as CompositeItem?
                    if (syncDataForceItem != null) {
                        id = ViewIdRes.itemV2DataMigrate
                        val v2DataMigrateItem = ViewBindings.findChildViewById(view, id) as CompositeItem?
                        if (v2DataMigrateItem != null) {
                            id = ViewIdRes.titleSyncData
                            val syncDataTitle = ViewBindings.findChildViewById(view, id) as DecorationLeftTextView?
                            if (syncDataTitle != null) {
                                id = ViewIdRes.tvBugTerminatorFooter
                                val bugTerminatorFooter = ViewBindings.findChildViewById(view, id) as TextView?
                                if (bugTerminatorFooter != null) {
                                    id = ViewIdRes.tvSyncDataForceDesc
                                    val syncDataForceDesc = ViewBindings.findChildViewById(view, id) as TextView?
                                    if (syncDataForceDesc != null) {
                                        id = ViewIdRes.tvYiYuName
                                        val yiYuName = ViewBindings.findChildViewById(view, id) as TextView?
                                        if (yiYuName != null) {
                                            // Reached only when all nine child lookups returned
                                            // non-null. The root must be a SmartRefreshLayout, or
                                            // the cast throws ClassCastException.
                                            return LabActivityBinding(view as SmartRefreshLayout, billImagesQueueItem,
                                                bugTerminatorItem, independentFuncNoteItem, syncDataForceItem,
                                                v2DataMigrateItem, syncDataTitle, bugTerminatorFooter,
                                                syncDataForceDesc, yiYuName)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing ID into its full resource name for the message. The
        // view stays added to the container even though no binding is returned.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
