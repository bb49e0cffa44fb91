package com.evvevo.parallel.inertnet.meter.speed.test.core.config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Test settings from SpeedtestConfig.json: how long the download and upload phases run (seconds),
 * how many pings are sent, and the size of each download (MiB) and upload (KiB) request.
 */
public class SpeedConfig {
    public final double downloadSeconds;
    public final double uploadSeconds;
    public final int pingCount;
    public final int downloadChunkMib;
    public final int uploadChunkKib;

    public SpeedConfig(JSONObject json) throws JSONException {
        downloadSeconds = json.getDouble("time_dl");
        uploadSeconds = json.getDouble("time_ul");
        pingCount = json.getInt("count_ping");
        downloadChunkMib = json.getInt("dl_chunk_mib");
        uploadChunkKib = json.getInt("ul_chunk_kib");
    }

    /** Checks the settings; a value that can't run a test throws IllegalArgumentException. */
    public void validate() {
        if (!(downloadSeconds > 0) || !(uploadSeconds > 0))
            throw new IllegalArgumentException("Test durations must be positive");
        if (pingCount < 1)
            throw new IllegalArgumentException("At least one ping is needed");
        if (downloadChunkMib < 1 || uploadChunkKib < 1)
            throw new IllegalArgumentException("Chunk sizes must be positive");
    }
}
