/*
 * Reports sessions and notification events to Flurry Analytics. onCreate() and onNewIntent() note
 * whether the activity was started or brought back from a notification, and the next onResume()
 * logs that once and clears the flag. onStart() opens the Flurry session and logs notifications
 * shown since the last start by comparing the count onNotify() increments with the count already
 * logged, both kept in the "misc" preferences; onStop() ends the session.
 */
package com.prileren.klondike;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.flurry.android.FlurryAgent;

import java.util.Collections;
import java.util.Map;

public class FlurryHelper {
  private KlondikeActivity activity;

  private boolean startFromNotification;
  private boolean resumeFromNotification;

  public FlurryHelper(KlondikeActivity context) {
    activity = context;
  }

  public void onCreate() {
    Intent intent = activity.getIntent();
    String source = NotificationHelper.getIntentSource(intent);

    if (NotificationHelper.SOURCE_NOTIFICATION.equals(source)) {
      startFromNotification = true;
    }
  }

  public void onStart() {
    FlurryAgent.onStartSession(activity, activity.getText(R.string.flurry_application_key).toString());

    Misc misc = activity.getMisc();
    int curNotificationTimes = misc.getInt(Misc.KEY_NOTIFICATION_TIMES, 0);
    int prevNotificationTimes = misc.getInt(Misc.KEY_NOTIFICATION_LOGGED, 0);

    // E.g. with 3 shown and 1 logged it stores 3, logs show_streak_2, then show_times twice with
    // total_show_times 2 and 3; a bare show is logged only when nothing had been logged before.
    if (curNotificationTimes > prevNotificationTimes) {
      misc.putInt(Misc.KEY_NOTIFICATION_LOGGED, curNotificationTimes);

      if (prevNotificationTimes == 0) {
        logEvent("notification", "notification", "show");
      }
      logEvent("notification", "notification", "show_streak_" + (curNotificationTimes - prevNotificationTimes));

      for (int times = prevNotificationTimes + 1; times <= curNotificationTimes; times++) {
        logEvent("notification", "notification", "show_times");
        logEvent("notification", "total_show_times", String.valueOf(times));
      }
    }
  }

  public void onResume() {
    if (startFromNotification) {
      startFromNotification = false;

      logEvent("notification", "notification", "start_game_times");
    }
    if (resumeFromNotification) {
      resumeFromNotification = false;

      logEvent("notification", "notification", "resume_game_times");
    }
  }

  public void onPause() {
  }

  public void onStop() {
    FlurryAgent.onEndSession(activity);
  }

  public void onNewIntent(Intent intent) {
    String source = NotificationHelper.getIntentSource(intent);

    if (NotificationHelper.SOURCE_NOTIFICATION.equals(source)) {
      resumeFromNotification = true;
    }
  }

  public void logEvent(String eventId) {
    FlurryAgent.logEvent(eventId);
  }

  public void logEvent(String eventId, String key, String value) {
    Map<String, String> parameters = Collections.singletonMap(key, value);
    FlurryAgent.logEvent(eventId, parameters);
  }

  /**
   * Opens the misc preferences directly, so it works from any Context without an activity, and
   * commits synchronously so the increment is stored before it returns.
   */
  public static void onNotify(Context context) {
    SharedPreferences prefs = context.getSharedPreferences(AndroidMisc.PREFS_NAME, Context.MODE_PRIVATE);
    int times = prefs.getInt(Misc.KEY_NOTIFICATION_TIMES, 0);
    prefs.edit().putInt(Misc.KEY_NOTIFICATION_TIMES, times + 1).commit();
  }
}
