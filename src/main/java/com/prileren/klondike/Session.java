/*
 * Tracks an app session and its games for analytics, keeping all state in abstract key-value
 * accessors that a subclass backs with storage and commits with apply. start, pause, resume and
 * stop follow the activity lifecycle. pause records the pause time and a snapshot of the current
 * game. resume either continues the session or, after more than ten minutes away, logs the old
 * session and starts a new one. stop logs the exit and clears everything. Exit details, session
 * length and per-mode play counts are reported through the game context's logEvent.
 */
package com.prileren.klondike;

import com.badlogic.gdx.Gdx;

public abstract class Session {

	private static final String KEY_START_TIME = "start_time";
	private static final String KEY_PAUSE_TIME = "pause_time";

	private static final String KEY_PAUSE_DURATION = "pause_duration";

	private static final String KEY_LOADING = "loading";

	private static final String KEY_MODE = "mode";
	private static final String KEY_RESULT = "result";
	private static final String KEY_TIME = "time";
	private static final String KEY_MOVES = "moves";

	private static final String KEY_GAMES_PLAYED = "games_played";
	private static final String KEY_GAMES_WON = "games_won";
	private static final String KEY_RANDOM_PLAYED = "random_played";
	private static final String KEY_RANDOM_WON = "random_won";
	private static final String KEY_WINNING_PLAYED = "winning_played";
	private static final String KEY_WINNING_WON = "winning_won";
	private static final String KEY_DAILY_PLAYED = "daily_played";
	private static final String KEY_DAILY_WON = "daily_won";
	private static final String KEY_VEGAS_PLAYED = "vegas_played";
	private static final String KEY_VEGAS_WON = "vegas_won";

	private static final String KEY_CURRENT = "current";

	private static final int MODE_UNKNOWN = -1;
	private static final int MODE_RANDOM = 0;
	private static final int MODE_WINNING = 1;
	private static final int MODE_DAILY = 2;
	private static final int MODE_VEGAS = 3;

	private static final int RESULT_UNKNOWN = -1;
	private static final int RESULT_WIN = 0;
	private static final int RESULT_LOSE = 1;
	private static final int RESULT_NORMAL = 2;

	/**
	 * Time away, in milliseconds, after which a resume starts a new session: 600000 is ten
	 * minutes. USE_LAST_TIME_THRESHOLD is compared with the game's getTime value instead.
	 */
	private static final long CONTINUE_THRESHOLD = 600000;
	private static final int USE_LAST_TIME_THRESHOLD = 10;

	private KlondikeGame game;

	/**
	 * Snapshot of the most recently ended game, taken in onGameEnd and dropped by clearAll.
	 */
	private boolean lastValid;
	private int lastMode;
	private int lastResult;
	private int lastTime;
	private int lastMoves;

	public void start(KlondikeGame game) {
		Gdx.app.debug("Session", "start");

		this.game = game;

		recover(false);
	}

	public void stop() {
		Gdx.app.debug("Session", "stop");

		logOnExit();

		clearAll();
	}

	public void pause() {
		Gdx.app.debug("Session", "pause");

		save();
	}

	public void resume() {
		Gdx.app.debug("Session", "resume");

		recover(true);
	}

	private void recover(boolean resume) {
		long startTime = getLong(KEY_START_TIME, 0);
		if (startTime == 0) {
			// first run or cleared by stop()
			clearAll();
			init();
		} else {
			long pauseTime = getLong(KEY_PAUSE_TIME, 0);
			// A start time with no pause time means the app ended without pause being called, so
			// this is logged as a crash.
			if (pauseTime == 0) {
				// normal case is not possible
				logCrash();

				clearAll();
				init();
			} else if (resume == false) {
				// cold activity restart
				logOnRecover();

				clearAll();
				init();
			} else {
				long currentTime = getTime();
				// Example: back after 3 minutes, pause_duration grows by 180000 and the session
				// continues; back after 11 minutes, the session is logged and a new one begins.
				if (currentTime - pauseTime > CONTINUE_THRESHOLD) {
					logOnRecover();

					clearAll();
					init();
				} else {
					long pauseDuration = getLong(KEY_PAUSE_DURATION, 0);
					pauseDuration += currentTime - pauseTime;
					putLong(KEY_PAUSE_DURATION, pauseDuration);

					remove(KEY_PAUSE_TIME);
					apply();
				}
			}
		}
	}

	private void init() {
		putLong(KEY_START_TIME, getTime());
		apply();
	}

	private void save() {
		putLong(KEY_PAUSE_TIME, getTime());
		// Pausing during loading only sets the flag, and logOnRecover and logOnExit then skip all
		// logging for this pause.
		if (game.isLoading()) {
			putBoolean(KEY_LOADING, true);
		} else {
			remove(KEY_LOADING);
			Klondike klondike = game.getKlondike();
			// If a game has just ended and the next one has barely started (no result, and at most
			// 10 on the game clock), the ended game is reported instead. KEY_CURRENT is removed
			// because onGameEnd has already counted that game.
			if (lastValid && klondike.isWin() == false && klondike.isLost() == false && klondike.getTime() <= USE_LAST_TIME_THRESHOLD) {
				remove(KEY_CURRENT);
				putInt(KEY_MODE, lastMode);
				putInt(KEY_RESULT, lastResult);
				putInt(KEY_TIME, lastTime);
				putInt(KEY_MOVES, lastMoves);
			} else if (klondike.getMoves() > 0) {
				// KEY_CURRENT marks these values as the live game that onGameEnd has not counted,
				// so logExit can still count a win for it.
				putBoolean(KEY_CURRENT, true);
				putInt(KEY_MODE, getMode());
				putInt(KEY_RESULT, getResult());
				putInt(KEY_TIME, klondike.getTime());
				putInt(KEY_MOVES, klondike.getMoves());
			} else {
				remove(KEY_CURRENT);
				remove(KEY_MODE);
				remove(KEY_RESULT);
				remove(KEY_TIME);
				remove(KEY_MOVES);
			}
		}
		apply();
	}

	public void onGameEnd() {
		if (game.isLoading() == false) {
			Klondike klondike = game.getKlondike();
			// Games with no moves are neither counted nor snapshotted.
			if (klondike.getMoves() > 0) {
				addGame();
				apply();

				lastValid = true;
				lastMode = getMode();
				lastResult = getResult();
				lastTime = klondike.getTime();
				lastMoves = klondike.getMoves();
			}
		}
	}

	private void addGame() {
		int mode = getMode();
		addGame(mode, game.getKlondike().isWin());
	}

	private void addGame(int mode, boolean win) {
		addGame(KEY_GAMES_PLAYED, KEY_GAMES_WON, win);
		switch (mode) {
		case MODE_RANDOM:
			addGame(KEY_RANDOM_PLAYED, KEY_RANDOM_WON, win);
			break;
		case MODE_WINNING:
			addGame(KEY_WINNING_PLAYED, KEY_WINNING_WON, win);
			break;
		case MODE_DAILY:
			addGame(KEY_DAILY_PLAYED, KEY_DAILY_WON, win);
			break;
		case MODE_VEGAS:
			addGame(KEY_VEGAS_PLAYED, KEY_VEGAS_WON, win);
			break;
		}
	}

	private void addGame(String keyPlayed, String keyWon, boolean win) {
		int played = getInt(keyPlayed, 0);
		putInt(keyPlayed, played + 1);
		if (win) {
			int won = getInt(keyWon, 0);
			putInt(keyWon, won + 1);
		}
	}

	private int getMode() {
		int mode;
		Klondike klondike = game.getKlondike();
		if (klondike.isVegasMode()) {
			mode = MODE_VEGAS;
		} else if (game.isWinningGame() == false) {
			if (game.isDailyChallenge()) {
				mode = MODE_DAILY;
			} else if (game.getMisc().getWinTimes() < 10) {
				mode = MODE_WINNING;
			} else {
				mode = MODE_RANDOM;
			}
		} else {
			mode = MODE_WINNING;
		}
		return mode;
	}

	private int getResult() {
		Klondike klondike = game.getKlondike();
		return klondike.isWin() ? RESULT_WIN : (klondike.isLost() ? RESULT_LOSE : RESULT_NORMAL);
	}

	private void logCrash() {
		Gdx.app.error("Session", "crashed");
		game.getContext().logEvent("exit", "way", "crash");
	}

	private void logOnRecover() {
		if (wasLoading() == false) {
			game.getContext().logEvent("exit", "way", "home");
			Gdx.app.debug("Session", "way = home");

			logAll();
		}
	}

	private void logOnExit() {
		if (wasLoading() == false) {
			// One open dialog or none is read as leaving by back; more than one is read as leaving
			// from settings.
			boolean wayBack = game.getDialogStage().getCurrentDialogCount() <= 1;
			game.getContext().logEvent("exit", "way", wayBack ? "back" : "settings");
			Gdx.app.debug("Session", wayBack ? "way = back" : "way = settings");

			logAll();
		}
	}

	private boolean wasLoading() {
		return getBoolean(KEY_LOADING, false);
	}

	private void logAll() {
		// Order matters here: logExit may add the current game's win to the tallies, and
		// logSession then reports those tallies.
		logExit();
		logSessionLength();
		logSession();
	}

	private void logExit() {
		int mode = getInt(KEY_MODE, MODE_UNKNOWN);
		String modeStr;
		switch (mode) {
		case MODE_RANDOM:
			modeStr = "random";
			break;
		case MODE_WINNING:
			modeStr = "winning";
			break;
		case MODE_DAILY:
			modeStr = "daily";
			break;
		case MODE_VEGAS:
			modeStr = "vegas";
			break;
		default:
			return;
		}
		int result = getInt(KEY_RESULT, RESULT_UNKNOWN);
		String resultStr;
		switch (result) {
		case RESULT_WIN:
			resultStr = "win";
			break;
		case RESULT_LOSE:
			resultStr = "lose";
			break;
		case RESULT_NORMAL:
			resultStr = "normal";
			break;
		default:
			return;
		}

		game.getContext().logEvent("exit", "reason", modeStr + "_" + resultStr);

		int time = getInt(KEY_TIME, 0);
		// Rounds time up to a multiple of 10, with a minimum of 1: 0 and 7 give the bucket 1-10,
		// 37 gives 31-40, and 40 stays 31-40.
		time = (Math.max(time, 1) + 9) / 10 * 10;
		game.getContext().logEvent("exit", modeStr + "_time", (time - 9) + "-" + time);

		int moves = getInt(KEY_MOVES, 0);
		game.getContext().logEvent("exit", modeStr + "_moves", String.valueOf(moves));

		if (result == RESULT_WIN && getBoolean(KEY_CURRENT, false)) {
			addGame(mode, true);
			apply();
		}
	}

	private void logSessionLength() {
		long startTime = getLong(KEY_START_TIME, 0);
		long pauseTime = getLong(KEY_PAUSE_TIME, 0);
		long pauseDuration = getLong(KEY_PAUSE_DURATION, 0);
		// Active time in milliseconds: from the start to the last pause, minus the time spent
		// paused in between.
		long sessionLength = pauseTime - startTime - pauseDuration;

		Gdx.app.debug("Session", "session length = " + (sessionLength / 1000.0f) + "s");

		// Whole minutes, rounded up, with at least 1: 90000 ms gives 2.
		int time = (int) ((Math.max(sessionLength, 1) + 59999) / 60000);
		if (time <= 60) {
			game.getContext().logEvent("session_length", "session_length", String.valueOf(time));
		} else {
			game.getContext().logEvent("session_length", "session_length", "60+");
		}
	}

	private void logSession() {
		logSession(KEY_GAMES_PLAYED, KEY_GAMES_WON, "games");
		logSession(KEY_RANDOM_PLAYED, KEY_RANDOM_WON, "random");
		logSession(KEY_WINNING_PLAYED, KEY_WINNING_WON, "winning");
		logSession(KEY_DAILY_PLAYED, KEY_DAILY_WON, "daily");
		logSession(KEY_VEGAS_PLAYED, KEY_VEGAS_WON, "vegas");
	}

	private void logSession(String keyPlayed, String keyWon, String category) {
		int played = getInt(keyPlayed, 0);
		if (played > 0) {
			int won = getInt(keyWon, 0);
			// Integer percent, truncated: 2 wins out of 3 played gives 66.
			int winRate = won * 100 / played;
			game.getContext().logEvent("session", category + "_played", String.valueOf(played));
			game.getContext().logEvent("session", category + "_win_rate", String.valueOf(winRate));
		}
	}

	private void clearAll() {
		clear();
		apply();

		// The snapshot belongs to the cleared session, so save must not reuse it.
		lastValid = false;
	}

	private long getTime() {
		return System.currentTimeMillis();
	}

	protected abstract int getInt(String key, int defValue);

	protected abstract long getLong(String key, long defValue);

	protected abstract boolean getBoolean(String key, boolean defValue);

	protected abstract void putInt(String key, int value);

	protected abstract void putLong(String key, long value);

	protected abstract void putBoolean(String key, boolean value);

	protected abstract void remove(String key);

	protected abstract void apply();

	protected abstract void clear();
}
