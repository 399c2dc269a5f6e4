/*
 * Displays a score as a row of per-character cells, each an evenly spaced label over a digit
 * background, with a highlight image on top and a nine-patch frame behind the row. setText sizes
 * the row to the text and creates extra labels on demand. It hides the unused labels and records
 * how many cells draw() should paint. draw() paints in layers: the frame, then one background per
 * visible cell, then the labels through the parent draw, then one highlight per cell, so
 * highlights always end up over the characters.
 */
package com.prileren.klondike.dialog.win;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.assets.Assets;
import com.prileren.klondike.common.CommonLabel;
import com.prileren.klondike.util.NinePatchUtils;
import com.prileren.klondike.util.SpriteBatchUtils;

public class ScoreGroup extends Group {
    private static final float LABEL_WIDTH = 43f;
    private static final float LABEL_HEIGHT = 66f;
    private static final float LABEL_OFFSET_X = 9f;
    private static final float LABEL_OFFSET_Y = 10f;
    private static final float EXTRA_WIDTH = 18f;
    private static final float HEIGHT = 84f;
    private NinePatch win_score_bg;
    private AtlasRegion win_score_num_bg;
    private AtlasRegion win_score_num_highlight;
    private BitmapFont font;
    /**
     * Grows only: labels made for a longer text are kept and hidden later rather than removed.
     */
    private Array<CommonLabel> labels;
    /**
     * Number of characters last set; draw() paints exactly this many cell backgrounds and
     * highlights, and it stays zero until setText runs.
     */
    private int length;

    public ScoreGroup(KlondikeGame game) {
        initAssets(game.getAssets());
        setTransform(false);
        labels = new Array<CommonLabel>(8);
        // Five cells are made up front so a typical five-character score needs no new actors.
        for (int i = 0; i < 5; i++) {
            CommonLabel label = createLabel(i);
            addActor(label);
            labels.add(label);
        }
    }

    private void initAssets(Assets assets) {
        TextureAtlas ui = assets.getUi();
        win_score_bg = NinePatchUtils.newNinePatch(ui.findRegion("win_score_bg"), 12, 12, 0, 0);
        win_score_num_bg = ui.findRegion("win_score_num_bg");
        win_score_num_highlight = ui.findRegion("win_score_num_highlight");
        font = assets.getFont2();
    }

    private CommonLabel createLabel(int index) {
        CommonLabel label = new CommonLabel(font);
        // Cells sit side by side from the left margin, for example index 2 starts at 9 + 2 * 43 =
        // 95.
        label.setBounds(LABEL_OFFSET_X + index * LABEL_WIDTH, LABEL_OFFSET_Y, LABEL_WIDTH, LABEL_HEIGHT);
        label.setCapHeight(48f);
        label.setAlignment(Align.center);
        return label;
    }

    public void setText(CharSequence text) {
        int n = text.length();
        // New labels take the next free index, so they continue the row without gaps.
        while (labels.size < n) {
            CommonLabel label = createLabel(labels.size);
            addActor(label);
            labels.add(label);
        }
        for (int i = 0; i < n; i++) {
            CommonLabel label = labels.get(i);
            label.setVisible(true);
            label.setText(text.subSequence(i, i + 1));
        }
        for (int i = n; i < labels.size; i++) {
            labels.get(i).setVisible(false);
        }
        // For five characters the width is 5 * 43 + 18 = 233, and the last cell ends at 9 + 215 =
        // 224, leaving the same 9-pixel margin on the right as on the left.
        setSize(n * LABEL_WIDTH + EXTRA_WIDTH, HEIGHT);
        length = n;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        float x = getX();
        float y = getY();
        // The frame is drawn 2 pixels larger on every side than the group's bounds.
        win_score_bg.draw(batch, x - 2, y - 2, getWidth() + 4, getHeight() + 4);
        for (int i = 0; i < length; i++) {
            SpriteBatchUtils.draw(batch, win_score_num_bg, x + LABEL_OFFSET_X + i * LABEL_WIDTH, y + LABEL_OFFSET_Y);
        }
        super.draw(batch, parentAlpha);
        for (int i = 0; i < length; i++) {
            SpriteBatchUtils.draw(batch, win_score_num_highlight, x + LABEL_OFFSET_X + i * LABEL_WIDTH, y + LABEL_OFFSET_Y);
        }
    }
}
