/*
 * Check box button that tracks its own id, checked state and enabled state, drawing a frame plus
 * an optional check mark. The frame image is picked from the enabled and pressed state, and the
 * check mark image from the enabled state, so both layers follow setEnabled without further calls.
 */
package com.prileren.klondike.dialog;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.prileren.klondike.assets.Assets;
import com.prileren.klondike.common.CommonButton;
import com.prileren.klondike.util.SpriteBatchUtils;

public class CheckBox extends CommonButton {

	private int id;

	/**
	 * Starts true; when false the frame ignores the pressed state and the check mark switches to
	 * its disabled image.
	 */
	private boolean enabled = true;
	private boolean checked;

	private TextureAtlas.AtlasRegion checkbox;
	private TextureAtlas.AtlasRegion checkbox_pressed;
	private TextureAtlas.AtlasRegion checkbox_disabled;
	private TextureAtlas.AtlasRegion checkbox_checked;
	private TextureAtlas.AtlasRegion checkbox_checked_disabled;

	public CheckBox(Assets assets, int id) {
		this.id = id;

		initAssets(assets);

		// Matches the 37 by 37 frame; the images are drawn with small offsets from this box rather
		// than scaled to it.
		setSize(37, 37);
	}

	private void initAssets(Assets assets) {
		TextureAtlas ui = assets.getUi();
		checkbox = ui.findRegion("checkbox");
		checkbox_pressed = ui.findRegion("checkbox_pressed");
		checkbox_disabled = ui.findRegion("checkbox_disabled");
		checkbox_checked = ui.findRegion("checkbox_checked");
		checkbox_checked_disabled = ui.findRegion("checkbox_checked_disabled");
	}

	public int getId() {
		return id;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void toggleChecked() {
		checked = !checked;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		float x = getX();
		float y = getY();

		if (enabled) {
			if (isPressed()) {
				// The frame is shifted one pixel left of the actor's box.
				SpriteBatchUtils.draw(batch, checkbox_pressed, x - 1, y);
			} else {
				SpriteBatchUtils.draw(batch, checkbox, x - 1, y);
			}
		} else {
			SpriteBatchUtils.draw(batch, checkbox_disabled, x - 1, y);
		}

		// The mark is drawn on top of the frame, inset 5 right and 9 up from the actor origin.
		if (checked) {
			if (enabled) {
				SpriteBatchUtils.draw(batch, checkbox_checked, x + 5, y + 9);
			} else {
				SpriteBatchUtils.draw(batch, checkbox_checked_disabled, x + 5, y + 9);
			}
		}
	}
}
