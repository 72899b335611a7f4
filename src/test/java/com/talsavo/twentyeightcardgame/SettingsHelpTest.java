/*
 * Robolectric tests that drive the settings and help screens as a player would, by clicking views,
 * pressing back and moving the pager, then checking saved preferences, background drawables,
 * started intents, dialogs and whether each screen finishes. openSettings and openHelp are the
 * entry points every test shares. openHelp always goes through the settings' Help row, so every
 * help test first proves that this row finishes settings and starts help. setUp must store the
 * screen size before any screen opens. Posted messages and animations only run when a test
 * advances the main looper clock with idleFor, so several tests idle before they check.
 */
package com.talsavo.twentyeightcardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import app.common.DialogHelper;
import app.common.SoundManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import utils.CircularProgress;
import utils.PreferenceManager;

/**
 * Every test runs on a landscape screen 640 dp wide and 360 dp tall, and setUp copies that size
 * into DialogHelper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class SettingsHelpTest {

    @Before
    public void setUp() {
        AppHost.install();
        // Static fields outlive a single test, so the shared instance is dropped before each test
        // and none of its state carries over.
        DialogHelper.instance = null;
        // The splash stores the screen size before the menu opens any of these screens.
        DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        // These are pixels, so at the default density of 1 they read 640 and 360.
        DialogHelper.screenWidth = metrics.widthPixels;
        DialogHelper.screenHeight = metrics.heightPixels;
    }

    /** Starts Settings as the menu's settings button does. */
    static TalsavoSettingScreen openSettings() throws Exception {
        // The result is cast, so a start of any other class fails here with a ClassCastException.
        return (TalsavoSettingScreen) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TalsavoSettingScreen.class));
    }

    /** Settings' Help row, as the player reaches Help. */
    static TalsavoHelp openHelp() throws Exception {
        TalsavoSettingScreen settings = openSettings();
        // The click must both finish settings and record a start. getNextStartedActivity takes
        // that recorded intent, and starting it through AppHost gives Help exactly the extras that
        // settings put in.
        settings.helpText.performClick();
        assertTrue(settings.isFinishing());
        return (TalsavoHelp) AppHost.start(shadowOf(settings).getNextStartedActivity());
    }

    static int backgroundOf(View view) {
        // The shadow remembers which resource a drawable was loaded from, so tests compare
        // backgrounds by resource id and not by pixels.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static boolean clicked() {
        // True if the click sound was played at any time since the shadow's record was last
        // cleared, not only on the latest click.
        return shadowOf(SoundManager.soundPool).wasResourcePlayed(R.raw.button_click);
    }

    @Test
    public void switchesAreSavedReadBackAndSoundOffSilencesClicks() throws Exception {
        TalsavoSettingScreen settings = openSettings();
        // On a fresh install sound starts on. One click turns it off and saves it at once, because
        // the preference is read back without reopening the screen.
        assertTrue(settings.soundCheck.isChecked());
        settings.soundCheck.performClick();
        assertFalse(PreferenceManager.isSound());
        assertEquals(R.drawable.icn_soundoffpng, backgroundOf(settings.soundIcon));

        // The record is cleared so that the check below covers only the four switch clicks, which
        // must stay silent now that sound is off.
        shadowOf(SoundManager.soundPool).clearPlayed();
        settings.pushCheck.performClick();
        settings.vibrateCheck.performClick();
        settings.musicCheck.performClick();
        settings.challengeCheck.performClick();
        assertFalse(clicked());
        // The reminder receiver reads this flag before it posts anything.
        assertFalse(PreferenceManager.isPushNoti());
        assertEquals(R.drawable.icnnotificationoff, backgroundOf(settings.notificationIcon));
        assertEquals(R.drawable.icnvibrateoff, backgroundOf(settings.vibrateIcon));

        // A new screen instance reads every switch from preferences. All five showing off proves
        // that each click saved a value, not just a checked state.
        TalsavoSettingScreen again = openSettings();
        assertFalse(again.soundCheck.isChecked() || again.pushCheck.isChecked() || again.vibrateCheck.isChecked()
                || again.musicCheck.isChecked() || again.challengeCheck.isChecked());
        // Sound is turned back on, and the close click must then sound again, so the silence
        // follows the saved flag. clicked() counts both of these clicks.
        again.soundCheck.performClick();
        again.closeIcon.performClick();
        assertTrue(clicked());
    }

    @Test
    public void rowsOpenTheirPagesAndEveryWayOutFinishes() throws Exception {
        TalsavoSettingScreen settings = openSettings();
        settings.termsArrow.performClick();
        // The terms row opens a view intent whose data is the configuration page.
        assertEquals("http://www.appmaker.example/home/GetConfiguration/2", shadowOf(settings).getNextStartedActivity().getDataString());
        settings.feedbackText.performClick();
        // Feedback starts a wrapper intent that carries the mail intent under EXTRA_INTENT, as a
        // chooser does. The address is the scheme-specific part of that mail intent's data.
        Intent mail = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("info@appmaker.example", mail.getData().getSchemeSpecificPart());
        settings.chipsHistoryText.performClick();
        // The chips history row opens the store page of this app's package id.
        assertEquals("market://details?id=com.talsavo.twentyeightcardgame", shadowOf(settings).getNextStartedActivity().getDataString());

        // Nothing can buy the remove-ads pack, so Restore finds none.
        settings.weeklyText.performClick();
        Dialog restore = ShadowDialog.getLatestDialog();
        assertEquals("You have not purchased any Pack", ((TextView) restore.findViewById(R.id.message)).getText().toString());
        // The restore flag keeps its default of false, so an empty restore saves nothing.
        assertFalse(PreferenceManager.preferences.getBoolean("GetRestoreBtnClicked", false));
        restore.findViewById(R.id.button1).performClick();
        // The dialog's button only dismisses it, and settings stays open.
        assertFalse(settings.isFinishing());

        // Each way out is tried on a fresh screen, because the one before is already finishing:
        // the close icon, frame1, back, and message 2009 to the shared UI handler.
        settings.closeIcon.performClick();
        assertTrue(settings.isFinishing());
        settings = openSettings();
        settings.frame1.performClick();
        assertTrue(settings.isFinishing());
        settings = openSettings();
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
        settings = openSettings();
        DialogHelper.getInstance().uiHandler.sendEmptyMessage(2009);
        // sendEmptyMessage only queues the message, so the main looper is advanced 100 ms to run
        // it before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void helpPagesForwardAndBackWithTheDotsFollowing() throws Exception {
        TalsavoHelp help = openHelp();
        // On the first page only dot 0 is blue and there is no previous arrow.
        assertEquals(R.drawable.help_dot_blue, backgroundOf(help.dots[0]));
        assertEquals(View.GONE, help.prevArrowFrame.getVisibility());

        // The next arrow's frame moves the pager one page. The dots and the previous arrow follow
        // that move.
        help.nextArrowFrame.performClick();
        assertEquals(1, help.helpPager.getCurrentItem());
        assertEquals(R.drawable.help_dot_blue, backgroundOf(help.dots[1]));
        assertEquals(R.drawable.help_dot_black, backgroundOf(help.dots[0]));
        assertEquals(View.VISIBLE, help.prevArrowFrame.getVisibility());

        // A swipe to the last page.
        help.helpPager.setCurrentItem(6);
        // Index 6 is the seventh and last dot, and the next arrow is hidden on the last page.
        assertEquals(R.drawable.help_dot_blue, backgroundOf(help.dots[6]));
        assertEquals(View.GONE, help.nextArrowFrame.getVisibility());

        // The previous arrow view itself is clicked here, not its frame, and it moves back one
        // page to 5.
        help.prevArrow.performClick();
        assertEquals(5, help.helpPager.getCurrentItem());
        assertEquals(R.drawable.help_dot_blue, backgroundOf(help.dots[5]));
        assertEquals(R.drawable.help_dot_black, backgroundOf(help.dots[6]));
        assertEquals(View.VISIBLE, help.nextArrowFrame.getVisibility());
    }

    static View playNow(TalsavoHelp help) {
        // Moving to the last page and idling 100 ms lets the pager build that page's view.
        help.helpPager.setCurrentItem(6);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The pager also keeps neighbouring pages as children, so every child is searched for the
        // Play Now id rather than assuming an index.
        for (int i = 0; i < help.helpPager.getChildCount(); i++) {
            View button = help.helpPager.getChildAt(i).findViewById(R.id.PlayNow);
            if (button != null) {
                return button;
            }
        }
        // A missing button fails the test with a clear message instead of a NullPointerException
        // in the caller.
        throw new AssertionError("no Play Now on the last page");
    }

    @Test
    public void playNowOpensTheGameWithEnoughChipsElseOutOfChips() throws Exception {
        // 500 chips is the boundary. With 500 the game starts, help finishes, and DialogHelper
        // holds a boot value of "500" and a bet of 500.
        PreferenceManager.setChips(500);
        TalsavoHelp help = openHelp();
        playNow(help).performClick();
        Intent game = shadowOf(help).getNextStartedActivity();
        assertEquals(PlayingActivity.class.getName(), game.getComponent().getClassName());
        assertTrue(help.isFinishing());
        assertEquals("500", DialogHelper.getInstance().bootValue);
        assertEquals(500, DialogHelper.getInstance().currentBet);

        // One chip fewer, 499, starts nothing and keeps help open. An Out of Chips dialog shows
        // instead, with its free-chips button visible.
        PreferenceManager.setChips(499);
        help = openHelp();
        playNow(help).performClick();
        assertNull(shadowOf(help).getNextStartedActivity());
        assertFalse(help.isFinishing());
        Dialog outOfChips = ShadowDialog.getLatestDialog();
        assertTrue(outOfChips.isShowing());
        assertEquals("Out of Chips", ((TextView) outOfChips.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(View.VISIBLE, outOfChips.findViewById(R.id.btn_free).getVisibility());
    }

    @Test
    public void playNowPulseEndsWithItsPage() throws Exception {
        TalsavoHelp help = openHelp();
        View button = playNow(help);
        // playNow has already idled on the last page. Moving back to page 0 must stop the pulse
        // from repeating.
        help.helpPager.setCurrentItem(0);
        // The pulse under way may finish; no later one starts.
        boolean pulsing = false;
        // 120 steps of 50 ms advance 6 s. From i = 40, which is 2050 ms after the move, any scale
        // other than 1 counts as a pulse, and |= keeps any such sighting until the assert.
        for (int i = 0; i < 120; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            pulsing |= i >= 40 && button.getScaleX() != 1f;
        }
        assertFalse(pulsing);
    }

    @Test
    public void turnRingRedrawsOnNewColoursAndTakesATinySize() throws Exception {
        TalsavoHelp help = openHelp();
        help.helpPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        CircularProgress ring = null;
        // The loop stops at the first pager child that holds the ring on page 1.
        for (int i = 0; ring == null; i++) {
            ring = (CircularProgress) help.helpPager.getChildAt(i).findViewById(R.id.bottom_user_prgoress);
        }
        // A 1 by 1 pixel layout must be accepted. The ring is then laid out at 40 by 40 and given
        // a value, so it has a bitmap drawn.
        ring.layout(0, 0, 1, 1);
        ring.layout(0, 0, 40, 40);
        ring.setValue(0.5f);
        Bitmap drawn = ring.bitmap;
        ring.setBackgroundColor(Color.GRAY);
        // assertNotSame checks object identity, so each colour change must build a new bitmap, not
        // repaint the old one.
        assertNotSame(drawn, ring.bitmap);
        drawn = ring.bitmap;
        ring.setForegroundColor(Color.GREEN);
        assertNotSame(drawn, ring.bitmap);
    }

    @Test
    public void backLeavesHelpExceptOnFirstLaunch() throws Exception {
        // Started directly with FirstLaunch set, back leaves Help open. Opened from settings,
        // where no such extra is set, back finishes it.
        TalsavoHelp help = (TalsavoHelp) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TalsavoHelp.class).putExtra("FirstLaunch", true));
        help.onBackPressed();
        assertFalse(help.isFinishing());
        help = openHelp();
        help.onBackPressed();
        assertTrue(help.isFinishing());
    }
}
