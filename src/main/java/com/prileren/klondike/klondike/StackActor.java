/*
 * Draws the empty-slot art for one card stack of the board, identified by an id that the Klondike
 * model also uses, so getStack returns the live model stack for this slot. resize gives the slot
 * 64x96 and places it by the stack type derived from the id, measured down from the stage top, so
 * placement follows stage height. draw paints the outline and then an overlay chosen by stack type
 * and, for the deck, by Vegas state. The actor takes no touches.
 */
package com.prileren.klondike.klondike;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.prileren.klondike.Klondike;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.Stack;
import com.prileren.klondike.StackType;
import com.prileren.klondike.assets.Assets;
import com.prileren.klondike.common.AutoResizeActor;
import com.prileren.klondike.util.SpriteBatchUtils;

public class StackActor extends AutoResizeActor {
    private KlondikeGame game;
    private int id;
    private TextureAtlas.AtlasRegion stack;
    private TextureAtlas.AtlasRegion stack_foundation;
    private TextureAtlas.AtlasRegion stack_deck;
    private TextureAtlas.AtlasRegion stack_deck_forbidden;

    public StackActor(KlondikeGame game, int id) {
        this.game = game;
        this.id = id;
        initAssets(game.getAssets());
        setTouchable(Touchable.disabled);
    }

    private void initAssets(Assets assets) {
        TextureAtlas ui = assets.getUi();
        stack = ui.findRegion("stack");
        stack_foundation = ui.findRegion("stack_foundation");
        stack_deck = ui.findRegion("stack_deck");
        stack_deck_forbidden = ui.findRegion("stack_deck_forbidden");
    }

    public int getId() {
        return id;
    }

    public Stack getStack() {
        return game.getKlondike().getStack(id);
    }

    @Override
    public void resize() {
        setSize(64, 96);
        float stageHeight = getStage().getHeight();
        switch (StackType.of(id)) {
            case TABLEAU:
                // Tableau stacks' positions begin at 1.
                setPosition((id - Stack.TABLEAU_1) * 67 + 7, stageHeight - 270);
                break;
            case FOUNDATION:
                // Foundation stacks' positions begin at 8.
                setPosition((id - Stack.FOUNDATION_1) * 67 + 7, stageHeight - (96 + 64));
                break;
            case DECK:
                // Deck at x 409 and waste at 279 share the foundation row.
                setPosition(409, stageHeight -  (96 + 64));
                break;
            case WASTE:
                setPosition(279, stageHeight -  (96 + 64));
                break;
        }
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        float x = getX();
        float y = getY();
        // The waste draws nothing at all, not even the outline.
        if (id == Stack.WASTE)
            return;

        // Make sure stacks align.
        SpriteBatchUtils.draw(batch, stack, x - 0.5f, y - 0.5f);

        if (id == Stack.DECK) {
            Klondike klondike = game.getKlondike();
            // Once flips reach drawCount - 1 in Vegas mode, the deck shows the forbidden art. With
            // drawCount 3 that happens from the second flip on.
            if (klondike.isVegasMode() && klondike.getFlips() >= klondike.getDrawCount() - 1) {
                TextureAtlas.AtlasRegion region = stack_deck_forbidden;
                // The overlay is centered by half the size difference; for example, a 40x50 region
                // sits at x+12, y+23.
                SpriteBatchUtils.draw(batch, region,
                        x + (getWidth() - region.originalWidth) / 2,
                        y + (getHeight() - region.originalHeight) / 2);
            } else {
                TextureAtlas.AtlasRegion region = stack_deck;
                SpriteBatchUtils.draw(batch, region,
                        x + (getWidth() - region.originalWidth) / 2,
                        y + (getHeight() - region.originalHeight) / 2);
            }
        } else if (StackType.of(id) == StackType.FOUNDATION) {
            TextureAtlas.AtlasRegion region = stack_foundation;
            SpriteBatchUtils.draw(batch, region,
                    x + (getWidth() - region.originalWidth) / 2,
                    y + (getHeight() - region.originalHeight) / 2);
        }
    }
}
