/*
 * Checks the game's update check and win reporting against a local update server and stats server
 * that each test starts. start() creates both servers, sends the app's HTTP traffic through the
 * update server by setting the JVM's proxy properties, points ServerApi at the stats server's URL
 * and starts the game. run() then advances the main looper and sleeps, so the app's background
 * work and the server threads can answer. stopServers() restores the system properties and stops
 * both servers, so it relies on start() having run in every test.
 */
package com.prileren.klondike;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.prileren.klondike.game.ConnectInfo;
import com.prileren.klondike.servers.StatsServer;
import com.prileren.klondike.servers.UpdateServer;
import com.xiaoluo.updatelib.UpdateManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The update check and the win statistics against the server stand-ins on 127.0.0.1. */
public class ServersTest extends GameTest {
    private static final byte[] BUILD = "the newer build".getBytes();
    private final int version = ConnectInfo.getAPPVersion(RuntimeEnvironment.getApplication());
    /**
     * Cloned when the test instance is built, before start() sets the proxy, so restoring it after
     * each test removes the proxy settings again.
     */
    private final Properties properties = (Properties) System.getProperties().clone();
    private UpdateServer update;
    private StatsServer stats;

    /** Points the game at the stand-ins (the update host through the JVM's proxy setting) and starts it. */
    private void start(int newestVersion) throws IOException {
        update = new UpdateServer(newestVersion, BUILD);
        stats = new StatsServer();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(update.getPort()));
        ServerApi.setServerUrl(stats.getUrl());
        UpdateManager.getInstance().downloadUrl(null);
        startOnBoard();
    }

    @After
    public void stopServers() {
        System.setProperties(properties);
        update.stop();
        stats.stop();
    }

    /** Runs frames, giving the app's and the servers' threads time, until done holds or n steps passed. */
    private static void run(int n, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < n && !done.getAsBoolean(); i++) {
            // Each round moves the main looper 50 ms ahead so posted frames and callbacks run, and
            // the real 10 ms sleep lets other threads progress; n=400 allows up to 20 s of looper
            // time.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    @Test
    public void newerBuildIsOfferedAndDownloaded() throws Exception {
        // One above the app's own version, so the server has a newer build to offer.
        start(version + 1);
        UpdateManager manager = UpdateManager.getInstance();
        run(400, () -> manager.getDownloadedFile() != null);
        assertEquals(update.getDownloadUrl(), manager.getDownloadUrl());
        // The build must land in the activity's cache directory and hold exactly the bytes of
        // BUILD.
        assertEquals(activity.getCacheDir(), manager.getDownloadedFile().getParentFile());
        assertArrayEquals(BUILD, Files.readAllBytes(manager.getDownloadedFile().toPath()));
    }

    @Test
    public void upToDateVersionLeadsToNothing() throws Exception {
        start(version);
        run(400, () -> !update.asked.isEmpty());
        // After the first request arrives, 20 more rounds (1 s of looper time) give the app time
        // to ask again or fetch a download, which the asserts below would catch.
        run(20, () -> false);
        assertEquals(Collections.singletonList(version), update.asked);
        assertNull(UpdateManager.getInstance().getDownloadUrl());
    }

    @Test
    public void wonGameSendsSeedModeAndDrawThree() throws Exception {
        start(version);
        win();
        run(400, () -> !stats.wins.isEmpty());
        Klondike klondike = game.getKlondike();
        StatsServer.Win win = stats.wins.get(0);
        assertEquals(klondike.getDeckShuffler().getSeed(), win.seed);
        assertEquals("easy", win.mode); // a first win: fewer than 10 wins when it was dealt
        // drawThree is expected to be true only when getDrawCount() is 3 and isDrawCountChanged()
        // is false.
        assertEquals(klondike.getDrawCount() == 3 && !klondike.isDrawCountChanged(), win.drawThree);
    }
}
