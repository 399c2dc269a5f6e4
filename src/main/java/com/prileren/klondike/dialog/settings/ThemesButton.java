/*
 * Draws a fixed 170×90 clickable frame with the themes image centred on it, switching to a pressed
 * frame while isPressed() reports true. All three images are looked up once from the UI atlas in
 * the constructor and reused on every draw.
 */
package com.prileren.klondike.dialog.settings;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.assets.Assets;
import com.prileren.klondike.common.CommonButton;
import com.prileren.klondike.util.NinePatchUtils;
import com.prileren.klondike.util.SpriteBatchUtils;

public class ThemesButton extends CommonButton {

	private NinePatch frame;
	private NinePatch frame_pressed;
	private TextureAtlas.AtlasRegion settings_themes;

	public ThemesButton(KlondikeGame game) {
		initAssets(game.getAssets());
		setSize(170, 90);
	}

	private void initAssets(Assets assets) {
		TextureAtlas ui = assets.getUi();

		// The nine-patches keep their 4 px borders unscaled when stretched to the button size.
		frame = NinePatchUtils.newNinePatch(ui.findRegion("frame"), 4, 4, 4, 4);
		frame_pressed = NinePatchUtils.newNinePatch(ui.findRegion("frame_pressed"), 4, 4, 4, 4);
		settings_themes = ui.findRegion("settings_themes");
	}

	@Override
	public void draw(SpriteBatch batch, float alpha) {
		float x = getX();
		float y = getY();
		float width = getWidth();
		float height = getHeight();

		if (isPressed()) {
			frame_pressed.draw(batch, x, y, width, height);
		} else {
			frame.draw(batch, x, y, width, height);
		}
		// Centres the image using its original size, then lowers it 2 px; for example, an image
		// 100 px wide gets an x offset of (170 − 100) / 2 = 35.
		SpriteBatchUtils.draw(
				batch,
				settings_themes,
				(width - settings_themes.originalWidth) / 2 + x,
				(height - settings_themes.originalHeight) / 2 + y - 2);
	}

}
