/*
 * Checks what the game leaves on the Android side across lifecycle steps: preferences after the
 * activity stops and a new one starts, the reminder alarm and its notification, sound plays, ad
 * requests and shows, and analytics events. The ad and analytics recorders are static lists and
 * counters, so the @Before method empties them before each test. Unlike DialogTest, the helpers
 * tap by position and index rather than by text: bottom hits a fixed stage point, tapOnDialog
 * picks the n-th direct child of a type, and toggleSetting combines them.
 */
package com.prileren.klondike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.SoundPool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.prileren.klondike.dialog.CheckBox;
import com.prileren.klondike.dialog.DialogButton;
import com.prileren.klondike.dialog.dailychallenge.PlayButton;
import com.rediron.game.ads.AdUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** Platform behaviour through the activity's lifecycle; results read where Android or the stand-ins keep them. */
public class PlatformTest extends GameTest {
    @Before
    public void clearStandIns() {
        // These lists outlive a test, so without clearing, the order assertions would see earlier
        // tests' entries.
        AdUnit.requests.clear();
        AdUnit.shows.clear();
        InterstitialAd.requests.clear();
        InterstitialAd.shows.clear();
        FlurryAgent.events.clear();
        FlurryAgent.sessionStarts = 0;
        FlurryAgent.sessionEnds = 0;
        GoogleAnalytics.reports.clear();
    }

    /** Taps bottom button i: 0 settings, 1 daily, 2 game, 3 hint, 4 undo. */
    private void bottom(int i) {
        // x = i * 96 + 48 is the middle of the i-th slot 96 units wide, for example 144 for GAME,
        // at height 40.
        tap(game.getKlondikeStage(), i * 96 + 48, 40);
    }

    /** Taps the n-th actor of the type on the active dialog. */
    private void tapOnDialog(Class<?> type, int n) {
        Actor found = null;
        for (Actor actor : game.getDialogStage().getActiveDialog().getChildren()) {
            // Only direct children are searched; n counts down on each match, so the match reached
            // when n is 0 is taken. With fewer matches found stays null, and tap throws
            // NullPointerException.
            if (type.isInstance(actor) && n-- == 0) {
                found = actor;
            }
        }
        tap(found);
    }

    /** Toggles setting i in the settings dialog (0 sound ... 7 notifications) and closes it. */
    private void toggleSetting(int i) {
        // Opens Settings from the board, taps the switch and closes with Back, leaving the board
        // active.
        bottom(0);
        tapOnDialog(CheckBox.class, i);
        back();
    }

    @Test
    public void storedDataOutlivesTheActivity() {
        startOnBoard();
        toggleSetting(0);
        bottom(1);
        // The daily dialog's first PlayButton deals the challenge of the selected day.
        tapOnDialog(PlayButton.class, 0);
        win();
        frames(500);
        Klondike klondike = game.getKlondike();
        int score = klondike.getScore(), year = game.getYear(), month = game.getMonth(), day = game.getDay();
        // The activity is stopped but not destroyed; the data must already be stored at stop.
        controller.pause().stop();
        // The process dies while stopped (no onDestroy); a new activity reads everything back.
        start();
        assertFalse(game.getSettings().getSound());
        assertEquals(1, game.getStatistics().getDrawOneWon());
        // The daily deal is timed, so its score goes to the timed high-score list.
        assertEquals(score, game.getHighScores().getTimedMode().get(0).score);
        assertEquals(score, game.getDailyChallenge().getScore(year, month, day));
        assertEquals(1, game.getMisc().getWinTimes());
        assertTrue(FlurryAgent.events.containsAll(Arrays.asList("exit {way=home}", "exit {reason=daily_win}", "session {daily_played=1}")));
    }

    @Test
    public void reminderIsScheduledOnStopPostedByItsAlarmAndCancelledOnStart() {
        startOnBoard();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        ShadowNotificationManager notifications = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
        // Stopping the activity schedules the reminder.
        controller.pause().stop();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // The hour is read in the default time zone of Calendar.getInstance.
        assertEquals(19, at.get(Calendar.HOUR_OF_DAY));
        alarms.fireAlarm(alarm);
        frames(100);
        // The notification is looked up under id 1000.
        Notification notification = notifications.getNotification(1000);
        assertEquals(activity.getText(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE));
        List<CharSequence> texts = Arrays.asList(activity.getResources().getTextArray(R.array.notification_array_1));
        assertTrue(texts.contains(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // Firing posts the notification and schedules the next reminder later.
        assertTrue(alarms.peekNextScheduledAlarm().triggerAtTime > alarm.triggerAtTime);
        // Starting again clears the notification and cancels the alarm.
        controller.restart().resume();
        frames(100);
        assertEquals(0, notifications.size());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertTrue(FlurryAgent.events.contains("notification {notification=show}"));
        // Setting 7 turns notifications off, so the next stop schedules nothing.
        toggleSetting(7);
        controller.pause().stop();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void soundsPlayUnlessTheSoundSettingIsOff() {
        startOnBoard();
        // The SoundPool is read from a private field of Gdx.audio.
        ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getField(Gdx.audio, "soundPool"));
        // Sounds loaded from assets all get id 0 here, so plays are counted.
        List<?> played = ReflectionHelpers.getField(pool, "playedSounds");
        pool.clearPlayed();
        // Undo plays one sound with sound on.
        bottom(4);
        assertEquals(1, played.size());
        toggleSetting(0);
        pool.clearPlayed();
        bottom(4);
        // With sound off, neither undo nor GAME plays a sound.
        bottom(2);
        assertEquals(0, played.size());
    }

    @Test
    public void adsReachTheNetworksInTheActivitysOrderAndAnInterstitialLoadEndsLoading() {
        // First launched two days ago (stored by that run), so AdHelper's first-day grace is over.
        RuntimeEnvironment.getApplication().getSharedPreferences(AndroidMisc.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putLong("first_launch_time", System.currentTimeMillis() - 2 * 24 * 3600 * 1000L).commit();
        // The activity is built directly rather than through start(), which would run 8500 ms of
        // frames, so loading can be timed from launch.
        controller = Robolectric.buildActivity(KlondikeActivity.class).setup();
        activity = controller.get();
        game = (KlondikeGame) activity.getApplicationListener();
        assertEquals(Arrays.asList("INTERSTITIAL_AD_UNIT_ID_2", "INTERSTITIAL_AD_UNIT_ID"), InterstitialAd.requests);
        frames(4400);
        // 4400 ms and 4700 ms bracket the 4.5 s minimum load time.
        assertTrue(game.isLoading());
        frames(300);
        // The loaded interstitials cut the wait to LoadingScreen.MIN_LOAD_TIME (4.5 s, not 7.7 s).
        assertFalse(game.isLoading());
        frames(1500);
        // AdHelper.init's show-on-loaded goes to InterstitialHelper, which shows the loaded unit.
        assertEquals(Arrays.asList("INTERSTITIAL_AD_UNIT_ID_2"), InterstitialAd.shows);
        back();
        // Only the first ten requests are compared; any later ones are not checked.
        assertEquals(Arrays.asList("unity.rewarded", "hopemobi.interstitial", "hopemobi.notification", "hopemobi.native",
                "hopemobi.desktop", "hopemobi.popup", "startapp.banner", "startapp.interstitial", "startapp.native",
                "chartboost.interstitial"), AdUnit.requests.subList(0, 10));
        // Cleared so only the shows caused by the taps below are compared.
        AdUnit.shows.clear();
        // GAME: banner, then native; RANDOM GAME: interstitial; Back on the board: exit, then the exit dialog's banner.
        bottom(2);
        // The game dialog's first DialogButton is RANDOM GAME.
        tapOnDialog(DialogButton.class, 0);
        back();
        assertEquals(Arrays.asList("hopemobi.native:2", "hopemobi.notification", "hopemobi.desktop", "hopemobi.native",
                "hopemobi.popup", "hopemobi.desktop", "chartboost.interstitial",
                "hopemobi.notification", "hopemobi.desktop", "hopemobi.native:1", "hopemobi.native:2"), AdUnit.shows);
    }

    @Test
    public void gameEventsReachFlurry() {
        startOnBoard();
        assertEquals(1, FlurryAgent.sessionStarts);
        // The key comes from the app's string resources.
        assertEquals(activity.getText(R.string.flurry_application_key).toString(), FlurryAgent.apiKey);
        bottom(2);
        // The first Back closes the game dialog; the second, on the board, opens the exit dialog.
        back();
        back();
        tapOnDialog(DialogButton.class, 0); // EXIT finishes the activity
        // Destroying the activity ends the analytics session, counted once.
        controller.pause().stop().destroy();
        frames(100);
        assertEquals(1, FlurryAgent.sessionEnds);
        assertTrue(FlurryAgent.events.containsAll(Arrays.asList("newbie {newbie=1-enter game}", "newbie {dialog=game}",
                "exit {way=back}", "session_length {session_length=1}")));
        String name = KlondikeActivity.class.getName();
        // Analytics records the activity's start and stop under its class name.
        assertEquals(Arrays.asList("start " + name, "stop " + name), GoogleAnalytics.reports);
        assertTrue(AppEventsLogger.activations.contains(name));
    }
}
