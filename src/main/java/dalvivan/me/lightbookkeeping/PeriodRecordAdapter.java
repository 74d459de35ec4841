/*
 * Binds each PeriodRecordWithProperty to a period_record_list_item row. convert first picks the
 * icon, title and coloured amount chip by record type. It then builds the end-date, next-run,
 * run-count and cycle texts, decides which book, asset, remark and status views are visible, and
 * applies them in one chain of holder calls. The helpers assetName and setTypeIcon supply asset
 * text and fixed type icons.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.chip.Chip;

import java.util.Date;
import java.util.List;

import dalvivan.me.base.database.entities.AccountBook;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.database.forlist.PeriodRecordWithProperty;

public final class PeriodRecordAdapter
  extends BaseQuickAdapter<PeriodRecordWithProperty, BaseViewHolder>
{
  public PeriodRecordAdapter(List<PeriodRecordWithProperty> data)
  {
    super(LayoutRes.period_record_list_item, data);
  }

  @Override
  public void convert(BaseViewHolder holder, PeriodRecordWithProperty item)
  {
    PeriodRecordWithProperty property = item;

    ImageView ivCategory = (ImageView) holder.getView(ViewIdResources.ivRecordCategory);
    TextView tvCategoryName = (TextView) holder.getView(ViewIdResources.tvCategoryName);
    Chip chipType = (Chip) holder.getView(ViewIdResources.chipPeriodRecordType);
    // Types 0 and 1 share category display, 2 is a transfer, 9 an advance income and 3 a
    // reimbursement; any other value sets none of the three views in this switch.
    switch (property.getPeriodRecord().recordType)
    {
    case 0:
    case 1:
      RecordCategory category = property.getCategory();
      // With no category, the icon and title are cleared in this branch.
      if (category != null) {
        CoroutineUtils.setCategoryIcon(ivCategory, getContext(), category);
        tvCategoryName.setText(dalvivan.me.base.database.entities.CategoryNames.INSTANCE.displayName(category));
      } else {
        ivCategory.setImageDrawable(null);
        tvCategoryName.setText("");
      }
      // Type 0 gets the reduce colours and expense text, and type 1 the increase colours and
      // income text; both wrap the formatted amount in a string resource.
      if (property.getPeriodRecord().recordType == 0)
      {
        chipType.setChipBackgroundColor(getContext().getColorStateList(ColorRes3.colorRecordReduceTranslucent));
        chipType.setTextColor(getContext().getColor(ColorRes3.colorRecordReduce));
        chipType.setText(getContext().getString(StringRes.period_record_expense,
            CoroutineUtils.formatMoney(property.getPeriodRecord().money, false)));
      }
      else
      {
        chipType.setChipBackgroundColor(getContext().getColorStateList(ColorRes3.colorRecordIncreaseTranslucent));
        chipType.setTextColor(getContext().getColor(ColorRes3.colorRecordIncrease));
        chipType.setText(getContext().getString(StringRes.period_record_income,
            CoroutineUtils.formatMoney(property.getPeriodRecord().money, false)));
      }
      break;
    case 2:
      setTypeIcon(ivCategory, DrawableResourceIds2.record_type_transfer);
      // The title names the source and target assets; a missing asset turns into an empty string
      // through assetName.
      tvCategoryName.setText(getContext().getString(StringRes.asset_info_from_to,
          PeriodRecordAdapter.assetName(property.getAsset(), true),
          PeriodRecordAdapter.assetName(property.getAsset2(), true)));
      chipType.setChipBackgroundColor(getContext().getColorStateList(ColorRes3.colorRecordTransferTranslucent));
      chipType.setTextColor(getContext().getColor(ColorRes3.colorRecordTransfer));
      chipType.setText(CoroutineUtils.formatMoney(property.getPeriodRecord().money, false));
      break;
    case 9:
      setTypeIcon(ivCategory, DrawableResourceIds2.record_type_advance_income);
      RecordCategory advanceCategory = property.getCategory();
      if (advanceCategory != null)
      {
        // The category name follows a middle dot, giving text of the form type label·category
        // name; without a category only the label shows.
        tvCategoryName.setText(getContext().getString(StringRes.type_advance_income) + "\u00b7" + advanceCategory.name);
      }
      else
      {
        tvCategoryName.setText(getContext().getString(StringRes.type_advance_income));
      }
      chipType.setChipBackgroundColor(getContext().getColorStateList(ColorRes3.colorRecordOtherTranslucent));
      chipType.setTextColor(getContext().getColor(ColorRes3.colorRecordOther));
      chipType.setText(CoroutineUtils.formatMoney(property.getPeriodRecord().money, false));
      break;

    case 3:
      setTypeIcon(ivCategory, DrawableResourceIds2.record_type_reimburse);
      RecordCategory reimburseCategory = property.getCategory();
      if (reimburseCategory != null)
      {
        tvCategoryName.setText(getContext().getString(StringRes.type_reimburse) + "\u00b7" + reimburseCategory.name);
      }
      else
      {
        tvCategoryName.setText(getContext().getString(StringRes.type_reimburse));
      }
      chipType.setChipBackgroundColor(getContext().getColorStateList(ColorRes3.colorRecordReimburseTranslucent));
      chipType.setTextColor(getContext().getColor(ColorRes3.colorRecordReimburse));
      chipType.setText(CoroutineUtils.formatMoney(property.getPeriodRecord().money, false));
      break;
    }

    // status 1: the period record has finished
    boolean finished = property.getPeriodRecord().state == 1;
    String endDateStr;
    // The first matching rule wins: a finished record shows the finished text even if it also has
    // no end date or ends by count.
    if (finished) {
      endDateStr = getContext().getString(StringRes.period_record_finished);
    }
    else if (PeriodRecordRulesKt.isPeriodRecordWithoutEndValidDate(property.getPeriodRecord())) {
      endDateStr = getContext().getString(StringRes.period_record_end_by_forever);
    }
    else if (PeriodRecordRulesKt.isPeriodRecordActiveDoneCheckMethod(property.getPeriodRecord())) {
      // Here periodEndDate is read as a run count and passed as a Long, not formatted as a date as
      // in the last branch.
      endDateStr = getContext().getString(StringRes.period_record_end_times, Long.valueOf(property.getPeriodRecord().periodEndDate));
    }
    else
    {
      Context context = getContext();
      endDateStr = context.getString(StringRes.period_record_end_date,
          DateFormats.getInstance().dateFormat.format(new Date(property.getPeriodRecord().periodEndDate)));
    }

    // status 2: the period record has been stopped
    String nextExeDateStr;
    // A stopped record shows the stopped text, so the next date is only computed for records in
    // other states.
    if (property.getPeriodRecord().state == 2)
    {
      nextExeDateStr = getContext().getString(StringRes.event_status_stopped);
    }
    else
    {
      Context context = getContext();
      long nextDate = PeriodManager.INSTANCE.calculateNextDate(property.getPeriodRecord());
      nextExeDateStr = context.getString(StringRes.period_record_next_exe_date,
          DateFormats.getInstance().dateFormat.format(new Date(nextDate)));
    }

    String exeTimesStr = getContext().getString(StringRes.period_record_exe_times, Integer.valueOf(property.getPeriodRecord().exeTimes));

    String cycleStr = PeriodRecordFormatterKt.formatCycle(property.getPeriodRecord(), true);

    // Transfers always hide the asset chip; other types show it only when the asset feature is on
    // and the record has an asset.
    boolean assetLayoutGone;
    if (property.getPeriodRecord().recordType != 2)
    {
      assetLayoutGone = !(AppSettings.isAssetEnable2() && property.getAsset() != null);
    }
    else
    {
      assetLayoutGone = true;
    }

    AccountBook book = property.getBook();
    String bookName;
    // The assignment inside the condition reads the name once; a missing book or a null name both
    // fall back to the deleted text.
    if (book == null || (bookName = book.name) == null) {
      bookName = getContext().getString(StringRes2.delete_already);
    }

    // Each set call returns the holder, so one chain applies every text and visibility. The book
    // chip hides in single-book mode, the remark hides when empty, and the next-run time hides
    // once finished.
    BaseViewHolder viewHolder = holder.setGone(ViewIdResources.chipPeriodRecordBook, AppSettings.isSingleBook()).setText(ViewIdResources.chipPeriodRecordBook, bookName).setGone(ViewIdResources.chipPeriodRecordAsset, assetLayoutGone).setText(ViewIdResources.chipPeriodRecordAsset, PeriodRecordAdapter.assetName(property.getAsset(), true)).setText(ViewIdResources.tvPeriodEndDate, endDateStr).setText(ViewIdResources.tvPeriodCycle, cycleStr).setText(ViewIdResources.tvPeriodRecordRemark, property.getPeriodRecord().remark).setGone(ViewIdResources.tvPeriodRecordRemark, android.text.TextUtils.isEmpty(property.getPeriodRecord().remark)).setText(ViewIdResources.tvPeriodNextExeTime, nextExeDateStr).setGone(ViewIdResources.tvPeriodNextExeTime, finished).setText(ViewIdResources.tvPeriodExeTimes, exeTimesStr);

    // the status button is hidden for VIP users
    boolean isVip = false;
    // A user counts as VIP by the flag alone, or by a vipType other than -1 with an expiry later
    // than now; an expiry of now plus 1000 ms counts, one equal to now does not.
    if (UserSession.currentUser != null && UserSession.loggedIn && UserSession.currentUser != null) {
      UserInfo user = UserSession.currentUser;
      if (user != null) {
        if (user.hasVipFlag()
            || (user.getVipType() != -1 && user.getVipExpireDate() > System.currentTimeMillis())) {
          isVip = true;
        }
      }
    }
    viewHolder.setGone(ViewIdResources.mBtnPeriodStatus, isVip);
  }

  /** The asset's name, or empty without one. */
  static String assetName(dalvivan.me.base.database.entities.Asset asset, boolean withBalance)
  {
    // A null asset or a null name both give "", so callers always get a non-null string.
    return asset == null || asset.name == null ? "" : asset.name;
  }

  /**
   * Used for types without a category: it sets the shared category background first, then draws
   * the fixed type icon over it.
   */
  public final void setTypeIcon(ImageView view, int iconRes)
  {
    view.setBackgroundResource(DrawableResourceIds2.record_cat_background);
    Context context = view.getContext();
    view.setImageDrawable(context.getDrawable(iconRes));
  }
}
