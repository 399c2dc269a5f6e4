/*
 * Stage whose virtual size is derived from optional minimum width and height plus the screen's
 * aspect ratio. The same size calculation runs at construction and in resize, which then tells
 * every top-level actor implementing AutoResize to lay itself out again.
 */
package com.prileren.klondike.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

public abstract class CommonStage extends Stage {

    /**
     * Minimums kept so resize can recompute the viewport; zero means no minimum on that axis.
     */
    private float minWidth;
    private float minHeight;

    /**
     * Without minimums the stage uses the default 480 by 800 size.
     */
    public CommonStage(SpriteBatch batch) {
        this(batch, 0, 0);
    }

    public CommonStage(SpriteBatch batch, float minWidth, float minHeight) {
        super(computeWidth(minWidth, minHeight), computeHeight(minWidth, minHeight), false, batch);
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }

    /**
     * Call after the screen size changes; only actors returned by getActors are visited, so nested
     * actors must be resized by their parents.
     */
    public void resize() {
        setViewport(computeWidth(minWidth, minHeight), computeHeight(minWidth, minHeight), false);
        for (Actor actor : getActors()) {
            if (actor instanceof AutoResize) {
                ((AutoResize) actor).resize();
            }
        }
    }

    /**
     * With only a minimum width, that width is used as is. With a minimum height, width is widened
     * to match the screen aspect: minimums 480 by 800 on a 1080 by 1920 screen give max(480,
     * 800/1920*1080 = 450) = 480.
     */
    private static float computeWidth(float minWidth, float minHeight) {
        if (minHeight == 0) {
            if (minWidth == 0) {
                minWidth = 480;
            }
        } else {
            float width = Gdx.graphics.getWidth();
            float height = Gdx.graphics.getHeight();
            minWidth = Math.max(minWidth, minHeight / height * width);
        }
        return minWidth;
    }

    /**
     * Mirror of computeWidth: for the same 480 by 800 minimums on a 1080 by 1920 screen, height
     * becomes max(800, 480/1080*1920 ≈ 853.3) ≈ 853.3, so the viewport matches the screen's
     * aspect.
     */
    private static float computeHeight(float minWidth, float minHeight) {
        if (minWidth == 0) {
            if (minHeight == 0) {
                minHeight = 800;
            }
        } else {
            float width = Gdx.graphics.getWidth();
            float height = Gdx.graphics.getHeight();
            minHeight = Math.max(minHeight, minWidth / width * height);
        }
        return minHeight;
    }
}
