/*
 * Reports won deals to a stats server by sending HTTP GET requests on one background thread, so
 * callers never wait and requests run one after another in submission order. statWin sorts the won
 * game into a mode string before sending, and the response body is never read.
 */
package com.prileren.klondike;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ServerApi {

	private static String SERVER_URL = "http://stats.example";

	private ExecutorService executorService;
	private KlondikeGame game;

	public ServerApi(KlondikeGame game) {
		executorService = Executors.newFixedThreadPool(1);
		this.game = game;
	}

	public void dispose() {
		executorService.shutdown();
	}

	public static void setServerUrl(String serverUrl) {
		SERVER_URL = serverUrl;
	}

	public void statWin() {
		Klondike klondike = game.getKlondike();
		if (klondike.isWin()) {
			int seed = klondike.getDeckShuffler().getSeed();
			String type;
			if (klondike.isVegasMode()) {
				// In Vegas mode, players with fewer than 10 wins are still reported as easy.
				if (game.getMisc().getWinTimes() < 10) {
					type = "easy";
				} else {
					type = "vegas";
				}
			} else if (game.isWinningGame()) {
				type = "easy";
			} else if (game.isDailyChallenge()) {
				type = "daily";
			} else if (game.getMisc().getWinTimes() < 10) {
				type = "easy";
			} else {
				type = "winning";
			}
			// A game counts as draw three only if the draw count was not changed during that game.
			boolean drawThree = (klondike.getDrawCount() == 3) && (klondike.isDrawCountChanged() == false);
			statWin(seed, type, drawThree);
		}
	}

	public void statWin(int seed, String type, boolean drawThree) {
		sendGet(SERVER_URL + "/api/stat/win?seed=" + seed + "&mode=" + type + "&draw_three=" + drawThree);
	}

	private void sendGet(final String url) {
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection urlConnection = null;
				try {
					urlConnection = (HttpURLConnection) new URL(url).openConnection();
					urlConnection.connect();
					// Reading the response code makes the request actually complete; any
					// IOException is ignored, and the connection is always disconnected.
					urlConnection.getResponseCode();
				} catch (IOException e) {
				} finally {
					if (urlConnection != null) {
						urlConnection.disconnect();
					}
				}
			}
		});
	}

}
