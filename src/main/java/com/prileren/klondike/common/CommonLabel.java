/*
 * Label that builds its style from a font and colour and can size its text by cap height.
 */
package com.prileren.klondike.common;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class CommonLabel extends Label {

	public CommonLabel(BitmapFont font) {
		this(null, font, null);
	}

	public CommonLabel(BitmapFont font, Color fontColor) {
		this(null, font, fontColor);
	}

	public CommonLabel(CharSequence text, BitmapFont font) {
		this(text, font, null);
	}

	public CommonLabel(CharSequence text, BitmapFont font, Color fontColor) {
		super(text, new LabelStyle(font, fontColor));
	}

	/**
	 * Scales the font so capital letters reach the given height; a font with cap height 20 asked
	 * for 30 gets scale 1.5.
	 */
	public void setCapHeight(float height) {
		float capHeight = getStyle().font.getCapHeight();
		float scale = height / capHeight;
		setFontScale(scale);
	}

}
