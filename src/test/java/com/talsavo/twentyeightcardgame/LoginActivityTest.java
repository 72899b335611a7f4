/*
 * Checks the launch path through LoginActivity. It fetches the config from a local GameServer and
 * stores the device id and language before handing over to the menu. It shows a "Stop!" dialog
 * when a permission is denied and asks again. It resets the daily bonus flags only when the stored
 * day differs from today. Tests share the static permissionIndex and the DialogHelper singleton,
 * so setUp resets both.
 */
package com.talsavo.twentyeightcardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import app.common.DialogHelper;
import gameserver.GameServer;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        AppHost.install();
        // permissionIndex is static, so a value left by another test would skip permissions.
        LoginActivity.permissionIndex = 0;
        // A fresh app state, the one the menu reads too.
        DialogHelper.instance = null;
        DashBoard.gameData = DialogHelper.getInstance();
    }

    static Activity launch() throws Exception {
        return AppHost.start(new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), LoginActivity.class.getName()));
    }

    @Test
    public void splashFetchesConfigThenOpensMenuWithBalance() throws Exception {
        GameServer server = new GameServer(0, "stubs/gameserver/offlineCamp.json");
        DialogHelper.serverUrl = server.url();
        try {
            Activity login = launch();
            AppHost.answerPermissions(login, true);
            // The splash waits for the config before opening the menu, so the menu appears within
            // 5000 and the login screen finishes.
            Activity menu = AppHost.next(login, 5000);
            assertTrue(menu instanceof DashBoard);
            assertTrue(login.isFinishing());
            assertEquals("{\"status\":\"success\",\"ads\":\"N\",\"version\":\"1.0\",\"message\":\"Welcome to 28\"}",
                    DialogHelper.getInstance().serverResponse);
            assertFalse(PreferenceManager.getStoredDeviceId().isEmpty());
            assertEquals(java.util.Locale.getDefault().getLanguage(), PreferenceManager.preferences.getString("USER_LANGUAGE", ""));
            assertEquals("10,000", ((DashBoard) menu).chipsText.getText().toString());

            // The day's bonus opens over the menu. Back leaves the menu while the process lives
            // on; each later start opens it again.
            assertTrue(AppHost.next(menu, 0) instanceof TalsavoDailyBonus3);
            menu.onBackPressed();
            assertTrue(menu.isFinishing());
            assertTrue(AppHost.next(launch(), 5000) instanceof DashBoard);
            Activity tap = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("msg", "hourly"));
            assertTrue(((DashBoard) AppHost.next(tap, 5000)).hourlyBonusDialog.isShowing());
            // A start that skips the splash opens the menu at once.
            Activity skip = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("isshowsplash", true));
            assertTrue(AppHost.next(skip, 0) instanceof DashBoard);
        } finally {
            server.stop();
        }
    }

    @Test
    public void deniedPermissionShowsStopAndAsksAgain() throws Exception {
        Activity login = launch();
        // INTERNET is the first permission asked for. Denying it shows the "Stop!" dialog, and its
        // button asks for the same permission again.
        assertEquals(Manifest.permission.INTERNET, shadowOf(login).getLastRequestedPermission().requestedPermissions[0]);
        AppHost.answerPermissions(login, false);
        Dialog stop = ShadowDialog.getLatestDialog();
        assertTrue(stop.isShowing());
        assertEquals("Stop!", ((TextView) stop.findViewById(R.id.title)).getText().toString());
        stop.findViewById(R.id.button1).performClick();
        assertFalse(stop.isShowing());
        assertEquals(Manifest.permission.INTERNET, shadowOf(login).getLastRequestedPermission().requestedPermissions[0]);
        // After the retry the static index stands at 1.
        assertEquals(1, LoginActivity.permissionIndex);
    }

    @Test
    public void dailyFlagsResetOnNewDayOnly() throws Exception {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        PreferenceManager.editor.putInt("DBDATE", today).putBoolean("DAILY_BONUS_SHOW", true).commit();
        // Stored date equal to today: the shown flag keeps its true value.
        AppHost.answerPermissions(launch(), true);
        assertTrue(PreferenceManager.preferences.getBoolean("DAILY_BONUS_SHOW", false));

        // Reset so that the second launch asks for permissions from the start again.
        LoginActivity.permissionIndex = 0;
        // today % 28 + 1 is always a day from 1 to 28 that differs from today: 28 gives 1, and 5
        // gives 6. The login then counts a new day, clears the shown flag and stores today.
        PreferenceManager.editor.putInt("DBDATE", today % 28 + 1).commit();
        AppHost.answerPermissions(launch(), true);
        assertFalse(PreferenceManager.preferences.getBoolean("DAILY_BONUS_SHOW", true));
        assertEquals(today, PreferenceManager.preferences.getInt("DBDATE", 0));
    }
}
