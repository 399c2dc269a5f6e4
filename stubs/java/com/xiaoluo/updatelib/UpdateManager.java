// Stand-in for the xiaoluo update library: keeps the offered build and downloads its file into the cache folder; installing is the device's.
package com.xiaoluo.updatelib;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateManager {
    private static final UpdateManager instance = new UpdateManager();

    private Context context;
    private volatile String downloadUrl;
    private volatile int verCode;
    private volatile boolean force;
    private volatile File downloadedFile;

    public static UpdateManager getInstance() {
        return instance;
    }

    public UpdateManager init(Context context) {
        this.context = context;
        return this;
    }

    /** Crash reporting: nothing is reported without a network. */
    public UpdateManager initBugly(Context context, String appId) {
        return this;
    }

    public UpdateManager downloadUrl(String url) {
        downloadUrl = url;
        return this;
    }

    public UpdateManager lastestVerCode(int verCode) {
        this.verCode = verCode;
        return this;
    }

    public UpdateManager isForce(boolean force) {
        this.force = force;
        return this;
    }

    /**
     * Downloads the file at the download URL into the cache folder on a thread of its own, named
     * after the URL's last path segment; getDownloadedFile() returns it once complete.
     */
    public void update() {
        final String url = downloadUrl;
        final File dir = context.getCacheDir();
        downloadedFile = null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url, dir);
            }
        }, "UpdateManager").start();
    }

    private void download(String url, File dir) {
        try {
            URL u = new URL(url);
            String name = u.getPath().substring(u.getPath().lastIndexOf('/') + 1);
            File file = new File(dir, name.isEmpty() ? "update.apk" : name);
            HttpURLConnection connection = (HttpURLConnection) u.openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    Log.e("UpdateManager", "download failed: " + connection.getResponseCode());
                    return;
                }
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                    in.close();
                }
                downloadedFile = file;
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            Log.e("UpdateManager", "download failed", e);
        }
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /** The last file update() downloaded completely, null before that or while a download runs. */
    public File getDownloadedFile() {
        return downloadedFile;
    }
}
