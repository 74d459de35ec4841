/*
 * Turns a WebDAV response into an existence flag: a 404 means false, and anything else is checked
 * before returning true.
 */
package dalvivan.me.lightbookkeeping;

import com.thegrizzlylabs.sardineandroid.impl.SardineException;

import okhttp3.Response;

public class ExistsResponseHandler extends DavResponseHandler<Boolean> {

    @Override
    public Boolean convert(Response response) throws SardineException {
        Boolean n2;
        if (!response.isSuccessful() && response.code() == 404) {
            n2 = false;
        } else {
            // Any other failed status goes through checkResponse, whose signature lets it throw
            // SardineException instead of returning.
            this.checkResponse(response);
            n2 = true;
        }
        return n2;
    }

}
