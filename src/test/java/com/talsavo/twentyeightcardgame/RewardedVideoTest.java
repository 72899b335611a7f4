/*
 * Tests the rewarded-video path from the `AdManager` and `RewardedAdManager` facades down to the
 * reward callbacks, and the three places that pay chips for a video: 1000 from the menu's hourly
 * free chips, 500 from the result screen and 500 from the table. `setUp` clears the singletons and
 * the table's static handler, so each test builds its chain fresh. A video becomes available only
 * after the main looper runs following the menu's creation, so each test calls `idle()` between
 * steps that need a loaded video. `Heard` records the callbacks in order so a test can compare the
 * whole sequence.
 */
package com.talsavo.twentyeightcardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import app.ads.RewardedVideoListener;
import app.ads.rewarded.MediationCore;
import app.ads.rewarded.RewardedAdManager;
import app.common.DialogHelper;
import app.core.AdManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import utils.PreferenceManager;

/**
 * The rewarded video chain: the app's facades, the mediation (RewardedVideoManager,
 * RewardedVideoSmash, MediationAdapter) and the stand-in network below them.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardedVideoTest {

    /** The app's listener, as the menu registers one: it notes what it hears. */
    static class Heard implements RewardedVideoListener {
        /**
         * Each callback appends one word and a trailing space, so a test compares the whole
         * history as one string.
         */
        String log = "";

        public void onVideoCompleted() {
            log += "completed ";
        }

        public void onRewardEarned() {
            log += "rewarded ";
        }

        public void onVideoClosed() {
            log += "closed ";
        }

        public void onVideoFailed(int errorCode) {
            // The error code goes into the log, so a test can check which failure was reported.
            log += "failed " + errorCode + " ";
        }
    }

    /**
     * JUnit creates a new test instance for every test, so each test starts with an empty log.
     */
    Heard heard = new Heard();

    @Before
    public void setUp() {
        AppHost.install();
        DialogHelper.instance = null;
        // `gameData` is pointed at the fresh `DialogHelper` instance, so the menu and the tests
        // share one object.
        DashBoard.gameData = DialogHelper.getInstance();
        MediationCore.instance = null;
        TalsavoPlayOnTable.handler = null;
    }

    /** Runs the looper as the clock moves, so the frames that dialogs wait for are drawn. */
    static void idle() {
        // Moving the clock 100 ms runs everything due on the main looper, including the first
        // video load and pending dialog frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The menu as it opens; the stand-in network's first video arrives once the looper runs. */
    static DashBoard menu() {
        // Only `create()` runs, which is enough to start the first video load; the video arrives
        // once the looper runs.
        return Robolectric.buildActivity(DashBoard.class).create().get();
    }

    /** The title and message of the table screen's own dialogs. */
    static String tableDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This joins title and message with ": ", giving for example "Reward: 500 Chips Added.".
        return ((TextView) dialog.findViewById(R.id.title)).getText() + ": " + ((TextView) dialog.findViewById(R.id.message)).getText();
    }

    static String[] latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // These dialogs use the ids `txt_title` and `txt_message`, not the table dialog's `title`
        // and `message`.
        return new String[]{((TextView) dialog.findViewById(R.id.txt_title)).getText().toString(),
                ((TextView) dialog.findViewById(R.id.txt_message)).getText().toString()};
    }

    @Test
    public void videoIsAvailableOnlyOnceTheNetworkHasLoadedOne() {
        menu();
        AdManager.getInstance().setListener(heard);
        assertFalse(RewardedAdManager.getInstance().isVideoAvailable());
        AdManager.getInstance().show();
        // Showing before anything has loaded fails at once, during the same call, with code 509.
        assertEquals("failed 509 ", heard.log);
        idle();
        assertTrue(RewardedAdManager.getInstance().isVideoAvailable());
        assertTrue(AdManager.getInstance().isLoaded());
    }

    @Test
    public void showGoesDownTheChainAndTheRewardComesBackThenTheNextVideoLoads() {
        menu();
        AdManager.getInstance().setListener(heard);
        idle();
        AdManager.getInstance().show("DefaultRewardedVideo");
        // The callbacks arrive during the same call and in this order: completed, then rewarded,
        // then closed.
        assertEquals("completed rewarded closed ", heard.log);
        // The shown video is used up; closing it fetched the next one.
        assertFalse(RewardedAdManager.getInstance().isVideoAvailable());
        idle();
        assertTrue(RewardedAdManager.getInstance().isVideoAvailable());
        // A placement the configuration lacks is rewarded as the default one.
        AdManager.getInstance().show("NoSuchPlacement");
        // An unknown placement still produces the full sequence, appended after the first one.
        assertEquals("completed rewarded closed completed rewarded closed ", heard.log);
    }

    @Test
    public void menuFreeChipsPays1000ElseTellsWhyNotAndALaterResultScreenVideoPaysItsOwn500() throws Exception {
        // The hourly reminder's dialog, as the menu shows it; its video button is the menu's free chips.
        DialogHelper.getInstance().hourlyNotice = true;
        DashBoard menu = menu();
        long chips = PreferenceManager.getChips();
        View video = menu.hourlyBonusDialog.findViewById(R.id.hourly_video);
        ConnectivityManager net = (ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo up = net.getActiveNetworkInfo();
        // The current network info is kept so it can be restored. With none active, the tap shows
        // "No Internet" and no video.
        shadowOf(net).setActiveNetworkInfo(null);
        video.performClick();
        assertFalse(menu.adsShown);
        assertEquals("No Internet", latestDialog()[0]);

        shadowOf(net).setActiveNetworkInfo(up);
        // The network is back but no video has loaded yet, so the tap only shows an alert over the
        // still-open bonus dialog.
        video.performClick();
        assertFalse(menu.adsShown);
        assertEquals("Alert!", latestDialog()[0]);
        assertEquals("Free chips are not available pls try after some time", latestDialog()[1]);
        assertTrue(menu.hourlyBonusDialog.isShowing());

        idle();
        // Once the video has loaded, the tap plays it, closes the bonus dialog, adds 1000 chips
        // and updates the menu's chip text.
        video.performClick();
        assertFalse(menu.hourlyBonusDialog.isShowing());
        assertEquals(chips + 1000, PreferenceManager.getChips());
        assertEquals(PreferenceManager.formatCount(chips + 1000), menu.chipsText.getText().toString());

        // The result screen's video, after the menu's: not the menu's 1000 again.
        idle();
        // The result screen is started with points {28, 0} and five zeroed bot entries, and it
        // opens a dialog with a video button.
        Intent hand = new Intent(menu, GameStatus.class).putExtra("POINTS", new int[]{28, 0}).putExtra("BOTS", new int[5]);
        AppHost.start(hand);
        ShadowDialog.getLatestDialog().findViewById(R.id.video_button).performClick();
        idle();
        // The total is 1000 from the menu plus 500 from the result screen; the menu's amount is
        // not paid again.
        assertEquals(chips + 1500, PreferenceManager.getChips());
    }

    @Test
    public void outOfChipsFreeChipsOnTheTablePaysTheTable500ElseTellsWhyNot() {
        // With 1000 chips, tapping the first table row opens "Out of Chips".
        PreferenceManager.setChips(1000);
        TalsavoPlayOnTable table = Robolectric.buildActivity(TalsavoPlayOnTable.class).setup().get();
        // The menu below it, whose first video has not arrived yet. A row opens a table a second
        // after the screen's last pick; the looper does not run meanwhile.
        DashBoard menu = menu();
        // This moves only the wall clock 1.1 s past the last pick, so the row responds while the
        // video has still not loaded.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 1100);
        table.tableList.getAdapter().getView(0, null, table.tableList).performClick();
        Dialog outOfChips = ShadowDialog.getLatestDialog();
        assertEquals("Out of Chips", ((TextView) outOfChips.findViewById(R.id.txt_title)).getText().toString());
        outOfChips.findViewById(R.id.btn_free).performClick();
        // With no video loaded, a "No Ads!" dialog opens and the out-of-chips dialog stays.
        assertEquals("No Ads!", latestDialog()[0]);
        assertEquals("No Video Ads available right now!, please check back later.", latestDialog()[1]);
        assertTrue(outOfChips.isShowing());

        idle();
        // A video the menu's free chips showed earlier must not make this reward the menu's.
        menu.adsShown = true;
        outOfChips.findViewById(R.id.btn_free).performClick();
        assertFalse(outOfChips.isShowing());
        idle();
        assertFalse(menu.adsShown);
        assertEquals(1500, PreferenceManager.getChips());
        assertEquals("Reward: 500 Chips Added.", tableDialog());
    }

    @Test
    public void tableOwnVideoPaysTheTable500OnceLoadedElseDropsTheRequest() {
        // Only `create()` runs; that is enough to set the static handler, and the video is not
        // loaded yet.
        Robolectric.buildActivity(TalsavoPlayOnTable.class).create();
        long chips = PreferenceManager.getChips();
        Dialog before = ShadowDialog.getLatestDialog();
        // `dispatchMessage` handles the message at once, before any video has loaded. The request
        // is dropped: no chips are added and no new dialog opens.
        TalsavoPlayOnTable.handler.dispatchMessage(Message.obtain(null, 30081));
        idle();
        assertEquals(chips, PreferenceManager.getChips());
        assertEquals(before, ShadowDialog.getLatestDialog());

        // `sendEmptyMessage` queues the same message instead. `idle()` first loads the video and
        // then handles the message, so the table's 500 is paid.
        TalsavoPlayOnTable.handler.sendEmptyMessage(30081);
        idle();
        assertEquals(chips + 500, PreferenceManager.getChips());
        assertEquals("Reward: 500 Chips Added.", tableDialog());
    }
}
