/*
 * Lays out a month as a seven-column grid of day cells, Sunday first, for the year and month given
 * through setYear and then setMonth. All 31 DayButton and DayLabel pairs are created once; each
 * layout positions and resets the first N, where N is the month's length, and hides the rest. The
 * owner then marks cells completed, enabled or selected by 1-based day, and reads days, rows and
 * the weekday of the last day to place its progress bar.
 */
package com.prileren.klondike.dialog.dailychallenge;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.prileren.klondike.KlondikeGame;
import com.prileren.klondike.util.DateUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class MonthCalendar extends Group {
    private GregorianCalendar calendar = new GregorianCalendar();
    private int year;
    private int month;
    private int days;
    private int rows;
    private int weekdayOfLastDay;
    private DayButton[] dayButtons;
    private DayLabel[] dayLabels;

    public MonthCalendar(KlondikeGame game) {
        setSize(390, 310);
        setTransform(false);
        // The group itself takes no touches; only its children do.
        setTouchable(Touchable.childrenOnly);

        dayButtons = new DayButton[31];
        for (int d = 0; d < 31; d++) {
            DayButton dayButton = new DayButton(game, d + 1);
            dayButtons[d] = dayButton;
            addActor(dayButton);
        }
        // Labels are added after the buttons so they draw over them.
        dayLabels = new DayLabel[31];
        for (int d = 0; d < 31; d++) {
            DayLabel dayLabel = new DayLabel(game, d + 1);
            dayLabels[d] = dayLabel;
            addActor(dayLabel);
        }
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    /**
     * Triggers the whole layout, which uses the stored year, so setYear must come first; every
     * visible cell's marks are cleared.
     */
    public void setMonth(int month) {
        this.month = month;
        updateCalendar();
    }

    public int getDays() {
        return days;
    }

    public int getRows() {
        return rows;
    }

    public int getWeekdayOfLastDay() {
        return weekdayOfLastDay;
    }

    /**
     * Day is 1-based; 0 or anything above 31 is outside the arrays, and a day past the month's
     * length changes a hidden cell.
     */
    public void setCompleted(int day, boolean completed) {
        dayButtons[day - 1].setCompleted(completed);
        dayLabels[day - 1].setCompleted(completed);
    }

    public void setSelected(int day, boolean selected) {
        dayButtons[day - 1].setSelected(selected);
    }

    public void setEnabled(int day, boolean enabled) {
        dayButtons[day - 1].setEnabled(enabled);
        dayLabels[day - 1].setEnabled(enabled);
    }

    private void updateCalendar() {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        // Fixing the day to 1 makes DAY_OF_WEEK give the weekday of the month's first day.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        updateCalendar(dayOfWeek);
    }

    private void updateCalendar(int dayOfWeek) {
        int days = DateUtils.lastDayOfMonth(year, month);
        this.days = days;
        int row = 0;
        for (int i = 0; i < days; i++) {
            // For example, a Wednesday (dayOfWeek 4) in row 1 sits at x = 170, y = 207.
            float x = 56 * (dayOfWeek - 1) + 2;
            // Columns are 56 apart, Sunday at x 2 and Saturday at 338, and rows are 51 apart going
            // down from y 258, so a sixth row lands at y 3.
            float y = 258 - 51 * row;

            DayButton dayButton = dayButtons[i];
            dayButton.setVisible(true);
            dayButton.setPosition(x, y);
            dayButton.reset();

            DayLabel dayLabel = dayLabels[i];
            dayLabel.setVisible(true);
            dayLabel.setPosition(x, y);
            dayLabel.reset();

            // The last day records the row count and its weekday; e.g. a 30-day month starting on
            // Saturday ends on a Sunday in row 5, giving rows = 6 and weekdayOfLastDay = SUNDAY.
            if (i == days - 1) {
                rows = row + 1;
                weekdayOfLastDay = dayOfWeek;
            }

            // After Saturday the weekday wraps to Sunday on the next row.
            if (dayOfWeek != Calendar.SATURDAY) {
                dayOfWeek++;
            } else {
                dayOfWeek = Calendar.SUNDAY;
                row++;
            }
        }

        // Cells past the month's length, such as 29 to 31 in a 28-day February, are hidden.
        for (int i = days; i < 31; i++) {
            dayButtons[i].setVisible(false);
            dayLabels[i].setVisible(false);
        }
    }
}
