/*
 * Dialog shape sized 398 by 360 with a 56 pixel title band, whose background is a nine-patch
 * stretched to the dialog's current size.
 */
package com.prileren.klondike.dialog;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.assets.Assets;
import com.prileren.klondike.util.NinePatchUtils;

public abstract class Dialog2 extends Dialog {

	private NinePatch dialog2;

	public Dialog2(KlondikeGame game) {
		super(game);

		initAssets(game.getAssets());

		setSize(398, 360);
		// Called after setSize so the close button's Y uses the final height.
		setTitleHeight(56);
	}

	private void initAssets(Assets assets) {
		dialog2 = NinePatchUtils.newNinePatch(assets.getUi().findRegion("dialog2"), 10, 10, 64, 20);
	}

	@Override
	protected void drawDialog(SpriteBatch batch) {
		// The patch reaches 3 pixels left, 2 right and 9 below the dialog box, with its top on the
		// box's top edge.
		dialog2.draw(batch, getX() - 3, getY() - 9, getWidth() + 5, getHeight() + 9);
	}
}
