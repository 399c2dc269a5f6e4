// Stand-in for the Spine runtime's skeleton data: the region attachments in draw order and the animations' durations.
package com.esotericsoftware.spine;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.HashMap;

public class SkeletonData {
    final ArrayList<RegionAttachment> attachments = new ArrayList<RegionAttachment>();
    final HashMap<String, Float> durations = new HashMap<String, Float>();

    float findDuration(String animationName) {
        Float duration = durations.get(animationName);
        if (duration == null) {
            throw new IllegalArgumentException("Animation not found: " + animationName);
        }
        return duration;
    }

    /**
     * Unlike Spine's RegionAttachment, this keeps no rotation, scale or colour, only the region,
     * its centre offset and drawn size.
     */
    static class RegionAttachment {
        final TextureRegion region;
        final float x, y, width, height;

        RegionAttachment(TextureRegion region, float x, float y, float width, float height) {
            this.region = region;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }
    }
}
