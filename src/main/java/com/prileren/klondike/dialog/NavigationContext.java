package com.prileren.klondike.dialog;

/**
 * What a pair of NavigationButtons steps through. has... decides whether a button shows at all,
 * is...Enabled whether it can be used.
 */
public interface NavigationContext {

    public boolean hasPrevious();

    public boolean isPreviousEnabled();

    public void previous();

    public boolean hasNext();

    public boolean isNextEnabled();

    public void next();
}
