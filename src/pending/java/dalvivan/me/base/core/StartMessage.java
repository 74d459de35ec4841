package dalvivan.me.base.core;

import dalvivan.me.lightbookkeeping.MWWvNvvvV;
import dalvivan.me.lightbookkeeping.vvNWMwwN;

public final class StartMessage extends MWWvNvvvV<String> implements vvNWMwwN<String> {

    /**
     * Shared instance; invoke() returns fixed text naming the onStart lifecycle event.
     */
    public static final StartMessage INSTANCE = new StartMessage();

    public StartMessage() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "ProcessLifecycleOwner-onStart()";
    }

}
