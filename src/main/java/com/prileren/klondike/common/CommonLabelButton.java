/*
 * Label that acts as a clickable button with centred text and a hook for drawing behind the text.
 */
package com.prileren.klondike.common;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class CommonLabelButton extends CommonLabel implements ClickHandler {

    private ClickListener clickListener;

    public CommonLabelButton(CharSequence label, BitmapFont font) {
        this(label, font, null);
    }

    /**
     * Centred alignment and the click listener are set up here, so both constructors share them.
     */
    public CommonLabelButton(CharSequence label, BitmapFont font, Color fontColor) {
        super(label, font, fontColor);
        setAlignment(Align.center);
        initClickListener();
    }

    private void initClickListener() {
        addListener(clickListener = new CommonClickListener(this));
    }

    public boolean isPressed() {
        return clickListener.isPressed();
    }

    /**
     * Returning false turns every click into a ClickEvent unless a subclass overrides this.
     */
    @Override
    public boolean handleClick() {
        return false;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // drawButton runs first so whatever it draws lies under the label text.
        drawButton(batch, parentAlpha);
        super.draw(batch, parentAlpha);
    }

    /**
     * Empty by default; subclasses draw button backgrounds or frames here.
     */
    protected void drawButton(SpriteBatch batch, float parentAlpha) {

    }
}
