package dalvivan.me.base.core;

import dalvivan.me.lightbookkeeping.MWWvNvvvV;
import dalvivan.me.lightbookkeeping.vvNWMwwN;

public final class CreateMessage extends MWWvNvvvV<String> implements vvNWMwwN<String> {

    /**
     * Shared instance; invoke() returns fixed text naming the onCreate lifecycle event.
     */
    public static final CreateMessage INSTANCE = new CreateMessage();

    public CreateMessage() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "ProcessLifecycleOwner-onCreate()";
    }

}
