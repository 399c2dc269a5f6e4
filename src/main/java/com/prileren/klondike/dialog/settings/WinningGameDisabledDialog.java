/*
 * Shows a one-button notice that Winning Game is unavailable while Vegas mode is enabled.
 */
package com.prileren.klondike.dialog.settings;

import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.dialog.SimpleDialog;

public class WinningGameDisabledDialog extends SimpleDialog {

	public WinningGameDisabledDialog(KlondikeGame game) {
		super(game, "Winning Game is unavailable when Vegas mode is enabled.", "OK");
	}

}
