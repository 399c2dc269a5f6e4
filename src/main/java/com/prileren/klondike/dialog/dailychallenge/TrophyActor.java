/*
 * Shows a trophy image for the month's progress: none, bronze, silver or gold. The image is chosen
 * at each draw by comparing completedDays with the bronze and silver thresholds in
 * DailyChallengeDialog and then with monthDays. Both counts are plain fields with no update logic,
 * so they can be set in any order before the next frame.
 */
package com.prileren.klondike.dialog.dailychallenge;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.assets.Assets;
import com.prileren.klondike.util.SpriteBatchUtils;

public class TrophyActor extends Actor {
    // Resources
    private TextureAtlas.AtlasRegion daily_trophy_none;
    private TextureAtlas.AtlasRegion daily_trophy_bronze;
    private TextureAtlas.AtlasRegion daily_trophy_silver;
    private TextureAtlas.AtlasRegion daily_trophy_gold;

    private int monthDays;
    private int completedDays;

    public TrophyActor(KlondikeGame game) {
        initAssets(game.getAssets());

        setSize(40.0f, 40.0f);
    }

    private void initAssets(Assets assets) {
        TextureAtlas ui = assets.getUi();

        daily_trophy_none = ui.findRegion("daily_trophy_none");
        daily_trophy_bronze = ui.findRegion("daily_trophy_bronze");
        daily_trophy_silver = ui.findRegion("daily_trophy_silver");
        daily_trophy_gold = ui.findRegion("daily_trophy_gold");
    }

    public int getMonthDays() {
        return monthDays;
    }

    public void setMonthDays(int monthDays) {
        this.monthDays = monthDays;
    }

    public int getCompletedDays() {
        return completedDays;
    }

    public void setCompletedDays(int completedDays) {
        this.completedDays = completedDays;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        TextureAtlas.AtlasRegion trophy;
        // Checks run from the lowest threshold up, so gold needs completedDays to reach both
        // SILVER_TROPHY_DAYS and monthDays; with 30 month days, 29 completed days give silver and
        // 30 give gold. If monthDays is still 0, reaching the silver threshold already shows gold.
        if (completedDays < DailyChallengeDialog.BRONZE_TROPHY_DAYS) {
            trophy = daily_trophy_none;
        } else if (completedDays < DailyChallengeDialog.SILVER_TROPHY_DAYS) {
            trophy = daily_trophy_bronze;
        } else if (completedDays < monthDays) {
            trophy = daily_trophy_silver;
        } else {
            trophy = daily_trophy_gold;
        }
        SpriteBatchUtils.draw(batch, trophy, getX() - 2, getY() - 3);
    }
}
