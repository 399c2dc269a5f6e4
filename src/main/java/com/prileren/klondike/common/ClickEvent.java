/*
 * Event fired on an actor when a click was not handled by its ClickHandler.
 */
package com.prileren.klondike.common;

import com.badlogic.gdx.scenes.scene2d.Event;

public class ClickEvent extends Event {

}
