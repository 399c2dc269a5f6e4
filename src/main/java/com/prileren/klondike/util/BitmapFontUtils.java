package com.prileren.klondike.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class BitmapFontUtils {

    public static BitmapFont newBitmapFont(String fileName) {
        BitmapFont font = new BitmapFont(Gdx.files.internal(fileName), false);
        // Linear filtering keeps scaled text smooth. The font loaded its own page textures, so it
        // disposes them.
        for (TextureRegion region : font.getRegions()) {
            region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        return font;
    }
}
