/*
 * Works as a two-argument Kotlin function that turns imported CSV rows into TemplateImportItem
 * objects and appends them to the list the caller passes in. A row is kept only if the view model
 * accepts its type as expense or income and its amount parses as a number. Other rows are dropped
 * without notice. Dates are rewritten from one date format into another.
 */
package dalvivan.me.lightbookkeeping;

import java.text.SimpleDateFormat;
import java.util.List;

import org.apache.commons.csv.CSVRecord;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class ImportRecordsFunction extends Lambda implements Function2 {
    public final ErrorViewModel viewModel;

    public ImportRecordsFunction(ErrorViewModel viewModel) {
        super(2);
        this.viewModel = viewModel;
    }

    public final void invoke(List<CSVRecord> records, List<TemplateImportItem> assembleData) {
        Intrinsics.checkNotNullParameter(records, "records");
        Intrinsics.checkNotNullParameter(assembleData, "assembleData");

        // Every row must have at least eight fields, because record.get(7) throws on a shorter row
        // and that ends the whole import loop.
        for (CSVRecord record : records) {
            AppUtils.logInfo("IMPORT_RECORD", "钱迹数据：" + record);

            String type = record.get(3);

            // The type is checked before the amount, so a row of another type is skipped even when
            // its amount is valid.
            if (!ErrorViewModel.isExpenseOrIncome(viewModel, type)) {
                continue;
            }

            Double money = StringsKt.toDoubleOrNull(record.get(4));
            if (money == null) {
                continue;
            }

            String date = record.get(1);
            try {
                // Parses the date text with the dash-minute pattern and formats it again with the
                // slash-minute pattern; both formatters come from a lazily created shared
                // instance.
                SimpleDateFormat csvFormatter = DateFormats.lazyInstance.getValue().slashMinuteFormat;
                date = csvFormatter.format(CommonUtils.parseExact(DateFormats.lazyInstance.getValue().dashMinuteFormatAlt, date));
            } catch (Exception e) {
                // the original text is kept when it can't be parsed
            }

            String category = record.get(2);
            String remark = record.get(7);
            String asset = record.get(5);

            TemplateImportItem importItem = new TemplateImportItem(date, type, category, money, remark, asset, 0, 64);
            assembleData.add(importItem);
        }
    }

    /**
     * Generic bridge for Function2 that casts both arguments to lists, runs the typed invoke, and
     * returns Unit.
     */
    @Override
    public Object invoke(Object csvRecords, Object templateImportItems) {
        invoke((List) csvRecords, (List) templateImportItems);
        return Unit.INSTANCE;
    }
}
