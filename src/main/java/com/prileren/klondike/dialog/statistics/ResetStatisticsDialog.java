/*
 * Confirms a full statistics reset: RESET clears the game's statistics, refreshes the statistics
 * dialog's labels so they show the cleared values, then closes.
 */
package com.prileren.klondike.dialog.statistics;

import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.dialog.SimpleDialog;

public class ResetStatisticsDialog extends SimpleDialog {

    public ResetStatisticsDialog(KlondikeGame game) {
        super(game, "Do you really want to reset ALL statistics?", "RESET", "CANCEL");
    }

    @Override
    protected void handlePrimary() {
        game.getStatistics().reset();
        game.getDialogStage().getStatisticsDialog().initContents();
        close();
    }
}
