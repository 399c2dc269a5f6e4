/*
 * Draws a month's daily-challenge progress bar: a background strip, a fill whose length is
 * proportional to completedDays out of monthDays, and bronze, silver and gold marker lines and
 * icons with day-count labels above them, plus a centered "completed/month" label. setMonthDays
 * computes the shared geometry (progressWidth and the three marker x values) that both draw and
 * the label positions depend on. setCompletedDays builds its text from the current monthDays, so
 * the month length should be set first. One StringBuilder is reused to build both the gold label
 * text and the completed label text.
 */
package com.prileren.klondike.dialog.dailychallenge;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.assets.Assets;
import com.prileren.klondike.common.CommonLabel;
import com.prileren.klondike.util.ColorUtils;
import com.prileren.klondike.util.NinePatchUtils;
import com.prileren.klondike.util.SpriteBatchUtils;

public class MonthProgress extends Group {
    /**
     * Inset of the fill from the group's left and bottom edges; the background is drawn 2 pixels
     * further out on each side (x + 6 and y + 4, 368 wide for a 364-wide fill).
     */
    private static final float PROGRESS_X = 8.0f;
    private static final float PROGRESS_Y = 6.0f;

    private static Color bronzeColor = ColorUtils.newColor(0xEC, 0x72, 0x35);
    private static Color silverColor = ColorUtils.newColor(0xB4, 0xB4, 0xB4);
    private static Color goldColor = ColorUtils.newColor(0xEF, 0xDC, 0x3E);

    // Resources
    private NinePatch daily_progress_bg;
    private NinePatch daily_progress;
    private TextureAtlas.AtlasRegion daily_progress_bronze_line;
    private TextureAtlas.AtlasRegion daily_progress_silver_line;
    private TextureAtlas.AtlasRegion daily_progress_gold_line;
    private TextureAtlas.AtlasRegion daily_progress_bronze;
    private TextureAtlas.AtlasRegion daily_progress_silver;
    private TextureAtlas.AtlasRegion daily_progress_gold;

    /**
     * Scratch buffer cleared and refilled by both updateMonth and updateCompleted before each
     * setText call.
     */
    private StringBuilder text = new StringBuilder(2);

    private CommonLabel bronzeLabel;
    private CommonLabel silverLabel;
    private CommonLabel goldLabel;
    private CommonLabel completedLabel;

    private int monthDays;
    private int completedDays;
    /**
     * Full-month fill length and marker x positions relative to the group, all computed in
     * updateMonth; they stay 0 until setMonthDays is called.
     */
    private float progressWidth;
    private float bronzeX;
    private float silverX;
    private float goldX;

    public MonthProgress(KlondikeGame game) {
        initAssets(game.getAssets());

        setSize(390.0f, 50.0f);
        // Without a transform, the group draws its labels offset by its own position, so the label
        // coordinates set in updateMonth are group-local.
        setTransform(false);

        bronzeLabel = createLabel(game, "10", bronzeColor);
        addActor(bronzeLabel);

        silverLabel = createLabel(game, "20", silverColor);
        addActor(silverLabel);

        // Starts empty; updateMonth fills it with the month length.
        goldLabel = createLabel(game, null, goldColor);
        addActor(goldLabel);

        completedLabel = createCompletedLabel(game);
        addActor(completedLabel);
    }

    private void initAssets(Assets assets) {
        TextureAtlas ui = assets.getUi();

        daily_progress_bg = NinePatchUtils.newNinePatch(ui.findRegion("daily_progress_bg"), 6, 6, 0, 0);
        daily_progress = NinePatchUtils.newNinePatch(ui.findRegion("daily_progress"), 4, 4, 0, 0);
        daily_progress_bronze_line = ui.findRegion("daily_progress_bronze_line");
        daily_progress_silver_line = ui.findRegion("daily_progress_silver_line");
        daily_progress_gold_line = ui.findRegion("daily_progress_gold_line");
        daily_progress_bronze = ui.findRegion("daily_progress_bronze");
        daily_progress_silver = ui.findRegion("daily_progress_silver");
        daily_progress_gold = ui.findRegion("daily_progress_gold");
    }

    private static CommonLabel createLabel(KlondikeGame game, CharSequence text, Color fontColor) {
        BitmapFont font = game.getAssets().getFont1();
        CommonLabel label = new CommonLabel(text, font, fontColor);
        label.setSize(24.0f, 12.0f);
        label.setCapHeight(12.0f);
        label.setAlignment(Align.right);
        return label;
    }

    private static CommonLabel createCompletedLabel(KlondikeGame game) {
        BitmapFont font = game.getAssets().getFont1();
        CommonLabel label = new CommonLabel(font);
        label.setSize(60.0f, 12.0f);
        label.setCapHeight(12.0f);
        label.setAlignment(Align.center);
        return label;
    }

    public int getMonthDays() {
        return monthDays;
    }

    /**
     * Only the marker geometry and gold label are refreshed here; the completed label keeps its
     * old denominator until setCompletedDays is called again.
     */
    public void setMonthDays(int monthDays) {
        this.monthDays = monthDays;
        updateMonth();
    }

    public int getCompletedDays() {
        return completedDays;
    }

    public void setCompletedDays(int completedDays) {
        this.completedDays = completedDays;
        updateCompleted();
    }

    private void updateMonth() {
        // With the 390-wide group this gives 390 - 16 - 10 = 364. Markers are day counts scaled by
        // progressWidth / monthDays and shifted by PROGRESS_X, so gold always sits at 372;
        // monthDays must be positive for the division.
        progressWidth = getWidth() - PROGRESS_X * 2 - 10.0f;

        bronzeX = progressWidth / monthDays * DailyChallengeDialog.BRONZE_TROPHY_DAYS + PROGRESS_X;
        silverX = progressWidth / monthDays * DailyChallengeDialog.SILVER_TROPHY_DAYS + PROGRESS_X;
        goldX = progressWidth + PROGRESS_X;

        text.setLength(0);
        text.append(monthDays);
        goldLabel.setText(text);

        // Labels are 24 wide and right-aligned, so x - 39 puts their right edge 15 pixels left of
        // the marker; for example goldX 372 gives x 333 and a right edge at 357.
        bronzeLabel.setPosition(bronzeX - 39.0f, 30.0f);
        silverLabel.setPosition(silverX - 39.0f, 30.0f);
        goldLabel.setPosition(goldX - 39.0f, 30.0f);
        // Centers the 60-wide label on the fill: 364 / 2 + 8 - 30 = 160, so it spans 160 to 220
        // around the fill's middle at 190.
        float completedX = progressWidth / 2.0f + PROGRESS_X - 30.0f;
        completedLabel.setPosition(completedX, 9.0f);
    }

    /**
     * Produces text such as "12/30" using monthDays as last set.
     */
    private void updateCompleted() {
        text.setLength(0);
        text.append(completedDays);
        text.append('/');
        text.append(monthDays);
        completedLabel.setText(text);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        float x = getX();
        float y = getY();

        // Draw background
        daily_progress_bg.draw(batch, x + PROGRESS_X - 2, y + (PROGRESS_Y - 2), getWidth() - (PROGRESS_X * 2 + 6), 23);

        // Draw progress
        if (completedDays > 0) {
            // Same per-day scale as the markers: 14 of 28 days over 364 pixels gives 182. Nothing
            // is drawn when no day is completed.
            float progressLength = (progressWidth / monthDays) * completedDays;
            daily_progress.draw(batch, x + PROGRESS_X, y + PROGRESS_Y, progressLength, 19);
        }

        // Draw trophy lines
        SpriteBatchUtils.draw(batch, daily_progress_bronze_line, bronzeX + x - 3, y + PROGRESS_Y);
        SpriteBatchUtils.draw(batch, daily_progress_silver_line, silverX + x - 3, y + PROGRESS_Y);
        SpriteBatchUtils.draw(batch, daily_progress_gold_line, goldX + x - 3, y + PROGRESS_Y);

        // Draw trophies
        SpriteBatchUtils.draw(batch, daily_progress_bronze, bronzeX + x - 16, y + PROGRESS_Y + 15);
        SpriteBatchUtils.draw(batch, daily_progress_silver, silverX + x - 16, y + PROGRESS_Y + 15);
        SpriteBatchUtils.draw(batch, daily_progress_gold, goldX + x - 16, y + PROGRESS_Y + 15);

        // Labels are drawn last, on top of the bar, lines and icons.
        super.draw(batch, parentAlpha);
    }
}
