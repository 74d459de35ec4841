/*
 * Stand-in for a WebDAV server (the user's cloud drive that the backup screen talks to): a small
 * working WebDAV server on loopback that keeps its files in a folder. It answers PROPFIND (depth 0
 * and 1, a multistatus of the folder and its children), MKCOL, PUT, GET and DELETE, each behind
 * Basic auth with one account. The backup screen's WebDAV settings take its address (url()).
 * Run it by hand with: java -cp target/classes dalvivan.me.stubs.WebDavServer DIR PORT USER PASSWORD
 */
package dalvivan.me.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class WebDavServer implements Closeable {
    private final HttpServer server;
    private final File root;
    private final String authorization;

    /** Serves dir on this machine's loopback for user and password; port 0 takes a free port. */
    public WebDavServer(File dir, int port, String user, String password) throws IOException {
        root = dir.getCanonicalFile();
        root.mkdirs();
        authorization = "Basic " + Base64.getEncoder()
                .encodeToString((user + ":" + password).getBytes(StandardCharsets.ISO_8859_1));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } finally {
                exchange.close();
            }
        });
        server.start();
    }

    /** The server's root address, ending with a slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        // Every request body is read, a PROPFIND's too, but the properties it asks for are never
        // looked at: each entry below gets the same fixed set, where a WebDAV server answers with
        // the properties requested.
        drain(exchange.getRequestBody());
        if (!authorization.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"webdav\"");
            exchange.sendResponseHeaders(401, -1);
            return;
        }
        String path = exchange.getRequestURI().getPath();
        File file = new File(root, path).getCanonicalFile();
        if (!file.toPath().startsWith(root.toPath())) {
            exchange.sendResponseHeaders(403, -1);
            return;
        }
        switch (exchange.getRequestMethod()) {
            case "PROPFIND":
                if (!file.exists()) {
                    exchange.sendResponseHeaders(404, -1);
                    return;
                }
                StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><d:multistatus xmlns:d=\"DAV:\">");
                entry(xml, file);
                File[] children = file.listFiles();
                // Any Depth but "0" lists only the direct children, a missing header or "infinity"
                // included, whereas WebDAV treats a missing Depth on PROPFIND as infinity and
                // walks the whole tree.
                if (!"0".equals(exchange.getRequestHeaders().getFirst("Depth")) && children != null) {
                    for (File child : children) {
                        entry(xml, child);
                    }
                }
                send(exchange, 207, xml.append("</d:multistatus>").toString().getBytes(StandardCharsets.UTF_8));
                return;
            case "MKCOL":
                exchange.sendResponseHeaders(file.exists() ? 405 : file.mkdir() ? 201 : 409, -1);
                return;
            case "PUT":
                if (!file.getParentFile().isDirectory()) {
                    exchange.sendResponseHeaders(409, -1);
                    return;
                }
                boolean existed = file.exists();
                Files.copy(new File(root, ".upload").toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                exchange.sendResponseHeaders(existed ? 204 : 201, -1);
                return;
            case "GET":
                if (!file.isFile()) {
                    exchange.sendResponseHeaders(404, -1);
                    return;
                }
                send(exchange, 200, Files.readAllBytes(file.toPath()));
                return;
            case "DELETE":
                exchange.sendResponseHeaders(file.exists() && delete(file) ? 204 : 404, -1);
                return;
            // COPY and MOVE, which WebDAV defines for every server, get 405 here, as do LOCK,
            // UNLOCK, PROPPATCH and OPTIONS.
            default:
                exchange.sendResponseHeaders(405, -1);
        }
    }

    /** Keeps the request body (a PUT's content) in the upload file of the root. */
    private void drain(InputStream in) throws IOException {
        Files.copy(in, new File(root, ".upload").toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    private void entry(StringBuilder xml, File file) {
        if (file.getName().equals(".upload")) {
            return;
        }
        String href = "/" + root.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
        if (file.isDirectory() && !href.endsWith("/")) {
            href += "/";
        }
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        xml.append("<d:response><d:href>").append(href).append("</d:href><d:propstat><d:prop>")
                .append("<d:displayname>").append(file.getName()).append("</d:displayname>")
                .append("<d:getlastmodified>").append(format.format(new Date(file.lastModified()))).append("</d:getlastmodified>");
        if (file.isDirectory()) {
            xml.append("<d:resourcetype><d:collection/></d:resourcetype>");
        } else {
            xml.append("<d:resourcetype/><d:getcontentlength>").append(file.length()).append("</d:getcontentlength>")
                    .append("<d:getcontenttype>application/octet-stream</d:getcontenttype>");
        }
        xml.append("</d:prop><d:status>HTTP/1.1 200 OK</d:status></d:propstat></d:response>");
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new WebDavServer(new File(args[0]), Integer.parseInt(args[1]), args[2], args[3]);
    }
}
