/*
 * Shows the game's score, polled on each act call. The text is rebuilt only when the score or the
 * Vegas mode flag changed since the last frame. In normal mode the plain number is shown; in Vegas
 * mode it becomes a signed dollar amount.
 */
package com.prileren.klondike.klondike.top;

import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.common.CommonLabel;

public class ScoreActor extends CommonLabel {
    private StringBuilder text = new StringBuilder(5);

    private int cachedScore = -1;
    private boolean cachedVegasMode = false;

    private KlondikeGame game;

    public ScoreActor(KlondikeGame game) {
        super(game.getAssets().getFont3());
        this.game = game;

        setBounds(68, 0, 72, 40);
        setCapHeight(18);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        updateText();
    }

    private void updateText() {
        int score = game.getKlondike().getScore();
        boolean vegasMode = game.getKlondike().isVegasMode();

        // The mode is compared too, so switching modes redraws the text even when the score is
        // unchanged.
        if (score != cachedScore || vegasMode != cachedVegasMode) {
            cachedScore = score;
            cachedVegasMode = vegasMode;

            text.setLength(0);
            if (!vegasMode) {
                text.append(score);
            } else {
                if (score >= 0) {
                    text.append('+');
                } else {
                    text.append('-');
                    // The sign is already written before the dollar sign, so only the magnitude is
                    // appended: -52 shows as "-$52" and 30 as "+$30".
                    score = -score;
                }
                text.append('$').append(score);
            }
            setText(text);
        }
    }
}
