/*
 * A 116-by-116 START button; CommonLabelButton supplies the label and the press state, and
 * drawButton only picks which background image to draw.
 */
package com.prileren.klondike.dialog.dailychallenge;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.assets.Assets;
import com.prileren.klondike.common.CommonLabelButton;
import com.prileren.klondike.util.SpriteBatchUtils;

public class PlayButton extends CommonLabelButton {
    // Resources
    private TextureAtlas.AtlasRegion daily_play;
    private TextureAtlas.AtlasRegion daily_play_pressed;

    public PlayButton(KlondikeGame game) {
        super("START", game.getAssets().getFont2());
        initAssets(game.getAssets());

        setSize(116, 116);
        setCapHeight(22);
    }

    private void initAssets(Assets assets) {
        TextureAtlas ui = assets.getUi();

        daily_play = ui.findRegion("daily_play");
        daily_play_pressed = ui.findRegion("daily_play_pressed");
    }

    @Override
    protected void drawButton(SpriteBatch batch, float parentAlpha) {
        // Switches to the pressed image for as long as isPressed() reports true, drawn at the
        // actor's own position.
        SpriteBatchUtils.draw(batch, isPressed() ? daily_play_pressed : daily_play, getX(), getY());
    }
}
