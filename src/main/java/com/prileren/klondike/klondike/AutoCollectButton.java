/*
 * A label button drawn from two UI atlas regions. Each frame it switches its text from the
 * Klondike state, and on click it plays the button sound and asks the KlondikeStage to
 * auto-collect.
 */
package com.prileren.klondike.klondike;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.assets.Assets;
import com.prileren.klondike.common.CommonLabelButton;
import com.prileren.klondike.util.SpriteBatchUtils;

public class AutoCollectButton extends CommonLabelButton
{
    private KlondikeGame game;
    private TextureAtlas.AtlasRegion region;
    private TextureAtlas.AtlasRegion region_pressed;

    public AutoCollectButton(KlondikeGame game)
    {
        super("AUTO COLLECT", game.getAssets().getFont2());
        this.game = game;

        initAssets(game.getAssets());
        setBounds(138.5f, 132f, 203f, 72);
        setCapHeight(18);
    }

    private void initAssets(Assets assets)
    {
        TextureAtlas ui = assets.getUi();
        region = ui.findRegion("auto_collect");
        region_pressed = ui.findRegion("auto_collect_pressed");
    }

    @Override
    public boolean handleClick()
    {
        game.getAudio().playButtonSound();
        game.getKlondikeStage().autoCollect();
        return true;
    }

    @Override
    public void act(float delta)
    {
        // The label reads AUTO COLLECT only while the game is not won and isAutoWin holds.
        // handleClick calls autoCollect the same way under either label.
        boolean autoCollect = !game.getKlondike().isWin() && game.getKlondike().isAutoWin();
        setText(autoCollect ? "AUTO COLLECT" : "AUTO MOVE");
    }

    @Override
    protected void drawButton(SpriteBatch batch, float parentAlpha)
    {
        // The pressed region replaces the normal one while isPressed is true, and either is drawn
        // 6 units below the button's y.
        SpriteBatchUtils.draw(batch, isPressed() ? region_pressed : region, getX(), getY() - 6);
    }
}
