package com.evvevo.parallel.inertnet.meter.speed.test.core.config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Telemetry settings from TelemetryConfig.json: at level "basic" the finished result is posted to
 * the path on the tested server; at "disabled" nothing is sent.
 */
public class TelemetryConfig {
    public final String level;
    public final String path;

    public TelemetryConfig(JSONObject json) throws JSONException {
        level = json.getString("telemetryLevel");
        path = json.optString("server", "");
    }
}
