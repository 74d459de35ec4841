/*
 * Reads an asset for bookId through the view model's repository asset DAO and emits it into a
 * LiveDataScope, as a resumable suspend lambda. invoke copies the lambda through create and then
 * runs invokeSuspend. The label field picks the step taken on each resume, and savedScope carries
 * the scope across the lookup's suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")

package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveDataScope
import dalvivan.me.base.database.entities.Asset
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda

// Loads the asset of the given book and emits it to the LiveData scope.
@DebugMetadata(
    version = 2,
    sourceFile = "NewRecordViewModel.kt",
    lineNumbers = [227, 227],
    methodName = "invokeSuspend",
    className = "dalvivan.me.bookkeeping.ui.newrecord.NewRecordViewModel\$findDefaultUseAsset\$1"
)
class FindDefaultUseAssetLambda(
    private val viewModel: NewRecordViewModel,
    private val bookId: Long,
    continuation: Continuation<*>?
) : SuspendLambda(2, continuation as Continuation<Any?>?),
    Function2<LiveDataScope<Asset>, Continuation<in Unit>, Any?> {
    private var scopeArg: Any? = null
    var savedScope: Any? = null
    /**
     * 0 means start the lookup, 1 means resume with its result, 2 means resume after emit; any
     * other value throws.
     */
    var label: Int = 0

    /**
     * A fresh instance per call keeps label and the saved fields separate for each run.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val findDefaultUseAssetLambda = FindDefaultUseAssetLambda(viewModel, bookId, completion)
        findDefaultUseAssetLambda.scopeArg = value
        return findDefaultUseAssetLambda as Continuation<Unit>
    }

    override fun invoke(liveData: LiveDataScope<Asset>, continuation: Continuation<in Unit>): Any? {
        // Always starts at label 0 with a success result of Unit.
        return (create(liveData, continuation) as FindDefaultUseAssetLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        var scope = scopeArg as LiveDataScope<Asset>?
        val suspended = COROUTINE_SUSPENDED
        val value: Any?
        when (label) {
            0 -> {
                result.getOrThrow()
                val assetDao = viewModel.repository.getAssetDao()
                val id = bookId
                scopeArg = null
                savedScope = scope
                // Set before the lookup so that if it suspends, the next resume lands in branch 1
                // with the asset in result.
                label = 1
                value = AssetDao.getAsset(assetDao, id, this, 6)
                if (value === suspended) {
                    return suspended
                }
            }
            1 -> {
                // getOrThrow on the next line rethrows a failed lookup instead of emitting it.
                scope = savedScope as LiveDataScope<Asset>?
                value = result.getOrThrow()
            }
            2 -> {
                // Emit already ran; only a failure it reported is rethrown here.
                result.getOrThrow()
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Fields are cleared before emit, and label 2 makes the following resume end the run.
        scopeArg = null
        savedScope = null
        label = 2
        // emit is a suspend function, so it is called with this lambda as its continuation
        val emit = LiveDataScope<Asset>::emit as (LiveDataScope<Asset>?, Any?, Continuation<Unit>) -> Any?
        if (emit(scope, value, this as Continuation<Unit>) === suspended) {
            // The suspended marker is passed up so the caller waits for emit to resume this
            // lambda.
            return suspended
        }
        return Unit
    }
}
