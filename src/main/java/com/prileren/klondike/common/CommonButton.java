/*
 * Plain actor that reports clicks through CommonClickListener and can say whether it is currently
 * pressed.
 */
package com.prileren.klondike.common;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class CommonButton extends Actor implements ClickHandler {

	private ClickListener clickListener;

	public CommonButton() {
		initClickListener();
	}

	private void initClickListener() {
		addListener(clickListener = new CommonClickListener(this));
	}

	public boolean isPressed() {
		return clickListener.isPressed();
	}

	@Override
	public boolean handleClick() {
		return false;
	}

}
