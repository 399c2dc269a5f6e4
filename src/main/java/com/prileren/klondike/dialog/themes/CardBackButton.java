/*
 * A theme picker button for one card-back index, selected while the settings hold that index;
 * clicking stores it and logs the change.
 */
package com.prileren.klondike.dialog.themes;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.Settings;

public class CardBackButton extends ThemesItemButton {

    private KlondikeGame game;
    private int cardBack;

    public CardBackButton(KlondikeGame game, int cardBack) {
        super(game);
        this.game = game;
        this.cardBack = cardBack;
    }

    public int getCardBack() {
        return cardBack;
    }

    @Override
    public boolean isSelected() {
        return game.getSettings().getCardBack() == cardBack;
    }

    @Override
    public boolean handleClick() {
        Settings settings = game.getSettings();
        // Clicking the current back changes and logs nothing, yet still returns true.
        if (settings.getCardBack() != cardBack) {
            settings.setCardBack(cardBack);
            game.getLogHelper().onSetCardBack();
        }
        return true;
    }

    @Override
    protected void drawContent(SpriteBatch batch) {
        // The preview is the back drawn by the stage's card renderer at the button's full 64 by 96
        // size.
        game.getKlondikeStage().getCardRenderer().drawBack(batch, cardBack, getX(), getY(), 64, 96);
    }
}
