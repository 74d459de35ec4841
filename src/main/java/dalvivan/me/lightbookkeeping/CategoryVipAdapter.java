/*
 * Binds list rows for two kinds of item, chosen by type: type 0 shows a RecordCategory's icon and
 * name, and any other type shows a VipPlan's name, ¥-prefixed price and description, with a
 * rounded accent-coloured background behind the price. The base adapter calls convert for each
 * row, and convert casts the item by type, so the list must hold the matching class.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import dalvivan.me.base.core.AmountFormatter;
import dalvivan.me.base.database.entities.RecordCategory;

public final class CategoryVipAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public final int type;

    /**
     * i is the row layout resource handed to the base adapter, and type picks the binding branch
     * in convert.
     */
    public CategoryVipAdapter(List list, int i, int type) {
        super(i, list);
        this.type = type;
    }

    /** The category list (type 0) of the transfer screen: a tapped category goes to onSelect. */
    public CategoryVipAdapter(List<RecordCategory> list, Function1<? super RecordCategory, Unit> onSelect) {
        this(list, R.layout.category_transfer_item, 0);
        // The click position indexes the same list the adapter was built with.
        setOnItemClickListener((adapter, view, position) -> onSelect.invoke(list.get(position)));
    }

    @Override
    public final void convert(BaseViewHolder holder, Object obj) {
        switch (this.type) {
            case 0:
                RecordCategory category = (RecordCategory) obj;
                AmountFormatter.loadCategoryIcon((ImageView) holder.getView(R.id.ivCategory), getContext(), category);
                holder.setText(R.id.tvCategory, category.name);
                return;
            default:
                VipPlan plan = (VipPlan) obj;
                int tvVipMoney = VipViewIds.tvVipMoney;
                holder.setText(VipViewIds.tvVipName, plan.getName()).setText(tvVipMoney, "¥".concat(MoneyFormatter.formatNumber(plan.getPrice()))).setText(VipViewIds.tvVipDesc, plan.getDescription());
                GradientDrawable gradientDrawable = new GradientDrawable();
                // Shape 0 is GradientDrawable.RECTANGLE, and with the 6dp corner radius it draws a
                // rounded rectangle.
                gradientDrawable.setShape(0);
                float radius = DimensionUtils.dp(getContext(), 6.0f);
                gradientDrawable.setCornerRadius(radius);
                gradientDrawable.setColor(CommonUtils.obtainAttrColor(getContext(), androidx.appcompat.R.attr.colorAccent, 0, 2));
                ((TextView) holder.getView(tvVipMoney)).setBackground(gradientDrawable);
                return;
        }
    }
}
