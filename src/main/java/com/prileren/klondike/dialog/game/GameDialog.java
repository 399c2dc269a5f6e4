/*
 * Game menu dialog with six buttons: random game, winning game, restart, statistics, high scores
 * and Vegas cumulative score reset. The dialog listens to its own events, and handle maps a
 * clicked DialogButton's id to one handler. Each time the dialog is shown, updateButtons enables
 * or disables options and lays out the rows for the current mode, growing the dialog to fit the
 * reset row only in Vegas cumulative games. Most handlers play the button sound and then start a
 * game or open another dialog by numeric id.
 */
package com.prileren.klondike.dialog.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.common.ClickEvent;
import com.prileren.klondike.dialog.Dialog3;
import com.prileren.klondike.dialog.DialogButton;

public class GameDialog extends Dialog3 implements EventListener {
    /**
     * Button ids passed to DialogButton and matched in handle; each must stay unique.
     */
    private static final int RANDOM_GAME = 0;
    private static final int WINNING_GAME = 1;
    private static final int RESTART = 2;
    private static final int STATISTICS = 3;
    private static final int HIGH_SCORES = 4;
    private static final int RESET_SCORE = 5;

    private DialogButton randomGame;
    private DialogButton winningGame;
    private DialogButton restart;
    private DialogButton statistics;
    private DialogButton highScores;
    private DialogButton resetScore;

    public GameDialog(KlondikeGame game) {
        super(game);
        setWidth(348);

        // Create buttons
        randomGame = createButton(game, "RANDOM GAME", RANDOM_GAME, true);
        addActor(randomGame);

        winningGame = createButton(game, "WINNING GAME", WINNING_GAME, true);
        addActor(winningGame);

        restart = createButton(game, "RESTART", RESTART, true);
        addActor(restart);

        statistics = createButton(game, "STATISTICS", STATISTICS, false);
        addActor(statistics);

        highScores = createButton(game, "HIGH SCORES", HIGH_SCORES, false);
        addActor(highScores);

        resetScore = createButton(game, "RESET SCORE", RESET_SCORE, false);
        addActor(resetScore);

        addListener(this);
    }

    /**
     * All rows share x 56 and width 235; y is assigned later by updateButtons.
     */
    private static DialogButton createButton(KlondikeGame game, CharSequence label, int id, boolean primary) {
        DialogButton button = new DialogButton(game.getAssets(), label, id);
        button.setPrimary(primary);
        button.setX(56);
        button.setWidth(235);
        return button;
    }

    /**
     * The winning-game check reads the Vegas setting, while the restart and reset checks read the
     * current game's Vegas and cumulative flags.
     */
    private void updateButtons() {
        // Disable winning game option in Vegas mode
        if (!game.getSettings().getVegasMode()) {
            winningGame.setEnabled(true);
        } else {
            winningGame.setEnabled(false);
        }

        // Restarting a game is unavailable in Vegas cumulative mode
        if (game.getKlondike().isVegasMode() && game.getKlondike().isVegasCumulative()) {
            // Rows are 80 apart starting from y 26, so six rows need a height of 560 and five need
            // 480.
            setHeight(560);

            restart.setEnabled(false);
            resetScore.setVisible(true);

            // Update buttons position
            randomGame.setY(426);
            winningGame.setY(346);
            restart.setY(266);
            statistics.setY(186);
            highScores.setY(106);
            resetScore.setY(26);
        } else {
            setHeight(480);

            restart.setEnabled(true);
            // The hidden reset row keeps its last y; only its visibility changes.
            resetScore.setVisible(false);

            // Update buttons position
            randomGame.setY(346);
            winningGame.setY(266);
            restart.setY(186);
            statistics.setY(106);
            highScores.setY(26);
        }
    }

    @Override
    public boolean handle(Event event) {
        // Any click on a DialogButton is consumed and returns true, even if its id matches no
        // case; other events are passed on.
        if (event instanceof ClickEvent) {
            Actor actor = event.getTarget();
            if (actor instanceof DialogButton) {
                DialogButton button = (DialogButton) actor;
                switch (button.getId()) {
                case RANDOM_GAME:
                    handleRandomGame();
                    break;
                case WINNING_GAME:
                    handleWinningGame();
                    break;
                case RESTART:
                    handleRestart();
                    break;
                case STATISTICS:
                    handleStatistics();
                    break;
                case HIGH_SCORES:
                    handleHighScores();
                    break;
                case RESET_SCORE:
                    handleResetScore();
                    break;
                }
                return true;
            }
        }
        return false;
    }

    private void handleRandomGame() {
        game.getAudio().playButtonSound();
        game.newRandomGame();
    }

    /**
     * Rechecks the Vegas setting at click time rather than relying only on the button's enabled
     * state.
     */
    private void handleWinningGame() {
        if (!game.getSettings().getVegasMode()) {
            game.getAudio().playButtonSound();
            game.newWinningGame();
        } else {
            // Show warning in Vegas mode
            game.addDialog(303);
        }
    }

    private void handleRestart() {
        // If restarting is unavailable
        if (game.getKlondike().isVegasMode() && game.getKlondike().isVegasCumulative()) {
            game.addDialog(101);
        } else {
            game.getAudio().playButtonSound();
            game.restartGame();
        }
    }

    private void handleStatistics() {
        game.getAudio().playButtonSound();
        // The statistics dialog (id 5) is opened with addDialog when more than one dialog is
        // already open, and with showDialog otherwise.
        if (game.getDialogStage().getCurrentDialogCount() > 1) {
            game.addDialog(5);
        } else {
            game.showDialog(5);
        }

        // Log event
        game.getLogHelper().onShowStatisticsDialogFromGameDialog();
    }

    private void handleHighScores() {
        game.getAudio().playButtonSound();
        if (game.getDialogStage().getCurrentDialogCount() > 1) {
            game.addDialog(6);
        } else {
            game.showDialog(6);
        }

        // Log event
        game.getLogHelper().onShowHighScoresDialogFromGameDialog();
    }

    /**
     * Only opens dialog 102; no score is changed here.
     */
    private void handleResetScore() {
        // Ask whether to reset the Vegas cumulative score
        game.getAudio().playButtonSound();
        game.addDialog(102);
    }

    @Override
    public void show() {
        // Rebuilding the layout on every show keeps it in step with mode changes made while the
        // dialog was closed.
        updateButtons();
    }
}
