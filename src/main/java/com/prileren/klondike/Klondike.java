/*
 * Runs one game of Klondike solitaire across thirteen stacks: it deals a shuffled deck into seven
 * tableau piles and a face-down deck, then checks and applies draws, recycles and card moves. Each
 * draw, move or redo is stored in History and passes through moved, while undo passes through
 * undone. Both count the move, update Score, clear the cached Hint and recheck the auto-win and
 * lose state. An optional listener is called just before and just after each change. The clock
 * only runs once a move has been made, and moves and score stop changing after a win. The whole
 * state can be saved to and restored from a KlondikeMessage.
 */
package com.prileren.klondike;

public class Klondike {
    /**
     * Seven tableau piles, the deck, the waste and four foundations; each stack's id is its index
     * in the stacks array.
     */
    public static final int STACK_COUNT = 13;
    public static final int VEGAS_INIT_SCORE = -52;

    private DeckShuffler deckShuffler;
    private Deck deck;
    private Stack[] stacks = new Stack[STACK_COUNT];
    private History history;
    private Hint hint;
    private Time time;
    private Score score;
    /**
     * Cards turned per draw; it also sets the Vegas recycle limit of drawCount - 1 used by draw
     * and checkLose.
     */
    private int drawCount = 3;
    /**
     * Raised only when drawCount changes after the first move; start clears it and load restores
     * it.
     */
    private boolean drawCountChanged;
    private boolean timedMode;
    private boolean vegasMode;
    private boolean vegasCumulative;
    /**
     * Number of waste-to-deck recycles; undo and redo of a recycle step it down and up.
     */
    private int flips;
    private int moves;
    /**
     * Stays true until start; while it is set, moves and score no longer change.
     */
    private boolean win;
    /**
     * Recomputed by checkAutoWin after each move, undo and load.
     */
    private boolean autoWin;
    /**
     * Reflects the current position and can be cleared again, while lost stays true until start.
     */
    private boolean lose;
    private boolean lost;
    /**
     * Consecutive draws made with no hint available; checkLose weighs it against the cards left in
     * the deck and the waste.
     */
    private int noHintTimes;

    private KlondikeListener listener;

    public Klondike() {
        deckShuffler = new DeckShuffler();
        deck = new Deck();
        for (int id = 0; id < stacks.length; ++id) {
            stacks[id] = new Stack(id);
        }
        history = new History();
        // Hint keeps a reference to this game; the table stays empty until shuffle and start.
        hint = new Hint(this);
        time = new Time();
        score = new Score();
    }

    public DeckShuffler getDeckShuffler() {
        return deckShuffler;
    }

    public Deck getDeck() {
        return deck;
    }

    public Stack getStack(int id) {
        return stacks[id];
    }

    public void shuffle() {
        // Only the deck order changes; the stacks are filled when start deals.
        deck.set(deckShuffler.shuffle());
    }

    public int getDrawCount() {
        return drawCount;
    }

    /**
     * Before the first move this only stores the count. After it, the flag sticks and the lose
     * state and no-hint draw count are reset.
     */
    public void setDrawCount(int drawCount) {
        this.drawCount = drawCount;
        if (moves > 0) {
            drawCountChanged = true;
            drawCountChanged();
        }
    }

    public boolean isDrawCountChanged() {
        return drawCountChanged;
    }

    public boolean isTimedMode() {
        return timedMode;
    }

    /**
     * Score keeps its own copy of each mode flag, so these setters update both to keep them in
     * step.
     */
    public void setTimedMode(boolean timedMode) {
        this.timedMode = timedMode;
        score.setTimedMode(timedMode);
    }

    public boolean isVegasMode() {
        return vegasMode;
    }

    public void setVegasMode(boolean vegasMode) {
        this.vegasMode = vegasMode;
        score.setVegasMode(vegasMode);
    }

    public boolean isVegasCumulative() {
        return vegasCumulative;
    }

    public void setVegasCumulative(boolean vegasCumulative) {
        this.vegasCumulative = vegasCumulative;
        score.setVegasCumulative(vegasCumulative);
    }

    public void setVegasCumulativeScore(int vegasCumulativeScore) {
        score.setVegasCumulativeScore(vegasCumulativeScore);
    }

    /**
     * Needs a deck that shuffle or load has already filled, and resets every stack and counter, so
     * calling it again without shuffle replays the same deal.
     */
    public void start() {
        for (Stack stack : stacks) {
            stack.clear();
        }

        int index = 0;
        // Deals in rows: row i gives one card to each tableau from i to 7, so tableau 1 gets 1
        // card and tableau 7 gets 7, 28 in all. Pile i receives its last card in row i, and that
        // card is turned face up.
        for (int i = Stack.TABLEAU_1; i <= Stack.TABLEAU_7; ++i) {
            for (int j = i; j <= Stack.TABLEAU_7; ++j) {
                getStack(j).add(deck.getCard(index++));
            }
            getStack(i).setUpCount(1);
        }

        // The rest go to the deck in reverse, so deck card 28 ends up on top, all face down.
        for (int i = deck.getCount() - 1; i >= index; --i) {
            getStack(Stack.DECK).add(deck.getCard(i));
        }
        getStack(Stack.DECK).setUpCount(0);

        history.clear();
        hint.clear();

        drawCountChanged = false;
        flips = 0;
        time.clear();
        moves = 0;
        score.clear();
        win = false;
        autoWin = false;
        lose = false;
        lost = false;
        noHintTimes = 0;
    }

    public int getFlips() {
        return flips;
    }

    public int getTime() {
        return time.getTime();
    }

    public int getMoves() {
        return moves;
    }

    public int getScore() {
        return score.getScore();
    }

    public int getVegasSingleScore() {
        return score.getVegasSingleScore();
    }

    public boolean isWin() {
        return win;
    }

    public boolean isAutoWin() {
        return autoWin;
    }

    public boolean isLose() {
        return lose;
    }

    public boolean isLost() {
        return lost;
    }

    /**
     * Meant to be called repeatedly with whether play is active. The clock stays stopped before
     * the first move and after a win, and the score gets a time tick each time Time reports a
     * change.
     */
    public void update(boolean playing) {
        if (win) {
            // DO NOTHING
        } else if (time.update(playing && moves > 0)) {
            score.tick(getTime());
        }
    }

    /**
     * Returns false when the deck is empty and the waste cannot be recycled, either because it is
     * empty or because the Vegas limit has been reached.
     */
    public boolean draw() {
        boolean draw = false;

        Stack deckStack = getStack(Stack.DECK);
        Stack wasteStack = getStack(Stack.WASTE);

        if (deckStack.getCount() > 0) {
            // Normal draw
            int count = Math.min(getDrawCount(), deckStack.getCount());
            // Draws up to drawCount cards, fewer when the deck runs short: with drawCount 3 and 2
            // cards left, count is 2. Cards move one at a time, and undo and redo move them the
            // same way.
            Move move = Move.create(Stack.DECK, Stack.WASTE, count);

            notifyPreMove(move);

            for (int i = 0; i < count; ++i) {
                deckStack.remove(wasteStack);
            }
            // Keeps the deck face down after cards leave it.
            deckStack.setUpCount(0);

            history.add(move);

            draw = true;
            moved(move);

            notifyPostMove(move);
        } else if (wasteStack.getCount() > 0 && (!vegasMode || flips < drawCount - 1)) {
            // Recover(flip) stack
            int count = wasteStack.getCount();
            // Recycling is limited only in Vegas mode, to drawCount - 1 times. With draw 3, flips
            // 0 and 1 pass and a third recycle is refused; with draw 1 no recycle is allowed at
            // all.
            Move move = Move.create(Stack.WASTE, Stack.DECK, count);

            notifyPreMove(move);

            for (int i = 0; i < count; ++i) {
                wasteStack.remove(deckStack);
            }
            deckStack.setUpCount(0);

            history.add(move);

            draw = true;
            // Counted before moved runs, so checkLose sees the new total.
            ++flips;
            moved(move);

            notifyPostMove(move);
        }

        return draw;
    }

    /**
     * Returns false and changes nothing when a rule is broken. The deck is never a source here,
     * and the deck and waste are never targets, since those changes go through draw.
     */
    public boolean move(int from, int to, int count) {
        boolean select = false;

        if (from != to) {
            Stack fromStack = getStack(from);
            Stack toStack = getStack(to);
            StackType fromType = StackType.of(from);
            StackType toType = StackType.of(to);

            // Check count
            switch (fromType) {
                case DECK:
                    return select;
                case WASTE:
                case FOUNDATION:
                    // Waste and foundation give only their top card, and they must hold one.
                    if (count != 1 || fromStack.getCount() == 0) {
                        return select;
                    }
                    break;
                case TABLEAU:
                    // From a tableau, any run of face-up cards may be taken, up to upCount of
                    // them.
                    if (count > fromStack.getUpCount()) {
                        return select;
                    }
                    break;
                default:
                    throw new AssertionError();
            }

            // Base card
            int baseCard = fromStack.getCard(fromStack.getCount() - count);

            // Check rules
            switch (toType) {
                case DECK:
                case WASTE:
                    return select;
                case FOUNDATION:
                    // Only a single card goes onto a foundation.
                    if (count != 1) {
                        return select;
                    }
                    if (toStack.getCount() > 0) {
                        int topCard = toStack.topCard();
                        // Foundations build up by suit, so a 5 only goes on the 4 of the same
                        // suit, and an empty foundation takes only an ace.
                        if (Card.rank(topCard) != Card.rank(baseCard) - 1
                                || Card.suit(topCard) != Card.suit(baseCard)) {
                            return select;
                        }
                    } else {
                        if (Card.rank(baseCard) != Card.ACE) {
                            return select;
                        }
                    }
                    break;
                case TABLEAU:
                    if (toStack.getCount() > 0) {
                        int topCard = toStack.topCard();
                        // Tableaus build down in alternating colors, and an empty tableau accepts
                        // only a king, together with the run it heads.
                        if (Card.rank(topCard) != Card.rank(baseCard) + 1
                                || !Card.diffColor(topCard, baseCard)) {
                            return select;
                        }
                    } else {
                        if (Card.rank(baseCard) != Card.KING) {
                            return select;
                        }
                    }
                    break;
                default:
                    throw new AssertionError();
            }

            // Whether move flip card
            boolean flip = false;
            // A flip happens when the whole face-up run leaves and face-down cards remain: with 5
            // cards, 2 of them up, moving 2 leaves 3 and turns the new top up. Storing this in the
            // Move lets undo and redo repeat it.
            if (fromType == StackType.TABLEAU
                    && fromStack.getUpCount() == count && fromStack.getCount() > count) {
                flip = true;
            }

            Move move = Move.create(from, to, count, flip);

            // The listener sees the state before the change. The post call comes after history and
            // moved have run, so it sees the updated counts, score and win flag.
            notifyPreMove(move);

            fromStack.remove(toStack, count);
            if (flip) {
                fromStack.setUpCount(1);
            }

            // Add to history
            history.add(move);

            select = true;
            moved(move);

            notifyPostMove(move);
        }

        return select;
    }

    public Move getLastMove() {
        return history.getLastMove();
    }

    public boolean hasUndo() {
        return history.hasUndo();
    }

    /**
     * Undo also counts as a move and is scored, via undone.
     */
    public boolean undo() {
        boolean undo = false;

        if (history.hasUndo()) {
            Move move = history.undo();

            notifyPreUndo(move);

            // The deck and the waste are only ever targets of draws and recycles, which move
            // cards singly, so undo moves them back singly too.
            if (move.to == Stack.WASTE || move.to == Stack.DECK) {
                Stack fromStack = getStack(move.from);
                Stack toStack = getStack(move.to);
                for (int i = 0; i < move.count; ++i) {
                    toStack.remove(fromStack);
                }
                getStack(Stack.DECK).setUpCount(0);

                // Undoing a recycle gives one back toward the Vegas limit.
                if (move.to == Stack.DECK) {
                    --flips;
                }
            } else {
                Stack fromStack = getStack(move.from);
                Stack toStack = getStack(move.to);
                if (move.flip) {
                    // Clears the face-up count before the moved cards come back on top, so the
                    // card the move turned up is hidden again.
                    fromStack.setUpCount(0);
                }

                toStack.remove(fromStack, move.count);
            }

            undo = true;
            undone(move);

            notifyPostUndo(move);
        }

        return undo;
    }

    public boolean hasRedo() {
        return history.hasRedo();
    }

    /**
     * Replays the recorded move without rule checks. Otherwise it repeats the steps of draw or
     * move and goes through moved, so it counts as a new move for scoring.
     */
    public boolean redo() {
        boolean redo = false;

        if (history.hasRedo()) {
            Move move = history.redo();

            notifyPreMove(move);

            if (move.to == Stack.WASTE || move.to == Stack.DECK) {
                Stack fromStack = getStack(move.from);
                Stack toStack = getStack(move.to);
                for (int i = 0; i < move.count; ++i) {
                    fromStack.remove(toStack);
                }
                getStack(Stack.DECK).setUpCount(0);

                if (move.to == Stack.DECK) {
                    ++flips;
                }
            } else {
                Stack fromStack = getStack(move.from);
                Stack toStack = getStack(move.to);

                fromStack.remove(toStack, move.count);
                // The order mirrors undo: the cards leave first, and then the newly exposed top
                // card is turned up.
                if (move.flip) {
                    fromStack.setUpCount(1);
                }
            }

            redo = true;
            moved(move);

            notifyPostMove(move);
        }

        return redo;
    }

    public Hint hint() {
        // Hints are recomputed on each call; moved and undone only clear them.
        hint.update();

        return hint;
    }

    public boolean autoMove() {
        // Plays the first suggested move, or draws or recycles when there is none; returns false
        // only if neither is possible.
        Move move = hint().get();
        if (move != null) {
            return move(move.from, move.to, move.count);
        }
        else {
            return draw();
        }
    }

    public boolean autoMove(int from, int count) {
        // Moves the given cards to the hinted target if there is one, else to the first tableau
        // from 1 to 7 that accepts them.
        Move move = hint().get(from, count);
        if (move == null) {
            for (int to = Stack.TABLEAU_1; to <= Stack.TABLEAU_7; ++to) {
                if (move(from, to, count)) {
                    return true;
                }
            }

            return false;
        }
        else {
            return move(move.from, move.to, move.count);
        }
    }

    private void drawCountChanged() {
        resetLose();
    }

    /**
     * Counting and scoring stop once the game is won, but hints, auto-win and lose are still
     * refreshed, with checkWin running before checkLose.
     */
    private void moved(Move move) {
        if (!win) {
            moves++;
            score.move(move);
        }

        hint.clear();

        checkWin();
        checkAutoWin();
        checkLose(move, false);
    }

    /**
     * Win is not rechecked here, so undoing after a win leaves the game won.
     */
    private void undone(Move move) {
        if (!win) {
            moves++;
            score.undo(move);
        }

        hint.clear();

        checkAutoWin();
        checkLose(move, true);
    }

    /**
     * Won when every foundation holds 13 cards. The early return keeps score.end from running
     * twice.
     */
    private void checkWin() {
        if (win) {
            return;
        }

        for (int id = Stack.FOUNDATION_1; id <= Stack.FOUNDATION_4; ++id) {
            if (getStack(id).getCount() < 13) {
                return;
            }
        }

        score.end(getTime());
        win = true;
    }

    /**
     * Auto-win needs every tableau card face up and then either at most one card left in the deck
     * and waste, or non-Vegas draw-one play, where unlimited single-card recycles reach every
     * remaining card.
     */
    private void checkAutoWin() {
        for (int id = Stack.TABLEAU_1; id <= Stack.TABLEAU_7; ++id) {
            if (getStack(id).getHiddenCount() > 0) {
                autoWin = false;
                return;
            }
        }

        int left = getStack(Stack.DECK).getCount() + getStack(Stack.WASTE).getCount();
        if (left <= 1) {
            autoWin = true;
        }
        else if (!vegasMode && drawCount == 1) {
            autoWin = true;
        }
        else {
            autoWin = false;
        }
    }

    /**
     * Called after each move and undo. Any available hint, or auto-win, clears the lose state and
     * the no-hint count.
     */
    private void checkLose(Move move, boolean undo) {
        if (autoWin) {
            resetLose();
        }
        else if (hint().getAll().size() > 0) {
            // Have hints
            resetLose();
        }
        else {
            int deckCount = getStack(Stack.DECK).getCount();
            int wasteCount = getStack(Stack.WASTE).getCount();
            if (deckCount + wasteCount == 0) {
                // No hints and card all played
                checkNoHintTimes(move, undo);
                // lose can be cleared again by a later position, while lost stays true until
                // start.
                lose = true;
                lost = true;
            }
            else if (vegasMode) {
                // Vegas Mode
                if (deckCount == 0 && flips >= drawCount - 1) {
                    // No hints and deck reset limit
                    checkNoHintTimes(move, undo);
                    lose = true;
                    lost = true;
                }
                else {
                    // Have deck or reset times left in Vegas Mode
                    resetLose();
                }
            }
            else {
                // Normal Mode
                checkNoHintTimes(move, undo);
                // Lost once the hint-less draws cover every card left: with draw 3 and 9 cards in
                // the deck and waste, three draws in a row without a hint give 3 * 3 >= 9.
                if (noHintTimes * drawCount >= deckCount + wasteCount) {
                    // No hints in all situations
                    lose = true;
                    lost = true;
                }
                else {
                    // Have more situation can be got a hint
                    lose = false;
                }
            }
        }
    }

    /**
     * Runs only when no hint exists. It counts draws, and undoing a draw uncounts it.
     */
    private void checkNoHintTimes(Move move, boolean undo) {
        if (!undo) {
            if (move.to == Stack.WASTE) {
                ++noHintTimes;
            }
            else if (move.to == Stack.DECK) {
                // A recycle restarts the count only when drawing more than one card and not
                // already losing. With draw 1 the count carries on through the recycle.
                if (drawCount != 1 && !lose) {
                    noHintTimes = 0;
                }
            }
            else {
                noHintTimes = 0;
            }
        }
        else {
            if (move.to == Stack.WASTE) {
                // Undoing a draw takes it back out of the count, never going below 0.
                --noHintTimes;
                if (noHintTimes < 0) {
                    noHintTimes = 0;
                }
            }
            else if (move.to == Stack.DECK) {
                // Undoing a recycle keeps the no-hint count
            }
            else {
                // Any other move, or the undo of one, starts the count over.
                noHintTimes = 0;
            }
        }
    }

    private void resetLose() {
        lose = false;
        noHintTimes = 0;
    }

    /**
     * Holds a single listener, and passing null stops notifications.
     */
    public void setListener(KlondikeListener listener) {
        this.listener = listener;
    }

    private void notifyPreMove(Move m) {
        if (listener != null) {
            listener.preMove(this, m);
        }
    }

    private void notifyPostMove(Move m) {
        if (listener != null) {
            listener.postMove(this, m);
        }
    }

    private void notifyPreUndo(Move m) {
        if (listener != null) {
            listener.preUndo(this, m);
        }
    }

    private void notifyPostUndo(Move m) {
        if (listener != null) {
            listener.postUndo(this, m);
        }
    }

    /**
     * Used instead of start to restore a game. drawCount is assigned directly, so no change flag
     * is raised, while the modes go through their setters to keep Score in step. The message must
     * hold STACK_COUNT stacks.
     */
    public void load(KlondikeMessages.KlondikeMessage message) {
        deckShuffler.setSeed(message.getSeed());
        deck.load(message.getDeck());
        for (int i = 0; i < STACK_COUNT; ++i) {
            stacks[i].load(message.getStack(i));
        }
        history.load(message.getHistory());
        drawCount = message.getDrawCount();
        drawCountChanged = message.getDrawCountChanged();
        setTimedMode(message.getTimedMode());
        setVegasMode(message.getVegasMode());
        setVegasCumulative(message.getVegasCumulative());
        flips = message.getFlips();
        time.load(message.getTime());
        moves = message.getMoves();
        score.load(message.getScore());
        win = message.getWin();

        // Hints are not stored, so the cached one is dropped and auto-win is recomputed from the
        // loaded stacks.
        hint.clear();
        checkAutoWin();
    }

    /**
     * Stacks are written in id order, matching load. Boolean flags are set only when true, since
     * an unset bool field in the message reads back as false.
     */
    public KlondikeMessages.KlondikeMessage save() {
        KlondikeMessages.KlondikeMessage.Builder builder = KlondikeMessages.KlondikeMessage.newBuilder();
        builder.setSeed(deckShuffler.getSeed());
        builder.setDeck(deck.save());
        for (int i = 0; i < STACK_COUNT; ++i) {
            builder.addStack(stacks[i].save());
        }
        builder.setHistory(history.save());
        builder.setDrawCount(drawCount);
        if (drawCountChanged) {
            builder.setDrawCountChanged(drawCountChanged);
        }
        if (timedMode) {
            builder.setTimedMode(timedMode);
        }
        if (vegasMode) {
            builder.setVegasMode(vegasMode);
        }
        if (vegasCumulative) {
            builder.setVegasCumulative(vegasCumulative);
        }
        builder.setFlips(flips);
        builder.setTime(time.save());
        builder.setMoves(moves);
        builder.setScore(score.save());
        if (win) {
            builder.setWin(win);
        }

        return builder.build();
    }
}
