/*
 * Backs Session with the private "session" preferences file. Puts, removes and clear() collect in
 * one lazily created Editor and reach storage only when apply() runs, which flushes the batch and
 * discards the editor so the next change starts a new one.
 */
package com.prileren.klondike;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class AndroidSession extends Session {
  private static final String PREFS_NAME = "session";

  private SharedPreferences prefs;
  private SharedPreferences.Editor editor;

  public AndroidSession(KlondikeActivity context) {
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
  protected boolean getBoolean(String key, boolean defValue) {
    return prefs.getBoolean(key, defValue);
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
  protected void putBoolean(String key, boolean value) {
    if (editor == null) {
      editor = prefs.edit();
    }
    editor.putBoolean(key, value);
  }

  @Override
  protected void remove(String key) {
    if (editor == null) {
      editor = prefs.edit();
    }
    editor.remove(key);
  }

  /**
   * A SharedPreferences editor performs the clear before its other edits when the batch is
   * applied, whatever the call order, so values put in the same batch survive it.
   */
  @Override
  protected void clear() {
    if (editor == null) {
      editor = prefs.edit();
    }
    editor.clear();
  }

  /**
   * Asynchronous apply() from Gingerbread on, synchronous commit() before; a call with nothing
   * pending is a no-op.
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
