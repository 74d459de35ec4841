/*
 * Task that stores a validation result on the provider, tries to publish, and then submits an
 * EntryRemover for the provider's result listener on the event bus. Publishing comes first, so the
 * removal is queued only after this result has been handed on.
 */
package dalvivan.me.lightbookkeeping;

public final class ResultRunnable extends SenderTask {
    public ResultRunnable(ResultListener listener, ValidationResult result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public final void run() {
        ValidationResult result = this.result;
        boolean valid = result.isValid;
        FlurryConfigProvider provider = this.listener.provider;
        provider.pendingResult = result;
        FlurryConfigProvider.publishIfReady(provider);
        provider = this.listener.provider;
        ResultProvider eventBus = provider.eventBus;
        Callback2<ValidationResult> listener = provider.resultListener;
        // The EntryRemover carries the same listener instance that the constructor subscribed.
        eventBus.submit(new EntryRemover(eventBus, listener));
    }

    public final ResultListener listener;
    public final ValidationResult result;
}
