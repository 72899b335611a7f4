/*
 * Application subclass that opens one private SharedPreferences file at startup and publishes it
 * through static fields, so any code can read and write game settings, quest counters, chip totals
 * and profile data through static getters and setters without holding a Context. onCreate must
 * have run before any accessor is called, because every accessor dereferences preferences or
 * editor, and every setter commits synchronously right after its put. The class also formats chip
 * counts with T, B or M suffixes or US digit grouping, shortens display names, and shows or
 * dismisses dialogs only while their host activity is still alive. Each time any activity is
 * destroyed, all notifications the app has posted are cancelled.
 */
package utils;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import androidx.multidex.MultiDexApplication;

import app.common.AppInitializer;
import app.common.Logger;
import app.common.SoundManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class PreferenceManager extends MultiDexApplication {
    /**
     * One editor shared by every setter; since each setter commits immediately after its put, no
     * write is left pending between calls.
     */
    public static SharedPreferences.Editor editor;
    public static SharedPreferences preferences;
    public static SoundManager soundPlayer;

    static {
        // Runs once when the class is loaded, which happens before onCreate builds the
        // preferences, so this initializer must not depend on preferences or editor.
        AppInitializer.initialize();
    }

    /**
     * Picks the scale by thresholds: at least 1e12 gives T, at least 1e9 gives B, at least 1e6
     * gives M, and anything smaller, zero and negatives included, gets comma grouping instead of a
     * suffix. For example, 1500000 becomes "1.5 M", 5000000 becomes "5.0 M" and 2500000000 becomes
     * "2.5 B". Any exception on the way returns the plain digits of the value.
     */
    public static String formatCount(long value) {
        String suffix;
        String result;
        try {
            Logger.log("www chips13 " + value);
            if (value < 1000000000000L) {
                if (value < 1000000000) {
                    if (value >= 1000000) {
                        double actualVal = value / 1000000.0d;
                        suffix = "M";
                        try {
                            Logger.log("www chips3 " + suffix);
                            // Multiplying by ten and taking the remainder tests whether the
                            // quotient is a whole number; if it is, Double's own text is used,
                            // which keeps one ".0". For 5000000, 5.0 times 10 is 50 and 50 % 10 is
                            // 0, so the result is "5.0 M".
                            if (actualVal * 10.0d % 10.0d == 0.0d) {
                                result = ((actualVal * 10.0d) / 10.0d) + " " + suffix;
                            } else {
                                // DecimalFormat writes US symbols, so Double.valueOf reads its
                                // point whatever the device's locale.
                                result = Double.valueOf(new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.US)).format(actualVal)).doubleValue() + " " + suffix;
                            }
                            Logger.log("www chips5 " + result);
                            return result;
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.log("www chips errrr ");
                            return String.valueOf(value);
                        }
                    } else {
                        // Below one million no suffix is used; 12345 becomes "12,345" and -2000000
                        // also lands here as "-2,000,000".
                        Logger.log("www chips4 " + formatWithCommas(String.valueOf(value)));
                        return formatWithCommas(String.valueOf(value));
                    }
                } else {
                    // Same rule as the million branch, scaled by 1e9: 1234567890 gives 1.23456789,
                    // which is not whole, so the pattern rounds it to "1.23 B".
                    double actualVal = value / 1.0E9d;
                    suffix = "B";
                    Logger.log("www chips2 " + suffix);
                    if ((10.0d * actualVal) % 10.0d == 0.0d) {
                        result = ((actualVal * 10.0d) / 10.0d) + " " + suffix;
                    } else {
                        result = Double.valueOf(new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.US)).format(actualVal)).doubleValue() + " " + suffix;
                    }
                    Logger.log("www chips5 " + result);
                    return result;
                }
            } else {
                // Trillion branch; Long.MAX_VALUE divides to about 9223372.04, so the quotient
                // never reaches the size where Double's text switches to exponent form.
                double actualVal = value / 1.0E12d;
                suffix = "T";
                Logger.log("www chips1 " + suffix);
                if (actualVal * 10.0d % 10.0d == 0.0d) {
                    result = ((actualVal * 10.0d) / 10.0d) + " " + suffix;
                } else {
                    result = Double.valueOf(new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.US)).format(actualVal)).doubleValue() + " " + suffix;
                }
                Logger.log("www chips5 " + result);
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("www chips errrr ");
            return String.valueOf(value);
        }
    }

    /**
     * Groups digits with US commas, such as "1234567" to "1,234,567"; text that does not parse as
     * a long, null included, is returned unchanged after its stack trace is printed.
     */
    public static String formatWithCommas(String value) {
        try {
            return NumberFormat.getNumberInstance(Locale.US).format(Long.valueOf(value));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return value;
        }
    }

    public static int getGamePlayed() {
        return preferences.getInt("GamePlayed", 0);
    }

    public static boolean isConnected() {
        // Returns true when the key has never been written, so a fresh install counts as
        // connected.
        return preferences.getBoolean("Connected", true);
    }

    public static void setDbCount(int dbCount) {
        editor.putInt("DB_COUNT", dbCount).commit();
    }

    public static void setChips(long chips) {
        try {
            // Any exception from the editor is swallowed, so a failed put leaves the previous chip
            // total in place without notice to the caller.
            editor.putLong("CHIPS", chips).commit();
        } catch (Exception ignored) {
        }
    }

    public static int getDbDate() {
        return preferences.getInt("DB_DATE", 0);
    }

    public static long getChips() {
        // A fresh install starts with 10000 chips until setChips stores a value.
        return preferences.getLong("CHIPS", 10000L);
    }

    public static boolean isFirstTimeMagicCall() {
        return preferences.getBoolean("FirstTimeMagicCall", true);
    }

    public static boolean isSound() {
        return preferences.getBoolean("SOUND", true);
    }

    public static boolean isPushNoti() {
        return preferences.getBoolean("PUSH_NOTI", true);
    }

    public static boolean isQuestNoti() {
        // Unlike push notifications, quest notifications default to off.
        return preferences.getBoolean("QUEST_NOTI", false);
    }

    public static int getQuestWatchVideo() {
        return preferences.getInt("quest_watchvideo", 0);
    }

    public static int getQuestWonGame() {
        return preferences.getInt("quest_wongame", 0);
    }

    public static int getQuestOfferwall() {
        return preferences.getInt("quest_offerwall", 0);
    }

    public static int getQuestShare() {
        return preferences.getInt("quest_share", 0);
    }

    public static int getQuestMindicourt() {
        return preferences.getInt("quest_mindicourt", 0);
    }

    public static boolean isVibrate() {
        return preferences.getBoolean("VIBRATE", true);
    }

    public static int getLooseCount() {
        return preferences.getInt("looseCount", 0);
    }

    public static String getStoredDeviceId() {
        // Returns an empty string, not null, when no device id has been stored, so callers test
        // for emptiness.
        return preferences.getString("DEVICE_ID", "");
    }

    public static String getId() {
        return preferences.getString("ID", "");
    }

    public static int getInstallDay() {
        return preferences.getInt("INSTALL_DAY", 0);
    }

    public static int getInstallYear() {
        return preferences.getInt("INSTALL_YEAR", 0);
    }

    public static String getUserName() {
        // Falls back to "Guest" until setUserName stores a name.
        return preferences.getString("USER_NAME", "Guest");
    }

    public static String getUserPicture() {
        return preferences.getString("USER_PICTURE", "");
    }

    public static int getMagicBoxTime() {
        return preferences.getInt("magicBoxTime", 0);
    }

    public static String getHtmlBk() {
        return preferences.getString("html_BK", "");
    }

    public static String getHtmlUp() {
        return preferences.getString("html_UP", "");
    }

    public static int getPlayingBonusCollectCount() {
        return preferences.getInt("playing_bonus_collect_count", 0);
    }

    public static boolean isRemoveAdPurchased() {
        return preferences.getBoolean("removeAdPurchased", false);
    }

    public static boolean isRestoreBtnClicked() {
        return preferences.getBoolean("GetRestoreBtnClicked", false);
    }

    public static void setDbDate(int date) {
        editor.putInt("DB_DATE", date).commit();
    }

    public static void setSound(boolean isStatus) {
        editor.putBoolean("SOUND", isStatus).commit();
    }

    public static void setDeviceId(String deviceId) {
        editor.putString("DEVICE_ID", deviceId).commit();
    }

    public static void setId(String id) {
        editor.putString("ID", id).commit();
    }

    public static void setFirstTimeMagicCall(boolean isStatus) {
        editor.putBoolean("FirstTimeMagicCall", isStatus).commit();
    }

    public static void setDailyNotiCount(int count) {
        editor.putInt("daily_noti_count", count).commit();
    }

    public static void setUserName(String name) {
        editor.putString("USER_NAME", name).commit();
    }

    public static void setUserPicture(String picture) {
        editor.putString("USER_PICTURE", picture).commit();
    }

    public static void setVibrate(boolean isStatus) {
        editor.putBoolean("VIBRATE", isStatus).commit();
    }

    public static void setDbCollected(boolean isStatus) {
        editor.putBoolean("SetDBcollected", isStatus).commit();
    }

    public static void setQuestVideoClaimToday(int count) {
        editor.putInt("quest_video_calim_today", count).commit();
    }

    public static void setQuestShareClaimToday(int count) {
        editor.putInt("quest_share_calim_today", count).commit();
    }

    public static void setQuestOfferClaimToday(int count) {
        editor.putInt("quest_offer_calim_today", count).commit();
    }

    public static void setQuestRemoveAdsClaimLife(int isStatus) {
        editor.putInt("quest_removeads_calim_life", isStatus).commit();
    }

    public static void setMagicBoxTime(int count) {
        editor.putInt("magicBoxTime", count).commit();
    }

    public static void setPlayingBonusCollectCount(int count) {
        editor.putInt("playing_bonus_collect_count", count).commit();
    }

    public static void setDailyBonusShow(boolean isStatus) {
        editor.putBoolean("DAILY_BONUS_SHOW", isStatus).commit();
    }

    /**
     * Unwraps the dialog's context one level to reach its host; if that context is not a
     * ContextWrapper, the cast throws, the outer catch prints it, and nothing is shown. A
     * non-activity host gets the dialog shown unconditionally. On API 17 and later, isDestroyed,
     * which only exists from that level, is checked together with isFinishing; older levels check
     * only isFinishing. Showing a dialog whose activity window is gone raises a BadTokenException,
     * which these guards and the inner catches keep from reaching the caller.
     */
    public static final void showDialog(Dialog dialog) {
        try {
            Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();

            if (!(context instanceof Activity)) {
                try {
                    // The isShowing check makes repeated calls harmless: a dialog already on
                    // screen is not shown a second time.
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (Build.VERSION.SDK_INT >= 17) {
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    if (!dialog.isShowing()) {
                        try {
                            dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (!((Activity) context).isFinishing()) {
                if (!dialog.isShowing()) {
                    try {
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Uses the same unwrapping and lifecycle guards as showDialog. When the host activity is
     * finishing or destroyed, dismiss is skipped and the dialog is left as it is, and a dialog
     * that is not showing is never dismissed.
     */
    public static final void dismissDialog(Dialog dialog) {
        try {
            Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();

            if (!(context instanceof Activity)) {
                    try {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            } else if (Build.VERSION.SDK_INT >= 17) {
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed() && dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (!((Activity) context).isFinishing() && dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Keeps the first word and adds the initial of the second, so "Jane Doe Smith" becomes "Jane
     * D." and a one-word name is returned unchanged. Runs of whitespace count as a single
     * separator, and a null name throws NullPointerException.
     */
    public static String shortenName(String name) {
        String[] words = name.split("\\s+");
        String first = words[0];
        if (words.length >= 2) {
            String second = words[1];
            first = first + " " + second.charAt(0) + ".";
        }
        return first;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The preferences and editor must be assigned first, because every static accessor reads
        // these fields.
        preferences = getSharedPreferences("28 card game", Context.MODE_PRIVATE);
        // The editor is created once here and reused by every setter, so it stays valid for the
        // life of the process.
        editor = preferences.edit();
        try {
            // Of all the lifecycle callbacks, only onActivityDestroyed does any work; a failure to
            // register is printed and startup carries on.
            registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

                @Override
                public void onActivityCreated(Activity act, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity act) {
                }

                @Override
                public void onActivityResumed(Activity act) {
                }

                @Override
                public void onActivityPaused(Activity act) {
                }

                @Override
                public void onActivityStopped(Activity act) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity act, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity act) {
                    // Runs on every activity destruction, including recreation after a
                    // configuration change, and cancels all of this app's posted notifications,
                    // not just those tied to the destroyed activity.
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.cancelAll();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
