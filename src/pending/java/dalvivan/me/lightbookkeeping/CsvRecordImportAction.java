package dalvivan.me.lightbookkeeping;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.csv.CSVRecord;

/**
 * Turns CSV rows into ImportRecords appended to the caller's list, in row order. Column indexes
 * read: 0 date, 1 type, 3 category, 4 amount, 5 asset id, 6 remark.
 */
public final class CsvRecordImportAction extends LambdaBase implements Function2 {
    public final ErrorViewModel errorViewModel;

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((List) o, (List) o1);
        return UnitValue.INSTANCE;
    }

    public final void invoke(List<CSVRecord> records, List<ImportRecord> assembleData) {
        NullChecks.checkNotNullParameter(records, "records");
        NullChecks.checkNotNullParameter(assembleData, "assembleData");
        Iterator<CSVRecord> iterator = records.iterator();

        while(iterator.hasNext()) {
            CSVRecord csvRecord = iterator.next();
            LogUtils.d("IMPORT_RECORD", "一羽记账数据：" + csvRecord);
            String category = csvRecord.get(1);
            ErrorViewModel errorViewModel = this.errorViewModel;
            NullChecks.checkNotNullExpressionValue(category, "type");
            // Rows whose type is unsupported are skipped silently, as are rows whose amount does
            // not parse as a double.
            if (ErrorViewModel.isSupportedType(errorViewModel, category)) {
                String amountToCents = csvRecord.get(4);
                NullChecks.checkNotNullExpressionValue(amountToCents, "csvRecord[4]");
                Double amount = CoroutineUtils.toDoubleOrNull(amountToCents);
                if (amount == null) {
                    continue;
                }

                // CSVRecord.get throws when a row has fewer columns than the index asked for,
                // which aborts the whole loop. Rows already added remain in the list.
                String dateText = csvRecord.get(0);
                NullChecks.checkNotNullExpressionValue(dateText, "csvRecord[0]");
                String isoDate = DateConverter.convert(dateText);
                String subCategory = csvRecord.get(3);
                String remark = csvRecord.get(6);
                String assetId = csvRecord.get(5);
                NullChecks.checkNotNullExpressionValue(subCategory, "category");
                double amountValue = amount;
                NullChecks.checkNotNullExpressionValue(remark, "remark");
                assembleData.add(new ImportRecord(isoDate, category, subCategory, amountValue, remark, assetId, 0, 64));
            }
        }

    }

    public CsvRecordImportAction(ErrorViewModel viewModel) {
        super(2);
        this.errorViewModel = viewModel;
    }
}
