package com.prileren.klondike.dialog;

import com.prileren.klondike.assets.Assets;

/**
 * A 214x54 tab, two of which span a 436-wide dialog below its title. It behaves as DialogTab1.
 */
public class DialogTab2 extends DialogTab1 {

    public DialogTab2(DialogTabContext context, Assets assets, CharSequence text, int index) {
        super(context, assets, text, index, "dialog_tab2", 214);
    }
}
