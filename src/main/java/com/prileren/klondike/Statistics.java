/*
 * Keeps lifetime game statistics in a key-value store reached through four subclass hooks, with
 * separate counters for draw-one, draw-three and Vegas games. add() picks one category from the
 * finished Klondike game, reads the current values through the getters, writes updated ones with
 * putInt, and calls apply() once after the batch. Getters read storage directly with no cached
 * copy, so each reflects the latest put. reset() removes the per-category keys so their getters
 * fall back to defaults, while the running Vegas cumulative score is kept.
 */
package com.prileren.klondike;

public abstract class Statistics {
    /**
     * These are the storage keys. The strings are what the store holds, so renaming one loses the
     * value already saved under it.
     */
    private static final String KEY_DRAW_ONE_PLAYED = "draw_one_played";
    private static final String KEY_DRAW_ONE_WON = "draw_one_won";
    private static final String KEY_DRAW_ONE_BEST_TIME = "draw_one_best_time";
    private static final String KEY_DRAW_ONE_TOTAL_TIME = "draw_one_total_time";
    private static final String KEY_DRAW_ONE_BEST_MOVES = "draw_one_best_moves";
    private static final String KEY_DRAW_ONE_TOTAL_MOVES = "draw_one_total_moves";
    private static final String KEY_DRAW_THREE_PLAYED = "draw_three_played";
    private static final String KEY_DRAW_THREE_WON = "draw_three_won";
    private static final String KEY_DRAW_THREE_BEST_TIME = "draw_three_best_time";
    private static final String KEY_DRAW_THREE_TOTAL_TIME = "draw_three_total_time";
    private static final String KEY_DRAW_THREE_BEST_MOVES = "draw_three_best_moves";
    private static final String KEY_DRAW_THREE_TOTAL_MOVES = "draw_three_total_moves";
    private static final String KEY_VEGAS_PLAYED = "vegas_played";
    private static final String KEY_VEGAS_WON = "vagas_won";
    private static final String KEY_VEGAS_TOTAL_SCORE = "vegas_total_score";
    private static final String KEY_VEGAS_CUMULATIVE_HIGHEST_SCORE = "vegas_cumulative_highest_score";

    // Default values
    public static final int DEFAULT_VEGAS_CUMULATIVE_HIGHEST_SCORE = -53;

    // Not cleared by reset()
    private static final String KEY_VEGAS_CUMULATIVE_SCORE = "vegas_cumulative_score";

    /**
     * These hooks reach the store. remove deletes a key so the next getInt returns its default,
     * and apply is called after each group of writes or removals.
     */
    protected abstract int getInt(String key, int defaultValue);
    protected abstract void putInt(String key, int value);
    protected abstract void remove(String key);
    protected abstract void apply();

    /**
     * Every getter reads storage on each call. A result of 0 means no games have been played or no
     * record has been set yet.
     */
    public int getDrawOnePlayed() {
        return getInt(KEY_DRAW_ONE_PLAYED, 0);
    }

    public int getDrawOneWon() {
        return getInt(KEY_DRAW_ONE_WON, 0);
    }

    public int getDrawOneBestTime() {
        return getInt(KEY_DRAW_ONE_BEST_TIME, 0);
    }

    public int getDrawOneTotalTime() {
        return getInt(KEY_DRAW_ONE_TOTAL_TIME, 0);
    }

    public int getDrawOneBestMoves() {
        return getInt(KEY_DRAW_ONE_BEST_MOVES, 0);
    }

    public int getDrawOneTotalMoves() {
        return getInt(KEY_DRAW_ONE_TOTAL_MOVES, 0);
    }

    public int getDrawThreePlayed() {
        return getInt(KEY_DRAW_THREE_PLAYED, 0);
    }

    public int getDrawThreeWon() {
        return getInt(KEY_DRAW_THREE_WON, 0);
    }

    public int getDrawThreeBestTime() {
        return getInt(KEY_DRAW_THREE_BEST_TIME, 0);
    }

    public int getDrawThreeTotalTime() {
        return getInt(KEY_DRAW_THREE_TOTAL_TIME, 0);
    }

    public int getDrawThreeBestMoves() {
        return getInt(KEY_DRAW_THREE_BEST_MOVES, 0);
    }

    public int getDrawThreeTotalMoves() {
        return getInt(KEY_DRAW_THREE_TOTAL_MOVES, 0);
    }

    public int getVegasPlayed() {
        return getInt(KEY_VEGAS_PLAYED, 0);
    }

    public int getVegasWon() {
        return getInt(KEY_VEGAS_WON, 0);
    }

    public int getVegasTotalScore() {
        return getInt(KEY_VEGAS_TOTAL_SCORE, 0);
    }

    /**
     * Unlike the other getters, this one falls back to DEFAULT_VEGAS_CUMULATIVE_HIGHEST_SCORE, so
     * the first cumulative score above that value is recorded as the highest.
     */
    public int getVegasCumulativeHighestScore() {
        return getInt(KEY_VEGAS_CUMULATIVE_HIGHEST_SCORE, DEFAULT_VEGAS_CUMULATIVE_HIGHEST_SCORE);
    }

    /**
     * After these removals every listed getter returns its default again, including the highest
     * cumulative score.
     */
    public void reset() {
        remove(KEY_DRAW_ONE_PLAYED);
        remove(KEY_DRAW_ONE_WON);
        remove(KEY_DRAW_ONE_BEST_TIME);
        remove(KEY_DRAW_ONE_TOTAL_TIME);
        remove(KEY_DRAW_ONE_BEST_MOVES);
        remove(KEY_DRAW_ONE_TOTAL_MOVES);
        remove(KEY_DRAW_THREE_PLAYED);
        remove(KEY_DRAW_THREE_WON);
        remove(KEY_DRAW_THREE_BEST_TIME);
        remove(KEY_DRAW_THREE_TOTAL_TIME);
        remove(KEY_DRAW_THREE_BEST_MOVES);
        remove(KEY_DRAW_THREE_TOTAL_MOVES);
        remove(KEY_VEGAS_PLAYED);
        remove(KEY_VEGAS_WON);
        remove(KEY_VEGAS_TOTAL_SCORE);
        remove(KEY_VEGAS_CUMULATIVE_HIGHEST_SCORE);
        apply();
    }

    public int getVegasCumulativeScore() {
        return getInt(KEY_VEGAS_CUMULATIVE_SCORE, 0);
    }

    /**
     * Writes and commits immediately, independent of add().
     */
    public void setVegasCumulativeScore(int score) {
        putInt(KEY_VEGAS_CUMULATIVE_SCORE, score);
        apply();
    }

    /**
     * Vegas mode takes priority over the draw count. A game with drawCount 3 counts as draw three
     * only if the draw count was not changed during play. Example: drawCount 3 with
     * isDrawCountChanged() true is recorded by addDrawOne.
     */
    public void add(Klondike klondike) {
        if (klondike.isVegasMode()) {
            addVegas(klondike);
        } else if (klondike.getDrawCount() == 3 && !klondike.isDrawCountChanged()) {
            addDrawThree(klondike);
        } else {
            addDrawOne(klondike);
        }
    }

    private void addDrawOne(Klondike klondike) {
        // Games with no moves are not counted, and nothing is committed for them.
        if (klondike.getMoves() == 0) {
            return;
        }
        putInt(KEY_DRAW_ONE_PLAYED, getDrawOnePlayed() + 1);
        if (klondike.isWin()) {
            putInt(KEY_DRAW_ONE_WON, getDrawOneWon() + 1);
            int bestTime = getDrawOneBestTime();
            // A stored best of 0 or less means no record yet, so the first win always sets it.
            // Later wins replace it only when strictly lower. Example: with a best of 120, a time
            // of 95 is stored, while a time of 120 leaves the record unchanged.
            if (bestTime <= 0 || klondike.getTime() < bestTime) {
                putInt(KEY_DRAW_ONE_BEST_TIME, klondike.getTime());
            }
            // Time and move totals grow only on wins, so they match the won count rather than the
            // played count.
            putInt(KEY_DRAW_ONE_TOTAL_TIME, getDrawOneTotalTime() + klondike.getTime());
            int bestMoves = getDrawOneBestMoves();
            if (bestMoves <= 0 || klondike.getMoves() < bestMoves) {
                putInt(KEY_DRAW_ONE_BEST_MOVES, klondike.getMoves());
            }
            putInt(KEY_DRAW_ONE_TOTAL_MOVES, getDrawOneTotalMoves() + klondike.getMoves());
        }
        apply();
    }

    /**
     * Applies the same rules as addDrawOne, using the draw-three keys.
     */
    private void addDrawThree(Klondike klondike) {
        if (klondike.getMoves() == 0) {
            return;
        }
        putInt(KEY_DRAW_THREE_PLAYED, getDrawThreePlayed() + 1);
        if (klondike.isWin()) {
            putInt(KEY_DRAW_THREE_WON, getDrawThreeWon() + 1);
            int bestTime = getDrawThreeBestTime();
            if (bestTime <= 0 || klondike.getTime() < bestTime) {
                putInt(KEY_DRAW_THREE_BEST_TIME, klondike.getTime());
            }
            putInt(KEY_DRAW_THREE_TOTAL_TIME, getDrawThreeTotalTime() + klondike.getTime());
            int bestMoves = getDrawThreeBestMoves();
            if (bestMoves <= 0 || klondike.getMoves() < bestMoves) {
                putInt(KEY_DRAW_THREE_BEST_MOVES, klondike.getMoves());
            }
            putInt(KEY_DRAW_THREE_TOTAL_MOVES, getDrawThreeTotalMoves() + klondike.getMoves());
        }
        apply();
    }

    private void addVegas(Klondike klondike) {
        if (klondike.getMoves() == 0) {
            return;
        }
        putInt(KEY_VEGAS_PLAYED, getVegasPlayed() + 1);
        // A Vegas game counts as won when its single-game score is positive. The total adds that
        // score whatever its sign, so a score of -20 lowers the total by 20.
        if (klondike.getVegasSingleScore() > 0) {
            putInt(KEY_VEGAS_WON, getVegasWon() + 1);
        }
        putInt(KEY_VEGAS_TOTAL_SCORE, getVegasTotalScore() + klondike.getVegasSingleScore());

        // In cumulative mode the highest score is replaced only when the new score is strictly
        // greater. The current score is always stored under the key that getVegasCumulativeScore()
        // reads.
        if (klondike.isVegasCumulative()) {
            if (klondike.getScore() > getVegasCumulativeHighestScore()) {
                putInt(KEY_VEGAS_CUMULATIVE_HIGHEST_SCORE, klondike.getScore());
            }
            putInt(KEY_VEGAS_CUMULATIVE_SCORE, klondike.getScore());

        }
        apply();
    }
}
