/*
 * Holds the latest session result and republishes session events as flagged values to its own
 * observers. The constructor subscribes one listener to the tracker for state events and another
 * to the source for session results. Neither listener changes state directly; each hands its work
 * to enqueue, so currentSession is written and read only inside queued tasks. If a state event is
 * handled before any session result arrives, the flagged value carries a null session.
 */
package dalvivan.me.lightbookkeeping;

public final class SessionPropertyProvider extends ObserverRegistry<FlaggedValue> {

    public Callback2<ReportRequest> sessionStateListener;
    public Callback2<ValidationResult> sessionListener;
    public SessionTracker sessionBus;
    public ValidationResult currentSession;
    public SessionSource sessionSource;
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
    }

    public static final class SessionStateConsumer implements Callback2 {

        public final SessionPropertyProvider provider;

        @Override
        public final void onResult(Object value) {
            ReportRequest request = (ReportRequest) value;
            // Only wraps the request in a task; the flag and session are decided when that task
            // runs.
            provider.enqueue(new SessionPropertyProvider.DispatchSessionStateRunnable(this, request));
        }

        public SessionStateConsumer(SessionPropertyProvider provider) {
            this.provider = provider;
        }
    }

    public static final class DispatchSessionStateRunnable extends SenderTask {

        public final SessionPropertyProvider.SessionStateConsumer consumer;
        public final ReportRequest request;

        @Override
        public final void run() {
            FlaggedValue message;
            // Only SESSION_START gives true; every other event type gives false. The current
            // session is read when the task runs, not when the event arrived.
            if (request.type.equals(SessionEvent.SESSION_START)) {
                message = new FlaggedValue(true, consumer.provider.currentSession);
            } else {
                message = new FlaggedValue(false, consumer.provider.currentSession);
            }

            int initialValue = SessionPropertyProvider.INITIAL_VALUE;
            // The dispatch to observers is itself enqueued rather than performed inside this task.
            consumer.provider.enqueue((new ListenerDispatchTask(consumer.provider, message)));
        }

        public DispatchSessionStateRunnable(SessionStateConsumer consumer, ReportRequest request) {
            super();
            this.consumer = consumer;
            this.request = request;
        }
    }

    public static final class SessionEventConsumer implements Callback2 {

        public final SessionPropertyProvider provider;

        @Override
        public final void onResult(Object value) {
            ValidationResult session = (ValidationResult) value;
            // The new session is stored by a queued task, so a state task already queued still
            // reads the old value.
            provider.enqueue(new SessionPropertyProvider.SetCurrentSessionRunnable(this, session));
        }

        public SessionEventConsumer(SessionPropertyProvider provider) {
            this.provider = provider;
        }
    }

    public static final class SetCurrentSessionRunnable extends SenderTask {

        public final SessionEventConsumer consumer;
        public final ValidationResult session;

        @Override
        public final void run() {
            consumer.provider.currentSession = session;
        }

        public SetCurrentSessionRunnable(SessionEventConsumer consumer, ValidationResult session) {
            super();
            this.consumer = consumer;
            this.session = session;
        }
    }

    public SessionPropertyProvider(SessionTracker busProvider,
                                   SessionSource sessionSource) {
        super("SessionPropertyProvider");
        // Both listeners are created before subscribing, so neither subscribe call receives a null
        // callback.
        sessionStateListener = new SessionStateConsumer(this);
        sessionListener = new SessionEventConsumer(this);
        sessionBus = busProvider;
        sessionBus.subscribe(sessionStateListener);
        this.sessionSource = sessionSource;
        sessionSource.subscribe(sessionListener);
    }
}
