/*
 * Offers a two-button choice for a draw-mode change: the primary action stores the negated
 * draw-three setting and switches the live game's draw count at once, while the secondary only
 * stores it. Both derive the target by flipping the stored setting.
 */
package com.prileren.klondike.dialog.settings;

import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.dialog.SimpleDialog;

public class DrawThreeDialog extends SimpleDialog {

	public DrawThreeDialog(KlondikeGame game) {
		super(game, "Do you want to apply the setting right now, or next time in new game?\n"
				+ "If you change the Draw mode during a game, it will be recorded as Draw 1 Card.",
				"APPLY NOW", "NEXT TIME");
	}

	@Override
	protected void handlePrimary() {
		// The stored setting still holds the old mode, so negating it gives the requested one;
		// running a handler twice would flip it back.
		boolean value = !game.getSettings().getDrawThree();
		game.getDialogStage().getSettingsDialog().setDrawThree(value);
		game.getDialogStage().getSettingsDialog().applyDrawThree(value);
		close();
	}

	@Override
	protected void handleSecondary() {
		boolean value = !game.getSettings().getDrawThree();
		game.getDialogStage().getSettingsDialog().setDrawThree(value);
		close();
	}

}
