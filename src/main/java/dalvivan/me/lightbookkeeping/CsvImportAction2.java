/*
 * Turns parsed CSV rows into TemplateImportItem entries and appends them to the caller's list. It
 * is a two-argument function object that holds an ErrorViewModel, and that view model decides
 * which values in the type column are accepted. Each row is read by column position: 0 date, 1
 * type, 2 category, 3 amount and 4 remark. A row with a rejected type or an amount that is not a
 * number is skipped without any error.
 */
package dalvivan.me.lightbookkeeping;

import java.util.List;

import org.apache.commons.csv.CSVRecord;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class CsvImportAction2 extends Lambda implements Function2 {
    public final ErrorViewModel viewModel;

    @Override
    public Object invoke(Object records, Object assembleData) {
        // Bridge for untyped callers: it casts both arguments to lists, runs the typed version and
        // returns Unit.
        invoke((List) records, (List) assembleData);
        return Unit.INSTANCE;
    }

    public final void invoke(List<CSVRecord> records, List<TemplateImportItem> assembleData) {
        Intrinsics.checkNotNullParameter(records, "records");
        Intrinsics.checkNotNullParameter(assembleData, "assembleData");
        for (CSVRecord csvRecord : records) {
            AppUtils.logInfo("IMPORT_RECORD", "鲨鱼数据：" + csvRecord);
            // Columns are read by index, so a row with fewer than five columns makes get throw,
            // and that ends the whole loop.
            String type = csvRecord.get(1);
            ErrorViewModel errorViewModel = this.viewModel;
            Intrinsics.checkNotNullExpressionValue(type, "type");
            // Only rows whose type text the view model accepts go further; all others are dropped
            // silently.
            if (ErrorViewModel.isExpenseOrIncome(errorViewModel, type)) {
                Double parseMoney = StringsKt.toDoubleOrNull(csvRecord.get(3));
                if (parseMoney != null) {
                    String rawDate = csvRecord.get(0);
                    Intrinsics.checkNotNullExpressionValue(rawDate, "csvRecord[0]");
                    String date = rawDate;
                    Intrinsics.checkNotNullParameter(date, "date");
                    try {
                        DateFormats formats = DateFormats.instance;
                        // The date is parsed exactly with the Chinese date format and printed
                        // again in the slash-minute format; any failure in either step leaves the
                        // raw column text in place.
                        date = DateFormats.lazyInstance.getValue().slashMinuteFormat.format(CommonUtils.parseExact(DateFormats.lazyInstance.getValue().chineseDateFormat, date));
                        Intrinsics.checkNotNullExpressionValue(date, "getCsvFormatter().format\u2026eFormat.parseExact(date))");
                    } catch (Exception e) {
                        // keep the date text as read when it cannot be converted
                        date = rawDate;
                    }
                    String category = csvRecord.get(2);
                    String remark = csvRecord.get(4);
                    Intrinsics.checkNotNullExpressionValue(category, "category");
                    Intrinsics.checkNotNullExpressionValue(remark, "remark");
                    assembleData.add(new TemplateImportItem(date, type, category, parseMoney.doubleValue(), remark, null, 0, 96));
                }
            }
        }
    }

    public CsvImportAction2(ErrorViewModel errorViewModel) {
        super(2);
        this.viewModel = errorViewModel;
    }
}
