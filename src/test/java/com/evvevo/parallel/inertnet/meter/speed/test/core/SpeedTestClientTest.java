/*
 * Exercises the speed-test client against an in-process HTTP server started on a free port for
 * each test: a full run through IP, ping, download, upload and telemetry, choosing the server with
 * the lowest ping, aborting mid-run, a failing endpoint, and config validation. Server entries and
 * configs are built from JSON, and every callback is logged to a Recorder whose latch opens on the
 * first finish or critical failure. The lists are copy-on-write because server handlers and client
 * callbacks append to them from other threads while the test thread reads.
 */
package com.evvevo.parallel.inertnet.meter.speed.test.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.evvevo.parallel.inertnet.meter.speed.test.core.config.SpeedConfig;
import com.evvevo.parallel.inertnet.meter.speed.test.core.config.TelemetryConfig;
import com.evvevo.parallel.inertnet.meter.speed.test.core.server.Server;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import speedtestserver.SpeedTestServer;

@RunWith(RobolectricTestRunner.class)
public class SpeedTestClientTest {
    private HttpServer server;
    private final List<String> telemetry = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the actual port is read back from the server
        // address when building entries.
        server = SpeedTestServer.start(0);
        // The server's own telemetry handler is replaced by one that stores each request body, so
        // tests can parse what the client posted.
        server.removeContext("/telemetry");
        server.createContext("/telemetry", exchange -> {
            telemetry.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // A length of -1 sends the 200 with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        // a slow ping, for choosing between servers
        server.createContext("/slow", exchange -> {
            try {
                Thread.sleep(300);
            } catch (InterruptedException ignored) {
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private Server server(String name, int port, String ping, String download) throws Exception {
        // Each endpoint is a path relative to the base URL on 127.0.0.1.
        return new Server(new JSONObject().put("name", name).put("server", "http://127.0.0.1:" + port + "/")
                .put("dlURL", download).put("ulURL", "upload").put("pingURL", ping).put("getIpURL", "ip"));
    }

    private Server server(String name) throws Exception {
        return server(name, server.getAddress().getPort(), "ping", "download");
    }

    private static SpeedConfig config(double seconds) throws Exception {
        // Download and upload each run for the given seconds, with three pings, 1 MiB download
        // chunks and 256 KiB upload chunks.
        return new SpeedConfig(new JSONObject().put("time_dl", seconds).put("time_ul", seconds)
                .put("count_ping", 3).put("dl_chunk_mib", 1).put("ul_chunk_kib", 256));
    }

    /** Records each callback as a line: its name, then its values. */
    private static class Recorder extends SpeedTestClient.TestListener {
        final List<String> events = new CopyOnWriteArrayList<>();
        /**
         * Counted down on finish and on critical failure, so a single await covers both endings.
         */
        final CountDownLatch ended = new CountDownLatch(1);

        @Override
        public void onServerInfo(String serverLocation, String serverOrg) {
        }

        @Override
        public void onIpReceived(String ip) {
            events.add("ip " + ip);
        }

        @Override
        public void onPingUpdate(double ping, double jitter, double progress) {
            events.add("ping " + progress);
        }

        @Override
        public void onDownloadProgress(double speed, double progress) {
            events.add("download " + speed + " " + progress);
        }

        @Override
        public void onUploadProgress(double speed, double progress) {
            events.add("upload " + speed + " " + progress);
        }

        @Override
        public void onTestFinished() {
            events.add("finished");
            ended.countDown();
        }

        @Override
        public void onCriticalFailure(String message) {
            events.add("failure " + message);
            ended.countDown();
        }

        boolean has(String prefix) {
            return events.stream().anyMatch(e -> e.startsWith(prefix));
        }
    }

    private SpeedTestClient client(double seconds, String level, Server... servers) throws Exception {
        SpeedTestClient client = new SpeedTestClient();
        client.setSpeedConfig(config(seconds));
        // Telemetry is posted to the "telemetry" path on the chosen server, where the handler
        // above captures it.
        client.setTelemetryConfig(new TelemetryConfig(new JSONObject().put("telemetryLevel", level).put("server", "telemetry")));
        client.setServers(servers);
        return client;
    }

    /** Selects the client's first server and starts a test on it. */
    private static Recorder test(SpeedTestClient client) {
        client.setSelectedServer(client.getServers()[0]);
        Recorder recorder = new Recorder();
        client.start(recorder);
        return recorder;
    }

    @Test
    public void aFullTestMeasuresEveryPhaseAndPostsTelemetryBeforeFinishing() throws Exception {
        SpeedTestClient client = client(0.6, "basic", server("local"));
        Recorder recorder = test(client);
        assertTrue(recorder.ended.await(20, TimeUnit.SECONDS));

        assertEquals("ip 127.0.0.1", recorder.events.get(0));
        // With count_ping 3, each ping reports progress as its index over 3: 1/3, 2/3, then
        // exactly 1.0.
        assertEquals(List.of("ping 0.3333333333333333", "ping 0.6666666666666666", "ping 1.0"), recorder.events.subList(1, 4));
        String lastDownload = recorder.events.stream().filter(e -> e.startsWith("download")).reduce((a, b) -> b).get();
        assertTrue(lastDownload, lastDownload.endsWith(" 1.0") && Double.parseDouble(lastDownload.split(" ")[1]) > 0);
        assertTrue(recorder.events.stream().filter(e -> e.startsWith("upload")).count() >= 3);
        assertEquals("finished", recorder.events.get(recorder.events.size() - 1));
        // The telemetry body is already present when the latch opens, so it was posted before
        // onTestFinished ran.
        JSONObject posted = new JSONObject(telemetry.get(0));
        assertEquals("127.0.0.1", posted.getString("ip"));
        assertTrue(posted.getDouble("dl") > 0 && posted.getDouble("ul") > 0);
    }

    @Test
    public void theReachableServerWithTheLowestPingIsReportedAndAnUnreachableOneKeepsMinusOne() throws Exception {
        int closedPort;
        // Binding a socket and then closing it yields a loopback port that nothing listens on.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        // The slow entry pings the /slow path, which sleeps 300 ms, so its ping is at least that.
        Server slow = server("slow", server.getAddress().getPort(), "slow", "download");
        Server fast = server("fast");
        Server gone = server("gone", closedPort, "ping", "download");
        SpeedTestClient client = client(1, "disabled", slow, fast, gone);
        Server[] reported = new Server[1];
        CountDownLatch done = new CountDownLatch(1);
        client.selectServer(new SpeedTestClient.ServerListener() {
            @Override
            public void onResultReceived(Server server) {
                reported[0] = server;
                done.countDown();
            }
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertSame(fast, reported[0]);
        // Measured pings are stored on the Server objects; the unreachable one keeps exactly -1,
        // since the delta is 0.
        assertTrue(slow.getPing() >= 300 && fast.getPing() >= 0 && fast.getPing() < slow.getPing());
        assertEquals(-1, gone.getPing(), 0);
    }

    @Test
    public void afterAbortNoCallbackComes() throws Exception {
        // A three-second download phase keeps the run busy when abort is called.
        SpeedTestClient client = client(3, "basic", server("local"));
        Recorder recorder = test(client);
        long end = System.currentTimeMillis() + 10000;
        // Waits up to ten seconds for the first download event, so that abort lands inside the
        // download phase.
        while (!recorder.has("download") && System.currentTimeMillis() < end)
            Thread.sleep(10);
        client.abort();
        int seen = recorder.events.size();
        // 1.5 seconds gives any queued callback time to arrive; the event count must not change
        // and no telemetry may be posted.
        Thread.sleep(1500);
        assertEquals(seen, recorder.events.size());
        assertFalse(recorder.has("finished"));
        assertTrue(telemetry.isEmpty());
    }

    @Test
    public void aFailingEndpointEndsTheTestWithACriticalFailure() throws Exception {
        // Only the download URL changes, to "missing"; the run must end in a critical failure with
        // no download, upload or finish events.
        SpeedTestClient client = client(1, "basic", server("broken", server.getAddress().getPort(), "ping", "missing"));
        Recorder recorder = test(client);
        assertTrue(recorder.ended.await(20, TimeUnit.SECONDS));
        // The short pause catches any callback that arrives after the failure, which must remain
        // the last event.
        Thread.sleep(200);
        assertTrue(recorder.events.toString(), recorder.has("failure") && recorder.events.get(recorder.events.size() - 1).startsWith("failure"));
        assertFalse(recorder.has("download") || recorder.has("upload") || recorder.has("finished"));
    }

    @Test
    public void aConfigThatCantRunATestIsRejected() throws Exception {
        // A two-second config passes, while zero-second phases or a ping count of zero each throw
        // IllegalArgumentException.
        config(2).validate();
        assertThrows(IllegalArgumentException.class, () -> config(0).validate());
        assertThrows(IllegalArgumentException.class, () -> new SpeedConfig(new JSONObject().put("time_dl", 2).put("time_ul", 2)
                .put("count_ping", 0).put("dl_chunk_mib", 1).put("ul_chunk_kib", 1)).validate());
    }
}
