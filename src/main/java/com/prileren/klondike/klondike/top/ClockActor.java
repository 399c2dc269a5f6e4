/*
 * Shows the local wall-clock time as a zero-padded 24-hour "HH:MM" label. It is rebuilt on every
 * act call from System.currentTimeMillis, reusing one Calendar and one StringBuilder.
 */
package com.prileren.klondike.klondike.top;

import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.common.CommonLabel;
import com.prileren.klondike.util.ColorUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class ClockActor extends CommonLabel {
    private Calendar calendar = new GregorianCalendar();
    private StringBuilder text = new StringBuilder(5);

    public ClockActor(KlondikeGame game) {
        super(game.getAssets().getFont3(), ColorUtils.newColor(150, 150, 150));

        setBounds(420, 0, 60, 40);
        setAlignment(Align.center);
        setCapHeight(16);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // No cached value is compared here, so the text is set on every frame.
        updateText();
    }

    private void updateText() {
        calendar.setTimeInMillis(System.currentTimeMillis());
        // HOUR_OF_DAY runs 0 to 23, so the label is 24-hour: 9 hours and 5 minutes becomes
        // "09:05".
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        text.setLength(0);
        if (hour < 10) {
            text.append('0');
        }
        text.append(hour).append(':');
        if (minute < 10) {
            text.append('0');
        }
        text.append(minute);
        setText(text);
    }
}
