/*
 * Posts the game's reminder notifications from three repeating alarms that schedule sets up, all
 * delivered back to onReceive. A broadcast with no "for" extra is the daily reminder, which acts
 * only on the first receive of a new day of the month, resets the stored daily count and posts if
 * allowed; "DailyBonus2hour" and "Quest" post their own notifications each time. Any post needs
 * the app out of the foreground, as isAppInForeground judges it, and the push setting on. The
 * daily, quest and bonus notifications use ids 0, 1 and 2, so each replaces only an earlier one of
 * its own kind.
 */
package app.common;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.talsavo.twentyeightcardgame.LoginActivity;
import com.talsavo.twentyeightcardgame.R;

import java.util.Calendar;
import java.util.List;

import utils.PreferenceManager;

@SuppressLint("InlinedApi") public class DailyReminderReceiver extends BroadcastReceiver
{

	public DailyReminderReceiver()
	{

	}

	/**
	 * Sets the three reminders to repeat: the daily one every day, the bonus every two hours and
	 * the quest one every day, each first one interval from now. Setting them again replaces them.
	 */
	public static void schedule(Context context)
	{
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		long now = System.currentTimeMillis();
		// Request codes 0, 1 and 2 keep the three broadcasts apart, since extras are not compared
		// when PendingIntents are matched; this first one carries no "for" extra and so takes the
		// daily path.
		alarms.setInexactRepeating(AlarmManager.RTC_WAKEUP, now + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, PendingIntent.getBroadcast(context, 0, new Intent(context, DailyReminderReceiver.class), 0));
		alarms.setInexactRepeating(AlarmManager.RTC_WAKEUP, now + 2 * AlarmManager.INTERVAL_HOUR, 2 * AlarmManager.INTERVAL_HOUR, PendingIntent.getBroadcast(context, 1, new Intent(context, DailyReminderReceiver.class).putExtra("for", "DailyBonus2hour"), 0));
		alarms.setInexactRepeating(AlarmManager.RTC_WAKEUP, now + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, PendingIntent.getBroadcast(context, 2, new Intent(context, DailyReminderReceiver.class).putExtra("for", "Quest"), 0));
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onReceive(Context context, Intent intent)
	{
		NotificationManager noti_man;
		Notification noti;

		// The day of the month at receive time, which the daily path compares with the stored one.
		final Calendar ca = Calendar.getInstance();
		int c_date = ca.get(Calendar.DATE);

		Context ctx = context.getApplicationContext();

		boolean is_game_on = isAppInForeground(ctx);

		// Both flags gate every post below: nothing is shown while the app is in front or while
		// this setting is off.
		boolean get_push_notification = PreferenceManager.isPushNoti();

		int input_pushnoti = 0;
		input_pushnoti = PreferenceManager.preferences.getInt("daily_noti_count", 0);

		Bitmap icon = null;
		// This is decoded on every receive, though only the bonus and quest notifications use it,
		// as their large icon.
		icon = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.appicon);

		Logger.log("NOTIFICATION_  noti no......avyu.....main..,,,method......");

		if (!intent.hasExtra("for"))
		{

			int nowTime = ca.get(Calendar.DATE);
			int previousTime = 0;
			previousTime = PreferenceManager.preferences.getInt("DATE", 0);


			// Only the day of the month is compared: a receive on the 14th after one on the 13th
			// stores 14 and goes on to post, while a second receive on the 14th does nothing.
			if (nowTime != previousTime)
			{
				// A new day: keep it, so the daily path runs once that day, and count its
				// reminders from 0 again.
				PreferenceManager.editor.putInt("DATE", nowTime).commit();
				PreferenceManager.setDailyNotiCount(0);
				// The local copy is zeroed too, so the check below uses the new day's count rather
				// than the value read earlier.
				input_pushnoti = 0;

				noti_man = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

				int icon_id;
				if (android.os.Build.VERSION.SDK_INT >= 21)
				{
					icon_id = R.drawable.shillouticon;
					noti = new Notification(icon_id, ctx.getResources().getString(R.string.daily_noti), System.currentTimeMillis());
				}
				else
				{
					icon_id = R.drawable.appicon;
					noti = new Notification(icon_id, ctx.getResources().getString(R.string.daily_noti), System.currentTimeMillis());
				}

				noti.flags |= Notification.FLAG_AUTO_CANCEL;

				Logger.log("NOTIFICATION_>>>>>>>" + " is_game_on =" + is_game_on + ";" + ";get push notification-" + get_push_notification + ";" + ";get current date of PreferenceManager.GetDBDate() " + PreferenceManager.getDbDate() + ";" + ";and current date = " + c_date);

				boolean is_need = false;
				if (!is_game_on && get_push_notification)
					is_need = true;
				else
					is_need = false;

				// The count starts at 0 each day and grows by one after each post; the daily path runs
				// once a day, so it stays below this limit.
				if (input_pushnoti > 2)
					is_need = false;

				if (is_need)
				{

					Logger.log("NOTIFICATION_>   noti avyu..........");

					Intent resultIntent = new Intent(ctx, LoginActivity.class);
					resultIntent.putExtra("msg", ctx.getResources().getString(R.string.daily_noti));

					// PendingIntent.getActivity starts the activity outside any existing one,
					// which needs FLAG_ACTIVITY_NEW_TASK.
					resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					// Request code 0 here, with 1 and 2 in the bonus and quest paths, gives each
					// its own PendingIntent; with flags 0 a matching one is reused with its first
					// extras, so a shared code would deliver another path's "msg".
					PendingIntent resultPendingIntent = PendingIntent.getActivity(ctx, 0, resultIntent, 0);

					String title = ctx.getResources().getString(R.string.app_name);

					Notification.Builder builder = new Notification.Builder(ctx);
					final Calendar cal = Calendar.getInstance();
					int hour = cal.get(Calendar.HOUR_OF_DAY);
					if (android.os.Build.VERSION.SDK_INT >= 21)
						builder.setSmallIcon(R.drawable.shillouticon)
						.setContentTitle(title).setContentText(ctx.getResources().getString(R.string.daily_noti)).setContentIntent(resultPendingIntent);
					else
						builder.setSmallIcon(R.drawable.shillouticon)
						.setContentTitle(title).setContentText(ctx.getResources().getString(R.string.daily_noti)).setContentIntent(resultPendingIntent);

					noti = builder.getNotification();

					noti.defaults |= Notification.DEFAULT_SOUND;
					noti.defaults |= Notification.DEFAULT_VIBRATE;
					// No other path uses id 0, so a later daily post replaces this one without
					// touching the bonus or quest notification.
					noti_man.notify(0, noti);
					int input_daily_noti_count = 0;
					// The stored count is read afresh and bumped after the post, giving the number
					// of daily posts since the last reset.
					input_daily_noti_count = PreferenceManager.preferences.getInt("daily_noti_count", 0);
					input_daily_noti_count++;
					PreferenceManager.editor.putInt("daily_noti_count", input_daily_noti_count).commit();

				}
				else
				{
					Logger.log(">NOTIFICATION_ noti no .avyu..===========.");
				}
			}
		}

		else
		{

			// Unlike the daily path, bonus and quest reminders have no per-day check or count, so
			// every one of their alarms can post.
			if (!is_game_on && get_push_notification)
			{
				if (intent.hasExtra("for"))
				{
					// ....................... open bonus.... 2 hour ...........
					if (intent.getStringExtra("for").equals("DailyBonus2hour"))
					{

						int icon_id;

						noti_man = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

						if (Build.VERSION.SDK_INT >= 21)
						{

							icon_id = R.drawable.shillouticon;
							noti = new Notification(icon_id, ctx.getResources().getString(R.string.daily_noti), System.currentTimeMillis());
						}

						else
						{

							icon_id = R.drawable.appicon;

							noti = new Notification(icon_id, ctx.getResources().getString(R.string.daily_noti), System.currentTimeMillis());
						}
						noti.flags |= Notification.FLAG_AUTO_CANCEL;

						Intent resultIntent = new Intent(ctx, LoginActivity.class);

						// The "msg" extra is "hourly" here, against the daily text and "Quest" in
						// the other paths, so the three taps deliver different values.
						resultIntent.putExtra("msg", "hourly");

						resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

						PendingIntent resultPendingIntent = PendingIntent.getActivity(ctx, 1, resultIntent, 0);

						String title = ctx.getResources().getString(R.string.app_name);

						Notification.Builder builder = new Notification.Builder(ctx);
						Logger.log(">>>>>>>>>>>>   noti no .avyu.....hourly bonuss......===========.");
						final Calendar cal = Calendar.getInstance();
						int hour = cal.get(Calendar.HOUR_OF_DAY);

						if (android.os.Build.VERSION.SDK_INT >= 21)
							builder.setSmallIcon(R.drawable.shillouticon).setLargeIcon(icon).setContentTitle(title).setContentText("We Have Bonus for you! Let's collect your bonus").setContentIntent(resultPendingIntent);
						else
							builder.setSmallIcon(R.drawable.appicon).setContentTitle(title).setLargeIcon(icon).setContentText("We Have Bonus for you! Let's collect your bonus").setContentIntent(resultPendingIntent);
						noti = builder.getNotification();

						noti.defaults |= Notification.DEFAULT_SOUND;
						noti.defaults |= Notification.DEFAULT_VIBRATE;
						// Id 2 keeps one bonus notification at a time; each new one replaces the
						// last.
						noti_man.notify(2, noti);

					}
					else if (intent.getStringExtra("for").equals("Quest"))
					{

						int icon_id;

						noti_man = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

						if (Build.VERSION.SDK_INT >= 21)
						{

							icon_id = R.drawable.shillouticon;

							noti = new Notification(icon_id, ctx.getResources().getString(R.string.daily_noti), System.currentTimeMillis());
						}

						else
						{

							icon_id = R.drawable.appicon;

							noti = new Notification(icon_id, ctx.getResources().getString(R.string.daily_noti), System.currentTimeMillis());
						}
						noti.flags |= Notification.FLAG_AUTO_CANCEL;

						Intent resultIntent = new Intent(ctx, LoginActivity.class);

						resultIntent.putExtra("msg", "Quest");

						resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

						PendingIntent resultPendingIntent = PendingIntent.getActivity(ctx, 2, resultIntent, 0);

						String title = ctx.getResources().getString(R.string.app_name);

						Notification.Builder builder = new Notification.Builder(ctx);

						final Calendar cal = Calendar.getInstance();
						int hour = cal.get(Calendar.HOUR_OF_DAY);
						// The text depends on PreferenceManager.isQuestNoti(); either way the same
						// id and tap extra are used.
						if (PreferenceManager.isQuestNoti())
							builder.setSmallIcon(R.drawable.shillouticon).setContentTitle(title).setLargeIcon(icon).setContentText("You have unlocked new Quest. Lets Claim your bonus").setContentIntent(resultPendingIntent);
						else
							builder.setSmallIcon(R.drawable.shillouticon).setContentTitle(title).setLargeIcon(icon).setContentText("You have unlocked new achivement. Lets Claim your bonus").setContentIntent(resultPendingIntent);

						noti = builder.getNotification();

						noti.defaults |= Notification.DEFAULT_SOUND;
						noti.defaults |= Notification.DEFAULT_VIBRATE;
						// Id 1 keeps one quest notification at a time.
						noti_man.notify(1, noti);

					}
				}
			}

		}
	}

	// true if a running task has an activity of this app on top and the app's process is in front
	public final boolean isAppInForeground(Context context)
	{
		context = context.getApplicationContext();
		boolean bReturn = false;

		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Since API 21 this returns only the caller's own tasks, in front or behind, so the
		// process's importance below tells whether one is on screen.
		List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(Integer.MAX_VALUE);
		for (int i = 0; i < taskList.size(); i++)
		{
			// A task counts when its top activity's package equals this app's, ignoring case; the
			// first match ends the scan.
			if (taskList.get(i).topActivity.getPackageName().toString().equalsIgnoreCase(context.getPackageName().toString()))
			{
				bReturn = true;
				break;
			}
		}
		// getMyMemoryState fills in the calling process's state, so importance is that of this
		// app's own process.
		ActivityManager.RunningAppProcessInfo state = new ActivityManager.RunningAppProcessInfo();
		ActivityManager.getMyMemoryState(state);
		// Both must hold: a matching task alone gives false if the process is not at foreground
		// importance.
		return bReturn && state.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
	}

}
