/*
 * Shows a one-button notice that Vegas Cumulative is unavailable while Vegas mode is disabled.
 */
package com.prileren.klondike.dialog.settings;

import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.dialog.SimpleDialog;

public class VegasCumulativeDisabledDialog extends SimpleDialog {

	public VegasCumulativeDisabledDialog(KlondikeGame game) {
		super(game, "Vegas Cumulative mode is unavailable when Vegas mode is disabled.", "OK");
	}

}
