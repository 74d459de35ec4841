package dalvivan.me.lightbookkeeping

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import dalvivan.me.bookkeeping.ui.assets.assettype.StringTitleWithButtonVo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The user's own asset types, kept by name as one JSON list in MMKV. */
class AssetTypeRepository {
    fun customAssetTypes(): Flow<List<String>> = flow {
        val json = MMKV.defaultMMKV()!!.decodeString(KEY, null)
        emit(if (json == null) emptyList() else Gson().fromJson(json, object : TypeToken<List<String>>() {}.type))
    }

    companion object {
        const val KEY = "custom_asset_types"
    }
}

/** The row that an empty list holds in place of types. */
object Spacer

/** The custom asset type list: a title per type; a Spacer row stays blank. */
class AssetTypeAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.asset_type_list_item) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        holder.setText(R.id.assetTypeTitle, (item as? StringTitleWithButtonVo)?.data ?: "")
    }

    fun submitList(list: List<Any>) = setList(list)
}

/** A dialog that shows one content layout. */
class AppDialog private constructor(private val context: Context) {
    private var layoutRes = 0

    fun setContentLayout(layoutRes: Int) = apply { this.layoutRes = layoutRes }

    fun show(): MaterialDialog = MaterialDialog(context).show {
        customView(layoutRes)
        negativeButton(R.string.cancel)
    }

    companion object {
        @JvmStatic
        fun with(context: Context) = AppDialog(context)
    }
}

typealias AssetTypeDialog = AppDialog

/** The custom asset type page: its list and its add button. */
class AssetTypeManageBinding(
    private val rootView: FrameLayout,
    @JvmField val assetTypeList: RecyclerView,
    @JvmField val actionButton: View
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): AssetTypeManageBinding {
            val root = inflater.inflate(R.layout.asset_type_manage_activity, parent, attachToParent)
                .findViewById<FrameLayout>(R.id.assetTypeRoot)!!
            val list = root.findViewById<RecyclerView>(R.id.assetTypeList)!!
            list.layoutManager = LinearLayoutManager(inflater.context)
            return AssetTypeManageBinding(root, list, root.findViewById<View>(R.id.assetTypeAdd)!!)
        }
    }
}
