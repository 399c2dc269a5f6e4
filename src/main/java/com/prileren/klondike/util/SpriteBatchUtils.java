/*
 * Draws atlas regions whose transparent borders were stripped at packing time. The packed pixels
 * are placed at their stored offsets so the image lands where the full original would. Each
 * overload calls SpriteBatch.draw after adjusting the position, the size and, for transformed
 * draws, the origin.
 */
package com.prileren.klondike.util;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class SpriteBatchUtils {

    public static void draw(SpriteBatch batch, TextureAtlas.AtlasRegion region, float x, float y) {
        batch.draw(region, x + region.offsetX, y + region.offsetY, region.packedWidth, region.packedHeight);
    }

    public static void draw(SpriteBatch batch, TextureAtlas.AtlasRegion region, float x, float y, float width, float height) {
        // The offset and the packed size scale by the ratio of the requested size to the original
        // size. A 100-wide original with 90 packed pixels at offset 4, drawn 50 wide, is drawn 45
        // wide starting 2 right of x.
        float xRatio = width / region.originalWidth;
        float yRatio = height / region.originalHeight;
        batch.draw(region, x + region.offsetX * xRatio, y + region.offsetY * yRatio, region.packedWidth * xRatio, region.packedHeight * yRatio);
    }

    public static void draw(SpriteBatch batch, TextureAtlas.AtlasRegion region, float x, float y, float originX, float originY, float scaleX, float scaleY,
                            float rotation) {
        float offsetX = region.offsetX;
        float offsetY = region.offsetY;
        // The origin is given relative to the original image, so it is shifted back by the offset
        // to stay on the same point when rotating or scaling.
        batch.draw(region, x + offsetX, y + offsetY, originX - offsetX, originY - offsetY, region.packedWidth, region.packedHeight, scaleX, scaleY, rotation);
    }

    public static void draw(SpriteBatch batch, TextureAtlas.AtlasRegion region, float x, float y, float originX, float originY, float width, float height,
                            float scaleX, float scaleY, float rotation) {
        float xRatio = width / region.originalWidth;
        float yRatio = height / region.originalHeight;
        // The offsets are scaled first so that the position and the origin shift both match the
        // stretched size.
        float offsetX = region.offsetX * xRatio;
        float offsetY = region.offsetY * yRatio;
        batch.draw(region, x + offsetX, y + offsetY, originX - offsetX, originY - offsetY, region.packedWidth * xRatio, region.packedHeight * yRatio,
                scaleX, scaleY, rotation);
    }
}
