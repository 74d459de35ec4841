package dalvivan.me.lightbookkeeping;

import java.io.IOException;

public interface ResponseConverter<T> {
    /**
     * Turns a response body into T; reading may throw IOException.
     */
    T convert(ResponseContent body) throws IOException;
}
