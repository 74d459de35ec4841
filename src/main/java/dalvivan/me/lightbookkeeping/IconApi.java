package dalvivan.me.lightbookkeeping;

import java.util.List;

import dalvivan.me.bookkeeping.ui.assets.add.geticon.OnlineAssetIcon;
import kotlin.coroutines.Continuation;
import retrofit2.http.GET;
import retrofit2.http.Url;

/** The online asset or bank icon list at url: a JSON array of icons. */
public interface IconApi {
    @GET
    Object fetchIcons(@Url String url, Continuation<? super List<OnlineAssetIcon>> continuation);
}
