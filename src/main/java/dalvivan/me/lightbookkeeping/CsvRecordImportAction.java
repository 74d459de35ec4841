/*
 * Turns parsed CSV rows into import items: each record whose second column passes
 * ErrorViewModel.isExpenseOrIncome and whose fifth column parses as a number becomes a
 * TemplateImportItem. Items are appended to the caller's list in input order. Rows that fail
 * either test are logged and dropped without error. The action is a Kotlin two-argument function,
 * so callers usually reach it through the generic invoke, which casts its arguments and forwards
 * them.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.csv.CSVRecord;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class CsvRecordImportAction extends Lambda implements Function2 {
    public final ErrorViewModel errorViewModel;

    @Override
    public Object invoke(Object o, Object o1) {
        // The casts are unchecked, so arguments of other types throw ClassCastException; Unit is
        // returned to meet the Kotlin function contract.
        invoke((List) o, (List) o1);
        return Unit.INSTANCE;
    }

    public final void invoke(List<CSVRecord> records, List<TemplateImportItem> assembleData) {
        Intrinsics.checkNotNullParameter(records, "records");
        Intrinsics.checkNotNullParameter(assembleData, "assembleData");
        Iterator<CSVRecord> iterator = records.iterator();

        while(iterator.hasNext()) {
            CSVRecord csvRecord = iterator.next();
            AppUtils.logInfo("IMPORT_RECORD", "一羽记账数据：" + csvRecord);
            // Only the type column is read before filtering, so rejected rows need just two
            // columns. Accepted rows need seven, because CSVRecord.get throws for an index past
            // the record's end.
            String category = csvRecord.get(1);
            ErrorViewModel errorViewModel = this.errorViewModel;
            Intrinsics.checkNotNullExpressionValue(category, "type");
            if (ErrorViewModel.isExpenseOrIncome(errorViewModel, category)) {
                String amountToCents = csvRecord.get(4);
                Intrinsics.checkNotNullExpressionValue(amountToCents, "csvRecord[4]");
                // Non-numeric text yields null and the row is skipped; for example "12.50" gives
                // 12.5, while "abc" is dropped.
                Double amount = StringsKt.toDoubleOrNull(amountToCents);
                if (amount == null) {
                    continue;
                }

                String dateText = csvRecord.get(0);
                Intrinsics.checkNotNullExpressionValue(dateText, "csvRecord[0]");
                String isoDate = DateConverter.convertDate(dateText);
                String subCategory = csvRecord.get(3);
                String remark = csvRecord.get(6);
                String assetId = csvRecord.get(5);
                Intrinsics.checkNotNullExpressionValue(subCategory, "category");
                double amountValue = amount;
                Intrinsics.checkNotNullExpressionValue(remark, "remark");
                // Results go into the caller-owned list rather than a returned one, so several
                // batches can accumulate in the same list.
                assembleData.add(new TemplateImportItem(isoDate, category, subCategory, amountValue, remark, assetId, 0, 64));
            }
        }

    }

    public CsvRecordImportAction(ErrorViewModel viewModel) {
        super(2);
        this.errorViewModel = viewModel;
    }
}
