/*
 * Shows a message with two choices when no useful moves remain. The primary choice, NEW GAME, asks
 * the game to add dialog 1.
 */
package com.prileren.klondike.dialog.lose;

import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.dialog.SimpleDialog;

public class LoseDialog extends SimpleDialog
{
    public LoseDialog(KlondikeGame game)
    {
        super(game, "No useful moves detected.\nYou can continue playing " +
                "or start a new game.", "NEW GAME", "CONTINUE");
    }

    @Override
    protected void handlePrimary()
    {
        game.addDialog(1);
    }
}
