/*
 * Plays the game's sound effects from Assets, each one only when the sound setting is on, and
 * drives a repeating auto-play sound from a per-frame countdown. loopAutoSound arms the countdown,
 * update counts it down and must be called every frame, and unloopAutoSound and stopAutoSound
 * disarm it.
 */
package com.prileren.klondike;

import com.badlogic.gdx.Gdx;
import com.prileren.klondike.assets.Assets;

public class KlondikeAudio {
    private Assets assets;
    private Settings settings;

    /**
     * Zero means idle; a positive value is the seconds left until the auto sound plays next.
     */
    private float autoSoundLoopTimer;

    public KlondikeAudio(KlondikeGame game) {
        assets = game.getAssets();
        settings = game.getSettings();
    }

    public void playButtonSound() {
        if (settings.getSound()) {
            assets.getButtonSound().play();
        }
    }

    public void playDealSound() {
        if (settings.getSound()) {
            assets.getDealSound().play();
        }
    }

    public void playDropSound() {
        if (settings.getSound()) {
            assets.getDropSound().play();
        }
    }

    public void playDropFailSound() {
        if (settings.getSound()) {
            assets.getDropFailSound().play();
        }
    }

    public void playFlipSound() {
        if (settings.getSound()) {
            assets.getFlipSound().play();
        }
    }

    public void playFlipOverSound() {
        if (settings.getSound()) {
            assets.getFlipOverSound().play();
        }
    }

    public void playWinSound() {
        if (settings.getSound()) {
            assets.getWinSound().play();
        }
    }

    public void playComboSound(int count) {
        if (settings.getSound()) {
            // Counts above the number of combo sounds use the last one; with 5 sounds, a count of
            // 7 becomes 5 and plays index 4.
            count = count > assets.getComboSounds().length ? assets.getComboSounds().length : count;
            assets.getComboSounds()[count - 1].play();
        }
    }

    public void loopAutoSound() {
        // Arms the countdown only when it is idle, so calling this every frame does not keep
        // pushing the first play back.
        if (settings.getSound() && autoSoundLoopTimer == 0) {
            autoSoundLoopTimer = 0.8f;
        }
    }

    public void unloopAutoSound() {
        // Stops future repeats but lets a play already running finish; stopAutoSound also cuts it
        // off.
        autoSoundLoopTimer = 0;
    }

    public void stopAutoSound() {
        assets.getAutoSound().stop();
        autoSoundLoopTimer = 0;
    }

    private void updateAutoSound() {
        if (autoSoundLoopTimer > 0) {
            // Counts down by the frame time; once armed, plays happen at 0.8 s, then 3.6 s, 6.4 s
            // and so on, every 2.8 s.
            autoSoundLoopTimer -= Gdx.graphics.getDeltaTime();
            if (autoSoundLoopTimer <= 0) {
                assets.getAutoSound().play();
                autoSoundLoopTimer = 2.8f;
            }
        }
    }

    public void update() {
        updateAutoSound();
    }
}
