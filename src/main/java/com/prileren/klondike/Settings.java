/*
 * Holds the game's user preferences in memory and persists them through four storage hooks that a
 * subclass supplies. Each setting has a fixed string key and a default. load() pulls every value
 * from storage and falls back to that setting's default whenever the hook returns it. Each setter
 * writes its field and then stores the same value under its key. Getters only read the in-memory
 * fields, so they return the defaults until load() has run and do not see storage changes made
 * after it.
 */
package com.prileren.klondike;

public abstract class Settings {
    /**
     * These are the storage keys. Changing one strands the value already saved under the old
     * string, so load() would then fall back to the default for that setting.
     */
    private static final String KEY_BACKGROUND = "background";
    private static final String KEY_CARD_FACE = "card_face";
    private static final String KEY_CARD_BACK = "card_back";
    private static final String KEY_SOUND = "sound";
    private static final String KEY_DRAW_THREE = "draw_three";
    private static final String KEY_WINNING_GAME = "winning_game";
    private static final String KEY_VEGAS_MODE = "vegas_mode";
    private static final String KEY_VEGAS_CUMULATIVE = "vegas_cumulative";
    private static final String KEY_TIMED_MODE = "timed_mode";
    private static final String KEY_AUTO_HINT = "auto_hint";
    private static final String KEY_NOTIFICATIONS = "notifications";
    private static final String KEY_SHOW_GUIDE = "show_guide";

    /**
     * The defaults serve both as the initial field values and as the fallbacks passed in load(),
     * so a fresh object and a missing key give the same result.
     */
    public static final int DEFAULT_BACKGROUND = 0;
    public static final int DEFAULT_CARD_FACE = 0;
    public static final int DEFAULT_CARD_BACK = 0;
    public static final boolean DEFAULT_SOUND = true;
    public static final boolean DEFAULT_DRAW_THREE = false; // Draw 1
    public static final boolean DEFAULT_WINNING_GAME = false;
    public static final boolean DEFAULT_VEGAS_MODE = false;
    public static final boolean DEFAULT_VEGAS_CUMULATIVE = false; // Single
    public static final boolean DEFAULT_TIMED_MODE = true;
    public static final boolean DEFAULT_AUTO_HINT = true;
    public static final boolean DEFAULT_NOTIFICATIONS = true;
    public static final boolean DEFAULT_SHOW_GUIDE = true;

    /**
     * These are cached copies of the stored values, and every getter reads from these fields
     * rather than from the store.
     */
    private int background = DEFAULT_BACKGROUND;
    private int cardFace = DEFAULT_CARD_FACE;
    private int cardBack = DEFAULT_CARD_BACK;
    private boolean sound = DEFAULT_SOUND;
    private boolean drawThree = DEFAULT_DRAW_THREE;
    private boolean winningGame = DEFAULT_WINNING_GAME;
    private boolean vegasMode = DEFAULT_VEGAS_MODE;
    private boolean vegasCumulative = DEFAULT_VEGAS_CUMULATIVE;
    private boolean timedMode = DEFAULT_TIMED_MODE;
    private boolean autoHint = DEFAULT_AUTO_HINT;
    private boolean notifications = DEFAULT_NOTIFICATIONS;
    private boolean showGuide = DEFAULT_SHOW_GUIDE;

    /**
     * These hooks reach the real store. load() passes each setting's default to the get hooks and
     * keeps whatever comes back, so the hook decides what a missing key yields.
     */
    protected abstract int getInt(String key, int defaultValue);
    protected abstract boolean getBoolean(String key, boolean defaultValue);
    protected abstract void putInt(String key, int value);
    protected abstract void putBoolean(String key, boolean value);

    /**
     * Overwrites every field from storage in one pass. Call it before reading settings, or the
     * getters report only the defaults. Example: with nothing stored for sound, getBoolean is
     * handed DEFAULT_SOUND, and if it returns that, sound stays true.
     */
    public void load() {
        background = getInt(KEY_BACKGROUND, DEFAULT_BACKGROUND);
        cardFace = getInt(KEY_CARD_FACE, DEFAULT_CARD_FACE);
        cardBack = getInt(KEY_CARD_BACK, DEFAULT_CARD_BACK);
        sound = getBoolean(KEY_SOUND, DEFAULT_SOUND);
        drawThree = getBoolean(KEY_DRAW_THREE, DEFAULT_DRAW_THREE);
        winningGame = getBoolean(KEY_WINNING_GAME, DEFAULT_WINNING_GAME);
        vegasMode = getBoolean(KEY_VEGAS_MODE, DEFAULT_VEGAS_MODE);
        vegasCumulative = getBoolean(KEY_VEGAS_CUMULATIVE, DEFAULT_VEGAS_CUMULATIVE);
        timedMode = getBoolean(KEY_TIMED_MODE, DEFAULT_TIMED_MODE);
        autoHint = getBoolean(KEY_AUTO_HINT, DEFAULT_AUTO_HINT);
        notifications = getBoolean(KEY_NOTIFICATIONS, DEFAULT_NOTIFICATIONS);
        showGuide = getBoolean(KEY_SHOW_GUIDE, DEFAULT_SHOW_GUIDE);
    }

    /**
     * Getters return the cached field without touching storage.
     */
    public int getBackground() {
        return background;
    }

    public int getCardFace() {
        return cardFace;
    }

    public int getCardBack() {
        return cardBack;
    }

    public boolean getSound() {
        return sound;
    }

    public boolean getDrawThree() {
        return drawThree;
    }

    public boolean getWinningGame() {
        return winningGame;
    }

    public boolean getVegasMode() {
        return vegasMode;
    }

    public boolean getVegasCumulative() {
        return vegasCumulative;
    }

    public boolean getTimedMode() {
        return timedMode;
    }

    public boolean getAutoHint() {
        return autoHint;
    }

    public boolean getNotifications() {
        return notifications;
    }

    public boolean getShowGuide() {
        return showGuide;
    }

    /**
     * Updates the cache first and then persists. No range check is made, so any int is stored as
     * given. Every setter below follows the same two steps. This class declares no commit step, so
     * when the write reaches durable storage is up to putInt.
     */
    public void setBackground(int background) {
        this.background = background;
        putInt(KEY_BACKGROUND, background);
    }

    public void setCardFace(int cardFace) {
        this.cardFace = cardFace;
        putInt(KEY_CARD_FACE, cardFace);
    }

    public void setCardBack(int cardBack) {
        this.cardBack = cardBack;
        putInt(KEY_CARD_BACK, cardBack);
    }

    public void setSound(boolean sound) {
        this.sound = sound;
        putBoolean(KEY_SOUND, sound);
    }

    public void setDrawThree(boolean drawThree) {
        this.drawThree = drawThree;
        putBoolean(KEY_DRAW_THREE, drawThree);
    }

    public void setWinningGame(boolean winningGame) {
        this.winningGame = winningGame;
        putBoolean(KEY_WINNING_GAME, winningGame);
    }

    public void setVegasMode(boolean vegasMode) {
        this.vegasMode = vegasMode;
        putBoolean(KEY_VEGAS_MODE, vegasMode);
    }

    public void setVegasCumulative(boolean vegasCumulative) {
        this.vegasCumulative = vegasCumulative;
        putBoolean(KEY_VEGAS_CUMULATIVE, vegasCumulative);
    }

    public void setTimedMode(boolean timedMode) {
        this.timedMode = timedMode;
        putBoolean(KEY_TIMED_MODE, timedMode);
    }

    public void setAutoHint(boolean autoHint) {
        this.autoHint = autoHint;
        putBoolean(KEY_AUTO_HINT, autoHint);
    }

    public void setNotifications(boolean notifications) {
        this.notifications = notifications;
        putBoolean(KEY_NOTIFICATIONS, notifications);
    }

    public void setShowGuide(boolean showGuide) {
        this.showGuide = showGuide;
        putBoolean(KEY_SHOW_GUIDE, showGuide);
    }
}
