/*
 * Turns game, settings, dialog and ad events into analytics calls through
 * game.getContext().logEvent(category, action, label). Most events fire once per install: a
 * boolean flag in Misc is checked, then set, then the event is logged. Game results reach
 * logGame() from onGameWin or onGameEnd. logGame() increments persistent counters in Misc and logs
 * a counter only when it reaches a milestone in timesTable. It also logs win rates at milestones
 * and, in Vegas mode, cumulative-score thresholds crossed in steps of 100.
 */
package com.prileren.klondike;

public class LogHelper {
	/**
	 * Clamp bounds for the cumulative Vegas score before threshold logging, so the loops below
	 * emit at most 50 events in each direction over the whole install.
	 */
	private static final int VEGAS_CUMULATIVE_MIN_SCORE = -5000;
	private static final int VEGAS_CUMULATIVE_MAX_SCORE = 5000;
	
	private KlondikeGame game;
	
	/**
	 * Milestone counts for logGame(String, String, String): a counter is logged only on the exact
	 * call that brings it to one of these values, and is never logged again after 50000.
	 */
	private static int[] timesTable = { 
		1, 2, 3, 5, 10, 20, 30, 50, 100, 200, 300, 500, 
		1000, 2000, 3000, 5000, 10000, 20000, 30000, 50000 
	};
	/**
	 * Games-won counts at which logWinRate reports the current win rate, checked only after a win.
	 */
	private static int[] winRateByWinsTable = {
		10, 20, 30, 50, 100, 200, 300, 500, 1000, 2000
	};
	/**
	 * Games-played counts at which logWinRate reports the current win rate.
	 */
	private static int[] winRateByTimesTable = {
		10, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000
	};
	
	public LogHelper(KlondikeGame game) {
		this.game = game;
	}
	
	// interstitial
	
	public void onShowInterstitialNewGame() {
		game.getContext().logEvent("ad", "interstitial", "show_new_game");
	}
	
	public void onShowInterstitialWin() {
		game.getContext().logEvent("ad", "interstitial", "show_win");
	}
	
	public void onShowInterstitialStart() {
		game.getContext().logEvent("ad", "interstitial", "show_start");
	}
	
	public void onShowInterstitialPause() {
		game.getContext().logEvent("ad", "interstitial", "show_pause");
	}
	
	// rate
	
	public void onShowRateDialog(int winTimes) {
		game.getContext().logEvent("rate", "rate", "show_" + winTimes);
	}
	
	public void onRate() {
		game.getContext().logEvent("rate", "rate", "rated");
	}

	// settings
	
	public void onSetBackground() {
		logSettings(Misc.KEY_SET_BACKGROUND_LOGGED, "background");
	}
	
	public void onSetCardFace() {
		logSettings(Misc.KEY_SET_CARD_FACE_LOGGED, "card_face");
	}

	public void onSetCardBack() {
		logSettings(Misc.KEY_SET_CARD_BACK_LOGGED, "card_back");
	}

	public void onSetSound() {
		logSettings(Misc.KEY_SET_SOUND_LOGGED, "sound");
	}

	public void onSetDrawThree() {
		logSettings(Misc.KEY_SET_DRAW_THREE_LOGGED, "draw_three");
	}

	public void onSetWinningGame() {
		logSettings(Misc.KEY_SET_WINNING_GAME_LOGGED, "winning_game");
	}

	public void onSetVegasMode() {
		logSettings(Misc.KEY_SET_VEGAS_MODE_LOGGED, "vegas_mode");
	}

	public void onSetVegasCumulative() {
		logSettings(Misc.KEY_SET_VEGAS_CUMULATIVE_LOGGED, "vegas_cumulative");
	}

	public void onSetTimedMode() {
		logSettings(Misc.KEY_SET_TIMED_MODE_LOGGED, "timed_mode");
	}

	public void onSetAutoHint() {
		logSettings(Misc.KEY_SET_AUTO_HINT_LOGGED, "auto_hint");
	}

	public void onSetNotifications() {
		logSettings(Misc.KEY_SET_NOTIFICATIONS_LOGGED, "notifications");
	}
	
	/**
	 * Shared once-only pattern: the flag is set before logging, so each setting is reported only
	 * the first time it is changed.
	 */
	private void logSettings(String key, String eventValue) {
		if (!game.getMisc().getBoolean(key, false)) {
			game.getMisc().putBoolean(key, true);
			game.getContext().logEvent("settings", "settings", eventValue);
		}
	}

	// newbie
	public void onLoad() {
		// Logs entering the game once; later loads find the flag set and do nothing.
		if (!game.getMisc().getBoolean(Misc.KEY_NEWBIE_ENTER_GAME_LOGGED, false)) {
			game.getMisc().putBoolean(Misc.KEY_NEWBIE_ENTER_GAME_LOGGED, true);
			game.getContext().logEvent("newbie", "newbie", "1-enter game");
		}
	}
	
	/**
	 * Logs while the guide-close flag is still unset, but does not set it itself, so this event
	 * can repeat until onGuideDialogClose has run.
	 */
	public void onGuideDialogClickPlay() {
		if (!game.getMisc().getBoolean(Misc.KEY_NEWBIE_GUIDE_CLOSE_LOGGED, false)) {
			game.getContext().logEvent("newbie", "newbie", "5-guide click play");
		}
	}
	
	public void onGuideDialogClose() {
		if (!game.getMisc().getBoolean(Misc.KEY_NEWBIE_GUIDE_CLOSE_LOGGED, false)) {
			game.getMisc().putBoolean(Misc.KEY_NEWBIE_GUIDE_CLOSE_LOGGED, true);
			game.getContext().logEvent("newbie", "newbie", "2-guide close");
			
			// The follow-up events are checked only on that first close: whether the user turned
			// the guide off, and whether the guide dialog had no further page.
			if (!game.getSettings().getShowGuide()) {
				game.getContext().logEvent("newbie", "newbie", "3-guide don't show");
			}
			if (!game.getDialogStage().getGuideDialog().hasNext()) {
				game.getContext().logEvent("newbie", "newbie", "4-guide read all");
			}
		}
	}
	
	/**
	 * Counted only before the first game has finished (won, lost or abandoned) and only once.
	 */
	public void onUndo() {
		if (!game.getMisc().getBoolean(Misc.KEY_NEWBIE_FIRST_GAME_LOGGED, false) &&
				!game.getMisc().getBoolean(Misc.KEY_NEWBIE_UNDO_LOGGED, false)) {
			game.getMisc().putBoolean(Misc.KEY_NEWBIE_UNDO_LOGGED, true);
			game.getContext().logEvent("newbie", "newbie", "6-undo");
		}
	}
	
	public void onHint() {
		if (!game.getMisc().getBoolean(Misc.KEY_NEWBIE_FIRST_GAME_LOGGED, false) && 
				!game.getMisc().getBoolean(Misc.KEY_NEWBIE_HINT_LOGGED, false)) {
			game.getMisc().putBoolean(Misc.KEY_NEWBIE_HINT_LOGGED, true);
			game.getContext().logEvent("newbie", "newbie", "7-hint");
		}
	}

	public void onGameWin() {
		// newbie
		if (!game.getMisc().getBoolean(Misc.KEY_NEWBIE_FIRST_GAME_LOGGED, false)) {
			// Marks the first finished game of any outcome; onGameEnd uses the same flag, so only
			// one of the "8" to "12" labels is ever sent.
			game.getMisc().putBoolean(Misc.KEY_NEWBIE_FIRST_GAME_LOGGED, true);
			game.getContext().logEvent("newbie", "newbie", "8-game win");
		}
		
		// A separate flag marks the first won game, which may come after several lost ones.
		if (!game.getMisc().getBoolean(Misc.KEY_NEWBIE_FIRST_WON_GAME_LOGGED, false)) {
			game.getMisc().putBoolean(Misc.KEY_NEWBIE_FIRST_WON_GAME_LOGGED, true);
			Klondike klondike = game.getKlondike();
	        // A time of zero is raised to 1, so it falls into the "1-10" bucket rather than
	        // producing "-9-0".
	        int time = Math.max(klondike.getTime(), 1);
			// Rounds up to a multiple of 10 to make ten-wide buckets: time 37 gives (37+9)/10*10 =
			// 40 and start 31, logged "31-40"; time 40 also gives "31-40".
			int timeEnd =  (time + 9) / 10 * 10;
			int timeStart = timeEnd - 9;
			game.getContext().logEvent("newbie", "first_game_time", timeStart + "-" + timeEnd);
			
			int moves = klondike.getMoves();
			game.getContext().logEvent("newbie", "first_game_moves", String.valueOf(moves));
		}
		
		// statistics
		logGame();
	}
	
	public void onGameEnd(boolean restart) {
		Klondike klondike = game.getKlondike();
		// Won games are skipped here because onGameWin already called logGame(); a game with no
		// moves is not counted as played.
		if (klondike.getMoves() != 0 && !klondike.isWin()) {
			if (!game.getMisc().getBoolean(Misc.KEY_NEWBIE_FIRST_GAME_LOGGED, false)) {
				game.getMisc().putBoolean(Misc.KEY_NEWBIE_FIRST_GAME_LOGGED, true);
				// Picks one of four first-game labels from isLose() and whether the player
				// restarted or dealt a new game.
				if (klondike.isLose()) {
					if (restart) {
						game.getContext().logEvent("newbie", "newbie", "10-game lose restart");
					}
					else {
						game.getContext().logEvent("newbie", "newbie", "9-game lose new game");
					}
				}
				else {
					if (restart) {
						game.getContext().logEvent("newbie", "newbie", "12-game restart");
					}
					else {
						game.getContext().logEvent("newbie", "newbie", "11-game new game");
					}
				}
			}
			
			// Records the unfinished game in the statistics counters, the same way as a win.
			logGame();	
		}
	}
	
	
	public void onShowGameDialog() {
		if (!game.getMisc().getBoolean(Misc.KEY_GAME_DIALOG_LOGGED, false)) {
			game.getMisc().putBoolean(Misc.KEY_GAME_DIALOG_LOGGED, true);
			game.getContext().logEvent("newbie", "dialog", "game");
		}
	}

	public void onShowDailyChallengeDialog() {
		if (!game.getMisc().getBoolean(Misc.KEY_DAILY_CHALLENGE_DIALOG_LOGGED, false)) {
			game.getMisc().putBoolean(Misc.KEY_DAILY_CHALLENGE_DIALOG_LOGGED, true);
			game.getContext().logEvent("newbie", "dialog", "daily challenge");
		}
	}
	
	public void onShowSettingsDialog() {
		if (!game.getMisc().getBoolean(Misc.KEY_SETTINGS_DIALOG_LOGGED, false)) {
			game.getMisc().putBoolean(Misc.KEY_SETTINGS_DIALOG_LOGGED, true);
			game.getContext().logEvent("newbie", "dialog", "settings");
		}
	}
	
	public void onShowThemesDialog() {
		if (!game.getMisc().getBoolean(Misc.KEY_THEMES_DIALOG_LOGGED, false)) {
			game.getMisc().putBoolean(Misc.KEY_THEMES_DIALOG_LOGGED, true);
			game.getContext().logEvent("newbie", "dialog", "themes");
		}
	}
	
	/**
	 * The three statistics entry points share one flag, so only whichever opens the dialog first
	 * is reported, together with its source.
	 */
	public void onShowStatisticsDialogFromGameDialog() {
		if (!game.getMisc().getBoolean(Misc.KEY_STATISTICS_DIALOG_LOGGED, false)) {
			game.getMisc().putBoolean(Misc.KEY_STATISTICS_DIALOG_LOGGED, true);
			game.getContext().logEvent("newbie", "dialog", "statistics");
			game.getContext().logEvent("newbie", "dialog", "statistics game");
		}
	}
	
	public void onShowStatisticsDialogFromSettingsDialog() {
		if (!game.getMisc().getBoolean(Misc.KEY_STATISTICS_DIALOG_LOGGED, false)) {
			game.getMisc().putBoolean(Misc.KEY_STATISTICS_DIALOG_LOGGED, true);
			game.getContext().logEvent("newbie", "dialog", "statistics");
			game.getContext().logEvent("newbie", "dialog", "statistics settings");
		}
	}
	
	public void onShowStatisticsDialogFromWinDialog() {
		if (!game.getMisc().getBoolean(Misc.KEY_STATISTICS_DIALOG_LOGGED, false)) {
			game.getMisc().putBoolean(Misc.KEY_STATISTICS_DIALOG_LOGGED, true);
			game.getContext().logEvent("newbie", "dialog", "statistics");
			game.getContext().logEvent("newbie", "dialog", "statistics win");
		}
	}
	
	/**
	 * As with statistics, the three high-score entry points share one flag, and only the first
	 * source is logged.
	 */
	public void onShowHighScoresDialogFromGameDialog() {
		if (!game.getMisc().getBoolean(Misc.KEY_HIGH_SCORES_DIALOG_LOGGED, false)) {
			game.getMisc().putBoolean(Misc.KEY_HIGH_SCORES_DIALOG_LOGGED, true);
			game.getContext().logEvent("newbie", "dialog", "high scores");
			game.getContext().logEvent("newbie", "dialog", "high scores game");
		}
	}
	
	public void onShowHighScoresDialogFromSettingsDialog() {
		if (!game.getMisc().getBoolean(Misc.KEY_HIGH_SCORES_DIALOG_LOGGED, false)) {
			game.getMisc().putBoolean(Misc.KEY_HIGH_SCORES_DIALOG_LOGGED, true);
			game.getContext().logEvent("newbie", "dialog", "high scores");
			game.getContext().logEvent("newbie", "dialog", "high scores settings");
		}
	}
	
	public void onShowHighScoresDialogFromWinDialog() {
		if (!game.getMisc().getBoolean(Misc.KEY_HIGH_SCORES_DIALOG_LOGGED, false)) {
			game.getMisc().putBoolean(Misc.KEY_HIGH_SCORES_DIALOG_LOGGED, true);
			game.getContext().logEvent("newbie", "dialog", "high scores");
			game.getContext().logEvent("newbie", "dialog", "high scores win");
		}
	}
	
	public void onShowHowToPlayDialog() {
		if (!game.getMisc().getBoolean(Misc.KEY_HOW_TO_PLAY_DIALOG_LOGGED, false)) {
			game.getMisc().putBoolean(Misc.KEY_HOW_TO_PLAY_DIALOG_LOGGED, true);
			game.getContext().logEvent("newbie", "dialog", "how to play");
		}
	}
	

	// statistics
	private void logGame() {
		// Vegas games are counted separately from the general played and won counters; the sound
		// counters at the end apply to both branches.
		Klondike klondike = game.getKlondike();
		if (!klondike.isVegasMode()) {
			boolean win = klondike.isWin();
			
			// Counters must be incremented before logWinRate, which reads these same two keys.
			logGame(Misc.KEY_GAMES_PLAYED, "game", "games_played");
			if (win) {
				logGame(Misc.KEY_GAMES_WON, "game", "games_win");
			}
			
			
			// Called only for games outside Vegas mode.
			logWinRate(win);
			
			if (!game.isDailyChallenge()) {
				if (!game.isWinningGame()) {
					logGame(Misc.KEY_RANDOM_GAME_PLAYED, "random", "random_played");
					if (win) {
						logGame(Misc.KEY_RANDOM_GAME_WON, "random", "random_win");
					}					
				}
				else {
					// The flag is set on the first winning-deal game whatever its result, so
					// "first_winning_win" is sent only if that very first game was won.
					if (!game.getMisc().getBoolean(Misc.KEY_FIRST_WINNING_GAME_LOGGED, false)) {
						game.getMisc().putBoolean(Misc.KEY_FIRST_WINNING_GAME_LOGGED, true);
						if (win) {
							game.getContext().logEvent("winning", "winning", "first_winning_win");
						}
					}
					logGame(Misc.KEY_WINNING_GAME_PLAYED, "winning", "winning_played");
					if (win) {
						logGame(Misc.KEY_WINNING_GAME_WON, "winning", "winning_win");
					}
				}
			}
			else {
				// Same rule as the winning-deal case: the first daily challenge sets the flag, and
				// a win event is sent only if that first attempt was won.
				if (!game.getMisc().getBoolean(Misc.KEY_FIRST_DAILY_CHALLENGE_LOGGED, false)) {
					game.getMisc().putBoolean(Misc.KEY_FIRST_DAILY_CHALLENGE_LOGGED, true);
					if (win) {
						game.getContext().logEvent("daily", "daily", "first_daily_win");
					}
				}
				logGame(Misc.KEY_DAILY_CHALLENGE_PLAYED, "daily", "daily_played");
				if (win) {
					logGame(Misc.KEY_DAILY_CHALLENGE_WON, "daily", "daily_win");
				}
			}
			
			// Any draw count other than 3 is counted as draw-one.
			if (klondike.getDrawCount() == 3) {
				logGame(Misc.KEY_DRAW_THREE_PLAYED, "settings", "draw_three_played");
			}	
			else {
				logGame(Misc.KEY_DRAW_ONE_PLAYED, "settings", "draw_one_played");
			}
		}
		else {
			// In Vegas mode a win means a positive single-game score, not isWin().
			boolean win = klondike.getVegasSingleScore() > 0;
			
			game.getContext().logEvent("vegas", "vegas_score", String.valueOf(klondike.getVegasSingleScore()));
			
			if (klondike.isVegasCumulative()) {
				// Clamped to ±5000 so the stepping loops below stay bounded.
				int score = klondike.getScore();
				if (score > VEGAS_CUMULATIVE_MAX_SCORE) {
					score = VEGAS_CUMULATIVE_MAX_SCORE;
				}
				else if (score < VEGAS_CUMULATIVE_MIN_SCORE) {
					score = VEGAS_CUMULATIVE_MIN_SCORE;
				}
				
				// High and low watermarks of the thresholds already logged; both start at 0 and
				// only move outward, so each threshold is logged at most once.
				int vegasCumulativeScorePositiveLogged = game.getMisc()
						.getInt(Misc.KEY_VEGAS_CUMULATIVE_SCORE_POSITIVE_LOGGED, 0);
				int vegasCumulativeScoreNegativeLogged = game.getMisc()
						.getInt(Misc.KEY_VEGAS_CUMULATIVE_SCORE_NEGATIVE_LOGGED, 0);
				
				// Steps the watermark up by 100 per event: stored 200 and score 530 log 300, 400
				// and 500, then store 500.
				if (vegasCumulativeScorePositiveLogged + 100 <= score) {
					do {
						vegasCumulativeScorePositiveLogged += 100;
						game.getContext().logEvent(
								"vegas", "vegas_cumulative_score", String.valueOf(vegasCumulativeScorePositiveLogged));
					}					
					while (vegasCumulativeScorePositiveLogged + 100 <= score);
					game.getMisc().putInt(
							Misc.KEY_VEGAS_CUMULATIVE_SCORE_POSITIVE_LOGGED, vegasCumulativeScorePositiveLogged);
				}
				
				
				// Mirror of the positive case: stored 0 and score -250 log -100 and -200, then
				// store -200.
				if (vegasCumulativeScoreNegativeLogged - 100 >= score) {
					do {
						vegasCumulativeScoreNegativeLogged -= 100;
						game.getContext().logEvent(
								"vegas", "vegas_cumulative_score", String.valueOf(vegasCumulativeScoreNegativeLogged));
					}
					while (vegasCumulativeScoreNegativeLogged - 100 >= score);
					
					game.getMisc().putInt(
							Misc.KEY_VEGAS_CUMULATIVE_SCORE_NEGATIVE_LOGGED, vegasCumulativeScoreNegativeLogged);
				}
			}
			
			logGame(Misc.KEY_VEGAS_MODE_PLAYED, "vegas", "vegas_played");
			if (win) {
				logGame(Misc.KEY_VEGAS_MODE_WON, "vegas", "vegas_win");
			}
		}
		
		// Reads the current setting, so a game is counted under whatever sound state it ends with.
		if (game.getSettings().getSound()) {
			logGame(Misc.KEY_SOUND_ON_PLAYED, "settings", "sound_on_played");
		}
		else {
			logGame(Misc.KEY_SOUND_OFF_PLAYED, "settings", "sound_off_played");
		}
	}
	
	/**
	 * Increments the counter stored under key and writes it back on every call; it logs
	 * "param_times" only on a milestone, so the 5th call logs "games_played_5" and the 4th logs
	 * nothing.
	 */
	private void logGame(String key, String event, String param) {
		int times = game.getMisc().getInt(key, 0) + 1;
		game.getMisc().putInt(key, times);
		
		for (int i = 0; i < timesTable.length; i++) {
			if (times == timesTable[i]) {
				game.getContext().logEvent(event, param, param + "_" + times);
				break;
			}
		}
	}
	
	/**
	 * Win rate is an integer percent truncated toward zero: 7 won of 20 played gives 35. It is
	 * reported by played count and, on wins, by won count.
	 */
	private void logWinRate(boolean win) {
		int gamesPlayed = game.getMisc().getInt(Misc.KEY_GAMES_PLAYED, 0);
		int gamesWon = game.getMisc().getInt(Misc.KEY_GAMES_WON, 0);
		
		int winRate = 0;
		// Guards against division by zero when nothing has been counted yet.
		if (gamesPlayed > 0) {
			winRate = gamesWon * 100 / gamesPlayed;
		}

		for (int i = 0; i < winRateByTimesTable.length; i++) {
			if (gamesPlayed == winRateByTimesTable[i]) {
				game.getContext().logEvent(
						"win_rate_by_games", String.valueOf(gamesPlayed), String.valueOf(winRate));
				break;
			}
		}
		
		// Won-count milestones are checked only on a win, so a count that stays at a milestone
		// through later losses is not reported again.
		if (win) {
			for (int i = 0; i < winRateByWinsTable.length; i++) {
				if (gamesWon == winRateByWinsTable[i]) {
					game.getContext().logEvent(
							"win_rate_by_wins", String.valueOf(gamesWon), String.valueOf(winRate));
					break;
				}
			}
		}	
	}
}
