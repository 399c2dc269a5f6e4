/*
 * Builds a help dialog with three tabs (rules, scoring, Vegas) and one scrollable text panel per
 * tab, plus a checkbox bound to the show-tutorial setting. Each tab is created with this dialog as
 * its context and its own index. setSelectedIndex stores that index and shows only the matching
 * panel, scrolled to the top. show() resets the dialog to the rules tab and loads the checkbox
 * from settings. A click on the checkbox toggles it and writes the new value back to settings.
 * drawDialog adds a frame behind the text area and a divider line near the bottom.
 */
package com.prileren.klondike.dialog.howtoplay;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.assets.Assets;
import com.prileren.klondike.common.ClickEvent;
import com.prileren.klondike.common.CommonLabel;
import com.prileren.klondike.dialog.CheckBox;
import com.prileren.klondike.dialog.Dialog1;
import com.prileren.klondike.dialog.DialogTab1;
import com.prileren.klondike.dialog.DialogTabContext;
import com.prileren.klondike.util.NinePatchUtils;
import com.prileren.klondike.util.SpriteBatchUtils;

public class HowToPlayDialog extends Dialog1 implements DialogTabContext, EventListener
{
    /**
     * The tab constants double as indexes into contents, so RULES, SCORING and VEGAS must stay 0,
     * 1 and 2 for contents[tabIndex] to pick the matching panel.
     */
    private static final int RULES = 0;
    private static final String RULES_TEXT =
            "1) The goal is to create a stack of cards from low to high " +
                    "in each of the four foundation piles in the upper-left " +
                    "corner.\n\n2) The four foundations are built up by suit " +
                    "from Ace (low in this game) to King.\n\n3) Below the " +
                    "foundation piles, you can move cards from one column " +
                    "to another. Cards in columns (a.k.a tableau piles) must " +
                    "be placed in descending order and must alternative " +
                    "between red and black. For instance, you can only put a " +
                    "red 5 on a black 6.\n\n4) You can also move sequential " +
                    "runs of cards between columns. Just tap the deepest " +
                    "card in the run and drag them all to another column.\n\n" +
                    "5) Only face-up cards can be moved. The face-down cards " +
                    "in the tableau will turn over as soon as there is no " +
                    "other card on them.\n\n6) Any empty piles can be filled " +
                    "with a King or a pile of cards with a King.\n\n" +
                    "7) If you get stuck, tap the deck in the upper-right " +
                    "corner to draw 1 or 3 cards. After all of the cards in " +
                    "the stock have been turned over, tap the stock to flip " +
                    "the pile again.\n\n";
    private static final int SCORING = 1;
    private static final String SCORING_TEXT =
            "1) Moving a card from the tableau to the foundation awards 10 " +
                    "points.\n\n2) Moving a card from the waste to the " +
                    "tableau awards 5 points.\n\n3) Moving a card directly " +
                    "from the waste to the foundation awards 10 points.\n\n" +
                    "4) However, if the card is first moved to the tableau, " +
                    "and then to the foundation, then extra 5 points are " +
                    "received for a total of 15. Thus in order to receive a " +
                    "maximum score, no cards should be moved directly from " +
                    "the waste to the foundation.\n\n5) Turning over a " +
                    "tableau card awards 5 points.\n\n6) Moving a card from " +
                    "the foundation to the tableau deducts 15 points.\n\n" +
                    "7) When you undo a move that granted points, those " +
                    "points are deducted.\n\n8) The minimum score is 0.\n\n" +
                    "9) In timed mode, after you move your first card, 2 " +
                    "points are deducted every 10 seconds. When you finish " +
                    "the game, you will get bonus points which are " +
                    "calculated with the formula of 700,000 / (seconds to " +
                    "finish).\n\n";
    private static final int VEGAS = 2;
    private static final String VEGAS_TEXT =
            "1) You have -$52 at the beginning of the game. Moving a card " +
                    "to the foundation awards $5.\n\n2) In draw-1-card mode, " +
                    "you can go through the deck only once. In draw-3-card " +
                    "mode, you can go through 3 times instead.\n\n3) In " +
                    "Vegas cumulative mode, the points you get in every game " +
                    "will be cumulated.\n\n";
    /**
     * Id given to the checkbox and matched in handle to recognise clicks on it.
     */
    private static final int SHOW_GUIDE = 3;
    private NinePatch frame;
    private TextureAtlas.AtlasRegion line;
    private ScrollLabel[] contents;
    private CheckBox showGuide;
    /**
     * Index of the visible tab; it starts at 0 (RULES) and is changed only through
     * setSelectedIndex.
     */
    private int tabIndex;

    public HowToPlayDialog(KlondikeGame game)
    {
        super(game);

        initAssets(game.getAssets());

        // createTab spaces the tabs 144 px apart, so RULES sits at x 4, SCORING at 148 and VEGAS
        // at 292, all at y 560.
        addActor(createTab(game, "RULES", RULES));
        addActor(createTab(game, "SCORING", SCORING));
        addActor(createTab(game, "VEGAS", VEGAS));

        // The length 3 must match the number of tab constants, because updateContents loops over
        // every entry and indexes the array with tabIndex.
        contents = new ScrollLabel[3];

        ScrollLabel rules = createContent(game, RULES_TEXT);
        contents[RULES] = rules;
        addActor(rules);
        ScrollLabel scoring = createContent(game, SCORING_TEXT);
        contents[SCORING] = scoring;
        addActor(scoring);
        ScrollLabel vegas = createContent(game, VEGAS_TEXT);
        contents[VEGAS] = vegas;
        addActor(vegas);

        // The checkbox state is not set here; show() loads it from settings each time the dialog
        // opens.
        showGuide = createShowGuideCheckBox(game);
        addActor(showGuide);
        addActor(createShowGuideLabel(game));

        // The dialog listens on itself, so click events from its child actors, such as the
        // checkbox, are handled in handle.
        addListener(this);
    }

    private void initAssets(Assets assets)
    {
        TextureAtlas ui = assets.getUi();

        setTitle(ui.findRegion("title_how_to_play"));
        // The frame stretches with fixed 4 px borders on every side, so its corners keep their
        // shape at the 406 by 486 size used in drawDialog.
        frame = NinePatchUtils.newNinePatch(ui.findRegion("frame"), 4, 4, 4, 4);
        line = ui.findRegion("line");
    }

    private DialogTab1 createTab(KlondikeGame game, CharSequence label, int index)
    {
        DialogTab1 tab = new DialogTab1(this, game.getAssets(), label, index);

        tab.setPosition(4 + index * 144, 560);
        return tab;
    }

    private static ScrollLabel createContent(KlondikeGame game, CharSequence text)
    {
        ScrollLabel content = new ScrollLabel(text, game.getAssets().getFont1());

        // The text area sits 8 px inside the frame drawn in drawDialog: 15 + 8 = 23, 62 + 8 = 70,
        // 406 - 16 = 390 and 486 - 16 = 470. setBounds must come before setCapHeight, because
        // setCapHeight recomputes the label size from the pane's width and height.
        content.setBounds(23, 70, 390, 470);
        content.setCapHeight(18);
        return content;
    }

    private CheckBox createShowGuideCheckBox(KlondikeGame game)
    {
        CheckBox checkBox = new CheckBox(game.getAssets(), SHOW_GUIDE);

        // The box sits at x 386, right of the label that ends at x 380.
        checkBox.setPosition(386, 16);
        return checkBox;
    }

    private CommonLabel createShowGuideLabel(KlondikeGame game)
    {
        BitmapFont font = game.getAssets().getFont1();
        String text = "Show tutorial on new game";
        CommonLabel showGuideLabel = new CommonLabel(text, font);

        // The box ends at x = 380, just left of the checkbox at 386, so right-aligned text ends
        // beside the box.
        showGuideLabel.setBounds(100, 26, 280, 18);
        showGuideLabel.setCapHeight(18);
        showGuideLabel.setAlignment(Align.right);
        return showGuideLabel;
    }

    @Override
    public int getSelectedIndex()
    {
        return tabIndex;
    }

    @Override
    public void setSelectedIndex(int index)
    {
        // The index is stored before updateContents runs because that method reads tabIndex. An
        // index outside 0 to 2 makes the contents lookup throw ArrayIndexOutOfBoundsException.
        tabIndex = index;
        updateContents();
    }

    private void updateContents()
    {
        // Every panel is hidden first and then one is shown, so exactly one panel is visible.
        // Scrolling to the top means each tab switch starts at the beginning of its text.
        for(ScrollLabel content : contents)
        {
            content.setVisible(false);
        }
        contents[tabIndex].setVisible(true);
        contents[tabIndex].scrollToTop();
    }

    @Override
    public boolean handle(Event event)
    {
        // Only ClickEvents whose target is a CheckBox are consumed. The method returns true even
        // for an unknown id, so any checkbox click stops here, while every other event returns
        // false.
        if(event instanceof ClickEvent)
        {
            Actor actor = event.getTarget();

            if(actor instanceof CheckBox)
            {
                CheckBox checkBox = (CheckBox)actor;

                switch(checkBox.getId())
                {
                    case SHOW_GUIDE:
                        handleShowGuide();
                        break;
                    default:
                        break;
                }
                return true;
            }
        }
        return false;
    }

    private void handleShowGuide()
    {
        // The box is toggled first and its new state is then saved, so the stored setting always
        // matches what the box shows.
        showGuide.toggleChecked();
        game.getSettings().setShowGuide(showGuide.isChecked());
    }

    @Override
    public void show()
    {
        // Each time the dialog opens it returns to the rules tab and reloads the checkbox from
        // settings.
        setSelectedIndex(RULES);
        showGuide.setChecked(game.getSettings().getShowGuide());
    }

    @Override
    protected void drawDialog(SpriteBatch batch)
    {
        super.drawDialog(batch);

        float x = getX();
        float y = getY();

        // Drawing coordinates are in the parent's space, so the dialog's own x and y are added to
        // each offset. The frame is 8 px larger than the text area on every side.
        frame.draw(batch, 15 + x, 62 + y, 406, 486);
        SpriteBatchUtils.draw(batch, line, 25 + x, 17 + y);
    }
}
