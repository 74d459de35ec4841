/*
 * Stand-in for the app's update feed host, the server that VersionUpdateWorker asks for the newest
 * version: a static file server on loopback that answers a GET with the named file of its folder
 * (the feed's JSON). VersionUpdateWorker reads the feed's address from the system property
 * yiyu.update.url. It serves the book cover list the same way (a JSON array of image addresses),
 * whose address the add/edit book screen reads from yiyu.cover.url.
 * It also serves the online asset and bank icon lists (img/asset-icons.json, img/bank-icons.json:
 * JSON arrays of {"u": address, "n": name, "c": colour}), whose host the online icon screen reads
 * from yiyu.icons.url.
 * Run it by hand with: java -cp target/classes dalvivan.me.stubs.UpdateFeedServer DIR PORT
 */
package dalvivan.me.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class UpdateFeedServer implements Closeable {
    private final HttpServer server;

    /** Serves dir on this machine's loopback; port 0 takes a free port. */
    public UpdateFeedServer(File dir, int port) throws IOException {
        File root = dir.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
            boolean found = file.isFile() && file.toPath().startsWith(root.toPath());
            byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The address of a file of the folder, for yiyu.update.url. */
    public String url(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new UpdateFeedServer(new File(args[0]), Integer.parseInt(args[1]));
    }
}
