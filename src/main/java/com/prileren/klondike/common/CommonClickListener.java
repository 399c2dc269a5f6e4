/*
 * Click listener that first asks an optional handler and, unless the handler consumes the click,
 * fires a ClickEvent on the actor the listener is attached to.
 */
package com.prileren.klondike.common;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Pools;

public class CommonClickListener extends ClickListener {

    private ClickHandler handler;

    /**
     * With no handler every click becomes a ClickEvent.
     */
    public CommonClickListener() {

    }

    public CommonClickListener(ClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // A true result from handleClick suppresses the event entirely.
        if (handler == null || !handler.handleClick()) {
            ClickEvent e = Pools.obtain(ClickEvent.class);
            event.getListenerActor().fire(e);
            // The event goes back to the pool right after firing, so listeners must not keep a
            // reference to it.
            Pools.free(e);
        }
    }

}
