/*
 * Confirms turning off Vegas Cumulative. The primary action clears the option, which zeroes the
 * stored cumulative score, pushes that to the live game and closes.
 */
package com.prileren.klondike.dialog.settings;

import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.dialog.SimpleDialog;

public class VegasCumulativeOffDialog extends SimpleDialog {

	public VegasCumulativeOffDialog(KlondikeGame game) {
		super(game, "You are turning off Vegas Cumulative which means the cumulative score will be reset.",
				"TURN OFF", "CANCEL");
	}

	@Override
	protected void handlePrimary() {
		// Storing must run before applying, so the game receives the score after it has been
		// reset.
		game.getDialogStage().getSettingsDialog().setVegasCumulative(false);
		game.getDialogStage().getSettingsDialog().applyVegasCumulative(false);
		close();
	}

}
