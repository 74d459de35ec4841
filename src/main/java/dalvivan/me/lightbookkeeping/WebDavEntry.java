package dalvivan.me.lightbookkeeping;

import java.net.URI;
import java.util.Date;

/**
 * One resource of a WebDAV PROPFIND answer (sardine's DavResource, relocated): its href and the
 * properties the app reads.
 */
public class WebDavEntry {

    public static final class Properties {
        public String contentType;
        public String displayName;
        public Date modified;
        public Long contentLength;
    }

    public final String href;
    public final Properties properties;

    public WebDavEntry(String href, Properties properties) {
        this.href = href;
        this.properties = properties;
    }

    /**
     * The last path segment of the href, decoded; a trailing slash of a collection is ignored.
     */
    public String getName() {
        String path = href;
        try {
            String decoded = new URI(href).getPath();
            if (decoded != null) {
                path = decoded;
            }
        } catch (Exception e) {
        }
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        int slash = path.lastIndexOf('/');
        return slash >= 0 ? path.substring(slash + 1) : path;
    }

    public boolean isDirectory() {
        return "httpd/unix-directory".equals(properties.contentType);
    }
}
