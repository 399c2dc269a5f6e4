/*
 * One 96x64 button of the bottom bar, identified by one of five id constants that choose its icon;
 * positionId only sets its slot, at 96 pixels per slot. draw paints the pressed or normal button
 * art and centers the icon in the area above the bottom 20 pixels, where BottomGroup places the
 * caption. Only UNDO has a disabled icon, used while the game has nothing to undo.
 */
package com.prileren.klondike.klondike.bottom;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.assets.Assets;
import com.prileren.klondike.common.CommonButton;
import com.prileren.klondike.util.SpriteBatchUtils;

public class BottomButton extends CommonButton {
    public static final int SETTINGS = 0;
    public static final int DAILY_CHALLENGE = 1;
    public static final int GAME = 2;
    public static final int HINT = 3;
    public static final int UNDO = 4;

    private KlondikeGame game;
    private int id;
    private TextureAtlas.AtlasRegion bottom_button;
    private TextureAtlas.AtlasRegion bottom_button_pressed;
    private TextureAtlas.AtlasRegion icon;
    /**
     * Loaded only for UNDO and stays null otherwise; getCurrentIcon picks it only when the id is
     * UNDO.
     */
    private TextureAtlas.AtlasRegion icon_disabled;

    public BottomButton(KlondikeGame game, int id, int positionId) {
        this.game = game;
        this.id = id;
        initAssets(game.getAssets());
        setBounds(positionId * 96, 0, 96, 64);
    }

    private void initAssets(Assets assets) {
        TextureAtlas ui = assets.getUi();
        bottom_button = ui.findRegion("bottom_button");
        bottom_button_pressed = ui.findRegion("bottom_button_pressed");
        // An id outside the five constants leaves icon null.
        switch (id) {
            case SETTINGS:
                icon = ui.findRegion("icon_settings");
                break;
            case DAILY_CHALLENGE:
                icon = ui.findRegion("icon_daily_challenge");
                break;
            case GAME:
                icon = ui.findRegion("icon_game");
                break;
            case HINT:
                icon = ui.findRegion("icon_hint");
                break;
            case UNDO:
                icon = ui.findRegion("icon_undo");
                icon_disabled = ui.findRegion("icon_undo_disabled");
                break;
        }
    }

    public int getId() {
        return id;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        TextureAtlas.AtlasRegion region = isPressed() ? bottom_button_pressed : bottom_button;
        SpriteBatchUtils.draw(batch, region, getX(), getY());

        region = getCurrentIcon();
        // The icon is centered in the upper 44 pixels; for example, a 32-tall icon gets y = getY()
        // + 20 + (64-20-32)/2 = getY() + 26.
        SpriteBatchUtils.draw(batch, region,
                getX() + (getWidth() - region.originalWidth) / 2,
                getY() + 20 +  (getHeight() - 20 - region.originalHeight) / 2);
    }

    private TextureAtlas.AtlasRegion getCurrentIcon() {
        return id == UNDO && !game.getKlondike().hasUndo() ? icon_disabled : icon;
    }
}
