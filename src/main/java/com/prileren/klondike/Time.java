/*
 * Tracks a game's play time in milliseconds, advanced by periodic update() calls and saved to or
 * restored from a TimeMessage. Each update() measures the wall-clock gap since the previous call,
 * adds at most half a second of it when counting, and reports when a whole second is crossed.
 */
package com.prileren.klondike;

public class Time {
    /**
     * Caps each step, so a long gap between calls adds only 500 ms. The first counting call after
     * clear(), when updateTime is 0, is also capped to 500 ms.
     */
    private static final long MAX_DELTA_TIME = 500L;
    private long time;
    private long updateTime;


    public int getTime() {
        // Truncates to whole seconds, so 1999 ms reads as 1.
        return (int) (time / 1000);
    }

    // Returns true when the elapsed time crosses a whole second
    public boolean update(boolean increment) {
        boolean secondElapsed = false;
        long currentTime = System.currentTimeMillis();
        if (increment) {
            long deltaTime = currentTime - updateTime;
            if (deltaTime > 0) {
                if (deltaTime > MAX_DELTA_TIME) {
                    deltaTime = MAX_DELTA_TIME;
                }
                time += deltaTime;
                // Example: a time of 900 with a delta of 300 becomes 1200, and 1 > 0, so a second
                // has elapsed.
                if ((time / 1000 > (time - deltaTime) / 1000)) {
                    secondElapsed = true;
                }
            }
        }
        // The baseline is refreshed even when not incrementing or when the clock went backwards,
        // so update(false) resets it without adding time.
        updateTime = currentTime;
        return secondElapsed;
    }

    public void clear() {
        time = 0;
        updateTime = 0;
    }

    public void load(KlondikeMessages.TimeMessage message) {
        time = message.getTime();
        updateTime = message.getUpdateTime();
    }

    public KlondikeMessages.TimeMessage save() {
        KlondikeMessages.TimeMessage.Builder builder = KlondikeMessages.TimeMessage.newBuilder();
        builder.setTime(time);
        builder.setUpdateTime(updateTime);
        return builder.build();
    }
}
