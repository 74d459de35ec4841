/*
 * Immutable holder for one DataModel reference set at construction.
 */
package dalvivan.me.lightbookkeeping;

public final class DataModelHolder {
    public final DataModel model;

    public DataModelHolder(DataModel model) {
        this.model = model;
    }
}
