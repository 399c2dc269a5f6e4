/*
 * Shows the end-of-game result: a padded score in a ScoreGroup, time and move counts, and a
 * high-score line, plus a primary NEW GAME button and one mode-dependent secondary button. show()
 * reads the finished game's state and calls the private setters, which share one StringBuilder
 * that each clears before use. Score text must be set before updateScorePosition because centering
 * uses the group's text-dependent width. Clicks reach handle(), which maps the button id to a
 * sound, a game.addDialog call and, for the secondary buttons, a log event.
 */
package com.prileren.klondike.dialog.win;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.prileren.klondike.HighScores;
import com.prileren.klondike.Klondike;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.assets.Assets;
import com.prileren.klondike.common.ClickEvent;
import com.prileren.klondike.common.CommonLabel;
import com.prileren.klondike.dialog.Dialog2;
import com.prileren.klondike.dialog.DialogButton;
import com.prileren.klondike.util.ColorUtils;
import com.prileren.klondike.util.SpriteBatchUtils;

import java.util.List;

public class WinDialog extends Dialog2 implements EventListener {
    /**
     * Button ids passed to DialogButton and matched in handle().
     */
    private static final int NEW_GAME = 0;
    private static final int STATISTICS = 1;
    private static final int HIGH_SCORES = 2;
    private static final int DAILY_CHALLENGE = 3;
    /**
     * normalColor is for normal text, highlightColor for highlighted text.
     */
    private static Color normalColor = ColorUtils.newColor(235, 235, 235);
    private static Color highlightColor = ColorUtils.newColor(239, 220, 62);
    /**
     * Scratch buffer shared by every setter below; each setter empties it before formatting, so
     * calls must not interleave.
     */
    private StringBuilder text = new StringBuilder(6);
    private AtlasRegion line;
    private ScoreGroup scoreGroup;
    private CommonLabel timeLabel;
    private CommonLabel movesLabel;
    private CommonLabel highScoreLabel;
    private CommonLabel timeValueLabel;
    private CommonLabel movesValueLabel;
    private CommonLabel highScoreValueLabel;
    private DialogButton statistics;
    private DialogButton highScores;
    private DialogButton dailyChallenge;

    public WinDialog(KlondikeGame game) {
        super(game);
        initAssets(game.getAssets());
        setCloseButtonVisible(false);

        scoreGroup = new ScoreGroup(game);
        addActor(scoreGroup);
        timeLabel = createTimeLabel(game);
        addActor(timeLabel);
        movesLabel = createMovesLabel(game);
        addActor(movesLabel);
        highScoreLabel = createHighScoreLabel(game);
        addActor(highScoreLabel);
        timeValueLabel = createTimeValueLabel(game);
        addActor(timeValueLabel);
        movesValueLabel = createMovesValueLabel(game);
        addActor(movesValueLabel);
        highScoreValueLabel = createHighScoreValueLabel(game);
        addActor(highScoreValueLabel);
        addActor(createButton(game, "NEW GAME", NEW_GAME, true, 203, 22));
        // The three secondary buttons share the position (12, 22), and show() makes exactly one of
        // them visible for each mode.
        statistics = createButton(game, "STATISTICS", STATISTICS, false, 12, 22);
        addActor(statistics);
        highScores = createButton(game, "HIGH SCORES", HIGH_SCORES, false, 12, 22);
        addActor(highScores);
        dailyChallenge = createButton(game, "DAILY", DAILY_CHALLENGE, false, 12, 22);
        addActor(dailyChallenge);
        addListener(this);
    }

    private void initAssets(Assets assets) {
        TextureAtlas ui = assets.getUi();
        setTitle(ui.findRegion("title_win"));
        line = ui.findRegion("line");
    }

    private static CommonLabel createTimeLabel(KlondikeGame game) {
        BitmapFont font = game.getAssets().getFont1();
        CommonLabel label = new CommonLabel("Time:", font, normalColor);
        label.setBounds(14, 268, 57, 18);
        label.setCapHeight(18f);
        return label;
    }

    private static CommonLabel createTimeValueLabel(KlondikeGame game) {
        BitmapFont font = game.getAssets().getFont3();
        CommonLabel label = new CommonLabel(font, normalColor);
        label.setBounds(75, 268, 100, 18);
        label.setCapHeight(18f);
        return label;
    }

    private static CommonLabel createMovesLabel(KlondikeGame game) {
        BitmapFont font = game.getAssets().getFont1();
        CommonLabel label = new CommonLabel("Moves:", font, normalColor);
        label.setBounds(224, 268, 72, 18);
        label.setCapHeight(18f);
        return label;
    }

    private static CommonLabel createMovesValueLabel(KlondikeGame game) {
        BitmapFont font = game.getAssets().getFont3();
        CommonLabel label = new CommonLabel(font, normalColor);
        label.setBounds(284, 268, 100, 18);
        label.setCapHeight(18f);
        // Right-aligned so the number ends at a fixed edge; setMoves then places the "Moves:"
        // caption against the number's left end.
        label.setAlignment(Align.right);
        return label;
    }

    private static CommonLabel createHighScoreLabel(KlondikeGame game) {
        BitmapFont font = game.getAssets().getFont1();
        CommonLabel label = new CommonLabel(font, normalColor);
        label.setBounds(84, 116, 200, 18);
        label.setCapHeight(18f);
        return label;
    }

    private static CommonLabel createHighScoreValueLabel(KlondikeGame game) {
        BitmapFont font = game.getAssets().getFont3();
        CommonLabel label = new CommonLabel(font, highlightColor);
        label.setBounds(236, 114, 100, 22);
        label.setCapHeight(22f);
        return label;
    }

    private static DialogButton createButton(KlondikeGame game, CharSequence label, int id, boolean primary, float x, float y) {
        DialogButton button = new DialogButton(game.getAssets(), label, id);
        button.setPrimary(primary);
        button.setPosition(x, y);
        return button;
    }

    private void setScore(int score) {
        // Pads non-negative scores to at least five digits: 42 becomes "00042", while 123456 is
        // appended unchanged.
        text.setLength(0);
        if (score < 10000) {
            text.append('0');
            if (score < 1000) {
                text.append('0');
                if (score < 100) {
                    text.append('0');
                    if (score < 10) {
                        text.append('0');
                    }
                }
            }
        }
        text.append(score);
        scoreGroup.setText(text);
    }

    private void setVegasScore(int score) {
        text.setLength(0);
        // Vegas scores are shown as a sign, a dollar sign and at least three digits, for example
        // -7 becomes "-$007" and 150 becomes "+$150"; zero counts as positive.
        if (score >= 0) {
            text.append('+');
        } else {
            text.append('-');
            score = -score;
        }
        text.append('$');
        if (score < 100) {
            text.append('0');
            if (score < 10) {
                text.append('0');
            }
        }
        text.append(score);
        scoreGroup.setText(text);
    }

    private void updateScorePosition() {
        // Centers the score row horizontally at a fixed y of 158, so it depends on scoreGroup's
        // width already matching the current text.
        scoreGroup.setPosition((getWidth() - scoreGroup.getWidth()) / 2, 158);
    }

    private void setTime(int time) {
        // Time is treated as seconds and shown as minutes:seconds with two-digit seconds, for
        // example 125 becomes "2:05"; minutes are not limited to two digits.
        int minute = time / 60, second = time % 60;
        text.setLength(0);
        text.append(minute);
        text.append(':');
        if (second < 10) {
            text.append('0');
        }
        text.append(second);
        timeValueLabel.setText(text);
    }

    private void setMoves(int moves) {
        text.setLength(0);
        text.append(moves);
        movesValueLabel.setText(text);
        // Finds where the right-aligned number text starts: with the label at x 284, width 100 and
        // a text 30 wide, the text starts at 354, so the 72-wide caption goes to 354 - 72 - 4 =
        // 278.
        float movesValueLabelX = movesValueLabel.getX() + movesValueLabel.getWidth() - movesValueLabel.getTextBounds().width;
        movesLabel.setX(movesValueLabelX - movesLabel.getWidth() - 4);
    }

    private void setNewHighScore() {
        highScoreLabel.setVisible(true);
        highScoreLabel.setText("New Highest Score");
        // Changes the color through the label's style object rather than the label itself; the
        // other high-score setters reset it, so every branch must set it.
        highScoreLabel.getStyle().fontColor = highlightColor;
        // The "new" variant hides the value label, so updateHighScorePosition centers the caption
        // alone.
        highScoreValueLabel.setVisible(false);
        updateHighScorePosition();
    }

    private void setHighScore(int score) {
        highScoreLabel.setVisible(true);
        highScoreLabel.setText("Highest Score");
        highScoreLabel.getStyle().fontColor = normalColor;
        highScoreValueLabel.setVisible(true);
        text.setLength(0);
        text.append(score);
        highScoreValueLabel.setText(text);
        updateHighScorePosition();
    }

    private void setNewDailyHighScore() {
        highScoreLabel.setVisible(true);
        highScoreLabel.setText("New Daily High Score");
        highScoreLabel.getStyle().fontColor = highlightColor;
        highScoreValueLabel.setVisible(false);
        updateHighScorePosition();
    }

    private void setDailyHighScore(int score) {
        highScoreLabel.setVisible(true);
        highScoreLabel.setText("Daily High Score");
        highScoreLabel.getStyle().fontColor = normalColor;
        highScoreValueLabel.setVisible(true);
        text.setLength(0);
        text.append(score);
        highScoreValueLabel.setText(text);
        updateHighScorePosition();
    }

    private void hideHighScore() {
        highScoreLabel.setVisible(false);
        highScoreValueLabel.setVisible(false);
    }

    private void updateHighScorePosition() {
        // Centers the caption plus, when shown, a 10-pixel gap and the value as one unit, so the
        // value follows the caption's measured text width rather than its fixed bounds.
        float totalWidth = highScoreLabel.getTextBounds().width;
        if (highScoreValueLabel.isVisible()) {
            totalWidth += highScoreValueLabel.getTextBounds().width + 10f;
        }
        float x = (getWidth() - totalWidth) / 2;
        highScoreLabel.setX(x);
        if (highScoreValueLabel.isVisible()) {
            highScoreValueLabel.setX(highScoreLabel.getTextBounds().width + x + 10f);
        }
    }

    @Override
    public boolean handle(Event event) {
        // Only clicks whose target is a DialogButton are consumed; true is returned even for an id
        // with no case, and any other event is left unhandled.
        if (event instanceof ClickEvent) {
            Actor actor = event.getTarget();
            if (actor instanceof DialogButton) {
                DialogButton button = (DialogButton) actor;
                switch (button.getId()) {
                case NEW_GAME: {
                    handleNewGame();
                    break;
                }
                case STATISTICS: {
                    handleStatistics();
                    break;
                }
                case HIGH_SCORES: {
                    handleHighScores();
                    break;
                }
                case DAILY_CHALLENGE: {
                    handleDailyChallenge();
                    break;
                }
                }
                return true;
            }
        }
        return false;
    }

    private void handleNewGame() {
        game.getAudio().playButtonSound();
        game.addDialog(1);
    }

    private void handleStatistics() {
        game.getAudio().playButtonSound();
        game.addDialog(5);
        game.getLogHelper().onShowStatisticsDialogFromWinDialog();
    }

    private void handleHighScores() {
        game.getAudio().playButtonSound();
        game.addDialog(6);
        game.getLogHelper().onShowHighScoresDialogFromWinDialog();
    }

    private void handleDailyChallenge() {
        game.getAudio().playButtonSound();
        game.addDialog(2);
        game.getLogHelper().onShowDailyChallengeDialog();
    }

    @Override
    public void show() {
        // Reads the finished game's state once, then fills every part of the dialog, because the
        // dialog keeps its previous texts and visibility between showings.
        Klondike klondike = game.getKlondike();
        boolean isDailyChallenge = game.isDailyChallenge();
        boolean isVegasMode = klondike.isVegasMode();
        int score = klondike.getScore();
        int time = klondike.getTime();
        int moves = klondike.getMoves();

        if (!isVegasMode) {
            setScore(score);
        } else {
            setVegasScore(score);
        }
        updateScorePosition();
        setTime(time);
        setMoves(moves);
        if (isDailyChallenge) {
            int highScore = game.getDailyChallengeScore();
            // A daily game counts as a new daily best when its score equals the stored daily
            // challenge score; otherwise that stored value is shown.
            if (score == highScore) {
                setNewDailyHighScore();
            } else {
                setDailyHighScore(highScore);
            }
        } else {
            if (!isVegasMode) {
                List<HighScores.Record> records;
                if (klondike.isTimedMode()) {
                    records = game.getHighScores().getTimedMode();
                } else {
                    records = game.getHighScores().getUntimedMode();
                }
                // In standard mode the first record of the timed or untimed list is compared; an
                // empty list or a top record equal to this game's score shows the "new highest"
                // line.
                if (records.size() == 0 || records.get(0).score == klondike.getScore()) {
                    setNewHighScore();
                } else {
                    setHighScore(records.get(0).score);
                }
            } else {
                // Vegas mode outside the daily challenge has no high-score line.
                hideHighScore();
            }
        }
        // Picks the secondary button per mode: daily shows DAILY, standard shows HIGH SCORES and
        // Vegas shows STATISTICS.
        if (isDailyChallenge) {
            highScores.setVisible(false);
            statistics.setVisible(false);
            dailyChallenge.setVisible(true);
        } else {
            if (!isVegasMode) {
                highScores.setVisible(true);
                statistics.setVisible(false);
                dailyChallenge.setVisible(false);
            } else {
                highScores.setVisible(false);
                statistics.setVisible(true);
                dailyChallenge.setVisible(false);
            }
        }
    }

    @Override
    public void close() {
    }

    @Override
    protected void drawDialog(SpriteBatch batch) {
        super.drawDialog(batch);
        // Draws the divider after the base dialog so it lies on top, at y 107 just below the
        // high-score row at 114 to 116.
        SpriteBatchUtils.draw(batch, line, getX() + 6, getY() + 107);
    }
}
