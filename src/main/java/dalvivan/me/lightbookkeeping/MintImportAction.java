/*
 * Converts imported CSV records into TemplateImportItem entries and appends them to the caller's
 * list. A row is kept only when its type column passes the owner's expense-or-income check and its
 * amount column parses as a number. Column 1 is the type, 3 the amount, 6 the category, 8 an extra
 * field, 13 the date and 14 the remark. Each row is logged before it is checked.
 */
package dalvivan.me.lightbookkeeping;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.csv.CSVRecord;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class MintImportAction extends Lambda implements Function2 {
   /**
    * Supplies the type filter applied to every record.
    */
   public final ErrorViewModel owner;

   @Override
   public Object invoke(Object p1, Object p2) {
      // Untyped Function2 entry point; arguments that are not lists fail the cast with
      // ClassCastException.
      this.invoke((List)p1, (List)p2);
      return Unit.INSTANCE;
   }

   public final void invoke(List<CSVRecord> records, List<TemplateImportItem> assembleData) {
      Intrinsics.checkNotNullParameter(records, "records");
      Intrinsics.checkNotNullParameter(assembleData, "assembleData");
      Iterator<CSVRecord> iterator = records.iterator();

      while(iterator.hasNext()) {
         CSVRecord csvRecord = iterator.next();
         CommonUtils.logInfo("IMPORT_RECORD", "薄荷记账数据：" + csvRecord);
         // CSVRecord.get throws when the row has fewer columns than the index, which aborts the
         // whole loop.
         String type = csvRecord.get(1);
         Intrinsics.checkNotNullExpressionValue(type, "type");
         if (ErrorViewModel.isExpenseOrIncome(this.owner, type)) {
            String amountText = csvRecord.get(3);
            Intrinsics.checkNotNullExpressionValue(amountText, "csvRecord[3]");
            // Text that is not a number, such as "" or "1,200", gives null, and the row is skipped
            // silently.
            Double amount = StringsKt.toDoubleOrNull(amountText);
            if (amount != null) {
               String date = csvRecord.get(13);
               Intrinsics.checkNotNullExpressionValue(date, "csvRecord[13]");
               String formattedDate;
            
               try {
                  // The date is parsed with the Chinese date-time pattern and re-rendered in the
                  // slash-minute pattern.
                  SimpleDateFormat csvFormatter = DateFormats.lazyInstance.getValue().slashMinuteFormat;
                  formattedDate = csvFormatter.format(CommonUtils.parseExact(
                        DateFormats.lazyInstance.getValue().chineseDateTimeFormat, date
                  ));
                  Intrinsics.checkNotNullExpressionValue(formattedDate, "getCsvFormatter().format…eFormat.parseExact(date))");
               } catch (Exception e) {
                  // When parsing fails, the raw date text is passed through unchanged rather than
                  // dropping the row.
                  formattedDate = date;
               }

               String category = csvRecord.get(6);
               String remark = csvRecord.get(14);
               String extraField = csvRecord.get(8);
               Intrinsics.checkNotNullExpressionValue(category, "category");
               // The sign is dropped, so "-12.5" becomes 12.5; the type column carries the
               // direction.
               double absAmount = Math.abs(amount);
               Intrinsics.checkNotNullExpressionValue(remark, "remark");
               assembleData.add((new TemplateImportItem(formattedDate, type, category, absAmount, remark, extraField, 0, 64)));
            }
         }
      }

   }

   public MintImportAction(ErrorViewModel viewModel) {
      super(2);
      this.owner = viewModel;
   }
}
