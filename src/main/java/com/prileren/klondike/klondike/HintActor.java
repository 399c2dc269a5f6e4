/*
 * Draws one short-lived hint: a face-down card back, a single card, or a fanned run of cards, and
 * then a hint box sized to how many cards it holds. It uses the stage's shared CardRenderer and
 * HintRenderer. obtain() takes an instance from a libGDX pool and remembers that pool, so
 * detaching the actor from its parent frees it back to the pool; freeing calls reset, which
 * restores the defaults. Callers fill it with addCard and the setters before adding it to a group.
 * In auto-hint mode only the box is drawn.
 */
package com.prileren.klondike.klondike;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

/**
 * This is not a real {@link CardActor}, but a specific kind of {@link com.badlogic.gdx.scenes.scene2d.Actor}, which it
 * can display some card images and a {@link HintRenderer}.
 */
public class HintActor extends Actor implements Pool.Poolable {

  /**
   * Set only by obtain(). An actor built with new keeps it null and is reset in place when
   * removed.
   */
  private Pool<HintActor> pool;

  private IntArray cards;
  private boolean up;
  private boolean horizontal;
  private boolean autoHint;

  public static HintActor obtain() {
    Pool<HintActor> pool = Pools.get(HintActor.class);
    HintActor actor = pool.obtain();
    actor.pool = pool;
    // reset does not touch actions, so actions left over from the actor's last use are dropped
    // here.
    actor.clearActions();
    return actor;
  }

  public HintActor() {
    cards = new IntArray();
    up = true;
  }

  protected void setParent(Group parent) {
    super.setParent(parent);
    // A null parent means the actor was removed, for example by the removeActor step that ends
    // each hint sequence. Clearing pool after free keeps a second removal from freeing it twice.
    if (parent == null) {
      if (pool != null) {
        pool.free(this);
        pool = null;
      } else {
        reset();
      }
    }
  }

  public void addCard(int card) {
    cards.add(card);
  }

  public void setUp(boolean up) {
    this.up = up;
  }

  public void setHorizontal(boolean horizontal) {
    this.horizontal = horizontal;
  }

  public void setAutoHint(boolean autoHint) {
    this.autoHint = autoHint;
  }

  @Override
  public void draw(SpriteBatch batch, float parentAlpha) {
    // The batch colour is saved as packed bits and restored at the end, so this actor's tint and
    // fading alpha do not carry over to later draws.
    float color = batch.getColor().toFloatBits();
    batch.setColor(getColor());

    KlondikeStage stage = (KlondikeStage) getStage();
    CardRenderer cardRenderer = stage.getCardRenderer();
    HintRenderer hintRenderer = stage.getHintRenderer();
    float x = getX();
    float y = getY();

    if (!autoHint) {
      if (!up) {
        cardRenderer.drawBack(batch, x, y);
      } else if (cards.size == 1) {
        cardRenderer.draw(batch, cards.get(0), x, y);
      } else {
        // The waste fans 30 px right per card and tableau runs go 31 px down per card. For
        // example, three vertical cards at y are drawn at y, y - 31 and y - 62.
        float ox;
        float oy;
        if (horizontal) {
          ox = 30;
          oy = 0;
        } else {
          ox = 0;
          oy = -31;
        }
        int n = cards.size;
        for (int i = 0; i < n; i++) {
          cardRenderer.draw(batch, cards.get(i), x + ox * i, y + oy * i);
        }
      }

      hintRenderer.draw(batch, x, y, cards.size, horizontal);
    } else {
      // Math.max keeps a one-card box even with no cards, which is the bare box createDeck builds
      // for an empty deck.
      hintRenderer.draw(batch, x, y, Math.max(cards.size, 1), horizontal);
    }

    batch.setColor(color);
  }

  /**
   * Clears the hidden state and zero alpha that HintContainer's add and autoHint set, as well as
   * the card list and flags.
   */
  public void reset() {
    setVisible(true);
    getColor().a = 1f;
    cards.clear();
    up = true;
    horizontal = false;
    autoHint = false;
  }
}
