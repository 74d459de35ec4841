/*
 * Turns parsed CSV rows into TemplateImportItem entries and appends them to the caller's list.
 * Columns are read by fixed index: 0 date, 1 type, 2 category, 3 amount, 4 book name, 5 comment. A
 * row is kept only if ErrorViewModel accepts its type and its amount parses as a double; every
 * other row is dropped silently. Whether dates are converted is decided once, from the first row.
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

public final class CsvImportLambda extends Lambda implements Function2 {
    @Override
    public Object invoke(Object csvRecords, Object assembleData) {
        invoke((List) csvRecords, (List) assembleData);
        return Unit.INSTANCE;
    }

    public final void invoke(List<CSVRecord> csvRecords, List<TemplateImportItem> assembleData) {
        // The first record is read unconditionally, so an empty list throws. If its date contains
        // a dash, every row's date goes through DateConverter; otherwise every row's date is used
        // as is.
        boolean hasDashInDateStr = csvRecords.get(0).get(0).contains("-");
        Iterator<CSVRecord> iterator = csvRecords.iterator();

        String type;
        while(iterator.hasNext()) {
            CSVRecord csvRecord = iterator.next();
            AppUtils.logInfo("IMPORT_RECORD", "模板数据：" + csvRecord);
            type = csvRecord.get(1);
            if (ErrorViewModel.isExpenseOrIncome(this.errorViewModel, type)) {
                String amountStr = csvRecord.get(3);
                // For example, "12.5" gives 12.5, while "abc" or an empty cell gives null and the
                // row is skipped.
                Double parsedAmount = StringsKt.toDoubleOrNull(amountStr);
                if (parsedAmount != null) {
                    double amount = parsedAmount;
                    String dateStr;
                    if (hasDashInDateStr) {
                        String rawDateStr = csvRecord.get(0);
                        dateStr = DateConverter.convertDate(rawDateStr);
                    } else {
                        dateStr = csvRecord.get(0);
                    }

                    String category = csvRecord.get(2);
                    String bookName = csvRecord.get(4);
                    String comment = csvRecord.get(5);
                    assembleData.add(new TemplateImportItem(dateStr, type, category, amount, comment, bookName, 0, 64));
                }
            }
        }
    }

    public CsvImportLambda(ErrorViewModel errorViewModel) {
        super(2);
        this.errorViewModel = errorViewModel;
    }

    /**
     * Set once in the constructor and passed to the type check for every row.
     */
    public final ErrorViewModel errorViewModel;
}
