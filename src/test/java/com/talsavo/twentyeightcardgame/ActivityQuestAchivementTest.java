/*
 * Tests the quest and achievement screen in a 640×360 landscape configuration, starting activities
 * through AppHost and writing counters straight into shared preferences. Each test reads grid rows
 * by position and checks their task names, progress text, chip amounts and claim buttons. Clicking
 * a claim is followed through to the stored chip total, the result dialog and the menu's chip
 * text. The looper is idled after a claim because the button and dialog change only once posted
 * work runs.
 */
package com.talsavo.twentyeightcardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.common.DialogHelper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class ActivityQuestAchivementTest {

    @Before
    public void setUp() {
        // The signed package, ANDROID_ID and paused frames must be in place before any activity
        // starts.
        AppHost.install();
        // The splash stores the screen size before the menu opens.
        DialogHelper.screenWidth = 640;
        DialogHelper.screenHeight = 360;
    }

    /** Opens the screen as the menu's quest (true) or achievement (false) button does. */
    static ActivityQuestAchivement open(boolean daily) throws Exception {
        // The questMode extra picks the daily list (true) or the achievements (false); start runs
        // the activity to resumed and idles 50 ms.
        return (ActivityQuestAchivement) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ActivityQuestAchivement.class)
                .putExtra(DialogHelper.questMode, daily));
    }

    static View row(ActivityQuestAchivement screen, int position) {
        // Rows are the grid's current child views, so a position counts from the first visible
        // row.
        return screen.questGrid.getChildAt(position);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void set(String key, int value) {
        // commit writes synchronously, so the next open reads the new value.
        PreferenceManager.editor.putInt(key, value).commit();
    }

    @Test
    public void dailyQuestClaimPaysAdvancesTierAndTellsMenuAndScreen() throws Exception {
        // The menu is started first so the claim's update of its chip text can be checked later.
        DashBoard menu = (DashBoard) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), DashBoard.class));
        // A first open, so the counters below are written after whatever it stores and are read by
        // the second open.
        open(true);
        set("quest_mindicourt", 1);
        set("quest_share_calim_today", 3);
        ActivityQuestAchivement screen = open(true);
        assertEquals("Daily Bonus", screen.titleView.getText().toString());
        assertEquals("Win a Court", text(row(screen, 0), R.id.taskname));
        assertEquals("Won 1 Of 1", text(row(screen, 0), R.id.tvcomplete));
        assertEquals("1,000", text(row(screen, 0), R.id.chips));
        assertTrue(row(screen, 0).findViewById(R.id.btnclaim).isEnabled());
        assertEquals("Won 0 Of 1", text(row(screen, 1), R.id.tvcomplete));
        assertFalse(row(screen, 1).findViewById(R.id.btnclaim).isEnabled());
        // Three claims recorded for the share task leave nothing to claim in row 4, so its button
        // stays off.
        assertEquals("ALL  ARE  CLAIMED", text(row(screen, 4), R.id.tvcomplete));
        assertFalse(row(screen, 4).findViewById(R.id.btnclaim).isEnabled());

        row(screen, 0).findViewById(R.id.btnclaim).performClick();
        // The clicked row shows the next tier at once; the last row bound keeps its own text.
        assertEquals("Won 0 Of 2", text(row(screen, 0), R.id.tvcomplete));
        assertEquals("2,000", text(row(screen, 0), R.id.chips));
        assertEquals("ALL  ARE  CLAIMED", text(row(screen, 4), R.id.tvcomplete));
        // The dialog reports 1,000 added, so 11000 means the balance was 10,000 before the claim.
        assertEquals(11000, PreferenceManager.getChips());
        // The button turns off and the dialog appears only after the looper runs, so both are
        // checked after 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(row(screen, 0).findViewById(R.id.btnclaim).isEnabled());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Claimed", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("1,000 Chips Added", ((TextView) dialog.findViewById(R.id.txt_message)).getText().toString());
        // The menu started at the top shows the new total, formatted with a separator.
        assertEquals("11,000", menu.chipsText.getText().toString());

        // A notice without Ok closes with Back.
        screen.showBonusDialog(screen, false, false, "Try again", "Claimed");
        dialog = ShadowDialog.getLatestDialog();
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dailyQuestsStartAgainOnNewDayOnly() throws Exception {
        set("quest_day", 1);
        set("quest_watchvideo", 7);
        set("quest_watchvideo_today", 2);
        set("quest_video_calim_today", 3);
        set("quest_won_calim_today", 1);
        // With quest_day stored as 1 this open treats the day as new: the watch count shows 0 and
        // both claim counts are reset to 0.
        ActivityQuestAchivement screen = open(true);
        assertEquals("Watched 0 Of 1", text(row(screen, 3), R.id.tvcomplete));
        assertEquals(0, PreferenceManager.preferences.getInt("quest_video_calim_today", -1));
        assertEquals(0, PreferenceManager.preferences.getInt("quest_won_calim_today", -1));

        // A video rewarded later the same day on the table screen counts; the day's start is not moved again.
        Activity table = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TalsavoPlayOnTable.class));
        TalsavoPlayOnTable.handler.sendEmptyMessage(30082);
        // Idling lets the handler process the message before the table activity is finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        table.finish();
        screen = open(true);
        assertEquals("Watched 1 Of 1", text(row(screen, 3), R.id.tvcomplete));
        // One video meets the first tier's goal of 1, so the claim button turns on.
        assertTrue(row(screen, 3).findViewById(R.id.btnclaim).isEnabled());
    }

    @Test
    public void achievementClaimedOnceAndPremiumTaskHidden() throws Exception {
        set("GamePlayed", 12);
        ActivityQuestAchivement screen = open(false);
        // Achievement mode shows totals; 12 games played are shown against the tier's 10, capped
        // at 10.
        assertEquals("Total Bonus", screen.titleView.getText().toString());
        assertEquals("Played 10 Of 10", text(row(screen, 0), R.id.tvcomplete));
        assertEquals("Won 0 Of 10", text(row(screen, 1), R.id.tvcomplete));
        assertFalse(row(screen, 1).findViewById(R.id.btnclaim).isEnabled());
        // The premium row is hidden by setting its frame GONE, not by removing the row.
        assertEquals(View.GONE, row(screen, 4).findViewById(R.id.quest_frm).getVisibility());

        row(screen, 0).findViewById(R.id.btnclaim).performClick();
        // Only the clicked row's text changes at once; the neighbouring row keeps its binding.
        assertEquals("All are Claimed", text(row(screen, 0), R.id.tvcomplete));
        assertEquals("Won 0 Of 10", text(row(screen, 1), R.id.tvcomplete));
        // From the same 10,000 start as the daily test, 12000 means this tier paid 2,000.
        assertEquals(12000, PreferenceManager.getChips());

        screen = open(false);
        // Reopened, the claimed achievement shows the double-spaced text and its button stays off.
        assertEquals("ALL  ARE  CLAIMED", text(row(screen, 0), R.id.tvcomplete));
        assertFalse(row(screen, 0).findViewById(R.id.btnclaim).isEnabled());

        // The hidden row's view, reused by the list for another task, shows again.
        View reused = screen.questGrid.getAdapter().getView(0, row(screen, 4), screen.questGrid);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.quest_frm).getVisibility());
    }
}
