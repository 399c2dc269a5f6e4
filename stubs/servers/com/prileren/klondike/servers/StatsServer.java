/*
 * Stand-in for the game's win statistics server (ServerApi.SERVER_URL, http://stats.example):
 * GET /api/stat/win?seed=..&mode=..&draw_three=.. is kept as a Win. Runs on 127.0.0.1; the app is
 * pointed at it with ServerApi.setServerUrl(getUrl()).
 */
package com.prileren.klondike.servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StatsServer {

    public static class Win {
        public final int seed;
        public final String mode;
        public final boolean drawThree;

        Win(int seed, String mode, boolean drawThree) {
            this.seed = seed;
            this.mode = mode;
            this.drawThree = drawThree;
        }
    }

    private final HttpServer server;
    /** The wins told, in order. */
    public final List<Win> wins = new CopyOnWriteArrayList<>();

    public StatsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/stat/win", this::handleWin);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handleWin(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        wins.add(new Win(Integer.parseInt(UpdateServer.queryParameter(query, "seed")),
                UpdateServer.queryParameter(query, "mode"),
                Boolean.parseBoolean(UpdateServer.queryParameter(query, "draw_three"))));
        exchange.sendResponseHeaders(200, -1);
        exchange.close();
    }
}
