package com.prileren.klondike.dialog;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.prileren.klondike.assets.Assets;
import com.prileren.klondike.common.CommonLabelButton;
import com.prileren.klondike.util.SpriteBatchUtils;

/**
 * A 144x54 tab, three of which span a 436-wide dialog below its title. A click selects the tab's
 * index in the context and fires no ClickEvent; the look follows the context's selection.
 */
public class DialogTab1 extends CommonLabelButton {

    private DialogTabContext context;
    private int index;

    private TextureAtlas.AtlasRegion tab;
    private TextureAtlas.AtlasRegion tab_pressed;
    private TextureAtlas.AtlasRegion tab_selected;

    public DialogTab1(DialogTabContext context, Assets assets, CharSequence text, int index) {
        this(context, assets, text, index, "dialog_tab1", 144);
    }

    /**
     * For DialogTab2, which differs only in its regions and width.
     */
    protected DialogTab1(DialogTabContext context, Assets assets, CharSequence text, int index, String name,
            float width) {
        super(text, assets.getFont2());
        this.context = context;
        this.index = index;

        initAssets(assets, name);
        setSize(width, 54);
        setCapHeight(20);
    }

    private void initAssets(Assets assets, String name) {
        TextureAtlas ui = assets.getUi();
        tab = ui.findRegion(name);
        tab_pressed = ui.findRegion(name + "_pressed");
        tab_selected = ui.findRegion(name + "_selected");
    }

    @Override
    public boolean handleClick() {
        context.setSelectedIndex(index);
        return true;
    }

    @Override
    protected void drawButton(SpriteBatch batch, float parentAlpha) {
        // Asked every frame, so the dialog may change its selection without telling the tabs.
        TextureAtlas.AtlasRegion region;
        if (context.getSelectedIndex() == index) {
            region = tab_selected;
        } else if (isPressed()) {
            region = tab_pressed;
        } else {
            region = tab;
        }
        SpriteBatchUtils.draw(batch, region, getX(), getY(), getWidth(), getHeight());
    }
}
