// Stand-in for the venue's live caption server (R.string.url_captions): on loopback, streams to each client that
// connects the lines of a transcript as plain text, one every interval, then closes the connection.
package servers;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

public class CaptionServer {

    public static final int PORT = 8903;

    private final ServerSocket server;

    private CaptionServer(ServerSocket server) {
        this.server = server;
    }

    public static CaptionServer start(int port, List<String> lines, long intervalMillis) throws IOException {
        CaptionServer s = new CaptionServer(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()));
        Thread accept = new Thread(() -> {
            while (!s.server.isClosed()) {
                try {
                    Socket client = s.server.accept();
                    new Thread(() -> stream(client, lines, intervalMillis)).start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
        return s;
    }

    public static CaptionServer startDefault() throws IOException {
        File transcript = new File(System.getProperty("captions.transcript", "stubs/servers/captions/transcript"));
        return start(PORT, Files.readAllLines(transcript.toPath()), Long.getLong("captions.interval", 1000));
    }

    private static void stream(Socket client, List<String> lines, long intervalMillis) {
        try (Socket c = client; OutputStream out = c.getOutputStream()) {
            for (String line : lines) {
                Thread.sleep(intervalMillis);
                out.write((line + " ").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        } catch (IOException | InterruptedException ignored) {
        }
    }

    public void stop() throws IOException {
        server.close();
    }
}
