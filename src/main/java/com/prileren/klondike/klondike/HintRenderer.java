/*
 * Draws the hint box as a nine-patch built from the "hint" region with 16 px borders, sized to
 * cover one card or a run of cards. Every overload reduces to a card position and passes it to the
 * five-argument x/y form, with count defaulting to 1 and horizontal to false. The position comes
 * from a point, from a stack slot through CardActor.getCardX/Y, or from a CardActor's own x and y.
 */
package com.prileren.klondike.klondike;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.prileren.klondike.assets.Assets;
import com.prileren.klondike.util.NinePatchUtils;

/**
 * Use a {@link NinePatch} to draw a hint box. This {@link HintRenderer} can draw hint boxes without
 * creating a normal {@link com.badlogic.gdx.scenes.scene2d.Actor}.
 */
public class HintRenderer {

  private NinePatch hint;

  public HintRenderer(Assets assets) {
    hint = NinePatchUtils.newNinePatch(assets.getCards().findRegion("hint"), 16, 16, 16, 16);
  }

  public void draw(SpriteBatch batch, float x, float y) {
    draw(batch, x, y, 1);
  }

  public void draw(SpriteBatch batch, float x, float y, int count) {
    draw(batch, x, y, count, false);
  }

  public void draw(SpriteBatch batch, float x, float y, int count, boolean horizontal) {
    // The base box is 88 by 120 for one card, and a count of 0 or less gets the same size.
    float w = 88;
    float h = 120;

    if (count <= 1) {
      // Don't need to change size
    } else if (horizontal) {
      w += (count - 1) * 30;
    } else {
      // Vertical runs extend downward from the first card, so y drops as much as the height grows.
      // For 3 cards, h becomes 182 and y drops by 62.
      float dh = (count - 1) * 31;
      h += dh;
      y -= dh;
    }

    // The box origin sits 11.5 px left of and 12.5 px below the card position, so the box reaches
    // past the card edges.
    hint.draw(batch, x - 11.5f, y - 12.5f, w, h);
  }

  public void draw(SpriteBatch batch, StackActor stackActor, int index) {
    draw(batch, stackActor, index, 1);
  }

  public void draw(SpriteBatch batch, StackActor stackActor, int index, int count) {
    draw(batch, stackActor, index, count, false);
  }

  public void draw(SpriteBatch batch, StackActor stackActor, int index, int count, boolean horizontal) {
    float x = CardActor.getCardX(stackActor, index);
    float y = CardActor.getCardY(stackActor, index);
    draw(batch, x, y, count, horizontal);
  }

  public void draw(SpriteBatch batch, CardActor cardActor) {
    draw(batch, cardActor, 1);
  }

  public void draw(SpriteBatch batch, CardActor cardActor, int count) {
    draw(batch, cardActor, count, false);
  }

  public void draw(SpriteBatch batch, CardActor cardActor, int count, boolean horizontal) {
    float x = cardActor.getX();
    float y = cardActor.getY();
    draw(batch, x, y, count, horizontal);
  }
}
