/*
 * Shows a paged how-to-play guide in which one array of text pages drives a wrapped content label,
 * a row of page dots and a PLAY button that appears only on the last page. The two navigation
 * buttons get this dialog as their NavigationContext, whose previous() and next() both go through
 * setCurrentPage. show() resets to page zero and syncs the checkbox with the show-guide setting;
 * until it runs, the content label has no text. Clicks reach handle() and are routed by the id
 * each control was created with.
 */
package com.prileren.klondike.dialog.guide;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.assets.Assets;
import com.prileren.klondike.common.ClickEvent;
import com.prileren.klondike.common.CommonLabel;
import com.prileren.klondike.dialog.CheckBox;
import com.prileren.klondike.dialog.Dialog2;
import com.prileren.klondike.dialog.DialogButton;
import com.prileren.klondike.dialog.NavigationButton;
import com.prileren.klondike.dialog.NavigationContext;
import com.prileren.klondike.util.SpriteBatchUtils;

/**
 * The UI of the "How to play?" dialog.
 * 
 */

public class GuideDialog extends Dialog2 implements NavigationContext, EventListener {

    /**
     * These ids are matched in handle() against the id of the clicked checkbox or button, so they
     * only need to differ within one control type.
     */
    private static final int DO_NOT_SHOW_AGAIN = 0;

    private static final int PLAY = 1;

    /**
     * Each entry is one page, and the array length sets the page count (seven), the last valid
     * index and the number of dots drawn.
     */
    private static final String[] CONTENT_TEXT = {
        "The goal is to create a stack of cards from low to high in each of the four foundation piles in the upper-left corner.",
        "The four foundations are built up by suit from Ace (low in this game) to King.",
        "Below the foundation piles, you can move cards from one column to another. Cards in columns (a.k.a tableau piles) must "
            + "be placed in descending order and must alternative between red and black.",
        "You can also move sequential runs of cards between columns. Just tap the deepest card in the run and drag them all to another column.",
        "Any empty piles can be filled with a King or a pile of cards with a King.",
        "If you get stuck, tap the deck in the upper-right corner to draw 1 or 3 cards. After all of the cards in the stock have been turned "
            + "over, tap the stock to flip the pile again.",
        "Check the settings for more useful information.\n\n\n\n\n"};

    /**
     * setCurrentPage does no bounds check, so this stays within 0..CONTENT_TEXT.length-1 only if
     * callers respect hasPrevious and hasNext; otherwise the array lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    private int currentPage;
    private TextureAtlas.AtlasRegion line;
    private TextureAtlas.AtlasRegion page;
    private TextureAtlas.AtlasRegion page_current;
    private CheckBox doNotShowAgain;
    private CommonLabel contentLabel;
    private DialogButton playButton;

    public GuideDialog(KlondikeGame game) {
        super(game);

        initAssets(game.getAssets());

        // Types -1 and 1 tell the two buttons apart; they sit at the same height, one at the left
        // edge (x 0) and one at x 350.
        addActor(createNavigationButton(game, -1, 0, 172));
        addActor(createNavigationButton(game, 1, 350, 172));
        doNotShowAgain = createDoNotShowAgainCheckBox(game);
        addActor(doNotShowAgain);
        addActor(createDoNotShowAgainLabel(game));
        contentLabel = createContentLabel(game);
        addActor(contentLabel);
        playButton = createPlayButton(game);
        addActor(playButton);

        addListener(this);
    }

    private void initAssets(Assets assets) {
        TextureAtlas ui = assets.getUi();
        setTitle(ui.findRegion("title_how_to_play"));
        page = ui.findRegion("page");
        page_current = ui.findRegion("page_current");
        line = ui.findRegion("line");
    }

    private NavigationButton createNavigationButton(KlondikeGame game, int type, float x, float y) {
        NavigationButton button = new NavigationButton(this, game.getAssets(), type);
        button.setPosition(x, y);
        return button;
    }

    private CheckBox createDoNotShowAgainCheckBox(KlondikeGame game) {
        CheckBox checkBox = new CheckBox(game.getAssets(), DO_NOT_SHOW_AGAIN);
        checkBox.setPosition(338, 14);
        return checkBox;
    }

    private CommonLabel createDoNotShowAgainLabel(KlondikeGame game) {
        BitmapFont font = game.getAssets().getFont1();
        CommonLabel label = new CommonLabel("Do not show again", font);
        label.setBounds(132, 24, 200, 18);
        label.setCapHeight(18);
        label.setAlignment(Align.right);
        return label;
    }

    private CommonLabel createContentLabel(KlondikeGame game) {
        BitmapFont font = game.getAssets().getFont1();
        CommonLabel label = new CommonLabel(font);
        label.setBounds(48, 70, 302, 200);
        label.setCapHeight(16);
        // Scales the width by the inverse of the font's X scale, which setCapHeight may have
        // changed; for example, at scale 0.5 the 302-wide box becomes 604.
        label.setWidth(label.getWidth() / label.getFontScaleX());
        label.setAlignment(Align.top | Align.left);
        label.setWrap(true);
        // With touch disabled, clicks on the text area do not hit this label and can reach actors
        // beneath it.
        label.setTouchable(Touchable.disabled);
        return label;
    }

    private DialogButton createPlayButton(KlondikeGame game) {
        DialogButton button = new DialogButton(game.getAssets(), "PLAY", PLAY);
        button.setPrimary(true);
        button.setPosition(107, 120);
        return button;
    }

    @Override
    public boolean hasPrevious() {
        return currentPage > 0;
    }

    @Override
    public boolean isPreviousEnabled() {
        // Uses the same condition as hasPrevious, so the previous button is enabled whenever one
        // exists, and likewise for next.
        return currentPage > 0;
    }

    @Override
    public void previous() {
        setCurrentPage(currentPage - 1);
    }

    @Override
    public boolean hasNext() {
        return currentPage < CONTENT_TEXT.length - 1;
    }

    @Override
    public boolean isNextEnabled() {
        return currentPage < CONTENT_TEXT.length - 1;
    }

    @Override
    public void next() {
        setCurrentPage(currentPage + 1);
    }

    /**
     * The PLAY button is visible only at the last index, 6 with seven pages, so reaching the end
     * is the only way to see it.
     */
    private void setCurrentPage(int page) {
        currentPage = page;
        contentLabel.setText(CONTENT_TEXT[page]);
        playButton.setVisible(page == CONTENT_TEXT.length - 1);
    }

    @Override
    public boolean handle(Event event) {
        // Returning true for any clicked CheckBox or DialogButton consumes the click even when its
        // id matches no case. Other events return false and are left for other listeners.
        if (event instanceof ClickEvent) {
            Actor actor = event.getTarget();
            if (actor instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) actor;
                switch (checkBox.getId()) {
                    case DO_NOT_SHOW_AGAIN:
                        handleDoNotShowAgain();
                        return true;
                }
                return true;
            } else if (actor instanceof DialogButton) {
                DialogButton button = (DialogButton) actor;
                switch (button.getId()) {
                    case PLAY:
                        handlePlay();
                        return true;
                }
                return true;
            }
        }

        return false;
    }

    private void handleDoNotShowAgain() {
        doNotShowAgain.toggleChecked();
        // The setting stores the inverse of the checkbox, so a checked box means the guide is not
        // shown.
        game.getSettings().setShowGuide(!doNotShowAgain.isChecked());
    }

    private void handlePlay() {
        game.getAudio().playButtonSound();
        game.getLogHelper().onGuideDialogClickPlay();
        // close() also logs the close event, so pressing PLAY records both a PLAY click and a
        // close.
        close();
    }

    @Override
    public void show() {
        setCurrentPage(0);
        // Mirrors the inverse mapping used in handleDoNotShowAgain, so reopening the dialog shows
        // the stored choice.
        doNotShowAgain.setChecked(!game.getSettings().getShowGuide());
    }

    @Override
    public void close() {
        super.close();
        game.getLogHelper().onGuideDialogClose();
    }

    @Override
    protected void drawDialog(SpriteBatch batch) {
        super.drawDialog(batch);

        drawPageIndicator(batch);

        SpriteBatchUtils.draw(batch, line, getX() + 6, getY() + 15);
    }

    private void drawPageIndicator(SpriteBatch batch) {
        // Centers the dots 30 units apart: with seven pages the first and last left edges are 180
        // apart, so for a 400-wide dialog x = left + (400 − 180) / 2 − 10 = left + 100.
        float x = getX() + (getWidth() - (CONTENT_TEXT.length - 1) * 30) / 2f - 10;
        float y = getY() + 64;
        for (int i = 0; i < CONTENT_TEXT.length; i++) {
            SpriteBatchUtils.draw(batch, page, i * 30 + x, y);
        }
        // The current-page marker is drawn over the dot at currentPage, offset by 2.5 and 2 to sit
        // inside it.
        SpriteBatchUtils.draw(batch, page_current, currentPage * 30 + x + 2.5f, y + 2);
    }

}
