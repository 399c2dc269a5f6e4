/*
 * Keeps two top-ten lists of winning scores with the time each was set, one for timed and one for
 * untimed games, kept highest first by add(). load() fills the lists from numbered keys; add()
 * inserts a win at its rank, then save() rewrites every slot and removes unused ones through the
 * abstract hooks, ending with one apply() so a batching subclass stores all changes together.
 */
package com.prileren.klondike;

import java.util.ArrayList;
import java.util.List;

public abstract class HighScores {
  public static class Record {
    public final int score;
    public final long date;

    public Record(int score, long date) {
      this.score = score;
      this.date = date;
    }
  }

  private static final int MAX_RECORDS = 10;

  private static final String[] KEY_TIMED_SCORE = {
      "timed_score_1", "timed_score_2", "timed_score_3", "timed_score_4", "timed_score_5",
      "timed_score_6", "timed_score_7", "timed_score_8", "timed_score_9", "timed_score_10"};

  private static final String[] KEY_TIMED_DATE = {
      "timed_date_1", "timed_date_2", "timed_date_3", "timed_date_4", "timed_date_5",
      "timed_date_6", "timed_date_7", "timed_date_8", "timed_date_9", "timed_date_10"};

  private static final String[] KEY_UNTIMED_SCORE = {
      "untimed_score_1", "untimed_score_2", "untimed_score_3", "untimed_score_4", "untimed_score_5",
      "untimed_score_6", "untimed_score_7", "untimed_score_8", "untimed_score_9", "untimed_score_10"};

  private static final String[] KEY_UNTIMED_DATE = {
      "untimed_date_1", "untimed_date_2", "untimed_date_3", "untimed_date_4", "untimed_date_5",
      "untimed_date_6", "untimed_date_7", "untimed_date_8", "untimed_date_9", "untimed_date_10"};

  /**
   * Index i of a list matches key index i, so list order is the stored order.
   */
  private List<Record> timedMode = new ArrayList<>(MAX_RECORDS);
  private List<Record> untimedMode = new ArrayList<>(MAX_RECORDS);

  public void load() {
    load(timedMode, KEY_TIMED_SCORE, KEY_TIMED_DATE);
    load(untimedMode, KEY_UNTIMED_SCORE, KEY_UNTIMED_DATE);
  }

  /**
   * Slots with a score of 0 or less are skipped, so gaps in storage close up; records are appended
   * to whatever the list already holds.
   */
  private void load(List<Record> records, String[] keyScore, String[] keyDate) {
    for (int i = 0; i < MAX_RECORDS; i++) {
      int score = getInt(keyScore[i], 0);
      if (score > 0) {
        long date = getLong(keyDate[i], 0L);
        records.add(new Record(score, date));
      }
    }
  }

  protected abstract int getInt(String key, int defValue);

  protected abstract long getLong(String key, long defValue);

  protected abstract void putInt(String key, int value);

  protected abstract void putLong(String key, long value);

  protected abstract void remove(String key);

  protected abstract void apply();

  public List<Record> getTimedMode() {
    return timedMode;
  }

  public List<Record> getUntimedMode() {
    return untimedMode;
  }

  public void add(Klondike game) {
    // Only wins count, and Vegas mode games are not recorded.
    if (!game.isWin() || game.isVegasMode()) return;

    if (game.isTimedMode()) {
      // timed mode
      add(game.getScore(), timedMode, KEY_TIMED_SCORE, KEY_TIMED_DATE);
    }
    else {
      // untimed mode
      add(game.getScore(), untimedMode, KEY_UNTIMED_SCORE, KEY_UNTIMED_DATE);
    }
  }

  private void add(int score, List<Record> records, String[] keyScore, String[] keyDate) {
    final int size = records.size();

    // A score equal to an existing one goes before it, so the newer tie ranks higher; e.g. adding
    // 500 to [700, 500, 300] gives [700, 500 new, 500, 300].
    for (int i = 0; i < size; i++) {
      if (score >= records.get(i).score) {
        add(score, records, i, keyScore, keyDate);
        return;
      }
    }
    // A score below every entry is kept only while the list is not full.
    if (records.size() < MAX_RECORDS) {
      add(score, records, records.size(), keyScore, keyDate);
    }
  }

  private void add(int score, List<Record> records, int index, String[] keyScore, String[] keyDate) {
    final long date = System.currentTimeMillis();
    records.add(index, new Record(score, date));
    // Inserting into a full list of 10 drops the eleventh, lowest entry.
    if (records.size() > MAX_RECORDS) {
      records.remove(records.size() - 1);
    }
    save(records, keyScore, keyDate);
  }

  private void save(List<Record> records, String[] keyScore, String[] keyDate) {
    for (int i = 0, size = records.size(); i < size; i++) {
      final Record r = records.get(i);
      putInt(keyScore[i], r.score);
      putLong(keyDate[i], r.date);
    }
    // Removes keys past the list's end so no stale record remains in those slots.
    for (int i = records.size(); i < MAX_RECORDS; i++) {
      remove(keyScore[i]);
      remove(keyDate[i]);
    }
    apply();
  }
}
