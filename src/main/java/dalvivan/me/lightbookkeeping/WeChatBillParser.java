/*
 * Converts rows of a WeChat bill CSV into TemplateImportItem entries appended to a list the caller
 * supplies. invoke first drops the first 17 records, then keeps only rows whose column 4 passes
 * ErrorViewModel.isExpenseOrIncome. For each kept row it parses the amount from column 5,
 * reformats the date from column 0, and builds a remark from columns 1 to 3. The untyped invoke
 * adapts the two-argument function interface to the typed version and returns Unit.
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

/**
 * 微信明细导入
 */
public final class WeChatBillParser extends Lambda implements Function2 {
  public final ErrorViewModel viewModel;

  public WeChatBillParser(ErrorViewModel viewModel) {
    super(2);
    this.viewModel = viewModel;
  }

  @Override
  public Object invoke(Object o, Object o1) {
    invoke((List) o, (List) o1);
    return Unit.INSTANCE;
  }

  public final void invoke(List<CSVRecord> records, List<TemplateImportItem> assembleData) {
    // Removes index 0 seventeen times (i runs from 0 to 16), mutating the caller's list. A list
    // with fewer than 17 records makes remove throw.
    for (int i = 0; i <= 16; i++) {
      records.remove(0);
    }
    AppUtils.logInfo("IMPORT_RECORD", "微信账单数据：" + records);
    for (CSVRecord csvRecord : records) {
      String type = csvRecord.get(4);
      if (ErrorViewModel.isExpenseOrIncome(viewModel, type)) {
        String substring = csvRecord.get(5);
        Intrinsics.checkExpressionValueIsNotNull(substring, "csvRecord[5]");
        // Drops the first character and then strips commas, so a leading symbol followed by
        // "1,234.50" becomes "1234.50".
        String substring2 = substring.substring(1);
        Intrinsics.checkExpressionValueIsNotNull(substring2, "(this as java.lang.String).substring(startIndex)");
        substring = substring2.replace(",", "");
        // A row whose amount text is not a number is skipped without any error.
        Double amount = StringsKt.toDoubleOrNull(substring);
        if (amount != null) {
          String date = csvRecord.get(0);
          Intrinsics.checkExpressionValueIsNotNull(date, "csvRecord[0]");
          Intrinsics.checkParameterIsNotNull(date, "date");
          // Parses the dash-minute date format and rewrites it in the slash-minute format. If
          // parsing fails, the raw column text is kept.
          try {
            SimpleDateFormat csvFormatter = DateFormats.lazyInstance.getValue().slashMinuteFormat;
            String formatted = csvFormatter.format(CommonUtils.parseExact(DateFormats.lazyInstance.getValue().dashMinuteFormat, date));
            Intrinsics.checkExpressionValueIsNotNull(formatted, "getCsvFormatter().format…eFormat.parseExact(date))");
            date = formatted;
          } catch (Exception e) {
            // keep the original date text
          }

          substring = csvRecord.get(1);
          String fromMarker = "微信";
          // Category comes from column 1 and also starts the remark, e.g. "A-B-C" for columns 1 to
          // 3.
          String remark = csvRecord.get(1) + "-" + csvRecord.get(2) + "-" + csvRecord.get(3);
          Intrinsics.checkExpressionValueIsNotNull(substring, "category");
          assembleData.add(new TemplateImportItem(date,type,substring, amount, remark, fromMarker, 0, 64));

        }
      }
    }
  }
}
