package dalvivan.me.lightbookkeeping;

import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import dalvivan.me.base.core.AmountFormatter;
import dalvivan.me.base.database.entities.RecordCategory;

/**
 * One adapter for two lists. Type 0 binds record categories, and any other type binds VIP plans.
 */
public final class CategoryVipAdapter extends BaseItemAdapter {
    public final int type;

    public CategoryVipAdapter(List list, int i, int type) {
        super(i, list);
        this.type = type;
    }

    @Override
    public final void convert(BaseViewHolder holder, Object obj) {
        switch (this.type) {
            case 0:
                RecordCategory category = (RecordCategory) obj;
                AmountFormatter.loadCategoryIcon((ImageView) holder.getView(ViewIds.ivCategory), getContext(), category);
                holder.setText(ViewIds.tvCategory, category.getName());
                return;
            default:
                VipPlan plan = (VipPlan) obj;
                int tvVipMoney = VipViewIds.tvVipMoney;
                // The price text gets a currency sign prefix before it is set on the label.
                holder.setText(VipViewIds.tvVipName, plan.getName()).setText(tvVipMoney, "¥".concat(MoneyFormatter.formatNumber(plan.getPrice(), 5, true, false))).setText(VipViewIds.tvVipDesc, plan.getDescription());
                // Each bind builds a new rectangle (shape 0) with 6dp corners in the theme accent,
                // so no two price labels share one drawable.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(0);
                float radius = DimensionUtils.dpToPx(getContext(), 6.0f);
                gradientDrawable.setCornerRadius(radius);
                gradientDrawable.setColor(ColorResolver.resolveColor(getContext(), ThemeAttrs.colorAccent));
                ((TextView) holder.getView(tvVipMoney)).setBackground(gradientDrawable);
                return;
        }
    }
}
