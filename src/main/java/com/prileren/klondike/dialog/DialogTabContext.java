package com.prileren.klondike.dialog;

/**
 * The dialog that owns a row of tabs. Tabs ask it which index is selected and tell it when one is
 * clicked.
 */
public interface DialogTabContext {

    public int getSelectedIndex();

    public void setSelectedIndex(int index);
}
