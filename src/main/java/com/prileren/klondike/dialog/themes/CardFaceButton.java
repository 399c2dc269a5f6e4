/*
 * A theme picker button for one card-face style, selected while the settings hold that style and
 * storing it on click; unlike backgrounds, no assets are reloaded.
 */
package com.prileren.klondike.dialog.themes;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.prileren.klondike.Card;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.Settings;

public class CardFaceButton extends ThemesItemButton {

    private KlondikeGame game;
    private int cardFace;

    public CardFaceButton(KlondikeGame game, int cardFace) {
        super(game);
        this.game = game;
        this.cardFace = cardFace;
    }

    public int getCardFace() {
        return cardFace;
    }

    @Override
    public boolean isSelected() {
        return game.getSettings().getCardFace() == cardFace;
    }

    @Override
    public boolean handleClick() {
        Settings settings = game.getSettings();
        // Repeated clicks on the active style skip both the setting write and the log call.
        if (settings.getCardFace() != cardFace) {
            settings.setCardFace(cardFace);
            game.getLogHelper().onSetCardFace();
        }
        return true;
    }

    @Override
    protected void drawContent(SpriteBatch batch) {
        // Every face button previews the same card, the king of hearts, so the previews differ
        // only by cardFace.
        int card = Card.card(Card.KING, Card.HEARTS);
        game.getKlondikeStage().getCardRenderer().draw(batch, card, cardFace, getX(), getY(), 64, 96);
    }
}
