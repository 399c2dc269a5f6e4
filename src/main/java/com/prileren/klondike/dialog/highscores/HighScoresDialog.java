/*
 * Shows the top ten records of either the timed or the untimed high-score list as rank-and-score
 * labels, with a date label and a row background for each. Choosing a tab through
 * DialogTabContext, or through show() from the current game's mode, runs updateContents. That
 * method fills and shows the labels, hides unused rows and picks the row to highlight. The
 * highlighted index, currentRank, is shared with drawDialog, which draws a different background
 * for that row.
 */
package com.prileren.klondike.dialog.highscores;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.prileren.klondike.HighScores;
import com.prileren.klondike.Klondike;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.assets.Assets;
import com.prileren.klondike.common.CommonLabel;
import com.prileren.klondike.dialog.Dialog1;
import com.prileren.klondike.dialog.DialogTab2;
import com.prileren.klondike.dialog.DialogTabContext;
import com.prileren.klondike.util.ColorUtils;
import com.prileren.klondike.util.SpriteBatchUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * The UI of the high scores dialog.
 * 
 */

public class HighScoresDialog extends Dialog1 implements DialogTabContext, EventListener {
    /**
     * Row i's labels sit at y 514 − 54·i and its background at 498 − 54·i, so row 9's labels end
     * up at y 28.
     */
    private static final float LINE_HEIGHT = 54;
    private static final int TIMED_MODE = 0;
    private static final int UNTIMED_MODE = 1;
    private static final String[] MONTH_TEXT = {
        "January", "February", "March", "April", "May", "June", "July", "August", "September", "October",
        "November", "December"};
    /**
     * Ranks one to three get their own score colors, and every other row and all dates use
     * defaultColor.
     */
    private static Color rank1Color = ColorUtils.newColor(239, 220, 62);
    private static Color rank2Color = ColorUtils.newColor(180, 180, 180);
    private static Color rank3Color = ColorUtils.newColor(236, 114, 53);
    private static Color defaultColor = ColorUtils.newColor(226, 226, 226);
    /**
     * Set to -1 when no row is highlighted; updateContents recomputes it each time a tab is
     * selected.
     */
    private int currentRank;
    private TextureAtlas.AtlasRegion high_scores_bg;
    private TextureAtlas.AtlasRegion high_scores_current;
    private int tabIndex;
    /**
     * Reused to split each record's millisecond timestamp into year, month and day in the default
     * time zone.
     */
    private GregorianCalendar calendar = new GregorianCalendar();
    /**
     * getText and getDateText both clear and return this same builder, so the text one returns
     * changes on the next call and must be used before then.
     */
    private StringBuilder text = new StringBuilder(6);
    private CommonLabel[] scoreLabels;
    private CommonLabel[] dateLabels;

    public HighScoresDialog(KlondikeGame game) {
        super(game);

        initAssets(game.getAssets());

        addActor(createTab(game, "TIMED", TIMED_MODE));
        addActor(createTab(game, "UNTIMED", UNTIMED_MODE));

        scoreLabels = new CommonLabel[10];
        for (int i = 0; i < 10; ++i) {
            CommonLabel label = createScoreLabel(game, i);
            scoreLabels[i] = label;
            addActor(label);
        }
        dateLabels = new CommonLabel[10];
        for (int i = 0; i < 10; ++i) {
            CommonLabel label = createDateLabel(game, i);
            dateLabels[i] = label;
            addActor(label);
        }

        addListener(this);
    }

    private void initAssets(Assets assets) {
        TextureAtlas ui = assets.getUi();
        setTitle(ui.findRegion("title_high_scores"));
        high_scores_bg = ui.findRegion("high_scores_bg");
        high_scores_current = ui.findRegion("high_scores_current");
    }

    private DialogTab2 createTab(KlondikeGame game, CharSequence label, int index) {
        DialogTab2 tab = new DialogTab2(this, game.getAssets(), label, index);
        // The timed tab sits at x 7 and the untimed tab at x 221.
        tab.setPosition(index * 214 + 7, 560);
        return tab;
    }

    private static CommonLabel createScoreLabel(KlondikeGame game, int index) {
        BitmapFont font = game.getAssets().getFont3();
        Color color;
        switch (index) {
            case 0:
                color = rank1Color;
                break;
            case 1:
                color = rank2Color;
                break;
            case 2:
                color = rank3Color;
                break;
            default:
                color = defaultColor;
                break;
        }
        CommonLabel label = new CommonLabel(font, color);
        label.setBounds(16, 514 - index * LINE_HEIGHT, 180, 24);
        label.setCapHeight(24);
        return label;
    }

    private static CommonLabel createDateLabel(KlondikeGame game, int index) {
        BitmapFont font = game.getAssets().getFont1();
        CommonLabel label = new CommonLabel(font, defaultColor);
        label.setBounds(200, 514 - index * LINE_HEIGHT, 220, 18);
        label.setCapHeight(18);
        label.setAlignment(Align.right);
        return label;
    }

    @Override
    public int getSelectedIndex() {
        return tabIndex;
    }

    @Override
    public void setSelectedIndex(int index) {
        tabIndex = index;
        updateContents();
    }

    private void updateContents() {
        List<HighScores.Record> records;
        if (tabIndex == TIMED_MODE) {
            records = game.getHighScores().getTimedMode();
        } else {
            records = game.getHighScores().getUntimedMode();
        }

        // A row is highlighted only if the current game is won, is not in Vegas mode, and its
        // timed flag matches this tab. The first record whose score equals the game's score is
        // taken. A match at index 10 or above highlights nothing, because drawDialog draws only
        // rows 0 to 9.
        currentRank = -1;
        Klondike klondike = game.getKlondike();
        if (klondike.isWin() && !klondike.isVegasMode() && (klondike.isTimedMode() == (tabIndex == TIMED_MODE))) {
            int score = klondike.getScore();
            for (int i = 0, n = records.size(); i < n; ++i) {
                if (records.get(i).score == score) {
                    currentRank = i;
                    break;
                }
            }
        }
        // Caps the list at the ten label rows, so extra records are never shown.
        for (int i = 0, n = Math.min(records.size(), 10); i < n; ++i) {
            HighScores.Record record = records.get(i);
            calendar.setTimeInMillis(record.date);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);
            scoreLabels[i].setVisible(true);
            scoreLabels[i].setText(getText(i, record.score));
            dateLabels[i].setVisible(true);
            dateLabels[i].setText(getDateText(year, month, day));
        }
        // Hides the rows that have no record; when the list has ten or more records, this loop
        // does not run.
        for (int i = records.size(); i < 10; ++i) {
            scoreLabels[i].setVisible(false);
            dateLabels[i].setVisible(false);
        }
    }

    private CharSequence getText(int rank, int score) {
        text.setLength(0);
        // Ranks are shown one-based, so index 0 with score 1520 reads "1. 1520".
        text.append(rank + 1);
        text.append(". ");
        text.append(score);
        return text;
    }

    private CharSequence getDateText(int year, int month, int day) {
        text.setLength(0);
        // Calendar.MONTH is zero-based, which matches MONTH_TEXT directly; month 2 reads "March".
        text.append(MONTH_TEXT[month]).append(' ').append(day).append(", ").append(year);
        return text;
    }

    @Override
    public boolean handle(Event event) {
        // Never consumes events; the tabs get this dialog only as their DialogTabContext.
        return false;
    }

    @Override
    public void show() {
        Klondike klondike = game.getKlondike();
        // Vegas games open on the timed tab, and so do timed games; only untimed, non-Vegas games
        // open on the untimed tab.
        if (klondike.isVegasMode() || klondike.isTimedMode()) {
            setSelectedIndex(TIMED_MODE);
        } else {
            setSelectedIndex(UNTIMED_MODE);
        }
    }

    @Override
    protected void drawDialog(SpriteBatch batch) {
        super.drawDialog(batch);

        float x = getX(), y = getY();
        for (int i = 0; i < 10; ++i) {
            // All ten backgrounds are drawn even for rows whose labels are hidden.
            SpriteBatchUtils.draw(batch, i == currentRank ? high_scores_current : high_scores_bg,
                2.5f + x, 498 + y - i * LINE_HEIGHT);
        }
    }

}
