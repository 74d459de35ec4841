/*
 * Writes each record returned by getAllRecordsForExport to a new CSV file and reports the outcome
 * through an RxJava emitter. accept builds the target path from the ErrorViewModel, makes sure the
 * export directory exists and creates the file. It then writes a UTF-8 byte order mark straight to
 * the file stream, and prints a header row plus one seven-column row per record through a
 * CSVPrinter over a buffered UTF-8 writer. On success it emits one success result holding the file
 * and completes; an exception goes to onError instead.
 */
package dalvivan.me.lightbookkeeping;

import io.reactivex.Emitter;
import kotlin.jvm.internal.Intrinsics;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Arrays;
import java.util.Date;

import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.database.forlist.RecordForExport;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVPrinter;

public final class CsvExportEmitter<T> implements IoConsumer<ResultBoolean<File>> {
   public final ErrorViewModel exportContext;

   public CsvExportEmitter(ErrorViewModel exportContext) {
      this.exportContext = exportContext;
   }

   @Override
   public final void accept(Emitter<ResultBoolean<File>> emitter) throws IOException {
      String path = ErrorViewModel.buildExportPath(this.exportContext, ".csv");
      FileOutputStream stream = null;
      OutputStreamWriter streamWriter = null;
      BufferedWriter writer = null;

      try {
         // Records are fetched before any directory or file work, so a failing query reaches
         // onError before a file is created.
         Iterable exportRecords = this.exportContext.recordDao.getAllRecordsForExport();
         AppRepository repository = ErrorViewModel.getRepository(this.exportContext);
         String exportDir = ExportPaths.EXPORT_DIR;
         if (!repository.exists(exportDir)) {
            ErrorViewModel.getRepository(this.exportContext).createDir(exportDir);
         }

         ErrorViewModel.getRepository(this.exportContext).createFile(path, "");
         stream = new FileOutputStream(path);
         streamWriter = new OutputStreamWriter(stream, "UTF-8");
         writer = new BufferedWriter(streamWriter);
         // UTF-8 byte order mark
         stream.write(new byte[]{(byte) 239, (byte) 187, (byte) 191});
         // The BOM was written on the raw stream while nothing had yet passed through the buffered
         // writer, so the three bytes come before the header.
         CSVFormat format = CSVFormat.DEFAULT;
         String[] labels = ColumnLabels.labels;
         // withHeader takes varargs; the labels are passed as a copied array.
         format = format.withHeader(Arrays.copyOf(labels, labels.length));
         CSVPrinter printer = new CSVPrinter(writer, format);

         for (RecordForExport export : (Iterable<RecordForExport>) exportRecords) {
            Record record = export.getRecord();
            // Columns in order: formatted date and time, record type name, book name, category
            // name, money, detail, remark.
            Object[] row = new Object[7];
            String dateText = RecordDateTimeFormatter.getInstance().dateTimeFormat.format(new Date(record.recordDateTime));
            Intrinsics.checkNotNullExpressionValue(dateText, "RecordDateTimeFormatter.\u2026Format.format(Date(date))");
            row[0] = dateText;
            row[1] = RecordExtensions.getRecordTypeName(record);
            String bookName = export.getBookName();
            // A record with no book gets a fixed default book name instead of an empty cell.
            if (bookName == null) {
               bookName = "默认账本";
            }

            row[2] = bookName;
            RecordCategory category = export.getCategory();
            String categoryName;
            // A missing category and a category with a null name both fall back to the same fixed
            // label.
            if (category == null || (categoryName = category.name) == null) {
               categoryName = "其他";
            }

            row[3] = categoryName;
            row[4] = record.money;
            String detail = ImportPartsKt.exportDetail(export, export.getRecord());
            // A null detail is written as an empty string.
            if (detail == null) {
               detail = "";
            }

            row[5] = detail;
            row[6] = record.remark;
            printer.printRecord(row);
         }

         // With no values, printRecord only ends a record, so the file ends with one extra line
         // break.
         printer.printRecord();
         printer.flush();
         // The success result is emitted once, and only after the printer was flushed, so the file
         // holds all rows when subscribers see it.
         emitter.onNext(ResultExtKt.successResult(new File(path)));
         emitter.onComplete();
      } catch (Exception e) {
         emitter.onError(e);
      } finally {
         // Each stage that was opened is closed here; a close failure is outside the catch, so it
         // leaves accept as an IOException.
         if (stream != null) {
            stream.close();
         }

         if (streamWriter != null) {
            streamWriter.close();
         }

         if (writer != null) {
            writer.close();
         }
      }
   }
}
