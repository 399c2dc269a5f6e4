/*
 * Shows the current game mode as a centered, non-touchable label on a nine-patch strip at height
 * 74, directly above the 74-pixel bottom bar. Every frame, act derives a Mode from the game's and
 * Klondike's flags. Only when that mode differs from the last one does it replace the text, which
 * also refits the width. draw paints the strip first and the text over it.
 */
package com.prileren.klondike.klondike;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.prileren.klondike.Klondike;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.assets.Assets;
import com.prileren.klondike.common.CommonLabel;
import com.prileren.klondike.util.NinePatchUtils;

public class ModeActor extends CommonLabel {
    private KlondikeGame game;
    private NinePatch bg;
    /**
     * Last mode shown; it starts null, so the first act always sets the text.
     */
    private Mode cachedMode;

    public ModeActor(KlondikeGame game) {
        super(game.getAssets().getFont1());
        this.game = game;
        initAssets(game.getAssets());
        setBounds(0, 74, 96, 27);
        setAlignment(Align.center);
        setCapHeight(16);
        setTouchable(Touchable.disabled);
    }

    private void initAssets(Assets assets) {
        bg = NinePatchUtils.newNinePatch(assets.getUi().findRegion("mode"), 8, 8, 0, 0);
    }

    @Override
    public void setText(CharSequence newText) {
        super.setText(newText);
        float textWidth = getTextBounds().width;
        // Padding of 10 on each side, never narrower than 96.
        float width = Math.max(textWidth + 10 * 2, 96);
        // For example, text 120 wide gives a width of 140, while text 50 wide stays at 96.
        setWidth(width);
        // The width change has to reach parent layouts, so the hierarchy is invalidated after
        // every text change.
        invalidateHierarchy();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        updateText();
    }

    private void updateText() {
        Mode mode;
        Klondike klondike = game.getKlondike();
        // Priority order: a daily challenge wins over every other flag. Non-Vegas games then split
        // by timed and winning, and Vegas splits only by cumulative, without consulting the
        // winning flag.
        if (game.isDailyChallenge())
            mode = Mode.DAILY_CHALLENGE;
        else if (!klondike.isVegasMode()){
            if (klondike.isTimedMode()) {
                if (!game.isWinningGame())
                    mode = Mode.TIMED_RANDOM;
                else
                    mode = Mode.TIMED_WINNING;
            } else {
                if (!game.isWinningGame())
                    mode = Mode.UNTIMED_RANDOM;
                else
                    mode = Mode.UNTIMED_WINNING;
            }
        } else if (!klondike.isVegasCumulative())
            mode = Mode.VEGAS;
        else
            mode = Mode.VEGAS_CUMULATIVE;
        // Comparing with the cache keeps setText, with its text measuring and layout invalidation,
        // off the per-frame path.
        if (mode != cachedMode) {
            cachedMode = mode;
            setText(mode.text);
        }
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        drawBackground(batch);
        super.draw(batch, parentAlpha);
    }

    private void drawBackground(SpriteBatch batch) {
        bg.draw(batch, getX(), getY(), getWidth(), getHeight());
    }

    private enum Mode {
        TIMED_RANDOM("TIMED - RANDOM"),
        TIMED_WINNING("TIMED - WINNING"),
        UNTIMED_RANDOM("UNTIMED - RANDOM"),
        UNTIMED_WINNING("UNTIMED - WINNING"),
        VEGAS("VEGAS"),
        VEGAS_CUMULATIVE("VEGAS - CUMULATIVE"),
        DAILY_CHALLENGE("DAILY CHALLENGE");

        public final String text;

        Mode(String text) {
            this.text = text;
        }
    }
}
