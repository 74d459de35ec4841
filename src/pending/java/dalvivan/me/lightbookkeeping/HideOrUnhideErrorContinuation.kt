/*
 * Emits an error UI state into the given LiveData scope. The message comes from
 * DateConverter.toMessage when a throwable is given, otherwise a fixed unknown-error text.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveDataScope

class HideOrUnhideErrorContinuation {

    suspend operator fun invoke(scope: LiveDataScope<UiState<Unit>>, e: Throwable?) =
        scope.emit(
            UiState.ErrorState(
                if (e != null)
                    DateConverter.toMessage(e)
                else
                    "An unknown error occurred"
            )
        )
}
