package com.talsavo.twentyeightcardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import app.ads.RewardedVideoListener;
import app.ads.rewarded.MediationCore;
import app.ads.rewarded.RewardedAdManager;
import app.common.DialogHelper;
import app.core.AdManager;
import app.ui.FreeChipsClickListener;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The rewarded video chain: the app's facades, the mediation (RewardedVideoManager,
 * RewardedVideoSmash, MediationAdapter) and the stand-in network below them.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardedVideoTest {

    /** The app's listener, as the menu registers one: it notes what it hears. */
    static class Heard implements RewardedVideoListener {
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
            log += "failed " + errorCode + " ";
        }
    }

    Heard heard = new Heard();

    @Before
    public void setUp() {
        AppHost.install();
        DialogHelper.instance = null;
        MediationCore.instance = null;
    }

    /** Runs the looper as the clock moves, so the frames that dialogs wait for are drawn. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The menu as it opens; the stand-in network's first video arrives once the looper runs. */
    DashBoard menu() {
        DashBoard menu = Robolectric.buildActivity(DashBoard.class).create().get();
        AdManager.getInstance().setListener(heard);
        return menu;
    }

    static String[] latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return new String[]{((TextView) dialog.findViewById(R.id.txt_title)).getText().toString(),
                ((TextView) dialog.findViewById(R.id.txt_message)).getText().toString()};
    }

    @Test
    public void videoIsAvailableOnlyOnceTheNetworkHasLoadedOne() {
        menu();
        assertFalse(RewardedAdManager.getInstance().isVideoAvailable());
        AdManager.getInstance().show();
        assertEquals("failed 509 ", heard.log);
        idle();
        assertTrue(RewardedAdManager.getInstance().isVideoAvailable());
        assertTrue(AdManager.getInstance().isLoaded());
    }

    @Test
    public void showGoesDownTheChainAndTheRewardComesBackThenTheNextVideoLoads() {
        menu();
        idle();
        AdManager.getInstance().show("DefaultRewardedVideo");
        assertEquals("completed rewarded closed ", heard.log);
        // The shown video is used up; closing it fetched the next one.
        assertFalse(RewardedAdManager.getInstance().isVideoAvailable());
        idle();
        assertTrue(RewardedAdManager.getInstance().isVideoAvailable());
        // A placement the configuration lacks is rewarded as the default one.
        AdManager.getInstance().show("NoSuchPlacement");
        assertEquals("completed rewarded closed completed rewarded closed ", heard.log);
    }

    @Test
    public void menuFreeChipsShowsTheVideoElseTellsWhyNot() {
        DashBoard menu = menu();
        FreeChipsClickListener freeChips = new FreeChipsClickListener(menu);
        freeChips.onClick(null);
        assertFalse(menu.adsShown);
        assertEquals("Alert!", latestDialog()[0]);
        assertEquals("Free chips are not available pls try after some time", latestDialog()[1]);

        idle();
        freeChips.onClick(null);
        assertTrue(menu.adsShown);
        assertEquals("completed rewarded closed ", heard.log);

        shadowOf((ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        freeChips.onClick(null);
        assertFalse(menu.adsShown);
        assertEquals("No Internet", latestDialog()[0]);
    }

    @Test
    public void outOfChipsFreeChipsHasTheMenuShowTheVideoElseTellsWhyNot() {
        DashBoard menu = menu();
        DialogHelper.getInstance().showDialog(menu, true, true, "You are out of chips", "Out of chips");
        Dialog outOfChips = ShadowDialog.getLatestDialog();
        outOfChips.findViewById(R.id.btn_free).performClick();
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
        assertEquals("completed rewarded closed ", heard.log);
    }
}
