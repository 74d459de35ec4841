package dalvivan.me.lightbookkeeping;

/**
 * The QQ sign-in now under way: the callback that ImplicitQQAuthRequestActivity reports its
 * outcome to. One at a time; QqAuthHelper drops it when the sign-in ends.
 */
public final class QqAuthClient {
    public static QqAuthClient currentClient;
    public static final Holder instanceHolder = new Holder();
    public static final Companion Companion = new Companion();

    public QqLoginResultCallback callback;

    public static final class Holder {
        public QqAuthClient get() {
            return currentClient;
        }
    }

    public static final class Companion {
        public synchronized QqAuthClient getInstance() {
            if (currentClient == null) {
                currentClient = new QqAuthClient();
            }
            return currentClient;
        }
    }
}
