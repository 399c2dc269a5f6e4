/*
 * Base for modal dialogs on a 480 by 800 layout: width and height setters place the group, and the
 * close button is kept in the title band's top-right corner. A capture listener stops input events
 * while this dialog is not the dialog stage's active dialog, and a touch-up in that state closes
 * it. Subclasses draw the background, then this class draws the title, then the children.
 */
package com.prileren.klondike.dialog;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.util.SpriteBatchUtils;

public abstract class Dialog extends Group {

	protected KlondikeGame game;

	private float titleHeight;
	private TextureAtlas.AtlasRegion title;
	private CloseButton closeButton;

	public Dialog(KlondikeGame game) {
		this.game = game;
		// Transform stays off, so children draw at positions offset by this group's X and Y
		// without a matrix push.
		setTransform(false);
		closeButton = new CloseButton(game.getAssets(), this);
		addActor(closeButton);

		initCaptureListener();
	}

	private void initCaptureListener() {
		addCaptureListener(new EventListener() {

			@Override
			public boolean handle(Event event) {
				// Capture runs before children see the event, so a non-active dialog's close
				// button and content get no input.
				if (event instanceof InputEvent && game.getDialogStage().getActiveDialog() != Dialog.this) {
					InputEvent inputEvent = (InputEvent) event;

					if (inputEvent.getType() == InputEvent.Type.touchUp) {
						close();
					}

					// A touch-down is swallowed as well, so only the touch-up leads to close.
					event.stop();
					return true;
				}

				return false;
			}
		});
	}

	@Override
	public void setWidth(float width) {
		super.setWidth(width);
		// Centers horizontally in 480; a 436 width gives x = 22.
		setX((480 - width) * 0.5f);
		updateCloseButtonX();
	}

	@Override
	public void setHeight(float height) {
		super.setHeight(height);
		// Places the dialog at 60% of the free vertical space; a 670 height gives y = (800 - 670)
		// * 0.6 = 78.
		setY((800 - height) * 0.6f);
		updateCloseButtonY();
	}

	public void setTitle(TextureAtlas.AtlasRegion title) {
		this.title = title;
	}

	public void setTitleHeight(float height) {
		this.titleHeight = height;
		updateCloseButtonY();
	}

	public void setCloseButtonVisible(boolean visible) {
		closeButton.setVisible(visible);
	}

	private void updateCloseButtonX() {
		float width = getWidth();
		// Zero width means the size is not set yet, so placement waits for a later call.
		if (width != 0) {
			// Keeps an 8 pixel right margin; with width 436 and a 40 wide button, x = 388.
			closeButton.setX(width - closeButton.getWidth() - 8);
		}
	}

	private void updateCloseButtonY() {
		float height = getHeight();
		if (height != 0) {
			// Centers the button vertically in the title band at the top; height 670 and title
			// height 56 give y = 670 - (56 + 40) / 2 = 622.
			closeButton.setY(height - (titleHeight + closeButton.getHeight()) * 0.5f);
		}
	}

	/**
	 * Empty hook for subclasses.
	 */
	public void show() {
	}

	public void close() {
		game.getDialogStage().back();
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		drawDialog(batch);
		drawTitle(batch);
		// Children are drawn last so the close button sits above background and title.
		super.draw(batch, parentAlpha);
	}

	private void drawTitle(SpriteBatch batch) {
		if (title != null) {
			float x = getX() + (getWidth() - title.originalWidth) * 0.5f;
			// Centers the title image in the band of height titleHeight along the top edge.
			float y = getY() + getHeight() - (titleHeight + title.originalHeight) * 0.5f;
			SpriteBatchUtils.draw(batch, title, x, y);
		}
	}

	protected abstract void drawDialog(SpriteBatch batch);
}
