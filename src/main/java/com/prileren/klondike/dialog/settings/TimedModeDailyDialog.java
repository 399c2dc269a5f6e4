/*
 * Shows a one-button notice that Timed Mode stays enabled during a daily challenge.
 */
package com.prileren.klondike.dialog.settings;

import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.dialog.SimpleDialog;

public class TimedModeDailyDialog extends SimpleDialog {

	public TimedModeDailyDialog(KlondikeGame game) {
		super(game, "Timed mode is always enabled in Daily Challenge mode.", "OK");
	}

}
