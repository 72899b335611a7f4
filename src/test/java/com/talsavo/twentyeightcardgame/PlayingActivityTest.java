/*
 * Plays hands of 28 at PlayingActivity with fixed decks. The tests check bidding, trump opening,
 * follow-suit for you and for the computer seats, the chip and counter changes at the end of a
 * hand, the result screen, and the playing bonus. until() moves the clock through tick(). tick()
 * also checks every computer card against the lead suit at the table kept in watched. deck()
 * builds the deal order that startHand uses, and playOut() plays your cards until the hand ends.
 */
package com.talsavo.twentyeightcardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import app.common.DialogHelper;
import card.hukam.strategy.TrickStrategy;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class PlayingActivityTest {

    @Before
    public void setUp() {
        AppHost.install();
        DialogHelper.instance = null;
        // The open-trump round flag is static on TrickStrategy, so it is cleared to keep one
        // test's hand from affecting the next.
        TrickStrategy.isOpenHukamRound = false;
        watched = null;
        followed = 0;
    }

    /** The table whose computer players' cards are checked against follow-suit as the clock moves. */
    static PlayingActivity watched;
    /** The computer cards checked so far: each played by a seat that held the lead suit. */
    static int followed;

    /**
     * Records the table so that every later tick checks it.
     */
    static PlayingActivity open() throws Exception {
        return watched = (PlayingActivity) AppHost.start(new Intent().setClassName(RuntimeEnvironment.getApplication(), PlayingActivity.class.getName()));
    }

    static void until(BooleanSupplier done) {
        // At most 400 ticks, 40 s of clock time, before the condition must hold.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            tick();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Moves the clock 100 ms, in which at most one card is played: a computer seat holding the lead suit plays it. */
    static void tick() {
        PlayingActivity table = watched;
        // Seat, trick size and lead suit are read before the clock moves, because the card played
        // in the tick changes them. With no table, the values make the check below a no-op.
        int seat = table == null ? 1 : table.turnSeat, before = table == null ? 0 : table.strategy.trickCards.size();
        String lead = table == null ? "N" : table.leadSuit();
        boolean held = table != null && table.stage == PlayingActivity.PLAY && seat != 1 && !lead.equals("N")
                && table.strategy.containsSuit(table.hand(seat), lead);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A card is checked only when exactly one was added to the trick during the tick. It must
        // be played by a computer seat in the PLAY stage that held the lead, and "N" as the lead
        // means none has been set.
        if (held && table.strategy.trickCards.size() == before + 1) {
            followed++;
            assertTrue(table.strategy.trickCards + " seat " + seat, table.strategy.trickCards.get(before).startsWith(lead + "-"));
        }
    }

    /** Seat 2, 3, 4 and 1's first four cards, then their second four, in the order they are dealt. */
    static ArrayList<String> deck(String s2, String s3, String s4, String s1) {
        // Deal round i takes card i of each seat in the order 2, 3, 4, 1. The first four entries
        // are the first cards of s2, s3, s4 and s1, and 32 cards come out.
        ArrayList<String> cards = new ArrayList<String>();
        String[][] hands = {s2.split(" "), s3.split(" "), s4.split(" "), s1.split(" ")};
        for (int i = 0; i < 8; i++) {
            for (String[] hand : hands) {
                cards.add(hand[i]);
            }
        }
        return cards;
    }

    static void tap(PlayingActivity table, String card) {
        table.handLayout.findViewWithTag(card).performClick();
    }

    /** Plays your cards until the hand ends: the lead suit when held, else the first card not of the trump. */
    static void playOut(PlayingActivity table) {
        while (table.stage != PlayingActivity.END) {
            until(() -> table.yourTurn || table.stage == PlayingActivity.END);
            if (table.stage == PlayingActivity.END) {
                break;
            }
            String lead = table.leadSuit(), pick = null;
            for (String card : table.hand(1)) {
                boolean follows = card.startsWith(lead + "-"), trump = card.startsWith(table.trump + "-");
                // The first card is taken, then a card of the lead suit replaces it and ends the
                // search, or a non-trump card replaces a trump pick. For example, with trump L,
                // lead K and a hand of L-9 and S-10, S-10 is played.
                pick = pick == null || follows || (!trump && pick.startsWith(table.trump + "-")) ? card : pick;
                if (follows) {
                    break;
                }
            }
            tap(table, pick);
        }
    }

    // Seats 1 and 3 hold all of S and F, seats 2 and 4 all of L and K: the side holding the trump
    // takes every trick.
    static final String S2 = "L-11 L-9 L-14 L-10 L-7 L-8 L-12 L-13", S3 = "S-7 S-8 S-12 S-13 F-7 F-8 F-12 F-13",
            S4 = "K-11 K-9 K-14 K-10 K-7 K-8 K-12 K-13", S1 = "S-11 S-9 S-14 S-10 F-11 F-9 F-14 F-10";

    @Test
    public void tableChooserOpensTableWhenChipsCoverIt() throws Exception {
        PreferenceManager.setChips(1000);
        TalsavoPlayOnTable chooser = (TalsavoPlayOnTable) AppHost.start(new Intent().setClassName(RuntimeEnvironment.getApplication(), TalsavoPlayOnTable.class.getName()));
        View row = chooser.tableList.getAdapter().getView(0, null, chooser.tableList);
        assertEquals("Set1 500-2000", ((TextView) row.findViewById(R.id.name)).getText() + " " + ((TextView) row.findViewById(R.id.value)).getText());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        row.performClick();
        assertEquals("Out of Chips", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_title)).getText().toString());
        assertFalse(chooser.isFinishing());

        PreferenceManager.setChips(5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        row.findViewById(R.id.select).performClick();
        assertTrue(chooser.isFinishing());
        assertEquals("1500", DialogHelper.getInstance().bootValue);
        assertEquals("Set1", DialogHelper.getInstance().selectedTable);
        PlayingActivity table = (PlayingActivity) AppHost.start(shadowOf(chooser).getNextStartedActivity());
        assertEquals(1500, table.bootValue());

        // An online table's message opens the game with its extras.
        chooser = (TalsavoPlayOnTable) AppHost.start(new Intent().setClassName(RuntimeEnvironment.getApplication(), TalsavoPlayOnTable.class.getName()));
        TalsavoPlayOnTable.handler.obtainMessage(1018, "{}").sendToTarget();
        assertTrue(AppHost.next(chooser, 500) instanceof PlayingActivity);
    }

    @Test
    public void bidWonThenLostSettlesChipsCountersAndCourt() throws Exception {
        DialogHelper.getInstance().bootValue = "1000";
        ActivityController<PlayingActivity> controller = Robolectric.buildActivity(PlayingActivity.class).setup();
        PlayingActivity table = watched = controller.get();
        assertEquals(" 4", table.onlineCountView.getText().toString());
        assertEquals("10,000", table.chipsView.getText().toString());

        table.startHand(deck(S2, S3, S4, S1));
        until(() -> table.yourTurn);
        ShadowVibrator vibrator = shadowOf((Vibrator) table.getSystemService(Context.VIBRATOR_SERVICE));
        assertTrue(vibrator.isVibrating());
        assertEquals(View.VISIBLE, table.overlayView.getVisibility());
        // The three computer seats bid 14, 15 and 16, so your raise is offered at 17.
        assertEquals("14 15 16", table.leftLabel.getText() + " " + table.topLabel.getText() + " " + table.rightLabel.getText());
        assertEquals("Bid 17", table.bidButton.getText().toString());
        table.bidButton.performClick();
        until(() -> table.yourTurn);
        table.suitButtons.findViewWithTag("S").performClick();
        // Choosing S as trump leaves the strategy's trump suit at "N", because the trump stays
        // hidden.
        assertEquals("N", table.strategy.trumpSuit);
        playOut(table);
        // Your side takes all 28 points and wins the boot: 10,000 becomes 11,000.
        assertEquals(28, table.sidePoints[1]);
        assertEquals("11,000", table.chipsView.getText().toString());
        assertEquals(1, PreferenceManager.getGamePlayed());
        assertEquals(1, PreferenceManager.preferences.getInt("GameWon", 0));
        assertEquals(1, PreferenceManager.getQuestWonGame());
        assertEquals(1000, PreferenceManager.preferences.getInt("BiggestChipWon", 0));
        // All eight tricks: a court for the daily quest.
        assertEquals(1, PreferenceManager.getQuestMindicourt());
        // The won hand's result screen opens; the table closes it while the next hand is played.
        AppHost.start(shadowOf(table).getNextStartedActivity());

        // With Vibrate off, your turn only sounds.
        PreferenceManager.setVibrate(false);
        // Clears the vibration recorded in the first hand, so 0 ms shows that nothing vibrated.
        ShadowVibrator.reset();
        table.startHand(deck(S2, S3, S4, S1));
        until(() -> table.yourTurn);
        assertEquals(0, vibrator.getMilliseconds());
        table.passButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("Pass", table.bottomLabel.getText().toString());
        playOut(table);
        // After your pass, seat 4 wins the bid with 16 and its side takes everything. You lose the
        // boot, and chips go back to 10,000.
        assertEquals(4, table.bidder);
        assertEquals(28, table.sidePoints[0]);
        assertEquals(10000, PreferenceManager.getChips());
        assertEquals(2, PreferenceManager.getGamePlayed());
        assertEquals(1, PreferenceManager.getLooseCount());
        // The court count stays at 1 because this clean sweep was the other side's.
        assertEquals(1, PreferenceManager.getQuestMindicourt());
        // Pausing the table lets the result screen come to the front, as it does on a device.
        controller.pause();
        GameStatus status = (GameStatus) AppHost.start(shadowOf(table).getNextStartedActivity());
        assertTrue(DialogHelper.getInstance().statusScreenOpen);
        assertEquals("You Lost", status.resultText.getText().toString());
        String[] cards = new String[5];
        // playerViews is indexed by seat from 1 to 4, so index 0 is not used.
        for (int seat = 1; seat <= 4; seat++) {
            app.ui.PlayerScoreView card = status.playerViews[seat];
            cards[seat] = card.nameLabel.getText() + "|" + card.scoreLabel.getText() + "|" + card.valueLabel.getText() + "|"
                    + card.handLabel.getText() + "|" + (card.winnerBackground.getVisibility() == View.VISIBLE);
        }
        assertEquals("Guest|Score 0|-1,000|Lost|false", cards[1]);
        assertEquals(DialogHelper.botNames[table.seatBots[2]] + "|Score 28|+1,000|Won|true", cards[2]);
        assertEquals(DialogHelper.botNames[table.seatBots[3]] + "|Score 0|-1,000|Lost|false", cards[3]);
        assertEquals(DialogHelper.botNames[table.seatBots[4]] + "|Score 28|+1,000|Bid 16|true", cards[4]);

        // The table closes the result after a while, and deals the next hand when it is back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PlayingActivity.STATUS_TIME - 1000));
        assertFalse(status.isFinishing());
        until(() -> status.isFinishing());
        assertFalse(DialogHelper.getInstance().statusScreenOpen);
        controller.resume();
        assertEquals(PlayingActivity.BID, table.stage);
        // Resuming deals the next hand only as far as the bid: seats 2 and 3 hold 4 cards each.
        assertEquals(8, table.hand(2).size() + table.hand(3).size());
    }

    @Test
    public void followSuitHeldForYouAndComputerWhileTrumpOpens() throws Exception {
        PlayingActivity table = open();
        // Seat 2 bids 14 alone and hides L; seat 4 takes the first trick with L-11 and leads K-11,
        // which you cannot follow.
        table.startHand(deck("L-7 L-8 F-12 S-13 K-7 K-9 F-7 S-9", "S-7 F-8 K-8 L-12 F-10 F-11 F-14 K-10",
                "S-8 F-13 K-12 L-13 L-11 K-11 K-13 K-14", "L-9 L-10 L-14 S-10 S-11 S-12 S-14 F-9"));
        until(() -> table.yourTurn);
        table.passButton.performClick();
        until(() -> table.yourTurn);
        assertEquals("L", table.trump);
        assertEquals("Trump hidden", table.trumpView.getText().toString());
        assertEquals(Arrays.asList("L-7", "L-12", "L-11"), table.strategy.trickCards);
        // You hold L, so S-10 is refused with a toast and the turn stays yours.
        tap(table, "S-10");
        assertEquals("Follow suit", ShadowToast.getTextOfLatestToast());
        assertTrue(table.yourTurn);
        tap(table, "L-9");
        until(() -> table.yourTurn);
        assertEquals("K-11", table.strategy.trickCards.get(0));
        assertEquals("L", table.strategy.trumpSuit);
        assertEquals("Trump L", table.trumpView.getText().toString());
        // With no K in your hand, any card is allowed against K-11.
        tap(table, "S-10");
        until(() -> table.strategy.trickCards.size() == 3);
        // The trump opened on your turn, not seat 2's: it follows its partner's K-11 with points.
        assertEquals("K-9", table.strategy.trickCards.get(2));
        // Seat 2 did not cut with its trump, and still holds L-8.
        assertTrue(table.hand(2).contains("L-8"));
        // Through the whole hand, each computer card follows the lead suit when its seat holds it.
        playOut(table);
        // followed > 0 shows that the computer follow-suit check in tick() did run in this hand.
        assertTrue(followed > 0);
    }

    @Test
    public void playingBonusCollectsSlotAndLeaveDialogStays() throws Exception {
        // Two slots already collected, so the next payment fills slot index 2.
        PreferenceManager.setPlayingBonusCollectCount(2);
        PlayingActivity table = open();
        // Tapped before BONUS_WAIT has passed, the button only shows the info panel and pays
        // nothing.
        table.bonusButton.performClick();
        assertEquals(View.VISIBLE, table.infoPanel.getVisibility());
        assertEquals(10000, PreferenceManager.getChips());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PlayingActivity.BONUS_WAIT));
        table.bonusButton.performClick();
        // Once the wait is over, slot 2 pays 1500, the count goes to 3 and the bonus is not ready
        // again.
        assertEquals(11500, PreferenceManager.getChips());
        assertEquals(3, PreferenceManager.getPlayingBonusCollectCount());
        assertEquals("Collected", table.claimLabels[2].getText().toString());
        assertEquals("1500 Chips Added Successfully...", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_message)).getText().toString());
        assertFalse(table.bonusReady);

        // Back asks for confirmation first. button2 closes the dialog and the player stays at the
        // table.
        table.onBackPressed();
        assertTrue(table.activeDialog.isShowing());
        assertEquals(View.VISIBLE, table.activeDialog.findViewById(R.id.button2).getVisibility());
        table.activeDialog.findViewById(R.id.button2).performClick();
        assertFalse(table.activeDialog.isShowing());
        assertFalse(table.isFinishing());
    }
}
