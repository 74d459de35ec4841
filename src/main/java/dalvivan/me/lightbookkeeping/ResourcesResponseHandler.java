/*
 * Parses a WebDAV PROPFIND multistatus body with a namespace-aware DOM parser and turns each
 * DAV:response element into a WebDavEntry. convert first checks the response, then walks the
 * responses and fills the properties through text and parseDate. Any failure other than an
 * IOException is wrapped as an IOException, so callers handle a single exception type.
 */
package dalvivan.me.lightbookkeeping;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reads the multistatus answer of a PROPFIND into WebDavEntry objects (sardine's
 * ResourcesResponseHandler, relocated). A collection gets the content type httpd/unix-directory.
 */
public class ResourcesResponseHandler extends DavResponseHandler<List<WebDavEntry>> {

    /**
     * This is the namespace URI, not a prefix, so elements match whatever prefix the server uses.
     */
    private static final String DAV = "DAV:";

    @Override
    public List<WebDavEntry> convert(Response response) throws IOException {
        checkResponse(response);
        List<WebDavEntry> entries = new ArrayList<>();
        ResponseBody body = response.body();
        // If there is no body, the result is an empty list, not an error.
        if (body == null) {
            return entries;
        }
        try (InputStream in = body.byteStream()) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // getElementsByTagNameNS matches only when namespace awareness is on. Without it every
            // DAV: lookup below finds nothing.
            factory.setNamespaceAware(true);
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.parse(in);
            NodeList responses = document.getElementsByTagNameNS(DAV, "response");
            for (int i = 0; i < responses.getLength(); i++) {
                Element item = (Element) responses.item(i);
                String href = text(item, "href");
                // A response with no href is skipped, because each entry is built on its href.
                if (href == null) {
                    continue;
                }
                WebDavEntry.Properties properties = new WebDavEntry.Properties();
                properties.displayName = text(item, "displayname");
                properties.contentType = text(item, "getcontenttype");
                String length = text(item, "getcontentlength");
                if (length != null) {
                    try {
                        // A length that does not parse leaves contentLength unset, and the entry
                        // is still added.
                        properties.contentLength = Long.parseLong(length.trim());
                    } catch (NumberFormatException e) {
                    }
                }
                properties.modified = parseDate(text(item, "getlastmodified"));
                // A DAV:collection anywhere under the response marks a directory. It overrides any
                // getcontenttype read above.
                NodeList collections = item.getElementsByTagNameNS(DAV, "collection");
                if (collections.getLength() > 0) {
                    properties.contentType = "httpd/unix-directory";
                }
                entries.add(new WebDavEntry(href, properties));
            }
        } catch (IOException e) {
            // IOExceptions are rethrown as they are, so they are not wrapped a second time by the
            // catch below.
            throw e;
        } catch (Exception e) {
            throw new IOException("Not a WebDAV multistatus answer", e);
        }
        return entries;
    }

    private static String text(Element parent, String localName) {
        // The search covers all descendants, and only the first match counts.
        NodeList nodes = parent.getElementsByTagNameNS(DAV, localName);
        if (nodes.getLength() == 0) {
            return null;
        }
        Node node = nodes.item(0);
        String value = node.getTextContent();
        // Empty text counts as absent, so callers check only for null.
        return value == null || value.isEmpty() ? null : value;
    }

    /** getlastmodified is an RFC 1123 date, for example "Tue, 02 Jan 2024 10:00:00 GMT". */
    private static Date parseDate(String value) {
        if (value == null) {
            return null;
        }
        try {
            // Locale.US lets English day and month names parse on any device locale. A value that
            // does not parse gives null.
            return new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(value);
        } catch (Exception e) {
            return null;
        }
    }
}
