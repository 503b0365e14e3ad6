// Stand-in for the app's server (which can't be had): the front door that takes the app's requests as the app sends them.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * The app sends JSON in query strings (order/handleRefund.json?refundPostDto={"isAgree":"yes",..});
 * its HTTP client leaves '{', '}' and '|' as they are, and the JDK's HttpServer refuses such a
 * request line with 400. This relay listens on the public port, percent-encodes the characters a
 * URI may not hold in each request line (the decoded parameters stay the same), asks for one
 * request per connection (HTTP/1.0, so the server answers with Connection: close) and pipes the
 * bytes both ways.
 */
final class Relay {

    private static final String NOT_IN_URI = "{}|\\^`\"<> ";
    private static final int MAX_HEAD = 64 * 1024;

    private final InetAddress host;
    private final int target;
    private final ServerSocket socket;

    /** Listens on host:port (0 = any free port) for the HttpServer on host:target. */
    Relay(InetAddress host, int port, int target) throws IOException {
        this.host = host;
        this.target = target;
        this.socket = new ServerSocket(port, 50, host);
        Thread acceptor = new Thread(this::accept, "stubserver-relay");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    int port() {
        return socket.getLocalPort();
    }

    void close() {
        try {
            socket.close();
        } catch (IOException e) {
            // closed already
        }
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                final Socket client = socket.accept();
                Thread connection = new Thread(() -> serve(client), "stubserver-relay");
                connection.setDaemon(true);
                connection.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (Socket app = client; Socket server = new Socket(host, target)) {
            final InputStream fromApp = app.getInputStream();
            byte[] head = readHead(fromApp);
            if (head == null) {
                return;
            }
            final OutputStream toServer = server.getOutputStream();
            toServer.write(rewrite(head));
            toServer.flush();
            Thread body = new Thread(() -> pipe(fromApp, toServer), "stubserver-relay");
            body.setDaemon(true);
            body.start();
            pipe(server.getInputStream(), app.getOutputStream());
        } catch (IOException e) {
            // the connection ended
        }
    }

    /** The request line and headers, up to and with the blank line; null when the app sent none. */
    private static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int last = 0;
        int b;
        while ((b = in.read()) >= 0) {
            head.write(b);
            last = (last << 8) | b;
            if (last == 0x0d0a0d0a) {
                return head.toByteArray();
            }
            if (head.size() > MAX_HEAD) {
                throw new IOException("request head too long");
            }
        }
        return null;
    }

    /** Encodes what a URI may not hold in the request target, asks for HTTP/1.0, drops Connection. */
    static byte[] rewrite(byte[] head) {
        String text = new String(head, StandardCharsets.ISO_8859_1);
        int end = text.indexOf("\r\n");
        String[] line = text.substring(0, end).split(" ");
        StringBuilder out = new StringBuilder();
        if (line.length == 3) {
            out.append(line[0]).append(' ');
            for (char c : line[1].toCharArray()) {
                if (c > 0x7e || c < 0x21 || NOT_IN_URI.indexOf(c) >= 0) {
                    out.append('%').append(String.format(Locale.ROOT, "%02X", (int) c & 0xff));
                } else {
                    out.append(c);
                }
            }
            out.append(" HTTP/1.0");
        } else {
            out.append(text, 0, end);
        }
        for (String header : text.substring(end + 2).split("\r\n")) {
            if (!header.isEmpty() && !header.toLowerCase(Locale.ROOT).startsWith("connection:")) {
                out.append("\r\n").append(header);
            }
        }
        out.append("\r\n\r\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static void pipe(InputStream in, OutputStream out) {
        byte[] buffer = new byte[8192];
        try {
            int read;
            while ((read = in.read(buffer)) >= 0) {
                out.write(buffer, 0, read);
                out.flush();
            }
        } catch (IOException e) {
            // one side closed
        }
    }
}
