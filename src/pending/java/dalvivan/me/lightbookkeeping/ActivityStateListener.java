/*
 * Forwards each lifecycle event from the dispatcher to its InstantAppProvider by posting an
 * ActivityCreatedTask, which does the handling.
 */
package dalvivan.me.lightbookkeeping;

public final class ActivityStateListener implements Callback2 {
    public final InstantAppProvider this$0;

    public ActivityStateListener(InstantAppProvider instantAppProvider) {
        this.this$0 = instantAppProvider;
    }

    @Override
    public final void onResult(Object o) {
        LifecycleEvent event = (LifecycleEvent) o;
        this.this$0.post(new ActivityCreatedTask(this, event));
    }
}
