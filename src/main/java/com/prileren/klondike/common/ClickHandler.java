/*
 * Lets a clicked object consume its own click before any event is fired.
 */
package com.prileren.klondike.common;

public interface ClickHandler {

    public boolean handleClick();
}
