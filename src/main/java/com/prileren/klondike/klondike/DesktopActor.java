/*
 * Draws the background texture across the stage's full width, leaving a 74-unit band at the bottom
 * and a 40-unit band at the top uncovered, while resize keeps the bounds equal to the stage.
 */
package com.prileren.klondike.klondike;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.assets.Assets;
import com.prileren.klondike.common.AutoResizeActor;

public class DesktopActor extends AutoResizeActor {
    private Assets assets;

    public DesktopActor(KlondikeGame game) {
        assets = game.getAssets();
    }

    @Override
    public void resize() {
        Stage stage = getStage();
        setBounds(0, 0, stage.getWidth(), stage.getHeight());
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        batch.draw(assets.getBg(), getX(), getY() + 74, getWidth(), getHeight() - 114);
    }
}
