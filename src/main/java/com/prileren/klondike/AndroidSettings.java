/*
 * Backs Settings with the private "settings" preferences file, reading ints and booleans directly
 * and storing each written value immediately in its own edit.
 */
package com.prileren.klondike;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class AndroidSettings extends Settings {
  private static final String PREFS_NAME = "settings";

  private SharedPreferences prefs;

  public AndroidSettings(KlondikeActivity context) {
    prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
  }

  @Override
  protected int getInt(String key, int defValue) {
    return prefs.getInt(key, defValue);
  }

  @Override
  protected boolean getBoolean(String key, boolean defValue) {
    return prefs.getBoolean(key, defValue);
  }

  /**
   * apply() writes in the background from Gingerbread on; earlier versions fall back to the
   * blocking commit().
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

  @SuppressLint("NewApi")
  @Override
  protected void putBoolean(String key, boolean value) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
      prefs.edit().putBoolean(key, value).apply();
    }
    else {
      prefs.edit().putBoolean(key, value).commit();
    }
  }
}
