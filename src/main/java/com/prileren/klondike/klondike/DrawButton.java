/*
 * Forms an invisible button laid exactly over the deck's stack actor. A click asks the Klondike
 * model to draw, and the button paints only the hint highlight, at its own position while pressed
 * and nothing otherwise.
 */
package com.prileren.klondike.klondike;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.Stack;
import com.prileren.klondike.common.AutoResize;
import com.prileren.klondike.common.CommonButton;

public class DrawButton extends CommonButton implements AutoResize {
    private KlondikeGame game;

    public DrawButton(KlondikeGame game) {
        this.game = game;
    }

    @Override
    public boolean handleClick() {
        game.getKlondike().draw();
        return true;
    }

    @Override
    protected void setStage(Stage stage) {
        // Sizing runs as soon as the button joins a stage, because resize casts that stage to
        // KlondikeStage to read the deck's stack actor.
        super.setStage(stage);
        if (stage != null) {
            resize();
        }
    }

    @Override
    public void resize() {
        StackActor stackActor = ((KlondikeStage) getStage()).getStackActor(Stack.DECK);
        setBounds(stackActor.getX(), stackActor.getY(), stackActor.getWidth(), stackActor.getHeight());
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        if (isPressed()) {
            game.getKlondikeStage().getHintRenderer().draw(batch, getX(), getY());
        }
    }
}
