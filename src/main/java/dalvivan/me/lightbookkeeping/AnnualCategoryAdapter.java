/*
 * Binds each AnnualCategorySample to one cell of the annual-review category grid. convert hides
 * the background view when the sample has no record. Otherwise it loads the category icon, picks a
 * label, writes the ratio as a percent and the amount into a chip, and colors the chip by whether
 * the record is a pure expense, a pure income or neither. The expense and income chip backgrounds
 * also depend on ColorPreferences.isColorReversed.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.chip.Chip;

import java.util.List;

import dalvivan.me.base.database.forlist.RecordWithProperty;

public final class AnnualCategoryAdapter extends BaseQuickAdapter {
    /**
     * The list goes to the base adapter together with the grid item layout, so each element
     * becomes one cell.
     */
    public AnnualCategoryAdapter(List<AnnualCategorySample> data) {
        super(LayoutIds3.annual_review_category_grid_item, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        NullChecks.checkParameterNotNull(holder, "holder");
        // The cast runs before the check, so an item of another type fails with ClassCastException
        // rather than with the null-check error.
        NullChecks.checkParameterNotNull((AnnualCategorySample) item, "item");
        AnnualCategorySample sample = (AnnualCategorySample) item;
        RecordWithProperty record = sample.record;

        // A sample without a record still takes a cell; only its background view is hidden.
        if (record == null) {
            holder.setVisible(ViewIdRegistry.clAnnualCategoryBg, false);
        } else {
            holder.setVisible(ViewIdRegistry.clAnnualCategoryBg, true);
            CoroutineUtils.loadCategoryIcon((ImageView)holder.getView(ViewIdRegistry.ivRecordCategory), getContext(), record);
            String categoryName;

            // Records of type 10 get a fixed localized label instead of the category-derived name.
            if (record.getRecord().type == 10) {
                categoryName = getContext().getString(StringIds.type_debt_interest);
            } else {
                categoryName = CoroutineUtils.getCategoryName(record);
            }

            NullChecks.checkExpressionNotNull(categoryName, "if (sample.record.type =…rTypeName()\n            }");
            // The percent sign is appended here, after the output of formatPercent.
            holder.setText(ViewIdRegistry.tvCategoryName, categoryName)
                    .setText(
                            ViewIdRegistry.tvCategoryRatio,
                            Utils.formatPercent(sample.ratio, true) + "%"
                    );

            TextView totalTip = holder.getView(ViewIdRegistry.tvTotalTip);
            Chip chipSpendMoney = holder.getView(ViewIdRegistry.chipAnnualCategorySpendMoney);

            chipSpendMoney.setText(CoroutineUtils.formatMoney(sample.amount, null, false, 3));

            // The increase and reduce backgrounds swap when the color preference is reversed.
            if (RecordExtensions.isExpensePure(record.getRecord())) {
                // The text color comes from the expense color, while the background follows the
                // reversed preference: expense normally gets the reduce shade and gets the
                // increase shade when the colors are reversed.
                totalTip.setText(getContext().getString(StringIds.expense_total));
                chipSpendMoney.setTextColor(CoroutineUtils.getExpenseColor(getContext()));
                Context context = getContext();
                chipSpendMoney.setChipBackgroundColor(
                        ThemeColors.toColorStateList(
                                ColorPreferences.isColorReversed()
                                        ? ThemeColors.resolveAttrColor(context, RecordColorIds.colorRecordIncreaseTranslucent)
                                        : ThemeColors.resolveAttrColor(context, RecordColorIds.colorRecordReduceTranslucent)
                        )
                );
            } else if(RecordExtensions.isIncomePure(record.getRecord())) {
                totalTip.setText(getContext().getString(StringIds.income_total));
                chipSpendMoney.setTextColor(CoroutineUtils.getIncomeColor(getContext()));
                Context context = getContext();
                chipSpendMoney.setChipBackgroundColor(
                        ThemeColors.toColorStateList(
                                ColorPreferences.isColorReversed()
                                        ? ThemeColors.resolveAttrColor(context, RecordColorIds.colorRecordReduceTranslucent)
                                        : ThemeColors.resolveAttrColor(context, RecordColorIds.colorRecordIncreaseTranslucent)
                        )
                );
            } else {
                // A record that is neither pure expense nor pure income uses the theme primary
                // color and the translucent theme background, and these ignore the reversed
                // preference.
                totalTip.setText(getContext().getString(StringIds.money_all));
                chipSpendMoney.setTextColor(ThemeColors.obtainAttrColor(getContext(), AttrIds2.colorThemePrimary, 0, 2));
                chipSpendMoney.setChipBackgroundColor(
                        ThemeColors.getAttrColorStateList(getContext(), AttrIds2.colorThemeTranslucent)
                );
            }
        }
    }
}
