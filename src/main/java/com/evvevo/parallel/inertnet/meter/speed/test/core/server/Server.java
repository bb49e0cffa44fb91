package com.evvevo.parallel.inertnet.meter.speed.test.core.server;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One test point from ServerList.json: its name, base URL and the paths of its download, upload,
 * ping and IP endpoints. The ping stays -1 until a ping to the server has answered.
 */
public class Server {
    public final String name;
    public final String baseUrl;
    public final String downloadPath;
    public final String uploadPath;
    public final String pingPath;
    public final String ipPath;
    public volatile double ping = -1;

    public Server(JSONObject json) throws JSONException {
        name = json.getString("name");
        baseUrl = json.getString("server");
        downloadPath = json.getString("dlURL");
        uploadPath = json.getString("ulURL");
        pingPath = json.getString("pingURL");
        ipPath = json.getString("getIpURL");
    }

    /** The server's display name. */
    public String getName() {
        return name;
    }

    /** The measured ping in ms, or -1 when no ping has answered. */
    public double getPing() {
        return ping;
    }
}
