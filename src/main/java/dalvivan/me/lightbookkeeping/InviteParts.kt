package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.chip.Chip
import dalvivan.me.settings.ui.invite.InviteRecordActivity
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path

/** The invite calls of the app's server: a user's invite code, and the invites made with a code. */
interface InviteApi {
    @GET("invite/code/{userId}")
    suspend fun getInviteCode(@Path("userId") userId: String): ApiResponse<String>

    @GET("invite/records/{inviteCode}")
    suspend fun getInviteRecords(@Path("inviteCode") inviteCode: String): ApiResponse<List<InviteRecord>>
}

/** What the invite page loads into Koin while it lives: the invite API and the pages' view model. */
object InviteListItems {
    @JvmField
    val item = module {
        single { get<Retrofit>().create(InviteApi::class.java) }
        factory { InviteViewModel(get()) }
    }
}

/** The invite pages' view model: the API, the result of an entered invite code, and the invite code whose records to (re)load. */
class InviteViewModel(val inviteApi: InviteApi) : BaseViewModel() {
    val inviteLiveData = MutableLiveData<UiState<Unit>>()
    val records = MutableLiveData<String>()
}

/** Runs block in the view model's scope as a LiveData; a failure goes to onError, which may emit too. */
fun <T> ViewModel.requestLiveData(
    block: suspend LiveDataScope<UiState<T>>.() -> Unit,
    onError: suspend (LiveDataScope<UiState<T>>, Throwable?) -> Unit
): LiveData<UiState<T>> = liveData(viewModelScope.coroutineContext) {
    try {
        block()
    } catch (e: Throwable) {
        onError(this, e)
    }
}

/** The server's answer as a UiState: success with its data, or its message. */
private fun <T> ApiResponse<T>.toUiState(): UiState<T> =
    if (code == 200) UiState.Success(data) else UiState.ErrorState(message ?: "An unknown error occurred")

/** The invite page's request: the signed-in user's invite code. */
class InviteCodeBlock(private val viewModel: InviteViewModel) : suspend (LiveDataScope<UiState<String>>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<UiState<String>>) =
        scope.emit(viewModel.inviteApi.getInviteCode(UserSession.currentUserId()).toUiState())
}

/** The records page's request: the invites made with inviteCode. */
class LoadRecordsBlock(private val viewModel: InviteViewModel, private val inviteCode: String) : suspend (LiveDataScope<UiState<List<InviteRecord>>>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<UiState<List<InviteRecord>>>) =
        scope.emit(viewModel.inviteApi.getInviteRecords(inviteCode).toUiState())
}

/** A failure emits its message. */
class EmptyBlock<T> : suspend (LiveDataScope<UiState<T>>, Throwable?) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<UiState<T>>, e: Throwable?) =
        scope.emit(UiState.ErrorState(e?.message ?: "An unknown error occurred"))
}

/** The records page's list takes the loaded records; a failure is shown as a toast. */
class RecordsCallback(private val activity: InviteRecordActivity) : Observer<UiState<List<InviteRecord>>> {
    override fun onChanged(value: UiState<List<InviteRecord>>) {
        if (value is UiState.Success) activity.adapter.setList(value.data)
        if (value is UiState.ErrorState) ToastUtils.show(activity, value.message)
    }
}

/** An invite's row: the invitee, the invite's time, the CDK code it earned and whether that is used. */
class RecordAdapter(data: MutableList<InviteRecord>, layoutRes: Int) : BaseQuickAdapter<InviteRecord, BaseViewHolder>(layoutRes, data) {
    override fun convert(holder: BaseViewHolder, item: InviteRecord) {
        holder.setText(R.id.tvInviteeName, item.inviteeUserName)
            .setText(R.id.tvInviteTime, DateFormatter.format("yyyy-MM-dd HH:mm", java.util.Date(item.inviteTime)))
            .setText(R.id.tvInviteCdk, item.cdkCode)
        holder.getView<Chip>(R.id.chipInviteStatus).setText(if (item.isUsed) R.string.invite_cdk_used else R.string.invite_cdk_unused)
    }
}
