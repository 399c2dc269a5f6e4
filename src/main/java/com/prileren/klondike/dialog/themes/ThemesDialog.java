/*
 * Builds the themes dialog from three stacked rows (card faces, card backs and backgrounds), each
 * a titled scrolling strip of picker buttons. The rows sit 200 units apart: labels at y 589, 389
 * and 189, strips at 418, 218 and 18, backdrops at 585, 385 and 185. Buttons read and write the
 * settings themselves, so on showing, the dialog only scrolls each strip to the current choice.
 */
package com.prileren.klondike.dialog.themes;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.Settings;
import com.prileren.klondike.assets.Assets;
import com.prileren.klondike.common.CommonLabel;
import com.prileren.klondike.dialog.Dialog1;
import com.prileren.klondike.util.SpriteBatchUtils;

public class ThemesDialog extends Dialog1 {

    private TextureAtlas.AtlasRegion themes_bg;
    private ThemesItemButtonGroup cardFaceGroup;
    private ThemesItemButtonGroup cardBackGroup;
    private ThemesItemButtonGroup backgroundGroup;

    public ThemesDialog(KlondikeGame game) {
        super(game);
        initAssets(game.getAssets());

        addActor(createLabel(game, "Card Face", 0));
        addActor(createLabel(game, "Card Back", 1));
        addActor(createLabel(game, "Background", 2));

        cardFaceGroup = createCardFaceGroup(game);
        addActor(cardFaceGroup);
        cardBackGroup = createCardBackGroup(game);
        addActor(cardBackGroup);
        backgroundGroup = createBackgroundGroup(game);
        addActor(backgroundGroup);
    }

    private void initAssets(Assets assets) {
        TextureAtlas ui = assets.getUi();
        setTitle(ui.findRegion("title_themes"));
        themes_bg = ui.findRegion("themes_bg");
    }

    private static CommonLabel createLabel(KlondikeGame game, CharSequence text, int index) {
        BitmapFont font = game.getAssets().getFont1();
        CommonLabel label = new CommonLabel(text, font);
        // Index 0, 1 and 2 give y 589, 389 and 189, one label above each 160-high strip, centred
        // in a 136-wide box from x 150.
        float y = 589 - 200 * index;
        label.setBounds(150, y, 136, 18);
        label.setCapHeight(18);
        label.setAlignment(Align.center);
        return label;
    }

    private static ThemesItemButtonGroup createCardFaceGroup(KlondikeGame game) {
        ThemesItemButtonGroup group = new ThemesItemButtonGroup(game);
        group.setPosition(0, 418);
        // Six face styles, indexes 0 to 5, so with four visible this strip scrolls at most two
        // slots.
        for (int i = 0; i < 6; i++) {
            group.addButton(new CardFaceButton(game, i));
        }
        return group;
    }

    private static ThemesItemButtonGroup createCardBackGroup(KlondikeGame game) {
        ThemesItemButtonGroup group = new ThemesItemButtonGroup(game);
        group.setPosition(0, 218);
        // Twelve backs, indexes 0 to 11, leaving eight slots of scroll past the first four in
        // view.
        for (int i = 0; i < 12; i++) {
            group.addButton(new CardBackButton(game, i));
        }
        return group;
    }

    private static ThemesItemButtonGroup createBackgroundGroup(KlondikeGame game) {
        ThemesItemButtonGroup group = new ThemesItemButtonGroup(game);
        group.setPosition(0, 18);
        // Twelve backgrounds; the indexes must stay within the twelve thumbnail names
        // BackgroundButton looks up.
        for (int i = 0; i < 12; i++) {
            group.addButton(new BackgroundButton(game, i));
        }
        return group;
    }

    @Override
    public void show() {
        // Jumps each strip, without animation, so the current choice is visible on opening; the
        // selection frames come from each button's isSelected at draw time.
        Settings settings = game.getSettings();
        cardFaceGroup.setSelectedIndex(settings.getCardFace());
        cardBackGroup.setSelectedIndex(settings.getCardBack());
        backgroundGroup.setSelectedIndex(settings.getBackground());
    }

    @Override
    protected void drawDialog(SpriteBatch batch) {
        super.drawDialog(batch);
        float x = getX();
        float y = getY();
        // Drawn after the base dialog so it lies on top, once per row, 4 units below that row's
        // label.
        SpriteBatchUtils.draw(batch, themes_bg, 2 + x, 585 + y);
        SpriteBatchUtils.draw(batch, themes_bg, 2 + x, 385 + y);
        SpriteBatchUtils.draw(batch, themes_bg, 2 + x, 185 + y);
    }
}
