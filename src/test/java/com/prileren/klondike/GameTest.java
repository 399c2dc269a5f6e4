package com.prileren.klondike;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.prileren.klondike.klondike.AutoCollectButton;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Starts KlondikeActivity on the GL host and plays it as a player does: frames, touches, Back. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected ActivityController<KlondikeActivity> controller;
    protected KlondikeActivity activity;
    protected KlondikeGame game;

    /** Launches the activity and runs frames until the board is up (loading lasts at most 7.7 s). */
    protected void start() {
        // The game reads the device clock (instrumented, it follows the frames): a day after 2018.
        SystemClock.setCurrentTimeMillis(1797595200000L);
        controller = Robolectric.buildActivity(KlondikeActivity.class).setup();
        activity = controller.get();
        game = (KlondikeGame) activity.getApplicationListener();
        frames(8500);
    }

    /** Starts and closes the guide that the first deal opens, leaving the board active. */
    protected void startOnBoard() {
        start();
        frames(1500);
        if (game.getActiveStage() != game.getKlondikeStage()) {
            back();
        }
    }

    /** Wins the running deal as a player does: auto move, and auto collect on a double tap. */
    protected void win() {
        Actor auto = null;
        for (Actor actor : game.getKlondikeStage().getActors()) {
            auto = actor instanceof AutoCollectButton ? actor : auto;
        }
        for (int i = 0; i < 20 && !game.getKlondike().isWin(); i++) {
            tap(auto);
            tap(auto);
            while (game.getKlondikeStage().isAutoCollecting()) {
                frames(500);
            }
        }
        assertTrue(game.getKlondike().isWin());
    }

    /** Runs the main looper, and with it about one frame each 16 ms, for ms of device time. */
    protected void frames(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    protected void back() {
        activity.onBackPressed();
        frames(100);
    }

    protected void tap(Actor actor) {
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tap(actor.getStage(), p.x, p.y);
    }

    protected void tap(Stage stage, float x, float y) {
        touch(stage, MotionEvent.ACTION_DOWN, x, y);
        touch(stage, MotionEvent.ACTION_UP, x, y);
    }

    /** Presses at (x1, y1), moves in steps to (x2, y2) and releases there, in stage coordinates. */
    protected void drag(Stage stage, float x1, float y1, float x2, float y2) {
        touch(stage, MotionEvent.ACTION_DOWN, x1, y1);
        for (int i = 1; i <= 8; i++) {
            touch(stage, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 8, y1 + (y2 - y1) * i / 8);
        }
        touch(stage, MotionEvent.ACTION_UP, x2, y2);
    }

    /** One touch event on the libGDX view at a stage point; the stage gets it on the next frame. */
    protected void touch(Stage stage, int action, float x, float y) {
        Vector2 screen = stage.stageToScreenCoordinates(new Vector2(x, y));
        View view = ((AndroidGraphics) activity.getGraphics()).getView();
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, screen.x, screen.y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        frames(50);
    }
}
