/*
 * Draws one 50 by 50 day cell of the month grid from atlas regions chosen by its enabled, pressed,
 * selected and completed flags, and carries its 1-based day number for the dialog's click handler.
 * MonthCalendar sets the flags and resets them on each layout; draw is where they are read.
 */
package com.prileren.klondike.dialog.dailychallenge;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.assets.Assets;
import com.prileren.klondike.common.CommonButton;
import com.prileren.klondike.util.SpriteBatchUtils;

public class DayButton extends CommonButton {
    /**
     * 1-based day of the month, fixed at construction.
     */
    private int day;
    private boolean completed;
    private boolean selected;
    private boolean enabled = true;
    private TextureAtlas.AtlasRegion daily_day;
    private TextureAtlas.AtlasRegion daily_day_pressed;
    private TextureAtlas.AtlasRegion daily_day_disabled;
    private TextureAtlas.AtlasRegion daily_day_selected;
    private TextureAtlas.AtlasRegion daily_day_completed;

    public DayButton(KlondikeGame game, int day) {
        this.day = day;
        initAssets(game.getAssets());
        setSize(50, 50);
    }

    private void initAssets(Assets assets) {
        TextureAtlas ui = assets.getUi();
        daily_day = ui.findRegion("daily_day");
        daily_day_pressed = ui.findRegion("daily_day_pressed");
        daily_day_disabled = ui.findRegion("daily_day_disabled");
        daily_day_selected = ui.findRegion("daily_day_selected");
        daily_day_completed = ui.findRegion("daily_day_completed");
    }

    public int getDay() {
        return day;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Disabling also sets the cell not touchable, so scene2d hit testing skips it.
        setTouchable(enabled ? Touchable.enabled : Touchable.disabled);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        float x = getX();
        float y = getY();
        // An enabled cell shows the pressed frame while pressed or selected, and a selected cell
        // adds the selection overlay on top; a disabled cell shows only the disabled frame.
        if (enabled) {
            if (isPressed() || selected) {
                SpriteBatchUtils.draw(batch, daily_day_pressed, x, y);
            } else {
                SpriteBatchUtils.draw(batch, daily_day, x, y);
            }
            if (selected) {
                SpriteBatchUtils.draw(batch, daily_day_selected, x + 1, y + 4);
            }
        } else {
            SpriteBatchUtils.draw(batch, daily_day_disabled, x, y);
        }
        // The completed mark is drawn whether or not the cell is enabled, and last, so it sits on
        // top.
        if (completed) {
            SpriteBatchUtils.draw(batch, daily_day_completed, x + 5, y + 7);
        }
    }

    /**
     * Returns the cell to enabled, unselected and not completed; MonthCalendar calls it for every
     * visible cell on each layout.
     */
    public void reset() {
        setCompleted(false);
        setSelected(false);
        setEnabled(true);
    }
}
