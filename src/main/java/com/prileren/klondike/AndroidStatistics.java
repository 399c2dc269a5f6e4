/*
 * Backs Statistics with the private "statistics" preferences file; int puts and removals are
 * batched in a lazily created Editor and stored only when apply() flushes the batch.
 */
package com.prileren.klondike;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class AndroidStatistics extends Statistics {
  private static final String PREFS_NAME = "statistics";

  private SharedPreferences prefs;
  private SharedPreferences.Editor editor;

  public AndroidStatistics(KlondikeActivity context) {
    prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
  }

  @Override
  protected int getInt(String key, int defValue) {
    return prefs.getInt(key, defValue);
  }

  @Override
  protected void putInt(String key, int value) {
    if (editor == null) {
      editor = prefs.edit();
    }
    editor.putInt(key, value);
  }

  @Override
  protected void remove(String key) {
    if (editor == null) {
      editor = prefs.edit();
    }
    editor.remove(key);
  }

  /**
   * Clearing the editor afterwards makes the next put start a new batch; with no pending edits
   * this does nothing.
   */
  @SuppressLint("NewApi")
  @Override
  protected void apply() {
    if (editor != null) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
        editor.apply();
      }
      else {
        editor.commit();
      }
      editor = null;
    }
  }
}
