/*
 * Wraps an atlas region in a NinePatch. It throws IllegalArgumentException for any region whose
 * packed size differs from its original size, because the split insets would then not match the
 * stored pixels.
 */
package com.prileren.klondike.util;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class NinePatchUtils {
    public static NinePatch newNinePatch(TextureAtlas.AtlasRegion region, int left, int right, int top, int bottom) {
        if (region.packedWidth != region.originalWidth || region.packedHeight != region.originalHeight) {
            throw new IllegalArgumentException("Unspported texture region");
        }

        return new NinePatch(region, left, right, top, bottom);
    }
}
