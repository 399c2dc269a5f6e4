/*
 * Decides when interstitial and banner ads may show. During the 24 hours after the first launch
 * they stay off until day-1 play time reaches DAY_1_NO_AD_TIME or day-1 games reach
 * DAY_1_NO_AD_GAMES; outside that window both checks pass. update() adds frame time to the day-1
 * counter, addWin() and addEnd() count games, and pause() writes both counters back to Misc.
 * Interstitials are requested on init, on resume after enough pause time, on new game and on win;
 * lifecycle methods do nothing while loading.
 */
package com.prileren.klondike;

public class AdHelper {
  private static final long DAY = 24 * 60 * 60 * 1000;

  private static final long DAY_1_NO_AD_TIME = 1000; // 1s
  private static final int DAY_1_NO_AD_GAMES = 7;

  private static final long PAUSED_TIME_TO_SHOW_INTERSTITIAL = 90 * 1000; // 90s

  private long firstLaunchTime;
  private long day1PlayedTime;
  private int day1PlayedGames;

  private long updateTime;
  private long pauseTime;
  /**
   * Background time summed across pauses while interstitials are allowed; reset to zero whenever
   * it triggers one.
   */
  private long pausedTime;

  /**
   * Set when a win shows an interstitial so the following new game does not show a second one.
   */
  private boolean ignoreNextNewGame;

  private boolean showOnLoadedCanceled;

  private KlondikeGame game;

  public AdHelper(KlondikeGame game) {
    this.game = game;
  }

  public void init() {
    firstLaunchTime = game.getMisc().getFirstLaunchTime();
    day1PlayedTime = game.getMisc().getDay1PlayedTime();
    day1PlayedGames = game.getMisc().getDay1PlayedGames();

    if (checkShowInterstitial()) {
      game.getContext().showInterstitialOnLoaded(300, 2000);
      game.getLogHelper().onShowInterstitialStart();
    }
  }

  public void pause() {
    if (game.isLoading()) return;

    pauseTime = System.currentTimeMillis();

    if (game.getMisc().getDay1PlayedTime() != day1PlayedTime) {
      game.getMisc().setDay1PlayedTime(day1PlayedTime);
    }
    if (game.getMisc().getDay1PlayedGames() != day1PlayedGames) {
      game.getMisc().setDay1PlayedGames(day1PlayedGames);
    }
  }

  public void resume() {
    if (game.isLoading()) return;

    final long now = System.currentTimeMillis();

    if (checkShowInterstitial()) {
      long deltaTime = now - pauseTime;

      // E.g. three 40 s pauses sum to 40, 80, then 120 s; the third passes 90 s, shows an
      // interstitial and resets the sum.
      if (deltaTime > 0) {
        pausedTime += deltaTime;

        if (pausedTime >= PAUSED_TIME_TO_SHOW_INTERSTITIAL) {
          pausedTime = 0;
          game.getContext().showInterstitial(1000);
          game.getLogHelper().onShowInterstitialPause();
        }
      }
    }

    // Restarting the update clock here keeps paused time out of the next update() delta.
    updateTime = System.currentTimeMillis();
  }

  public void update() {
    if (game.isLoading()) return;

    // day 1 played time
    {
      // The first call only seeds the clock, since there is no earlier frame to measure from.
      if (updateTime == 0) {
        updateTime = System.currentTimeMillis();
      }
      else if (isDay1()) {
        final long now = System.currentTimeMillis();
        long deltaTime = now - updateTime;
        if (deltaTime > 0) {
          // Each call counts at most 500 ms, so a 2 s stall adds only 500 ms.
          day1PlayedTime += Math.min(deltaTime, 500); // delta time max 500ms
        }
        updateTime = now;
      }
    }

    // cancelInterstitialOnLoaded
    {
      if (!showOnLoadedCanceled && game.getKlondikeStage().isMoving()) {
        showOnLoadedCanceled = true;
        game.getContext().cancelInterstitialOnLoaded();
      }
    }
  }

  public void newGame() {
    if (game.isLoading()) return;

    if (ignoreNextNewGame) {
      ignoreNextNewGame = false;
      return;
    }

    if (checkShowInterstitial()) {
      game.getContext().showInterstitial(1000);
      game.getLogHelper().onShowInterstitialNewGame();
    }
  }

  public void win() {
    if (game.isLoading()) return;

    if (checkShowInterstitial()) {
      game.getContext().showInterstitial(2500);
      game.getLogHelper().onShowInterstitialWin();
      // ignore next new game
      ignoreNextNewGame = true;
    }
  }

  public void addWin() {
    if (isDay1()) {
      day1PlayedGames++;
    }
  }

  public void addEnd() {
    if (isDay1()) {
      Klondike klondike = game.getKlondike();
      // Counts an abandoned game only if a move was made; won games are counted by addWin()
      // instead.
      if (klondike.getMoves() != 0 && !klondike.isWin()) {
        day1PlayedGames++;
      }
    }
  }

  public void dialogOpen() {
    if (checkShowBanner()) {
      game.getContext().showBanner();
    }
  }

  public void dialogClosed() {
    game.getContext().hideBanner();
  }

  private boolean isDay1() {
    final long now = System.currentTimeMillis();
    // A clock earlier than the first launch also counts as outside day 1, so ads are allowed.
    return (now < firstLaunchTime + DAY) && (now >= firstLaunchTime);
  }

  public boolean checkShowBanner() {
    return !isDay1() || day1PlayedTime >= DAY_1_NO_AD_TIME || day1PlayedGames >= DAY_1_NO_AD_GAMES;
  }

  public boolean checkShowInterstitial() {
    return !isDay1() || day1PlayedTime >= DAY_1_NO_AD_TIME || day1PlayedGames >= DAY_1_NO_AD_GAMES;
  }
}
