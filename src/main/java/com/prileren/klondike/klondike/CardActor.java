/*
 * A scene2d actor for one card, holding the card value, its renderer, a stack and index slot, a
 * face-up flag and a detach counter. Its static layout functions turn a StackActor and an index
 * into a position: the top three waste cards fan right and tableau cards step down. CardActions
 * uses these as move targets. FlipAction toggles the face through flip, and attach pairs with
 * detach so the card snaps to its slot only when the last detach is released. Drawing scales about
 * the card's centre, so a flip narrows the card in place.
 */
package com.prileren.klondike.klondike;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.prileren.klondike.Stack;
import com.prileren.klondike.StackType;

public class CardActor extends Actor
{
    private final int card;
    private CardRenderer cardRenderer;

    /**
     * Both stay -1 until setStackAndIndex runs, and the layout and hit code look them up on the
     * stage.
     */
    private int stack = -1;
    private int index = -1;
    private boolean up = true;

    /**
     * Counts outstanding detaches; the card counts as attached at zero or below.
     */
    private int detachCount = 0;

    public CardActor(int card, CardRenderer cardRenderer)
    {
        this.card = card;
        this.cardRenderer = cardRenderer;
        setSize(64f, 96f);
    }

    public int getCard()
    {
        return card;
    }

    public CardRenderer getCardRenderer()
    {
        return cardRenderer;
    }

    public int getStack()
    {
        return stack;
    }

    public int getIndex()
    {
        return index;
    }

    public void setStackAndIndex(int stack, int index)
    {
        this.stack = stack;
        this.index = index;
    }

    public boolean isUp()
    {
        return up;
    }

    public void setUp(boolean up)
    {
        this.up = up;
    }

    public void flip()
    {
        up = !up;
    }

    public boolean isAttached()
    {
        return detachCount <= 0;
    }

    public void resetAttached()
    {
        detachCount = 0;
    }

    public void attach()
    {
        // Only the attach that reaches zero or below repositions the card. After two detaches, the
        // first attach leaves 1 and the second snaps the card.
        if (--detachCount <= 0)
        {
            updatePosition();
        }
    }

    public void detach()
    {
        detachCount++;
    }

    /**
     * The trailing attach runs after the given action ends and releases one earlier detach.
     */
    public void attachAfter(Action action)
    {
        addAction(sequence(action, CardActions.attach()));
    }

    public void updatePosition()
    {
        // The cast means the actor must be on a KlondikeStage.
        KlondikeStage stage = (KlondikeStage) getStage();
        StackActor stackActor = stage.getStackActor(stack);
        float x = getCardX(stackActor, index);
        float y = getCardY(stackActor, index);
        setPosition(x, y);
    }

    public float getCardX()
    {
        KlondikeStage stage = (KlondikeStage) getStage();
        StackActor stackActor = stage.getStackActor(stack);
        return getCardX(stackActor, index);
    }

    public float getCardY()
    {
        KlondikeStage stage = (KlondikeStage) getStage();
        StackActor stackActor = stage.getStackActor(stack);
        return getCardY(stackActor, index);
    }

    public static float getCardX(StackActor stackActor, int index)
    {
        float x = stackActor.getX();
        // the waste fans out its top three cards horizontally
        if (stackActor.getId() == Stack.WASTE)
        {
            Stack stack = stackActor.getStack();
            int count = stack.getCount();
            // Only the top three cards shift. With 5 cards fanStart=2, so index 3 moves 30 and
            // index 4 moves 60, while indexes up to 2 stay put.
            int fanStart = Math.max(count - 3, 0);
            // With three cards or fewer, fanStart is 0, so with 2 cards index 1 moves 30.
            if (index > fanStart)
            {
                x += ((index - fanStart) * 30);
            }
        }
        return x;
    }

    public static float getCardY(StackActor stackActor, int index)
    {
        float y = stackActor.getY();
        // Cards on other stack types all sit at the stack actor's y.
        if (StackType.of(stackActor.getId()) == StackType.TABLEAU)
        {
            Stack stack = stackActor.getStack();
            int hiddenCount = stack.getHiddenCount();
            // Each face-down card steps 14 down and each face-up card 31: with hiddenCount=2 and
            // index 4, y drops 28+62=90.
            if (index <= hiddenCount)
            {
                y -= (index * 14);
            }
            else
            {
                y = y - (hiddenCount * 14) - ((index - hiddenCount) * 31);
            }
        }
        return y;
    }

    @Override
    public Actor hit(float x, float y, boolean touchable)
    {
        Actor actor = super.hit(x, y, touchable);
        if (actor != null)
        {
            // A hit from the default test is still refused for touch queries unless touchability
            // is enabled.
            if (touchable)
            {
                if (getTouchable() != Touchable.enabled)
                    return null;
            }
            return actor;
        }
        if (touchable && getTouchable() != Touchable.enabled)
        {
            return null;
        }
        // tableau cards get a slightly larger touch area at the edges
        if (x >= 0 && x < getWidth())
        {
            if (StackType.of(stack) == StackType.TABLEAU)
            {
                KlondikeStage stage = (KlondikeStage) getStage();
                Stack tableau = stage.getGame().getKlondike().getStack(stack);
                // Only the first face-up card gains 10 above its top, and only the last card gains
                // 10 below. A last card that is not the first face-up one hits for y from -10 up
                // to 96. Width is never extended, and the hidden count comes from the game's
                // Klondike model.
                float dyTop = index == tableau.getHiddenCount() ? 10f : 0f;
                float dyBottom = index == tableau.getCount() - 1 ? 10f : 0f;
                if (y >= -dyBottom && y < getHeight() + dyTop)
                {
                    return this;
                }
            }
        }
        return null;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha)
    {
        if (cardRenderer != null)
        {
            float scaleX = getScaleX();
            float scaleY = getScaleY();
            if (scaleX == 1f && scaleY == 1f)
            {
                if (up)
                {
                    cardRenderer.draw(batch, card, getX(), getY());
                }
                else
                {
                    cardRenderer.drawBack(batch, getX(), getY());
                }
            }
            else
            {
                float x = getX();
                float y = getY();
                float width = getWidth();
                float height = getHeight();
                // With scaleX 0.5 and width 64, x moves right 16 and the width becomes 32, keeping
                // the card centred during FlipAction.
                x -= ((scaleX - 1f) * width / 2f);
                y -= ((scaleY - 1f) * height / 2f);
                width *= scaleX;
                height *= scaleY;
                if (up)
                {
                    cardRenderer.draw(batch, card, x, y, width, height);
                }
                else
                {
                    cardRenderer.drawBack(batch, x, y, width, height);
                }
            }
        }
    }
}
