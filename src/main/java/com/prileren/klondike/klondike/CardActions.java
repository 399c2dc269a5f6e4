/*
 * Builds scene2d actions for CardActor animations: a move to the card's slot, a two-half flip,
 * bring-to-front, reattach, a bouncing fall, and four formations. Static initialisation fills
 * point tables for a circle, triangle, diamond and star. Each formation moves a card onto its own
 * point, walks it through the next points with delays staggered by its index, then returns it to
 * its slot. The custom actions come from the pool via Actions.action, so each one clears its own
 * state in restart.
 */
package com.prileren.klondike.klondike;

import static com.badlogic.gdx.math.MathUtils.cos;
import static com.badlogic.gdx.math.MathUtils.random;
import static com.badlogic.gdx.math.MathUtils.sin;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.action;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.prileren.klondike.common.CommonAction;

public class CardActions
{
    private static float[] circleX = new float[12];
    private static float[] circleY = new float[12];
    private static float[] triangleX, triangleY, diamondX, diamondY, starX, starY;
    /**
     * The circle points step 0.5235988 rad apart, and 12 steps make about 2π, so they close one
     * radius-200 circle. The star steps 2.5132742 rad, and 5 steps make about 4π, so consecutive
     * points skip a vertex and trace a star that sits 15 lower.
     */
    static
    {
        for (int i = 0; i < 12; i++)
        {
            circleX[i] = sin((i + 10) * 0.5235988f) * 200f;
            circleY[i] = cos((i + 10) * 0.5235988f) * 200f;
        }
        triangleX = new float[]{0f, 200f, -200f};
        triangleY = new float[]{180f, -166f, -166f};
        diamondX = new float[]{0f, 200f, 0f, -200f};
        diamondY = new float[]{200f, 0f, -200f, 0f};
        starX = new float[5];
        starY = new float[5];
        for (int i = 0; i < 5; i++)
        {
            starX[i] = 210f * sin(i * 2.5132742f);
            starY[i] = 210f * cos(i * 2.5132742f) - 15f;
        }
    }

    /**
     * The target comes from the card's stack and index, so both must be set and the actor must be
     * on a KlondikeStage.
     */
    public static Action move(CardActor cardActor, float duration)
    {
        KlondikeStage stage = (KlondikeStage) cardActor.getStage();
        StackActor stackActor = stage.getStackActor(cardActor.getStack());
        int index = cardActor.getIndex();
        float x = CardActor.getCardX(stackActor, index);
        float y = CardActor.getCardY(stackActor, index);
        return moveTo(x, y, duration);
    }

    public static Action flip(float duration)
    {
        FlipAction action = action(FlipAction.class);
        action.setDuration(duration);
        return action;
    }

    public static Action toFront()
    {
        return action(ToFrontAction.class);
    }

    public static Action toFront(float delay)
    {
        return delay(delay, toFront());
    }

    public static Action attach()
    {
        return action(AttachAction.class);
    }

    public static Action fall()
    {
        return action(FallAction.class);
    }

    public static Action circle(CardActor cardActor, int index)
    {
        Stage stage = cardActor.getStage();
        // baseX and baseY centre the card on the stage, raised 17, and every shape point is an
        // offset from there.
        float baseX = (stage.getWidth() - cardActor.getWidth()) * 0.5f;
        float baseY = (stage.getHeight() - cardActor.getHeight()) * 0.5f + 17f;
        ParallelAction circleAction = parallel();
        // Eight hops start 0.5 apart, each reaching its point in 0.3. The first hop targets the
        // card's own point, so the card moves seven places around the twelve.
        for (int i = 0; i < 8; i++)
        {
            int k = (index + i) % 12;
            circleAction.addAction(delay(i * 0.5f, moveTo(circleX[k] + baseX, circleY[k] + baseY, 0.3f)));
        }
        // Integer division groups twelve indexes per step. Index 0 gives 51/12=4 steps (0.16) plus
        // 0 for position 0. Index 7 gives 3 steps (0.12) plus (12-7)*0.06=0.3, for 0.42. The added
        // term peaks at position 6.
        float delay = (51 - index) / 12 * 0.04f;
        if (index % 12 <= 6) delay += ((index % 12) * 0.06f);
        else delay += ((12 - index % 12) * 0.06f);
        // The three phases run in parallel, set apart only by start time: reach the own point from
        // 0.6, loop from 1.1 plus the delay, and return to the slot from 5.6.
        return parallel(
                delay(0.6f + (51 - index) / 12 * 0.04f, moveTo(circleX[index % 12] + baseX, circleY[index % 12] + baseY, 0.5f)),
                delay(1.1f + delay, circleAction),
                delay(5.6f + (51 - index) / 12 * 0.04f, moveTo(cardActor.getCardX(), cardActor.getCardY(), 0.3f))
        );
    }

    public static Action triangle(CardActor cardActor, int index)
    {
        Stage stage = cardActor.getStage();
        float baseX = (stage.getWidth() - cardActor.getWidth()) * 0.5f;
        float baseY = (stage.getHeight() - cardActor.getHeight()) * 0.5f + 17f;
        ParallelAction triangleAction = parallel();
        // Six hops 0.6 apart, the first to the card's own point, make five real moves: one lap
        // plus two more vertices.
        for (int i = 0; i < 6; i++)
        {
            int k = (index + i) % 3;
            triangleAction.addAction(delay(i * 0.6f, moveTo(triangleX[k] + baseX, triangleY[k] + baseY, 0.4f)));
        }
        // Each group of three indexes shares a delay. Index 0 has 17 groups: it enters at 0.855,
        // loops from 2.12 with its last hop ending at 5.52, and returns at 5.804.
        float delay = (51 - index) / 3 * 0.06f;
        return parallel(
                delay(0.6f + (51 - index) / 3 * 0.015f, moveTo(triangleX[index % 3] + baseX, triangleY[index % 3] + baseY, 0.5f)),
                delay(1.1f + delay, triangleAction),
                delay(5.6f + (51 - index) / 3 * 0.012f, moveTo(cardActor.getCardX(), cardActor.getCardY(), 0.3f))
        );
    }

    public static Action diamond(CardActor cardActor, int index)
    {
        Stage stage = cardActor.getStage();
        float baseX = (stage.getWidth() - cardActor.getWidth()) * 0.5f;
        float baseY = (stage.getHeight() - cardActor.getHeight()) * 0.5f + 17f;
        ParallelAction diamondAction = parallel();
        for (int i = 0; i < 6; i++)
        {
            int k = (index + i) % 4;
            diamondAction.addAction(delay(i * 0.6f, moveTo(diamondX[k] + baseX, diamondY[k] + baseY, 0.4f)));
        }
        // Same scheme in groups of four, with entry and return steps of 0.02 and 0.015. The five
        // real moves end one vertex past the start.
        float delay = (51 - index) / 4 * 0.06f;
        return parallel(
                delay(0.6f + (51 - index) / 4 * 0.02f, moveTo(diamondX[index % 4] + baseX, diamondY[index % 4] + baseY, 0.5f)),
                delay(1.1f + delay, diamondAction),
                delay(5.6f + (51 - index) / 4 * 0.015f, moveTo(cardActor.getCardX(), cardActor.getCardY(), 0.3f))
        );
    }

    public static Action star(CardActor cardActor, int index)
    {
        Stage stage = cardActor.getStage();
        float baseX = (stage.getWidth() - cardActor.getWidth()) * 0.5f;
        float baseY = (stage.getHeight() - cardActor.getHeight()) * 0.5f + 17f;
        ParallelAction starAction = parallel();
        for (int i = 0; i < 6; i++)
        {
            int k = (index + i) % 5;
            starAction.addAction(delay(i * 0.6f, moveTo(starX[k] + baseX, starY[k] + baseY, 0.4f)));
        }
        // In groups of five, the five real moves make exactly one lap, ending back on the card's
        // own point.
        float delay = (51 - index) / 5 * 0.06f;
        return parallel(
                delay(0.6f + (51 - index) / 5 * 0.015f, moveTo(starX[index % 5] + baseX, starY[index % 5] + baseY, 0.5f)),
                delay(1.1f + delay, starAction),
                delay(5.6f + (51 - index) / 5 * 0.012f, moveTo(cardActor.getCardX(), cardActor.getCardY(), 0.3f))
        );
    }

    /**
     * The first half squeezes scaleX from its start value to 0. The face flips at the midpoint,
     * and the second half widens from 0 to 1. With a start of 1, percent 0.25 and percent 0.75
     * both give 0.5.
     */
    public static class FlipAction extends TemporalAction
    {
        private boolean flipped;
        private float startX;

        @Override
        protected void begin()
        {
            startX = actor.getScaleX();
        }

        @Override
        protected void update(float percent)
        {
            if (percent < 0.5f)
            {
                actor.setScaleX((1f - 2f * percent) * startX);
            } else
            {
                // The flag stops the face toggling again on every later frame of the second half.
                if (!flipped)
                {
                    flipped = true;
                    ((CardActor) actor).flip();
                }
                actor.setScaleX((percent - 0.5f) * 2f);
            }
        }

        @Override
        public void restart()
        {
            super.restart();
            // Clearing the flag lets a pooled instance flip again.
            flipped = false;
        }
    }

    public static class ToFrontAction extends CommonAction
    {
        @Override
        public boolean update(float delta)
        {
            actor.toFront();
            return true;
        }
    }

    /**
     * Calls attach once and finishes in the same frame, so attachAfter releases one detach when
     * its sequence ends.
     */
    public static class AttachAction extends CommonAction
    {
        @Override
        public boolean update(float delta)
        {
            ((CardActor) actor).attach();
            return true;
        }
    }

    /**
     * Moves the card as a projectile under gravity 800 with a floor at y 76. It finishes only when
     * the card leaves the stage sideways by more than 10.
     */
    public static class FallAction extends Action
    {
        private static final float GRAVITY = 800f;

        private boolean begun;
        private float vx, vy;

        @Override
        public boolean act(float delta)
        {
            boolean done = false;
            // Velocities are drawn on the first act, when the actor and its stage are known.
            if (!begun)
            {
                begin();
                begun = true;
            }
            float dx = vx * delta;
            float vy2 = vy - GRAVITY * delta;
            // Averaging the old and new vertical speed gives the exact step under constant
            // gravity: vy 100 over 0.1 becomes 20, and the card moves 6.
            float dy = (vy + vy2) * 0.5f * delta;
            actor.translate(dx, dy);
            vy = vy2;
            // A floor contact snaps the card to 76 and reverses the vertical speed, keeping 80%,
            // so -100 becomes 80.
            if (actor.getY() <= 76f)
            {
                actor.setY(76f);
                vy = -0.8f * vy;
            }
            if (actor.getX() < -actor.getWidth() - 10f || actor.getX() > actor.getStage().getWidth() + 10f)
            {
                done = true;
            }
            return done;
        }

        private void begin()
        {
            float x = actor.getX();
            float w = actor.getStage().getWidth() - actor.getWidth();
            // The card heads left with probability x/w, so cards near the right edge mostly go
            // left, each at 50 to 200 per second.
            if (random(w) <= x) vx = random(-200f, -50f);
            else vx = random(50f, 200f);
            vy = random(100f, 300f);
        }

        @Override
        public void restart()
        {
            super.restart();
            // Clearing begun makes a reused pooled instance draw new velocities.
            begun = false;
        }
    }
}
