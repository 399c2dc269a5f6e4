/*
 * Dialog shape whose background is one fixed image, sized 436 by 670 with a 56 pixel title band.
 */
package com.prileren.klondike.dialog;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.assets.Assets;
import com.prileren.klondike.util.SpriteBatchUtils;

public abstract class Dialog1 extends Dialog {

	private TextureAtlas.AtlasRegion dialog1;

	public Dialog1(KlondikeGame game) {
		super(game);

		initAssets(game.getAssets());

		setSize(436, 670);
		// Called after setSize so the close button's Y uses the final height.
		setTitleHeight(56);
	}

	private void initAssets(Assets assets) {
		dialog1 = assets.getUi().findRegion("dialog1");
	}

	@Override
	protected void drawDialog(SpriteBatch batch) {
		// The image is not stretched, so it only fits this size; it sits 3 pixels left and 9 below
		// the dialog box.
		SpriteBatchUtils.draw(batch, dialog1, getX() - 3, getY() - 9);
	}
}
