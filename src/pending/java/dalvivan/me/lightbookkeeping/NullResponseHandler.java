package dalvivan.me.lightbookkeeping;

import com.thegrizzlylabs.sardineandroid.impl.SardineException;

/**
 * Response handler that returns null.
 */
public class NullResponseHandler extends DavResponseHandler {

    @Override
    public Object convert(ItemSecond response) throws SardineException {
        // Any SardineException from checkResponse propagates. Otherwise the response content is
        // discarded.
        checkResponse(response);
        return null;
    }
}
