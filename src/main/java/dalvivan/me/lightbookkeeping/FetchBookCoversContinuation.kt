package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext
import retrofit2.Retrofit

class FetchBookCoversContinuation : suspend (CoroutineScope) -> List<*> {
    override suspend fun invoke(scope: CoroutineScope): List<*> {
        // The API is built on every call, and fetch failures propagate to the caller.
        val api = GlobalContext.get().get<Retrofit>().create(RemoteListApi::class.java)
        val url = "https://gitee.com/example-user/example-repo/raw/master/bookcover.json"
        return api.fetchList(url)
    }
}
