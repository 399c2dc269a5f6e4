/*
 * Shows saved Klondike statistics in a dialog with three tabs (draw one, draw three, Vegas), each
 * backed by a group of label rows. The constructor builds every tab, group and label once, with
 * empty value labels. show() fills all value labels from the game's Statistics through
 * initContents and then picks a tab from the current game mode. Tab clicks come back through
 * setSelectedIndex, which makes only the matching group visible. Every value label is written
 * through one shared StringBuilder. The reset button is handled by the click listener, and
 * drawDialog adds one separator line under each row of the visible tab.
 */
package com.prileren.klondike.dialog.statistics;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.prileren.klondike.Klondike;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.Statistics;
import com.prileren.klondike.assets.Assets;
import com.prileren.klondike.common.ClickEvent;
import com.prileren.klondike.common.CommonLabel;
import com.prileren.klondike.dialog.Dialog1;
import com.prileren.klondike.dialog.DialogButton;
import com.prileren.klondike.dialog.DialogTab1;
import com.prileren.klondike.dialog.DialogTabContext;
import com.prileren.klondike.util.ColorUtils;
import com.prileren.klondike.util.SpriteBatchUtils;

public class StatisticsDialog extends Dialog1 implements DialogTabContext, EventListener {

    /**
     * Tab indexes: each one is passed to its DialogTab1, positions the tab, and indexes the
     * contents array, so the values must stay 0..2.
     */
    private static final int DRAW_ONE = 0;
    private static final int DRAW_THREE = 1;
    private static final int VEGAS = 2;

    /**
     * Button id given to the reset button and matched in handle().
     */
    private static final int RESET = 0;

    /**
     * Colour for the right-hand value labels; left-hand captions pass null instead.
     */
    private static Color rightColor = ColorUtils.newColor(239, 220, 62);

    /**
     * Separator image drawn under each row in drawDialog.
     */
    private TextureAtlas.AtlasRegion line;

    /**
     * One group per tab, indexed by the tab constants; only the group at tabIndex is visible after
     * updateContents.
     */
    private Group[] contents;
    /**
     * Starts at 0 (DRAW_ONE) until show() or a tab click sets it.
     */
    private int tabIndex;

    /**
     * Every formatter below clears this builder, fills it and returns it. A returned value is
     * therefore overwritten by the next formatter call, so each result is passed straight to
     * setText before the next call.
     */
    private StringBuilder text = new StringBuilder(8);

    private CommonLabel drawOneGamesWon;
    private CommonLabel drawOneWinRate;
    private CommonLabel drawOneGamesPlayed;
    private CommonLabel drawOneBestTime;
    private CommonLabel drawOneAverageTime;
    private CommonLabel drawOneBestMoves;
    private CommonLabel drawOneAverageMoves;

    private CommonLabel drawThreeGamesWon;
    private CommonLabel drawThreeWinRate;
    private CommonLabel drawThreeGamesPlayed;
    private CommonLabel drawThreeBestTime;
    private CommonLabel drawThreeAverageTime;
    private CommonLabel drawThreeBestMoves;
    private CommonLabel drawThreeAverageMoves;

    private CommonLabel vegasGamesWon;
    private CommonLabel vegasWinRate;
    private CommonLabel vegasGamesPlayed;
    private CommonLabel vegasTotalMoneyCost;
    private CommonLabel vegasTotalMoneyWon;
    private CommonLabel vegasCumulativeHighestScore;

    /**
     * Labels are created empty here and are only filled when initContents runs, either from show()
     * or after a reset.
     */
    public StatisticsDialog(KlondikeGame game) {
        super(game);
        initAssets(game.getAssets());
        addActor(createTab(game, "1 CARD", DRAW_ONE));
        addActor(createTab(game, "3 CARDS", DRAW_THREE));
        addActor(createTab(game, "VEGAS", VEGAS));

        // Sized to the three tab constants; the draw-one, draw-three and Vegas groups are stored
        // at their matching index.
        contents = new Group[3];
        Group drawOneContent = createDrawOneContent(game);
        contents[DRAW_ONE] = drawOneContent;
        addActor(drawOneContent);

        Group drawThreeContent = createDrawThreeContent(game);
        contents[DRAW_THREE] = drawThreeContent;
        addActor(drawThreeContent);

        Group vegasContent = createVegasContent(game);
        contents[VEGAS] = vegasContent;
        addActor(vegasContent);

        // Clicks on this button reach handle() through the listener added on the next line.
        addActor(createResetButton(game));

        addListener(this);
    }

    private void initAssets(Assets assets) {
        TextureAtlas ui = assets.getUi();
        setTitle(ui.findRegion("title_statistics"));
        line = ui.findRegion("line");
    }

    private DialogTab1 createTab(KlondikeGame game, CharSequence text, int index) {
        DialogTab1 tab = new DialogTab1(this, game.getAssets(), text, index);
        // Tabs are laid side by side 144 apart: DRAW_ONE at x 4, DRAW_THREE at 148, VEGAS at 292.
        tab.setPosition(4 + index * 144, 560);
        return tab;
    }

    /**
     * Each row is a caption and a value label sharing one row index. That gives 14 children for 7
     * rows, and drawDialog relies on this pairing to count rows.
     */
    private Group createDrawOneContent(KlondikeGame game) {
        Group content = new Group();
        content.setTransform(false);
        content.addActor(createLabel(game, "Games Won", 0, true));
        content.addActor(createLabel(game, "Win Rate", 1, true));
        content.addActor(createLabel(game, "Games Played", 2, true));
        content.addActor(createLabel(game, "Fastest Win", 3, true));
        content.addActor(createLabel(game, "Average Time to Win", 4, true));
        content.addActor(createLabel(game, "Fewest Moves", 5, true));
        content.addActor(createLabel(game, "Average Moves to Win", 6, true));

        // Value labels start with null text and are kept in fields so initDrawOneContent can write
        // to them later.
        content.addActor(drawOneGamesWon = createLabel(game, null, 0, false));
        content.addActor(drawOneWinRate = createLabel(game, null, 1, false));
        content.addActor(drawOneGamesPlayed = createLabel(game, null, 2, false));
        content.addActor(drawOneBestTime = createLabel(game, null, 3, false));
        content.addActor(drawOneAverageTime = createLabel(game, null, 4, false));
        content.addActor(drawOneBestMoves = createLabel(game, null, 5, false));
        content.addActor(drawOneAverageMoves = createLabel(game, null, 6, false));

        return content;
    }

    private Group createDrawThreeContent(KlondikeGame game) {
        Group content = new Group();
        content.setTransform(false);
        content.addActor(createLabel(game, "Games Won", 0, true));
        content.addActor(createLabel(game, "Win Rate", 1, true));
        content.addActor(createLabel(game, "Games Played", 2, true));
        content.addActor(createLabel(game, "Fastest Win", 3, true));
        content.addActor(createLabel(game, "Average Time to Win", 4, true));
        content.addActor(createLabel(game, "Fewest Moves", 5, true));
        content.addActor(createLabel(game, "Average Moves to Win", 6, true));

        content.addActor(drawThreeGamesWon = createLabel(game, null, 0, false));
        content.addActor(drawThreeWinRate = createLabel(game, null, 1, false));
        content.addActor(drawThreeGamesPlayed = createLabel(game, null, 2, false));
        content.addActor(drawThreeBestTime = createLabel(game, null, 3, false));
        content.addActor(drawThreeAverageTime = createLabel(game, null, 4, false));
        content.addActor(drawThreeBestMoves = createLabel(game, null, 5, false));
        content.addActor(drawThreeAverageMoves = createLabel(game, null, 6, false));
        return content;
    }

    /**
     * Six rows, so 12 children, and drawDialog draws six separator lines on this tab.
     */
    private Group createVegasContent(KlondikeGame game) {
        Group content = new Group();
        content.setTransform(false);
        content.addActor(createLabel(game, "Games Won", 0, true));
        content.addActor(createLabel(game, "Win Rate", 1, true));
        content.addActor(createLabel(game, "Games Played", 2, true));
        content.addActor(createLabel(game, "Total Money Cost", 3, true));
        content.addActor(createLabel(game, "Total Money Won Back", 4, true));
        content.addActor(createLabel(game, "Cumulative Highest Score", 5, true));

        content.addActor(vegasGamesWon = createLabel(game, null, 0, false));
        content.addActor(vegasWinRate = createLabel(game, null, 1, false));
        content.addActor(vegasGamesPlayed = createLabel(game, null, 2, false));
        content.addActor(vegasTotalMoneyCost = createLabel(game, null, 3, false));
        content.addActor(vegasTotalMoneyWon = createLabel(game, null, 4, false));
        content.addActor(vegasCumulativeHighestScore = createLabel(game, null, 5, false));

        return content;
    }

    /**
     * @param text  Label text
     * @param index Line number
     * @param left  true if the label aligns left
     */
    private static CommonLabel createLabel(KlondikeGame game, CharSequence text, int index, boolean left) {
        // Captions (left) use font1 with no colour; values use font3 in rightColor and are
        // right-aligned.
        BitmapFont font = left ? game.getAssets().getFont1() : game.getAssets().getFont3();
        CommonLabel label = new CommonLabel(text, font, left ? null : rightColor);
        // Rows step down 58 from y 500, so row 0 is at 500 and row 6 at 152.
        float y = 500 - index * 58;
        // Both columns are 182 wide: captions span x 28..210, values span 226..408 and hang from
        // the right edge.
        label.setBounds(left ? 28 : 226, y, 182, 18);
        label.setCapHeight(18);
        if (!left) {
            label.setAlignment(Align.right);
        }
        return label;
    }

    private static DialogButton createResetButton(KlondikeGame game) {
        DialogButton button = new DialogButton(game.getAssets(), "RESET", RESET);
        button.setPrimary(true);
        button.setPosition(126, 35);
        return button;
    }

    @Override
    public int getSelectedIndex() {
        return tabIndex;
    }

    /**
     * Called by the tabs through DialogTabContext and by show(); index must be 0..2 or
     * updateContents indexes past the array.
     */
    @Override
    public void setSelectedIndex(int index) {
        this.tabIndex = index;
        updateContents();
    }

    /**
     * Package-visible so ResetStatisticsDialog can refresh all three tabs after clearing the
     * statistics, not just the visible one.
     */
    void initContents() {
        initDrawOneContent();
        initDrawThreeContent();
        initVegasContent();
    }

    private void initDrawOneContent() {
        Statistics statistics = game.getStatistics();
        int played = statistics.getDrawOnePlayed();
        int won = statistics.getDrawOneWon();
        // With no games played, every count and the rate show "-". This also keeps getPercentText
        // from dividing by zero.
        if (played > 0) {
            drawOneGamesWon.setText(getNumberText(won));
            drawOneWinRate.setText(getPercentText(won, played));
            drawOneGamesPlayed.setText(getNumberText(played));
        } else {
            drawOneGamesWon.setText("-");
            drawOneWinRate.setText("-");
            drawOneGamesPlayed.setText("-");
        }

        // Time and move rows need at least one win, because the averages divide by won; otherwise
        // all four show "-".
        if (played > 0 && won > 0) {
            int bestTime = statistics.getDrawOneBestTime();
            int totalTime = statistics.getDrawOneTotalTime();
            int bestMoves = statistics.getDrawOneBestMoves();
            int totalMoves = statistics.getDrawOneTotalMoves();
            drawOneBestTime.setText(getTimeText(bestTime));
            // Integer division truncates the average. For example, total 500 over 3 wins gives
            // 166, shown as "2:46".
            drawOneAverageTime.setText(getTimeText(totalTime / won));
            drawOneBestMoves.setText(getNumberText(bestMoves));
            drawOneAverageMoves.setText(getNumberText(totalMoves / won));
        } else {
            drawOneBestTime.setText("-");
            drawOneAverageTime.setText("-");
            drawOneBestMoves.setText("-");
            drawOneAverageMoves.setText("-");
        }
    }

    private void initDrawThreeContent() {
        Statistics statistics = game.getStatistics();
        int played = statistics.getDrawThreePlayed();
        int won = statistics.getDrawThreeWon();
        if (played > 0) {
            drawThreeGamesWon.setText(getNumberText(won));
            drawThreeWinRate.setText(getPercentText(won, played));
            drawThreeGamesPlayed.setText(getNumberText(played));
        } else {
            drawThreeGamesWon.setText("-");
            drawThreeWinRate.setText("-");
            drawThreeGamesPlayed.setText("-");
        }

        // Same rule as draw one: averages divide by won, so they appear only after a win.
        if (played > 0 && won > 0) {
            int bestTime = statistics.getDrawThreeBestTime();
            int totalTime = statistics.getDrawThreeTotalTime();
            int bestMoves = statistics.getDrawThreeBestMoves();
            int totalMoves = statistics.getDrawThreeTotalMoves();
            drawThreeBestTime.setText(getTimeText(bestTime));
            drawThreeAverageTime.setText(getTimeText(totalTime / won));
            drawThreeBestMoves.setText(getNumberText(bestMoves));
            drawThreeAverageMoves.setText(getNumberText(totalMoves / won));
        } else {
            drawThreeBestTime.setText("-");
            drawThreeAverageTime.setText("-");
            drawThreeBestMoves.setText("-");
            drawThreeAverageMoves.setText("-");
        }
    }

    private void initVegasContent() {
        Statistics statistics = game.getStatistics();
        int played = statistics.getVegasPlayed();
        int won = statistics.getVegasWon();
        if (played > 0) {
            vegasGamesWon.setText(getNumberText(won));
            vegasWinRate.setText(getPercentText(won, played));
            vegasGamesPlayed.setText(getNumberText(played));
        } else {
            vegasGamesWon.setText("-");
            vegasWinRate.setText("-");
            vegasGamesPlayed.setText("-");
        }

        // Money rows need only played > 0, since nothing here divides by won; a player with losses
        // only still sees cost and winnings.
        if (played > 0) {
            int score = statistics.getVegasTotalScore();
            int highest = statistics.getVegasCumulativeHighestScore();
            // Cost is the negated product of the per-game starting score and games played;
            // totalWon adds that cost to the accumulated score. getVegasMoneyText prints a
            // negative cost as "-$..." rather than "$-...".
            int totalCost = -(Klondike.VEGAS_INIT_SCORE * played);
            int totalWon = score + totalCost;
            vegasTotalMoneyCost.setText(getVegasMoneyText(totalCost));
            vegasTotalMoneyWon.setText(getVegasMoneyText(totalWon));
            // The default marks that no highest score has been recorded
            if (highest != Statistics.DEFAULT_VEGAS_CUMULATIVE_HIGHEST_SCORE) {
                // getVegasScoreText always prints a sign, so a recorded highest score of 0 shows
                // as "+$0".
                vegasCumulativeHighestScore.setText(getVegasScoreText(highest));
            } else {
                vegasCumulativeHighestScore.setText("-");
            }
        } else {
            vegasTotalMoneyCost.setText("-");
            vegasTotalMoneyWon.setText("-");
            vegasCumulativeHighestScore.setText("-");
        }
    }

    private CharSequence getNumberText(int number) {
        text.setLength(0);
        text.append(number);
        return text;
    }

    private CharSequence getPercentText(int part, int total) {
        // Integer arithmetic truncates: 2 won of 3 played gives 200 / 3 = 66, shown as "66%". The
        // caller ensures total > 0.
        int percent = part * 100 / total;
        text.setLength(0);
        text.append(percent);
        text.append('%');
        return text;
    }

    /**
     * Splits the value into minutes and seconds with the seconds zero-padded. For example, 125
     * becomes "2:05" and 3700 becomes "61:40", because minutes are never carried into hours.
     */
    private CharSequence getTimeText(int time) {
        int minute = time / 60;
        int second = time % 60;
        text.setLength(0);
        text.append(minute);
        text.append(':');
        if (second < 10) {
            text.append('0');
        }
        text.append(second);
        return text;
    }

    private CharSequence getVegasMoneyText(int money) {
        // The sign goes before the dollar mark: -250 gives "-$250", 0 gives "$0".
        text.setLength(0);
        if (money < 0) {
            text.append('-');
            money = -money;
        }
        text.append('$');
        text.append(money);
        return text;
    }

    /**
     * Unlike getVegasMoneyText, zero and positive values get an explicit "+": 40 gives "+$40", -30
     * gives "-$30".
     */
    private CharSequence getVegasScoreText(int money) {
        text.setLength(0);
        if (money >= 0) {
            text.append('+');
        } else {
            text.append('-');
            money = -money;
        }
        text.append('$');
        text.append(money);
        return text;
    }

    private void updateContents() {
        // Hides every group first so that switching tabs never leaves two groups visible at once.
        for (Group content : contents) {
            content.setVisible(false);
        }
        contents[tabIndex].setVisible(true);
    }

    @Override
    public boolean handle(Event event) {
        if (event instanceof ClickEvent) {
            Actor target = event.getTarget();
            if (target instanceof DialogButton) {
                DialogButton button = (DialogButton) target;
                switch (button.getId()) {
                    case RESET:
                        handleReset();
                        break;
                }
                return true;
            }
        }
        return false;
    }

    private void handleReset() {
        // The reset is not done here. A confirmation dialog is added instead, and its RESET action
        // clears the statistics and calls initContents.
        game.getAudio().playButtonSound();
        // opens the reset statistics confirmation dialog
        game.addDialog(501);
    }

    @Override
    public void show() {
        initContents();
        Klondike klondike = game.getKlondike();
        // Vegas mode wins over draw count. Three-card draw opens its tab only while the draw count
        // is 3 and has not been changed; every other case opens the one-card tab.
        if (klondike.isVegasMode()) {
            setSelectedIndex(VEGAS);
        } else if (klondike.getDrawCount() == 3 && !klondike.isDrawCountChanged()) {
            setSelectedIndex(DRAW_THREE);
        } else {
            setSelectedIndex(DRAW_ONE);
        }
    }

    @Override
    protected void drawDialog(SpriteBatch batch) {
        super.drawDialog(batch);
        float x = getX();
        float y = getY();
        // Half the visible group's children equals its row count, because every row has one
        // caption and one value label: 7 for the draw tabs, 6 for Vegas.
        int n = contents[tabIndex].getChildren().size / 2;
        for (int i = 0; i < n; ++i) {
            // For 7 rows the lines fall at y + 492 down to y + 144 in steps of 58, matching the
            // row spacing in createLabel.
            SpriteBatchUtils.draw(batch, line, x + 25, y + 492 - i * 58);
        }
    }
}
