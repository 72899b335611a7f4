/*
 * Stand-in for the game's server (not part of this project's build for a device). It serves
 * /offlineCamp, the config that the splash screen fetches, from a file given to it, on this
 * machine only, to GET and POST alike; a file it cannot read gives status 500. Run alone:
 * java gameserver.GameServer PORT CONFIG_FILE.
 */
package gameserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class GameServer {
    public final HttpServer server;

    public GameServer(int port, String configFile) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/offlineCamp", exchange -> {
            byte[] body;
            try {
                body = Files.readAllBytes(Paths.get(configFile));
            } catch (IOException e) {
                // Without its config the server answers with an error status and no body.
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
                return;
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The address to give the app as its game.server setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new GameServer(Integer.parseInt(args[0]), args[1]).url());
    }
}
