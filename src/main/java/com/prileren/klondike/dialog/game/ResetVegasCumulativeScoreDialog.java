/*
 * Confirmation dialog for the Vegas cumulative score; confirming sets it to 0 in both the stored
 * statistics and the running game, then shows the Klondike stage.
 */
package com.prileren.klondike.dialog.game;

import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.dialog.SimpleDialog;

public class ResetVegasCumulativeScoreDialog extends SimpleDialog {
    public ResetVegasCumulativeScoreDialog(KlondikeGame game) {
        super(game, "Do you really want to reset Vegas Cumulative score?", "RESET", "CANCEL");
    }

    @Override
    protected void handlePrimary() {
        game.getStatistics().setVegasCumulativeScore(0);
        game.getKlondike().setVegasCumulativeScore(0);

        game.showKlondikeStage();
    }
}
