/*
 * Converts parsed CSV rows into TemplateImportItem entries and appends them to the caller's list,
 * acting as a two-argument Kotlin function. Each row is logged and then filtered by its column 4
 * type through ErrorViewModel.isExpenseOrIncome. A row is also dropped when its column 6 amount is
 * not numeric. Rows that pass get a reformatted date and a non-negative amount. The assembleData
 * list is mutated in place, and only Unit is returned.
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

public final class CsvImportAction extends Lambda implements Function2 {
   public CsvImportAction(ErrorViewModel viewModel) {
      super(2);
      this.viewModel = viewModel;
   }

   @Override
   public Object invoke(Object records, Object assembleData) {
      // Bridges the erased Function2 call to the typed overload, so an argument that is not a List
      // fails here with a ClassCastException.
      invoke((List) records, (List) assembleData);
      return Unit.INSTANCE;
   }

   public final void invoke(List<CSVRecord> records, List<TemplateImportItem> assembleData) {
      Intrinsics.checkNotNullParameter(records, "records");
      Intrinsics.checkNotNullParameter(assembleData, "assembleData");

      for (CSVRecord csvRecord : records) {
         CommonUtils.logInfo("IMPORT_RECORD", "有鱼数据：" + csvRecord);
         String type = csvRecord.get(4);
         Intrinsics.checkNotNullExpressionValue(type, "type");
         // A row whose column 4 type is not accepted is skipped whole, and none of its other
         // columns are read.
         if (ErrorViewModel.isExpenseOrIncome(this.viewModel, type)) {
            String amountText = csvRecord.get(6);
            Intrinsics.checkNotNullExpressionValue(amountText, "csvRecord[6]");
            // Text such as "abc" or an empty cell yields null, so that row is skipped silently
            // instead of aborting the whole import.
            Double amount = StringsKt.toDoubleOrNull(amountText);
            if (amount != null) {
               String rawDate = csvRecord.get(0);
               Intrinsics.checkNotNullExpressionValue(rawDate, "csvRecord[0]");
               Intrinsics.checkNotNullParameter(rawDate, "date");
               String date;
               // Reformat the date for CSV output; keep the original text if it cannot be parsed
               try {
                  SimpleDateFormat csvFormatter = DateFormats.lazyInstance.getValue().slashMinuteFormat;
                  // Parses with the dash-minute pattern and re-formats with the slash-minute
                  // pattern, both taken from the shared DateFormats instance. Any failure falls
                  // through to the catch, which keeps the raw text.
                  date = csvFormatter.format(CommonUtils.parseExact(DateFormats.lazyInstance.getValue().dashMinuteFormat, rawDate));
                  Intrinsics.checkNotNullExpressionValue(date, "getCsvFormatter().format\u2026eFormat.parseExact(date))");
               } catch (Exception e) {
                  date = rawDate;
               }
               String category = csvRecord.get(5);
               String remark = csvRecord.get(8);
               String asset = csvRecord.get(1);
               Intrinsics.checkNotNullExpressionValue(category, "category");
               // The sign is dropped, so "-12.5" and "12.5" both give 12.5 and direction comes
               // only from the type column.
               double amountValue = Math.abs(amount.doubleValue());
               Intrinsics.checkNotNullExpressionValue(remark, "remark");
               assembleData.add(new TemplateImportItem(date, type, category, amountValue, remark, asset, 0, 64));
            }
         }
      }

   }

   public final ErrorViewModel viewModel;
}
