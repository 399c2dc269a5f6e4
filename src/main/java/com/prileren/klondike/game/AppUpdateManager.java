package com.prileren.klondike.game;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the update server whether a newer build exists. The server answers 200 with the newer
 * build's download URL as plain text, or an empty body when the asked version is up to date.
 */
public class AppUpdateManager
{
    public interface UpdateCallback
    {
        void update(String url);
    }

    private final Context ctx;

    public AppUpdateManager(Context ctx)
    {
        this.ctx = ctx;
    }

    /**
     * The request runs on its own thread; callback.update is called on that thread, and not at all
     * when there is no update, no answer or an error.
     */
    public void updateApplication(final UpdateCallback callback)
    {
        final String connectionUrl = ConnectInfo.getConnectionUrl(ctx);
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(connectionUrl).openConnection();
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        return;
                    }
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        body.write(buffer, 0, n);
                    }
                    in.close();
                    String url = body.toString("UTF-8").trim();
                    if (url.length() > 0) {
                        callback.update(url);
                    }
                } catch (Exception e) {
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }
}
