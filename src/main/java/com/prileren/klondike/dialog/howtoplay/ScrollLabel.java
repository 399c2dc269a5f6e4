/*
 * Shows wrapped, top-left aligned text inside a scroll pane. The label sits in a non-transforming
 * Group that ignores touches. computeSize makes the label as wide as the pane and at least as tall
 * as it, so short text fills the view and long text scrolls. Callers must set the pane's bounds
 * before calling setCapHeight.
 */
package com.prileren.klondike.dialog.howtoplay;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.prileren.klondike.common.CommonLabel;

public class ScrollLabel extends ScrollPane
{
    private CommonLabel label;
    private Group wrapper;

    public ScrollLabel(CharSequence text, BitmapFont font)
    {
        // The pane is built with no widget because the label and wrapper do not exist yet.
        // setWidget installs the wrapper at the end.
        super(null);

        label = new CommonLabel(text, font);
        label.setAlignment(Align.top | Align.left);
        label.setWrap(true);

        wrapper = new Group();
        wrapper.setTransform(false);
        wrapper.setTouchable(Touchable.disabled);
        wrapper.addActor(label);
        setWidget(wrapper);
    }

    public void setCapHeight(float capHeight)
    {
        label.setCapHeight(capHeight);
        computeSize();
    }

    private void computeSize()
    {
        // Guards against running before the label has been assigned.
        if(label == null) return;

        float fontScaleX = label.getFontScaleX();

        // The pane width is divided by the font's X scale; for example, a 390 px pane at scale 0.5
        // gives the label a width of 780.
        label.setWidth(getWidth() / fontScaleX);
        label.invalidate();
        final BitmapFont.TextBounds bounds = label.getTextBounds();
        final float fontScaleY = label.getFontScaleY();
        // BitmapFont reports descent as a negative value, so it is negated and scaled. Adding it
        // to the text height leaves room below the last line.
        float descent = -label.getStyle().font.getDescent() * fontScaleY;
        label.setHeight(Math.max(getHeight(), bounds.height + descent));
        wrapper.setWidth(getWidth());
        wrapper.setHeight(label.getHeight());
    }

    public void scrollToTop()
    {
        // Setting both the visual and the target scroll position to 0 jumps straight to the top
        // with no scroll animation.
        visualScrollY(0);
        scrollY(0);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha)
    {
        // The color is saved as packed float bits before drawing so it can be restored afterwards.
        float oldColor = batch.getColor().toFloatBits();

        // drawing the pane may leave the batch color changed, so restore it
        super.draw(batch, parentAlpha);

        batch.setColor(oldColor);
    }
}
