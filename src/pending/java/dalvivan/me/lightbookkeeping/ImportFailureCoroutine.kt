package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.flow.FlowCollector

/** Logs a failed import parse and emits an error state. */
@Suppress("UNUSED_PARAMETER")
suspend fun ImportFailureCoroutine(vm: ImportViewModel, emit: FlowCollector<UiState<ImportResult?>>, e: Throwable) {
    AppLogger.log("yiyujizhang\nImport parse failed: $e")
    e.printStackTrace()
    // The exception is turned into an emitted error state for the UI.
    emit.emit(UiState.ErrorState(ErrorMessages.fromThrowable(e)))
}
