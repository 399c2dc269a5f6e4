/*
 * Full-screen layer that holds dialogs in a 480 by 800 area placed within the stage on each
 * resize. It draws its children itself: before each visible child it paints a stage-sized mask, so
 * each dialog covers everything behind it, including earlier dialogs. Because transform is off,
 * each child is shifted by the container's offset just for its draw and moved back after.
 */
package com.prileren.klondike.dialog;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.SnapshotArray;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.assets.Assets;
import com.prileren.klondike.common.AutoResizeGroup;
import com.prileren.klondike.util.SpriteBatchUtils;
import com.prileren.klondike.util.TextureUtils;

public class DialogContainer extends AutoResizeGroup {

	private TextureAtlas.AtlasRegion mask;

	public DialogContainer(KlondikeGame game) {
		initAssets(game.getAssets());
		setSize(480, 800);
		// Only children take touches; the container area itself does not.
		setTouchable(Touchable.childrenOnly);
		setTransform(false);
	}

	private void initAssets(Assets assets) {
		mask = assets.getUi().findRegion("mask");
		// Replaces the region with one inset by one pixel on each side of the original.
		mask = TextureUtils.newRegion(mask, 1, 1, mask.originalWidth - 2, mask.originalHeight - 2);
	}

	@Override
	public void resize() {
		Stage stage = getStage();
		setX((stage.getWidth() - getWidth()) * 0.5f);
		// Same 60% vertical split as Dialog uses inside the 800 high area.
		setY((stage.getHeight() - getHeight()) * 0.6f);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// The manual offsetting below depends on transform being off.
		assert (!isTransform());

		parentAlpha *= getColor().a;
		SnapshotArray<Actor> children = getChildren();
		// begin and end bracket the snapshot, so changes to the children during drawing do not
		// disturb this loop.
		Actor[] actors = children.begin();
		float offsetX = getX(), offsetY = getY();
		// The container's own position is zeroed while children draw and restored after the loop.
		setX(0f);
		setY(0f);
		// Each visible dialog gets a full-stage mask drawn beneath it
		for (int i = 0, n = children.size; i < n; i++) {
			Actor child = actors[i];
			if (!child.isVisible()) {
				continue;
			}

			drawMask(batch);

			float cx = child.getX(), cy = child.getY();
			// Child coordinates are relative to the container, so the container offset is added
			// for the draw and removed right after.
			child.setX(cx + offsetX);
			child.setY(cy + offsetY);
			child.draw(batch, parentAlpha);
			child.setX(cx);
			child.setY(cy);
		}

		setX(offsetX);
		setY(offsetY);
		children.end();
	}

	private void drawMask(SpriteBatch batch) {
		Stage stage = getStage();
		// Covers the whole stage from its origin, independent of where the container sits.
		SpriteBatchUtils.draw(batch, mask, 0, 0, stage.getWidth(), stage.getHeight());

	}
}
