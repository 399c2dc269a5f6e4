// Stand-in for the Spine runtime's JSON loader (libGDX 0.9.9): reads region attachments and animation durations.
package com.esotericsoftware.spine;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/*
 * What is read of the standard Spine JSON layout (the rest, bones included, is ignored):
 *   "slots": [{"name": slot, "bone": bone, "attachment": the attachment shown}, ...]  drawn in this order;
 *   "skins": {"default": {slot: {attachment: {"name": atlas region, default the attachment's key,
 *             "type": "region" (the default; other types are skipped), "x", "y": the region's centre
 *             relative to the skeleton's position (default 0), "width", "height": its drawn size}}}};
 *   "animations": {name: {timelines...}}: the duration is the largest "time" anywhere in it.
 */
public class SkeletonJson {
    private final TextureAtlas atlas;

    public SkeletonJson(TextureAtlas atlas) {
        this.atlas = atlas;
    }

    public SkeletonData readSkeletonData(FileHandle file) {
        JsonValue root = new JsonReader().parse(file);
        SkeletonData data = new SkeletonData();
        JsonValue skin = root.get("skins") != null ? root.get("skins").get("default") : null;
        for (JsonValue slot = root.get("slots") != null ? root.get("slots").child() : null; slot != null; slot = slot.next()) {
            String attachmentName = slot.getString("attachment", null);
            JsonValue slotSkin = skin != null ? skin.get(slot.getString("name")) : null;
            JsonValue map = attachmentName != null && slotSkin != null ? slotSkin.get(attachmentName) : null;
            if (map == null || !map.getString("type", "region").equals("region")) {
                continue;
            }
            String regionName = map.getString("name", attachmentName);
            TextureRegion region = atlas.findRegion(regionName);
            if (region == null) {
                throw new IllegalArgumentException("Region not found in atlas: " + regionName);
            }
            data.attachments.add(new SkeletonData.RegionAttachment(region, map.getFloat("x", 0), map.getFloat("y", 0),
                    map.getFloat("width", region.getRegionWidth()), map.getFloat("height", region.getRegionHeight())));
        }
        for (JsonValue animation = root.get("animations") != null ? root.get("animations").child() : null; animation != null; animation = animation.next()) {
            data.durations.put(animation.name(), maxTime(animation));
        }
        return data;
    }

    private static float maxTime(JsonValue value) {
        float max = 0;
        for (JsonValue child = value.child(); child != null; child = child.next()) {
            if ("time".equals(child.name()) && child.isNumber()) {
                max = Math.max(max, child.asFloat());
            } else {
                max = Math.max(max, maxTime(child));
            }
        }
        return max;
    }
}
