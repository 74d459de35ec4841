package dalvivan.me.base.core;

import dalvivan.me.lightbookkeeping.MWWvNvvvV;
import dalvivan.me.lightbookkeeping.vvNWMwwN;

public final class StopMessage extends MWWvNvvvV<String> implements vvNWMwwN<String> {

    /**
     * Shared instance; invoke() returns fixed text naming the onStop lifecycle event.
     */
    public static final StopMessage INSTANCE = new StopMessage();

    public StopMessage() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "ProcessLifecycleOwner-onStop()";
    }

}
