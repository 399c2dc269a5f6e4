/*
 * Shows a one-button notice that a Timed Mode change is not applied in Vegas mode.
 */
package com.prileren.klondike.dialog.settings;

import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.dialog.SimpleDialog;

public class TimedModeVegasDialog extends SimpleDialog {

	public TimedModeVegasDialog(KlondikeGame game) {
		super(game, "Timed mode won't be applied in Vegas mode.", "OK");
	}

}
