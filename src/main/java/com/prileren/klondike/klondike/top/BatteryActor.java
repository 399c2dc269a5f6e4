/*
 * Draws a battery indicator from three UI atlas regions: a frame, a fill bar sized by the battery
 * level, and a charging mark. Each draw reads the level and charging state from the game's
 * context, so the picture follows the device with no stored state.
 */
package com.prileren.klondike.klondike.top;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.assets.Assets;
import com.prileren.klondike.util.SpriteBatchUtils;

public class BatteryActor extends Actor {
    private TextureAtlas.AtlasRegion battery;
    private TextureAtlas.AtlasRegion battery_level;
    private TextureAtlas.AtlasRegion battery_charging;

    private KlondikeGame game;

    public BatteryActor(KlondikeGame game) {
        this.game = game;
        initAssets(game.getAssets());

        setBounds(382, 9, 35, 21);
    }

    private void initAssets(Assets assets) {
        TextureAtlas ui = assets.getUi();

        battery = ui.findRegion("battery");
        battery_level = ui.findRegion("battery_level");
        battery_charging = ui.findRegion("battery_charging");
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        float x = getX();
        float y = getY();
        float level = game.getContext().getBatteryLevel();

        SpriteBatchUtils.draw(batch, battery, x, y);

        // The fill is 25 units wide at most, scaled by the level as a fraction: a level of 0.5
        // draws a bar 12.5 wide, 3 units in from the frame's corner.
        SpriteBatchUtils.draw(batch, battery_level, x + 3, y + 3, 25 * level, 15);

        // The charging mark is drawn last so it sits on top of the fill bar.
        if (game.getContext().isBatteryCharging()) {
            SpriteBatchUtils.draw(batch, battery_charging, x + 11, y + 3);
        }
    }
}
