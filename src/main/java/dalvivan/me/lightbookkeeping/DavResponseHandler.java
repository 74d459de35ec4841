package dalvivan.me.lightbookkeeping;

import com.thegrizzlylabs.sardineandroid.impl.SardineException;

import okhttp3.Response;

/**
 * Base of the WebDAV response handlers (sardine's ResponseHandler, relocated): turns an HTTP
 * response into T, failing with SardineException on a status outside 2xx.
 */
public abstract class DavResponseHandler<T> implements ResponseConverter<T> {

    public void checkResponse(Response response) throws SardineException {
        if (!response.isSuccessful()) {
            throw new SardineException("Error contacting " + response.request().url(),
                    response.code(), response.message());
        }
    }
}
