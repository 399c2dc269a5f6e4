/*
 * Shows the game's move count as a label. Each act call reads the count and rebuilds the text only
 * when it differs from the last value shown.
 */
package com.prileren.klondike.klondike.top;

import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.common.CommonLabel;

public class MovesActor extends CommonLabel {
    private StringBuilder text = new StringBuilder(3);
    /**
     * Starts at -1 so that the first act, reading a count of 0 or more, differs and fills the
     * text.
     */
    private int cachedMoves = -1;

    private KlondikeGame game;

    public MovesActor(KlondikeGame game) {
        super(game.getAssets().getFont3());
        this.game = game;

        setBounds(318, 0, 50, 40);
        setCapHeight(18);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        updateText();
    }

    private void updateText() {
        int moves = game.getKlondike().getMoves();
        if (moves != cachedMoves) {
            cachedMoves = moves;
            text.setLength(0);
            text.append(moves);
            setText(text);
        }
    }
}
