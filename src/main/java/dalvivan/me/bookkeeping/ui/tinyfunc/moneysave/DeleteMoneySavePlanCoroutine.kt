package dalvivan.me.bookkeeping.ui.tinyfunc.moneysave

import androidx.lifecycle.LiveDataScope
import dalvivan.me.lightbookkeeping.Resource
import dalvivan.me.lightbookkeeping.errorMessage

// Emits an error state when deleting a plan fails
suspend fun LiveDataScope<Resource<Unit>>.deleteMoneySavePlanError(e: Throwable?) {
    // A null cause still emits an error state, with a fixed fallback message.
    emit(
        Resource.Error(
            if (e != null) errorMessage(e) else "An unknown error occurred"
        )
    )
}
