/*
 * Plays the dialogs the way a player reaches them: each test starts the activity through GameTest,
 * opens dialogs from the board's labels or by id, taps their controls and presses Back, then
 * checks settings, statistics, scores and the running Klondike deal. The private helpers at the
 * end walk the scene graph of the active stage: press matches shown label text, child picks the
 * n-th actor of a type in depth-first order, and get reads private fields by reflection up the
 * class chain. Most tests store preferences first and only then start, because the game reads them
 * at launch.
 */
package com.prileren.klondike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.prileren.klondike.dialog.CloseButton;
import com.prileren.klondike.dialog.Dialog;
import com.prileren.klondike.dialog.NavigationButton;
import com.prileren.klondike.dialog.dailychallenge.DailyChallengeDialog;
import com.prileren.klondike.dialog.dailychallenge.DayButton;
import com.prileren.klondike.dialog.dailychallenge.MonthProgress;
import com.prileren.klondike.dialog.dailychallenge.StatusActor;
import com.prileren.klondike.dialog.dailychallenge.TrophyActor;
import com.prileren.klondike.dialog.exit.ExitDialog;
import com.prileren.klondike.dialog.game.GameDialog;
import com.prileren.klondike.dialog.game.ResetVegasCumulativeScoreDialog;
import com.prileren.klondike.dialog.game.RestartDisabledDialog;
import com.prileren.klondike.dialog.guide.GuideDialog;
import com.prileren.klondike.dialog.highscores.HighScoresDialog;
import com.prileren.klondike.dialog.rate.RateDialog;
import com.prileren.klondike.dialog.settings.DrawThreeDialog;
import com.prileren.klondike.dialog.settings.DrawThreeVegasDialog;
import com.prileren.klondike.dialog.settings.SettingsDialog;
import com.prileren.klondike.dialog.settings.ThemesButton;
import com.prileren.klondike.dialog.settings.TimedModeDailyDialog;
import com.prileren.klondike.dialog.settings.TimedModeDisabledDialog;
import com.prileren.klondike.dialog.settings.TimedModeVegasDialog;
import com.prileren.klondike.dialog.settings.VegasCumulativeDisabledDialog;
import com.prileren.klondike.dialog.settings.VegasCumulativeOffDialog;
import com.prileren.klondike.dialog.settings.VegasModeDailyDialog;
import com.prileren.klondike.dialog.settings.VegasModeDialog;
import com.prileren.klondike.dialog.settings.WinningGameDisabledDialog;
import com.prileren.klondike.dialog.statistics.ResetStatisticsDialog;
import com.prileren.klondike.dialog.statistics.StatisticsDialog;
import com.prileren.klondike.dialog.themes.BackgroundButton;
import com.prileren.klondike.dialog.themes.CardBackButton;
import com.prileren.klondike.dialog.themes.CardFaceButton;
import com.prileren.klondike.dialog.themes.ThemesDialog;
import com.prileren.klondike.dialog.win.WinDialog;
import com.prileren.klondike.klondike.DrawButton;
import com.rediron.game.ads.AdUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Dialogs played through the board's buttons, the dialogs' controls and Back. */
public class DialogTest extends GameTest {

    /** Every dialog id opens its own dialog on the dialog stage and closes back to the board. */
    @Test
    public void everyDialogIdOpensOnTheDialogStageAndClosesBackToTheBoard() {
        startWithoutGuide();
        Set<Class<?>> types = new HashSet<Class<?>>();
        // The 25 ids are distinct, so the set of dialog classes reaching 25 at the end shows that
        // no two ids open the same class.
        for (int id : new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 101, 102, 301, 302, 303, 304, 305, 306, 307, 308, 309, 310, 501}) {
            game.showDialog(id);
            // Running 100 ms of frames lets the show request take effect before the active stage
            // is read.
            frames(100);
            assertSame(game.getDialogStage(), game.getActiveStage());
            types.add(top().getClass());
            if (id == 10) {
                press("NEW GAME", "RANDOM GAME"); // the win dialog has no close: it leads to a new game
            } else {
                back();
            }
            // Each pass must end on the board; otherwise the next id would open over a leftover
            // dialog and top() would report the wrong class.
            assertTrue(onBoard());
        }
        assertEquals(25, types.size());
    }

    @Test
    public void gameDialogDealsRestartsAndResetsVegasCumulativeScore() {
        startWithoutGuide();
        Klondike k = game.getKlondike();
        // Drawing one card makes a move, so RESTART can be checked by the move count going back to
        // 0 while the seed stays the same.
        drawCard();
        int seed = k.getDeckShuffler().getSeed();
        press("GAME");
        opens(GameDialog.class, "RESTART");
        assertTrue(onBoard() && seed == k.getDeckShuffler().getSeed() && k.getMoves() == 0);
        press("GAME", "WINNING GAME");
        assertTrue(game.isWinningGame());
        drawCard();
        // RANDOM GAME deals with a new seed, which the next assertions check, and leaves the
        // winning-game deal behind.
        press("GAME", "RANDOM GAME");
        assertFalse(game.isWinningGame());
        assertNotEquals(seed, k.getDeckShuffler().getSeed());
        assertEquals(2, game.getStatistics().getDrawOnePlayed());
        press("GAME", "STATISTICS");
        opens(StatisticsDialog.class);
        back();
        press("GAME", "HIGH SCORES");
        opens(HighScoresDialog.class);
        // High scores is closed through its CloseButton rather than Back, so that control's path
        // is covered too.
        tap(child(top(), CloseButton.class, 0));
        assertTrue(onBoard());

        // A Vegas cumulative game (set in Settings) can't restart (101); its carried score can be reset (102).
        press("SETTINGS");
        // Vegas mode goes on before cumulative because cumulative is refused while Vegas is off,
        // as the settings test shows.
        box("vegasMode");
        box("vegasCumulative");
        back();
        drawCard();
        press("GAME", "RANDOM GAME");
        // Leaving one Vegas deal carries -52 into the cumulative score; the new deal shows -104,
        // its own -52 plus the carried -52, and resetting leaves just its own -52.
        assertEquals(-52, game.getStatistics().getVegasCumulativeScore());
        assertEquals(-104, k.getScore());
        press("GAME", "RESTART");
        // OK on RestartDisabledDialog returns to the GameDialog beneath, which opens() checks
        // before RESET SCORE is pressed.
        opens(RestartDisabledDialog.class, "OK");
        opens(GameDialog.class, "RESET SCORE");
        opens(ResetVegasCumulativeScoreDialog.class, "RESET");
        assertTrue(onBoard());
        assertEquals(0, game.getStatistics().getVegasCumulativeScore());
        assertEquals(-52, k.getScore());
    }

    @Test
    public void dailyChallengeNavigatesMonthsPlaysADayAndKeepsItsScore() {
        // The keys are built with a fixed "0" before the day, which fits only days one to nine;
        // nine solved days make the month's progress read 9 below.
        for (int day = 1; day <= 9; day++) {
            prefs("daily_challenge").putInt("2016-02-0" + day, 100).commit();
        }
        startWithoutGuide();
        press("DAILY");
        DailyChallengeDialog daily = (DailyChallengeDialog) top();
        NavigationButton previous = child(daily, NavigationButton.class, 0), next = child(daily, NavigationButton.class, 1);
        // The dialog opens on the month of the device clock set in GameTest.start, and next is
        // hidden there because no later month can be shown.
        assertEquals("DECEMBER", text(daily, "monthLabel"));
        assertFalse(next.isVisible());
        // Forty taps are more than the months back to the earliest one; the assertions expect
        // previous to hide there and the extra taps to change nothing.
        for (int i = 0; i < 40; i++) {
            tap(previous);
        }
        assertEquals("JANUARY 2016", text(daily, "monthLabel") + " " + text(daily, "yearLabel"));
        assertFalse(previous.isVisible());
        tap(next);
        assertEquals("FEBRUARY", text(daily, "monthLabel"));
        MonthProgress progress = get(daily, "monthProgress");
        TrophyActor trophy = get(daily, "trophyActor");
        StatusActor status = get(daily, "statusActor");
        // Day buttons are indexed from 0, so days[0] is day one and days[28] is day 29 of the
        // 29-day month.
        DayButton[] days = get(get(daily, "monthCalendar"), "dayButtons");
        assertEquals(29, progress.getMonthDays());
        assertEquals(9, progress.getCompletedDays());
        assertEquals(9, trophy.getCompletedDays());
        assertTrue(days[0].isCompleted());
        tap(days[28]);
        assertEquals("February 29, 2016", text(daily, "dateLabel"));
        assertEquals("Unsolved", text(daily, "scoreLabel"));
        assertFalse(status.isCompleted());

        // START deals the selected day as a daily challenge game.
        press("START");
        Klondike k = game.getKlondike();
        // Each day has four bytes in the daily.dat asset, starting at its index times 4.
        byte[] seeds = Gdx.files.internal("daily.dat").readBytes();
        int n = DailyChallenge.index(2016, Calendar.FEBRUARY, 29) * 4;
        // The four bytes are joined little-endian: byte n gives the lowest 8 bits and byte n + 3
        // the highest, and the 0xFF masks stop a negative byte from sign-extending over the
        // others.
        int seed = (seeds[n] & 0xFF) | (seeds[n + 1] & 0xFF) << 8 | (seeds[n + 2] & 0xFF) << 16 | (seeds[n + 3] & 0xFF) << 24;
        assertTrue(game.isDailyChallenge());
        assertEquals(seed, k.getDeckShuffler().getSeed());
        win();
        assertTrue(k.getScore() > 0);
        assertEquals(k.getScore(), game.getDailyChallenge().getScore(2016, Calendar.FEBRUARY, 29));
        // 10.5 s of frames bring the WinDialog on top before it is checked.
        frames(10500);
        // DAILY on the WinDialog returns to the same DailyChallengeDialog instance, so the days,
        // status, progress and trophy references taken earlier still show its state.
        opens(WinDialog.class, "DAILY");
        assertSame(daily, top());
        assertTrue(days[28].isCompleted() && status.isCompleted());
        assertEquals(String.valueOf(k.getScore()), text(daily, "scoreValueLabel"));
        assertEquals(10, progress.getCompletedDays());
        // With ten days done, the trophy's count is expected to equal BRONZE_TROPHY_DAYS, where it
        // read 9 before.
        assertEquals(DailyChallengeDialog.BRONZE_TROPHY_DAYS, trophy.getCompletedDays());
    }

    @Test
    public void leapDayAndFirstOfMarchGetTheirOwnDailyIndexes() {
        // Indexes are zero-based days of the year: January's 31 days plus 28 put the leap day at
        // 59, and the next day must get 60 rather than share it.
        assertEquals(59, DailyChallenge.index(2016, Calendar.FEBRUARY, 29));
        assertEquals(60, DailyChallenge.index(2016, Calendar.MARCH, 1));
    }

    @Test
    public void settingsSwitchesChangeSettingsAndTheRunningGame() {
        startWithoutGuide();
        Settings settings = game.getSettings();
        Klondike k = game.getKlondike();
        press("SETTINGS");
        SettingsDialog dialog = (SettingsDialog) top();
        // One tap each must turn these three off, so all three start on.
        box("sound");
        box("autoHint");
        box("notifications");
        assertFalse(settings.getSound() || settings.getAutoHint() || settings.getNotifications());
        // No move has been made yet, so draw three applies to the running deal at once, without a
        // dialog.
        box("drawThree");
        assertTrue(settings.getDrawThree() && k.getDrawCount() == 3);
        // Vegas mode is off, so cumulative is refused with a dialog.
        box("vegasCumulative");
        opens(VegasCumulativeDisabledDialog.class, "OK");

        // Mid-game: draw three asks (301); Vegas asks (304) and deals anew.
        back();
        // A drawn card makes the deal running, so the changes below ask first.
        drawCard();
        press("SETTINGS");
        box("drawThree");
        // APPLY NOW changes the running deal and returns to the same SettingsDialog instance.
        opens(DrawThreeDialog.class, "APPLY NOW");
        assertSame(dialog, top());
        assertTrue(!settings.getDrawThree() && k.getDrawCount() == 1);
        box("timedMode");
        assertFalse(settings.getTimedMode() || k.isTimedMode());
        box("vegasMode");
        // NEW GAME turns Vegas on in both the setting and a new deal, and closes to the board.
        opens(VegasModeDialog.class, "NEW GAME");
        assertTrue(onBoard() && settings.getVegasMode() && k.isVegasMode());

        // Vegas on: winning game (303) and timed mode (310) refuse; cumulative turns on, and off (306).
        press("SETTINGS");
        box("winningGame");
        opens(WinningGameDisabledDialog.class, "OK");
        box("timedMode");
        opens(TimedModeDisabledDialog.class, "OK");
        box("vegasCumulative");
        assertTrue(settings.getVegasCumulative() && k.isVegasCumulative());
        back();
        drawCard();
        press("SETTINGS");
        box("drawThree");
        // NEW GAME deals a three-card game and carries the left deal's -52 into the cumulative
        // score.
        opens(DrawThreeVegasDialog.class, "NEW GAME");
        assertEquals(3, k.getDrawCount());
        assertEquals(-52, game.getStatistics().getVegasCumulativeScore());
        drawCard();
        press("SETTINGS");
        box("vegasCumulative");
        // Turning cumulative off also zeroes the carried score.
        opens(VegasCumulativeOffDialog.class, "TURN OFF");
        assertFalse(settings.getVegasCumulative() || k.isVegasCumulative());
        assertEquals(0, game.getStatistics().getVegasCumulativeScore());
        box("vegasMode");
        // CONTINUE turns the Vegas setting off but leaves the running deal in Vegas, so timed mode
        // is then accepted only for later deals, as the next assertion shows.
        opens(VegasModeDialog.class, "CONTINUE");
        box("timedMode");
        opens(TimedModeVegasDialog.class, "OK");
        assertTrue(settings.getTimedMode() && !settings.getVegasMode() && k.isVegasMode() && !k.isTimedMode());

        // While a daily game runs it stays timed (308) and not Vegas (305).
        back();
        // press picks its root per text, so DAILY opens from the board, START deals from the daily
        // dialog and SETTINGS opens from the new board.
        press("DAILY", "START", "SETTINGS");
        box("timedMode");
        opens(TimedModeDailyDialog.class, "OK");
        box("vegasMode");
        opens(VegasModeDailyDialog.class, "CONTINUE");
        assertTrue(settings.getVegasMode() && !settings.getTimedMode());
        // The settings change, but the running daily deal stays timed and not Vegas.
        assertTrue(game.isDailyChallenge() && k.isTimedMode() && !k.isVegasMode());

        // The links open their dialogs on top of Settings.
        tap(child(dialog, ThemesButton.class, 0));
        opens(ThemesDialog.class);
        back();
        for (String link : new String[] {"STATISTICS", "HIGH SCORES", "HOW TO PLAY", "EXIT"}) {
            press(link);
            // Each link opens over Settings, so two dialogs are stacked until Back closes the
            // link's dialog.
            assertEquals(2, game.getDialogStage().getCurrentDialogCount());
            back();
        }
        assertSame(dialog, top());
    }

    @Test
    public void themesChangeBackgroundCardFaceAndCardBack() {
        startWithoutGuide();
        Settings settings = game.getSettings();
        // The current background object is kept to check by identity that a new one is loaded.
        Object bg = game.getAssets().getBg();
        press("SETTINGS");
        tap(child(top(), ThemesButton.class, 0));
        ThemesDialog themes = (ThemesDialog) top();
        tap(child(themes, BackgroundButton.class, 2));
        assertEquals(2, settings.getBackground());
        assertNotSame(bg, game.getAssets().getBg());
        tap(child(themes, CardFaceButton.class, 3));
        assertEquals(3, settings.getCardFace());
        Group backs = get(themes, "cardBackGroup");
        // Six next taps, each followed by 500 ms of frames, page the card-back group before the
        // tenth back (index 9) is tapped.
        for (int i = 0; i < 6; i++) {
            tap(child(backs, NavigationButton.class, 1));
            frames(500);
        }
        tap(child(backs, CardBackButton.class, 9));
        assertEquals(9, settings.getCardBack());
    }

    @Test
    public void statisticsTabsAndReset() {
        startWithoutGuide();
        drawCard();
        press("GAME", "RANDOM GAME", "GAME", "STATISTICS");
        StatisticsDialog dialog = (StatisticsDialog) top();
        // One content group per tab, in the order one card, three cards, Vegas.
        Group[] contents = get(dialog, "contents");
        // Only the deal left after a drawn card counts, so one draw-one game shows.
        assertEquals("1", text(dialog, "drawOneGamesPlayed"));
        assertTrue(contents[0].isVisible());
        press("3 CARDS");
        assertTrue(contents[1].isVisible() && !contents[0].isVisible());
        press("VEGAS");
        assertTrue(contents[2].isVisible() && !contents[1].isVisible());
        press("RESET");
        opens(ResetStatisticsDialog.class, "RESET");
        assertSame(dialog, top());
        assertEquals(0, game.getStatistics().getDrawOnePlayed());
        // After the reset the count shows "-" rather than 0.
        assertEquals("-", text(dialog, "drawOneGamesPlayed"));
    }

    @Test
    public void highScoresTabs() {
        // One timed score and two untimed ones, so the timed tab fills one label and the untimed
        // tab two.
        prefs("high_scores").putInt("timed_score_1", 3000).putInt("untimed_score_1", 1500).putInt("untimed_score_2", 900).commit();
        startWithoutGuide();
        press("GAME", "HIGH SCORES");
        Label[] scores = get(top(), "scoreLabels");
        assertEquals("1. 3000", scores[0].getText().toString());
        // The second label is hidden when the timed list has one entry.
        assertFalse(scores[1].isVisible());
        press("UNTIMED");
        assertEquals("1. 1500 2. 900", scores[0].getText() + " " + scores[1].getText());
        press("TIMED");
        assertEquals("1. 3000", scores[0].getText().toString());
    }

    @Test
    public void howToPlayTabsScrollTheirText() {
        startWithoutGuide();
        press("SETTINGS", "HOW TO PLAY");
        ScrollPane[] contents = get(top(), "contents");
        assertTrue(contents[0].isVisible());
        // A point inside the first pane, 200 across and 100 up in its own coordinates.
        Vector2 p = contents[0].localToStageCoordinates(new Vector2(200, 100));
        // Stage y grows upward, so dragging 300 units up pulls the text up and raises the scroll
        // offset.
        drag(game.getDialogStage(), p.x, p.y, p.x, p.y + 300);
        frames(1000);
        assertTrue(contents[0].getScrollY() > 0);
        press("VEGAS");
        assertTrue(contents[2].isVisible() && !contents[0].isVisible());
        press("SCORING");
        assertTrue(contents[1].isVisible());
        press("RULES");
        // Returning to RULES puts its pane back at the top, scroll 0.
        assertEquals(0, contents[0].getScrollY(), 0);
        // startWithoutGuide stored the guide as off, so this tap turns it back on.
        tap((Actor) get(top(), "showGuide"));
        assertTrue(game.getSettings().getShowGuide());
    }

    @Test
    public void exitDialogShowsExitAdsAndExitFinishesTheActivity() {
        startOnBoard();
        AdUnit.shows.clear();
        back();
        assertTrue(top() instanceof ExitDialog);
        // Opening the exit dialog shows ads, so the cleared list fills again.
        assertFalse(AdUnit.shows.isEmpty());
        press("CANCEL");
        assertTrue(onBoard());
        back();
        press("EXIT");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guideFollowsTheFirstDealWithPagesAndNotAgainOnceDismissed() {
        // start() keeps the stored default, so the guide opens after the first deal; 1500 ms of
        // frames let it show.
        start();
        frames(1500);
        GuideDialog guide = (GuideDialog) top();
        NavigationButton previous = child(guide, NavigationButton.class, 0), next = child(guide, NavigationButton.class, 1);
        assertFalse(previous.isVisible());
        tap(next);
        assertEquals(1, (int) get(guide, "currentPage"));
        tap(previous);
        assertEquals(0, (int) get(guide, "currentPage"));
        // Six next taps from page 0 reach page 6, the last; the play button stays hidden on each
        // earlier page.
        for (int i = 0; i < 6; i++) {
            assertFalse(((Actor) get(guide, "playButton")).isVisible());
            tap(next);
        }
        assertFalse(next.isVisible());
        tap((Actor) get(guide, "doNotShowAgain"));
        assertFalse(game.getSettings().getShowGuide());
        press("PLAY");
        assertTrue(onBoard());
        // With the guide dismissed, a new deal leaves the board active.
        press("GAME", "RANDOM GAME");
        frames(1500);
        assertTrue(onBoard());
    }

    @Test
    public void rateDialogAfterTheThirdWin() {
        // Two stored wins make this win the third.
        prefs("misc").putInt("win_times", 2).commit();
        startWithoutGuide();
        win();
        frames(10500);
        opens(RateDialog.class, "5 STARS");
        assertTrue(game.getMisc().getRated());
        // 5 STARS starts a view intent for the game's store page.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.prileren.klondike", store.getDataString());
        // The rate dialog closes back to the WinDialog beneath it.
        assertTrue(top() instanceof WinDialog);
    }

    /** Back on the board opens Exit (see the exit test); here Back unwinds a stack of three dialogs. */
    @Test
    public void backClosesTheTopDialogOfAStack() {
        startWithoutGuide();
        // SETTINGS, STATISTICS and RESET each open over the last, stacking three dialogs.
        press("SETTINGS", "STATISTICS", "RESET");
        opens(ResetStatisticsDialog.class);
        assertEquals(3, game.getDialogStage().getCurrentDialogCount());
        back();
        opens(StatisticsDialog.class);
        back();
        opens(SettingsDialog.class);
        back();
        // With the stack empty there is no active dialog.
        assertNull(top());
        assertTrue(onBoard());
    }

    /** Starts with the first-deal guide off, as a player who dismissed it in an earlier run has it. */
    private void startWithoutGuide() {
        // commit writes at once, before the activity reads its preferences at start.
        prefs("settings").putBoolean("show_guide", false).commit();
        startOnBoard();
    }

    /**
     * Returns an editor on the named preferences; callers must commit.
     */
    private static SharedPreferences.Editor prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE).edit();
    }

    private void drawCard() {
        // The first DrawButton found anywhere in the board's actor tree.
        tap(child(game.getKlondikeStage().getRoot(), DrawButton.class, 0));
    }

    /** Taps a Settings switch. */
    private void box(String name) {
        // The switch is found on the stage's Settings dialog by field name, but the tap lands by
        // position, so that dialog must be the one showing.
        tap((Actor) get(game.getDialogStage().getSettingsDialog(), name));
    }

    private boolean onBoard() {
        return game.getActiveStage() == game.getKlondikeStage();
    }

    private Dialog top() {
        // Null when no dialog is open.
        return game.getDialogStage().getActiveDialog();
    }

    /** The top dialog is of this type; then its buttons with these texts are pressed. */
    private void opens(Class<?> type, String... buttons) {
        // Checks the exact class, so a subclass does not match.
        assertEquals(type, top().getClass());
        press(buttons);
    }

    /** Taps, in turn, the shown label or label button with each text on the active stage (top dialog or board). */
    private void press(String... texts) {
        for (String text : texts) {
            // The root is chosen again for each text, so a sequence can go from the board into the
            // dialog it opens.
            Group root = onBoard() ? game.getKlondikeStage().getRoot() : top();
            Actor found = null;
            for (Label label : all(root, Label.class)) {
                boolean shown = text.equals(label.getText().toString());
                // A label counts only if it and each ancestor up to the root are visible, which
                // skips labels with the same text on hidden tabs.
                for (Actor a = label; a != root; a = a.getParent()) {
                    shown &= a.isVisible();
                }
                // A later match replaces an earlier one, so the last shown label in depth-first
                // order is tapped.
                found = shown ? label : found;
            }
            assertTrue(text, found != null);
            tap(found);
        }
    }

    private static <T extends Actor> T child(Group group, Class<T> type, int index) {
        // Indexes follow the depth-first order of all(); too few matches throw
        // IndexOutOfBoundsException.
        return all(group, type).get(index);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Actor> List<T> all(Group group, Class<T> type) {
        List<T> list = new ArrayList<T>();
        for (Actor actor : group.getChildren()) {
            // A matching Group is added without searching inside it; only non-matching groups are
            // searched further.
            if (type.isInstance(actor)) {
                list.add((T) actor);
            } else if (actor instanceof Group) {
                list.addAll(all((Group) actor, type));
            }
        }
        return list;
    }

    private static String text(Object owner, String label) {
        return ((Label) get(owner, label)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(Object object, String name) {
        // Walks up the superclasses so inherited private fields are found; if a name is shadowed,
        // the class nearest the runtime type wins.
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        // No class in the chain declares the field.
        throw new AssertionError(name);
    }
}
