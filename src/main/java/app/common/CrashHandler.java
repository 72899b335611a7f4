package app.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;

import com.talsavo.twentyeightcardgame.LoginActivity;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public Activity activity;

    /**
     * To create new instance
     *
     * @param activity
     */
    public CrashHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Relaunches the login screen in a fresh task and then kills this process, so all in-memory
     * game state is lost.
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        e.printStackTrace();
        // Restarts the app from the login screen
        Intent intent = new Intent(activity, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every old activity, so the app restarts at
        // login alone.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        // Kills the app process
        Process.killProcess(Process.myPid());
        // Runs only if killProcess has not already ended the process.
        System.exit(0);
    }

}
