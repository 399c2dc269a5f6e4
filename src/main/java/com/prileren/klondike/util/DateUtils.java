/*
 * Calendar helpers: a Gregorian leap-year test, month lengths, and a running day count used to
 * find the number of days between two dates. Months use the zero-based java.util.Calendar
 * constants, and any other month value throws IllegalArgumentException.
 */
package com.prileren.klondike.util;

import java.util.Calendar;

public class DateUtils {
    public static boolean isLeapYear(int year) {
        // A year is leap if it is divisible by 4 but not by 100, or if it is divisible by 400: 8
        // and 400 are leap, 100 is not.
        return ((year % 4 == 0) && !(year % 100 == 0)) || (year % 400 == 0);
    }

    public static int lastDayOfMonth(int year, int month) {
        switch (month) {
            case Calendar.JANUARY:
            case Calendar.MARCH:
            case Calendar.MAY:
            case Calendar.JULY:
            case Calendar.AUGUST:
            case Calendar.OCTOBER:
            case Calendar.DECEMBER:
                return 31;

            case Calendar.APRIL:
            case Calendar.JUNE:
            case Calendar.SEPTEMBER:
            case Calendar.NOVEMBER:
                return 30;

            case Calendar.FEBRUARY:
                return isLeapYear(year) ? 29 : 28;

            default:
                throw new IllegalArgumentException("Invalid month: " + month);
        }
    }

    /**
     * @param year  year
     * @param month [0, 11]
     * @param date  [1,31]
     * @return days count
     */
    public static int toGregorianDays(int year, int month, int date) {
        // Sums the whole days before the year, the days before the month in a non-leap year, and
        // the day of the month counted from zero. The date is not checked against the month's
        // length.
        int gregorianDays = daysBeforeYear(year) + daysBeforeMonth(month) + date - 1;

        // The month table assumes a 28-day February, so from March on a leap year adds one day:
        // March 1 of a leap year gives 59 + 0 + 1 = 60.
        if (month > Calendar.FEBRUARY && isLeapYear(year)) {
            ++gregorianDays;
        }

        return gregorianDays;
    }

    private static int daysBeforeYear(int year) {
        // Counts 365 days per elapsed year plus the leap days among years 1 to year - 1, on a
        // constant base of 366. January 1 of year 1 gives 366, and the base cancels out in
        // diffDate.
        return (year - 1) / 4 - (year - 1) / 100 + (year - 1) / 400 + (year - 1) * 365 + 366;
    }

    private static int daysBeforeMonth(int month) {
        // Cumulative month lengths of a non-leap year; for example, MARCH is 31 + 28 = 59.
        switch (month) {
            case Calendar.JANUARY:
                return 0;
            case Calendar.FEBRUARY:
                return 31;
            case Calendar.MARCH:
                return 59;
            case Calendar.APRIL:
                return 90;
            case Calendar.MAY:
                return 120;
            case Calendar.JUNE:
                return 151;
            case Calendar.JULY:
                return 181;
            case Calendar.AUGUST:
                return 212;
            case Calendar.SEPTEMBER:
                return 243;
            case Calendar.OCTOBER:
                return 273;
            case Calendar.NOVEMBER:
                return 304;
            case Calendar.DECEMBER:
                return 334;

            default:
                throw new IllegalArgumentException("Invalid month: " + month);
        }
    }

    /**
     * The result is positive when the second date is later: from February 28 to March 1 of a leap
     * year gives 60 - 58 = 2.
     */
    public static int diffDate(int y1, int m1, int d1, int y2, int m2, int d2) {
        return toGregorianDays(y2, m2, d2) - toGregorianDays(y1, m1, d1);
    }
}
