/*
 * Stand-in for the game's update server (ConnectInfo: http://social.example:19998/?ver=..&app=..)
 * and the host of its builds. Runs on 127.0.0.1; the app reaches it through the JVM's
 * http.proxyHost/http.proxyPort settings, so it also accepts absolute request URIs.
 * Answer: 200 with the newest build's download URL as plain text when ver is older, an empty
 * body when ver is up to date. The build's bytes are served at that URL.
 */
package com.prileren.klondike.servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UpdateServer {

    private final HttpServer server;
    private final int newestVersion;
    private final byte[] build;
    /** The versions the app asked about, in order. */
    public final List<Integer> asked = new CopyOnWriteArrayList<>();

    public UpdateServer(int newestVersion, byte[] build) throws IOException {
        this.newestVersion = newestVersion;
        this.build = build;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getDownloadUrl() {
        return "http://127.0.0.1:" + getPort() + "/builds/klondike-" + newestVersion + ".apk";
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        if (path.equals("/builds/klondike-" + newestVersion + ".apk")) {
            body = build;
        } else if (path.equals("/")) {
            int version = Integer.parseInt(queryParameter(exchange.getRequestURI().getRawQuery(), "ver"));
            asked.add(version);
            body = (version < newestVersion ? getDownloadUrl() : "").getBytes(StandardCharsets.UTF_8);
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String queryParameter(String query, String name) {
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }
}
