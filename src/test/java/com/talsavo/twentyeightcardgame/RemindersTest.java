/*
 * Tests the reminder broadcasts. The menu schedules three repeating alarms for
 * `DailyReminderReceiver`, told apart by the "for" extra (none, `DailyBonus2hour` or `Quest`). On
 * each one the receiver posts a notice whose tap opens `LoginActivity` with a "msg" extra. The
 * tests check the alarm intervals, each notice's id, text and tap intent, and that nothing is
 * posted with push notices off or while one of the app's screens is in front. They also check that
 * the daily notice appears once per day, tracked through the `DATE` and `daily_noti_count`
 * preferences.
 */
package com.talsavo.twentyeightcardgame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import app.common.DailyReminderReceiver;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    Application app;
    ShadowNotificationManager notices;

    @Before
    public void setUp() {
        AppHost.install();
        app = RuntimeEnvironment.getApplication();
        // The shadow lets the tests read posted notices by id and count them.
        notices = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    void broadcast(String kind) {
        Intent intent = new Intent(app, DailyReminderReceiver.class);
        // A null kind sends the intent with no "for" extra, which is the daily reminder.
        app.sendBroadcast(kind == null ? intent : intent.putExtra("for", kind));
        // Idling runs the receiver on the main looper before the caller asserts anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void assertNotice(int id, String text, String msg) {
        Notification notice = notices.getNotification(id);
        assertEquals(app.getString(R.string.app_name), shadowOf(notice).getContentTitle().toString());
        assertEquals(text, shadowOf(notice).getContentText().toString());
        // The notice's pending intent keeps the intent it was built with, so its target screen and
        // "msg" extra can be checked.
        Intent tap = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(LoginActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(msg, tap.getStringExtra("msg"));
    }

    @Test
    public void menuSetsTheThreeRemindersAndEachPostsItsNotice() throws Exception {
        // Starting the menu is what schedules the alarms.
        AppHost.start(new Intent().setClassName(app, DashBoard.class.getName()));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        List<ShadowAlarmManager.ScheduledAlarm> set = alarms.getScheduledAlarms();
        assertEquals(3, set.size());
        long[] intervals = new long[3];
        for (ShadowAlarmManager.ScheduledAlarm alarm : set) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            // Each alarm goes to a slot by its extra: none to 0, `DailyBonus2hour` to 1, any other
            // to 2. That way the checks below do not depend on the order the alarms were set.
            int kind = !intent.hasExtra("for") ? 0 : intent.getStringExtra("for").equals("DailyBonus2hour") ? 1 : 2;
            intervals[kind] = alarm.getIntervalMs();
            // Firing sends each alarm's broadcast, but the broadcast is handled only when the
            // looper runs below.
            alarms.fireAlarm(alarm);
        }
        // The menu is drawing; the broadcasts arrive once its next frame is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(AlarmManager.INTERVAL_DAY, intervals[0]);
        // The bonus reminder repeats every 2 × 3,600,000 = 7,200,000 ms.
        assertEquals(2 * AlarmManager.INTERVAL_HOUR, intervals[1]);
        assertEquals(AlarmManager.INTERVAL_DAY, intervals[2]);

        String daily = app.getString(R.string.daily_noti);
        assertNotice(0, daily, daily);
        // The ids do not follow the slot order: the two-hour bonus posts id 2 with "msg" set to
        // "hourly", and the quest posts id 1.
        assertNotice(2, "We Have Bonus for you! Let's collect your bonus", "hourly");
        assertNotice(1, "You have unlocked new achivement. Lets Claim your bonus", "Quest");
    }

    @Test
    public void nothingIsPostedWithPushNoticesOffOrTheAppInFrontOnly() {
        PreferenceManager.editor.putBoolean("PUSH_NOTI", false).commit();
        broadcast(null);
        broadcast("DailyBonus2hour");
        broadcast("Quest");
        // With `PUSH_NOTI` false, none of the three kinds posts anything.
        assertEquals(0, notices.size());

        // Notices on, but one of the app's screens is on top of its task.
        PreferenceManager.editor.putBoolean("PUSH_NOTI", true).commit();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, DashBoard.class);
        // The menu at the top of the app's task counts as the app being in front, so all three
        // broadcasts are ignored.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        broadcast(null);
        broadcast("DailyBonus2hour");
        broadcast("Quest");
        assertEquals(0, notices.size());

        // The same task kept behind another app's screen: the notice is posted.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        // A process importance of `IMPORTANCE_CACHED` marks the app as in the background, even
        // with the same task on record, so the bonus notice is posted.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        broadcast("DailyBonus2hour");
        assertEquals(1, notices.size());
    }

    @Test
    public void dailyReminderIsPostedOnceADay() {
        broadcast(null);
        assertEquals(1, notices.size());
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        broadcast(null);
        assertEquals(0, notices.size());

        // The next day starts the day's count again, even after three reminders.
        int today = Calendar.getInstance().get(Calendar.DATE);
        PreferenceManager.editor.putInt("daily_noti_count", 3).commit();
        // Worked example: `today % 28 + 1` never equals `today` for a date from 1 to 31 (5 gives
        // 6, 28 gives 1, 31 gives 4), so the stored date is always another day.
        PreferenceManager.editor.putInt("DATE", today % 28 + 1).commit();
        broadcast(null);
        assertEquals(1, notices.size());
        // After posting, the receiver stores today's date, which starts the new day's count.
        assertEquals(today, PreferenceManager.preferences.getInt("DATE", 0));
    }
}
