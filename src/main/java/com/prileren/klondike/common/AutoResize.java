/*
 * Contract for objects that recompute their layout when the stage size changes.
 */
package com.prileren.klondike.common;

public interface AutoResize {

    public void resize();
}
