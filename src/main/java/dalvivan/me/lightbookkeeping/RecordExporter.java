/*
 * Turns the records returned by the view model's record DAO into a JSON array and writes it to a
 * new .txt file under the export directory, then reports that file through an RxJava emitter. Each
 * RecordForExport becomes one ExportJson row, and the whole list is serialized with Gson before
 * any file work begins.
 */
package dalvivan.me.lightbookkeeping;

import io.reactivex.Emitter;
import com.google.gson.GsonBuilder;
import kotlin.jvm.internal.Intrinsics;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.database.forlist.RecordForExport;

public final class RecordExporter<T> implements IoConsumer<ResultBoolean<File>> {
    public final ErrorViewModel viewModel;

    public RecordExporter(ErrorViewModel errorViewModel) {
        this.viewModel = errorViewModel;
    }

    @Override
    public final void accept(Emitter<ResultBoolean<File>> emitter) throws IOException {
        Iterable exports = this.viewModel.recordDao.getAllRecordsForExport();
        Objects.requireNonNull(this.viewModel);
        List<ExportJson> list = new ArrayList<>();
        for (RecordForExport export : (Iterable<RecordForExport>) exports) {
            Record record = export.getRecord();
            String format = AppHelpers.formatDate(record.recordDateTime, RecordDateTimeFormatter.getInstance().dateTimeFormat,
                    "RecordDateTimeFormatter.\u2026Format.format(Date(date))");
            String typeName = RecordExtensions.getRecordTypeName(record);
            String bookName = export.getBookName();
            // A record without a book name is exported under a fixed default book label instead of
            // null.
            if (bookName == null) {
                bookName = "\u9ed8\u8ba4\u8d26\u672c";
            }
            RecordCategory category = export.getCategory();
            String categoryName;
            // A missing category and a category whose name is null both fall back to one fixed
            // label.
            if (category == null || (categoryName = category.name) == null) {
                categoryName = "\u5176\u4ed6";
            }
            String detail = ImportPartsKt.exportDetail(export, record);
            list.add(new ExportJson(format, typeName, bookName, categoryName, record.money,
                    detail != null ? detail : "", record.remark));
        }
        String json = new GsonBuilder().create().toJson(list);
        Intrinsics.checkNotNullExpressionValue(json, "GsonBuilder().create().toJson(export2JsonData)");
        AppRepository repository = ErrorViewModel.getRepository(this.viewModel);
        String exportDir = ExportPaths.EXPORT_DIR;
        // The directory is created only when it is missing, so opening the stream below does not
        // fail for lack of a parent directory.
        if (!repository.exists(exportDir)) {
            ErrorViewModel.getRepository(this.viewModel).createDir(exportDir);
        }
        String buildExportPath = ErrorViewModel.buildExportPath(this.viewModel, ".txt");
        ErrorViewModel.getRepository(this.viewModel).createFile(buildExportPath, "");
        FileOutputStream fileOutputStream = null;
        try {
            // append is false, so an existing file at the same path is truncated rather than
            // extended.
            fileOutputStream = new FileOutputStream(buildExportPath, false);
            byte[] bytes = json.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
            fileOutputStream.write(bytes);
            // One success value carrying the written file is sent, followed by completion; the
            // stream is closed in finally on both paths.
            emitter.onNext(ResultExtKt.successResult(new File(buildExportPath)));
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        } finally {
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
        }
    }
}
