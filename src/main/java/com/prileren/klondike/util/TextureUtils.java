/*
 * Two texture helpers. The first loads a file with linear min and mag filtering. The second cuts a
 * rectangle out of an atlas region that may have stripped borders, returning a new region over the
 * same texture whose packed area, offsets and original size describe only that rectangle.
 */
package com.prileren.klondike.util;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class TextureUtils {

    public static Texture newTexture(String fileName) {
        Texture texture = new Texture(fileName);
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return texture;
    }

    /**
     * The rectangle is given in the source's original-image space, with y counted from the top
     * like texture rows, while offsetY counts from the bottom.
     */
    public static TextureAtlas.AtlasRegion newRegion(TextureAtlas.AtlasRegion region, int x, int y, int width, int height) {
        int offsetX = Math.round(region.offsetX);
        int offsetY = Math.round(region.offsetY);
        int packedWidth = region.packedWidth;
        int packedHeight = region.packedHeight;
        int originalWidth = region.originalWidth;
        int originalHeight = region.originalHeight;

        int regionX1 = region.getRegionX();
        int regionY1 = region.getRegionY();

        // These are the empty margins to the right of and above the packed pixels that were
        // stripped at packing.
        int offsetRight = originalWidth - offsetX - packedWidth;
        int offsetTop = originalHeight - offsetY - packedHeight;

        // These are the margins of the requested rectangle on the right and bottom of the original
        // image.
        int offsetRight2 = originalWidth - x - width;
        int offsetBottom2 = originalHeight - y - height;

        int offsetX2;
        int regionX2;
        // A rectangle starting inside the stripped left margin keeps the packed left edge and
        // turns the leftover margin into its offset. Otherwise it starts x - offsetX columns into
        // the packed area with no offset.
        if (x < offsetX) {
            offsetX2 = offsetX - x;
            regionX2 = regionX1;
        } else {
            offsetX2 = 0;
            regionX2 = regionX1 + (x - offsetX);
        }

        int packedWidth2;
        if (offsetRight2 < offsetRight) {
            packedWidth2 = packedWidth - (regionX2 - regionX1);
        } else {
            // Columns past the rectangle's right edge that fall in the packed area are cut too. An
            // unstripped region of width W cut with x = 1 and width W - 2 starts one column in and
            // ends up W - 2 wide.
            packedWidth2 = packedWidth - (offsetRight2 - offsetRight) - (regionX2 - regionX1);
        }

        int regionY2;
        // The same split applies vertically: because rows count from the top, the top margin
        // decides where the new region's rows start.
        if (y < offsetTop) {
            regionY2 = regionY1;
        } else {
            regionY2 = regionY1 + (y - offsetTop);
        }

        int offsetY2;
        int packedHeight2;
        // Since offsetY counts from the bottom, a leftover bottom margin becomes the new offset
        // and no rows are cut there.
        if (offsetBottom2 < offsetY) {
            offsetY2 = offsetY - offsetBottom2;
            packedHeight2 = packedHeight - (regionY2 - regionY1);
        } else {
            offsetY2 = 0;
            packedHeight2 = packedHeight - (offsetBottom2 - offsetY) - (regionY2 - regionY1);
        }

        TextureAtlas.AtlasRegion newRegion = new TextureAtlas.AtlasRegion(region.getTexture(), regionX2, regionY2, packedWidth2, packedHeight2);
        newRegion.index = region.index;
        newRegion.name = region.name;
        newRegion.offsetX = offsetX2;
        newRegion.offsetY = offsetY2;
        // The original size becomes the requested size, so the drawing helpers scale relative to
        // the cut rectangle.
        newRegion.originalWidth = width;
        newRegion.originalHeight = height;
        return newRegion;
    }
}
