package com.prileren.klondike.dialog;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.prileren.klondike.assets.Assets;
import com.prileren.klondike.common.CommonButton;
import com.prileren.klondike.util.SpriteBatchUtils;

/**
 * A 48x48 arrow that steps its context back (type -1) or forward (type 1). It shows only while the
 * context has something that way, and looks disabled while that step is not allowed.
 */
public class NavigationButton extends CommonButton {

    private NavigationContext context;
    private int type;

    private TextureAtlas.AtlasRegion navigation;
    private TextureAtlas.AtlasRegion navigation_pressed;
    private TextureAtlas.AtlasRegion navigation_disabled;

    public NavigationButton(NavigationContext context, Assets assets, int type) {
        this.context = context;
        this.type = type;

        initAssets(assets);

        setSize(48, 48);
    }

    private void initAssets(Assets assets) {
        TextureAtlas ui = assets.getUi();
        String name = type < 0 ? "navigation_previous" : "navigation_next";
        navigation = ui.findRegion(name);
        navigation_pressed = ui.findRegion(name + "_pressed");
        navigation_disabled = ui.findRegion(name + "_disabled");
    }

    private boolean isEnabled() {
        return type < 0 ? context.isPreviousEnabled() : context.isNextEnabled();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Asked every frame, since the answer can change without the button being told, e.g. while
        // a scroll pane animates. An invisible button neither draws nor takes touches.
        setVisible(type < 0 ? context.hasPrevious() : context.hasNext());
    }

    @Override
    public boolean handleClick() {
        if (isEnabled()) {
            if (type < 0) {
                context.previous();
            } else {
                context.next();
            }
        }
        return true;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // The disabled look overrides pressed, as in CheckBox.
        TextureAtlas.AtlasRegion region;
        if (!isEnabled()) {
            region = navigation_disabled;
        } else if (isPressed()) {
            region = navigation_pressed;
        } else {
            region = navigation;
        }
        SpriteBatchUtils.draw(batch, region, getX(), getY(), getWidth(), getHeight());
    }
}
