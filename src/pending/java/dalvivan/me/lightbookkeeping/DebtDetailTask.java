/*
 * Implements a one-argument callback with two behaviours, picked by the mode that the constructor
 * sets. Mode 0 receives a loaded Asset and fills the debt detail activity: title, header buttons
 * and labels, remark, amounts, progress and dates. It then asks the activity to load the asset's
 * records. If the asset is null, it shows an error toast and finishes the activity instead. Mode 1
 * receives an open SQLite connection and returns how many live records reference the asset for a
 * user. The argument field holds the activity in mode 0 and the user id in mode 1, and each branch
 * casts it to match.
 */
package dalvivan.me.lightbookkeeping;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import dalvivan.me.base.core.AmountFormatter;
import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.entities.AssetKinds;
import dalvivan.me.base.database.forlist.extrainfo.LoanInfo;
import dalvivan.me.base.database.forlist.extrainfo.LoanInfoKt;
import dalvivan.me.bookkeeping.ui.debt.detail.DebtDetailActivity;

// Mode 0 binds a loaded debt asset to its detail screen; mode 1 counts the records of an asset for a user.
public final class DebtDetailTask implements OneArgFunction {
	/**
	 * Set only by the constructors: 1 for the record count, 0 for binding the detail screen; any
	 * value other than 0 runs the count branch.
	 */
	public final int mode;
	public final long assetId;
	/**
	 * The user id string in mode 1, the DebtDetailActivity in mode 0; invoke casts it according to
	 * mode.
	 */
	public final Object argument;

	public DebtDetailTask(long assetId2, String uid) {
		mode = 1;
		assetId = assetId2;
		argument = uid;
	}

	public DebtDetailTask(DebtDetailActivity activity2, long assetId2) {
		mode = 0;
		argument = activity2;
		assetId = assetId2;
	}

	@Override
	public Object invoke(Object obj) {
		switch (mode) {
			case 0: {
				DebtDetailActivity activity = (DebtDetailActivity) argument;
				Asset asset = (Asset) obj;
				// A null asset means the load found nothing, so the screen closes without binding
				// any views.
				if (asset == null) {
					ToastUtils.show(activity, activity.getString(StringRes2.error_data_load_not_exist));
					activity.finish();
					return UnitResult.INSTANCE;
				}
				// Stored on the activity first, because every later step reads the asset back
				// through activity.asset.
				activity.asset = asset;
				String in;
				if (AssetKinds.isDebtIn(activity.asset)) {
					in = activity.getString(StringRes2.type_debt_in);
				} else {
					in = activity.getString(StringRes2.type_debt_out);
				}
				// The title is the direction label, a dash and the asset name, for example
				// "<debt-in label> - Car loan".
				SpannableStringBuilder builder = new SpannableStringBuilder().append(in).append(" - ").append(activity.asset.getName());
				if (!AssetKinds.isEnabled(activity.asset)) {
					builder.append(" ");
					Object obj3 = new IconSpan(activity, DrawableIds.asset_disable);
					// A disabled asset gets a space and one placeholder character "I"; the length
					// is captured before the append so the IconSpan covers exactly that character
					// and the icon draws in its place.
					int length = builder.length();
					if (length != -1) {
						builder.append("I");
						builder.setSpan(obj3, length, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
				BaseActivity5.setPageTitle(activity, 0, builder, 1);
				// Debt-in and debt-out screens share the same views; only texts, click handlers
				// and the progress colour differ, keyed on the same isDebtIn test as the title.
				if (AssetKinds.isDebtIn(activity.asset)) {
					activity.getHeaderBinding().btnAdditional.setText(activity.getString(StringRes2.debt_in_additional));
					activity.getHeaderBinding().btnRepayment.setText(activity.getString(StringRes2.debt_in_repayment));
					activity.getHeaderBinding().btnAdditional.setOnClickListener(new ActivityClickListener(activity, 5));
					activity.getHeaderBinding().btnRepayment.setOnClickListener(new ActivityLauncherA(activity, 10));
					activity.getHeaderBinding().tvRepaidMoneyLabel.setText(activity.getString(StringRes2.debt_repayment_money));
					activity.getHeaderBinding().tvRemainingLabel.setText(activity.getString(StringRes2.debt_remaining));
					activity.getHeaderBinding().tvTotalLabel.setText(activity.getString(StringRes2.debt_in_total));
					activity.getHeaderBinding().tvInterestLabel.setText(activity.getString(StringRes2.debt_interest_out));
					activity.getHeaderBinding().progressBar.setProgressBarColor(AmountFormatter.getDebtInColor(activity));
				} else {
					activity.getHeaderBinding().btnAdditional.setText(activity.getString(StringRes2.debt_out_additional));
					activity.getHeaderBinding().btnRepayment.setText(activity.getString(StringRes2.debt_out_receipt));
					activity.getHeaderBinding().btnAdditional.setOnClickListener(new ActivityClickListener7(activity, 7));
					activity.getHeaderBinding().btnRepayment.setOnClickListener(new ActivityClickListener6(activity, 8));
					activity.getHeaderBinding().tvRepaidMoneyLabel.setText(activity.getString(StringRes2.debt_receipt_money));
					activity.getHeaderBinding().tvRemainingLabel.setText(activity.getString(StringRes2.debt_remaining));
					activity.getHeaderBinding().tvTotalLabel.setText(activity.getString(StringRes2.debt_out_total));
					activity.getHeaderBinding().tvInterestLabel.setText(activity.getString(StringRes2.debt_interest_in));
					activity.getHeaderBinding().progressBar.setProgressBarColor(AmountFormatter.getDebtOutColor(activity));
				}
				NullChecks.checkNotNull(activity.binding);
				TextView textView = ((DebtDetailBinding) activity.binding).remarkLayout.tvRemark;
				String remark = activity.asset.getRemark();
				// The remark view is hidden when the remark is null or blank; a null remark is
				// also shown as "" rather than passed to setText.
				ViewUtils.setVisible(textView, !(remark == null || StringUtils3.isBlank(remark)));
				NullChecks.checkNotNull(activity.binding);
				TextView textView2 = ((DebtDetailBinding) activity.binding).remarkLayout.tvRemark;
				String remark2 = activity.asset.getRemark();
				if (remark2 == null) {
					remark2 = "";
				}
				textView2.setText(remark2);
				// Without loan info the branch stops here, skipping amounts, progress, the clear
				// button, dates and record loading.
				LoanInfo loanInfo = LoanInfoKt.getLoanInfo(activity.asset);
				if (loanInfo == null) {
					return UnitResult.INSTANCE;
				}
				// Difference is total debt minus current asset money; for example, a total of 1000
				// and money of 400 give 600.
				double totalDebtMoney = loanInfo.getTotalDebtMoney();
				double money = activity.asset.getMoney();
				double subtract2 = MoneyMath.subtract(totalDebtMoney, money);
				activity.getHeaderBinding().tvAssetMoney.setText(AmountFormatter.formatMoney(money, (String) null, false, 7));
				activity.getHeaderBinding().tvDifference.setText(AmountFormatter.formatMoney(subtract2, (String) null, false, 7));
				activity.getHeaderBinding().tvTotalMoney.setText(AmountFormatter.formatMoney(totalDebtMoney, (String) null, false, 7));
				// State 0 shows the progress layout, with progress equal to difference divided by
				// total, rounded half up: 600 of 1000 gives 0.6, and 60 is passed to formatDecimal
				// before the "%" is added. Other states hide the progress layout and show the
				// cleared text.
				if (activity.asset.getState() == 0) {
					ViewUtils.show(activity.getHeaderBinding().progressLayout);
					activity.getHeaderBinding().btnClear.setText(activity.getString(StringRes2.debt_clear));
					MoneyMath moneyMath = MoneyMath.INSTANCE;
					float divideHalfUp = (float) MoneyMath.divideHalfUp(moneyMath, subtract2, loanInfo.getTotalDebtMoney());
					activity.getHeaderBinding().progressBar.setProgress(divideHalfUp);
					activity.getHeaderBinding().tvProgress.setText(MoneyFormatter.formatDecimal(divideHalfUp * 100.0f, 1, 4) + "%");
				} else {
					ViewUtils.hide(activity.getHeaderBinding().progressLayout);
					activity.getHeaderBinding().btnClear.setText(activity.getString(StringRes2.debt_cleared));
				}
				// The clear button gets its listener in both states, built from the asset passed
				// into invoke.
				activity.getHeaderBinding().btnClear.setOnClickListener(new AssetClickListener(asset, activity, 1));
				String startDateText = ((CalendarProvider.SmartDatesHolder) null).getInstance().formatDate(loanInfo.getStartDate());
				NullChecks.checkNotNull(activity.binding);
				((DebtDetailBinding) activity.binding).dateLayout.tvStartDate.setText(startDateText);
				String endDateText;
				// An end date of -1 marks an open loan: it shows the not-settled text and gets a
				// click listener. Otherwise it shows the formatted date with no new listener.
				if (loanInfo.getEndDate() == -1) {
					NullChecks.checkNotNull(activity.binding);
					((DebtDetailBinding) activity.binding).dateLayout.tvEndDate.setOnClickListener(new ActivityClickListener4(activity, 13));
					endDateText = activity.getString(StringRes2.not_settle);
				} else {
					endDateText = ((CalendarProvider.SmartDatesHolder) null).getInstance().formatDate(loanInfo.getEndDate());
				}
				NullChecks.checkNotNull(activity.binding);
				((DebtDetailBinding) activity.binding).dateLayout.tvEndDate.setText(endDateText);
				// Records load only after the header is filled, and only when loan info exists.
				activity.loadRecords(this.assetId);
				return UnitResult.INSTANCE;
			}
			default: {
				String uid = (String) argument;
				SQLiteConnection connection = (SQLiteConnection) obj;
				// Matches records that reference the asset as main, source or target asset, belong
				// to uid, and have sstatus other than 4; the same assetId fills the first three
				// placeholders.
				SQLiteStatement statement = connection.prepare("select count(*) from record where (record.asset_id = ? or record.from_asset_id = ? or record.to_asset_id = ?) and record.uid = ? and record.sstatus != 4");
				int count;
				try {
					statement.bindLong(1, assetId);
					statement.bindLong(2, assetId);
					statement.bindLong(3, assetId);
					statement.bindText(4, uid);
					// count(*) returns a single row, so the 0 fallback only applies if step yields
					// none; the finally closes the statement even if binding or stepping throws.
					count = statement.step() ? (int) statement.getLong(0) : 0;
				} finally {
					statement.close();
				}
				return count;
			}
		}
	}
}
