/*
 * Builds the top status bar as a 480-by-40 group that ignores touches. It holds the battery, the
 * fixed "Score:" and "Moves:" captions, and the live score, time, moves and clock labels at fixed
 * x positions. On resize it pins itself to the stage's top edge. Each draw paints the background
 * region before the children, so the labels appear on top of it.
 */
package com.prileren.klondike.klondike.top;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.assets.Assets;
import com.prileren.klondike.common.AutoResizeGroup;
import com.prileren.klondike.common.CommonLabel;
import com.prileren.klondike.util.SpriteBatchUtils;
import com.prileren.klondike.util.TextureUtils;

public class TopGroup extends AutoResizeGroup {
    private TextureAtlas.AtlasRegion top;

    public TopGroup(KlondikeGame game) {
        initAssets(game.getAssets());

        setSize(480, 40);
        setTouchable(Touchable.disabled);

        // With transform off, children are drawn by offsetting their positions by the group's
        // position rather than by pushing a transform onto the batch.
        setTransform(false);

        addActor(new BatteryActor(game));
        addActor(createLabel(game, "Score:", 8));
        addActor(createLabel(game, "Moves:", 250));
        addActor(new ScoreActor(game));
        addActor(new TimeActor(game));
        addActor(new MovesActor(game));
        addActor(new ClockActor(game));
    }

    private void initAssets(Assets assets) {
        top = assets.getUi().findRegion("top");
        // Trims one pixel from each side of the background image's original width and keeps its
        // full height.
        top = TextureUtils.newRegion(top, 1, 0, top.originalWidth - 2, top.originalHeight);
    }

    private static CommonLabel createLabel(KlondikeGame game, CharSequence text, float x) {
        BitmapFont font = game.getAssets().getFont1();
        CommonLabel label = new CommonLabel(text, font);
        label.setCapHeight(16);
        // The caption is exactly as wide as its measured text and as tall as the bar.
        label.setBounds(x, 0, label.getTextBounds().width, 40);
        return label;
    }

    @Override
    public void resize() {
        setPosition(0, getStage().getHeight() - getHeight());
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        drawBackground(batch);
        super.draw(batch, parentAlpha);
    }

    private void drawBackground(SpriteBatch batch) {
        // The background may be taller than the 40-unit bar, so its bottom is moved down by the
        // difference to align its top with the bar's top. A 50-high image starts 10 below the
        // group.
        SpriteBatchUtils.draw(batch, top, getX(), getY() - (top.originalHeight - getHeight()), getWidth(), top.originalHeight);
    }
}
