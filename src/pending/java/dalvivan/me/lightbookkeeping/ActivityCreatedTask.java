/*
 * Handles one posted lifecycle event for InstantAppProvider and acts only on the first CREATED
 * event.
 */
package dalvivan.me.lightbookkeeping;

/** Records the name of the first created activity, publishes the state and stops listening. */
public final class ActivityCreatedTask extends SenderTask {
    public final ActivityStateListener this$1;
    public final LifecycleEvent event;

    public ActivityCreatedTask(ActivityStateListener stateListener, LifecycleEvent event) {
        this.this$1 = stateListener;
        this.event = event;
    }

    @Override
    public final void execute() {
        // Once a name is recorded, every later event is ignored, and events of any type other than
        // CREATED are ignored too.
        if (this.this$1.this$0.activityName != null || !this.event.type.equals(LifecycleEvent.LifecycleEventType.CREATED)) {
            return;
        }
        // The name comes from the event data under the key activity_name, which is what an instant
        // app waits for in publishState.
        this.this$1.this$0.activityName = this.event.data.getString("activity_name");
        InstantAppProvider.publishState(this.this$1.this$0);
        this.this$1.this$0.dispatcher.dispatch(new EntryRemover(this.this$1.this$0.dispatcher, this.this$1.this$0.listener));
    }
}
