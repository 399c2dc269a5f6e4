/*
 * Shorter dialog shape sized 398 by 294 with a 52 pixel title band, drawn with its own nine-patch
 * stretched to the dialog's size.
 */
package com.prileren.klondike.dialog;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.assets.Assets;
import com.prileren.klondike.util.NinePatchUtils;

public abstract class Dialog3 extends Dialog {

	private NinePatch dialog3;

	public Dialog3(KlondikeGame game) {
		super(game);

		initAssets(game.getAssets());

		setSize(398, 294);
		// Called after setSize so the close button's Y uses the final height.
		setTitleHeight(52);
	}

	private void initAssets(Assets assets) {
		dialog3 = NinePatchUtils.newNinePatch(assets.getUi().findRegion("dialog3"), 10, 10, 60, 20);
	}

	@Override
	protected void drawDialog(SpriteBatch batch) {
		// Same outset as the other nine-patch dialog: 3 left, 2 right, 9 below.
		dialog3.draw(batch, getX() - 3, getY() - 9, getWidth() + 5, getHeight() + 9);
	}
}
