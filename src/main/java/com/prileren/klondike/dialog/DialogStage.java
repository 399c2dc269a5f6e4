/*
 * Keeps the game's dialogs as a stack of actors inside one DialogContainer, where the last child
 * is drawn on top and counts as the active dialog. showDialog replaces the whole stack and
 * addDialog pushes onto it. back, or the Back or Escape key, pops it, and once it is empty the
 * game returns to the board through KlondikeGame.showKlondikeStage. Dialogs are created lazily by
 * numeric id and then cached, so reopening an id reuses the same instance. The typed getters hand
 * out cached dialogs without opening them.
 */
package com.prileren.klondike.dialog;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.SnapshotArray;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.common.CommonStage;
import com.prileren.klondike.dialog.dailychallenge.DailyChallengeDialog;
import com.prileren.klondike.dialog.exit.ExitDialog;
import com.prileren.klondike.dialog.game.GameDialog;
import com.prileren.klondike.dialog.game.ResetVegasCumulativeScoreDialog;
import com.prileren.klondike.dialog.game.RestartDisabledDialog;
import com.prileren.klondike.dialog.guide.GuideDialog;
import com.prileren.klondike.dialog.highscores.HighScoresDialog;
import com.prileren.klondike.dialog.howtoplay.HowToPlayDialog;
import com.prileren.klondike.dialog.lose.LoseDialog;
import com.prileren.klondike.dialog.rate.RateDialog;
import com.prileren.klondike.dialog.settings.DrawThreeDialog;
import com.prileren.klondike.dialog.settings.DrawThreeVegasDialog;
import com.prileren.klondike.dialog.settings.SettingsDialog;
import com.prileren.klondike.dialog.settings.TimedModeDailyDialog;
import com.prileren.klondike.dialog.settings.TimedModeDisabledDialog;
import com.prileren.klondike.dialog.settings.TimedModeVegasDialog;
import com.prileren.klondike.dialog.settings.VegasCumulativeDisabledDialog;
import com.prileren.klondike.dialog.settings.VegasCumulativeOffDialog;
import com.prileren.klondike.dialog.settings.VegasModeDailyDialog;
import com.prileren.klondike.dialog.settings.VegasModeDialog;
import com.prileren.klondike.dialog.settings.WinningGameDisabledDialog;
import com.prileren.klondike.dialog.statistics.ResetStatisticsDialog;
import com.prileren.klondike.dialog.statistics.StatisticsDialog;
import com.prileren.klondike.dialog.themes.ThemesDialog;
import com.prileren.klondike.dialog.win.WinDialog;

/**
 * Shows a stack of dialogs, bottom to top, as the children of one DialogContainer. Each dialog id
 * has one instance, made on first use: the stage is built in KlondikeScreen's constructor, before
 * game.getDialogStage() can answer.
 */
public class DialogStage extends CommonStage implements EventListener {

    /**
     * Passed to every dialog's constructor and used to return to the board when the stack empties.
     */
    private KlondikeGame game;

    private DialogContainer container;
    /**
     * Cache of created dialogs keyed by id. Entries are only ever put, never removed, so each id
     * keeps one instance for the stage's lifetime.
     */
    private IntMap<Dialog> dialogs = new IntMap<Dialog>();

    public DialogStage(KlondikeGame game, SpriteBatch batch) {
        super(batch, 480, 800);

        this.game = game;

        // The dialog count and the active dialog are both read from this container's children, not
        // from the stage's.
        container = new DialogContainer(game);
        addActor(container);

        // Registering on the stage lets handle see the key events that reach the stage's root.
        addListener(this);
    }

    /**
     * Replaces every open dialog with this one.
     */
    public void showDialog(int id) {
        // Clearing first leaves the new dialog as the only child. If the id is unknown,
        // createDialog throws after the old dialogs are already gone.
        container.clearChildren();
        addDialog(id);
    }

    /**
     * Puts this dialog on top of the open ones. A dialog already open moves to the top.
     */
    public void addDialog(int id) {
        Dialog dialog = getDialog(id);
        // Group.addActor detaches the actor from its current parent first, which is how a dialog
        // that is already open moves to the top instead of appearing twice.
        container.addActor(dialog);
        // show() runs on every add, including for a cached instance that was open before.
        dialog.show();
    }

    /**
     * Removes the top dialog; with none left the board comes back. The dialog below is not shown
     * again: whoever changed what it displays refreshes it.
     */
    public void back() {
        Dialog dialog = getActiveDialog();
        if (dialog != null) {
            dialog.remove();
        }
        // Checked even when nothing was removed, so calling back with no dialog open still returns
        // to the board.
        if (getCurrentDialogCount() == 0) {
            game.showKlondikeStage();
        }
    }

    public Dialog getActiveDialog() {
        SnapshotArray<Actor> children = container.getChildren();
        // The last child is drawn last and so sits on top; an empty container gives null rather
        // than throwing.
        return children.size == 0 ? null : (Dialog) children.peek();
    }

    public int getCurrentDialogCount() {
        // Drops to 0 once back has popped the last dialog.
        return container.getChildren().size;
    }

    public SettingsDialog getSettingsDialog() {
        // Creates the dialog if needed but does not open it. The cast matches createDialog's case
        // 3, just as 5 and 9 below match their getters.
        return (SettingsDialog) getDialog(3);
    }

    public StatisticsDialog getStatisticsDialog() {
        return (StatisticsDialog) getDialog(5);
    }

    public GuideDialog getGuideDialog() {
        return (GuideDialog) getDialog(9);
    }

    private Dialog getDialog(int id) {
        // IntMap.get gives null for a missing key, which triggers creation. The dialog is stored
        // only after its constructor returns, so a constructor that throws leaves no entry.
        Dialog dialog = dialogs.get(id);
        if (dialog == null) {
            dialog = createDialog(id);
            dialogs.put(id, dialog);
        }
        return dialog;
    }

    /**
     * The ids are the literals the callers pass to showDialog and addDialog.
     */
    private Dialog createDialog(int id) {
        // Mapped ids come in groups: 1 to 12, 101 to 102, 301 to 310, and 501. The numbers between
        // these groups are not mapped.
        switch (id) {
            case 1:
                return new GameDialog(game);
            case 2:
                return new DailyChallengeDialog(game);
            case 3:
                return new SettingsDialog(game);
            case 4:
                return new ThemesDialog(game);
            case 5:
                return new StatisticsDialog(game);
            case 6:
                return new HighScoresDialog(game);
            case 7:
                return new HowToPlayDialog(game);
            case 8:
                return new ExitDialog(game);
            case 9:
                return new GuideDialog(game);
            case 10:
                return new WinDialog(game);
            case 11:
                return new LoseDialog(game);
            case 12:
                return new RateDialog(game);
            case 101:
                return new RestartDisabledDialog(game);
            case 102:
                return new ResetVegasCumulativeScoreDialog(game);
            case 301:
                return new DrawThreeDialog(game);
            case 302:
                return new DrawThreeVegasDialog(game);
            case 303:
                return new WinningGameDisabledDialog(game);
            case 304:
                return new VegasModeDialog(game);
            case 305:
                return new VegasModeDailyDialog(game);
            case 306:
                return new VegasCumulativeOffDialog(game);
            case 307:
                return new VegasCumulativeDisabledDialog(game);
            case 308:
                return new TimedModeDailyDialog(game);
            case 309:
                return new TimedModeVegasDialog(game);
            case 310:
                return new TimedModeDisabledDialog(game);
            case 501:
                return new ResetStatisticsDialog(game);
            default:
                // An unmapped id, such as 13 or 100, ends up here, and nothing is cached for it.
                throw new IllegalArgumentException("Unknown dialog id: " + id);
        }
    }

    /**
     * Back (or Escape) closes the top dialog through its close(), so overrides such as
     * GuideDialog's run; with no dialog the board comes back.
     */
    @Override
    public boolean handle(Event event) {
        if (event instanceof InputEvent) {
            InputEvent inputEvent = (InputEvent) event;
            // Acting on key release means one press closes one dialog.
            if (inputEvent.getType() == InputEvent.Type.keyUp) {
                int keyCode = inputEvent.getKeyCode();
                if (keyCode == Input.Keys.BACK || keyCode == Input.Keys.ESCAPE) {
                    Dialog dialog = getActiveDialog();
                    if (dialog != null) {
                        dialog.close();
                    } else {
                        // With no dialog open, the key still brings the board back.
                        game.showKlondikeStage();
                    }
                    // Returning true marks the event handled. Other keys return false, so other
                    // listeners still see them.
                    return true;
                }
            }
        }
        return false;
    }
}
