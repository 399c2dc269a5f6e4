/*
 * Packs a playing card into one int, with the suit in the low two bits and rank minus one above
 * them, giving values 0 to 51; static helpers unpack rank and suit and compare colours.
 */
package com.prileren.klondike;

public class Card {
  public static final int CLUBS = 0;
  public static final int DIAMONDS = 1;
  public static final int HEARTS = 2;
  public static final int SPADES = 3;

  public static final int ACE = 1;
  public static final int TWO = 2;
  public static final int THREE = 3;
  public static final int FOUR = 4;
  public static final int FIVE = 5;
  public static final int SIX = 6;
  public static final int SEVEN = 7;
  public static final int EIGHT = 8;
  public static final int NINE = 9;
  public static final int TEN = 10;
  public static final int JACK = 11;
  public static final int QUEEN = 12;
  public static final int KING = 13;

  private static final int SUIT_MASK = 0b11;
  private static final int RANK_OFFSET = 2;

  /**
   * E.g. KING of SPADES is (12 << 2) | 3 = 51, and ACE of CLUBS is 0.
   */
  public static int card(int rank, int suit) {
    return ((rank - 1) << RANK_OFFSET) | suit;
  }

  public static int rank(int card) {
    return (card >> RANK_OFFSET) + 1;
  }

  public static int suit(int card) {
    return card & SUIT_MASK;
  }

  /**
   * Colour is bit 1 XOR bit 0 of the suit: CLUBS (00) and SPADES (11) give 0, black, while
   * DIAMONDS (01) and HEARTS (10) give 1, red.
   */
  public static boolean isBlack(int card) {
    return ((card >> 1) & 0b1 ^ (card & 0b1)) == 0b0;
  }

  public static boolean isRed(int card) {
    return ((card >> 1) & 0b1 ^ (card & 0b1)) == 0b1;
  }

  public static boolean diffColor(int card1, int card2) {
    return ((card1 >> 1) & 0b1 ^ (card1 & 0b1)) != ((card2 >> 1) & 0b1 ^ (card2 & 0b1));
  }

}
