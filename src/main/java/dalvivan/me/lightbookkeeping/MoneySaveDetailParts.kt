/*
 * Builds the money-save plan detail screen: a helper that turns a suspend task into LiveData, the
 * callback that fills the record list when the plan loads, the list adapter, the plan menu and the
 * listeners of the record bottom sheet. PlanInfoCallback stores each loaded plan on the activity
 * and rebuilds the list header. On the first load only, it subscribes to the plan's records and
 * wires the add button. The sheet's listeners share the book, asset and date picks through Ref
 * holders, which SaveRecordClickListener reads when save is tapped. Writes go through
 * activity.viewModel, and the archive action changes plan.status in place before the activity
 * saves it.
 */
package dalvivan.me.lightbookkeeping

import android.app.DatePickerDialog
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.MoneySavePlan
import dalvivan.me.base.database.entities.MoneySavePlanRecord
import dalvivan.me.base.database.forlist.MoneySavePlanInfo
import dalvivan.me.base.database.forlist.MoneySavePlanRecordInfo
import dalvivan.me.base.view.listitem.CompositeItem
import dalvivan.me.base.view.listitem.CompositeItemGroupContainer
import dalvivan.me.bookkeeping.ui.tinyfunc.moneysave.MoneySaveAddEditActivity
import dalvivan.me.bookkeeping.ui.tinyfunc.moneysave.MoneySaveDetailActivity
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref.LongRef
import kotlin.jvm.internal.Ref.ObjectRef
import org.koin.core.module.Module

/** The plan screens' Koin module. */
val DefaultPageBehavior: Module get() = PlanListModule

object BookDefaults {
    const val DEFAULT_BOOK_NAME = "默认账本"
}

/** The plan query's parameters: the signed-in user, whose plans these are. */
object PlanQueryParams {
    fun current(): String = UserSession.currentUserId()
}

/**
 * Falls back to the throwable's toString when it has no message, so the text shown in a toast is
 * never null.
 */
fun errorMessage(e: Throwable): String = e.message ?: e.toString()

/** The detail screen's money and date as the plan's record names them. */
val MoneySavePlanRecord.money get() = recordMoney
val MoneySavePlanRecord.date get() = recordDate
/** A record already saved into the plan: its dialog edits it and can take it back out. */
val MoneySavePlanRecord.incremental get() = hasId()
val MoneySavePlan.type get() = planType
val MoneySavePlan.isAutoPlan get() = autoPlan

/** Whether the asset rows show: the app's asset switch. */
object AssetConfig {
    fun isAssetEnable() = AppSettings.isAssetEnable2()
}

val MoneySaveDetailActivity.assetConfig get() = AssetConfig

/**
 * Unwraps one ContextWrapper level; if the dialog's context is not a wrapper, the dialog's own
 * context is returned.
 */
val BottomSheetDialog.hostContext: Any get() = (context as? android.content.ContextWrapper)?.baseContext ?: context

fun BottomSheetDialog.setTitleRes(titleRes: Int) = setTitle(titleRes)

fun BottomSheetDialog.setCustomView(view: View) = setContentView(view)

class MoneySaveDetailBinding(
    private val rootView: LinearLayout,
    @JvmField val btnAddSavingRecord: MaterialButton,
    @JvmField val layoutRecyclerView: CommonRecyclerViewLayoutBinding
) : ViewBinding {
    override fun getRoot() = rootView
}

class MoneySavePlanRecordAddEditActivityBinding(
    private val rootView: LinearLayout,
    @JvmField val btnSave: MaterialButton,
    @JvmField val itemBook: CompositeItem,
    @JvmField val itemFromAsset: CompositeItem,
    @JvmField val itemGroupAsset: CompositeItemGroupContainer,
    @JvmField val itemGroupRecordInfo: CompositeItemGroupContainer,
    @JvmField val itemPlanBook: CompositeItem,
    @JvmField val itemRecordMoney: CompositeItem,
    @JvmField val itemRecordMoneyTotal: CompositeItem,
    @JvmField val itemRemark: CompositeItem,
    @JvmField val itemToAsset: CompositeItem,
    @JvmField val itemTransferDate: CompositeItem,
    @JvmField val tvCancelSave: TextView,
    @JvmField val tvPlanRecordDateTip: TextView
) : ViewBinding {
    override fun getRoot() = rootView
}

/**
 * A fun interface so a lambda can serve as the task; run emits its results into the LiveDataScope
 * it is given.
 */
fun interface LiveDataTask<T> {
    suspend fun run(scope: LiveDataScope<T>)
}

fun interface LiveDataErrorHandler<T> {
    suspend fun onError(scope: LiveDataScope<T>, e: Throwable)
}

object LiveDataLauncher {
    /** A live data that the task fills in the view model's scope; a failure goes to onError. */
    @JvmStatic
    fun <T> launch(viewModel: ViewModel, task: LiveDataTask<T>, onError: LiveDataErrorHandler<T>, flags: Int): LiveData<T> =
        liveData(viewModel.viewModelScope.coroutineContext) {
            // Only Exception subclasses reach onError, which emits into the same scope, so the
            // observer gets an error value in place of the task's result.
            try {
                task.run(this)
            } catch (e: Exception) {
                onError.onError(this, e)
            }
        }
}

/** Saves the plan as it stands (its status after an archive). */
class SavePlanTask(private val plan: MoneySavePlan, private val viewModel: MoneySavePlanViewModel, unused: Any?) :
    LiveDataTask<Resource<Unit>> {
    /**
     * If saveMoneySavePlan throws, Success is never emitted and the exception leaves run.
     */
    override suspend fun run(scope: LiveDataScope<Resource<Unit>>) {
        viewModel.moneySavePlanRepository.saveMoneySavePlan(plan)
        scope.emit(Resource.Success(Unit))
    }
}

class SavePlanErrorHandler(unused: Any?) : LiveDataErrorHandler<Resource<Unit>> {
    override suspend fun onError(scope: LiveDataScope<Resource<Unit>>, e: Throwable) = scope.emit(Resource.Error(errorMessage(e)))
}

class SavePlanResultCallback(private val activity: MoneySaveDetailActivity, private val flags: Int) : (Resource<Unit>) -> Unit {
    /**
     * Only errors produce a visible result here; a Success is ignored.
     */
    override fun invoke(result: Resource<Unit>) {
        if (result is Resource.Error) ToastUtils.show(activity, result.message)
    }
}

/** The plan as it loads: its head row with the progress, the money saved into it, the add button. */
class PlanInfoCallback(private val activity: MoneySaveDetailActivity, private val flags: Int) : (MoneySavePlanInfo?) -> Unit {
    override fun invoke(info: MoneySavePlanInfo?) {
        // The plan is gone (deleted): nothing is left to show.
        if (info == null) {
            activity.finish()
            return
        }
        activity.moneySavePlanInfo = info
        // The !! throws if the activity's layout has no recyclerViewCommon.
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewCommon)!!
        // Later plan emissions reuse the adapter already attached, so records already bound are
        // kept; an adapter is created only when none of this type is set.
        val adapter = list.adapter as? PlanRecordAdapter ?: PlanRecordAdapter(activity).also { list.adapter = it }
        // The header view is rebuilt from each new plan info, so the head row's progress follows
        // every reload.
        adapter.header = activity.createRecyclerView(info)
        adapter.notifyDataSetChanged()
        // Guards the record observer and the add-button listener so each is registered once;
        // without it, every plan reload would add another observer.
        if (activity.firstLoad) {
            activity.firstLoad = false
            val planId = info.moneySavePlan.id
            activity.viewModel.getPlanRecords(planId).observe(activity) {
                adapter.records = it
                adapter.notifyDataSetChanged()
            }
            activity.findViewById<View>(R.id.btnAddSavingRecord)!!.setOnClickListener {
                // moneySavePlanInfo is read when the button is tapped, so the dialog gets the
                // latest plan; the new record starts at 0 money for this plan.
                activity.showRecordDialog(activity.moneySavePlanInfo, MoneySavePlanRecordInfo(MoneySavePlanRecord(planId = planId, recordMoney = 0.0)))
            }
        }
    }
}

/** The plan's head row, then one row for each saving; a saving opens its dialog. */
class PlanRecordAdapter(private val activity: MoneySaveDetailActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var header: View? = null
    var records: List<MoneySavePlanRecordInfo> = emptyList()

    /**
     * Position 0 is the header (type 0); every other position is a record row (type 1).
     */
    override fun getItemViewType(position: Int) = if (position == 0) 0 else 1

    /**
     * One extra slot for the header, so an empty record list still shows the head row (count 1).
     */
    override fun getItemCount() = records.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The header holder is an empty LinearLayout that receives the header view on bind; record
        // rows are plain padded TextViews.
        val view = if (viewType == 0) LinearLayout(parent.context) else TextView(parent.context).apply { setPadding(24, 24, 24, 24) }
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == 0) {
            val box = holder.itemView as LinearLayout
            box.removeAllViews()
            // A view can have only one parent, so the header is detached from its previous
            // container before it is added; otherwise addView would throw when the header is
            // rebound.
            header?.let { (it.parent as? ViewGroup)?.removeView(it); box.addView(it) }
            return
        }
        // Shifted by one for the header: position 1 shows records[0].
        val info = records[position - 1]
        val record = info.moneySavePlanRecord
        (holder.itemView as TextView).text =
            "${DateFormatter.format("yyyy-MM-dd", Date(record.recordDate))}  +${MoneyFormatter.format(record.recordMoney, 7, false, false)}  ${record.remark}"
        // A tap opens the sheet for this row's record with the plan info as it stands at tap time.
        holder.itemView.setOnClickListener { activity.showRecordDialog(activity.moneySavePlanInfo, info) }
    }
}

/** The detail's menu: edit, archive or restore, delete. */
class MenuActionListener(private val activity: MoneySaveDetailActivity, private val flags: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val plan = activity.moneySavePlanInfo.moneySavePlan
        // Status 0 offers archive; any other status offers restore.
        val archive = activity.getString(if (plan.status == 0) R.string.money_save_plan_archive else R.string.money_save_plan_unarchive)
        MaterialDialog(activity).show {
            // Index 0 opens the edit page, 1 toggles the archive status, and any other index asks
            // to delete.
            listItems(items = listOf(activity.getString(R.string.edit), archive, activity.getString(R.string.delete))) { _, index, _ ->
                when (index) {
                    0 -> activity.startActivity(
                        android.content.Intent(activity, MoneySaveAddEditActivity::class.java).putExtra("KEY_PLAN_INFO", activity.moneySavePlanInfo)
                    )
                    1 -> {
                        // Flips 0 to 1 and any other value to 0 on the plan held in
                        // moneySavePlanInfo, then has the activity save that same object.
                        plan.status = if (plan.status == 0) 1 else 0
                        MoneySaveDetailActivity.observeSavePlan(activity)
                    }
                    else -> confirmDelete(plan.id)
                }
            }
        }
    }

    private fun confirmDelete(planId: Long) {
        MaterialDialog(activity).show {
            message(R.string.money_save_plan_delete_confirm)
            positiveButton(R.string.delete) {
                // An error result shows its message; any other result closes the screen, since the
                // plan is gone.
                activity.viewModel.deletePlan(planId).observe(activity) { result ->
                    if (result is Resource.Error) ToastUtils.show(activity, result.message) else activity.finish()
                }
            }
            negativeButton(R.string.cancel)
        }
    }
}

/**
 * Loads the pairs on the IO dispatcher, then shows the list on the activity's lifecycle scope;
 * each pair is a label and the value handed to onPick when that label is chosen.
 */
private fun pickFrom(activity: MoneySaveDetailActivity, names: suspend () -> List<kotlin.Pair<String, Any?>>, onPick: (Any?) -> Unit) {
    activity.lifecycleScope.launch {
        val items = withContext(Dispatchers.IO) { names() }
        MaterialDialog(activity).show {
            listItems(items = items.map { it.first }) { _, index, _ -> onPick(items[index].second) }
        }
    }
}

private fun database(): YiYuDatabase = YiYuDatabase.getInstance()

/** The book that the saving's transfer would be booked in. */
class BookPickListener(
    private val flags: Int,
    private val activity: MoneySaveDetailActivity,
    private val book: ObjectRef<AccountBook?>,
    private val binding: MoneySavePlanRecordAddEditActivityBinding
) : View.OnClickListener {
    // Offers the active books; the choice goes into the shared book ref, which the sheet's other
    // listeners also hold, and the row shows its name.
    override fun onClick(v: View) = pickFrom(activity, { database().getAccountBookDao().loadActiveBooks().map<AccountBook, kotlin.Pair<String, Any?>> { it.name to it } }) {
        book.element = it as AccountBook
        binding.itemPlanBook.setDescription(it.name)
    }
}

/**
 * The first entry, labelled cancel, maps to null so choosing it clears the asset; the asset on the
 * other side is left out, so from and to cannot name the same asset.
 */
private fun pickAsset(activity: MoneySaveDetailActivity, other: Asset?, onPick: (Asset?) -> Unit) = pickFrom(activity, {
    listOf<kotlin.Pair<String, Any?>>(activity.getString(R.string.cancel) to null) +
        database().getAssetDao().getAll().filter { it.id != other?.id }.map<Asset, kotlin.Pair<String, Any?>> { it.name to it }
}) { onPick(it as Asset?) }

/** The asset the money leaves; not the one it goes to. */
class FromAssetPickListener(
    private val activity: MoneySaveDetailActivity,
    private val book: ObjectRef<AccountBook?>,
    private val fromAsset: ObjectRef<Asset?>,
    private val toAsset: ObjectRef<Asset?>,
    private val binding: MoneySavePlanRecordAddEditActivityBinding,
    private val flags: Int
) : View.OnClickListener {
    override fun onClick(v: View) = pickAsset(activity, toAsset.element) {
        // A null pick clears the shared ref and empties the row's text.
        fromAsset.element = it
        binding.itemFromAsset.setDescription(it?.name ?: "")
    }
}

/** The asset the money goes to; not the one it leaves. */
class ToAssetPickListener(
    private val activity: MoneySaveDetailActivity,
    private val book: ObjectRef<AccountBook?>,
    private val toAsset: ObjectRef<Asset?>,
    private val fromAsset: ObjectRef<Asset?>,
    private val binding: MoneySavePlanRecordAddEditActivityBinding
) : View.OnClickListener {
    override fun onClick(v: View) = pickAsset(activity, fromAsset.element) {
        // Same as the from row, but it fills the to-asset ref and excludes the from asset.
        toAsset.element = it
        binding.itemToAsset.setDescription(it?.name ?: "")
    }
}

/** The book row of the sheet: its switch. */
class ItemBookClickListener(private val flags: Int) : View.OnClickListener {
    /**
     * Each tap flips the row's switch.
     */
    override fun onClick(v: View) {
        (v as CompositeItem).isSwitchChecked = !v.isSwitchChecked
    }
}

/**
 * Strips thousands separators before parsing, e.g. "1,234.50" becomes 1234.5; empty or unparsable
 * text gives 0.0, which the save listener rejects as not above zero.
 */
private fun typedMoney(item: CompositeItem) = item.getDescription().replace(",", "").toDoubleOrNull() ?: 0.0

/** The money to save, typed. */
class RecordMoneyClickListener(
    private val activity: MoneySaveDetailActivity,
    private val binding: MoneySavePlanRecordAddEditActivityBinding,
    private val flags: Int
) : View.OnClickListener {
    override fun onClick(v: View) = askText(activity, activity.getString(R.string.money_save_plan_record_money), binding.itemRecordMoney.getDescription(), true) {
        // Text that does not parse as a number leaves the row unchanged.
        it.toDoubleOrNull()?.let { money -> binding.itemRecordMoney.setDescription(MoneyFormatter.format(money, 7, false, false)) }
    }
}

/** The plan's total after this saving, typed: the money to save is what it adds to the saved money. */
class RecordMoneyTotalClickListener(
    private val activity: MoneySaveDetailActivity,
    private val binding: MoneySavePlanRecordAddEditActivityBinding,
    private val flags: Int
) : View.OnClickListener {
    override fun onClick(v: View) = askText(activity, activity.getString(R.string.money_save_plan_record_money_total), "", true) {
        it.toDoubleOrNull()?.let { total ->
            val money = total - activity.moneySavePlanInfo.moneySavePlan.savedMoney
            binding.itemRecordMoney.setDescription(MoneyFormatter.format(money, 7, false, false))
        }
    }
}

/** The saving's day. */
class DatePickListener(
    private val flags: Int,
    private val activity: MoneySaveDetailActivity,
    private val date: LongRef,
    private val binding: MoneySavePlanRecordAddEditActivityBinding
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The calendar starts from the date already held in the shared LongRef.
        val calendar = Calendar.getInstance().apply { timeInMillis = date.element }
        DatePickerDialog(activity, { _, year, month, day ->
            calendar.set(year, month, day)
            // Written to the shared LongRef, which SaveRecordClickListener reads when save is
            // tapped.
            date.element = calendar.timeInMillis
            binding.itemTransferDate.setDescription(DateFormatter.format("yyyy-MM-dd", calendar.time))
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }
}

/** The saving's remark, shown as the row's title. */
class PlanRemarkClickListener(
    private val activity: MoneySaveDetailActivity,
    private val binding: MoneySavePlanRecordAddEditActivityBinding,
    private val flags: Int
) : View.OnClickListener {
    override fun onClick(v: View) = askText(activity, activity.getString(R.string.remark), binding.itemRemark.getRemark(), false) {
        binding.itemRemark.setRemark(it)
    }
}

/** Saves the money into the plan: the record with its day, assets and remark; the plan's saved money follows. */
class SaveRecordClickListener(
    private val activity: MoneySaveDetailActivity,
    private val recordInfo: MoneySavePlanRecordInfo,
    private val date: LongRef,
    private val binding: MoneySavePlanRecordAddEditActivityBinding,
    private val fromAsset: ObjectRef<Asset?>,
    private val toAsset: ObjectRef<Asset?>,
    private val book: ObjectRef<AccountBook?>,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The fields below are set on the record that MoneySavePlanRecord.copy returns, not on
        // recordInfo's record directly.
        val record = MoneySavePlanRecord.copy(recordInfo.moneySavePlanRecord)
        // When the money row is hidden, the record keeps the money it already has.
        if (binding.itemRecordMoney.visibility == View.VISIBLE) record.recordMoney = typedMoney(binding.itemRecordMoney)
        // Zero or negative money shows a toast and leaves the sheet open with nothing saved.
        if (record.recordMoney <= 0) {
            ToastUtils.show(activity, activity.getString(R.string.money_save_plan_record_money_invalid))
            return
        }
        // A record without an id gets the current time in milliseconds as its id.
        if (!record.hasId()) record.id = System.currentTimeMillis()
        record.recordDate = date.element
        // A cleared or never-picked asset is stored as -1.
        record.fromAssetId = fromAsset.element?.id?.toLong() ?: -1L
        record.toAssetId = toAsset.element?.id?.toLong() ?: -1L
        record.remark = binding.itemRemark.getRemark()
        // The save runs in the view model's scope; the sheet is dismissed right away without
        // waiting for it to finish.
        activity.viewModel.saveRecord(record)
        dialog.dismiss()
    }
}

/** Takes a saving back out of the plan. */
class CancelSaveClickListener(
    private val flags: Int,
    private val activity: MoneySaveDetailActivity,
    private val recordInfo: MoneySavePlanRecordInfo,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Runs asynchronously in the view model; the DAO recomputes the plan's saved money from
        // its remaining records, and its change signal makes the record list read again.
        activity.viewModel.deleteRecord(recordInfo.moneySavePlanRecord)
        dialog.dismiss()
    }
}
