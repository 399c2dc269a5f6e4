/*
 * Stores daily challenge scores in the private "daily_challenge" preferences file, supplying
 * DailyChallenge's int read and write hooks.
 */
package com.prileren.klondike;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class AndroidDailyChallenge extends DailyChallenge {
  private static final String PREFS_NAME = "daily_challenge";

  private SharedPreferences prefs;

  public AndroidDailyChallenge(KlondikeActivity context) {
    prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
  }

  @Override
  protected int getInt(String key, int defValue) {
    return prefs.getInt(key, defValue);
  }

  /**
   * Each score is written at once in its own edit: asynchronously with apply() from Gingerbread
   * on, synchronously with commit() before.
   */
  @SuppressLint("NewApi")
  @Override
  protected void putInt(String key, int value) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
      prefs.edit().putInt(key, value).apply();
    }
    else {
      prefs.edit().putInt(key, value).commit();
    }
  }
}
