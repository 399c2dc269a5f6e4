/*
 * Declares hooks taking the deal and the move, paired before and after for moves and for undos.
 */
package com.prileren.klondike;

public interface KlondikeListener {

    void preMove(Klondike klondike, Move m);

    void postMove(Klondike klondike, Move m);

    void preUndo(Klondike klondike, Move m);

    void postUndo(Klondike klondike, Move m);
}
