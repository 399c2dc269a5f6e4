package com.prileren.klondike.util;

import com.badlogic.gdx.graphics.Color;

public class ColorUtils {

    /**
     * Components are 0-255. A new Color is returned each call, so callers may change it; it needs
     * no running Gdx, so static initialisers can use it.
     */
    public static Color newColor(int r, int g, int b) {
        return new Color(r / 255f, g / 255f, b / 255f, 1);
    }
}
