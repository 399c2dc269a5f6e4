/*
 * Schedules a chain of reminder notifications at 19:00 local time through AlarmManager, and shows
 * each one when its alarm broadcast arrives. scheduleAll starts the chain with id 1000. Each
 * delivered alarm goes through onReceiveAlarm, which posts the notification and schedules the next
 * id with a longer gap, until the gap table runs out. Every alarm uses the same request code,
 * action and package, so only one alarm is pending at a time and cancelAll can remove it. Tapping
 * a notification opens KlondikeActivity with a source extra that getIntentSource reads back.
 */
package com.prileren.klondike;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.badlogic.gdx.math.MathUtils;

import java.util.GregorianCalendar;

public class NotificationHelper {

	private static final String PACKAGE = "com.prileren.klondike";

	private static final int NOTIFICATION_START_ID = 1000;

	public static final String ACTION_NOTIFICATION = "com.prileren.klondike.NOTIFICATION";

	private static final int ALARM_REQUEST_CODE = 10000;

	private static final String EXTRA_ID = "com.prileren.klondike.ID";
	private static final String EXTRA_TITLE = "com.prileren.klondike.TITLE";
	private static final String EXTRA_TEXT = "com.prileren.klondike.TEXT";
	private static final String EXTRA_SOURCE = "com.prileren.klondike.SOURCE";

	public static final String SOURCE_NOTIFICATION = "notification";

	/**
	 * Days added to today's 19:00 for the alarm whose id is 1000 plus the index. For example,
	 * after id 1000 fires, id 1001 uses index 1 and lands one day later, and id 1008 waits 56
	 * days. It must stay as long as textArrayIds, because scheduleNext checks bounds only against
	 * this array.
	 */
	private static int[] days = { 0, 1, 1, 1, 3, 7, 14, 28, 56 };

	/**
	 * Message pool per index, parallel to days: ids 1000 to 1003 draw their text from the first
	 * array, and later ids draw from the second.
	 */
	private static int[] textArrayIds = { R.array.notification_array_1, R.array.notification_array_1, R.array.notification_array_1, R.array.notification_array_1,
			R.array.notification_array_2, R.array.notification_array_2, R.array.notification_array_2, R.array.notification_array_2, R.array.notification_array_2, };

	public static String getIntentSource(Intent intent) {
		return intent.getStringExtra(EXTRA_SOURCE);
	}

	public static void scheduleAll(KlondikeActivity context) {
		if (context.getSettings().getNotifications()) {
			GregorianCalendar calendar = new GregorianCalendar();
			calendar.set(GregorianCalendar.HOUR_OF_DAY, 19);
			calendar.set(GregorianCalendar.MINUTE, 0);
			calendar.set(GregorianCalendar.SECOND, 0);
			calendar.set(GregorianCalendar.MILLISECOND, 0);
			// If 19:00 today has already passed, the alarm moves to tomorrow; otherwise today is
			// still skipped when today's daily challenge already has a score above zero.
			if (System.currentTimeMillis() >= calendar.getTimeInMillis()) {
				calendar.add(GregorianCalendar.DAY_OF_MONTH, 1);
			} else {
				int year = calendar.get(GregorianCalendar.YEAR);
				int month = calendar.get(GregorianCalendar.MONTH);
				int day = calendar.get(GregorianCalendar.DAY_OF_MONTH);
				int score = context.getDailyChallenge().getScore(year, month, day);
				if (score > 0) {
					calendar.add(GregorianCalendar.DAY_OF_MONTH, 1);
				}
			}
			long timestamp = calendar.getTimeInMillis();

			CharSequence title = context.getText(R.string.app_name);
			CharSequence[] array = context.getResources().getTextArray(textArrayIds[0]);
			// MathUtils.random(n) includes n, so passing length minus one can pick any valid
			// index.
			CharSequence text = array[MathUtils.random(array.length - 1)];

			// Reusing ALARM_REQUEST_CODE with the same intent makes this replace any alarm still
			// pending from an earlier chain.
			schedule(context, ALARM_REQUEST_CODE, timestamp, NOTIFICATION_START_ID, title, text);
		}
	}

	private static void scheduleNext(Context context, int id) {
		int index = id - NOTIFICATION_START_ID;
		// This ends the chain: once the index passes the last entry of days no alarm is set, so
		// nothing follows after id 1008 fires.
		if (index < 0 || index >= days.length) {
			return;
		}

		GregorianCalendar calendar = new GregorianCalendar();
		calendar.set(GregorianCalendar.HOUR_OF_DAY, 19);
		calendar.set(GregorianCalendar.MINUTE, 0);
		calendar.set(GregorianCalendar.SECOND, 0);
		calendar.set(GregorianCalendar.MILLISECOND, 0);
		calendar.add(GregorianCalendar.DAY_OF_MONTH, days[index]);

		long timestamp = calendar.getTimeInMillis();

		CharSequence title = context.getText(R.string.app_name);
		CharSequence[] array = context.getResources().getTextArray(textArrayIds[index]);
		CharSequence text = array[MathUtils.random(array.length - 1)];

		schedule(context, ALARM_REQUEST_CODE, timestamp, id, title, text);
	}

	// timestamp is local clock
	public static void schedule(Context context, int requestCode, long timestamp, int id, CharSequence title, CharSequence text) {
		Intent intent = new Intent(ACTION_NOTIFICATION);
		intent.setPackage(PACKAGE);
		intent.putExtra(EXTRA_ID, id);
		intent.putExtra(EXTRA_TITLE, title);
		intent.putExtra(EXTRA_TEXT, text);

		// Extras are not part of PendingIntent matching, so FLAG_UPDATE_CURRENT makes the existing
		// PendingIntent carry these new extras.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		getAlarmManager(context).set(AlarmManager.RTC_WAKEUP, timestamp, pendingIntent);
	}

	public static void onReceiveAlarm(Context context, Intent intent) {
		// The id defaults to 0 when the extra is absent, which gives scheduleNext a negative index
		// and stops the chain.
		int id = intent.getIntExtra(EXTRA_ID, 0);
		CharSequence title = intent.getCharSequenceExtra(EXTRA_TITLE);
		CharSequence text = intent.getCharSequenceExtra(EXTRA_TEXT);

		notify(context, id, title, text);
		// Scheduling from the receiver is what keeps the chain going; the next id selects the next
		// gap and the next message pool.
		scheduleNext(context, id + 1);
	}

	@SuppressWarnings("deprecation")
	public static void notify(Context context, int id, CharSequence title, CharSequence text) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setSmallIcon(R.drawable.ic_launcher);
		builder.setContentTitle(title);
		builder.setContentText(text);
		NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
		bigTextStyle.bigText(text);
		builder.setStyle(bigTextStyle);

		Intent intent = new Intent(context, KlondikeActivity.class);
		intent.putExtra(EXTRA_SOURCE, SOURCE_NOTIFICATION);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one activity PendingIntent for every
		// notification.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(pendingIntent);

		builder.setAutoCancel(true);

		// Notifications are keyed by id, and each step of the chain has a different id, so each
		// step posts its own entry.
		getNotificationManager(context).notify(id, builder.build());

		FlurryHelper.onNotify(context);
	}

	public static void cancelAll(Context context) {
		getNotificationManager(context).cancelAll();
		cancelAlarm(context, ALARM_REQUEST_CODE);
	}

	private static void cancelAlarm(Context context, int requestCode) {
		Intent intent = new Intent(ACTION_NOTIFICATION);
		// must match the scheduled intent, package included
		intent.setPackage(PACKAGE);
		// Matching ignores extras, so this finds the alarm set by schedule even though no id,
		// title or text is attached here.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		getAlarmManager(context).cancel(pendingIntent);
	}

	private static AlarmManager getAlarmManager(Context context) {
		return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}

	private static NotificationManager getNotificationManager(Context context) {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

}
