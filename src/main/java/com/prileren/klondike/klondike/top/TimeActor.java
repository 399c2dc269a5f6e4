/*
 * Shows the elapsed game time, read in seconds on each act call, as minutes:seconds. The label is
 * rebuilt only when the value changes.
 */
package com.prileren.klondike.klondike.top;

import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.common.CommonLabel;

public class TimeActor extends CommonLabel {
    private StringBuilder text = new StringBuilder(5);
    private int cachedTime = -1;

    private KlondikeGame game;

    public TimeActor(KlondikeGame game) {
        super(game.getAssets().getFont3());
        this.game = game;

        setBounds(140, 0, 80, 40);
        setAlignment(Align.center);
        setCapHeight(18);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        updateText();
    }

    private void updateText() {
        int time = game.getKlondike().getTime();
        if (time != cachedTime) {
            cachedTime = time;
            // Minutes are neither padded nor capped at 60, and seconds are padded to two digits:
            // 605 gives "10:05" and 3725 gives "62:05".
            int minute = time / 60;
            int second = time % 60;

            text.setLength(0);
            text.append(minute).append(':');
            if (second < 10) {
                text.append('0');
            }
            text.append(second);
            setText(text);
        }
    }
}
