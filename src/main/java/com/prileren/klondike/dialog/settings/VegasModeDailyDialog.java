/*
 * Two-button choice for a Vegas toggle during a daily challenge, where both actions store the
 * negated Vegas setting and refresh the dependent checkboxes; the primary then starts a new game,
 * while the secondary closes. The live game's Vegas flag is never set here.
 */
package com.prileren.klondike.dialog.settings;

import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.dialog.SimpleDialog;

public class VegasModeDailyDialog extends SimpleDialog {

	public VegasModeDailyDialog(KlondikeGame game) {
		super(game, "Do you want to start a new game in Vegas mode right now, "
				+ "or continue the Daily Challenge and apply the setting in next game?", "NEW GAME", "CONTINUE");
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
