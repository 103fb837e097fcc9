// Stand-in for the app's config and feed server (R.string.config_base_url): serves the files under a folder by
// their path, on loopback, as the real server serves its configs and feeds.
package servers;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public class ConfigServer {

    public static final int PORT = 8901;

    private final HttpServer server;

    private ConfigServer(HttpServer server) {
        this.server = server;
    }

    /** Serves root's files on 127.0.0.1:port; GET /a/b answers with the file root/a/b, or 404. */
    public static ConfigServer start(int port, File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        File base = root.getCanonicalFile();
        server.createContext("/", exchange -> {
            File file = new File(base, URI.create(exchange.getRequestURI().getRawPath()).getPath()).getCanonicalFile();
            if (file.isDirectory()) file = new File(file, page(exchange.getRequestURI().getRawQuery())).getCanonicalFile();
            boolean found = file.isFile() && file.toPath().startsWith(base.toPath())
                    && "GET".equals(exchange.getRequestMethod());
            byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
            String type = found ? Files.probeContentType(file.toPath()) : null;
            exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return new ConfigServer(server);
    }

    /** A paged feed is a folder of its pages: the page parameter names the file (1 when none is sent). */
    private static String page(String query) {
        if (query != null) {
            for (String parameter : query.split("&")) {
                if (parameter.startsWith("page=")) return parameter.substring(5);
            }
        }
        return "1";
    }

    /** The files of the project's stubs/servers/files folder, on the port the app's resources name. */
    public static ConfigServer startDefault() throws IOException {
        return start(PORT, new File(System.getProperty("config.files", "stubs/servers/files")));
    }

    public void stop() {
        server.stop(0);
    }
}
