/*
 * Base for main-thread coroutine dispatchers. toString names the shared main dispatcher and its
 * immediate variant by their public names, and names any other instance by class and hex identity.
 */
package dalvivan.me.lightbookkeeping;

public abstract class MainDispatcherBase extends CoroutineDispatcher {

    public abstract MainDispatcherBase immediate();

    public final String describeDispatcher() {
        CoroutineDispatcher dispatcher = ImplRegistry.PRIMARY;
        if (this == AppDispatchers.MAIN) {
            return "Dispatchers.Main";
        } else {
            MainDispatcherBase immediate = null;
            try {
                // Implementations without an immediate variant may throw
                // UnsupportedOperationException. immediate then stays null, and only the plain
                // main name can match.
                immediate = AppDispatchers.MAIN.immediate();
            } catch (UnsupportedOperationException e) {
                //ignore
            }

            return this == immediate ? "Dispatchers.Main.immediate" : null;
        }
    }

    @Override
    public String toString() {
        String str = this.describeDispatcher();
        // Fallback for dispatchers that are neither the main one nor its immediate form.
        return str != null ? str : this.getClass().getSimpleName() + '@' + CoroutineUtils.hexAddress(this);
    }
}
