/*
 * DavResponseHandler for requests whose body is not needed. convert calls checkResponse on the
 * response and then returns null.
 */
package dalvivan.me.lightbookkeeping;

import com.thegrizzlylabs.sardineandroid.impl.SardineException;

import okhttp3.Response;

/**
 * Response handler that returns null.
 */
public class NullResponseHandler extends DavResponseHandler<Void> {

    @Override
    public Void convert(Response response) throws SardineException {
        // Any SardineException from the check propagates to the caller, so null is returned only
        // after the check passes.
        checkResponse(response);
        return null;
    }
}
