/*
 * Two-button choice for a Vegas toggle mid-game, where both actions store the negated Vegas
 * setting and refresh the dependent checkboxes; the primary then starts a new game, while the
 * secondary closes. The live game's Vegas flag is not set here.
 */
package com.prileren.klondike.dialog.settings;

import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.dialog.SimpleDialog;

public class VegasModeDialog extends SimpleDialog {

	public VegasModeDialog(KlondikeGame game) {
		super(game, "Do you want to apply the setting and start a new game right now, "
				+ "or continue playing and apply it in next game?", "NEW GAME", "CONTINUE");
	}

	@Override
	protected void handlePrimary() {
		boolean value = !game.getSettings().getVegasMode();
		game.getDialogStage().getSettingsDialog().setVegasMode(value);
		game.newGame();
	}

	@Override
	protected void handleSecondary() {
		boolean value = !game.getSettings().getVegasMode();
		game.getDialogStage().getSettingsDialog().setVegasMode(value);
		close();
	}

}
