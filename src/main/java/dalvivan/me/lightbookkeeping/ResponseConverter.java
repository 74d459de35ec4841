/*
 * Turns an OkHttp response into a value of type T and may fail with IOException.
 */
package dalvivan.me.lightbookkeeping;

import java.io.IOException;

import okhttp3.Response;

public interface ResponseConverter<T> {
    T convert(Response body) throws IOException;
}
