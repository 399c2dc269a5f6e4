// Stand-in for the Spine runtime's skeleton: its position and its attachments' world positions.
package com.esotericsoftware.spine;

public class Skeleton {
    final SkeletonData data;
    final float[] worldX, worldY;
    private float x, y;

    public Skeleton(SkeletonData data) {
        this.data = data;
        worldX = new float[data.attachments.size()];
        worldY = new float[data.attachments.size()];
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Each attachment's centre is the skeleton's position plus the attachment's offset. */
    public void updateWorldTransform() {
        for (int i = 0; i < worldX.length; i++) {
            SkeletonData.RegionAttachment attachment = data.attachments.get(i);
            worldX[i] = x + attachment.x;
            worldY[i] = y + attachment.y;
        }
    }
}
