/*
 * Groups the thirteen numeric pile ids from Stack into four kinds, so callers can test a pile's
 * role without listing individual ids.
 */
package com.prileren.klondike;

public enum StackType {
    DECK, TABLEAU, FOUNDATION, WASTE;

    public static StackType of(int i) {
        switch (i) {
            case Stack.DECK:
                return DECK;

            case Stack.TABLEAU_1:
            case Stack.TABLEAU_2:
            case Stack.TABLEAU_3:
            case Stack.TABLEAU_4:
            case Stack.TABLEAU_5:
            case Stack.TABLEAU_6:
            case Stack.TABLEAU_7:
                return TABLEAU;

            case Stack.FOUNDATION_1:
            case Stack.FOUNDATION_2:
            case Stack.FOUNDATION_3:
            case Stack.FOUNDATION_4:
                return FOUNDATION;

            case Stack.WASTE:
                return WASTE;

            // Any id outside 0 to 12 throws IllegalArgumentException with no message.
            default:
                throw new IllegalArgumentException();
        }
    }
}
