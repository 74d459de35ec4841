/*
 * Binds grouped record rows and date headers for a sectioned list, with an optional check mark on
 * each row. A full bind sets the icon, category name, remark, money, asset and background. A
 * payload of 1 rebinds only the check mark, so a selection change does not redraw the whole row.
 * Whether a row is selected is held in CategoryItem.selected and read by updateCheckedState.
 */
package dalvivan.me.lightbookkeeping

import android.widget.ImageView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Record列表适配器
 *
 * 可以设置是否可以选择
 */
class RecordWithPropertyAdapter constructor(
    data: MutableList<CategoryItem>
) : BaseSectionQuickAdapter<CategoryItem, BaseViewHolder>(
    R.layout.common_record_section_header,
    R.layout.reimburse_or_ai_list_item,
    data
) {

    /**
     * 是否可以选择
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var selectable: Boolean = false

    init {
        // Lets the adapter's child click listener receive taps on the check mark.
        addChildClickViewIds(R.id.ivChecked)
        // Selection is on for every new adapter, overriding the field's false default.
        selectable = true
    }

    override fun convert(holder: BaseViewHolder, item: CategoryItem) {
        val categoryItem = item
        // Non-header items must carry a record, or the !! throws.
        val recordWithProperty = categoryItem.record!!

        // The last row of a group gets its own background resource, so the group's end is drawn
        // differently.
        if (categoryItem.lastWithGroup) {
            holder.itemView.setBackgroundResource(R.drawable.ripple_record_item_last_bg_primary_layer1)
        } else {
            holder.itemView.setBackgroundResource(R.drawable.ripple_record_item_common_bg_primary_layer1)
        }

        // logo
        CoroutineUtils.loadCategoryIcon(holder.getView(R.id.ivRecordCategory), context, recordWithProperty)

        // This is computed once because it fills both the text and its visibility.
        val recordAssetName = CoroutineUtils.getAssetName(recordWithProperty, recordWithProperty.record)

        holder.setText(R.id.tvRecordCategoryAndType, CoroutineUtils.getCategoryName(recordWithProperty))
            .setText(
                R.id.tvRecordRemark,
                CommonUtils.newLineToSpace(recordWithProperty.record.remark, null, 1)
            )
            .setGone(R.id.tvRecordRemark, recordWithProperty.record.remark.isNullOrBlank())
            .setText(
                R.id.tvRecordMoney,
                CoroutineUtils.formatRecordMoney(recordWithProperty.record.money, recordWithProperty.record, false, 2)
            )
            .setTextColor(
                R.id.tvRecordMoney,
                CoroutineUtils.getRecordMoneyColor(context, recordWithProperty.record)
            )
            .setText(R.id.tvRecordBindAsset, recordAssetName)
            .setGone(
                R.id.tvRecordBindAsset,
                recordAssetName.isNullOrBlank()
            )
            .setGone(R.id.ivChecked, !selectable)

        if (selectable) {
            updateCheckedState(holder, categoryItem)
        }
    }

    override fun convert(holder: BaseViewHolder, item: CategoryItem, payloads: List<Any>) {
        val categoryItem = item

        for (payload in payloads) {
            // Each payload is cast to Int, and payloads other than 1 are ignored.
            if ((payload as Int) == 1) {
                updateCheckedState(holder, categoryItem)
            }
        }
    }

    override fun convertHeader(helper: BaseViewHolder, item: CategoryItem) {
        val categoryItem = item
        helper.setText(R.id.tvRecordDate, categoryItem.date)
            .setText(R.id.tvRecordInfo, categoryItem.info)
    }

    fun updateCheckedState(
        holder: BaseViewHolder,
        categoryItem: CategoryItem
    ) {
        val imageView = holder.getView<ImageView>(R.id.ivChecked)

        // A null tint shows the icon in its own colours. Unselected rows are dimmed with the
        // theme's tint attribute.
        if (categoryItem.selected) {
            imageView.imageTintList = null
        } else {
            imageView.imageTintList =
                getBackgroundTintAttr(imageView.context, R.attr.colorIconTintDisplayDimLightGray)
        }
    }
}
