/*
 * Holds the 52 card values of one deal, filled from an array or another deck and converted to and
 * from the DeckMessage protobuf in index order.
 */
package com.prileren.klondike;

public class Deck {
  public static final int CARD_COUNT = 52;

  private int cards[] = new int[CARD_COUNT];

  public int getCard(int index) {
    return cards[index];
  }

  public int getCount() {
    return cards.length;
  }

  /**
   * Copies exactly CARD_COUNT entries of the argument into this deck's own array, so later changes
   * to the argument leave the deck as it is.
   */
  public void set(int cards[]) {
    System.arraycopy(cards, 0, this.cards, 0, CARD_COUNT);
  }

  public void set(Deck deck) {
    set(deck.cards);
  }

  public void load(KlondikeMessages.DeckMessage proto) {
    for (int i = 0; i < CARD_COUNT; i++) {
      cards[i] = proto.getCard(i);
    }
  }

  public KlondikeMessages.DeckMessage save() {
    final KlondikeMessages.DeckMessage.Builder proto = KlondikeMessages.DeckMessage.newBuilder();
    for (int i = 0; i < CARD_COUNT; i++) {
      proto.addCard(cards[i]);
    }
    return proto.build();
  }
}
