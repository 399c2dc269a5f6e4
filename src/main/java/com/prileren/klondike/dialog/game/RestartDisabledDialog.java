/*
 * Message dialog with a single OK button, shown when restart is blocked in Vegas Cumulative mode.
 */
package com.prileren.klondike.dialog.game;

import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.dialog.SimpleDialog;

public class RestartDisabledDialog extends SimpleDialog {
    public RestartDisabledDialog(KlondikeGame game) {
        super(game, "Restart is unavailable in Vegas Cumulative mode.", "OK");
    }
}
