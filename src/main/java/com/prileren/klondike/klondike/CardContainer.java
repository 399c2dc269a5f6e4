/*
 * Keeps one card actor per card in the deck and drives them from the Klondike model. init places
 * them on their stacks, the listener callbacks animate each move and undo, and deal and the
 * foundation effects script longer sequences. A detached actor is in flight or under the finger,
 * so it is skipped by resizing and cannot be picked up. A drag listener on the group collects the
 * touched card plus every card above it. On release it either tries an automatic move (a tap) or
 * drops the cards on the nearest stack that accepts them. A combo counter rises with each
 * foundation move and lapses after a timeout.
 */
package com.prileren.klondike.klondike;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Array;
import com.prileren.klondike.Deck;
import com.prileren.klondike.Klondike;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.KlondikeListener;
import com.prileren.klondike.Move;
import com.prileren.klondike.Stack;
import com.prileren.klondike.StackType;
import com.prileren.klondike.common.AutoResizeGroup;

public class CardContainer extends AutoResizeGroup implements KlondikeListener {
    /**
     * Seconds of active-stage time a combo survives after the last foundation move; see
     * updateCombo.
     */
    private static final float COMBO_TIMEOUT = 10;
    private KlondikeGame game;
    private CardRenderer cardRenderer;
    /**
     * Indexed by card number, so getCardActor is a plain array lookup; the actors are built once
     * and reused by every later init.
     */
    private CardActor[] cardActors;
    private CardDragListener dragListener;
    /**
     * The grabbed card first, then each card above it in its stack from bottom to top; empty when
     * nothing is held.
     */
    private Array<CardActor> draggingActors = new Array<CardActor>();
    /**
     * Number of foundation moves since the timer last ran out; it is handed to the combo sound.
     */
    private int combo;
    private float comboTimer;

    public CardContainer(KlondikeGame game) {
        this.game = game;
        // With childrenOnly the group itself takes no hits, so every touch reaching the drag
        // listener has a card actor as its target, which touchDown relies on when it casts.
        setTouchable(Touchable.childrenOnly);
        setTransform(false);
        createCardRenderer();
        createCardActors();
        initDragListener();
    }

    private void createCardRenderer() {
        cardRenderer = new CardRenderer(game.getAssets(), game.getSettings());
    }

    private void createCardActors() {
        cardActors = new CardActor[Deck.CARD_COUNT];
        for (int i = 0; i < Deck.CARD_COUNT; ++i) {
            cardActors[i] = new CardActor(i, cardRenderer);
        }
    }

    private void initDragListener() {
        addListener(dragListener = new CardDragListener());
    }

    /**
     * Rebuilds the child list in model stack order, so within a stack higher indices are added
     * later and drawn on top. Cards are reset first because they may still carry actions or a
     * detached state from the previous game. Face-up follows the hidden count: with 5 hidden
     * cards, indices 0 to 4 stay down and index 5 is up.
     */
    public void init() {
        clearChildren();
        Klondike klondike = game.getKlondike();
        // From here on every model move and undo is reported to postMove and postUndo.
        klondike.setListener(this);
        for (int id = 0; id < Klondike.STACK_COUNT; ++id) {
            Stack stack = klondike.getStack(id);
            for (int index = 0; index < stack.getCount(); ++index) {
                int card = stack.getCard(index);
                CardActor cardActor = getCardActor(card);
                cardActor.clearActions();
                cardActor.resetAttached();
                cardActor.setStackAndIndex(id, index);
                cardActor.setUp(index >= stack.getHiddenCount());
                addActor(cardActor);
                cardActor.updatePosition();
            }
        }
        combo = 0;
        comboTimer = 0;
    }

    /**
     * Plays the opening deal over a model that already holds the dealt layout. The first pass
     * piles all 28 tableau cards face down on the deck's first slot, and the second pass sends
     * them out row by row with staggered delays.
     */
    public void deal() {
        Klondike klondike = game.getKlondike();
        StackActor deckActor = game.getKlondikeStage().getStackActor(Stack.DECK);
        float deckX = CardActor.getCardX(deckActor, 0);
        float deckY = CardActor.getCardY(deckActor, 0);
        // Runs in reverse dealing order, so the last toFront call lands on the first card dealt
        // (stack 1, index 0), leaving it on top of the pile.
        for (int j = 7; j >= 1; --j) {
            int index = j - 1;
            for (int i = 7; i >= j; --i) {
                Stack stack = klondike.getStack(i);
                int card = stack.getCard(index);
                CardActor cardActor = getCardActor(card);
                cardActor.toFront();
                cardActor.detach();
                cardActor.setPosition(deckX, deckY);
                cardActor.setUp(false);
            }
        }
        // Each card starts 0.02 s after the previous one: the first at 0.06 s, the second at 0.08
        // s, and the 28th at 0.06 + 27 × 0.02 = 0.60 s.
        float delay = 0.06f;
        // Row j gives index j-1 to stacks j through 7, so stack i ends up with i cards at indices
        // 0 to i-1.
        for (int j = 1; j <= 7; ++j) {
            int index = j - 1;
            for (int i = j; i <= 7; ++i) {
                Stack stack = klondike.getStack(i);
                int card = stack.getCard(index);
                CardActor cardActor = getCardActor(card);
                // Only the face-up card of each pile flips while it flies.
                if (index >= stack.getHiddenCount()) {
                    cardActor.attachAfter(Actions.delay(delay, Actions.parallel(
                            CardActions.move(cardActor, 0.20f),
                            CardActions.toFront(0.05f),
                            CardActions.flip(0.20f) )));
                } else {
                    cardActor.attachAfter(Actions.delay(delay, Actions.parallel(
                            CardActions.move(cardActor, 0.20f),
                            CardActions.toFront(0.05f) )));
                }
                delay += 0.02f;
            }
        }
    }

    /**
     * Expects all four foundations to hold 13 cards, since it reads indices 0 to 12 from each.
     */
    public void fall() {
        Klondike klondike = game.getKlondike();
        // Raising index 0 upward, foundation 4 down to 1, leaves the top card of foundation 1
        // frontmost, and that card is also the first to fall below.
        for (int i = 0; i < 13; ++i) {
            for (int id = Stack.FOUNDATION_4; id >= Stack.FOUNDATION_1; --id) {
                Stack stack = klondike.getStack(id);
                int card = stack.getCard(i);
                CardActor cardActor = getCardActor(card);
                cardActor.toFront();
            }
        }
        // Cards fall top-first across foundations 1 to 4. The gap starts at 0.08 s and shrinks by
        // 0.001 s per card until it is no longer above 0.04 s, so the cascade speeds up: card 1
        // starts at 0.3 s, card 2 at 0.38 s, card 3 at 0.459 s.
        float delay = 0.3f;
        float delta = 0.08f;
        for (int i = 12; i >= 0; --i) {
            for (int id = Stack.FOUNDATION_1; id <= Stack.FOUNDATION_4; ++id) {
                Stack stack = klondike.getStack(id);
                int card = stack.getCard(i);
                CardActor cardActor = getCardActor(card);
                cardActor.detach();
                cardActor.addAction(Actions.delay(delay, CardActions.fall()));
                delay += delta;
                if (delta > 0.04f) {
                    delta -= 0.001f;
                }
            }
        }
    }

    /**
     * Uses the same z-order setup as fall. Each card gets a sequence number k for
     * CardActions.circle: 0 for the top card of foundation 1, up to 51 for index 0 of foundation
     * 4.
     */
    public void circle() {
        Klondike klondike = game.getKlondike();
        for (int i = 0; i < 13; ++i) {
            for (int id = Stack.FOUNDATION_4; id >= Stack.FOUNDATION_1; --id) {
                Stack stack = klondike.getStack(id);
                int card = stack.getCard(i);
                CardActor cardActor = getCardActor(card);
                cardActor.toFront();
            }
        }
        int k = 0;
        for (int i = 12; i >= 0; --i) {
            for (int id = Stack.FOUNDATION_1; id <= Stack.FOUNDATION_4; ++id) {
                Stack stack = klondike.getStack(id);
                int card = stack.getCard(i);
                CardActor cardActor = getCardActor(card);
                cardActor.detach();
                cardActor.addAction(CardActions.circle(cardActor, k++));
            }
        }
    }

    /**
     * Same ordering and numbering as circle, handed to CardActions.triangle.
     */
    public void triangle() {
        Klondike klondike = game.getKlondike();
        for (int i = 0; i < 13; ++i) {
            for (int id = Stack.FOUNDATION_4; id >= Stack.FOUNDATION_1; --id) {
                Stack stack = klondike.getStack(id);
                int card = stack.getCard(i);
                CardActor cardActor = getCardActor(card);
                cardActor.toFront();
            }
        }
        int k = 0;
        for (int i = 12; i >= 0; --i) {
            for (int id = Stack.FOUNDATION_1; id <= Stack.FOUNDATION_4; ++id) {
                Stack stack = klondike.getStack(id);
                int card = stack.getCard(i);
                CardActor cardActor = getCardActor(card);
                cardActor.detach();
                cardActor.addAction(CardActions.triangle(cardActor, k++));
            }
        }
    }

    /**
     * Same ordering and numbering as circle, handed to CardActions.diamond.
     */
    public void diamond() {
        Klondike klondike = game.getKlondike();
        for (int i = 0; i < 13; ++i) {
            for (int id = Stack.FOUNDATION_4; id >= Stack.FOUNDATION_1; --id) {
                Stack stack = klondike.getStack(id);
                int card = stack.getCard(i);
                CardActor cardActor = getCardActor(card);
                cardActor.toFront();
            }
        }
        int k = 0;
        for (int i = 12; i >= 0; --i) {
            for (int id = Stack.FOUNDATION_1; id <= Stack.FOUNDATION_4; ++id) {
                Stack stack = klondike.getStack(id);
                int card = stack.getCard(i);
                CardActor cardActor = getCardActor(card);
                cardActor.detach();
                cardActor.addAction(CardActions.diamond(cardActor, k++));
            }
        }
    }

    /**
     * Same ordering and numbering as circle, handed to CardActions.star.
     */
    public void star() {
        Klondike klondike = game.getKlondike();
        for (int i = 0; i < 13; ++i) {
            for (int id = Stack.FOUNDATION_4; id >= Stack.FOUNDATION_1; --id) {
                Stack stack = klondike.getStack(id);
                int card = stack.getCard(i);
                CardActor cardActor = getCardActor(card);
                cardActor.toFront();
            }
        }
        int k = 0;
        for (int i = 12; i >= 0; --i) {
            for (int id = Stack.FOUNDATION_1; id <= Stack.FOUNDATION_4; ++id) {
                Stack stack = klondike.getStack(id);
                int card = stack.getCard(i);
                CardActor cardActor = getCardActor(card);
                cardActor.detach();
                cardActor.addAction(CardActions.star(cardActor, k++));
            }
        }
    }

    public CardRenderer getCardRenderer() {
        return cardRenderer;
    }

    /**
     * Valid card numbers run from 0 to Deck.CARD_COUNT - 1; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public CardActor getCardActor(int card) {
        return cardActors[card];
    }

    @Override
    public void resize() {
        // Only attached cards are re-seated; detached ones are in flight or being dragged and keep
        // their course. The cast relies on init adding only card actors.
        Stage stage = getStage();
        setBounds(0, 0, stage.getWidth(), stage.getHeight());
        for (Actor actor : getChildren()) {
            CardActor cardActor = (CardActor) actor;
            if (cardActor.isAttached()) {
                cardActor.updatePosition();
            }
        }
    }

    @Override
    public void preMove(Klondike klondike, Move move) {
    }

    @Override
    public void postMove(Klondike klondike, Move move) {
        // The model has already applied the move, so the destination holds the moved cards at its
        // top. There are three cases: a draw into the waste, a move to stack 0 (handled as waste
        // back to deck), and any other card move.
        if (move.to == Stack.WASTE) {
            deckToWaste(klondike, move.count);
            // Flip sounds stay silent during auto-collect.
            if (!game.getKlondikeStage().isAutoCollecting()) {
                game.getAudio().playFlipSound();
            }
        } else if (move.to == 0) {
            wasteToDeck(klondike, move.count);
            if (!game.getKlondikeStage().isAutoCollecting()) {
                game.getAudio().playFlipOverSound();
            }
        } else {
            Stack to = klondike.getStack(move.to);
            int toCount = to.getCount();
            // The moved cards are the last move.count of the destination; with 5 cards after
            // moving 3, that is indices 2, 3 and 4. Raising them in order keeps the highest one
            // frontmost in flight.
            for (int index = toCount - move.count; index < toCount; ++index) {
                int card = to.getCard(index);
                CardActor cardActor = getCardActor(card);
                cardActor.setStackAndIndex(move.to, index);
                cardActor.toFront();
                cardActor.detach();
                cardActor.attachAfter(CardActions.move(cardActor, 0.20f));
            }
            // The card now exposed on top of the source is turned face up.
            if (move.flip) {
                Stack from = klondike.getStack(move.from);
                int card = from.topCard();
                CardActor cardActor = getCardActor(card);
                cardActor.detach();
                cardActor.attachAfter(CardActions.flip(0.20f));
            }
            // The waste lost cards, so the cards left near its top are re-seated.
            if (move.from == Stack.WASTE) {
                adjustWaste(-move.count);
            }
            // During auto-collect the combo sound plays only up to 13, after which the looping
            // auto sound takes over; in manual play any count is passed on.
            if (StackType.of(move.to) == StackType.FOUNDATION) {
                ++combo;
                comboTimer = COMBO_TIMEOUT;
                if (!game.getKlondikeStage().isAutoCollecting()) {
                    game.getAudio().playComboSound(combo);
                } else {
                    if (combo <= 13) {
                        game.getAudio().playComboSound(combo);
                    } else {
                        game.getAudio().loopAutoSound();
                    }
                }
            } else if (!game.getKlondikeStage().isAutoCollecting()) {
                game.getAudio().playDropSound();
            }
        }
        game.getKlondikeStage().changed();
    }

    @Override
    public void preUndo(Klondike klondike, Move move) {
    }

    /**
     * The model has already reversed the move, so the cards sit again at the top of move.from.
     * Each branch mirrors postMove: an undone draw goes from waste to deck, and an undone move to
     * stack 0 goes from deck to waste. Unlike postMove, sounds play even during auto-collect.
     */
    @Override
    public void postUndo(Klondike klondike, Move move) {
        if (move.to == Stack.WASTE) {
            wasteToDeck(klondike, move.count);
            game.getAudio().playFlipSound();
        } else if (move.to == 0) {
            deckToWaste(klondike, move.count);
            game.getAudio().playFlipOverSound();
        } else {
            Stack from = klondike.getStack(move.from);
            int fromCount = from.getCount();
            for (int index = fromCount - move.count; index < fromCount; ++index) {
                int card = from.getCard(index);
                CardActor cardActor = getCardActor(card);
                cardActor.setStackAndIndex(move.from, index);
                cardActor.toFront();
                cardActor.detach();
                cardActor.attachAfter(CardActions.move(cardActor, 0.20f));
            }
            if (move.flip) {
                // The card just below the returned cards is the one postMove flipped, and it flips
                // back. Example: a source of 6 cards after undoing a 2-card move flips index 3.
                int card = from.getCard(fromCount - move.count - 1);
                CardActor cardActor = getCardActor(card);
                cardActor.detach();
                cardActor.attachAfter(CardActions.flip(0.20f));
            }
            if (move.from == Stack.WASTE) {
                adjustWaste(move.count);
            }
            game.getAudio().playDropSound();
        }
        game.getKlondikeStage().changed();
    }

    /**
     * The last count cards of the waste are the newly drawn ones. Each moves, flips and rises at
     * the same time, and the older waste cards are then re-seated.
     */
    private void deckToWaste(Klondike klondike, int count) {
        Stack to = klondike.getStack(Stack.WASTE);
        int toCount = to.getCount();
        for (int index = toCount - count; index < toCount; ++index) {
            int card = to.getCard(index);
            CardActor cardActor = getCardActor(card);
            cardActor.setStackAndIndex(12, index);
            cardActor.detach();
            cardActor.attachAfter(Actions.parallel(
                    CardActions.move(cardActor, 0.20f),
                    CardActions.flip(0.20f),
                    CardActions.toFront(0.10f)
            ));
        }
        adjustWaste(count);
    }

    /**
     * Mirrors deckToWaste: the top count cards of the deck fly back flipping, then the waste is
     * treated as having lost count cards.
     */
    private void wasteToDeck(Klondike klondike, int count) {
        Stack to = klondike.getStack(Stack.DECK);
        int toCount = to.getCount();
        for (int index = toCount - count; index < toCount; ++index) {
            int card = to.getCard(index);
            CardActor cardActor = getCardActor(card);
            cardActor.setStackAndIndex(0, index);
            cardActor.detach();
            cardActor.attachAfter(Actions.parallel(
                    CardActions.move(cardActor, 0.20f),
                    CardActions.flip(0.20f),
                    CardActions.toFront(0.10f)
            ));
        }
        adjustWaste(-count);
    }

    /**
     * Re-runs the move animation on at most two waste cards. When cards were added, these are the
     * two that were on top before; otherwise they are the two now on top. Index 0 is never touched
     * because low is clamped to 1. Nothing moves unless the larger count exceeds 3 and the smaller
     * exceeds 1. Example: 4 cards plus 3 drawn gives before 4, after 7, so indices 2 and 3 move.
     * Removing 1 of 5 gives before 5, after 4, so indices 2 and 3 move.
     */
    private void adjustWaste(int cardsAdded) {
        Stack stack = game.getKlondike().getStack(Stack.WASTE);
        int before = stack.getCount() - cardsAdded;
        int after = stack.getCount();
        int high, low;
        if (cardsAdded > 0) {
            if (before <= 1 || after <= 3) {
                return;
            }
            high = before - 1;
            low = high - 1;
            if (low < 1) {
                low = 1;
            }
        } else {
            if (after <= 1 || before <= 3) {
                return;
            }
            high = after - 1;
            low = high - 1;
            if (low < 1) {
                low = 1;
            }
        }
        for (int i = low; i <= high; ++i) {
            int card = stack.getCard(i);
            CardActor cardActor = getCardActor(card);
            cardActor.detach();
            cardActor.attachAfter(CardActions.move(cardActor, 0.20f));
        }
    }

    /**
     * Replaces Group.act and never walks the child list. The group's own actions run first, then
     * each card in model stack order, then the combo timer. Walking the model means toFront calls
     * made by running actions cannot disturb the loop, and only cards on a stack act.
     */
    @Override
    public void act(float delta) {
        updateActions(delta);
        updateCardActors(delta);
        updateCombo(delta);
    }

    /**
     * Mirrors Actor.act: a finished action is removed and unlinked, and i and n step back so the
     * next action is not skipped.
     */
    private void updateActions(float delta) {
        Array<Action> actions = getActions();
        for (int i = 0, n = actions.size; i < n; i++) {
            Action action = actions.get(i);
            if (action.act(delta)) {
                actions.removeIndex(i);
                action.setActor(null);
                i--;
                n--;
            }
        }
    }

    private void updateCardActors(float delta) {
        Klondike klondike = game.getKlondike();
        for (int id = 0; id < Klondike.STACK_COUNT; ++id) {
            Stack stack = klondike.getStack(id);
            int count = stack.getCount();
            for (int index = 0; index < count; ++index) {
                int card = stack.getCard(index);
                getCardActor(card).act(delta);
            }
        }
    }

    /**
     * The countdown pauses while another stage is active. At 60 frames per second, the 10 s
     * timeout ends after about 600 frames with no foundation move.
     */
    private void updateCombo(float delta) {
        if (game.getActiveStage() == getStage()) {
            if (combo > 0) {
                comboTimer -= delta;
                if (comboTimer <= 0) {
                    combo = 0;
                    comboTimer = 0;
                }
            }
        }
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // Children are drawn first so the drag hint lands above them, anchored at the grabbed card
        // and given the number of held cards.
        super.draw(batch, parentAlpha);
        drawDrag(batch);
    }

    private void drawDrag(SpriteBatch batch) {
        if (draggingActors.size > 0) {
            CardActor cardActor = draggingActors.get(0);
            game.getKlondikeStage().getHintRenderer().draw(batch, cardActor, draggingActors.size);
        }
    }

    public boolean isDragging() {
        return draggingActors.size > 0;
    }

    /**
     * A detached card cannot be grabbed. Deck cards never can. A tableau card can only if it is
     * face up and every card above it is attached, since all of them would be dragged along. A
     * foundation or waste card can only if it is the top card.
     */
    private boolean isMovable(CardActor cardActor) {
        if (cardActor.isAttached()) {
            int stackId = cardActor.getStack();
            Stack stack = game.getKlondike().getStack(stackId);
            switch (StackType.of(stackId)) {
                case DECK:
                    return false;
                case TABLEAU: {
                    if (cardActor.getIndex() >= stack.getHiddenCount()) {
                        for (int index = cardActor.getIndex() + 1; index < stack.getCount(); ++index) {
                            int card = stack.getCard(index);
                            if (!getCardActor(card).isAttached()) {
                                return false;
                            }
                        }
                    } else {
                        return false;
                    }
                    break;
                }
                case FOUNDATION:
                case WASTE: {
                    if (cardActor.getIndex() != stack.getCount() - 1) {
                        return false;
                    }
                    break;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Appends rather than replaces; touchUp empties the list after every gesture through
     * clearDraggingActors.
     */
    private void setDraggingActors(CardActor cardActor) {
        int stackId = cardActor.getStack();
        Stack stack = game.getKlondike().getStack(stackId);
        for (int index = cardActor.getIndex(); index < stack.getCount(); ++index) {
            int card = stack.getCard(index);
            draggingActors.add(getCardActor(card));
        }
    }

    private void clearDraggingActors() {
        draggingActors.clear();
    }

    /**
     * Runs on a tap and asks the model for an automatic move of the held cards. On refusal each
     * card shakes with x steps of −5, +10, −10, +10, −10, +5 and y steps of −2, +4, −4, +4, −4,
     * +2, both summing to zero over 0.16 s. The card ends where it started and then reattaches.
     */
    private void autoMoveDraggingActors() {
        int stackId = draggingActors.get(0).getStack();
        int count = draggingActors.size;
        boolean moved = game.getKlondike().autoMove(stackId, count);
        if (!moved) {
            for (CardActor cardActor : draggingActors) {
                cardActor.detach();
                cardActor.addAction(Actions.sequence(
                        Actions.moveBy(-5, -2, 0.02f),
                        Actions.moveBy(10, 4, 0.03f),
                        Actions.moveBy(-10, -4, 0.03f),
                        Actions.moveBy(10, 4, 0.03f),
                        Actions.moveBy(-10, -4, 0.03f),
                        Actions.moveBy(5, 2, 0.02f),
                        CardActions.attach() ));
            }
            game.getAudio().playDropFailSound();
        }
    }

    /**
     * Raising in list order leaves the highest held card frontmost, so the pile keeps its look
     * while dragged.
     */
    private void dragStart() {
        for (CardActor cardActor : draggingActors) {
            cardActor.detach();
            cardActor.toFront();
        }
    }

    private void drag(float deltaX, float deltaY) {
        for (CardActor cardActor : draggingActors) {
            cardActor.translate(deltaX, deltaY);
        }
    }

    private void dragStop() {
        // Only a single card may go to a foundation. Where the card hovers decides whether
        // foundations or tableau are tried first.
        boolean foundationFirst = isCheckFoundationStacksFirst();
        // Each check drops the cards itself when it succeeds; only a miss everywhere moves them back.
        if (draggingActors.size == 1 && foundationFirst && checkFoundationStacks()) {
        } else if (checkTableauStacks()) {
        } else if (draggingActors.size == 1 && !foundationFirst && checkFoundationStacks()) {
        } else {
            moveBackDraggingActors();
            game.getAudio().playDropSound();
        }
    }

    private void attachDraggingActors() {
        for (CardActor cardActor : draggingActors) {
            cardActor.attach();
        }
    }

    private void moveBackDraggingActors() {
        for (CardActor cardActor : draggingActors) {
            cardActor.attachAfter(CardActions.move(cardActor, 0.20f));
        }
    }

    /**
     * Compares the grabbed card's y with the midpoint of the foundation and tableau rows. Example:
     * foundation row at 400 and tableau row at 250 give a threshold of 325, so a card at 330 tries
     * foundations first.
     */
    private boolean isCheckFoundationStacksFirst() {
        KlondikeStage stage = game.getKlondikeStage();
        float foundationY = stage.getStackActor(Stack.FOUNDATION_1).getY();
        float tableauY = stage.getStackActor(Stack.TABLEAU_1).getY();
        float cardY = draggingActors.get(0).getY();
        return cardY >= (foundationY + tableauY) / 2;
    }

    private boolean checkFoundationStacks() {
        return checkStacks(Stack.FOUNDATION_1, Stack.FOUNDATION_4);
    }

    private boolean checkTableauStacks() {
        return checkStacks(Stack.TABLEAU_1, Stack.TABLEAU_7);
    }

    /**
     * Takes the first two stacks in the id range whose x is within one card width and whose top
     * slot's y is within one card height of the grabbed card, then tries the one nearer in x
     * first. A drop back on the source counts as handled and slides the cards home. A rejected
     * model move falls through to the other candidate, and false means neither took them.
     */
    private boolean checkStacks(int minId, int maxId) {
        KlondikeStage stage = game.getKlondikeStage();
        Klondike klondike = game.getKlondike();
        CardActor cardActor = draggingActors.get(0);
        float cardX = cardActor.getX();
        float cardY = cardActor.getY();
        float cardWidth = cardActor.getWidth();
        float cardHeight = cardActor.getHeight();
        int fromId = cardActor.getStack();
        int count = draggingActors.size;
        int id1 = -1, id2 = -1;
        float dx1 = 0, dx2 = 0;
        for (int id = minId; id <= maxId; ++id) {
            StackActor stackActor = stage.getStackActor(id);
            float stackX = stackActor.getX();
            float dx = Math.abs(cardX - stackX);
            if (dx > cardWidth) {
                continue;
            }
            int stackTopIndex = klondike.getStack(id).getCount() - 1;
            if (id == fromId) {
                // The held cards still count in the source stack, so the slot compared is the one
                // beneath them: 6 cards holding 2 gives index 3.
                stackTopIndex -= count;
            }
            float stackY = CardActor.getCardY(stackActor, stackTopIndex);
            float dy = Math.abs(cardY - stackY);
            if (dy > cardHeight) {
                continue;
            }
            if (id1 != -1) {
                id2 = id;
                dx2 = dx;
                break;
            } else {
                id1 = id;
                dx1 = dx;
            }
        }
        // Puts the smaller dx in id1. With only one candidate, dx2 stays 0, so any positive dx1
        // swaps it into id2 with id1 = -1, and the second block tries it instead with the same
        // result.
        if (dx1 > dx2) {
            int tmp = id1;
            id1 = id2;
            id2 = tmp;
        }
        if (id1 != -1) {
            if (id1 == fromId) {
                moveBackDraggingActors();
                game.getAudio().playDropSound();
                return true;
            }
            if (klondike.move(fromId, id1, count)) {
                attachDraggingActors();
                return true;
            }
        }
        if (id2 != -1) {
            if (id2 == fromId) {
                moveBackDraggingActors();
                game.getAudio().playDropSound();
                return true;
            }
            if (klondike.move(fromId, id2, count)) {
                attachDraggingActors();
                return true;
            }
        }
        return false;
    }

    /**
     * Turns touches on cards into taps and drags. A drag starts only once the pointer leaves the
     * 8-unit tap square, so small jitters still count as taps.
     */
    private class CardDragListener extends DragListener {
        public CardDragListener() {
            setTapSquareSize(8);
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            CardActor cardActor = (CardActor) event.getTarget();
            // Returning false for an unmovable card means this listener gets no touchUp or drag
            // events for that touch.
            if (isMovable(cardActor) && super.touchDown(event, x, y, pointer, button)) {
                setDraggingActors(cardActor);
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            // isDragging here resolves to DragListener's own method, not the container's, so it is
            // false for a touch that never left the tap square. The auto-move must come before
            // super.touchUp, which calls dragStop for a real drag, and the list is cleared last
            // because both paths read it.
            if (!isDragging()) {
                autoMoveDraggingActors();
            }
            super.touchUp(event, x, y, pointer, button);
            clearDraggingActors();
        }

        @Override
        public void dragStart(InputEvent event, float x, float y, int pointer) {
            CardContainer.this.dragStart();
        }

        @Override
        public void drag(InputEvent event, float x, float y, int pointer) {
            // Every held card is moved by the same negated listener delta, so the pile travels as
            // one.
            CardContainer.this.drag(-getDeltaX(), -getDeltaY());
        }

        @Override
        public void dragStop(InputEvent event, float x, float y, int pointer) {
            CardContainer.this.dragStop();
        }
    }
}
