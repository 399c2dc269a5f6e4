/*
 * Backs Misc with the private "misc" preferences file. Each put is stored at once in its own edit
 * rather than batched, applied asynchronously from Gingerbread on and committed synchronously on
 * older versions.
 */
package com.prileren.klondike;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class AndroidMisc extends Misc {
  /**
   * Package-visible so FlurryHelper.onNotify can open the same file from a bare Context and bump
   * the notification counter that Misc later reads.
   */
  static final String PREFS_NAME = "misc";

  private SharedPreferences prefs;

  public AndroidMisc(KlondikeActivity context) {
    prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
  }

  @Override
  public int getInt(String key, int defValue) {
    return prefs.getInt(key, defValue);
  }

  @Override
  public long getLong(String key, long defValue) {
    return prefs.getLong(key, defValue);
  }

  @Override
  public boolean getBoolean(String key, boolean defValue) {
    return prefs.getBoolean(key, defValue);
  }

  @SuppressLint("NewApi")
  @Override
  public void putInt(String key, int value) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
      prefs.edit().putInt(key, value).apply();
    }
    else {
      prefs.edit().putInt(key, value).commit();
    }
  }

  @SuppressLint("NewApi")
  @Override
  public void putLong(String key, long value) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
      prefs.edit().putLong(key, value).apply();
    }
    else {
      prefs.edit().putLong(key, value).commit();
    }
  }

  @SuppressLint("NewApi")
  @Override
  public void putBoolean(String key, boolean value) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
      prefs.edit().putBoolean(key, value).apply();
    }
    else {
      prefs.edit().putBoolean(key, value).commit();
    }
  }

}
