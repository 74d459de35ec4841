/*
 * Bus callback that takes a ValidationResult and defers handling it by submitting a ResultRunnable
 * to the provider. The work therefore runs through the provider's task queue rather than on the
 * caller's thread.
 */
package dalvivan.me.lightbookkeeping;

public final class ResultListener implements Callback2 {
    public ResultListener(FlurryConfigProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onResult(Object r) {
        // Throws ClassCastException for anything other than a ValidationResult.
        ValidationResult result = (ValidationResult) r;
        provider.submit(new ResultRunnable(this, result));
    }

    public final FlurryConfigProvider provider;
}
