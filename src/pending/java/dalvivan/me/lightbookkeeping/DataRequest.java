/*
 * Holds one request: the converter, the data it works on and the Options value. All three are
 * final and set once by the constructor.
 */
package dalvivan.me.lightbookkeeping;

public class DataRequest<DataType> implements Holder.Listener {
    public final Converter<DataType> converter;
    public final DataType data;
    public final Options scheduler;

    public DataRequest(Converter<DataType> converter, DataType data, Options scheduler) {
        this.converter = converter;
        this.data = data;
        this.scheduler = scheduler;
    }
}
