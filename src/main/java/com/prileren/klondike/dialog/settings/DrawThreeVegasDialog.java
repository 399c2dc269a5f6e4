/*
 * Two-button prompt for a draw-mode change where both actions store the negated draw-three
 * setting; the primary then starts a new game, while the secondary just closes.
 */
package com.prileren.klondike.dialog.settings;

import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.dialog.SimpleDialog;

public class DrawThreeVegasDialog extends SimpleDialog {

	public DrawThreeVegasDialog(KlondikeGame game) {
		super(game, "Do you want to apply the setting and start a new game right now, "
				+ "or continue playing and apply it in next game?", "NEW GAME", "CONTINUE");
	}

	@Override
	protected void handlePrimary() {
		boolean value = !game.getSettings().getDrawThree();
		game.getDialogStage().getSettingsDialog().setDrawThree(value);
		// The live game's draw count is not changed directly here, and the dialog is not closed
		// explicitly.
		game.newGame();
	}

	@Override
	protected void handleSecondary() {
		boolean value = !game.getSettings().getDrawThree();
		game.getDialogStage().getSettingsDialog().setDrawThree(value);
		close();
	}

}
