/*
 * A horizontal strip of theme buttons in a 360-wide scroll pane, flanked by previous and next
 * navigation buttons that call back into this group. Buttons take 90-unit slots, four in view, and
 * the group's own scrolling targets multiples of 90.
 */
package com.prileren.klondike.dialog.themes;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.dialog.NavigationButton;
import com.prileren.klondike.dialog.NavigationContext;

public class ThemesItemButtonGroup extends Group implements NavigationContext {

    private Group group;
    private StripScrollPane scrollPane;

    public ThemesItemButtonGroup(KlondikeGame game) {
        setSize(436, 160);
        setTransform(false);

        group = new Group();
        group.setHeight(160);
        group.setTransform(false);

        scrollPane = new StripScrollPane(group);
        // Centred: (436 - 360) / 2 = 38, leaving room for the navigation buttons at x 0 and 388.
        scrollPane.setBounds((getWidth() - 360) / 2, 0, 360, 160);
        addActor(scrollPane);

        addActor(createNavigationButton(game, -1, 0, 56));
        addActor(createNavigationButton(game, 1, 388, 56));
    }

    private NavigationButton createNavigationButton(KlondikeGame game, int type, float x, float y) {
        NavigationButton button = new NavigationButton(this, game.getAssets(), type);
        button.setPosition(x, y);
        return button;
    }

    public void addButton(ThemesItemButton button) {
        // With n buttons already added, the new one goes at x 13 + 90n; the content width then
        // becomes 90 times the new count, 1080 for twelve.
        button.setPosition(13 + 90 * group.getChildren().size, 32);
        group.addActor(button);
        group.setWidth(90 * group.getChildren().size);
    }

    public void setSelectedIndex(int index) {
        // Puts the chosen button in the second slot, clamped first to the last full page, then to
        // zero, so a strip under four buttons stays at 0; with twelve buttons, index 11 gives 10,
        // clamped to 8, scroll 720.
        int i = index - 1;
        if (i > group.getChildren().size - 4) {
            i = group.getChildren().size - 4;
        }
        if (i < 0) {
            i = 0;
        }
        scrollPane.immediatelyScrollTo(i * 90);
    }

    @Override
    public boolean hasPrevious() {
        return scrollPane.getVisualScrollX() > 0;
    }

    @Override
    public boolean isPreviousEnabled() {
        return true;
    }

    @Override
    public void previous() {
        float x = scrollPane.getScrollX();
        int i = (int) (x / 90);
        // A scroll between slots snaps back to that slot's start, 135 giving 90; one on a slot
        // boundary steps back a whole slot, 180 giving 90.
        if (x - i * 90 > 0) {
            if (i >= 0) {
                scrollPane.scrollTo(i * 90);
            }
        } else {
            if (i >= 1) {
                scrollPane.scrollTo((i - 1) * 90);
            }
        }
    }

    @Override
    public boolean hasNext() {
        return scrollPane.getVisualScrollX() < 90 * (group.getChildren().size - 4);
    }

    @Override
    public boolean isNextEnabled() {
        return true;
    }

    @Override
    public void next() {
        // Steps from the target position rather than the visual one, so taps during an animation
        // keep advancing; 135 gives slot 1 and scrolls to 180.
        int i = (int) (scrollPane.getScrollX() / 90);
        if (i < group.getChildren().size - 4) {
            scrollPane.scrollTo((i + 1) * 90);
        }
    }

    // Restores the batch's color after ScrollPane's draw()
    private static class StripScrollPane extends ScrollPane {

        public StripScrollPane(Actor widget) {
            super(widget);
        }

        /**
         * Setting the visual position as well skips ScrollPane's animation; scrollTo sets only the
         * target and lets the pane move toward it.
         */
        public void immediatelyScrollTo(float x) {
            visualScrollX(x);
            scrollX(x);
        }

        public void scrollTo(float x) {
            scrollX(x);
        }

        @Override
        public void draw(SpriteBatch batch, float parentAlpha) {
            float oldColor = batch.getColor().toFloatBits();
            super.draw(batch, parentAlpha);
            batch.setColor(oldColor);
        }
    }
}
