/*
 * Emits an error state into the LiveData builder scope, using the throwable's message, or a fixed
 * fallback text when the throwable or its message is null.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveDataScope

suspend fun LiveDataScope<UiState<Unit>>.batchDeleteErrorHandler(e: Throwable?) {
    emit(
            UiState.ErrorState(
                    errorMessage = if (e != null) {
                        e.message ?: "An unknown error occurred"
                    } else {
                        "An unknown error occurred"
                    }
            )
    )
}
