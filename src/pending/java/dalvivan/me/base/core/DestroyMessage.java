package dalvivan.me.base.core;

import dalvivan.me.lightbookkeeping.MWWvNvvvV;
import dalvivan.me.lightbookkeeping.vvNWMwwN;

public final class DestroyMessage extends MWWvNvvvV<String> implements vvNWMwwN<String> {

    /**
     * Shared instance; invoke() returns fixed text naming the onDestroy lifecycle event.
     */
    public static final DestroyMessage INSTANCE = new DestroyMessage();

    public DestroyMessage() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "ProcessLifecycleOwner-onDestroy()";
    }

}
