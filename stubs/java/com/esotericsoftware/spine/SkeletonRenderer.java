// Stand-in for the Spine runtime's renderer (libGDX 0.9.9 SpriteBatch): draws each attachment's atlas region at its place.
package com.esotericsoftware.spine;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class SkeletonRenderer {
    /** Draws the regions centred on the positions of the last updateWorldTransform, in slot order. */
    public void draw(SpriteBatch batch, Skeleton skeleton) {
        for (int i = 0; i < skeleton.worldX.length; i++) {
            SkeletonData.RegionAttachment attachment = skeleton.data.attachments.get(i);
            batch.draw(attachment.region, skeleton.worldX[i] - attachment.width / 2, skeleton.worldY[i] - attachment.height / 2,
                    attachment.width, attachment.height);
        }
    }
}
