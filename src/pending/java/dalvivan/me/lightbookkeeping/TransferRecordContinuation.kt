package dalvivan.me.lightbookkeeping

// Suspend step of transferRecord: hands the records to the view model's transfer.
fun AnalyzeDetailViewModel.transferRecordTask(records: List<*>): suspend () -> Unit = {
    transferRecords(records)
}
