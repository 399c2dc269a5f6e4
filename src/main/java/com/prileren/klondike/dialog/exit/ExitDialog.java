/*
 * Confirmation dialog with EXIT and CANCEL buttons; the primary button quits the application
 * through Gdx.app.exit().
 */
package com.prileren.klondike.dialog.exit;

import com.badlogic.gdx.Gdx;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.dialog.SimpleDialog;

public class ExitDialog extends SimpleDialog {
    public ExitDialog(KlondikeGame game) {
        super(game, "Do you want to exit?", "EXIT", "CANCEL");
    }

    @Override
    protected void handlePrimary() {
        Gdx.app.exit();
    }
}
