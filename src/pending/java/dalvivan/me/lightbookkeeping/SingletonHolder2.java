package dalvivan.me.lightbookkeeping;

public final class SingletonHolder2 {
    /**
     * The class has no fields, so every use shares this one empty instance.
     */
    public static final SingletonHolder2 INSTANCE = new SingletonHolder2();
}
