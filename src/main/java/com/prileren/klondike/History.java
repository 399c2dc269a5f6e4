/*
 * Keeps the game's moves for undo and redo with a cursor: moves before index are applied, and
 * those from index on have been undone and can be redone. add() discards the redo tail before
 * appending, and load/save copy the list and cursor to and from a message.
 */
package com.prileren.klondike;

import java.util.ArrayList;
import java.util.List;

public class History {
    private List<Move> moves;
    /**
     * Number of applied moves, from 0 to moves.size().
     */
    private int index;

    public History() {
        moves = new ArrayList<Move>();
    }

    public void add(Move move) {
        int n = moves.size();
        // A new move drops every undone move after the cursor, so redo is no longer possible.
        while (index < n) {
            moves.remove(--n);
        }
        moves.add(move);
        index++;
    }

    public Move getLastMove() {
        return index > 0 ? moves.get(index - 1) : null;
    }

    public boolean hasUndo() {
        return index > 0;
    }

    public Move undo() {
        if (!hasUndo()) {
            throw new IllegalStateException();
        }
        // Moves the cursor back and returns the move to reverse.
        return moves.get(--index);
    }

    public boolean hasRedo() {
        return index < moves.size();
    }

    public Move redo() {
        if (!hasRedo()) {
            throw new IllegalStateException();
        }
        // Returns the move at the cursor, then advances past it.
        return moves.get(index++);
    }

    public void clear() {
        moves.clear();
        index = 0;
    }

    /**
     * Appends to the current list and takes the stored index as is, so call clear() first to avoid
     * mixing histories.
     */
    public void load(KlondikeMessages.HistoryMessage message) {
        int n = message.getMoveCount();
        for (int i = 0; i < n; i++) {
            Move move = Move.create(message.getMove(i));
            moves.add(move);
        }
        index = message.getIndex();
    }

    public KlondikeMessages.HistoryMessage save() {
        KlondikeMessages.HistoryMessage.Builder builder = KlondikeMessages.HistoryMessage.newBuilder();
        int n = moves.size();
        for (int i = 0; i < n; i++) {
            Move move = moves.get(i);
            builder.addMove(move.save());
        }
        builder.setIndex(index);
        return builder.build();
    }
}
