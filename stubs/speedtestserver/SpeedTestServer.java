/*
 * Stand-in for a speed-test server, which can't be had here. A small HTTP server on 127.0.0.1 with
 * the endpoints ServerList.json names: download streams N MiB of random bytes (?ckSize=N), upload
 * reads and discards the body, ping answers empty, ip answers the caller's address and telemetry
 * prints each posted result. Run it as: java stubs/speedtestserver/SpeedTestServer.java PORT
 */
package speedtestserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.concurrent.Executors;

public class SpeedTestServer {
    private static final int MIB = 1024 * 1024;

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/download", SpeedTestServer::download);
        server.createContext("/upload", exchange -> answer(exchange, drain(exchange), new byte[0]));
        server.createContext("/ping", exchange -> answer(exchange, drain(exchange), new byte[0]));
        server.createContext("/ip", exchange -> answer(exchange, drain(exchange),
                exchange.getRemoteAddress().getAddress().getHostAddress().getBytes(StandardCharsets.UTF_8)));
        server.createContext("/telemetry", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            System.out.println("telemetry: " + new String(body, StandardCharsets.UTF_8));
            answer(exchange, true, new byte[0]);
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    private static void download(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        int mib = query != null && query.startsWith("ckSize=") ? Integer.parseInt(query.substring(7)) : 1;
        byte[] block = new byte[MIB];
        new Random().nextBytes(block);
        exchange.sendResponseHeaders(200, (long) mib * MIB);
        try (OutputStream out = exchange.getResponseBody()) {
            for (int i = 0; i < mib; i++)
                out.write(block);
        } catch (IOException clientLeft) {
            // the client stops reading when its download phase ends
        }
    }

    /** Reads and discards the request body; false when the client left before sending it all. */
    private static boolean drain(HttpExchange exchange) {
        byte[] buffer = new byte[64 * 1024];
        try (InputStream in = exchange.getRequestBody()) {
            while (in.read(buffer) != -1) {
            }
            return true;
        } catch (IOException clientLeft) {
            return false;
        }
    }

    private static void answer(HttpExchange exchange, boolean whole, byte[] body) throws IOException {
        if (!whole) {
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        start(port);
        System.out.println("speed-test stand-in listening on 127.0.0.1:" + port);
    }
}
