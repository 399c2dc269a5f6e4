/*
 * A 72-by-72 icon that shows one of two images depending on the completed flag; the flag is read
 * at each draw, so setCompleted takes effect on the next frame.
 */
package com.prileren.klondike.dialog.dailychallenge;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.assets.Assets;
import com.prileren.klondike.util.SpriteBatchUtils;

public class StatusActor extends Actor {
    // Resources
    private TextureAtlas.AtlasRegion daily_completed;
    private TextureAtlas.AtlasRegion daily_not_completed;

    private boolean completed;

    public StatusActor(KlondikeGame game) {
        initAssets(game.getAssets());

        setSize(72.0f, 72.0f);
    }

    private void initAssets(Assets assets) {
        TextureAtlas ui = assets.getUi();

        daily_completed = ui.findRegion("daily_completed");
        daily_not_completed = ui.findRegion("daily_not_completed");
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean value) {
        completed = value;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // Drawn 2 pixels left of the actor's x.
        SpriteBatchUtils.draw(batch, completed ? daily_completed : daily_not_completed, getX() - 2, getY());
    }
}
