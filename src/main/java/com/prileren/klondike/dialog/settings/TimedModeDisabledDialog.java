/*
 * Shows a one-button notice that Timed Mode is unavailable while Vegas mode is enabled.
 */
package com.prileren.klondike.dialog.settings;

import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.dialog.SimpleDialog;

public class TimedModeDisabledDialog extends SimpleDialog {

	public TimedModeDisabledDialog(KlondikeGame game) {
		super(game, "Timed mode is unavailable when Vegas mode is enabled.", "OK");
	}

}
