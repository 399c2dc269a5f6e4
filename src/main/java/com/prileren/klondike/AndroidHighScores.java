/*
 * Backs HighScores with the private "high_scores" preferences file. Writes and removals collect in
 * one lazily created Editor, so nothing reaches storage until apply() is called; HighScores.save()
 * makes all its puts and removes and then calls apply() once.
 */
package com.prileren.klondike;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class AndroidHighScores extends HighScores {
  private static final String PREFS_NAME = "high_scores";

  private SharedPreferences prefs;
  private SharedPreferences.Editor editor;

  public AndroidHighScores(KlondikeActivity context) {
    prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
  }

  @Override
  protected int getInt(String key, int defValue) {
    return prefs.getInt(key, defValue);
  }

  @Override
  protected long getLong(String key, long defValue) {
    return prefs.getLong(key, defValue);
  }

  @Override
  protected void putInt(String key, int value) {
    if (editor == null) {
      editor = prefs.edit();
    }
    editor.putInt(key, value);
  }

  @Override
  protected void putLong(String key, long value) {
    if (editor == null) {
      editor = prefs.edit();
    }
    editor.putLong(key, value);
  }

  @Override
  protected void remove(String key) {
    if (editor == null) {
      editor = prefs.edit();
    }
    editor.remove(key);
  }

  /**
   * Flushes the batch, asynchronously from Gingerbread on and synchronously before, then drops the
   * editor so the next write opens a new batch; with no pending edits it does nothing.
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
