package dalvivan.me.lightbookkeeping

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.bookkeeping.ui.auto.accessibility.AutoAddBillAutoMapActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.dsl.module

/**
 * One auto-bill mapping: a name read off a bill screen (the payee) and the asset and category that it
 * stands for (-1: none). The names are filled in for the list page.
 */
class AutoMapItem(val name: String, var key: Key?) {
    data class Key(val assetId: Int, val categoryId: Int = -1)

    @Transient
    var assetName: String? = null

    @Transient
    var categoryName: String? = null
}

/** The auto-bill mappings, as one JSON list in MMKV beside the auto-bill config; one per name. */
object AutoMapStore {
    private const val KEY = "auto_bill_auto_map"

    @JvmStatic
    fun load(): List<AutoMapItem> {
        val json = MMKV.defaultMMKV()!!.decodeString(KEY, null) ?: return emptyList()
        return Gson().fromJson(json, object : TypeToken<List<AutoMapItem>>() {}.type)
    }

    private fun save(items: List<AutoMapItem>) {
        MMKV.defaultMMKV()!!.encode(KEY, Gson().toJson(items))
    }

    @JvmStatic
    fun find(name: String): AutoMapItem? = load().firstOrNull { it.name == name }

    /** Keeps the mapping, in place of one of the same name. */
    @JvmStatic
    fun put(item: AutoMapItem) = save(load().filter { it.name != item.name } + item)

    @JvmStatic
    fun remove(name: String) = save(load().filter { it.name != name })

    @JvmStatic
    fun clear() = save(emptyList())
}

/** The auto-map page's list: the mappings with their asset and category names, those whose name holds the keyword. */
class AutoAddBillAutoMapViewModel : ViewModel() {
    val mapList = MutableLiveData<List<AutoMapItem>>()
    val loading = MutableLiveData<Boolean>()

    fun load(keyword: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            loading.postValue(true)
            val db = YiYuDatabase.getInstance()
            val assets = db.assetDao.getAll().associateBy { it.id }
            val list = AutoMapStore.load().filter { keyword.isNullOrBlank() || it.name.contains(keyword) }
            for (item in list) {
                val key = item.key ?: AutoMapItem.Key(-1)
                item.assetName = assets[key.assetId]?.name
                item.categoryName = db.recordCategoryDao.getCategoryById(key.categoryId)?.name
            }
            mapList.postValue(list)
            loading.postValue(false)
        }
    }
}

@JvmField
val autoMapModule = module {
    factory { AutoAddBillAutoMapViewModel() }
}

/** One mapping a row: the name, then its category and asset, and a delete button. */
class AutoMapAdapter(data: MutableList<AutoMapItem>, layoutResId: Int, @Suppress("UNUSED_PARAMETER") requestCode: Int) :
    BaseQuickAdapter<AutoMapItem, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: AutoMapItem) {
        holder.setText(R.id.autoMapName, item.name)
        holder.setText(R.id.autoMapTarget, listOfNotNull(item.categoryName, item.assetName).joinToString(" · "))
    }
}

/** The row's delete button: the mapping is dropped. */
class AutoMapChildClickListener(private val adapter: AutoMapAdapter, private val activity: AutoAddBillAutoMapActivity) :
    OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = this.adapter.getItemOrNull(position) ?: return
        AutoMapStore.remove(item.name)
        this.adapter.removeAt(position)
    }
}

/** Each loaded list replaces the page's rows. */
class AutoMapUpdater(private val adapter: AutoMapAdapter, @Suppress("unused") private val activity: AutoAddBillAutoMapActivity, @Suppress("UNUSED_PARAMETER") kind: Int) :
    (List<AutoMapItem>) -> Unit {
    override fun invoke(value: List<AutoMapItem>) = adapter.setList(value)
}

/** A search: the page lists the mappings whose name holds the keyword (all for a blank one). */
class AutoMapSearchListener(private val activity: AutoAddBillAutoMapActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : (String?) -> Unit {
    override fun invoke(keyword: String?) = activity.viewModel.load(keyword)
}

/** The title's search action: the keyword is typed into a dialog. */
class ActivityActionListener(private val activity: AutoAddBillAutoMapActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val input = EditText(activity)
        AlertDialog.Builder(activity)
            .setTitle(StringIds.search)
            .setView(input)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.confirm) { _, _ -> AutoMapSearchListener(activity, 1)(input.text.toString()) }
            .show()
    }
}

/** The title's menu: every mapping may be cleared. */
class ActivityMenuListener(private val activity: AutoAddBillAutoMapActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.confirm(activity.getString(R.string.auto_map_clear), activity.getString(R.string.auto_map_clear_confirm),
            activity.getString(R.string.confirm)) {
            AutoMapStore.clear()
            activity.viewModel.load(null)
        }
    }
}

/** The add button: a name, then the expense category that it stands for. */
fun AutoAddBillAutoMapActivity.addMapping() {
    val input = EditText(this)
    input.setHint(R.string.auto_map_name_hint)
    AlertDialog.Builder(this)
        .setView(input)
        .setNegativeButton(R.string.cancel, null)
        .setPositiveButton(R.string.confirm) { _, _ ->
            val name = input.text.toString().trim()
            if (name.isEmpty()) return@setPositiveButton
            showCategoryPicker(0, 0, false, AppSettings.getCurrentBookId2().toLong(), null, null, false, { picked ->
                AutoMapStore.put(AutoMapItem(name, AutoMapItem.Key(-1, picked.id)))
                viewModel.load(null)
            }, {})
        }
        .show()
}
