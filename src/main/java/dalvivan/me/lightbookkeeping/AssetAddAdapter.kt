package dalvivan.me.lightbookkeeping

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dalvivan.me.base.database.entities.assetTypeName

/**
 * Rows of the add-asset sheet: a header (-99) with the type's name, then the items (-100) of that
 * type with icon and name.
 */
class AssetAddAdapter(data: List<AssetAddSection>) :
    BaseMultiItemQuickAdapter<AssetAddSection, BaseViewHolder>(data.toMutableList()) {

    init {
        addItemType(-99, R.layout.asset_add_section_header)
        addItemType(-100, R.layout.asset_add_item)
    }

    override fun convert(holder: BaseViewHolder, item: AssetAddSection) {
        if (item.isHeader) {
            holder.setText(R.id.tvAssetAddHeader, assetTypeName(item.assetTypeId))
        } else {
            holder.setText(R.id.tvAssetAddName, item.assetName)
            val icon = context.resources.getIdentifier(item.assetIcon, "drawable", context.packageName)
            holder.getView<ImageView>(R.id.ivAssetAddIcon).setImageResource(icon)
        }
    }
}
