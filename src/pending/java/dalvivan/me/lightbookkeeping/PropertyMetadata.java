package dalvivan.me.lightbookkeeping;

public interface PropertyMetadata<V> extends CallableRef<V> {
    boolean isConst();

    boolean isLateinit();

    /**
     * Getter declares nothing beyond FunctionRef. It only narrows the type.
     */
    interface Getter extends FunctionRef {
    }
}
