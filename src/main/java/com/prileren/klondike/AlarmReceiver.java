/*
 * Forwards only broadcasts with action NotificationHelper.ACTION_NOTIFICATION to
 * NotificationHelper.onReceiveAlarm; other actions are ignored.
 */
package com.prileren.klondike;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    if (NotificationHelper.ACTION_NOTIFICATION.equals(intent.getAction())) {
      NotificationHelper.onReceiveAlarm(context, intent);
    }
  }
}
