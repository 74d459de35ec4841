/*
 * Opens an edit screen for an existing installment that arrives in the intent as an
 * InstallmentInfo parcel. It fills the name, book, category, tag, image-count and two switch rows,
 * then starts and observes a query for the installment's book. The click actions and the save
 * action share one mutable category holder, the working tag list and the image set. The view model
 * is resolved once, from Koin's global context, and its installments LiveData is observed.
 * initViews and initData dereference binding with !!, so the binding built by createViewBinding
 * must already exist.
 */
package dalvivan.me.bookkeeping.ui.installment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dalvivan.me.base.core.AmountFormatter
import dalvivan.me.base.database.entities.BillImage
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.base.database.entities.Tag
import dalvivan.me.base.database.forlist.InstallmentInfo
import dalvivan.me.base.database.forlist.extrainfo.InstallmentExtraInfo
import dalvivan.me.base.database.forlist.extrainfo.getExtraInfo
import dalvivan.me.base.view.DecorationLeftTextView
import dalvivan.me.base.view.listitem.CompositeItem
import dalvivan.me.base.view.listitem.CompositeItemGroupContainer
import dalvivan.me.lightbookkeeping.BaseActivity5 as BaseActivity
import dalvivan.me.lightbookkeeping.BookItemClickAction
import dalvivan.me.lightbookkeeping.BookObserverCallback
import dalvivan.me.lightbookkeeping.BookQueryTask
import dalvivan.me.lightbookkeeping.CategoryItemClickAction
import dalvivan.me.lightbookkeeping.InstallmentEditActivityBinding
import dalvivan.me.lightbookkeeping.InstallmentNameClickListener
import dalvivan.me.lightbookkeeping.InstallmentObserverCallback
import dalvivan.me.lightbookkeeping.InstallmentViewModel
import org.koin.core.context.GlobalContext
import dalvivan.me.lightbookkeeping.LayoutIds
import dalvivan.me.lightbookkeeping.installmentModule
import org.koin.core.module.Module
import dalvivan.me.lightbookkeeping.ListUtils
import kotlin.jvm.internal.Ref.ObjectRef
import dalvivan.me.lightbookkeeping.SaveInstallmentClickAction
import dalvivan.me.lightbookkeeping.StringIds
import dalvivan.me.lightbookkeeping.ViewFinder
import dalvivan.me.lightbookkeeping.ViewIds
import dalvivan.me.lightbookkeeping.ViewModelLaunchers
import dalvivan.me.lightbookkeeping.ViewUtils
import dalvivan.me.lightbookkeeping.description
import dalvivan.me.lightbookkeeping.setSwitchChecked
import dalvivan.me.base.database.forlist.images

class InstallmentEditActivity: BaseActivity<InstallmentEditActivityBinding>() {

    /**
     * The Koin modules returned by listItems; the list is built once per activity instance and
     * holds only installmentModule.
     */
    private val itemList: List<Module> = listOf(installmentModule)

    // View model resolved lazily from the Koin scope of this activity
    val viewModel: Any = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        GlobalContext.get().get<InstallmentViewModel>(InstallmentViewModel::class, null, null)
    }

    override fun observeViewModel() {
        // Reading value here resolves the view model if no earlier access has done so.
        val data = ((viewModel as Lazy<*>).value as InstallmentViewModel).installmentsLiveData
        val callback = InstallmentObserverCallback(this, 22)
        // Observing with this activity as the LifecycleOwner ties delivery to the activity's
        // lifecycle, and Android removes the observer on destroy.
        data.observe(this) { callback.invoke(it) }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        initToolbar(StringIds.installment_event_edit_shopping)
        // These defaults stay visible only if initData returns early; otherwise initData
        // overwrites them from the extra info.
        binding!!.itemCalUncreditedBill.setSwitchChecked(true)
        binding!!.itemCalUncreditedInterest.setSwitchChecked(true)
    }

    override fun initData() {
        // API 33 and later use the class-typed getParcelableExtra overload; older levels fall back
        // to the generic form. Both read the same key.
        val installment = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("KEY_INSTALLMENT_INFO", InstallmentInfo::class.java)
        } else {
            intent.getParcelableExtra<InstallmentInfo>("KEY_INSTALLMENT_INFO")
        }
        // Without an installment the screen closes, and no row is filled and no listener is set.
        if (installment == null) {
            finish()
            return
        }
        val innerInstallment = installment.installment
        binding!!.itemInstallmentName.description = innerInstallment.name
        binding!!.itemInstallmentName.setOnClickListener(InstallmentNameClickListener(this, innerInstallment, 2))
        // The category sits in an ObjectRef so the book action, the category action and the save
        // action all hold the same slot. A replacement of element by one of them is seen by the
        // others.
        val category = ObjectRef<RecordCategory?>()
        category.element = installment.category
        val installmentViewModel = (viewModel as Lazy<*>).value as InstallmentViewModel
        val bookId = innerInstallment.bookId
        // The book is fetched by bookId through a BookQueryTask on the view model, and the
        // returned LiveData is observed below.
        val bookData = ViewModelLaunchers.launchLiveData(
            installmentViewModel, BookQueryTask(installmentViewModel, bookId, null), null, 14
        )
        val bookCallback = BookObserverCallback(this, 22)
        bookData.observe(this) { bookCallback.invoke(it) }
        // The book row gets the shared category holder as well as the installment.
        ViewUtils.setThrottleClickListener(
            binding!!.itemInstallmentBook, 800L, BookItemClickAction(1, this, innerInstallment, category)
        )
        // A null category leaves the description null.
        binding!!.itemInstallmentCategory.description = category.element?.name
        ViewUtils.setThrottleClickListener(
            binding!!.itemInstallmentCategory, 800L, CategoryItemClickAction(1, this, innerInstallment, category)
        )

        // A null tag list becomes an empty ArrayList. That list, not installment.tags, is the
        // working list handed to the save action.
        val tags = when (val tags = installment.tags) {
            null -> ArrayList<Tag>()
            else -> ListUtils.copyToArrayList(tags)

        }
        binding!!.itemInstallmentTag.description =
            AmountFormatter.formatTags(tags, false)

        // The image list is captured before any editing and passed to the save action next to the
        // working set, so the two can be compared.
        val originalImages = innerInstallment.images
        // A LinkedHashSet keeps insertion order and drops entries equal to earlier ones. For
        // example, images [a, a, b] give a set of size 2, and the row shows "2".
        val tmpImages = LinkedHashSet<BillImage>()
        innerInstallment.images?.let { images -> tmpImages.addAll(images) }
        binding!!.itemInstallmentImages.description = "${tmpImages.size}"

        // An installment without stored extra info gets a fresh InstallmentExtraInfo. The switch
        // switches below then always read a non-null object.
        val extraInfo = innerInstallment.getExtraInfo().let { extraInfo ->
            if (extraInfo == null) {
                InstallmentExtraInfo()
            } else {
                extraInfo
            }
        }
        // These calls replace the defaults from initViews. A fresh InstallmentExtraInfo supplies
        // that class's own defaults.
        binding!!.itemCalUncreditedBill.setSwitchChecked(extraInfo.calUncreditedBills)
        binding!!.itemCalUncreditedInterest.setSwitchChecked(extraInfo.calUncreditedInterest)
        // The installment table has no column for tags, bill images, extra info or the two
        // not-included flags: those rows show what it stores and take no edit here.

        ViewUtils.setThrottleClickListener(
            binding!!.btnEditInstallment, 800L,
            SaveInstallmentClickAction(this, category, innerInstallment, tags, tmpImages, installment, originalImages)
        )
    }

    /**
     * The same list instance is returned on every call.
     */
    override fun listItems(): List<Module> = itemList

    override fun createViewBinding(): InstallmentEditActivityBinding {
        val inflater: LayoutInflater = layoutInflater
        val group: ViewGroup = getContentContainer()
        // The view is inflated against the content container with attachToRoot false and then
        // added explicitly, so it gets layout params from that container.
        val view: View = inflater.inflate(LayoutIds.installment_edit_activity, group, false)
        group.addView(view)
        // Every required child must exist; otherwise the first missing id is reported
        var id = ViewIds.btnEditInstallment
        val button = ViewFinder.findChildViewById<MaterialButton>(view, id)
        if (button != null) {
            id = ViewIds.itemCalUncreditedBill
            val itemCalUncreditedBill = ViewFinder.findChildViewById<CompositeItem>(view, id)
            if (itemCalUncreditedBill != null) {
                id = ViewIds.itemCalUncreditedInterest
                val itemCalUncreditedInterest = ViewFinder.findChildViewById<CompositeItem>(view, id)
                if (itemCalUncreditedInterest != null) {
                    id = ViewIds.itemGroupCalUncredited
                    // The group containers and tip text views are only checked for presence. They
                    // are not kept in the binding.
                    if (ViewFinder.findChildViewById<CompositeItemGroupContainer>(view, id) != null) {
                        id = ViewIds.itemGroupInstallmentShopping
                        if (ViewFinder.findChildViewById<CompositeItemGroupContainer>(view, id) != null) {
                            id = ViewIds.itemGroupNotIncludeProperty
                            if (ViewFinder.findChildViewById<CompositeItemGroupContainer>(view, id) != null) {
                                id = ViewIds.itemInstallmentBook
                                val itemInstallmentBook = ViewFinder.findChildViewById<CompositeItem>(view, id)
                                if (itemInstallmentBook != null) {
                                    id = ViewIds.itemInstallmentCategory
                                    val itemInstallmentCategory = ViewFinder.findChildViewById<CompositeItem>(view, id)
                                    if (itemInstallmentCategory != null) {
                                        id = ViewIds.itemInstallmentImages
                                        val itemInstallmentImages = ViewFinder.findChildViewById<CompositeItem>(view, id)
                                        if (itemInstallmentImages != null) {
                                            id = ViewIds.itemInstallmentName
                                            val itemInstallmentName = ViewFinder.findChildViewById<CompositeItem>(view, id)
                                            if (itemInstallmentName != null) {
                                                id = ViewIds.itemInstallmentTag
                                                val itemInstallmentTag = ViewFinder.findChildViewById<CompositeItem>(view, id)
                                                if (itemInstallmentTag != null) {
                                                    id = ViewIds.itemNotIncludedInBudget
                                                    val itemNotIncludedInBudget =
                                                        ViewFinder.findChildViewById<CompositeItem>(view, id)
                                                    if (itemNotIncludedInBudget != null) {
                                                        id = ViewIds.itemNotIncludedInExpenseAndIncome
                                                        val itemNotIncludedInExpenseAndIncome =
                                                            ViewFinder.findChildViewById<CompositeItem>(view, id)
                                                        if (itemNotIncludedInExpenseAndIncome != null) {
                                                            id = ViewIds.tvInstallmentNameCategoryTip
                                                            if (ViewFinder.findChildViewById<TextView>(view, id) != null) {
                                                                id = ViewIds.tvInstallmentNameTip
                                                                if (ViewFinder.findChildViewById<DecorationLeftTextView>(view, id) != null) {
                                                                    id = ViewIds.tvInstallmentShoppingHelperHint
                                                                    if (ViewFinder.findChildViewById<TextView>(view, id) != null) {
                                                                        id = ViewIds.tvInstallmentShoppingTip
                                                                        if (ViewFinder.findChildViewById<DecorationLeftTextView>(view, id) != null) {
                                                                            id = ViewIds.tvOtherInfo
                                                                            if (ViewFinder.findChildViewById<DecorationLeftTextView>(view, id) != null) {
                                                                                // The inflated root is cast to SmartRefreshLayout,
                                                                                // so a layout with another root type fails here with
                                                                                // a ClassCastException.
                                                                                return InstallmentEditActivityBinding(
                                                                                    view as SmartRefreshLayout,
                                                                                    button,
                                                                                    itemCalUncreditedBill,
                                                                                    itemCalUncreditedInterest,
                                                                                    itemInstallmentBook,
                                                                                    itemInstallmentCategory,
                                                                                    itemInstallmentImages,
                                                                                    itemInstallmentName,
                                                                                    itemInstallmentTag,
                                                                                    itemNotIncludedInBudget,
                                                                                    itemNotIncludedInExpenseAndIncome
                                                                                )
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when some lookup returned null. getResourceName yields the full
        // package:type/entry name for the failing id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
