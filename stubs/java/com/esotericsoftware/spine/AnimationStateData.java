// Stand-in for the Spine runtime's animation state data: the skeleton data whose animations are played (no mixing).
package com.esotericsoftware.spine;

public class AnimationStateData {
    final SkeletonData skeletonData;

    public AnimationStateData(SkeletonData skeletonData) {
        this.skeletonData = skeletonData;
    }
}
