/*
 * A theme picker button for one background index: it previews that background with a thumbnail
 * from the UI atlas, reports itself selected while the settings hold its index, and on click
 * stores the index and reloads the background art.
 */
package com.prileren.klondike.dialog.themes;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.Settings;
import com.prileren.klondike.assets.Assets;
import com.prileren.klondike.util.SpriteBatchUtils;

public class BackgroundButton extends ThemesItemButton {

    /**
     * Thumbnail region names indexed by background number; the names do not run in index order, so
     * index 0 shows "bg_thumb4". Only indexes 0 to 11 work; any other makes the constructor throw.
     */
    private static String[] bgThumbNames = new String[]{
            "bg_thumb4", "bg_thumb3", "bg_thumb2", "bg_thumb1", "bg_thumb6", "bg_thumb5",
            "bg_thumb7", "bg_thumb12", "bg_thumb8", "bg_thumb11", "bg_thumb9", "bg_thumb10",
    };

    private TextureAtlas.AtlasRegion bg_thumb;
    private KlondikeGame game;
    private int background;

    public BackgroundButton(KlondikeGame game, int background) {
        super(game);
        this.game = game;
        this.background = background;
        initAssets(game.getAssets());
    }

    private void initAssets(Assets assets) {
        bg_thumb = assets.getUi().findRegion(bgThumbNames[background]);
    }

    public int getBackground() {
        return background;
    }

    @Override
    public boolean isSelected() {
        return game.getSettings().getBackground() == background;
    }

    @Override
    public boolean handleClick() {
        Settings settings = game.getSettings();
        // Clicking the current background skips the reload and the log call but still reports the
        // click as handled.
        if (settings.getBackground() != background) {
            settings.setBackground(background);
            game.getAssets().loadBg();
            game.getLogHelper().onSetBackground();
        }
        return true;
    }

    @Override
    protected void drawContent(SpriteBatch batch) {
        SpriteBatchUtils.draw(batch, bg_thumb, getX(), getY() - 2);
    }
}
