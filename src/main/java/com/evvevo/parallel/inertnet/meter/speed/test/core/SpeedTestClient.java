package com.evvevo.parallel.inertnet.meter.speed.test.core;

import android.util.Log;

import com.evvevo.parallel.inertnet.meter.speed.test.core.config.SpeedConfig;
import com.evvevo.parallel.inertnet.meter.speed.test.core.config.TelemetryConfig;
import com.evvevo.parallel.inertnet.meter.speed.test.core.server.Server;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Random;

/**
 * Speed-test engine. It pings the listed servers to pick one, then measures the selected server:
 * IP, ping and jitter, download and upload speed, each on a background thread. Speeds are the
 * bytes moved over the elapsed time, in Mbps.
 */
public class SpeedTestClient {
    private static final String TAG = "SpeedTestClient";
    /** How often the download and upload phases report their speed. */
    private static final long REPORT_NANOS = 200_000_000L;
    private static final int TIMEOUT_MS = 5000;
    private static final int PIECE = 64 * 1024;

    private SpeedConfig config;
    private TelemetryConfig telemetry;
    private Server[] servers = new Server[0];
    private Server selected;
    private boolean aborted = false;

    /** Receives the progress of one test run, on the test's thread. */
    public abstract static class TestListener {
        public abstract void onServerInfo(String serverLocation, String serverOrg);

        public abstract void onIpReceived(String ip);

        /** ping and jitter in ms so far, progress from 0 to 1. */
        public abstract void onPingUpdate(double ping, double jitter, double progress);

        public abstract void onDownloadProgress(double speed, double progress);

        public abstract void onUploadProgress(double speed, double progress);

        public abstract void onTestFinished();

        /** The test stopped at its first error. */
        public abstract void onCriticalFailure(String message);
    }

    /** Receives the server that answered the ping fastest, or null when none answered. */
    public abstract static class ServerListener {
        public abstract void onResultReceived(Server server);
    }

    public void setSpeedConfig(SpeedConfig speedConfig) {
        config = speedConfig;
    }

    public void setTelemetryConfig(TelemetryConfig telemetryConfig) {
        telemetry = telemetryConfig;
    }

    public void setServers(Server[] serverList) {
        servers = serverList;
    }

    public Server[] getServers() {
        return servers;
    }

    /** Selects the server that the next test runs on. */
    public void setSelectedServer(Server server) {
        selected = server;
    }

    /** Aborts whatever runs; no callback comes after this returns. */
    public synchronized void abort() {
        aborted = true;
    }

    /** Runs a listener callback unless the client was aborted; false once it was. */
    private synchronized boolean deliver(Runnable callback) {
        if (aborted)
            return false;
        callback.run();
        return true;
    }

    /**
     * Pings every server once on a background thread, records each one's ping and reports the
     * reachable server with the lowest ping.
     */
    public void selectServer(final ServerListener listener) {
        new Thread(() -> {
            Server best = null;
            for (Server server : servers) {
                try {
                    server.ping = ping(server);
                } catch (IOException e) {
                    Log.d(TAG, "No answer from " + server.getName() + ": " + e);
                    continue;
                }
                if (best == null || server.ping < best.ping)
                    best = server;
            }
            final Server result = best;
            deliver(() -> listener.onResultReceived(result));
        }).start();
    }

    /** Tests the selected server on a background thread: IP, ping, download, upload. */
    public void start(final TestListener listener) {
        final Server server = selected;
        new Thread(() -> {
            try {
                runTest(server, listener);
            } catch (IOException | RuntimeException e) {
                deliver(() -> listener.onCriticalFailure(e.toString()));
            }
        }).start();
    }

    private void runTest(Server server, TestListener listener) throws IOException {
        final String ip = new String(read(open(server.baseUrl + server.ipPath)), StandardCharsets.UTF_8).trim();
        if (!deliver(() -> listener.onIpReceived(ip)))
            return;

        double sum = 0, jitterSum = 0, last = 0, ping = 0, jitter = 0;
        for (int i = 0; i < config.pingCount; i++) {
            double current = ping(server);
            if (i > 0)
                jitterSum += Math.abs(current - last);
            last = current;
            sum += current;
            ping = sum / (i + 1);
            jitter = i > 0 ? jitterSum / i : 0;
            final double shownPing = ping, shownJitter = jitter, progress = (i + 1) / (double) config.pingCount;
            if (!deliver(() -> listener.onPingUpdate(shownPing, shownJitter, progress)))
                return;
        }

        double download = download(server, listener);
        double upload = upload(server, listener);
        if (telemetry != null && "basic".equals(telemetry.level))
            sendTelemetry(server, ip, ping, jitter, download, upload);
        deliver(listener::onTestFinished);
    }

    /** Round trip of one small request to the server's ping endpoint, in ms. */
    private double ping(Server server) throws IOException {
        long start = System.nanoTime();
        read(open(server.baseUrl + server.pingPath));
        return (System.nanoTime() - start) / 1e6;
    }

    private double download(Server server, final TestListener listener) throws IOException {
        Phase phase = new Phase(config.downloadSeconds) {
            @Override
            void report(double speed, double progress) {
                listener.onDownloadProgress(speed, progress);
            }
        };
        byte[] buffer = new byte[PIECE];
        boolean going = true;
        while (going) {
            HttpURLConnection connection = open(server.baseUrl + server.downloadPath + "?ckSize=" + config.downloadChunkMib);
            try {
                InputStream in = body(connection);
                for (int n; going && (n = in.read(buffer)) != -1; )
                    going = phase.moved(n);
            } finally {
                connection.disconnect();
            }
        }
        return phase.finish();
    }

    private double upload(Server server, final TestListener listener) throws IOException {
        Phase phase = new Phase(config.uploadSeconds) {
            @Override
            void report(double speed, double progress) {
                listener.onUploadProgress(speed, progress);
            }
        };
        byte[] chunk = new byte[config.uploadChunkKib * 1024];
        new Random().nextBytes(chunk);
        boolean going = true;
        while (going) {
            HttpURLConnection connection = open(server.baseUrl + server.uploadPath);
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(chunk.length);
            try {
                OutputStream out = connection.getOutputStream();
                for (int off = 0; going && off < chunk.length; off += PIECE) {
                    int n = Math.min(PIECE, chunk.length - off);
                    out.write(chunk, off, n);
                    going = phase.moved(n);
                }
                // A chunk cut short by the end of the phase is dropped with its connection.
                if (going) {
                    out.close();
                    body(connection).close();
                }
            } finally {
                connection.disconnect();
            }
        }
        return phase.finish();
    }

    /** Posts the finished result to the telemetry path; a failure is logged, not fatal. */
    private void sendTelemetry(Server server, String ip, double ping, double jitter, double download, double upload) {
        try {
            byte[] body = new JSONObject().put("ip", ip).put("ping", ping).put("jitter", jitter)
                    .put("dl", download).put("ul", upload).toString().getBytes(StandardCharsets.UTF_8);
            HttpURLConnection connection = open(server.baseUrl + telemetry.path);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            read(connection);
        } catch (IOException | JSONException e) {
            Log.w(TAG, "Telemetry not sent: " + e);
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        connection.setUseCaches(false);
        return connection;
    }

    /** The response body; any status but 200 is an error. */
    private static InputStream body(HttpURLConnection connection) throws IOException {
        int status = connection.getResponseCode();
        if (status != HttpURLConnection.HTTP_OK)
            throw new IOException("HTTP " + status + " from " + connection.getURL());
        return connection.getInputStream();
    }

    /** Reads the whole response body and closes the connection. */
    private static byte[] read(HttpURLConnection connection) throws IOException {
        try (InputStream in = body(connection)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; )
                out.write(buffer, 0, n);
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    /** Counts the bytes one timed phase moves and reports its speed every REPORT_NANOS. */
    private abstract class Phase {
        final long start = System.nanoTime();
        final long duration;
        long bytes = 0;
        long lastReport = start;

        Phase(double seconds) {
            duration = (long) (seconds * 1e9);
        }

        abstract void report(double speed, double progress);

        double speed(long now) {
            return bytes * 8 / ((now - start) / 1e9) / 1e6;
        }

        /** Adds moved bytes; false once the phase's time is up or the client was aborted. */
        boolean moved(int n) {
            bytes += n;
            long now = System.nanoTime();
            if (now - lastReport >= REPORT_NANOS) {
                lastReport = now;
                final double speed = speed(now);
                final double progress = Math.min(1.0, (now - start) / (double) duration);
                if (!deliver(() -> report(speed, progress)))
                    return false;
            }
            return now - start < duration;
        }

        /** Reports the phase's final speed with progress 1. */
        double finish() throws IOException {
            final double speed = speed(System.nanoTime());
            if (!deliver(() -> report(speed, 1.0)))
                throw new IOException("aborted");
            return speed;
        }
    }
}
