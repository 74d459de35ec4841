/*
 * Called once per record, this adds the record's amount to one of three caller-supplied
 * DoubleHolder totals chosen by record type. Type 2 goes to transfer and type 9 to advanceIncome.
 * Type 3 goes to reimburse only when RecordUtils.isReimbursed is false, and every other type is
 * ignored. The holders are changed in place, so the caller reads the sums after passing every
 * record through.
 */
package dalvivan.me.bookkeeping.ui.search;

import dalvivan.me.base.database.forlist.RecordInfo;
import dalvivan.me.lightbookkeeping.DoubleHolder;
import dalvivan.me.lightbookkeeping.Function1;
import dalvivan.me.lightbookkeeping.Intrinsics;
import dalvivan.me.lightbookkeeping.LambdaBase;
import dalvivan.me.lightbookkeeping.RecordUtils;
import dalvivan.me.lightbookkeeping.Unit;

final public class RecordTotalsCollector extends LambdaBase implements Function1 {

	/**
	 * Accumulators owned by the caller; their starting values are kept and only added to here.
	 */
	final DoubleHolder transfer;
	final DoubleHolder advanceIncome;
	final DoubleHolder reimburse;

	public RecordTotalsCollector(DoubleHolder doubleHolder, DoubleHolder doubleHolder2, DoubleHolder doubleHolder3) {
		super(1);
		this.transfer = doubleHolder;
		this.advanceIncome = doubleHolder2;
		this.reimburse = doubleHolder3;
	}

	@Override
	public Object invoke(Object obj) {
		invoke((RecordInfo) obj);
		return Unit.INSTANCE;
	}

	public final void invoke(RecordInfo recordInfo) {
		Intrinsics.checkNotNullParameter(recordInfo, "recordInfo");
		// Example: two type-2 records of 10 and 5 raise transfer.element by 15 and leave the other
		// two holders unchanged.
		if (recordInfo.getRecord().getType() == 2) {
			DoubleHolder doubleHolder = this.transfer;
			doubleHolder.element = recordInfo.getRecord().getAmount() + doubleHolder.element;
		} else if (recordInfo.getRecord().getType() == 9) {
			DoubleHolder doubleHolder2 = this.advanceIncome;
			doubleHolder2.element = recordInfo.getRecord().getAmount() + doubleHolder2.element;
		} else {
			// An already reimbursed type-3 record returns early, so reimburse sums only type-3
			// amounts that isReimbursed reports as not reimbursed.
			if (recordInfo.getRecord().getType() != 3 || RecordUtils.isReimbursed(recordInfo.getRecord())) {
				return;
			}
			DoubleHolder doubleHolder3 = this.reimburse;
			doubleHolder3.element = recordInfo.getRecord().getAmount() + doubleHolder3.element;
		}
	}
}
