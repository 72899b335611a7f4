/*
 * Prepares the Robolectric environment the app's activities expect and moves between them as a
 * device would. install must run before any activity starts; start builds an activity to resumed
 * and idles the main looper briefly; next advances the looper in 100 ms steps until the given
 * activity launches another explicit component, then starts that one. answerPermissions replies to
 * each pending permission request in turn. All of them share the one main looper, so time advanced
 * for one activity advances every running one.
 */
package com.talsavo.twentyeightcardgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.provider.Settings;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the device does around the app: an installed, signed package, the user's answers to
 * permission prompts, and the start of each Activity that the app asks for.
 */
public class AppHost {

    /**
     * An installed app carries its signing certificate, which the splash logs, and the device
     * its ANDROID_ID. Frames are
     * drawn as the clock moves, as on a device, so the menu's endless button animations do not
     * keep the looper busy forever.
     */
    public static void install() {
        ShadowChoreographer.setPaused(true);
        // A fixed ANDROID_ID, so code that reads it gets a value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f2a9c03d1e84b76");
        // Gives the installed package one signature made from three bytes.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .signatures = new Signature[]{new Signature(new byte[]{1, 2, 3})};
    }

    /** Answers each permission prompt that the activity shows, as the user would, until none is left. */
    public static void answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request, answered = null;
        // Stops when no request is pending or when the latest request is the same object already
        // answered, because the shadow keeps returning the last request.
        while ((request = shadowOf(activity).getLastRequestedPermission()) != null && request != answered) {
            answered = request;
            if (grant) {
                // The grant is recorded on the application before the callback, so a permission
                // check inside onRequestPermissionsResult sees it.
                shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            }
            // The framework clears its pending-request flag before it delivers the answer.
            ReflectionHelpers.setField(Activity.class, activity, "mHasCurrentPermissionsRequest", false);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
            // After a denial the loop ends, leaving any later request unanswered.
            if (!grant) {
                return;
            }
        }
    }

    /** Runs the main looper for up to the given time, until the activity starts another; then starts that one. */
    public static Activity next(Activity activity, long maxMillis) throws Exception {
        Intent next = null;
        // Checks once per 100 ms of looper time: maxMillis 1000 gives at most 11 checks, at waited
        // 0 through 1000.
        for (long waited = 0; waited <= maxMillis && next == null; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
            // getNextStartedActivity removes the intent it returns, so each started intent is seen
            // only once.
            next = shadowOf(activity).getNextStartedActivity();
            // The permission prompts are the system's own screens, answered by answerPermissions.
            if (next != null && next.getComponent() == null) {
                next = null;
            }
        }
        // Null when nothing with a component was started in time.
        return next == null ? null : start(next);
    }

    /** Starts the activity that the intent names and lets it draw its first frames. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component; its class is loaded by name and must extend
        // Activity, and setup takes it through create, start, resume and visible.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // 50 ms of looper time lets the first frames and posted work run before the activity is
        // returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return activity;
    }
}
