/*
 * Lets the player browse the months of the daily challenge, pick a day, see its score and start
 * that day's game. show() reads the current date, chooses the first month to display and the
 * selected day, then fills both the month grid and the detail area. The displayed month
 * (currentYear, currentMonth) and the selected date (selectedYear, selectedMonth, selectedDay) are
 * kept apart: the navigation methods of NavigationContext move only the displayed month, while a
 * day click moves the selection into it. Clicks on day cells and the play button arrive through
 * handle, and play starts a game for the selected date.
 */
package com.prileren.klondike.dialog.dailychallenge;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.prileren.klondike.DailyChallenge;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.assets.Assets;
import com.prileren.klondike.common.ClickEvent;
import com.prileren.klondike.common.CommonLabel;
import com.prileren.klondike.dialog.Dialog1;
import com.prileren.klondike.dialog.NavigationButton;
import com.prileren.klondike.dialog.NavigationContext;
import com.prileren.klondike.util.ColorUtils;
import com.prileren.klondike.util.NinePatchUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DailyChallengeDialog extends Dialog1 implements NavigationContext, EventListener {
    /**
     * Indexed by the zero-based Calendar month; the upper-case names head the grid and the
     * mixed-case ones form the selected-date text.
     */
    private static final String[] MONTH_UPPER_TEXT =
            {"JANUARY", "FEBRUARY", "MARCH", "APRIL", "MAY", "JUNE", "JULY", "AUGUST", "SEPTEMBER", "OCTOBER", "NOVEMBER",
                    "DECEMBER"};

    private static final String[] MONTH_TEXT =
            {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November",
                    "December"};

    public static final int BRONZE_TROPHY_DAYS = 10;
    public static final int SILVER_TROPHY_DAYS = 20;

    /**
     * Reused by each show() to read today's year, month and day.
     */
    private GregorianCalendar calendar = new GregorianCalendar();
    /**
     * Shared buffer behind getText and getSelectedDateText; each returns the buffer itself, so the
     * next call to either one overwrites what the previous call returned.
     */
    private StringBuilder text = new StringBuilder(20);

    /**
     * Today's date as of the last show(); it bounds forward navigation and decides which days are
     * disabled.
     */
    private int todayYear;
    private int todayMonth;
    private int todayDay;

    /**
     * Month shown in the grid, with the month zero-based as in Calendar.
     */
    private int currentYear;
    private int currentMonth;

    /**
     * Date whose details are shown and which play starts; it may lie in a month other than the
     * displayed one.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;

    private TrophyActor trophyActor;
    private CommonLabel yearLabel;
    private CommonLabel monthLabel;
    private MonthCalendar monthCalendar;
    private MonthProgress monthProgress;
    private CommonLabel dateLabel;
    private CommonLabel scoreLabel;
    private CommonLabel scoreValueLabel;
    private StatusActor statusActor;

    private NinePatch daily_bg;

    public DailyChallengeDialog(KlondikeGame game) {
        super(game);

        initAssets(game.getAssets());

        // The left button at x 8 is created with type -1 and the right one at x 380 with type 1;
        // each is given this dialog as its NavigationContext.
        addActor(createNavigationButton(game, -1, 8, 544));
        addActor(createNavigationButton(game, 1, 380, 544));

        trophyActor = createTrophyActor(game);
        addActor(trophyActor);

        yearLabel = createYearLabel(game);
        addActor(yearLabel);

        monthLabel = createMonthLabel(game);
        addActor(monthLabel);

        addActor(createWeekLabel(game, "Sun", 0));
        addActor(createWeekLabel(game, "Mon", 1));
        addActor(createWeekLabel(game, "Tue", 2));
        addActor(createWeekLabel(game, "Wed", 3));
        addActor(createWeekLabel(game, "Thu", 4));
        addActor(createWeekLabel(game, "Fri", 5));
        addActor(createWeekLabel(game, "Sat", 6));

        monthCalendar = createMonthCalendar(game);
        addActor(monthCalendar);

        monthProgress = createMonthProgress(game);
        addActor(monthProgress);

        dateLabel = createDateLabel(game);
        addActor(dateLabel);

        scoreLabel = createScoreLabel(game);
        addActor(scoreLabel);

        scoreValueLabel = createScoreValueLabel(game);
        addActor(scoreValueLabel);

        statusActor = createStatusActor(game);
        addActor(statusActor);

        addActor(createPlayButton(game));

        addListener(this);
    }

    private void initAssets(Assets assets) {
        TextureAtlas ui = assets.getUi();
        setTitle(ui.findRegion("title_daily_challenge"));
        daily_bg = NinePatchUtils.newNinePatch(ui.findRegion("daily_bg"), 10, 10, 10, 10);
    }

    private NavigationButton createNavigationButton(KlondikeGame game, int type, float x, float y) {
        NavigationButton button = new NavigationButton(this, game.getAssets(), type);
        button.setPosition(x, y);
        return button;
    }

    private static TrophyActor createTrophyActor(KlondikeGame game) {
        TrophyActor trophyActor = new TrophyActor(game);
        trophyActor.setPosition(80, 551);
        return trophyActor;
    }

    private static CommonLabel createYearLabel(KlondikeGame game) {
        BitmapFont font1 = game.getAssets().getFont1();
        CommonLabel label = new CommonLabel(font1);
        label.setBounds(188, 580, 60, 12);
        label.setCapHeight(12);
        label.setAlignment(Align.center);
        return label;
    }

    private static CommonLabel createMonthLabel(KlondikeGame game) {
        BitmapFont font1 = game.getAssets().getFont1();
        CommonLabel label = new CommonLabel(font1);
        label.setBounds(128, 554, 180, 24);
        label.setCapHeight(24);
        label.setAlignment(Align.center);
        return label;
    }

    private static CommonLabel createWeekLabel(KlondikeGame game, CharSequence text, int column) {
        BitmapFont font1 = game.getAssets().getFont1();
        CommonLabel label = new CommonLabel(text, font1);
        // Column n starts at 56n + 31 with width 36, centring it at 56n + 49, the same centre as
        // the day cells, which the calendar at x 22 places at 22 + 56n + 2 with width 50.
        float x = 56 * column + 31;
        label.setBounds(x, 520, 36, 12);
        label.setCapHeight(12);
        label.setAlignment(Align.center);
        return label;
    }

    private static MonthCalendar createMonthCalendar(KlondikeGame game) {
        MonthCalendar calendar = new MonthCalendar(game);
        calendar.setPosition(22, 198);
        return calendar;
    }

    private static MonthProgress createMonthProgress(KlondikeGame game) {
        MonthProgress progress = new MonthProgress(game);
        // Starts at the calendar's origin; updateCalendar later sets its x and width to fill the
        // free part of the grid's bottom row.
        progress.setPosition(22, 198);
        return progress;
    }

    private static CommonLabel createDateLabel(KlondikeGame game) {
        BitmapFont font1 = game.getAssets().getFont1();
        CommonLabel label = new CommonLabel(font1);
        label.setBounds(24, 146, 260, 18);
        label.setCapHeight(18);
        return label;
    }

    private static CommonLabel createScoreLabel(KlondikeGame game) {
        BitmapFont font1 = game.getAssets().getFont1();
        CommonLabel label = new CommonLabel(font1);
        label.setBounds(24, 41, 200, 18);
        label.setCapHeight(18);
        return label;
    }

    private static CommonLabel createScoreValueLabel(KlondikeGame game) {
        BitmapFont font3 = game.getAssets().getFont3();
        Color fontColor = ColorUtils.newColor(0xef, 0xdc, 0x3e);
        CommonLabel label = new CommonLabel(font3, fontColor);
        label.setBounds(92, 42, 200, 20);
        label.setCapHeight(20);
        return label;
    }

    private static StatusActor createStatusActor(KlondikeGame game) {
        StatusActor actor = new StatusActor(game);
        actor.setPosition(36, 65);
        return actor;
    }

    private static PlayButton createPlayButton(KlondikeGame game) {
        PlayButton button = new PlayButton(game);
        button.setPosition(291, 47);
        return button;
    }

    @Override
    public boolean hasPrevious() {
        // January 2016 is the earliest month.
        return currentYear > DailyChallenge.MIN_YEAR || currentMonth > Calendar.JANUARY;
    }

    @Override
    public boolean isPreviousEnabled() {
        return currentYear > DailyChallenge.MIN_YEAR || currentMonth > Calendar.JANUARY;
    }

    @Override
    public void previous() {
        // Month -1 wraps to December of the previous year; only the grid is redrawn, so the
        // selected date and its details stay as they were.
        if (--currentMonth == -1) {
            currentMonth = Calendar.DECEMBER;
            currentYear--;
        }
        updateCalendar();
    }

    @Override
    public boolean hasNext() {
        return currentYear < DailyChallenge.MAX_YEAR || currentMonth < Calendar.DECEMBER;
    }

    @Override
    public boolean isNextEnabled() {
        // Forward navigation stops at today's month: with today in month 5 of a year, month 4 of
        // that year or any month of an earlier year enables it, while month 5 does not.
        return (currentYear == todayYear && currentMonth < todayMonth) || currentYear < todayYear;
    }

    @Override
    public void next() {
        // Month 12 wraps to January of the next year.
        if (++currentMonth == 12) {
            currentMonth = Calendar.JANUARY;
            currentYear++;
        }
        updateCalendar();
    }

    private void updateCalendar() {
        // The year label appears only when browsing a year other than today's.
        if (currentYear == todayYear) {
            yearLabel.setVisible(false);
        } else {
            yearLabel.setVisible(true);
            yearLabel.setText(getText(currentYear));
        }
        monthLabel.setText(MONTH_UPPER_TEXT[currentMonth]);
        // Year must be set before setMonth, because setMonth lays the grid out from the stored
        // year and resets every cell; all marks below are applied after that reset.
        monthCalendar.setYear(currentYear);
        monthCalendar.setMonth(currentMonth);
        int completedDays = 0;
        for (int day = 1; day <= monthCalendar.getDays(); day++) {
            // A positive stored score counts as a completed day; completedDays feeds both the
            // progress bar and the trophy.
            if (game.getDailyChallenge().getScore(currentYear, currentMonth, day) > 0) {
                monthCalendar.setCompleted(day, true);
                completedDays++;
            }
        }
        // In today's month the days after today are disabled, e.g. with today the 15th, days 16
        // onward; in a month after today's every day is disabled, except that January of MIN_YEAR
        // keeps day 1 enabled, the day show() selects when today falls before MIN_YEAR.
        if (currentYear == todayYear && currentMonth == todayMonth) {
            for (int day = todayDay + 1; day <= monthCalendar.getDays(); day++) {
                monthCalendar.setEnabled(day, false);
            }
        } else if (currentYear > todayYear || (currentYear == todayYear && currentMonth > todayMonth)) {
            for (int day = 1; day <= monthCalendar.getDays(); day++) {
                monthCalendar.setEnabled(day, false);
            }
            if (currentYear == DailyChallenge.MIN_YEAR && currentMonth == Calendar.JANUARY) {
                monthCalendar.setEnabled(1, true);
            }
        }
        // The highlight is restored only when the displayed month holds the selection, since
        // setMonth cleared every cell.
        if (currentYear == selectedYear && currentMonth == selectedMonth) {
            monthCalendar.setSelected(selectedDay, true);
        }
        // A sixth row occurs only when a 31-day month starts on Friday or Saturday or a 30-day
        // month on Saturday, so the last day is a Sunday or a Monday; the bar then starts 4 past
        // the last cell, at 78 after a lone Sunday cell or 134 after Sunday and Monday, and ends
        // at 412 either way. With five or fewer rows it spans the full width from 22.
        if (monthCalendar.getRows() == 6) {
            if (monthCalendar.getWeekdayOfLastDay() == Calendar.SUNDAY) {
                monthProgress.setX(78);
                monthProgress.setWidth(334);
            } else {
                monthProgress.setX(134);
                monthProgress.setWidth(278);
            }
        } else {
            monthProgress.setX(22);
            monthProgress.setWidth(390);
        }
        monthProgress.setMonthDays(monthCalendar.getDays());
        monthProgress.setCompletedDays(completedDays);
        trophyActor.setMonthDays(monthCalendar.getDays());
        trophyActor.setCompletedDays(completedDays);
    }

    private void updateSelectedDateDetail() {
        dateLabel.setText(getSelectedDateText());
        int score = game.getDailyChallenge().getScore(selectedYear, selectedMonth, selectedDay);
        // A positive score shows "Score:" and its value; zero or less shows "Unsolved" and hides
        // the value label.
        if (score > 0) {
            scoreLabel.setText("Score:");
            scoreValueLabel.setVisible(true);
            scoreValueLabel.setText(getText(score));
            statusActor.setCompleted(true);
        } else {
            scoreLabel.setText("Unsolved");
            scoreValueLabel.setVisible(false);
            statusActor.setCompleted(false);
        }
    }

    /**
     * Returns the shared buffer holding n in decimal.
     */
    private CharSequence getText(int n) {
        text.setLength(0);
        text.append(n);
        return text;
    }

    /**
     * Builds, e.g., month index 2, day 5 and year Y into "March 5, Y" in the shared buffer.
     */
    private CharSequence getSelectedDateText() {
        text.setLength(0);
        text.append(MONTH_TEXT[selectedMonth]);
        text.append(' ');
        text.append(selectedDay);
        text.append(", ");
        text.append(selectedYear);
        return text;
    }

    @Override
    public boolean handle(Event event) {
        if (event instanceof ClickEvent) {
            Actor actor = event.getTarget();
            // Both targets consume the click; other clicks and other events return false.
            if (actor instanceof DayButton) {
                DayButton button = (DayButton) actor;
                select(button.getDay());
                return true;
            } else if (actor instanceof PlayButton) {
                handlePlay();
                return true;
            }
        }
        return false;
    }

    private void select(int day) {
        if (selectedYear != currentYear || selectedMonth != currentMonth) {
            // Nothing to deselect
        } else if (selectedDay == day) {
            // Nothing to deselect or select
            return;
        } else {
            // Deselect only
            monthCalendar.setSelected(selectedDay, false);
        }

        // If the old selection lay in another month, its highlight was already cleared when the
        // grid was laid out for this month, so only the new day needs marking.
        selectedYear = currentYear;
        selectedMonth = currentMonth;
        selectedDay = day;

        monthCalendar.setSelected(day, true);
        updateSelectedDateDetail();
    }

    private void handlePlay() {
        game.getAudio().playButtonSound();
        // Starts the game for the selected date, which need not be in the displayed month.
        game.newDailyChallengeGame(selectedYear, selectedMonth, selectedDay);
    }

    @Override
    public void show() {
        // Today is read again on every show; between shows the dialog keeps the earlier date.
        calendar.setTimeInMillis(System.currentTimeMillis());
        todayYear = calendar.get(Calendar.YEAR);
        todayMonth = calendar.get(Calendar.MONTH);
        todayDay = calendar.get(Calendar.DAY_OF_MONTH);

        // A running daily challenge opens on its own month and day; otherwise today's date is
        // used, clamped to January 1 of MIN_YEAR or December 31 of MAX_YEAR when today lies
        // outside that range.
        if (game.isDailyChallenge()) {
            currentYear = game.getYear();
            currentMonth = game.getMonth();

            selectedYear = game.getYear();
            selectedMonth = game.getMonth();
            selectedDay = game.getDay();
        } else if (todayYear < DailyChallenge.MIN_YEAR) {
            currentYear = DailyChallenge.MIN_YEAR;
            currentMonth = Calendar.JANUARY;

            selectedYear = DailyChallenge.MIN_YEAR;
            selectedMonth = Calendar.JANUARY;
            selectedDay = 1;
        } else if (todayYear > DailyChallenge.MAX_YEAR) {
            currentYear = DailyChallenge.MAX_YEAR;
            currentMonth = Calendar.DECEMBER;

            selectedYear = DailyChallenge.MAX_YEAR;
            selectedMonth = Calendar.DECEMBER;
            selectedDay = 31;
        } else {
            currentYear = todayYear;
            currentMonth = todayMonth;

            selectedYear = todayYear;
            selectedMonth = todayMonth;
            selectedDay = todayDay;
        }
        // Today's and the displayed month's fields must be set before updateCalendar, which
        // compares against them.
        updateCalendar();
        updateSelectedDateDetail();
    }

    @Override
    protected void drawDialog(SpriteBatch batch) {
        super.drawDialog(batch);
        float x = getX();
        float y = getY();
        // Two panels: the lower one from y 26 to 178 under the date, score and play button, and
        // the upper one from y 185 to 515 under the calendar grid.
        daily_bg.draw(batch, x + 11, y + 26, 414, 152);
        daily_bg.draw(batch, x + 11, y + 185, 414, 330);
    }
}
