/*
 * Loads, holds and releases the game's textures, fonts and sounds. load picks the card atlas and
 * font files by the current screen width and creates every sound; loadBg separately loads the
 * background chosen in the game's settings and can be called again to swap it. The getters hand
 * out these shared objects, which are null until load or loadBg has run and again after dispose.
 * dispose releases each loaded resource and nulls its field, so nothing obtained from a getter may
 * be used after it.
 */
package com.prileren.klondike.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.util.BitmapFontUtils;
import com.prileren.klondike.util.TextureUtils;

public class Assets {
    /**
     * Background file names, indexed directly by the settings' background value, so that value
     * must lie between 0 and 11. Reordering the array changes which image an existing setting
     * selects.
     */
    private static String[] bgNames = {
            "bg4.png",
            "bg3.png",
            "bg2.png",
            "bg1.png",
            "bg6.png",
            "bg5.png",
            "bg7.png",
            "bg12.jpg",
            "bg8.jpg",
            "bg11.jpg",
            "bg9.jpg",
            "bg10.jpg"
    };

    /**
     * Used only to read the current background choice from the game's settings in loadBg.
     */
    private KlondikeGame game;

    /**
     * Region cut from a separately loaded texture; loadBg and dispose release its texture.
     */
    private TextureRegion bg;
    /**
     * Atlases loaded in load and released in dispose.
     */
    private TextureAtlas ui;
    private TextureAtlas cards;
    /**
     * Three fonts whose file variant depends on screen width at load time.
     */
    private BitmapFont font1;
    private BitmapFont font2;
    private BitmapFont font3;
    private Sound buttonSound;
    private Sound dealSound;
    private Sound dropSound;
    private Sound dropFailSound;
    private Sound flipSound;
    private Sound flipOverSound;
    private Sound winSound;
    /**
     * Thirteen sounds; a caller indexing this array must keep the index between 0 and 12.
     */
    private Sound comboSounds[];
    private Sound autoSound;

    /**
     * Stores the game only; no resources are loaded until load is called.
     */
    public Assets(KlondikeGame game) {
        this.game = game;
    }

    /**
     * Creates every atlas, font and sound. Calling it twice without dispose replaces the fields
     * and leaves the earlier objects unreleased.
     */
    public void load() {
        ui = new TextureAtlas("ui.atlas");
        // Screens wider than 480 pixels get the full-size card atlas; 480 or less get the small
        // one. A 720-pixel-wide screen loads cards.atlas.
        if (Gdx.graphics.getWidth() > 480) {
            cards = new TextureAtlas("cards.atlas");
        } else {
            cards = new TextureAtlas("cards_small.atlas");
        }
        // Fonts use a separate threshold: above 320 pixels the normal files, otherwise the small
        // ones. A 400-pixel-wide screen gets the small card atlas but the normal fonts.
        if (Gdx.graphics.getWidth() > 320) {
            font1 = BitmapFontUtils.newBitmapFont("font1.fnt");
            font2 = BitmapFontUtils.newBitmapFont("font2.fnt");
            font3 = BitmapFontUtils.newBitmapFont("font3.fnt");
        } else {
            font1 = BitmapFontUtils.newBitmapFont("font1_small.fnt");
            font2 = BitmapFontUtils.newBitmapFont("font2_small.fnt");
            font3 = BitmapFontUtils.newBitmapFont("font3_small.fnt");
        }
        buttonSound = Gdx.audio.newSound(Gdx.files.internal("sound/button.ogg"));
        dealSound = Gdx.audio.newSound(Gdx.files.internal("sound/deal.ogg"));
        dropSound = Gdx.audio.newSound(Gdx.files.internal("sound/drop.ogg"));
        dropFailSound = Gdx.audio.newSound(Gdx.files.internal("sound/drop_fail.ogg"));
        flipSound = Gdx.audio.newSound(Gdx.files.internal("sound/flip.ogg"));
        flipOverSound = Gdx.audio.newSound(Gdx.files.internal("sound/flip_over.ogg"));
        winSound = Gdx.audio.newSound(Gdx.files.internal("sound/win.ogg"));
        comboSounds = new Sound[]{
                Gdx.audio.newSound(Gdx.files.internal("sound/combo1.ogg")),
                Gdx.audio.newSound(Gdx.files.internal("sound/combo2.ogg")),
                Gdx.audio.newSound(Gdx.files.internal("sound/combo3.ogg")),
                Gdx.audio.newSound(Gdx.files.internal("sound/combo4.ogg")),
                Gdx.audio.newSound(Gdx.files.internal("sound/combo5.ogg")),
                Gdx.audio.newSound(Gdx.files.internal("sound/combo6.ogg")),
                Gdx.audio.newSound(Gdx.files.internal("sound/combo7.ogg")),
                Gdx.audio.newSound(Gdx.files.internal("sound/combo8.ogg")),
                Gdx.audio.newSound(Gdx.files.internal("sound/combo9.ogg")),
                Gdx.audio.newSound(Gdx.files.internal("sound/combo10.ogg")),
                Gdx.audio.newSound(Gdx.files.internal("sound/combo11.ogg")),
                Gdx.audio.newSound(Gdx.files.internal("sound/combo12.ogg")),
                Gdx.audio.newSound(Gdx.files.internal("sound/combo13.ogg"))
        };
        // Loaded after the combo array, so every sound field is set once load returns.
        autoSound = Gdx.audio.newSound(Gdx.files.internal("sound/auto.ogg"));
    }

    /**
     * Disposes any current background texture before loading the new one, so switching backgrounds
     * does not keep the old texture in memory.
     */
    public void loadBg() {
        if (bg != null) {
            bg.getTexture().dispose();
            bg = null;
        }
        // Takes a 480 by 680 region starting 2 pixels in from the left and top of the chosen
        // image.
        bg = new TextureRegion(TextureUtils.newTexture(bgNames[game.getSettings().getBackground()]), 2, 2, 480, 680);
    }

    public TextureRegion getBg() {
        return bg;
    }

    public TextureAtlas getUi() {
        return ui;
    }

    public TextureAtlas getCards() {
        return cards;
    }

    public BitmapFont getFont1() {
        return font1;
    }

    public BitmapFont getFont2() {
        return font2;
    }

    public BitmapFont getFont3() {
        return font3;
    }

    public Sound getButtonSound() {
        return buttonSound;
    }

    public Sound getDealSound() {
        return dealSound;
    }

    public Sound getDropSound() {
        return dropSound;
    }

    public Sound getDropFailSound() {
        return dropFailSound;
    }

    public Sound getFlipSound() {
        return flipSound;
    }

    public Sound getFlipOverSound() {
        return flipOverSound;
    }

    public Sound getWinSound() {
        return winSound;
    }

    /**
     * Returns the array itself, so changes made by a caller affect every later user.
     */
    public Sound[] getComboSounds() {
        return comboSounds;
    }

    public Sound getAutoSound() {
        return autoSound;
    }

    /**
     * Each resource is disposed only if loaded and then nulled, so calling dispose again, or
     * before load, leaves already-released objects alone.
     */
    public void dispose() {
        if (bg != null) {
            bg.getTexture().dispose();
            bg = null;
        }
        if (ui != null) {
            ui.dispose();
            ui = null;
        }
        if (cards != null) {
            cards.dispose();
            cards = null;
        }
        if (font1 != null) {
            font1.dispose();
            font1 = null;
        }
        if (font2 != null) {
            font2.dispose();
            font2 = null;
        }
        if (font3 != null) {
            font3.dispose();
            font3 = null;
        }
        if (buttonSound != null) {
            buttonSound.dispose();
            buttonSound = null;
        }
        if (dealSound != null) {
            dealSound.dispose();
            dealSound = null;
        }
        if (dropSound != null) {
            dropSound.dispose();
            dropSound = null;
        }
        if (dropFailSound != null) {
            dropFailSound.dispose();
            dropFailSound = null;
        }
        if (flipSound != null) {
            flipSound.dispose();
            flipSound = null;
        }
        if (flipOverSound != null) {
            flipOverSound.dispose();
            flipOverSound = null;
        }
        if (winSound != null) {
            winSound.dispose();
            winSound = null;
        }
        // The array entries are disposed without their own null checks, relying on load filling
        // all of them.
        if (comboSounds != null) {
            for (Sound sound : comboSounds) {
                sound.dispose();
            }
            comboSounds = null;
        }
        if (autoSound != null) {
            autoSound.dispose();
            autoSound = null;
        }
    }
}
