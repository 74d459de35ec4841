/*
 * Opens a GET connection to a URL string and wraps it.
 */
package dalvivan.me.lightbookkeeping;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlConnectionOpener {

    public HttpConnection openConnection2(String url) throws IOException {
        // A non-HTTP URL fails this cast; connect throws IOException.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("GET");
        conn.connect();
        return new HttpConnection(conn);
    }

}
