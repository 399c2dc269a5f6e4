// Stand-in for the Spine runtime's animation state: plays animations on tracks, then the queued ones, as time advances.
package com.esotericsoftware.spine;

import java.util.ArrayList;
import java.util.LinkedList;

public class AnimationState {
    private final AnimationStateData data;
    private final ArrayList<Track> tracks = new ArrayList<Track>();

    public AnimationState(AnimationStateData data) {
        this.data = data;
    }

    /** Plays the animation on the track at once, dropping what was playing or queued there. */
    public void setAnimation(int trackIndex, String animationName, boolean loop) {
        Entry entry = new Entry(animationName, data.skeletonData.findDuration(animationName), loop, 0);
        Track track = track(trackIndex);
        track.queue.clear();
        track.current = entry;
    }

    /**
     * Queues the animation to start delay seconds after the start of the one before it; a delay
     * <= 0 counts from that one's end. On an empty track it plays at once.
     */
    public void addAnimation(int trackIndex, String animationName, boolean loop, float delay) {
        float duration = data.skeletonData.findDuration(animationName);
        Track track = track(trackIndex);
        Entry last = track.queue.isEmpty() ? track.current : track.queue.getLast();
        if (last == null) {
            track.current = new Entry(animationName, duration, loop, 0);
            return;
        }
        track.queue.add(new Entry(animationName, duration, loop, delay <= 0 ? last.duration + delay : delay));
    }

    /**
     * A looping animation plays until a queued one takes over; one that doesn't loop leaves the
     * track empty at its end when nothing is queued.
     */
    public void update(float delta) {
        for (Track track : tracks) {
            if (track.current == null) {
                continue;
            }
            track.current.time += delta;
            while (!track.queue.isEmpty() && track.current.time >= track.queue.getFirst().delay) {
                Entry next = track.queue.removeFirst();
                next.time = track.current.time - next.delay;
                track.current = next;
            }
            if (track.queue.isEmpty() && !track.current.loop && track.current.time >= track.current.duration) {
                track.current = null;
            }
        }
    }

    /** Only the setup pose is read (no keyed values), so every animation keeps it: nothing to pose. */
    public void apply(Skeleton skeleton) {
    }

    /** The name of the animation playing on the track, or null. */
    public String getCurrent(int trackIndex) {
        return trackIndex < tracks.size() && tracks.get(trackIndex).current != null ? tracks.get(trackIndex).current.name : null;
    }

    private Track track(int index) {
        while (tracks.size() <= index) {
            tracks.add(new Track());
        }
        return tracks.get(index);
    }

    private static class Track {
        Entry current;
        final LinkedList<Entry> queue = new LinkedList<Entry>();
    }

    private static class Entry {
        final String name;
        final float duration;
        final boolean loop;
        final float delay;
        float time;

        Entry(String name, float duration, boolean loop, float delay) {
            this.name = name;
            this.duration = duration;
            this.loop = loop;
            this.delay = delay;
        }
    }
}
