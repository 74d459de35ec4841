/*
 * Stand-in for the SMTP service of the app's own mail accounts, from which the app mails verification
 * codes: a small SMTP server on loopback (no TLS, no authentication asked) that takes each mail and
 * keeps its raw text. EmailConfigProvider sends to it when the system property yiyu.smtp.url holds
 * its address (host:port).
 */
package dalvivan.me.stubs;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MailServer implements Closeable {
    private final ServerSocket socket;
    private final List<String> mails = new CopyOnWriteArrayList<>();

    public MailServer() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "MailServer");
        thread.setDaemon(true);
        thread.start();
    }

    /** host:port, for yiyu.smtp.url. */
    public String address() {
        return "127.0.0.1:" + socket.getLocalPort();
    }

    /** Each mail taken so far, headers and body as sent. */
    public List<String> mails() {
        return mails;
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                talk(client);
            } catch (IOException e) {
                // closed, or the client went away
            }
        }
    }

    private void talk(Socket client) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
        OutputStream out = client.getOutputStream();
        reply(out, "220 localhost SMTP");
        String line;
        while ((line = in.readLine()) != null) {
            String verb = line.length() < 4 ? line.toUpperCase() : line.substring(0, 4).toUpperCase();
            if (verb.equals("EHLO") || verb.equals("HELO")) {
                reply(out, "250 localhost");
            } else if (verb.equals("DATA")) {
                reply(out, "354 End data with <CR><LF>.<CR><LF>");
                StringBuilder mail = new StringBuilder();
                while ((line = in.readLine()) != null && !line.equals(".")) {
                    mail.append(line.startsWith("..") ? line.substring(1) : line).append("\r\n");
                }
                mails.add(mail.toString());
                reply(out, "250 OK");
            } else if (verb.equals("QUIT")) {
                reply(out, "221 Bye");
                return;
            } else {
                reply(out, "250 OK");
            }
        }
    }

    private static void reply(OutputStream out, String line) throws IOException {
        out.write((line + "\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
