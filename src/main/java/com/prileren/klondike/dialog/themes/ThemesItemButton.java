/*
 * Base for the theme picker buttons: a 64 by 96 button that draws subclass content, then a pressed
 * overlay while held and a selected frame when the subclass reports selection.
 */
package com.prileren.klondike.dialog.themes;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.assets.Assets;
import com.prileren.klondike.common.CommonButton;
import com.prileren.klondike.util.SpriteBatchUtils;

public abstract class ThemesItemButton extends CommonButton {

    private TextureAtlas.AtlasRegion themes_pressed;
    private TextureAtlas.AtlasRegion themes_selected;

    public ThemesItemButton(KlondikeGame game) {
        initAssets(game.getAssets());
        setSize(64, 96);
    }

    private void initAssets(Assets assets) {
        TextureAtlas ui = assets.getUi();
        themes_pressed = ui.findRegion("themes_pressed");
        themes_selected = ui.findRegion("themes_selected");
    }

    /**
     * Queried on every draw, so the frame follows the settings with no stored flag to keep in
     * sync.
     */
    public abstract boolean isSelected();

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // Content goes first so both overlays land on top; the selected frame, drawn last and
        // offset further down and left, covers the pressed one.
        drawContent(batch);

        if (isPressed()) {
            SpriteBatchUtils.draw(batch, themes_pressed, getX() - 2.5f, getY() - 2.5f);
        }
        if (isSelected()) {
            SpriteBatchUtils.draw(batch, themes_selected, getX() - 6.5f, getY() - 6.5f);
        }
    }

    protected abstract void drawContent(SpriteBatch batch);
}
