/*
 * Labeled dialog button with an id, a primary style and an enabled flag. Its background comes from
 * one of five images indexed by the constants; the default 183 width draws the image as is, any
 * other width stretches a nine-patch built on first use. Every change to text, width or cap height
 * resets the font's X scale and then squeezes it so the text keeps a 24 pixel margin.
 */
package com.prileren.klondike.dialog;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.prileren.klondike.assets.Assets;
import com.prileren.klondike.common.CommonLabelButton;
import com.prileren.klondike.util.NinePatchUtils;
import com.prileren.klondike.util.SpriteBatchUtils;

public class DialogButton extends CommonLabelButton {

	/**
	 * Indices into regions and ninePatches; REGIONS_COUNT sizes both arrays.
	 */
	private static final int NORMAL = 0;
	private static final int PRESSED = 1;
	private static final int PRIMARY = 2;
	private static final int PRIMARY_PRESSED = 3;
	private static final int DISABLED = 4;
	private static final int REGIONS_COUNT = 5;

	private int id;
	private boolean enabled = true;
	private boolean primary;

	private TextureAtlas.AtlasRegion[] regions;
	private NinePatch[] ninePatches;

	public DialogButton(Assets assets, CharSequence text, int id) {
		super(text, assets.getFont2());
		this.id = id;

		initAssets(assets);
		setSize(183, 65);
		// Goes through the override below, so the X scale is fitted to the initial text and width.
		setCapHeight(20);
	}

	private void initAssets(Assets assets) {
		TextureAtlas ui = assets.getUi();
		regions = new TextureAtlas.AtlasRegion[REGIONS_COUNT];
		regions[NORMAL] = ui.findRegion("dialog_button");
		regions[PRESSED] = ui.findRegion("dialog_button_pressed");
		regions[PRIMARY] = ui.findRegion("dialog_button_primary");
		regions[PRIMARY_PRESSED] = ui.findRegion("dialog_button_primary_pressed");
		regions[DISABLED] = ui.findRegion("dialog_button_disabled");
	}

	public int getId() {
		return id;
	}

	public boolean isPrimary() {
		return primary;
	}

	public void setPrimary(boolean primary) {
		this.primary = primary;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public void setText(CharSequence newText) {
		super.setText(newText);
		adjustFontScaleX();
	}

	@Override
	public void setWidth(float width) {
		super.setWidth(width);
		adjustFontScaleX();
	}

	@Override
	public void setCapHeight(float height) {
		super.setCapHeight(height);
		adjustFontScaleX();
	}

	private void adjustFontScaleX() {
		// Restores an unsqueezed scale first, so a shorter new text or wider button is not left
		// compressed.
		setFontScaleX(getFontScaleY());

		float width = getWidth();
		float textWidth = getTextBounds().width;
		// Zero width or text width means nothing to fit, which also keeps the division below off
		// zero.
		if (width != 0 && textWidth != 0 && width - textWidth < 24) {
			// Scales so the text fills width minus 24; width 183 and text width 170 at scale 1
			// give 1 * 159 / 170, about 0.935.
			float scaleX = getFontScaleX() * (width - 24) / textWidth;
			setFontScaleX(scaleX);
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (!isEnabled()) {
			// The disabled image is drawn over whatever the superclass drew.
			drawButtonImage(batch, DISABLED);
		}
	}

	@Override
	protected void drawButton(SpriteBatch batch, float parentAlpha) {
		// A disabled button never shows its pressed image.
		if (isPressed() && isEnabled()) {
			drawButtonImage(batch, isPrimary() ? PRIMARY_PRESSED : PRESSED);
		} else {
			drawButtonImage(batch, isPrimary() ? PRIMARY : NORMAL);
		}
	}

	private void drawButtonImage(SpriteBatch batch, int index) {
		// 183 is the images' native width, so no stretching is needed there.
		if (getWidth() == 183) {
			SpriteBatchUtils.draw(batch, regions[index], getX(), getY() - 5);
		} else {
			// The nine-patch is drawn 5 pixels lower and 5 taller than the box, matching the
			// offset used for the plain image.
			getNinePatch(index).draw(batch, getX(), getY() - 5, getWidth(), getHeight() + 5);
		}
	}

	private NinePatch getNinePatch(int index) {
		// Both the array and each patch are created on first use and reused afterwards.
		if (ninePatches == null) {
			ninePatches = new NinePatch[REGIONS_COUNT];
		}
		if (ninePatches[index] == null) {
			ninePatches[index] = NinePatchUtils.newNinePatch(regions[index], 30, 30, 0, 0);
		}
		return ninePatches[index];
	}
}
