package dalvivan.me.lightbookkeeping;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

/**
 * Response handler that hands on the response body's stream (sardine's InputStreamResponseHandler,
 * relocated); a status outside 2xx throws SardineException.
 */
public class StreamResponseHandler extends DavResponseHandler<InputStream> {

    @Override
    public InputStream convert(Response response) throws IOException {
        checkResponse(response);
        return response.body().byteStream();
    }
}
