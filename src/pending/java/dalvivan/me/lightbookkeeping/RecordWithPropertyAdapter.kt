package dalvivan.me.lightbookkeeping

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Record列表适配器
 *
 * 可以设置是否可以选择
 */
class RecordWithPropertyAdapter constructor(
    data: MutableList<Any>
) : SectionedListAdapter(
    R.layout.common_record_section_header,
    R.layout.reimburse_or_ai_list_item,
    data
) {

    /**
     * 是否可以选择
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var selectable: Boolean = false

    /**
     * Registers ivChecked clicks; init turns selection on, overriding the false default.
     */
    init {
        addChildClickViewIds(R.id.ivChecked)
        selectable = true
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        val categoryItem = item as CategoryItem
        val recordWithProperty = categoryItem.recordWithProperty

        // The last row of a section gets its own background so each section visibly ends.
        if (categoryItem.isLast) {
            holder.itemView.setBackgroundResource(R.drawable.ripple_record_item_last_bg_primary_layer1)
        } else {
            holder.itemView.setBackgroundResource(R.drawable.ripple_record_item_common_bg_primary_layer1)
        }

        // logo
        setCategoryIcon(holder.getView(R.id.ivRecordCategory), context, recordWithProperty)

        val recordAssetName = recordWithProperty.getAssetName(recordWithProperty.record)

        holder.setText(R.id.tvRecordCategoryAndType, recordWithProperty.getCategoryAndType())
            .setText(
                R.id.tvRecordRemark,
                recordWithProperty.record.remark.newLineToSpace()
            )
            .setGone(R.id.tvRecordRemark, recordWithProperty.record.remark.isNullOrBlank())
            .setText(
                R.id.tvRecordMoney,
                recordWithProperty.record.amount.getFormatString(recordWithProperty.record)
            )
            .setTextColor(
                R.id.tvRecordMoney,
                getAmountColor(context, recordWithProperty.record)
            )
            .setText(R.id.tvRecordBindAsset, recordAssetName)
            .setGone(
                R.id.tvRecordBindAsset,
                recordAssetName.isNullOrBlank()
            )
            .setGone(R.id.ivChecked, !selectable)

        // The check state is drawn only when selectable; otherwise ivChecked is already gone.
        if (selectable) {
            updateCheckedState(holder, categoryItem)
        }
    }

    /**
     * Partial refresh: a payload of 1 redraws only the check tint, avoiding a full rebind. Other
     * values are ignored; every payload must be an Int.
     */
    override fun convertPayloads(holder: BaseViewHolder, item: Any, payloads: MutableList<Any>) {
        val categoryItem = item as CategoryItem

        for (payload in payloads) {
            if ((payload as Int) == 1) {
                updateCheckedState(holder, categoryItem)
            }
        }
    }

    /**
     * Section headers are also CategoryItem instances, carrying the date and info text.
     */
    override fun convertHead(helper: BaseViewHolder, item: ListItem) {
        val categoryItem = item as CategoryItem
        helper.setText(R.id.tvRecordDate, categoryItem.date)
            .setText(R.id.tvRecordInfo, categoryItem.info)
    }

    fun updateCheckedState(
        holder: BaseViewHolder,
        categoryItem: CategoryItem
    ) {
        val imageView = holder.getView<ImageView>(R.id.ivChecked)

        // Checked icons keep their own colour; unchecked ones get a dim grey tint.
        if (categoryItem.checked) {
            imageView.clearTint()
        } else {
            imageView.imageTintList =
                imageView.context.getBackgroundTintAttr(R.attr.colorIconTintDisplayDimLightGray)
        }
    }
}
