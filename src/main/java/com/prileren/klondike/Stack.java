/*
 * Models one pile of the layout as a fixed array of card values, with a count and the number of
 * face-up cards at its top. Cards move between piles only through remove(), which hands them to
 * the target's add(). load() and save() convert the pile to and from a StackMessage. The face-down
 * part is everything below the top upCount cards.
 */
package com.prileren.klondike;

public class Stack {
    /**
     * Pile ids run 0 for the deck, 1 to 7 for the tableau, 8 to 11 for the foundations and 12 for
     * the waste. StackType.of maps each id to its kind.
     */
    public static final int DECK = 0;
    public static final int TABLEAU_1 = 1;
    public static final int TABLEAU_2 = 2;
    public static final int TABLEAU_3 = 3;
    public static final int TABLEAU_4 = 4;
    public static final int TABLEAU_5 = 5;
    public static final int TABLEAU_6 = 6;
    public static final int TABLEAU_7 = 7;
    public static final int FOUNDATION_1 = 8;
    public static final int FOUNDATION_2 = 9;
    public static final int FOUNDATION_3 = 10;
    public static final int FOUNDATION_4 = 11;
    public static final int WASTE = 12;

    /**
     * Capacity is fixed at 24, and an add past that throws ArrayIndexOutOfBoundsException.
     */
    private int[] cards = new int[24];
    private int id;
    private int count;
    private int upCount;

    public Stack(int stack) {
        this.id = stack;
    }

    public int getId() {
        return id;
    }

    public int getCard(int i) {
        return cards[i];
    }

    public int topCard() {
        return cards[count - 1];
    }

    public int getCount() {
        return count;
    }

    public int getUpCount() {
        return upCount;
    }

    public int getHiddenCount() {
        return count - upCount;
    }

    /**
     * Every added card counts as face up, so a card moved to another pile arrives face up there.
     */
    public void add(int card) {
        cards[count++] = card;
        upCount++;
    }

    public void remove(Stack to) {
        to.add(cards[--count]);
        upCount--;
    }

    /**
     * Moves the top total cards and keeps their order. With count 5 and total 2, count drops to 3,
     * then cards[3] and cards[4] are added in that order, so cards[4] stays on top of the target.
     */
    public void remove(Stack to, int total) {
        count -= total;
        for (int i = 0; i < total; i++) {
            to.add(cards[count + i]);
        }
        upCount -= total;
    }

    public void setUpCount(int count) {
        upCount = count;
    }

    public void clear() {
        count = 0;
        upCount = 0;
    }

    /**
     * Copies the message's cards into the array and takes its upCount as given, without checking
     * it against the count.
     */
    public void load(KlondikeMessages.StackMessage message) {
        count = message.getCardCount();
        for (int i = 0; i < count; i++) {
            cards[i] = message.getCard(i);
        }
        upCount = message.getUpCount();
    }

    public KlondikeMessages.StackMessage save() {
        KlondikeMessages.StackMessage.Builder builder = KlondikeMessages.StackMessage.newBuilder();
        for (int i = 0; i < count; i++) {
            builder.addCard(cards[i]);
        }
        builder.setUpCount(upCount);
        return builder.build();
    }
}
