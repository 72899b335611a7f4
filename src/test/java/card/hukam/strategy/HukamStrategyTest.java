/*
 * Checks TrickStrategy and its trickHelper on hand-built tricks. table makes a strategy with a
 * null constructor argument, sets the trump and lead suits and the cards already in the trick in
 * play order, and hand wraps cards in a mutable list. Cards are written suit letter, dash, rank;
 * the cases show 11, 12 and 13 as jack, queen and king, and a 9 above a 10. The trump "N" is used
 * where trump is still hidden.
 */
package card.hukam.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** The computer players' rules on small hands, each case one that used to play wrong. */
public class HukamStrategyTest {

    static TrickStrategy table(String trump, String lead, String... trick) {
        TrickStrategy ts = new TrickStrategy(null);
        ts.trumpSuit = trump;
        ts.leadSuit = lead;
        // Copied into a new ArrayList because Arrays.asList alone is fixed-size and the strategy
        // may add to or clear the trick.
        ts.trickCards = new ArrayList<String>(Arrays.asList(trick));
        return ts;
    }

    static ArrayList<String> hand(String... cards) {
        return new ArrayList<String>(Arrays.asList(cards));
    }

    @Test
    public void offSuitCardNeverWinsTheTrick() {
        // Trump hidden: the partner's lead stands against a card of another suit.
        assertTrue(table("N", "S", "S-7", "F-14").isTrickWon());
        // With three cards down, the player to move is fourth and its partner played the 9; the 9
        // tops the 7 and the off-suit jack counts for nothing.
        assertTrue(table("N", "S", "S-7", "S-9", "F-11").isTrickWon());
        // Here the third card is the lead suit's jack, which beats the partner's 9, so the trick
        // is not won.
        assertFalse(table("N", "S", "S-7", "S-9", "S-11").isTrickWon());
        // Trump known: the same off-suit card does not win either, a trump does.
        assertTrue(table("K", "S", "S-7", "F-14").isTrickWon());
        // Once trump is known, a trump over the lead takes the trick away.
        assertFalse(table("K", "S", "S-7", "K-7").isTrickWon());
    }

    @Test
    public void lastPlayerWithoutLeadSuitPlaysTrumpJack() {
        TrickStrategy ts = table("K", "S", "S-14", "S-7", "S-8");
        // No lead-suit card in hand: of F-7, K-11 and L-8 the trump jack is chosen, not a low
        // off-suit card.
        assertEquals("K-11", ts.trickHelper.getFourthTurnCard(hand("F-7", "K-11", "L-8")));
    }

    @Test
    public void trumpJustOpenedComparesRankNotFace() {
        TrickStrategy ts = table("K", "S", "S-8", "S-7", "K-9");
        // The flag is static, so it is shared by every strategy and test; the last assertion shows
        // getFourthTurnCard sets it back to false.
        TrickStrategy.isOpenHukamRound = true;
        // K-10 cannot beat K-9, so the lowest trump goes.
        assertEquals("K-7", ts.trickHelper.getFourthTurnCard(hand("K-10", "K-7")));
        assertFalse(TrickStrategy.isOpenHukamRound);
    }

    @Test
    public void tenThrownOnlyOverLowerRank() {
        // The 9 outranks the 10, so the queen is kept back instead.
        assertEquals("S-12", table("K", "S", "S-9", "S-7", "S-8").trickHelper.getFourthTurnCard(hand("S-10", "S-12")));
        // A king ranks below the 10, which takes the trick.
        assertEquals("S-10", table("K", "S", "S-13", "S-7", "S-8").trickHelper.getFourthTurnCard(hand("S-10", "S-12")));
    }

    @Test
    public void partnerThirdReadsTheNextSeatsSuitFlags() {
        // The last seat led trump; the dealer, who plays after the partner, has shown it has none.
        TrickStrategy ts = table("K", "K", "K-10", "K-7");
        // The trump jack is put among cards played before, outside this trick.
        ts.playedCards.add("K-11");
        ts.seatThreeCards = hand("S-14", "F-7");
        // With this flag set, F-7 rather than S-14 is the card picked from seatThreeCards.
        ts.seatFlags[0] = true;
        ts.leaderSeat = ts.lastSeat;
        assertEquals("F-7", ts.trickHelper.getCardByIndex(ts.partnerSeat));
    }

    @Test
    public void lowestSkipsTrumpEvenWhenItIsFirst() {
        // Trump is passed over even when it comes first in the hand, and between the remaining
        // cards the queen is taken over the king.
        assertEquals("S-12", table("K", "S").pickLowest(hand("K-7", "S-12", "F-13")));
    }
}
