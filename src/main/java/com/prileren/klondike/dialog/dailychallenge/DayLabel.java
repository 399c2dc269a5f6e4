/*
 * Shows a day number centred over its DayButton at the same position and size, and ignores touches
 * so hit testing reaches the button beneath. It hides itself on completed days, leaving the
 * button's completed mark visible, and switches its font colour to the dim one on disabled days.
 */
package com.prileren.klondike.dialog.dailychallenge;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.common.CommonLabel;
import com.prileren.klondike.util.ColorUtils;

public class DayLabel extends CommonLabel {
    private static Color enabledColor = ColorUtils.newColor(0xe2, 0xe2, 0xe2);
    private static Color disabledColor = ColorUtils.newColor(0x5e, 0x5e, 0x5e);

    public DayLabel(KlondikeGame game, int day) {
        super(String.valueOf(day), game.getAssets().getFont1(), enabledColor);
        setSize(50, 50);
        setCapHeight(20);
        setAlignment(Align.center);
        setTouchable(Touchable.disabled);
    }

    public void setCompleted(boolean completed) {
        setVisible(!completed);
    }

    public void setEnabled(boolean enabled) {
        getStyle().fontColor = enabled ? enabledColor : disabledColor;
    }

    public void reset() {
        setCompleted(false);
        setEnabled(true);
    }
}
