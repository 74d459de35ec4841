/*
 * Reports a failure by emitting an error UiState into the given LiveData scope.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveDataScope

class InviteCodeErrorEmitter : TagMenuAction {
    override suspend fun invoke(scope: LiveDataScope<UiState<Unit>>, e: Throwable?) {
        // A null throwable gets the fixed fallback text, so DateConverter is only called with a
        // real error.
        val errorMessage = if (e != null)
            DateConverter.errorMessage(e)
        else
            "An unknown error occurred"
        scope.emit(UiState.ErrorState(errorMessage))
    }
}
