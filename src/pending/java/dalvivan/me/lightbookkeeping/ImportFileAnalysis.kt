/*
 * Reads an import file into a list of sheets, where each sheet is a list of rows of trimmed or
 * displayed cell strings, then hands them to the view model's analyze and emits the result as one
 * success state. The format comes from the file extension: CSV is decoded by trying several
 * charsets in turn with a guessed separator, xlsx is read sheet by sheet through POI using
 * cellValueOf and cellToString, and xls is read through jxl. Unsupported extensions or an empty
 * result throw, so the caller must handle exceptions from the flow.
 */
package dalvivan.me.lightbookkeeping

import com.opencsv.CSVParserBuilder
import com.opencsv.CSVReaderBuilder
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileReader
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.nio.charset.CodingErrorAction
import java.text.SimpleDateFormat
import java.util.Locale
import jxl.Workbook
import jxl.WorkbookSettings
import kotlinx.coroutines.flow.FlowCollector
import org.apache.poi.openxml4j.opc.OPCPackage
import org.apache.poi.openxml4j.opc.PackageAccess
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.DateUtil
import org.apache.poi.ss.usermodel.Row
import org.apache.poi.xssf.usermodel.XSSFCell
import org.apache.poi.xssf.usermodel.XSSFWorkbook

/**
 * Formats a numeric cell. Date-formatted cells become "yyyy-MM-dd HH:mm:ss" text in the default
 * locale. Whole numbers lose their fraction, so 42.0 gives "42", while 3.5 stays "3.5".
 */
private fun cellToString(cell: XSSFCell): String {
    return if (DateUtil.isCellDateFormatted(cell)) {
        SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss",
            Locale.getDefault()
        ).format(cell.dateCellValue)
    } else {
        cell.numericCellValue.let {
            if (it % 1.0 == 0.0) {
                it.toLong().toString()
            } else {
                it.toString()
            }
        }
    }
}

/**
 * This is an extension on FlowCollector so that it can emit directly. It emits at most once; every
 * failure path throws rather than emitting a failure state.
 */
internal suspend fun FlowCollector<UiState<ImportAnalysisResult>>.ImportFileAnalysis(
    importFile: File,
    viewModel: ImportViewModel
) {
    // The order matters: the first charset that decodes without error and yields rows wins, so GBK
    // is tried before UTF-8.
    val encodeList = listOf(
        Charset.forName("GBK"),
        Charset.forName("UTF-8"),
        Charset.forName("UTF-16")
    )
    // A blank extension is treated as csv. The ROOT locale lowercasing lets "XLSX" or "Csv" match
    // the branches below.
    val fileExtension =
        importFile.extension.ifBlank { "csv" }.lowercase(Locale.ROOT)
    val parsedSheets = arrayListOf<List<List<String>>>()
    when (fileExtension) {
        "csv" -> {
            // Try each charset in turn until one yields rows
            val csvRows: List<List<String>> = run resultNotEmpty@{
                encodeList.forEach { charset ->
                    val rows: List<List<String>> = try {
                        // With REPORT, bad bytes throw instead of being replaced, so a wrong
                        // charset fails here and the loop moves on to the next one.
                        val charsetDecoder = charset.newDecoder().apply {
                            onMalformedInput(CodingErrorAction.REPORT)
                            onUnmappableCharacter(CodingErrorAction.REPORT)
                        }
                        // This pre-scan uses FileReader, so it decodes with the platform default
                        // charset rather than the trial charset.
                        val reader = BufferedReader(FileReader(importFile))
                        var lineCount = 0
                        var comma = 0
                        var tab = 0
                        // Guess the separator from the first 15 lines
                        val separator = reader.use {
                            // Each pass reads one line and counts its commas and tabs. The loop
                            // stops at end of file or after 15 lines, when the pre-increment makes
                            // lineCount reach 15. A tie, including zero of both, picks a comma.
                            while (it.readLine().also { line ->
                                    line?.asSequence()?.forEach { char ->
                                        if (char == ',') {
                                            ++comma
                                        }
                                    }
                                    line?.asSequence()?.forEach { char ->
                                        if (char == '\t') {
                                            ++tab
                                        }
                                    }
                                } != null && ++lineCount < 15) {
                                continue
                            }
                            if (comma >= tab) {
                                ','
                            } else {
                                '\t'
                            }
                        }
                        // The file is reopened here with the strict decoder. readAll loads every
                        // record into memory at once.
                        val records = CSVReaderBuilder(
                            InputStreamReader(
                                FileInputStream(importFile),
                                charsetDecoder
                            )
                        ).withCSVParser(
                            CSVParserBuilder().withSeparator(separator).build()
                        ).build().use { it.readAll() }
                        if (records.isNotEmpty()) {
                            val firstRecord = records.first()
                            if (firstRecord.isNotEmpty()) {
                                // A decoded byte order mark is the character U+FEFF, which
                                // re-encodes to EF BB BF. The first cell is re-encoded so the mark
                                // can be found and the remaining bytes rebuilt without it.
                                firstRecord[0]
                                    .toByteArray(Charsets.UTF_8)
                                    .apply {
                                        // Strip a leading UTF-8 byte order mark
                                        if (size >= 3 &&
                                            this[0] == 0xEF.toByte() &&
                                            this[1] == 0xBB.toByte() &&
                                            this[2] == 0xBF.toByte()
                                        ) {
                                            firstRecord[0] =
                                                String(
                                                    this,
                                                    3,
                                                    size - 3,
                                                    Charsets.UTF_8
                                                )
                                        }
                                    }
                            }
                        }
                        // Every cell is trimmed, so padding around separators does not reach
                        // analyze.
                        records.map { record -> record.toList().map { it.trim() } }
                    } catch (e: Exception) {
                        // Any failure, including a decoding error, is logged and treated as no
                        // rows, so the next charset is tried.
                        AppLogger.log("yiyujizhang\nImport csv parse failed with charset(${charset}): $e")
                        emptyList<List<String>>()
                    }
                    // If no charset yields rows, the result is an empty list and no sheet is
                    // added, which leads to the "no data" error below.
                    if (rows.isNotEmpty()) {
                        return@resultNotEmpty rows
                    }
                }
                emptyList<List<String>>()
            }
            if (csvRows.isNotEmpty()) {
                parsedSheets.add(csvRows)
            }
        }

        "xlsx" -> {
            // The package is opened read-only, and use closes the workbook after every sheet is
            // read.
            val workbook = XSSFWorkbook(OPCPackage.open(importFile, PackageAccess.READ))
            workbook.use { (0 until workbook.numberOfSheets).forEach { sheetIndex ->
                val sheet = workbook.getSheetAt(sheetIndex)
                val sheetData = arrayListOf<List<String>>()
                (sheet.firstRowNum..sheet.lastRowNum).forEach { rowIndex ->
                    val row = sheet.getRow(rowIndex)
                    // A missing row still adds an empty list, so row positions in sheetData match
                    // the sheet's row numbers.
                    val rowData = arrayListOf<String>()
                    row?.let {
                        // lastCellNum is one past the last cell index, and it is -1 for an empty
                        // row, which leaves the range empty. CREATE_NULL_AS_BLANK fills gaps with
                        // blank cells, which become "".
                        it.lastCellNum.also { maxCell ->
                            (0 until maxCell).forEachIndexed { column, _ ->
                                rowData.add(
                                    cellValueOf(
                                        row.getCell(
                                            column,
                                            Row.CREATE_NULL_AS_BLANK
                                        )
                                    )
                                )
                            }
                        }
                    }
                    sheetData.add(rowData)
                }
                parsedSheets.add(sheetData)
            } }
        }

        "xls" -> {
            // Each sheet is read as a full rows × columns grid taken from the sheet's own
            // dimensions, so every row has the same width. contents gives the cell's displayed
            // text.
            val workbook = Workbook.getWorkbook(importFile, WorkbookSettings())
            workbook.sheets?.forEach { sheet ->
                val columns = sheet.columns
                val rows = sheet.rows
                val cells = arrayListOf<List<String>>()
                (0 until rows).forEach { row ->
                    val rowCell = arrayListOf<String>()
                    (0 until columns).forEach { column ->
                        rowCell.add(sheet.getCell(column, row).contents)
                    }
                    cells.add(rowCell)
                }
                parsedSheets.add(cells)
            }
        }

        else -> {
            // The log entry is written first, and then error throws an IllegalStateException that
            // ends the flow.
            AppLogger.log("yiyujizhang\nNonsupport import file format: $fileExtension")
            error("nonsupport format")
        }
    }
    // This is reached, for example, by a CSV where every charset failed or by an xlsx with zero
    // sheets.
    if (parsedSheets.isEmpty()) {
        error("no data")
    }
    emit(UiState.Success(viewModel.analyze(parsedSheets)))
}

/**
 * Maps a cell to text by its type. Formula cells use their cached result without being
 * re-evaluated, and blank, error or null cells give "". The cast to XSSFCell relies on this only
 * being called from the xlsx path.
 */
private fun cellValueOf(
    cell: Cell?
): String = cell?.let {
    when (it.cellType) {
        Cell.CELL_TYPE_NUMERIC -> {
            cellToString(it as XSSFCell)
        }

        Cell.CELL_TYPE_STRING -> {
            it.stringCellValue ?: ""
        }

        Cell.CELL_TYPE_FORMULA -> {
            when (it.cachedFormulaResultType) {
                Cell.CELL_TYPE_STRING -> {
                    it.stringCellValue ?: ""
                }

                Cell.CELL_TYPE_NUMERIC -> {
                    cellToString(it as XSSFCell)
                }

                Cell.CELL_TYPE_BOOLEAN -> {
                    it.booleanCellValue.toString()
                }

                else -> {
                    ""
                }
            }
        }

        Cell.CELL_TYPE_BOOLEAN -> {
            it.booleanCellValue.toString()
        }

        else -> {
            ""
        }
    }
} ?: ""
