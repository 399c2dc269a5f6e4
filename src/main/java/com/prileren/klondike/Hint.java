/*
 * Builds a ranked list of suggested moves from the current board of the game it wraps. update()
 * fills one candidate list per category in a fixed order. It first computes foundation tops, the
 * foundation each suit goes to and the safe ranks, then finds tableau-to-foundation and
 * waste-to-foundation moves. Next come tableau-to-tableau, waste-to-tableau and
 * foundation-to-tableau moves, whose checks read the lists already filled. merge() joins the
 * categories by priority into all, reviewLastMove() demotes a move that would reverse the last
 * one, and updateAuto() keeps one move per source and count. Results stay cached until clear()
 * empties every list, so call clear() after the board changes and before update().
 */
package com.prileren.klondike;

import java.util.ArrayList;
import java.util.List;

public class Hint {
    /**
     * Read for its stacks, draw count and last move.
     */
    private Klondike klondike;

    /**
     * Indexed by suit: rank of that suit's top foundation card, or 0 when no foundation shows the
     * suit.
     */
    private int[] foundationTopRank;
    /**
     * Indexed by suit: foundation stack showing that suit, otherwise the lowest empty foundation,
     * or -1 if none is empty.
     */
    private int[] foundationStackId;
    /**
     * Indexed by suit: highest rank that counts as safe to play up, set by
     * updateFoundationSafeRank.
     */
    private int[] foundationSafeRank;
    /**
     * The seven tableau stacks ordered from most hidden cards to fewest, so runs over deeper
     * stacks are examined first in updateT2t.
     */
    private Stack[] tableauSortedByHiddenCount;
    /**
     * Lowest-numbered empty tableau id, or -1; kings are offered only to this one stack.
     */
    private int firstEmptyTableauStackId;

    /**
     * Tableau-to-foundation candidates: rank within the safe rank, otherwise split by whether the
     * move leaves a face-down card on top.
     */
    private List<Move> t2fSafe;
    private List<Move> t2fFlip;
    private List<Move> t2f;

    /**
     * Waste-to-foundation candidates, split by the safe rank.
     */
    private List<Move> w2fSafe;
    private List<Move> w2f;

    /**
     * Whole face-up run moves onto another tableau: ones exposing a hidden card (kings to the
     * empty tableau included), ones emptying a stack while a king is buried and no tableau is
     * empty, and other emptying moves.
     */
    private List<Move> t2tFlip;
    private List<Move> t2tEmpty_t2tFlip;
    private List<Move> t2tEmpty;

    /**
     * Partial run moves made only so the card they uncover can go to a foundation; the first list
     * holds those where that card sits directly on hidden cards.
     */
    private List<Move> t2t_t2fFlip;
    private List<Move> t2t_t2f;

    /**
     * Waste and foundation to tableau moves, split by whether checkNextStepT2tFlip finds a
     * follow-up flip; f2t_w2t holds foundation returns that make room for the waste card.
     */
    private List<Move> w2t_t2tFlip;
    private List<Move> w2t;
    private List<Move> f2t_t2tFlip;
    private List<Move> f2t_w2t;

    /**
     * all is the merged priority order; auto keeps only the first move for each source and count.
     */
    private List<Move> all;
    private List<Move> auto;

    /**
     * Set by update() and reset by clear(); while set, update() leaves the lists untouched.
     */
    private boolean cached;

    public Hint(Klondike klondike) {
        this.klondike = klondike;

        foundationTopRank = new int[4];
        foundationStackId = new int[4];
        foundationSafeRank = new int[4];
        tableauSortedByHiddenCount = new Stack[7];

        t2fSafe = new ArrayList<Move>();
        t2fFlip = new ArrayList<Move>();
        t2f = new ArrayList<Move>();

        w2fSafe = new ArrayList<Move>();
        w2f = new ArrayList<Move>();

        t2tFlip = new ArrayList<Move>();
        t2tEmpty_t2tFlip = new ArrayList<Move>();
        t2tEmpty = new ArrayList<Move>();

        t2t_t2fFlip = new ArrayList<Move>();
        t2t_t2f = new ArrayList<Move>();

        w2t_t2tFlip = new ArrayList<Move>();
        w2t = new ArrayList<Move>();
        f2t_t2tFlip = new ArrayList<Move>();
        f2t_w2t = new ArrayList<Move>();

        all = new ArrayList<Move>();
        auto = new ArrayList<Move>();
    }

    /**
     * Highest-priority hint, or null when there is none; meaningful only after update().
     */
    public Move get() {
        return all.size() > 0 ? all.get(0) : null;
    }

    /**
     * First move in priority order that starts at stack from and carries count cards, whatever its
     * destination; null if none.
     */
    public Move get(int from, int count) {
        return get(all, from, count);
    }

    public List<Move> getAll() {
        return all;
    }

    public List<Move> getAuto() {
        return auto;
    }

    /**
     * Order matters: safe ranks need top ranks, updateT2t reads t2fSafe and the sorted tableau,
     * updateW2t reads w2fSafe, checkNextStepT2tFlip reads t2tFlip and t2fFlip, and updateF2t reads
     * the waste lists. Lists are only appended to, so a fresh result needs clear() first.
     */
    public void update() {
        if (!cached) {
            updateFoundationTopRank();
            updateFoundationStackId();
            updateFoundationSafeRank();

            updateT2f();
            updateW2f();

            updateFirstEmptyTableauStackId();
            sortTableauByHiddenCount();

            updateT2t();
            updateW2t();
            updateF2t();

            merge();
            reviewLastMove();

            updateAuto();

            cached = true;
        }
    }

    private void updateFoundationTopRank() {
        // 重置花色牌堆最顶上点数牌
        for (int suit = 0; suit < 4; suit++) {
            // 0 stands for an empty suit, so the check top == rank - 1 accepts a rank-1 card.
            foundationTopRank[suit] = 0;
        }
        // 更新花色牌堆最顶上点数牌
        for (int id = Stack.FOUNDATION_1; id <= Stack.FOUNDATION_4; id++) {
            Stack stack = klondike.getStack(id);
            if (stack.getCount() > 0) {
                int card = stack.topCard();
                // A later foundation showing the same suit would overwrite an earlier one.
                foundationTopRank[Card.suit(card)] = Card.rank(card);
            }
        }
    }

    private void updateFoundationStackId() {
        // 重置花色对应的牌堆id
        for (int suit = 0; suit < 4; suit++) {
            foundationStackId[suit] = -1;
        }
        // 更新花色对应的牌堆id，以及获取第一个空牌堆id
        int firstEmptyStackId = -1;
        for (int id = Stack.FOUNDATION_1; id <= Stack.FOUNDATION_4; id++) {
            Stack stack = klondike.getStack(id);
            if (stack.getCount() > 0) {
                int card = stack.topCard();
                foundationStackId[Card.suit(card)] = id;
            } else {
                // Keep only the lowest empty id.
                if (firstEmptyStackId == -1) {
                    firstEmptyStackId = id;
                }
            }
        }
        // 还没有牌堆的花色，统一放入第一个空花色牌堆中
        for (int suit = 0; suit < 4; suit++) {
            if (foundationStackId[suit] == -1) {
                // Every suit not yet started points at the same first empty foundation.
                foundationStackId[suit] = firstEmptyStackId;
            }
        }
    }

    /**
     * A card is safe to play up if it is no higher than the lower of the other colour's two tops
     * plus one. Example: tops 4 and 2 on clubs and spades give rank 3 for diamonds and hearts.
     * With empty foundations the minimum is clamped to 2, so aces and twos are always safe.
     */
    private void updateFoundationSafeRank() {
        // 取另一颜色两个花色牌堆的最小点数加一，至少为2
        int redSafeRank = Math.min(foundationTopRank[Card.CLUBS], foundationTopRank[Card.SPADES]) + 1;
        if (redSafeRank < 2) {
            redSafeRank = 2;
        }

        int blackSafeRank = Math.min(foundationTopRank[Card.DIAMONDS], foundationTopRank[Card.HEARTS]) + 1;
        if (blackSafeRank < 2) {
            blackSafeRank = 2;
        }

        // Black suits take their bound from the red tops and red suits from the black tops.
        foundationSafeRank[Card.CLUBS] = blackSafeRank;
        foundationSafeRank[Card.DIAMONDS] = redSafeRank;
        foundationSafeRank[Card.HEARTS] = redSafeRank;
        foundationSafeRank[Card.SPADES] = blackSafeRank;
    }

    private void updateT2f() {
        // Only the top card of each tableau is examined.
        for (int id = Stack.TABLEAU_1; id <= Stack.TABLEAU_7; id++) {
            Stack stack = klondike.getStack(id);
            if (stack.getCount() == 0) {
                continue;
            }

            int card = stack.topCard();
            int rank = Card.rank(card);
            int suit = Card.suit(card);
            // Playable only when it is exactly the next rank for its suit.
            if (foundationTopRank[suit] == rank - 1) {
                // One face-up card on a stack of more than one, so moving it leaves a face-down
                // card on top.
                boolean hasFlip = (stack.getUpCount() == 1 && stack.getCount() > 1);
                Move move = Move.create(id, foundationStackId[suit], hasFlip);
                // Safe moves go first whether or not they flip a card.
                if (rank <= foundationSafeRank[suit]) {
                    t2fSafe.add(move);
                } else {
                    if (hasFlip) {
                        t2fFlip.add(move);
                    } else {
                        t2f.add(move);
                    }
                }
            }
        }
    }

    private void updateW2f() {
        Stack stack = klondike.getStack(Stack.WASTE);
        if (stack.getCount() == 0) {
            return;
        }

        int card = stack.topCard();
        int rank = Card.rank(card);
        int suit = Card.suit(card);
        // Same next-rank rule as in updateT2f.
        if (foundationTopRank[suit] == rank - 1) {
            Move move = Move.create(Stack.WASTE, foundationStackId[suit]);
            if (rank <= foundationSafeRank[suit]) {
                w2fSafe.add(move);
            } else {
                w2f.add(move);
            }
        }
    }

    private void updateFirstEmptyTableauStackId() {
        firstEmptyTableauStackId = -1;
        for (int id = Stack.TABLEAU_1; id <= Stack.TABLEAU_7; id++) {
            Stack stack = klondike.getStack(id);
            if (stack.getCount() == 0) {
                // Break so the lowest id wins.
                firstEmptyTableauStackId = id;
                break;
            }
        }
    }

    /**
     * Bubble sort by descending hidden count; swapping only on strictly fewer keeps ties in
     * tableau order, e.g. hidden counts 0,3,3,1 become 3,3,1,0 with the two 3s unchanged in order.
     */
    private void sortTableauByHiddenCount() {
        // 可以考虑替换成堆排序
        Stack[] sort = tableauSortedByHiddenCount;

        for (int id = 1, i = 0; id <= 7; id++, i++) {
            sort[i] = klondike.getStack(id);
        }

        for (int i = 0; i < 7; i++) {
            for (int j = 1; j < 7 - i; j++) {
                Stack front = sort[j - 1];
                Stack after = sort[j];
                if (front.getHiddenCount() < after.getHiddenCount()) {
                    sort[j - 1] = after;
                    sort[j] = front;
                }
            }
        }
    }

    private void updateT2t() {
        // 检查是否有国王被盖住了
        boolean hasKingBlock = false;
        // The card at index hiddenCount is the face-up card resting on the hidden ones; a king
        // there can leave only for an empty tableau, so its hidden cards stay blocked.
        for (int id = Stack.TABLEAU_1; id <= Stack.TABLEAU_7; id++) {
            Stack stack = klondike.getStack(id);
            int n = stack.getHiddenCount();
            if (n > 0) {
                int card = stack.getCard(n);
                if (Card.rank(card) == Card.KING) {
                    hasKingBlock = true;
                    break;
                }
            }
        }

        for (int i = 0; i < 7; i++) {
            Stack srcStack = tableauSortedByHiddenCount[i];
            if (srcStack.getCount() == 0) {
                continue;
            }
            int from = srcStack.getId();
            int n = srcStack.getHiddenCount();
            // Bottom card of the face-up run, so matching it moves the whole run.
            int srcCard = srcStack.getCard(n);
            int srcRank = Card.rank(srcCard);

            for (int id = Stack.TABLEAU_1; id <= Stack.TABLEAU_7; id++) {
                if (from == id) {
                    continue;
                }
                Stack destStack = klondike.getStack(id);
                if (destStack.getCount() > 0) {
                    int destCard = destStack.topCard();
                    int destRank = Card.rank(destCard);
                    // 接在后面
                    if (srcRank == destRank - 1) {
                        // Skipped when a safe foundation move from this stack with the same count
                        // is already listed, to avoid offering the same cards twice.
                        if (Card.diffColor(srcCard, destCard) && !contains(t2fSafe, from, srcStack.getUpCount())) {
                            // Hidden cards remain under the run, so the move flips one.
                            if (n > 0) {
                                t2tFlip.add(Move.create(from, id, srcStack.getUpCount(), true));
                            } else {
                                // Emptying a stack is ranked higher when a buried king exists and
                                // no empty tableau is open.
                                if (hasKingBlock && firstEmptyTableauStackId == -1) {
                                    // 移走全部牌后空出的牌堆可以放被盖住的国王
                                    t2tEmpty_t2tFlip.add(Move.create(from, id, srcStack.getUpCount()));
                                } else {
                                    t2tEmpty.add(Move.create(from, id, srcStack.getUpCount()));
                                }
                            }
                        }
                        continue;
                    }
                    // 整理成能接
                    if (srcRank >= destRank) {
                        // Offset into the run of the card that fits on destCard: with bottom rank
                        // 9 and destRank 6, adjRank is 9 - 5 = 4, so the card four above the
                        // bottom, rank 5, moves along with the cards above it.
                        int adjRank = srcRank - (destRank - 1);
                        int index = n + adjRank;
                        // The run must reach that card.
                        if (index < srcStack.getCount()) {
                            int adjCard = srcStack.getCard(index);
                            int count = srcStack.getCount() - index;
                            if (Card.diffColor(adjCard, destCard) && !contains(t2fSafe, from, count)) {
                                // 只有整理后露出的牌能放到花色堆上时才搬运
                                int uncoveredCard = srcStack.getCard(index - 1);
                                if (foundationTopRank[Card.suit(uncoveredCard)] == Card.rank(uncoveredCard) - 1) {
                                    // The uncovered card rests directly on hidden cards, so
                                    // sending it to a foundation then flips one.
                                    if (index == n + 1 && n > 0) {
                                        t2t_t2fFlip.add(Move.create(from, id, count));
                                    } else {
                                        t2t_t2f.add(Move.create(from, id, count));
                                    }
                                }
                            }
                        }
                        continue;
                    }
                } else {
                    // 全搬
                    if (srcRank == Card.KING && id == firstEmptyTableauStackId) {
                        // 只有下面有暗牌时才搬到空牌堆
                        if (!contains(t2fSafe, from, srcStack.getUpCount()) && n > 0) {
                            t2tFlip.add(Move.create(from, id, srcStack.getUpCount(), true));
                        }
                        continue;
                    }
                }
            }
        }
    }

    private void updateW2t() {
        Stack wasteStack = klondike.getStack(Stack.WASTE);
        if (wasteStack.getCount() == 0) {
            return;
        }

        // A waste card already queued as a safe foundation move is not offered to the tableau.
        if (contains(w2fSafe, Stack.WASTE, 1)) {
            return;
        }

        int wasteCard = wasteStack.topCard();
        int wasteRank = Card.rank(wasteCard);
        for (int id = Stack.TABLEAU_1; id <= Stack.TABLEAU_7; id++) {
            Stack stack = klondike.getStack(id);
            if (stack.getCount() > 0) {
                int card = stack.topCard();
                int rank = Card.rank(card);
                if (wasteRank == rank - 1 && Card.diffColor(wasteCard, card)) {
                    // Preferred when another stack's run over hidden cards could follow onto the
                    // waste card.
                    if (checkNextStepT2tFlip(id, wasteCard)) {
                        w2t_t2tFlip.add(Move.create(Stack.WASTE, id));
                    } else {
                        w2t.add(Move.create(Stack.WASTE, id));
                    }
                }
                continue;
            } else {
                // A king goes only to the first empty tableau.
                if (wasteRank == Card.KING && id == firstEmptyTableauStackId) {
                    if (checkNextStepT2tFlip(id, wasteCard)) {
                        w2t_t2tFlip.add(Move.create(Stack.WASTE, id));
                    } else {
                        w2t.add(Move.create(Stack.WASTE, id));
                    }
                    continue;
                }
            }
        }
    }

    /**
     * True when, once refCard sits on stack ref, another tableau's lowest face-up card over hidden
     * cards fits on it (one rank lower, other colour) and that run move is not already listed in
     * t2tFlip, t2fSafe or t2fFlip. Example: a red 8 placed makes a black 7 resting on hidden cards
     * count. Must run after updateT2f and updateT2t.
     */
    private boolean checkNextStepT2tFlip(int ref, int refCard) {
        int rank = Card.rank(refCard);
        for (int id = Stack.TABLEAU_1; id <= Stack.TABLEAU_7; id++) {
            if (id == ref) {
                continue;
            }
            Stack stack = klondike.getStack(id);
            int n = stack.getHiddenCount();
            if (n > 0) {
                int card = stack.getCard(n);
                if (Card.rank(card) == rank - 1 && Card.diffColor(card, refCard)) {
                    int count = stack.getUpCount();
                    if (!contains(t2tFlip, id, count) && !contains(t2fSafe, id, count)
                            && !contains(t2fFlip, id, count)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void updateF2t() {
        boolean findSpotForWaste;
        Stack wasteStack = klondike.getStack(Stack.WASTE);
        // Making room for the waste card is considered only when the draw count is not 1, the
        // waste is not empty and its top card has no foundation or tableau move listed.
        if (klondike.getDrawCount() == 1) {
            // 1张翻牌时不进行此操作
            findSpotForWaste = false;
        } else {
            // 翻牌位置上没牌
            if (klondike.getStack(Stack.WASTE).getCount() == 0) {
                findSpotForWaste = false;
            } else {
                // 翻牌上的牌可以移动到花色堆，就不需要进行此操作
                boolean hasW2f = (contains(w2fSafe, Stack.WASTE, 1) || contains(w2f, Stack.WASTE, 1));
                if (hasW2f) {
                    findSpotForWaste = false;
                } else {
                    boolean hasW2t = (contains(w2t_t2tFlip, Stack.WASTE, 1) || contains(w2t, Stack.WASTE, 1));
                    if (hasW2t) {
                        findSpotForWaste = false;
                    } else {
                        findSpotForWaste = true;
                    }
                }
            }
        }
        // A foundation top can return to a tableau whose top is one rank higher and the other
        // colour, or to the first empty tableau if it is a king.
        for (int id = Stack.FOUNDATION_1; id <= Stack.FOUNDATION_4; id++) {
            Stack srcStack = klondike.getStack(id);
            if (srcStack.getCount() == 0) {
                continue;
            }
            int srcCard = srcStack.topCard();
            int srcRank = Card.rank(srcCard);
            for (int destId = Stack.TABLEAU_1; destId <= Stack.TABLEAU_7; destId++) {
                Stack destStack = klondike.getStack(destId);
                if (destStack.getCount() > 0) {
                    int destCard = destStack.topCard();
                    int destRank = Card.rank(destCard);
                    if (srcRank == destRank - 1 && Card.diffColor(srcCard, destCard)) {
                        // Preferred when the returned card lets a run over hidden cards follow.
                        if (checkNextStepT2tFlip(destId, srcCard)) {
                            f2t_t2tFlip.add(Move.create(id, destId));
                        } else {
                            // Otherwise kept only if the waste card then fits on it, e.g. a red 5
                            // returned onto a black 6 lets a black 4 from the waste follow.
                            if (findSpotForWaste) {
                                int wasteCard = wasteStack.topCard();
                                int wasteRank = Card.rank(wasteCard);
                                if (wasteRank == srcRank - 1 && Card.diffColor(wasteCard, srcCard)) {
                                    f2t_w2t.add(Move.create(id, destId));
                                }
                            }
                        }
                    }
                } else {
                    if (srcRank == Card.KING && destId == firstEmptyTableauStackId) {
                        if (checkNextStepT2tFlip(destId, srcCard)) {
                            f2t_t2tFlip.add(Move.create(id, destId));
                        } else {
                            if (findSpotForWaste) {
                                int wasteCard = wasteStack.topCard();
                                int wasteRank = Card.rank(wasteCard);
                                if (wasteRank == srcRank - 1 && Card.diffColor(wasteCard, srcCard)) {
                                    f2t_w2t.add(Move.create(id, destId));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Priority: safe foundation moves, then moves that flip a hidden card now or on the next step,
     * then plain foundation and tableau moves, and finally emptying moves and returns that make
     * room for the waste card. all must be empty beforehand.
     */
    private void merge() {
        all.addAll(t2fSafe);
        all.addAll(w2fSafe);
        all.addAll(t2fFlip);
        all.addAll(t2tFlip);
        all.addAll(t2t_t2fFlip);
        all.addAll(t2tEmpty_t2tFlip);
        all.addAll(w2t_t2tFlip);
        all.addAll(f2t_t2tFlip);
        all.addAll(t2f);
        all.addAll(w2f);
        all.addAll(t2t_t2f);
        all.addAll(w2t);
        all.addAll(t2tEmpty);
        all.addAll(f2t_w2t);
    }

    /**
     * Finds a move that reverses the last one (source and destination swapped, same count), e.g.
     * after 3→5 with 2 cards it finds 5→3 with 2 cards, and moves the first such match to the end
     * so it is suggested last.
     */
    private void reviewLastMove() {
        Move lastMove = klondike.getLastMove();
        if (lastMove == null) {
            return;
        }

        int from = lastMove.to;
        int to = lastMove.from;
        int count = lastMove.count;
        int n = all.size();
        for (int i = 0; i < n; i++) {
            Move move = all.get(i);
            if (move.from == from && move.to == to && move.count == count) {
                all.remove(i);
                // Remove then append keeps the size and the index loop valid, and the return stops
                // after one match.
                all.add(move);
                return;
            }
        }
    }

    /**
     * Runs after reviewLastMove, so for each source and count the move kept is the highest-ranked
     * one after demotion; other destinations for the same cards are dropped.
     */
    private void updateAuto() {
        int n = all.size();
        for (int i = 0; i < n; i++) {
            Move move = all.get(i);
            if (contains(auto, move.from, move.count)) {
                continue;
            }
            auto.add(move);
        }
    }

    public void clear() {
        t2fSafe.clear();
        t2fFlip.clear();
        t2f.clear();
        w2fSafe.clear();
        w2f.clear();
        t2tFlip.clear();
        t2tEmpty_t2tFlip.clear();
        t2tEmpty.clear();
        t2t_t2fFlip.clear();
        t2t_t2f.clear();
        w2t_t2tFlip.clear();
        w2t.clear();
        f2t_t2tFlip.clear();
        f2t_w2t.clear();
        all.clear();
        auto.clear();

        // The arrays are not reset here because update() recomputes them.
        cached = false;
    }

    /**
     * Linear search for the first move matching source and count, ignoring the destination.
     */
    private static Move get(List<Move> list, int from, int count) {
        int n = list.size();
        for (int i = 0; i < n; i++) {
            Move move = list.get(i);
            if (move.from == from && move.count == count) {
                return move;
            }
        }
        return null;
    }

    private static boolean contains(List<Move> list, int from, int count) {
        return get(list, from, count) != null;
    }
}
