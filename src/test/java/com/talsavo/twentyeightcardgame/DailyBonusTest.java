/*
 * Checks the daily bonus screen: which box is today's, what collecting pays and stores, and how
 * the video button credits the bonus a second time. Each test resets the app through
 * AppHost.install() and a new DialogHelper, which the menu also reads as DashBoard.gameData. The
 * assertions expect a starting balance of 10,000 chips. The screen is reached either through the
 * menu or started directly with bonus().
 */
package com.talsavo.twentyeightcardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.common.DialogHelper;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class DailyBonusTest {

    @Before
    public void setUp() {
        AppHost.install();
        // Clearing the singleton makes getInstance() build a new one, and pointing the menu's
        // static gameData at it lets the screen and the test read the same state.
        DialogHelper.instance = null;
        DashBoard.gameData = DialogHelper.getInstance();
    }

    /**
     * Calendar.add rolls across month ends, so on the 1st of a month dayOfMonth(1) gives the last
     * day of the month before, just as the stored bonus date would.
     */
    static int dayOfMonth(int daysAgo) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return day.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Opens the bonus screen on its own, without the menu in front of it.
     */
    static TalsavoDailyBonus3 bonus() throws Exception {
        return (TalsavoDailyBonus3) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TalsavoDailyBonus3.class));
    }

    @Test
    public void menuShowsFirstDayOnceAndCollectingStoresTheStreak() throws Exception {
        ActivityController<DashBoard> opened = Robolectric.buildActivity(DashBoard.class).setup();
        DashBoard menu = opened.get();
        // The menu itself starts the bonus screen; pausing and stopping the menu puts it behind,
        // so the later restart makes it read the balance again.
        TalsavoDailyBonus3 bonus = (TalsavoDailyBonus3) AppHost.next(menu, 100);
        opened.pause().stop();
        assertEquals(0, bonus.coinIndex);
        assertEquals("+500", bonus.bonusText.getText().toString());
        assertEquals(R.drawable.daily_detail_selected, DashBoardTest.background(bonus.coinTargets[0]));
        assertEquals(R.drawable.daily_detail, DashBoardTest.background(bonus.coinTargets[1]));

        bonus.collectButton.performClick();
        assertEquals(10500, PreferenceManager.getChips());
        assertEquals(dayOfMonth(0), PreferenceManager.getDbDate());
        assertEquals(1, PreferenceManager.preferences.getInt("DB_COUNT", 0));
        assertTrue(PreferenceManager.preferences.getBoolean("SetDBcollected", false));
        // Coins burst from today's box, once for each of 0 to maxCoins.
        ViewGroup content = (ViewGroup) bonus.findViewById(android.R.id.content);
        // Child 0 is the screen's own layout, so the coin bursts begin at index 1; with maxCoins
        // of 10 the count would be 12.
        assertEquals(1 + bonus.maxCoins + 1, content.getChildCount());
        assertTrue(content.getChildAt(1) instanceof d.h.a.f_2.Field);
        // By 1600 ms every burst has run and been removed, and the screen has closed itself.
        DashBoardTest.idle(1600);
        assertTrue(bonus.isFinishing());
        assertEquals(1, content.getChildCount());
        opened.restart().start().resume();
        assertEquals("10,500", menu.chipsText.getText().toString());

        // Shown once a day.
        assertNull(shadowOf(DashBoardTest.menu()).getNextStartedActivity());
    }

    @Test
    public void streakGoesOnFromYesterdayAndRestartsAfterAMissedDay() throws Exception {
        // {days since the last collection, its streak day, today's box}
        int[][] cases = {{1, 1, 1}, {1, 4, 4}, {1, 5, 4}, {2, 3, 0}};
        // With a one-day gap the streak goes on, but at streak 5 the box stays at 4, so the last
        // box repeats. With a two-day gap it restarts at box 0. bonusAmount is 500 per box
        // position, so box 4 pays 2500.
        for (int[] c : cases) {
            PreferenceManager.setDbDate(dayOfMonth(c[0]));
            PreferenceManager.setDbCount(c[1]);
            TalsavoDailyBonus3 bonus = bonus();
            assertEquals(c[2], bonus.coinIndex);
            assertEquals(500L * (c[2] + 1), bonus.bonusAmount);
            assertEquals(R.drawable.daily_detail_selected, DashBoardTest.background(bonus.coinTargets[c[2]]));
        }
        // Streak 2 collected yesterday gives box 2, worth 1500: chips go from 10,000 to 11,500 and
        // the stored count from 2 to 3.
        PreferenceManager.setDbDate(dayOfMonth(1));
        PreferenceManager.setDbCount(2);
        TalsavoDailyBonus3 bonus = bonus();
        bonus.collectButton.performClick();
        assertEquals(3, PreferenceManager.preferences.getInt("DB_COUNT", 0));
        assertEquals(11500, PreferenceManager.getChips());
    }

    @Test
    public void videoCollectsTheBonusAgainThroughTheMenu() throws Exception {
        PreferenceManager.setDailyBonusShow(true);
        // The menu is opened first so that its balance label can be checked after the video
        // credit.
        DashBoard menu = DashBoardTest.menu();
        TalsavoDailyBonus3 bonus = bonus();
        // The video has not loaded yet: nothing is collected.
        bonus.adManager.isReady = false;
        bonus.videoButton.performClick();
        assertEquals("No Ads!", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_title)).getText().toString());
        assertEquals(10000, PreferenceManager.getChips());
        assertTrue(bonus.collectButton.isEnabled());

        // Loading and then idling lets the video become ready. The credit is 1000, twice box 0's
        // 500, and the button is then disabled.
        bonus.adManager.load();
        DashBoardTest.idle(100);
        bonus.videoButton.performClick();
        DashBoardTest.idle(100);
        assertEquals(11000, PreferenceManager.getChips());
        assertEquals("11,000", menu.chipsText.getText().toString());
        assertFalse(bonus.videoButton.isEnabled());
        // Lets the remaining delayed posts run out so they do not spill into the next test.
        DashBoardTest.idle(1500);
    }
}
