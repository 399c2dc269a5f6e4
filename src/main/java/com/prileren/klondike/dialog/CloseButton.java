/*
 * Close button for a Dialog: a click calls that dialog's close and reports the click handled, and
 * it draws a normal or pressed image.
 */
package com.prileren.klondike.dialog;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.prileren.klondike.assets.Assets;
import com.prileren.klondike.common.CommonButton;
import com.prileren.klondike.util.SpriteBatchUtils;

public class CloseButton extends CommonButton {

	private TextureAtlas.AtlasRegion close;
	private TextureAtlas.AtlasRegion close_pressed;

	private Dialog dialog;

	public CloseButton(Assets assets, Dialog dialog) {
		this.dialog = dialog;
		initAssets(assets);
		setSize(40, 40);
	}

	private void initAssets(Assets assets) {
		TextureAtlas ui = assets.getUi();
		close = ui.findRegion("close");
		close_pressed = ui.findRegion("close_pressed");
	}

	@Override
	public boolean handleClick() {
		dialog.close();
		// Returning true tells the caller the click was consumed.
		return true;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// The image is inset 3 pixels on each axis inside the 40 by 40 button box.
		SpriteBatchUtils.draw(batch, isPressed() ? close_pressed : close, getX() + 3, getY() + 3);
	}

}
