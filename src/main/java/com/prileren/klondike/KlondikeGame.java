/*
 * Drives the app's lifecycle around one Klondike deal. create shows a loading screen whose render
 * loop calls load and then endLoad, and endLoad swaps in the game screen and either restores the
 * saved deal or deals a new one. Each new-deal path closes the current deal through
 * endCurrentGame, seeds and starts the shared klondike, copies settings onto it, sets the
 * winningGame and dailyChallenge flags and resets the game stage. Those flags and the daily date
 * are written with the deal on pause and read back in loadGame, so they must stay in step with the
 * deal. Settings, statistics and other stores are reached through the context.
 */
package com.prileren.klondike;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.prileren.klondike.assets.Assets;
import com.prileren.klondike.dialog.DialogStage;
import com.prileren.klondike.klondike.KlondikeStage;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class KlondikeGame extends Game {

    public static final boolean DEBUG = true;

    private final KlondikeContext context;

    private SpriteBatch batch;

    private Assets assets;
    private KlondikeAudio audio;
    private LoadingScreen loadingScreen;
    private KlondikeScreen klondikeScreen;
    private boolean loading;

    private AdHelper adHelper;
    private LogHelper logHelper;
    private ServerApi serverApi;

    private Klondike klondike;
    private KlondikeSeeds seeds;

    /**
     * True only for a deal started by newWinningGame outside Vegas mode; restartGame keeps it, and
     * it is saved with the deal.
     */
    private boolean winningGame;
    /**
     * Set only by newDailyChallengeGame; while false, year, month and day do not describe the
     * current deal and the daily score methods throw.
     */
    private boolean dailyChallenge;
    private int year, month, day;

    public KlondikeGame(KlondikeContext context) {
        this.context = context;
    }

    @Override
    public void create() {
        // Catches the back key so it reaches the input processors instead of closing the app.
        Gdx.input.setCatchBackKey(true);

        getSession().start(this);

        getSettings().load();

        batch = new SpriteBatch();
        assets = new Assets(this);

        // Only the background is loaded now, because the loading screen draws it; the rest waits
        // for load().
        assets.loadBg();

        loadingScreen = new LoadingScreen(this, batch);
        // setScreen only shows and sizes the screen; its render, which calls load and endLoad,
        // runs after create returns, so the helpers created below exist by then.
        setScreen(loadingScreen);

        adHelper = new AdHelper(this);
        logHelper = new LogHelper(this);
        serverApi = new ServerApi(this);
    }

    public void showExitAds() {
        context.showExit();
    }

    public void showNativeAds() {
        context.showNative();
    }

    /**
     * Called by the loading screen on its second frame; the loading flag keeps isLoading true
     * until endLoad finishes, so pause does not try to save a deal that does not exist yet.
     */
    public void load() {
        loading = true;

        assets.load();

        audio = new KlondikeAudio(this);

        klondikeScreen = new KlondikeScreen(this, batch);

        getHighScores().load();
        getMisc().load();

        seeds = new KlondikeSeeds();
        seeds.load();
    }

    /**
     * Called by the loading screen each frame once its required time has passed. If called before
     * MIN_LOAD_TIME has elapsed, it only sets the required time to MIN_LOAD_TIME and waits for a
     * later call; with the default MAX_LOAD_TIME the switch happens at 7.7 s, and an earlier call
     * moves it to 4.5 s.
     */
    public void endLoad() {
        if (isLoading()) {
            if (loadingScreen.getLoadTime() < LoadingScreen.MIN_LOAD_TIME) {
                loadingScreen.setRequiredLoadTime(LoadingScreen.MIN_LOAD_TIME);
            } else {
                // Switching screens first hides the loading screen, so it can be disposed below,
                // and shows the game screen before loadGame or newGame drive it.
                setScreen(klondikeScreen);

                // The deal object must exist before loadGame fills it or newGame seeds it.
                klondike = new Klondike();

                // A missing or unreadable save falls back to a fresh deal.
                if (!loadGame()) {
                    newGame();
                }

                disposeLoadingScreen();

                // Cleared only now; from here isLoading is false and pause will save the deal.
                loading = false;

                adHelper.init();
                logHelper.onLoad();
            }
        }
    }

    @Override
    public void dispose() {
        // super.dispose hides the current screen; the helpers below skip fields already nulled, so
        // the loading screen freed in endLoad is not freed twice.
        super.dispose();

        getSession().stop();

        batch.dispose();

        disposeLoadingScreen();
        disposeKlondikeScreen();
        disposeAssets();
        serverApi.dispose();
    }

    @Override
    public void pause() {
        super.pause();

        // klondike is null until endLoad runs, so the loading check also guards the isWin call. A
        // won deal is not saved; its stored state is deleted instead.
        if (!isLoading()) {
            if (!klondike.isWin()) {
                saveGame();
            } else {
                // Remove game state.
                context.deleteState();
            }
        }

        getSession().pause();

        adHelper.pause();
    }

    @Override
    public void resume() {
        super.resume();

        getSession().resume();

        adHelper.resume();
    }

    @Override
    public void render() {
        super.render();
        // audio is created in load, so it is null during the first frames of the loading screen.
        if (audio != null) {
            audio.update();
        }
        adHelper.update();
    }

    public KlondikeContext getContext() {
        return context;
    }

    public Settings getSettings() {
        return context.getSettings();
    }

    public Klondike getKlondike() {
        return klondike;
    }

    public boolean isWinningGame() {
        return winningGame;
    }

    public boolean isDailyChallenge() {
        return dailyChallenge;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public DailyChallenge getDailyChallenge() {
        return context.getDailyChallenge();
    }

    /**
     * The date fields only describe the current deal when it is a daily challenge, hence the
     * exception otherwise.
     */
    public int getDailyChallengeScore() {
        if (!isDailyChallenge()) {
            throw new IllegalStateException();
        }

        return getDailyChallenge().getScore(year, month, day);
    }

    public void setDailyChallengeScore(int score) {
        if (!isDailyChallenge()) {
            throw new IllegalStateException();
        }

        getDailyChallenge().setScore(year, month, day, score);
    }

    public Statistics getStatistics() {
        return context.getStatistics();
    }

    public HighScores getHighScores() {
        return context.getHighScores();
    }

    public Misc getMisc() {
        return context.getMisc();
    }

    public Session getSession() {
        return context.getSession();
    }

    public Assets getAssets() {
        return assets;
    }

    public KlondikeAudio getAudio() {
        return audio;
    }

    public boolean isLoading() {
        // True while the loading screen is current or between load and the end of endLoad.
        return getScreen() == loadingScreen || loading;
    }

    public AdHelper getAdHelper() {
        return adHelper;
    }

    public LogHelper getLogHelper() {
        return logHelper;
    }

    public ServerApi getServerApi() {
        return serverApi;
    }

    public KlondikeStage getKlondikeStage() {
        return klondikeScreen.getKlondikeStage();
    }

    public DialogStage getDialogStage() {
        return klondikeScreen.getDialogStage();
    }

    public Stage getActiveStage() {
        return klondikeScreen.getActiveStage();
    }

    public void showKlondikeStage() {
        klondikeScreen.showKlondikeStage();
    }

    public void showDialog(int id) {
        klondikeScreen.showDialog(id);
    }

    public void addDialog(int id) {
        klondikeScreen.addDialog(id);
    }

    /**
     * Chooses by the winning game setting; newWinningGame itself falls back to a random deal in
     * Vegas mode.
     */
    public void newGame() {
        if (!getSettings().getWinningGame()) {
            newRandomGame();
        } else {
            newWinningGame();
        }
    }

    public void newRandomGame() {
        // The deal being replaced is recorded before the shuffle overwrites it.
        endCurrentGame(false);

        int seed;
        // The easy bitmap is used while winTimes is below 10, so with 9 wins the next deal still
        // comes from seeds.winning().
        if (getMisc().getWinTimes() < 10) {
            //0 [0,9]
            seed = seeds.winning();
        } else {
            //1 [10,+inf)
            seed = seeds.random();
        }

        klondike.getDeckShuffler().setSeed(seed);
        klondike.shuffle();

        // Settings are copied onto the deal after start on every new deal, so a changed setting
        // takes effect at the next deal; the cumulative Vegas score is carried in from statistics.
        klondike.start();
        klondike.setDrawCount(getSettings().getDrawThree() ? 3 : 1);
        klondike.setTimedMode(getSettings().getTimedMode());
        klondike.setVegasMode(getSettings().getVegasMode());
        klondike.setVegasCumulative(getSettings().getVegasCumulative());
        klondike.setVegasCumulativeScore(getStatistics().getVegasCumulativeScore());

        winningGame = false;
        dailyChallenge = false;

        showKlondikeStage();

        getKlondikeStage().init(true);

        adHelper.newGame();
    }

    public void newWinningGame() {
        // Vegas mode has no winning variant: the deal is random and winningGame stays false.
        if (getSettings().getVegasMode()) {
            newRandomGame();
        } else {
            endCurrentGame(false);

            int seed = seeds.winning();
            klondike.getDeckShuffler().setSeed(seed);
            klondike.shuffle();

            klondike.start();
            klondike.setDrawCount(getSettings().getDrawThree() ? 3 : 1);
            klondike.setTimedMode(getSettings().getTimedMode());
            // Vegas is forced off for winning deals even though the cumulative values are still
            // copied.
            klondike.setVegasMode(false);
            klondike.setVegasCumulative(getSettings().getVegasCumulative());
            klondike.setVegasCumulativeScore(getStatistics().getVegasCumulativeScore());

            winningGame = true;
            dailyChallenge = false;

            showKlondikeStage();

            getKlondikeStage().init(true);

            adHelper.newGame();
        }
    }

    public void newDailyChallengeGame(int year, int month, int day) {
        // The same date always yields the same seed; timed mode is forced on and Vegas off
        // regardless of settings.
        endCurrentGame(false);

        int seed = seeds.daily(year, month, day);
        klondike.getDeckShuffler().setSeed(seed);
        klondike.shuffle();

        klondike.start();
        klondike.setDrawCount(getSettings().getDrawThree() ? 3 : 1);
        klondike.setTimedMode(true);
        klondike.setVegasMode(false);
        klondike.setVegasCumulative(getSettings().getVegasCumulative());
        klondike.setVegasCumulativeScore(getStatistics().getVegasCumulativeScore());

        winningGame = false;
        dailyChallenge = true;

        this.year = year;
        this.month = month;
        this.day = day;

        showKlondikeStage();

        getKlondikeStage().init(true);

        adHelper.newGame();
    }

    /**
     * Restarting reuses the current shuffle and settings; only start is called again, and
     * winningGame, dailyChallenge and the date stay as they were.
     */
    public void restartGame() {
        endCurrentGame(true);

        klondike.start();
        klondike.setVegasCumulativeScore(getStatistics().getVegasCumulativeScore());

        showKlondikeStage();

        getKlondikeStage().init(true);

        adHelper.newGame();
    }

    /**
     * Won deals are skipped for statistics, ad and log accounting here, while the session is told
     * of the end in every case; restart is passed only to the log helper.
     */
    private void endCurrentGame(boolean restart) {
        if (!klondike.isWin()) {
            getStatistics().add(klondike);

            getAdHelper().addEnd();
            getLogHelper().onGameEnd(restart);
        }

        getSession().onGameEnd();
    }

    /**
     * Only true flags are written; loadGame relies on the protobuf defaults, false and 0, for
     * fields left unset. An I/O error is printed and the save dropped, and the stream is closed in
     * finally.
     */
    private void saveGame() {
        OutputStream out = null;
        try {
            out = context.saveState();
            KlondikeClientMessages.KlondikeClientMessage.Builder builder = KlondikeClientMessages.KlondikeClientMessage.newBuilder();
            builder.setKlondike(klondike.save());
            if (winningGame) {
                builder.setWinningGame(winningGame);
            }
            if (dailyChallenge) {
                builder.setDailyChallenge(dailyChallenge);
                builder.setYear(year);
                builder.setMonth(month);
                builder.setDay(day);
            }
            builder.build().writeTo(out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    /**
     * Returns false when the context has no state, on I/O errors, or on any runtime exception
     * while parsing or loading, so endLoad deals a new game instead.
     */
    private boolean loadGame() {
        InputStream in = null;
        try {
            in = context.loadState();
            if (in == null) {
                return false;
            }
            KlondikeClientMessages.KlondikeClientMessage message = KlondikeClientMessages.KlondikeClientMessage.parseFrom(in);
            klondike.load(message.getKlondike());
            winningGame = message.getWinningGame();
            dailyChallenge = message.getDailyChallenge();
            year = message.getYear();
            month = message.getMonth();
            day = message.getDay();

            // The Vegas score is taken from current statistics rather than from the saved deal.
            klondike.setVegasCumulativeScore(getStatistics().getVegasCumulativeScore());

            showKlondikeStage();

            // init gets false here, where each new-deal path passes true.
            getKlondikeStage().init(false);

            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    /**
     * Each dispose helper nulls its field, so a second call does nothing.
     */
    private void disposeAssets() {
        if (assets != null) {
            assets.dispose();
            assets = null;
        }
    }

    private void disposeLoadingScreen() {
        if (loadingScreen != null) {
            loadingScreen.dispose();
            loadingScreen = null;
        }
    }

    private void disposeKlondikeScreen() {
        if (klondikeScreen != null) {
            klondikeScreen.dispose();
            klondikeScreen = null;
        }
    }
}
