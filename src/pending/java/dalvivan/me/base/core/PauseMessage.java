package dalvivan.me.base.core;

import dalvivan.me.lightbookkeeping.MWWvNvvvV;
import dalvivan.me.lightbookkeeping.vvNWMwwN;

public final class PauseMessage extends MWWvNvvvV<String> implements vvNWMwwN<String> {

    /**
     * Shared instance; invoke() returns fixed text naming the onPause lifecycle event.
     */
    public static final PauseMessage INSTANCE = new PauseMessage();

    public PauseMessage() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "ProcessLifecycleOwner-onPause()";
    }

}
