package dalvivan.me.lightbookkeeping;

import io.reactivex.disposables.Disposable;

/**
 * What the profile screen leaves behind when it closes: the static callbacks of a finished QQ
 * sign-in, which hold the screen (QqAuthHelper keeps them until the next sign-in). Disposing drops
 * them, so a closed screen is not kept alive; a sign-in still running keeps its callbacks.
 */
public final class ProfileDataCleaner implements Disposable {
    public static final ProfileDataCleaner INSTANCE = new ProfileDataCleaner();

    private ProfileDataCleaner() {
    }

    @Override
    public void dispose() {
        if (QqAuthHelper.authClient != null) {
            return;
        }
        QqAuthHelper.onCompleteCallback = null;
        QqAuthHelper.onErrorCallback = null;
        QqAuthHelper.onCancelCallback = null;
        QqAuthHelper.onFinishCallback = null;
    }

    @Override
    public boolean isDisposed() {
        return QqAuthHelper.onFinishCallback == null && QqAuthHelper.authClient == null;
    }
}
