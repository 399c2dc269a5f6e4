/*
 * Maps calendar dates to stored daily challenge scores: each date becomes a year-month-day key and
 * subclasses supply the int storage, with 0 returned when no score exists.
 */
package com.prileren.klondike;

import com.prileren.klondike.util.DateUtils;

import java.util.Calendar;

public abstract class DailyChallenge {
  public static final int MIN_YEAR = 2016;
  public static final int MAX_YEAR = 2018;

  private StringBuilder stringBuilder = new StringBuilder(10);

  /**
   * Day offset of the date from January 1 of MIN_YEAR, as computed by DateUtils.diffDate.
   */
  public static final int index(int year, int month, int day) {
    return DateUtils.diffDate(MIN_YEAR, Calendar.JANUARY, 1, year, month, day);
  }

  public int getScore(int year, int month, int day) {
    return getInt(key(year, month, day), 0);
  }

  public void setScore(int year, int month, int day, int score) {
    putInt(key(year, month, day), score);
  }

  /**
   * E.g. year 2017, month Calendar.MARCH (2), day 5 gives "2017-03-05"; the reused builder is
   * reset first, so each call starts from empty.
   */
  private String key(int year, int month, int day) {
    final StringBuilder sb = stringBuilder;
    sb.setLength(0);

    sb.append(year);
    sb.append('-');

    // month is zero-based, the key uses 1-12
    if (month + 1 < 10) {
      sb.append('0');
    }
    sb.append(month + 1);
    sb.append('-');

    if (day < 10) {
      sb.append('0');
    }
    sb.append(day);

    return sb.toString();
  }

  protected abstract int getInt(String key, int defValue);

  protected abstract void putInt(String key, int value);
}
