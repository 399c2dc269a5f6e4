/*
 * Abstract key-value store: subclasses supply typed get and put methods, and this class defines
 * the keys LogHelper uses for flags and counters. A few values (rated state, win count, first
 * launch time, day-one stats) are kept in fields that load() fills from the store and that each
 * setter writes through to the store. Before load() runs, the getters return the field defaults of
 * false and 0 rather than stored values.
 */
package com.prileren.klondike;

public abstract class Misc {
	public static final String KEY_GAMES_PLAYED = "games_played";
	public static final String KEY_GAMES_WON = "games_won";
	/**
	 * Private keys that are read and written only through the cached fields and their accessors
	 * below.
	 */
	private static final String KEY_RATED = "rated";
	private static final String KEY_WIN_TIMES = "win_times";
	private static final String KEY_FIRST_LAUNCH_TIME = "first_launch_time";
	
	public static final String KEY_NOTIFICATION_LOGGED = "notification_logged";
	public static final String KEY_NOTIFICATION_TIMES = "notification_times";
	
	public static final String KEY_DAILY_CHALLENGE_PLAYED = "daily_game_played";
	public static final String KEY_DAILY_CHALLENGE_WON = "daily_game_won";
	public static final String KEY_RANDOM_GAME_PLAYED = "random_game_played";
	public static final String KEY_RANDOM_GAME_WON = "random_game_won";
	public static final String KEY_WINNING_GAME_PLAYED = "winning_game_played";
	public static final String KEY_WINNING_GAME_WON = "winning_game_won";
	public static final String KEY_VEGAS_MODE_PLAYED = "vegas_mode_played";
	public static final String KEY_VEGAS_MODE_WON = "vegas_mode_won";
	public static final String KEY_DRAW_ONE_PLAYED = "draw_one_played";
	public static final String KEY_DRAW_THREE_PLAYED = "draw_three_played";
	public static final String KEY_SOUND_ON_PLAYED = "sound_on_played";
	public static final String KEY_SOUND_OFF_PLAYED = "sound_off_played";
	
	public static final String KEY_NEWBIE_ENTER_GAME_LOGGED = "newbie_enter_game_logged";
	public static final String KEY_NEWBIE_GUIDE_CLOSE_LOGGED = "newbie_guide_close_logged";
	public static final String KEY_NEWBIE_UNDO_LOGGED = "newbie_undo_logged";
	public static final String KEY_NEWBIE_HINT_LOGGED = "newbie_hint_logged";
	public static final String KEY_NEWBIE_FIRST_GAME_LOGGED = "newbie_first_game_logged";
	public static final String KEY_NEWBIE_FIRST_WON_GAME_LOGGED = "newbie_first_won_game_logged";
	public static final String KEY_GAME_DIALOG_LOGGED = "game_dialog_logged";
	public static final String KEY_SETTINGS_DIALOG_LOGGED = "settings_dialog_logged";
	public static final String KEY_DAILY_CHALLENGE_DIALOG_LOGGED = "daily_challenge_dialog_logged";
	public static final String KEY_THEMES_DIALOG_LOGGED = "themes_dialog_logged";
	public static final String KEY_STATISTICS_DIALOG_LOGGED = "statistics_dialog_logged";
	public static final String KEY_HIGH_SCORES_DIALOG_LOGGED = "high_scores_dialog_logged";
	public static final String KEY_HOW_TO_PLAY_DIALOG_LOGGED = "how_to_play_dialog_logged";
	
	public static final String KEY_SET_BACKGROUND_LOGGED = "set_background_logged";
	public static final String KEY_SET_CARD_FACE_LOGGED = "set_card_face_logged";
	public static final String KEY_SET_CARD_BACK_LOGGED = "set_card_back_logged";
	public static final String KEY_SET_SOUND_LOGGED = "set_sound_logged";
	public static final String KEY_SET_DRAW_THREE_LOGGED = "set_draw_three_logged";
	public static final String KEY_SET_WINNING_GAME_LOGGED = "set_winning_game_logged";
	public static final String KEY_SET_VEGAS_MODE_LOGGED = "set_vegas_mode_logged";
	public static final String KEY_SET_VEGAS_CUMULATIVE_LOGGED = "set_vegas_cumulative_logged";
	public static final String KEY_SET_TIMED_MODE_LOGGED = "set_timed_mode_logged";
	public static final String KEY_FIRST_WINNING_GAME_LOGGED = "first_winning_game_logged";
	public static final String KEY_SET_AUTO_HINT_LOGGED = "set_auto_hint_logged";
	public static final String KEY_SET_NOTIFICATIONS_LOGGED = "set_notifications_logged";
	
	public static final String KEY_VEGAS_CUMULATIVE_SCORE_POSITIVE_LOGGED = "vegas_cumulative_score_positive_logged";
	public static final String KEY_VEGAS_CUMULATIVE_SCORE_NEGATIVE_LOGGED = "vegas_cumulative_score_negative_logged";
	public static final String KEY_FIRST_DAILY_CHALLENGE_LOGGED = "first_daily_challenge_logged";

	private static final String KEY_DAY_1_PLAYED_TIME = "day_1_played_time";
	private static final String KEY_DAY_1_PLAYED_GAMES = "day_1_played_games";

	
	/**
	 * Cached copies of stored values; they stay in step with the store only when they are changed
	 * through the setters.
	 */
	private boolean rated;
	private int winTimes;
	private long firstLaunchTime;
	private int day1PlayedGames;
	private long day1PlayedTime;

	/**
	 * Each getter returns defValue when the key has no stored value; the load logic relies on this
	 * for its -1 sentinel.
	 */
	public abstract int getInt(String key, int defValue);
	public abstract void putInt(String key, int value);
	public abstract boolean getBoolean(String key, boolean defValue);
	public abstract void putBoolean(String key, boolean value);
	public abstract long getLong(String key, long defValue);
	public abstract void putLong(String key, long value);
	
	/**
	 * Must run before the getters are used; it also records the first launch time on the first
	 * run.
	 */
	public void load() {
		rated = getBoolean(KEY_RATED, false);
		winTimes = getInt(KEY_WIN_TIMES, 0);
		firstLaunchTime = getLong(KEY_FIRST_LAUNCH_TIME, -1);
		// -1 marks a missing value, so the current time is stored and cached once; later loads
		// read that stored time back.
		if (firstLaunchTime == -1) {
			setFirstLaunchTime(System.currentTimeMillis());
		}
		day1PlayedTime = getLong(KEY_DAY_1_PLAYED_TIME, 0);
		day1PlayedGames = getInt(KEY_DAY_1_PLAYED_GAMES, 0);
	}

	public boolean getRated() {
		return rated;
	}
	
	public int getWinTimes() {
		return winTimes;
	}

	public long getFirstLaunchTime() {
		return firstLaunchTime;
	}

	public long getDay1PlayedTime() {
		return day1PlayedTime;
	}

	public int getDay1PlayedGames() {
		return day1PlayedGames;
	}
	
	/**
	 * Each setter updates the cache and the store together, keeping the pair consistent.
	 */
	public void setRated(boolean rated) {
		this.rated = rated;
		putBoolean(KEY_RATED, rated);
	}

	public void setWinTimes(int winTimes) {
		this.winTimes = winTimes;
		putInt(KEY_WIN_TIMES, winTimes);
	}

	public void setFirstLaunchTime(long firstLaunchTime) {
		this.firstLaunchTime = firstLaunchTime;
		putLong(KEY_FIRST_LAUNCH_TIME, firstLaunchTime);
	}

	public void setDay1PlayedTime(long day1PlayedTime) {
		this.day1PlayedTime = day1PlayedTime;
		putLong(KEY_DAY_1_PLAYED_TIME, day1PlayedTime);
	}
	
	public void setDay1PlayedGames(int day1PlayedGames) {
		this.day1PlayedGames = day1PlayedGames;
		putInt(KEY_DAY_1_PLAYED_GAMES, day1PlayedGames);
	}
}
