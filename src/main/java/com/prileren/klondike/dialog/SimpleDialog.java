/*
 * Shows a message with one or two buttons in a 398 by 250 dialog and turns clicks on those buttons
 * into calls to overridable handlers. The constructor sizes the dialog first, then adds the
 * message label, whose fitting step may make the dialog taller, then the buttons, and last
 * registers the dialog as its own listener. handle picks out clicks whose target is a
 * DialogButton, plays the button sound and dispatches on the button id to handlePrimary or
 * handleSecondary, both of which call close() unless a subclass overrides them.
 */
package com.prileren.klondike.dialog;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.common.ClickEvent;
import com.prileren.klondike.common.CommonLabel;

public abstract class SimpleDialog extends Dialog3 implements EventListener {
    /**
     * Ids given to the created DialogButtons and read back in handle to tell which one was
     * clicked.
     */
    private static final int PRIMARY = 0;
    private static final int SECONDARY = 1;

    public SimpleDialog(KlondikeGame game, CharSequence message, CharSequence primaryButton) {
        this(game, message, primaryButton, null);
    }

    public SimpleDialog(KlondikeGame game, CharSequence message, CharSequence primaryButton,
            CharSequence secondaryButton) {
        super(game);
        setSize(398, 250);
        addActor(createLabel(game, message));
        // A single primary button sits at x 107; with two, the primary goes on the right at x 203
        // and the secondary on the left at x 12, all at y 22.
        if (secondaryButton == null) {
            addActor(createButton(game, primaryButton, PRIMARY, true, 107, 22));
        } else {
            addActor(createButton(game, primaryButton, PRIMARY, true, 203, 22));
            addActor(createButton(game, secondaryButton, SECONDARY, false, 12, 22));
        }
        addListener(this);
    }

    /**
     * Tries cap heights 22, 20 and 18 in turn and keeps the first whose single-line text width
     * fits in 350; each step drops the box height by 2 and raises y by 1, so the vertical centre
     * stays at 144 (133 + 11, 134 + 10, 135 + 9).
     */
    private CommonLabel createLabel(KlondikeGame game, CharSequence text) {
        BitmapFont font1 = game.getAssets().getFont1();
        CommonLabel label = new CommonLabel(text, font1);
        label.setCapHeight(22);
        if (label.getTextBounds().width <= 350) {
            label.setBounds(24, 133, 350, 22);
            label.setAlignment(Align.center);
        } else {
            label.setCapHeight(20);
            if (label.getTextBounds().width <= 350) {
                label.setBounds(24, 134, 350, 20);
                label.setAlignment(Align.center);
            } else {
                label.setCapHeight(18);
                if (label.getTextBounds().width <= 350) {
                    label.setBounds(24, 135, 350, 18);
                    label.setAlignment(Align.center);
                } else {
                    // No size fits on one line, so the text wraps, left-aligned, in a 48-high box;
                    // if the wrapped text is taller, the dialog grows by the difference, e.g. a
                    // text height of 70 gives a dialog height of 250 - 48 + 70 = 272 and a label
                    // height of 70.
                    label.setBounds(24, 120, 350 / label.getFontScaleX(), 48);
                    label.setAlignment(Align.left);
                    label.setWrap(true);
                    label.setTouchable(Touchable.disabled);
                    float textHeight = label.getTextBounds().height;
                    if (textHeight > label.getHeight()) {
                        setHeight(getHeight() - label.getHeight() + textHeight);
                        label.setHeight(textHeight);
                    }
                }
            }
        }
        return label;
    }

    private static DialogButton createButton(KlondikeGame game, CharSequence text, int id, boolean primary, float x, float y) {
        DialogButton button = new DialogButton(game.getAssets(), text, id);
        button.setPrimary(primary);
        button.setPosition(x, y);
        return button;
    }

    @Override
    public boolean handle(Event event) {
        if (event instanceof ClickEvent) {
            Actor actor = event.getTarget();
            if (actor instanceof DialogButton) {
                DialogButton button = (DialogButton) actor;
                switch (button.getId()) {
                    case PRIMARY:
                        game.getAudio().playButtonSound();
                        handlePrimary();
                        break;
                    case SECONDARY:
                        game.getAudio().playButtonSound();
                        handleSecondary();
                        break;
                    default:
                        break;
                }
                // Any click on a DialogButton is consumed, even one whose id matches neither
                // PRIMARY nor SECONDARY; other events and targets return false.
                return true;
            }
        }
        return false;
    }

    /**
     * Both defaults only close the dialog; subclasses override them to act on the chosen button.
     */
    protected void handlePrimary() {
        close();
    }

    protected void handleSecondary() {
        close();
    }
}
