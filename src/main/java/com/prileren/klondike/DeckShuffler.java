/*
 * Deals reproducible decks from a seed: a linear congruential generator drives a Fisher–Yates
 * shuffle of the values 0 to 51, and the result is reversed and copied into one reused Deck.
 */
package com.prileren.klondike;

public class DeckShuffler {
  private final Deck deck;
  private final int cards[];
  private int seed, dealSeed;

  public DeckShuffler() {
    deck = new Deck();
    cards = new int[Deck.CARD_COUNT];
  }

  public int getSeed() {
    return dealSeed;
  }

  public void setSeed(int seed) {
    // The sign bit is dropped, so setSeed(-1) stores 0x7fffffff.
    this.seed = 0x7fffffff & seed;
    this.dealSeed = this.seed;
  }

  public Deck shuffle() {
    // random() advances seed, so dealSeed keeps the seed this deal started from, and a second
    // shuffle() continues from the advanced state.
    dealSeed = seed;
    shuffleCards();
    deck.set(cards);
    return deck;
  }

  private void shuffleCards() {
    final int cards[] = this.cards;

    for (int i = 0; i < Deck.CARD_COUNT; i++) {
      cards[i] = i;
    }

    for (int i = Deck.CARD_COUNT - 1; i > 0; i--) {
      final int j = random() % (i + 1);
      final int tmp = cards[i];
      cards[i] = cards[j];
      cards[j] = tmp;
    }

    for (int i = 0, j = Deck.CARD_COUNT - 1; i < j; i++, j--) {
      final int tmp = cards[i];
      cards[i] = cards[j];
      cards[j] = tmp;
    }
  }

  private int random() {
    // linear congruential generator
    seed = seed * 214013 + 2531011;
    seed &= 0x7fffffff;
    // The state stays within 31 bits, so the result is 0 to 32767.
    return seed >> 16;
  }
}
