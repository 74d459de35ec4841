package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;

import io.reactivex.disposables.Disposable;

import androidx.work.Data;
import androidx.work.DataKt;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import dalvivan.me.base.core.YiYuApp;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

/**
 * Static forms of small Kotlin standard-library, coroutine and WorkManager helpers, under the
 * name the app's Java code calls them by.
 */
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    /**
     * Shows the signed-in user's nickname, or the user id when the nickname is blank. With
     * fallback set, a signed-out state shows the sign-in hint instead of leaving the text as it is.
     */
    public static void showUserName(Context context, TextView view, boolean fallback) {
        UserInfo user = UserSession.currentUser;
        if (user == null) {
            if (fallback) {
                view.setText(context.getString(R.string.user_not_logged_in));
            }
            return;
        }
        String name = user.getNickname();
        view.setText(name == null || name.trim().isEmpty() ? user.getUserId() : name);
    }

    /**
     * Loads the signed-in user's avatar into the view. The stored avatar signature changes with each
     * upload, so a new avatar is fetched anew rather than taken from Glide's cache.
     */
    public static void loadAvatar(ImageView view) {
        UserInfo user = UserSession.currentUser;
        String url = user == null ? null : user.getAvatar();
        long signature = YiYuApp.getInstance().getAppPreferences().getAvatarSignature();
        Glide.with(view).load(url).signature(new ObjectKey(signature)).into(view);
    }

    public static void dispose(Disposable disposable) {
        disposable.dispose();
    }

    public static <T> Lazy<T> lazy(LazyThreadSafetyMode mode, Function0<? extends T> initializer) {
        return LazyKt.lazy(mode, initializer);
    }

    /** The size of a collection, or defaultSize for any other iterable. */
    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }

    public static <T> List<T> listOf(T element) {
        return Collections.singletonList(element);
    }

    @SafeVarargs
    public static Data workDataOf(Pair<String, ?>... pairs) {
        return DataKt.workDataOf(pairs);
    }

    public static void runAction(Function0<?> action) {
        action.invoke();
    }

    /** The application context. */
    public static Context getContext() {
        return YiYuApp.getInstance();
    }

    public static CoroutineContext getContext(Continuation<?> continuation) {
        return continuation.getContext();
    }

    public static void handleCoroutineException(CoroutineContext context, Throwable exception) {
        kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(context, exception);
    }
}
