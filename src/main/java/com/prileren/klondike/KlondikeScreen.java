/*
 * Holds the game stage and the dialog stage and keeps a list of visible ones that is either the
 * game stage alone or the game stage with the dialog stage on top. The last entry is the active
 * stage: it receives input, and each switch between the two states notifies the ad helper. Each
 * frame all visible stages act, the screen is cleared and they draw bottom to top, so dialogs
 * appear over the game.
 */
package com.prileren.klondike;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.prileren.klondike.dialog.DialogStage;
import com.prileren.klondike.klondike.KlondikeStage;

public class KlondikeScreen implements Screen {

    private KlondikeGame game;

    private int width, height;

    private KlondikeStage klondikeStage;
    private DialogStage dialogStage;

    /**
     * Bottom-to-top order; the show methods use its size, 1 or 2, to tell which state is current.
     */
    private Array<Stage> visibleStages;

    public KlondikeScreen(KlondikeGame game, SpriteBatch batch) {
        this.game = game;

        // Seeded with the current size so a first resize to the same size does no relayout.
        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();

        klondikeStage = new KlondikeStage(game, batch);
        dialogStage = new DialogStage(game, batch);

        visibleStages = new Array<Stage>();
        visibleStages.add(klondikeStage);
    }

    public KlondikeGame getGame() {
        return game;
    }

    public KlondikeStage getKlondikeStage() {
        return klondikeStage;
    }

    public DialogStage getDialogStage() {
        return dialogStage;
    }

    public Stage getActiveStage() {
        return visibleStages.peek();
    }

    public void showKlondikeStage() {
        // When only the game stage is visible there is nothing to do, so dialogClosed fires only
        // on a real change.
        if (visibleStages.size != 1) {
            visibleStages.clear();
            visibleStages.add(klondikeStage);

            Gdx.input.setInputProcessor(klondikeStage);

            game.getAdHelper().dialogClosed();
        }
    }

    public void showDialogStage() {
        if (visibleStages.size != 2) {
            visibleStages.clear();
            visibleStages.add(klondikeStage);
            visibleStages.add(dialogStage);

            Gdx.input.setInputProcessor(dialogStage);

            game.getAdHelper().dialogOpen();
        }
    }

    public void showDialog(int id) {
        if (getActiveStage() != dialogStage) {
            showDialogStage();
        }
        dialogStage.showDialog(id);
    }

    /**
     * With no dialog open this opens one through showDialog; otherwise the id goes to addDialog on
     * the open dialog stage, unlike showDialog, which always calls showDialog.
     */
    public void addDialog(int id) {
        if (getActiveStage() != dialogStage) {
            showDialogStage();
            dialogStage.showDialog(id);
        } else {
            dialogStage.addDialog(id);
        }
    }

    @Override
    public void render(float delta) {
        // All stages act before any of them draws.
        for (Stage stage : visibleStages) {
            stage.act();
        }

        Gdx.gl.glClearColor(0, 0, 0, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        for (Stage stage : visibleStages) {
            stage.draw();
        }

        if (KlondikeGame.DEBUG) {
            drawDebugInfo();
        }
    }

    private void drawDebugInfo() {
        // Draws with the game stage's batch and camera, producing text such as "12 render calls,
        // 60 fps, 4711" with the deal's seed last.
        SpriteBatch batch = klondikeStage.getSpriteBatch();

        StringBuilder text = new StringBuilder();
        text.append(batch.renderCalls).append(" render calls, ")
                .append(Gdx.graphics.getFramesPerSecond()).append(" fps, ")
                .append(game.getKlondike().getDeckShuffler().getSeed());

        batch.setProjectionMatrix(klondikeStage.getCamera().combined);

        batch.begin();

        // The shared font is scaled so its cap height is 14 units and dimmed to 30% alpha, then
        // reset to white and scale 1 so other users of it are unaffected.
        game.getAssets().getFont1()
                .setScale(14 / game.getAssets().getFont1().getCapHeight());
        game.getAssets().getFont1()
                .setColor(1, 1, 1, 0.3f);
        game.getAssets().getFont1()
                .draw(batch, text, 8, klondikeStage.getHeight() - 35);
        game.getAssets().getFont1()
                .setColor(1, 1, 1, 1);
        game.getAssets().getFont1()
                .setScale(1);

        batch.end();
    }

    @Override
    public void resize(int width, int height) {
        // width and height hold the last size the stages were laid out for.
        if (this.width != width || this.height != height) {
            this.width = width;
            this.height = height;
            klondikeStage.resize();
            dialogStage.resize();
        }
    }

    @Override
    public void show() {
        // Restores input to whichever stage is on top, since hide cleared it.
        Gdx.input.setInputProcessor(getActiveStage());
    }

    @Override
    public void hide() {
        Gdx.input.setInputProcessor(null);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        klondikeStage.dispose();
        dialogStage.dispose();
    }
}
