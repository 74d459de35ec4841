/*
 * Supplies a ListDataSource over the stored value, which must be a List or the cast fails when the
 * source is created.
 */
package dalvivan.me.lightbookkeeping;

import java.util.List;

public final class ListDataSourceProvider extends DataSourceProvider {
    @Override
    public final DataSource createDataSource() {
        return new ListDataSource((List) this.value);
    }

    public ListDataSourceProvider(Object obj, int i) {
        super(obj, i);
    }
}
