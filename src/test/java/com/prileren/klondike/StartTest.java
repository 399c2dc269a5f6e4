/*
 * Launches KlondikeActivity under Robolectric, where the GLSurfaceView shadow draws the game's
 * frames on the main looper, so moving the looper's clock forward runs the game. The test checks
 * that the loading screen comes up first, that the dealt board follows within 8 s of looper time
 * with seven tableau piles and 52 cards over all stacks, and that a change of surface size reaches
 * the stage's layout and is undone by the change back.
 */
package com.prileren.klondike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.opengl.GLSurfaceView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.prileren.klondike.host.ShadowHostGLSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The start command: launches KlondikeActivity on the GL host, advances its frames and prints what came up. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private KlondikeActivity activity;
    private KlondikeGame game;

    @Test
    public void startShowsLoadingScreenThenDealtBoard() {
        activity = Robolectric.buildActivity(KlondikeActivity.class).setup().get();
        game = (KlondikeGame) activity.getApplicationListener();
        // At the shadow's 16 ms pace, 500 ms draws about 30 frames; a positive delta time shows
        // that frames with time between them have run.
        advance(500);
        assertTrue(game.getScreen() instanceof LoadingScreen);
        assertTrue(Gdx.graphics.getDeltaTime() > 0);

        advance(8000);
        assertTrue(game.getScreen() instanceof KlondikeScreen);
        int tableau = 0, cards = 0;
        String piles = "";
        for (int id = 0; id < Klondike.STACK_COUNT; id++) {
            int count = game.getKlondike().getStack(id).getCount();
            // Only stacks whose StackType is TABLEAU are counted here, while cards are summed over
            // every stack.
            tableau += StackType.of(id) == StackType.TABLEAU ? 1 : 0;
            cards += count;
            piles += " " + StackType.of(id) + "=" + count;
        }
        System.out.println("[start] board:" + piles);
        assertEquals(7, tableau);
        assertEquals(52, cards);

        // The surface turns to landscape and back: the board's layout follows both times.
        GLSurfaceView view = (GLSurfaceView) ((AndroidGraphics) activity.getGraphics()).getView();
        float height = game.getKlondikeStage().getHeight();
        // The shadow hands the new size straight to the renderer without waiting for a frame;
        // assertNotEquals with a delta of 1 needs the height to change by more than one unit.
        view.surfaceChanged(null, 0, 800, 480);
        advance(100);
        assertNotEquals(height, game.getKlondikeStage().getHeight(), 1);
        view.surfaceChanged(null, 0, 480, 800);
        advance(100);
        // A delta of 0 requires the original height exactly once the size is back.
        assertEquals(height, game.getKlondikeStage().getHeight(), 0);
    }

    /** Runs the main looper, and with it the game's frames, for ms of device time; prints the screen shown. */
    private void advance(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
        // Shadow.extract gives the view's shadow, whose frame counter goes into the printed line.
        ShadowHostGLSurfaceView view = Shadow.extract(((AndroidGraphics) activity.getGraphics()).getView());
        System.out.println("[start] frame " + view.getFrames() + ", " + Gdx.graphics.getWidth() + "x" + Gdx.graphics.getHeight()
                + ", delta " + Gdx.graphics.getDeltaTime() + " s: " + game.getScreen().getClass().getSimpleName()
                + (game.getScreen() instanceof KlondikeScreen ? ", active " + game.getActiveStage().getClass().getSimpleName() : ""));
    }
}
