/*
 * Drives the main menu under Robolectric and checks its balance label, its button animation, the
 * screens each button opens, and the play-now, hourly, magic-box and rate-us features. The setup
 * resets static state shared with LoginActivity and the bonus screen. The helpers menu(), idle()
 * and background() are also used by the other test classes. idle() moves the main looper's clock
 * in small steps, so timed animations and delayed posts run in order.
 */
package com.talsavo.twentyeightcardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.DialogHelper;
import app.effects.particle.Particle;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class DashBoardTest {

    @Before
    public void setUp() {
        AppHost.install();
        // permissionIndex is static and outlives each test, so it is put back to the first
        // permission.
        LoginActivity.permissionIndex = 0;
        // A fresh app state, the one the menu reads too.
        DialogHelper.instance = null;
        DashBoard.gameData = DialogHelper.getInstance();
        // Keeps the menu's network requests on the local machine instead of a real server.
        DialogHelper.serverUrl = "http://127.0.0.1:9";
        // Marks the day's bonus as already shown, so menu() opens the menu without the bonus
        // screen starting on top of it.
        PreferenceManager.editor.putBoolean("DAILY_BONUS_SHOW", true).commit();
    }

    static DashBoard menu() throws Exception {
        return (DashBoard) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), DashBoard.class));
    }

    /** Lets time pass in steps, as a device's clock does, so each delayed post runs in its turn. */
    static void idle(long ms) {
        // For example, idle(50) runs steps of 20, 20 and 10 ms. Each step lets the posts due
        // within it run before the clock moves on.
        for (long step; ms > 0; ms -= step) {
            step = Math.min(ms, 20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
        }
    }

    /**
     * Returns the resource id that the view's background was loaded from, so drawables can be
     * compared as ids.
     */
    static int background(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    @Test
    public void balanceShowsAndFollowsMessages() throws Exception {
        PreferenceManager.setChips(1234);
        DashBoard menu = menu();
        assertEquals("1,234", menu.chipsText.getText().toString());

        // Message 1111 adds arg1 to the stored chips and refreshes the label: 1234 + 500 gives
        // 1734.
        Message bonus = Message.obtain(DashBoard.uiHandler, 1111);
        bonus.arg1 = 500;
        bonus.sendToTarget();
        idle(100);
        assertEquals(1734, PreferenceManager.getChips());
        assertEquals("1,734", menu.chipsText.getText().toString());

        // A quest reward is stored by the quest screen; the menu only shows it.
        PreferenceManager.setChips(5000);
        // Message 2052 only rereads the stored balance; the asserted 5000 shows the menu added
        // nothing itself.
        DashBoard.uiHandler.sendEmptyMessage(2052);
        idle(100);
        assertEquals(5000, PreferenceManager.getChips());
        assertEquals("5,000", menu.chipsText.getText().toString());
    }

    @Test
    public void buttonAnimationCyclesOverTheFiveButtons() throws Exception {
        DashBoard menu = menu();
        View[] buttons = {menu.playOnlineMiddle, menu.playMiddle, menu.playOnTableMiddle, menu.questMiddle, menu.achievementMiddle};
        StringBuilder seen = new StringBuilder();
        // Samples the buttons every 20 ms for at most 100 frames and records which indexes are
        // animating whenever that set changes. An empty set always matches endsWith and is never
        // appended. "012340" means each button takes its turn and then the cycle returns to the
        // first.
        for (int frame = 0; frame < 100 && seen.length() < 6; frame++) {
            String holder = "";
            for (int i = 0; i < buttons.length; i++) {
                holder += buttons[i].getAnimation() != null ? i : "";
            }
            if (seen.length() == 0 || !seen.toString().endsWith(holder)) {
                seen.append(holder);
            }
            idle(20);
        }
        assertEquals("012340", seen.toString());
    }

    @Test
    public void buttonsOpenTheirScreens() throws Exception {
        DashBoard menu = menu();
        Object[][] cases = {
                {menu.playOnTableMiddle, TalsavoPlayOnTable.class, null, null},
                {menu.settingsButton, TalsavoSettingScreen.class, null, null},
                {menu.helpButton, TalsavoHelp.class, "FirstLaunch", false},
                {menu.questMiddle, ActivityQuestAchivement.class, DialogHelper.questMode, true},
                {menu.achievementMiddle, ActivityQuestAchivement.class, DialogHelper.questMode, false},
                {menu.profileButton, ProfileScreen.class, "MyProfile", true},
        };
        // Each case holds the view, the expected screen, and optionally a boolean extra with its
        // expected value. The opposite value is passed as the default, so a missing extra fails
        // the check.
        for (Object[] c : cases) {
            ((View) c[0]).performClick();
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(((Class<?>) c[1]).getName(), started.getComponent().getClassName());
            if (c[2] != null) {
                assertEquals(c[3], started.getBooleanExtra((String) c[2], !(Boolean) c[3]));
            }
        }
        // Online play starts no screen in this setup.
        menu.playOnlineMiddle.performClick();
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void playNowEntersTheLowestTableOrSaysOutOfChips() throws Exception {
        // One chip short of the lowest boot of 500, so a dialog appears instead of the table.
        PreferenceManager.setChips(499);
        DashBoard menu = menu();
        menu.playMiddle.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Out of Chips", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        dialog.dismiss();

        PreferenceManager.setChips(500);
        menu.playMiddle.performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(PlayingActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        // Entering the table sets the boot as a string and the current bet as an int, both 500.
        assertEquals("500", DashBoard.gameData.bootValue);
        assertEquals(500, DashBoard.gameData.currentBet);
    }

    @Test
    public void hourlyReminderOpensBonusDialog() throws Exception {
        PreferenceManager.setChips(1000);
        // The "hourly" extra on the launch intent is what makes the menu open the hourly dialog.
        Activity login = AppHost.start(new Intent(Intent.ACTION_MAIN).putExtra("msg", "hourly")
                .setClassName(RuntimeEnvironment.getApplication(), LoginActivity.class.getName()));
        AppHost.answerPermissions(login, true);
        DashBoard menu = (DashBoard) AppHost.next(login, 5000);
        assertTrue(menu.hourlyBonusDialog.isShowing());
        menu.hourlyBonusDialog.findViewById(R.id.hourly_collect).performClick();
        assertFalse(menu.hourlyBonusDialog.isShowing());
        // Collecting the hourly bonus adds 500: 1000 becomes 1500.
        assertEquals(1500, PreferenceManager.getChips());
        assertEquals("1,500", menu.chipsText.getText().toString());

        // Shown once per reminder; close gives nothing.
        assertNull(menu().hourlyBonusDialog);
        DialogHelper.getInstance().hourlyNotice = true;
        menu = menu();
        menu.hourlyBonusDialog.findViewById(R.id.hourly_close).performClick();
        assertFalse(menu.hourlyBonusDialog.isShowing());
        assertEquals(1500, PreferenceManager.getChips());
    }

    @Test
    public void magicBoxGiftIsCollectedAfterItsTimeAndCoinsBurst() throws Exception {
        PreferenceManager.setChips(1000);
        DashBoard menu = menu();
        assertEquals("01:00", menu.giftTimeText.getText().toString());
        // Tapping before the time is up pays nothing, even 30 s later.
        menu.magicBoxIcon.performClick();
        idle(30000);
        assertEquals(1000, PreferenceManager.getChips());

        // The time left survives a restart.
        menu.finish();
        idle(100);
        menu = menu();
        assertEquals(29, menu.giftSecondsLeft, 1);
        idle(30000);
        assertEquals("Collect", menu.giftTimeText.getText().toString());
        assertEquals(R.drawable.magic_full, background(menu.magicBoxIcon));

        menu.magicBoxIcon.performClick();
        ViewGroup content = (ViewGroup) menu.findViewById(android.R.id.content);
        // The tap adds the burst view as the last child of the content layout.
        d.h.a.f_2.Field burst = (d.h.a.f_2.Field) content.getChildAt(content.getChildCount() - 1);
        assertEquals(10, burst.particles.size());
        float startY = burst.position(burst.particles.get(0))[1];
        // Part way through the burst each particle is scaled to 0.75 and partly faded, and the
        // first one has moved from its starting y.
        idle(900);
        for (Particle p : burst.particles) {
            assertEquals(0.75f, p.scale, 0.001f);
            assertTrue(p.alpha < 255 && p.alpha > 0);
        }
        assertTrue(burst.position(burst.particles.get(0))[1] != startY);
        // By 1200 ms the burst has removed itself, and only then is the gift of 100 credited and
        // shown.
        idle(300);
        assertNull(burst.getParent());
        assertEquals(1100, PreferenceManager.getChips());
        assertEquals("1,100", menu.chipsText.getText().toString());
        assertEquals("+100 Chips Added", menu.chipsAddedText.getText().toString());
        for (View coin : menu.coinViews) {
            assertEquals(View.GONE, coin.getVisibility());
        }

        // The next gift doubles, and waits twice as long.
        idle(700);
        assertEquals(2, menu.giftMultiplier);
        assertEquals(200, menu.magicBoxCount);
        assertEquals("02:00", menu.giftTimeText.getText().toString());
        assertEquals(R.drawable.magic_dash, background(menu.magicBoxIcon));
        menu.magicBoxIcon.performClick();
        idle(2000);
        assertEquals(1100, PreferenceManager.getChips());
    }

    @Test
    public void magicBoxMultiplierCapsAtSixteenThenStartsAgain() throws Exception {
        DashBoard menu = menu();
        long chips = PreferenceManager.getChips();
        // Each step is {multiplier before, amount paid, multiplier after, next amount}. At 8 the
        // gift pays 800 and the multiplier goes to 16, with the next amount 1000. At 16 it pays
        // 1000 and starts again at 1 with 100.
        int[][] steps = {{8, 800, 16, 1000}, {16, 1000, 1, 100}};
        for (int[] step : steps) {
            menu.giftMultiplier = step[0];
            menu.magicBoxCount = step[1];
            // Zero seconds left plus a restarted timer makes the box ready to collect at once.
            menu.giftSecondsLeft = 0;
            menu.startGiftTimer();
            menu.magicBoxIcon.performClick();
            idle(2000);
            chips += step[1];
            assertEquals(chips, PreferenceManager.getChips());
            assertEquals(step[2], menu.giftMultiplier);
            assertEquals(step[3], menu.magicBoxCount);
            // The new wait is the multiplier times 60 s, one tick already gone during idle(2000):
            // for example 16 * 60 - 1 = 959.
            assertEquals(step[2] * 60 - 1, menu.giftSecondsLeft);
        }
        // The last "+N Chips Added" fades out before the next test.
        idle(1000);
    }

    @Test
    public void rateUsLightsStarsAndOpensTheStore() throws Exception {
        DashBoard menu = menu();
        menu.rateButton.performClick();
        Dialog rate = menu.rateUsDialog;
        assertTrue(rate.isShowing());
        // Submitting with no star chosen keeps the dialog open.
        rate.findViewById(R.id.rate_submit).performClick();
        assertTrue(rate.isShowing());

        LinearLayout row3 = (LinearLayout) rate.findViewById(R.id.rate_row3);
        LinearLayout row1 = (LinearLayout) rate.findViewById(R.id.rate_row1);
        // The count follows the last row tapped, so a lower rating can replace a higher one.
        row3.performClick();
        assertEquals(3, menu.rateClickCount);
        row1.performClick();
        assertEquals(1, menu.rateClickCount);
        // Each child of the stars row wraps one star view; with a rating of 1, only the first star
        // is lit.
        LinearLayout stars = (LinearLayout) row1.getParent();
        for (int i = 0; i < 5; i++) {
            View star = ((ViewGroup) stars.getChildAt(i)).getChildAt(0);
            assertEquals(i < 1 ? R.drawable.star_rate : R.drawable.bkg_star, background(star));
        }
        // A submit with a rating closes the dialog and starts a view intent for the store page.
        rate.findViewById(R.id.rate_submit).performClick();
        assertFalse(rate.isShowing());
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.talsavo.twentyeightcardgame", store.getDataString());

        // A second open builds the dialog again; closing it starts nothing.
        menu.rateButton.performClick();
        assertNotNull(menu.rateUsDialog);
        menu.rateUsDialog.findViewById(R.id.rate_close).performClick();
        assertFalse(menu.rateUsDialog.isShowing());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }
}
