/*
 * Chooses the card one seat plays in a four-seat trick, using seat numbers, suits, trick cards,
 * hand lists and helper methods held on a shared TrickStrategy. getCardByIndex matches the seat
 * and leaderSeat to a first, second, third or fourth turn method and hands it that seat's list.
 * Before every second or third turn it merges a seat-specific boolean array into the four suit
 * flags, and before every second turn it may reset all four to one coinFlip result. Those flags
 * gate suit-specific branches in the third and fourth turn methods, which, with the second, also
 * read and clear the static TrickStrategy.isOpenHukamRound.
 */
package card.hukam.strategy;

import app.common.Logger;

import java.util.ArrayList;

/**
 * Chooses a card for one seat from the seat, the seat in leaderSeat and the hand lists held by the
 * TrickStrategy. The four suit flags below gate the suit-specific branches. A branch for suit "K",
 * "L", "F" or "S" runs only while that suit's flag is false.
 */
public class HukamPlayStrategy {
    /**
     * Every choice below reads its seat numbers, leaderSeat, leadSuit, trumpSuit, trickCards, hand
     * lists and flag arrays. The only assignment this class makes into TrickStrategy is to the
     * static isOpenHukamRound.
     */
    public TrickStrategy trickStrategy;
    /**
     * Indices 0 to 3 of each array given to markSuitsPlayed or isCurrentSuitPlayed belong to "K",
     * "L", "F" and "S" in that order. The four flags live on this instance and carry over between
     * calls: markSuitsPlayed can only turn one on, and resetSuitPlayedFlags, the only method here
     * that can turn them off, writes all four at once.
     */
    public boolean kSuitPlayed = false;
    public boolean lSuitPlayed = false;
    public boolean fSuitPlayed = false;
    public boolean sSuitPlayed = false;

    /**
     * The TrickStrategy is held by reference, so changes to its fields made between calls are seen
     * by the next pick. The flags start false, leaving every suit-gated branch open until a merge
     * or reset sets them.
     */
    public HukamPlayStrategy(TrickStrategy ts) {
        this.trickStrategy = ts;
    }

    /**
     * Return the card to play for this seat.
     *
     * @param seat the seat to play for
     * @return the chosen card, or "N" when the seat is not known
     */
    public String getCardByIndex(int seat) {

        // leaderSeat is compared with the four seats to find this seat's place in the trick.
        // Across the four seat branches, the places fit one cycle: dealer, last, opponent,
        // partner. For example, when leaderSeat is the partner seat, the dealer plays second, the
        // last seat third and the opponent fourth. A change to one branch has to keep that cycle
        // in the other three.
        if (seat == trickStrategy.dealerSeat) {
            /*Dealer */
            int leaderSeat = trickStrategy.leaderSeat;
            // Each seat plays from one fixed list whatever leaderSeat is: the dealer from
            // seatTwoCards, the last seat from extraCards, the opponent from seatFourCards and the
            // partner from seatThreeCards. Branches test seats in order and the first match wins,
            // so if two seat fields held the same number, the earlier branch would take every call
            // for it.
            if (leaderSeat == trickStrategy.dealerSeat) {
                // Leading and playing fourth do no flag work; the fourth turn reads the flags as
                // earlier calls left them.
                return getFirstTurnCard(trickStrategy.seatTwoCards);
            } else if (leaderSeat == trickStrategy.lastSeat) {
                return getFourthTurnCard(trickStrategy.seatTwoCards);
            } else if (leaderSeat == trickStrategy.opponentSeat) {
                // Playing third, so flagsD is merged before getThirdTurnCard reads the flags; any
                // suit true in flagsD stays closed for this and every later call until a reset.
                markSuitsPlayed(trickStrategy.flagsD);
                return getThirdTurnCard(trickStrategy.seatTwoCards);
            } else if (leaderSeat == trickStrategy.partnerSeat) {
                // Playing second: the merge runs first and the reset check second, so a reset
                // decided by flagsC overwrites what the merge just set. Example with lead suit
                // "L": flagsD[0] true makes kSuitPlayed true, then flagsC[1] true sets all four
                // flags to the coinFlip result, which may turn kSuitPlayed back to false.
                markSuitsPlayed(trickStrategy.flagsD);
                if(isCurrentSuitPlayed(trickStrategy.flagsC)){
                    resetSuitPlayedFlags();
                }
                return getSecondTurnCard(trickStrategy.seatTwoCards);
            }
            // A leaderSeat matching none of the four seats gives "N" and leaves the flags as they
            // were.
            return "N";
        } else if (seat == trickStrategy.lastSeat) {
            /*Last */
            int leaderSeat = trickStrategy.leaderSeat;
            if (leaderSeat == trickStrategy.dealerSeat) {
                // Second after the dealer: the same merge-then-check order, with flagsC merged and
                // passedSeats consulted for the lead suit.
                markSuitsPlayed(trickStrategy.flagsC);
                if(isCurrentSuitPlayed(trickStrategy.passedSeats)){
                    resetSuitPlayedFlags();
                }
                return getSecondTurnCard(trickStrategy.extraCards);
            } else if (leaderSeat == trickStrategy.lastSeat) {
                return getFirstTurnCard(trickStrategy.extraCards);
            } else if (leaderSeat == trickStrategy.opponentSeat) {
                return getFourthTurnCard(trickStrategy.extraCards);
            } else if (leaderSeat == trickStrategy.partnerSeat) {
                // Third after the partner and the dealer: flagsC is merged with no reset check.
                markSuitsPlayed(trickStrategy.flagsC);
                return getThirdTurnCard(trickStrategy.extraCards);
            }
            return "N";
        } else if (seat == trickStrategy.opponentSeat) {
            /*Opponent*/
            int leaderSeat = trickStrategy.leaderSeat;
            if (leaderSeat == trickStrategy.dealerSeat) {
                // Third after the dealer and the last seat: passedSeats is merged, the same array
                // the last seat consults when it plays second.
                markSuitsPlayed(trickStrategy.passedSeats);
                return getThirdTurnCard(trickStrategy.seatFourCards);
            } else if (leaderSeat == trickStrategy.lastSeat) {
                // Second after the last seat: passedSeats is merged, then seatFlags for the lead
                // suit may trigger the reset.
                markSuitsPlayed(trickStrategy.passedSeats);
                if(isCurrentSuitPlayed(trickStrategy.seatFlags)){
                    resetSuitPlayedFlags();
                }
                return getSecondTurnCard(trickStrategy.seatFourCards);
            } else if (leaderSeat == trickStrategy.opponentSeat) {
                return getFirstTurnCard(trickStrategy.seatFourCards);
            } else if (leaderSeat == trickStrategy.partnerSeat) {
                // Fourth when the partner leads: no flag work before the pick.
                return getFourthTurnCard(trickStrategy.seatFourCards);
            }
            return "N";
        } else if (seat == trickStrategy.partnerSeat) {
            /*Partner*/
            int leaderSeat = trickStrategy.leaderSeat;
            // The partner always plays from seatThreeCards. An unmatched leaderSeat falls through
            // to the final "N".
            if (leaderSeat == trickStrategy.lastSeat) {
                // Third, after last and opponent: seatFlags is merged.
                markSuitsPlayed(trickStrategy.seatFlags);
                return getThirdTurnCard(trickStrategy.seatThreeCards);
            } else if (leaderSeat == trickStrategy.opponentSeat) {
                // Second after the opponent: seatFlags is merged, then flagsD for the lead suit
                // may trigger the reset.
                markSuitsPlayed(trickStrategy.seatFlags);
                if(isCurrentSuitPlayed(trickStrategy.flagsD)){
                    resetSuitPlayedFlags();
                }
                return getSecondTurnCard(trickStrategy.seatThreeCards);
            } else if (leaderSeat == trickStrategy.partnerSeat) {
                return getFirstTurnCard(trickStrategy.seatThreeCards);
            } else if (leaderSeat == trickStrategy.dealerSeat) {
                // Fourth when the dealer leads, again with no flag work.
                return getFourthTurnCard(trickStrategy.seatThreeCards);
            }
        }

        // Same "N" result as the per-seat fall-throughs, here also for a seat that matches none
        // of the four.
        return "N";
    }

    /**
     * Picks the card to play as the fourth player of the trick,
     * preferring 11/10/14/9.
     */
    public final String getFourthTurnCard(ArrayList<String> handCards) {
        // handCards.get(0) is the fallback kept when no branch below assigns myCard. ArrayList.get
        // throws IndexOutOfBoundsException on an empty list, so every call needs a non-empty hand.
        String myCard = handCards.get(0);
        // The log reads the static flag before the branch clears it, so it shows the value this
        // call acted on.
        Logger.log("IIIIIIIIIII getFourthTurnCard::isOpenHukamRound " + TrickStrategy.isOpenHukamRound);
        // isOpenHukamRound is static and is set to false before the choice. After one follower method
        // takes this branch, later calls skip it until the flag is set again elsewhere.
        if (TrickStrategy.isOpenHukamRound) {
            TrickStrategy.isOpenHukamRound = false;
            // Open round without trump in hand: the priority pick over the whole hand. With trump,
            // its "11" is played when held, before any comparison with the trick.
            if (!trickStrategy.containsSuit(handCards, trickStrategy.trumpSuit)) {
                myCard = trickStrategy.pickByPriority(handCards);
                Logger.log("FFFFFOUTH 5");
            } else if (trickStrategy.containsBoth(handCards, trickStrategy.trumpSuit, "11")) {
                Logger.log("FFFFFOUTH 1");
                myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.trumpSuit, "11");
            } else {
                Logger.log("FFFFFOUTH 2");
                // The highest trump in trickStrategy.trickCards and the highest trump in this hand
                // are turned into numbers with cardValue and compared by rank.
                int trickHighestValue = trickStrategy.cardValue(trickStrategy.pickWinningCardForSuit(trickStrategy.trickCards, trickStrategy.trumpSuit));
                int handHighestValue = trickStrategy.cardValue(trickStrategy.pickWinningCardForSuit(handCards, trickStrategy.trumpSuit));
                // The comparison is strict, so on a tie the else branch plays pickWinnerOfSuit.
                // For example, 14 against 9 plays this hand's winning trump, while 9 against 10
                // does not.
                if (trickStrategy.priorityIndex(trickHighestValue) < trickStrategy.priorityIndex(handHighestValue)) {
                    myCard = trickStrategy.pickWinningCardForSuit(handCards, trickStrategy.trumpSuit);
                } else {
                    myCard = trickStrategy.pickWinnerOfSuit(handCards, trickStrategy.trumpSuit);
                }
            }
        } else if (trickStrategy.containsSuit(handCards, trickStrategy.leadSuit)) {
            if (!trickStrategy.isTrickWon()) {
                Logger.log("CCCCCCCCCCCCCC44444444444 1111111111:: MY CARD IS SMALL");
                if (trickStrategy.trumpSuit.equals("N")) {
                    // pickWinningCard() is turned into text by "" + concatenation, so canBeat and
                    // pickCardBeating receive the same target; with nothing able to beat it,
                    // pickWinnerOfSuit of the lead suit is played.
                    if (trickStrategy.canBeat(handCards, trickStrategy.leadSuit, "" + trickStrategy.pickWinningCard())) {
                        Logger.log("FFFFFOUTH 8");
                        myCard = trickStrategy.pickCardBeating(handCards, trickStrategy.leadSuit, "" + trickStrategy.pickWinningCard());
                    } else {
                        myCard = trickStrategy.pickWinnerOfSuit(handCards, trickStrategy.leadSuit);
                        Logger.log("FFFFFOUTH 92");
                    }
                } else if (trickStrategy.hasTrump()) {
                    if (!trickStrategy.trumpSuit.equals(trickStrategy.leadSuit)) {
                        Logger.log("FFFFFF 106");
                        myCard = trickStrategy.pickWinnerOfSuit(handCards, trickStrategy.leadSuit);
                    } else if (trickStrategy.containsBoth(handCards, trickStrategy.leadSuit, "11")) {
                        Logger.log("FFFFFF 103");
                        myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.leadSuit, "11");
                    } else {
                        myCard = trickStrategy.pickWinnerOfSuit(handCards, trickStrategy.leadSuit);
                        Logger.log("FFFFFOUTH 13");
                    }
                } else if (trickStrategy.containsBoth(handCards, trickStrategy.leadSuit, "11")) {
                    Logger.log("FFFFFF 104");
                    myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.leadSuit, "11");
                } else if (trickStrategy.hasTen()) {
                    // Same beat-or-fallback pattern as the "N" case above, against
                    // pickWinningCard().
                    if (trickStrategy.canBeat(handCards, trickStrategy.leadSuit, "" + trickStrategy.pickWinningCard())) {
                        Logger.log("FFFFFOUTH 14");
                        myCard = trickStrategy.pickCardBeating(handCards, trickStrategy.leadSuit, "" + trickStrategy.pickWinningCard());
                    } else {
                        myCard = trickStrategy.pickWinnerOfSuit(handCards, trickStrategy.leadSuit);
                        Logger.log("FFFFFOUTH 152");
                    }
                } else if ((trickStrategy.priorityIndex(trickStrategy.cardValue(trickStrategy.pickWinningCardForSuit(trickStrategy.trickCards, trickStrategy.leadSuit))) < trickStrategy.priorityIndex(10)) && trickStrategy.hasLeadTen(handCards)) {
                    Logger.log("FFFFFOUTH Throw Mindi");
                    // The four suit blocks share one logic and differ only in suit letter and
                    // flag. A lead suit other than these four, or one whose flag is true, reaches
                    // the final else; a change to one block's order needs the same change in the
                    // other three to keep the suits treated alike.
                    if (trickStrategy.leadSuit.equals("K") && !kSuitPlayed) {

                        // In an open suit the lead "10" is tried first, then "14", then "9", and
                        // pickWinnerOfSuit when none is held.
                        if (trickStrategy.containsBoth(handCards, trickStrategy.leadSuit, "10")) {
                            Logger.log("FFFFFFFFF 181");
                            myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.leadSuit, "10");
                        } else if (trickStrategy.containsBoth(handCards, trickStrategy.leadSuit, "14")) {
                            Logger.log("FFFFFFFFF 182");
                            myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.leadSuit, "14");
                        } else if (trickStrategy.containsBoth(handCards, trickStrategy.leadSuit, "9")) {
                            Logger.log("FFFFFFFFF 183");
                            myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.leadSuit, "9");
                        } else {
                            Logger.log("FFFFFFF 201");
                            myCard = trickStrategy.pickWinnerOfSuit(handCards, trickStrategy.leadSuit);
                        }
                    } else if (trickStrategy.leadSuit.equals("L") && !lSuitPlayed) {
                        if (trickStrategy.containsBoth(handCards, trickStrategy.leadSuit, "10")) {
                            Logger.log("FFFFFFFFFF 181");
                            myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.leadSuit, "10");
                        } else if (trickStrategy.containsBoth(handCards, trickStrategy.leadSuit, "14")) {
                            Logger.log("FFFFFFFFFFF 182");
                            myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.leadSuit, "14");
                        } else if (trickStrategy.containsBoth(handCards, trickStrategy.leadSuit, "9")) {
                            Logger.log("FFFFFFFFFF 183");
                            myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.leadSuit, "9");
                        } else {
                            Logger.log("FFFFFFFF 201");
                            myCard = trickStrategy.pickWinnerOfSuit(handCards, trickStrategy.leadSuit);
                        }
                    } else if (trickStrategy.leadSuit.equals("F") && !fSuitPlayed) {
                        if (trickStrategy.containsBoth(handCards, trickStrategy.leadSuit, "10")) {
                            Logger.log("FFFFFFF 181");
                            myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.leadSuit, "10");
                        } else if (trickStrategy.containsBoth(handCards, trickStrategy.leadSuit, "14")) {
                            Logger.log("FFFFFFFF 182");
                            myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.leadSuit, "14");
                        } else if (trickStrategy.containsBoth(handCards, trickStrategy.leadSuit, "9")) {
                            Logger.log("FFFFFFFFF 183");
                            myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.leadSuit, "9");
                        } else {
                            Logger.log("FFFFFFFFF 201");
                            myCard = trickStrategy.pickWinnerOfSuit(handCards, trickStrategy.leadSuit);
                        }
                    } else if (trickStrategy.leadSuit.equals("S") && !sSuitPlayed) {
                        if (trickStrategy.containsBoth(handCards, trickStrategy.leadSuit, "10")) {
                            Logger.log("FFFFFFFFFF 181");
                            myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.leadSuit, "10");
                        } else if (trickStrategy.containsBoth(handCards, trickStrategy.leadSuit, "14")) {
                            Logger.log("FFFFFFFFFFFFF 182");
                            myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.leadSuit, "14");
                        } else if (trickStrategy.containsBoth(handCards, trickStrategy.leadSuit, "9")) {
                            Logger.log("FFFFFFFFFFF 183");
                            myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.leadSuit, "9");
                        } else {
                            Logger.log("FFFFFFFFFFFF 201");
                            myCard = trickStrategy.pickWinnerOfSuit(handCards, trickStrategy.leadSuit);
                        }
                    } else {
                        // Lead suit flag already true, or lead suit not one of the four letters:
                        // pickWinnerOfSuit of the lead suit.
                        myCard = trickStrategy.pickWinnerOfSuit(handCards, trickStrategy.leadSuit);
                        Logger.log("FFFFFOUTH 161");
                    }
                } else {
                    // pickWinnerOfSuit is kept unless its text contains "10" and canBeat finds a
                    // lead card beating "11", in which case pickCardBeating replaces it. contains
                    // is a substring test, so "10" anywhere in the card text counts. Example: a
                    // pick whose text holds "10", with no lead card able to beat "11", stays as it
                    // is.
                    myCard = trickStrategy.pickWinnerOfSuit(handCards, trickStrategy.leadSuit);
                    if (myCard.contains("10")) {
                        if (trickStrategy.canBeat(handCards, trickStrategy.leadSuit, "11")) {
                            Logger.log("FFFFFOUTH 16");
                            myCard = trickStrategy.pickCardBeating(handCards, trickStrategy.leadSuit, "11");
                        } else {
                            Logger.log("FFFFFOUTH 161");
                        }
                    } else {
                        Logger.log("FFFFFOUTH 162");
                    }
                }
            } else {
                // Trick already won while following: the first lead-suit card found among values
                // "11", "10", "14", "9", in that order, is played.
                if (trickStrategy.containsBoth(handCards, trickStrategy.leadSuit, "11")) {
                    Logger.log("FFFFFFF 581");
                    myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.leadSuit, "11");
                } else if (trickStrategy.containsBoth(handCards, trickStrategy.leadSuit, "10")) {
                    Logger.log("FFFFFFFF 581");
                    myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.leadSuit, "10");
                } else if (trickStrategy.containsBoth(handCards, trickStrategy.leadSuit, "14")) {
                    Logger.log("FFFFFFFFFF 582");
                    myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.leadSuit, "14");
                } else if (trickStrategy.containsBoth(handCards, trickStrategy.leadSuit, "9")) {
                    Logger.log("FFFFFFF 583");
                    myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.leadSuit, "9");
                } else {
                    // Reached only when the tests above found none of lead "11", "10", "14" or "9"
                    // in the hand.
                    Logger.log("CCCCCCCCCCCCCC44444444444 111111111111:: MY CARD IS BIG");
                    if (trickStrategy.leadSuit.equals("K") && !kSuitPlayed) {
                        if (trickStrategy.containsBoth(handCards, trickStrategy.leadSuit, "11")) {
                            Logger.log("FFFFFFF 581");
                            myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.leadSuit, "11");
                        } else if (trickStrategy.containsBoth(handCards, trickStrategy.leadSuit, "10")) {
                            Logger.log("FFFFFFFF 581");
                            myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.leadSuit, "10");
                        } else if (trickStrategy.containsBoth(handCards, trickStrategy.leadSuit, "14")) {
                            Logger.log("FFFFFFFFFF 582");
                            myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.leadSuit, "14");
                        } else if (trickStrategy.containsBoth(handCards, trickStrategy.leadSuit, "9")) {
                            Logger.log("FFFFFFF 583");
                            myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.leadSuit, "9");
                        } else {
                            Logger.log("FFFFFFFFF 501");
                            myCard = trickStrategy.pickWinnerOfSuit(handCards, trickStrategy.leadSuit);
                        }
                    } else if (trickStrategy.leadSuit.equals("L") && !lSuitPlayed) {
                        if (trickStrategy.containsBoth(handCards, trickStrategy.leadSuit, "11")) {
                            Logger.log("FFFFFFF 581");
                            myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.leadSuit, "11");
                        } else if (trickStrategy.containsBoth(handCards, trickStrategy.leadSuit, "10")) {
                            Logger.log("FFFFFFFF 581");
                            myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.leadSuit, "10");
                        } else if (trickStrategy.containsBoth(handCards, trickStrategy.leadSuit, "14")) {
                            Logger.log("FFFFFFFFFF 582");
                            myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.leadSuit, "14");
                        } else if (trickStrategy.containsBoth(handCards, trickStrategy.leadSuit, "9")) {
                            Logger.log("FFFFFFF 583");
                            myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.leadSuit, "9");
                        } else {
                            Logger.log("FFFFFFFFF 501");
                            myCard = trickStrategy.pickWinnerOfSuit(handCards, trickStrategy.leadSuit);
                        }
                    } else if (trickStrategy.leadSuit.equals("F") && !fSuitPlayed) {
                        if (trickStrategy.containsBoth(handCards, trickStrategy.leadSuit, "11")) {
                            Logger.log("FFFFFFF 581");
                            myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.leadSuit, "11");
                        } else if (trickStrategy.containsBoth(handCards, trickStrategy.leadSuit, "10")) {
                            Logger.log("FFFFFFFF 581");
                            myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.leadSuit, "10");
                        } else if (trickStrategy.containsBoth(handCards, trickStrategy.leadSuit, "14")) {
                            Logger.log("FFFFFFFFFF 582");
                            myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.leadSuit, "14");
                        } else if (trickStrategy.containsBoth(handCards, trickStrategy.leadSuit, "9")) {
                            Logger.log("FFFFFFF 583");
                            myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.leadSuit, "9");
                        } else {
                            Logger.log("FFFFFFFFF 501");
                            myCard = trickStrategy.pickWinnerOfSuit(handCards, trickStrategy.leadSuit);
                        }
                    } else if (trickStrategy.leadSuit.equals("S") && !sSuitPlayed) {
                        if (trickStrategy.containsBoth(handCards, trickStrategy.leadSuit, "11")) {
                            Logger.log("FFFFFFF 581");
                            myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.leadSuit, "11");
                        } else if (trickStrategy.containsBoth(handCards, trickStrategy.leadSuit, "10")) {
                            Logger.log("FFFFFFFF 581");
                            myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.leadSuit, "10");
                        } else if (trickStrategy.containsBoth(handCards, trickStrategy.leadSuit, "14")) {
                            Logger.log("FFFFFFFFFF 582");
                            myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.leadSuit, "14");
                        } else if (trickStrategy.containsBoth(handCards, trickStrategy.leadSuit, "9")) {
                            Logger.log("FFFFFFF 583");
                            myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.leadSuit, "9");
                        } else {
                            Logger.log("FFFFFFFFF 501");
                            myCard = trickStrategy.pickWinnerOfSuit(handCards, trickStrategy.leadSuit);
                        }
                    } else {
                        Logger.log("FFFFFOUTH 7");
                        myCard = trickStrategy.pickWinnerOfSuit(handCards, trickStrategy.leadSuit);
                    }
                }
            }
        } else if (trickStrategy.isTrickWon()) {
            Logger.log("CCCCCCCCCCCCCC44444444444 2222222222222:: MY CARD IS BIG");
            Logger.log("FFFFFOUTH 17");
            if (trickStrategy.leadSuit.equals("K") && !kSuitPlayed) {
                if (trickStrategy.containsValue(handCards, 11)) {
                    Logger.log("FFFFFFF.....281");
                    myCard = trickStrategy.findCardByValue(handCards, 11);
                } else if (trickStrategy.containsValue(handCards, 10)) {
                    Logger.log("FFFFFFF.....282");
                    myCard = trickStrategy.findCardByValue(handCards, 10);
                } else if (trickStrategy.containsValue(handCards, 14)) {
                    Logger.log("FFFFFFF.....283");
                    myCard = trickStrategy.findCardByValue(handCards, 14);
                } else if (trickStrategy.containsValue(handCards, 9)) {
                    Logger.log("FFFFFFF.....284");
                    myCard = trickStrategy.findCardByValue(handCards, 9);
                } else {
                    // No value 11, 10, 14 or 9 in the hand: pickByPriorityForSuit with trumpSuit.
                    myCard = trickStrategy.pickByPriorityForSuit(handCards, trickStrategy.trumpSuit);
                }

            } else if (trickStrategy.leadSuit.equals("L") && !lSuitPlayed) {
                if (trickStrategy.containsValue(handCards, 11)) {
                    Logger.log("FFFFFFF.....281");
                    myCard = trickStrategy.findCardByValue(handCards, 11);
                } else if (trickStrategy.containsValue(handCards, 10)) {
                    Logger.log("FFFFFFF.....282");
                    myCard = trickStrategy.findCardByValue(handCards, 10);
                } else if (trickStrategy.containsValue(handCards, 14)) {
                    Logger.log("FFFFFFF.....283");
                    myCard = trickStrategy.findCardByValue(handCards, 14);
                } else if (trickStrategy.containsValue(handCards, 9)) {
                    Logger.log("FFFFFFF.....284");
                    myCard = trickStrategy.findCardByValue(handCards, 9);
                } else {
                    myCard = trickStrategy.pickByPriorityForSuit(handCards, trickStrategy.trumpSuit);
                }

            } else if (trickStrategy.leadSuit.equals("F") && !fSuitPlayed) {
                if (trickStrategy.containsValue(handCards, 11)) {
                    Logger.log("FFFFFFF.....281");
                    myCard = trickStrategy.findCardByValue(handCards, 11);
                } else if (trickStrategy.containsValue(handCards, 10)) {
                    Logger.log("FFFFFFF.....282");
                    myCard = trickStrategy.findCardByValue(handCards, 10);
                } else if (trickStrategy.containsValue(handCards, 14)) {
                    Logger.log("FFFFFFF.....283");
                    myCard = trickStrategy.findCardByValue(handCards, 14);
                } else if (trickStrategy.containsValue(handCards, 9)) {
                    Logger.log("FFFFFFF.....284");
                    myCard = trickStrategy.findCardByValue(handCards, 9);
                } else {
                    myCard = trickStrategy.pickByPriorityForSuit(handCards, trickStrategy.trumpSuit);
                }

            } else if (trickStrategy.leadSuit.equals("S") && !sSuitPlayed) {
                if (trickStrategy.containsValue(handCards, 11)) {
                    Logger.log("FFFFFFF.....281");
                    myCard = trickStrategy.findCardByValue(handCards, 11);
                } else if (trickStrategy.containsValue(handCards, 10)) {
                    Logger.log("FFFFFFF.....282");
                    myCard = trickStrategy.findCardByValue(handCards, 10);
                } else if (trickStrategy.containsValue(handCards, 14)) {
                    Logger.log("FFFFFFF.....283");
                    myCard = trickStrategy.findCardByValue(handCards, 14);
                } else if (trickStrategy.containsValue(handCards, 9)) {
                    Logger.log("FFFFFFF.....284");
                    myCard = trickStrategy.findCardByValue(handCards, 9);
                } else {
                    myCard = trickStrategy.pickByPriorityForSuit(handCards, trickStrategy.trumpSuit);
                }

            } else {
                myCard = trickStrategy.pickByPriorityForSuit(handCards, trickStrategy.trumpSuit);
            }
        } else {
            // Cannot follow and the trick is not won. No trump in hand gives pickByPriority and a
            // held trump "11" is played; otherwise hasTrump() chooses between beating the trick's
            // best trump and a fixed trump value order.
            Logger.log("CCCCCCCCCCCCCC44444444444 22222222222222:: MY CARD IS SMALL");
            if (!trickStrategy.containsSuit(handCards, trickStrategy.trumpSuit)) {
                myCard = trickStrategy.pickByPriority(handCards);
                Logger.log("FFFFFOUTH 30");
            } else if (trickStrategy.containsBoth(handCards, trickStrategy.trumpSuit, "11")) {
                Logger.log("FFFFFF 105");
                myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.trumpSuit, "11");
            } else if (trickStrategy.hasTrump()) {
                // This scans trickStrategy.trickCards, not this hand, for any card string
                // containing "10", stopping at the first hit.
                boolean ten = false;
                for (int i = 0; i < trickStrategy.trickCards.size(); i++) {
                    if (trickStrategy.trickCards.get(i).contains("10")) {
                        ten = true;
                        break;
                    }
                }
                if (ten) {
                    // The highest trump in trickStrategy.trickCards sets the value to beat; a
                    // cardValue of 14, for example, is passed as "14". If this hand can beat it,
                    // the beating trump is played; otherwise the priority pick is played.
                    String trickWinningTrump = trickStrategy.pickWinningCardForSuit(trickStrategy.trickCards, trickStrategy.trumpSuit);
                    if (trickStrategy.canBeat(handCards, trickStrategy.trumpSuit, "" + trickStrategy.cardValue(trickWinningTrump))) {
                        Logger.log("FFFFFOUTH 19");
                        myCard = trickStrategy.pickCardBeating(handCards, trickStrategy.trumpSuit, "" + trickStrategy.cardValue(trickWinningTrump));
                    } else {
                        myCard = trickStrategy.pickByPriority(handCards);
                        Logger.log("FFFFFOUTH 21");
                    }
                } else {
                    if (trickStrategy.containsBoth(handCards, trickStrategy.trumpSuit, "11")) {
                        Logger.log("FFFFFF 103");
                        myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.trumpSuit, "11");
                    } else {
                        // No "10" in the trick and no trump "11" in hand: the priority pick over
                        // the whole hand.
                        myCard = trickStrategy.pickByPriority(handCards);
                        Logger.log("FFFFFOUTH 23");
                    }
                }
            } else {
                // hasTrump() false while the hand has trump: trump values "11", "10", "14", "9"
                // are tried in order, then pickWinnerOfSuit of trump.
                if (trickStrategy.containsBoth(handCards, trickStrategy.trumpSuit, "11")) {
                    Logger.log("FFFFFOUTH 24");
                    myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.trumpSuit, "11");
                } else if (trickStrategy.containsBoth(handCards, trickStrategy.trumpSuit, "10")) {
                    Logger.log("FFFFFOUTH 191");
                    myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.trumpSuit, "10");
                } else if (trickStrategy.containsBoth(handCards, trickStrategy.trumpSuit, "14")) {
                    Logger.log("FFFFFOUTH 192");
                    myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.trumpSuit, "14");
                } else if (trickStrategy.containsBoth(handCards, trickStrategy.trumpSuit, "9")) {
                    Logger.log("FFFFFOUTH 193");
                    myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.trumpSuit, "9");
                } else if (trickStrategy.containsSuit(handCards, trickStrategy.trumpSuit)) {
                    Logger.log("FFFFFOUTH 25");
                    myCard = trickStrategy.pickWinnerOfSuit(handCards, trickStrategy.trumpSuit);
                } else {
                    Logger.log("FFFFFOUTH 27");
                }
            }
        }
        // One card string is returned on each path and getCardByIndex passes it back unchanged.
        return myCard;
    }

    /**
     * Picks the card to lead the trick with.
     */
    public final String getFirstTurnCard(ArrayList<String> handCards) {
        // Same non-empty-hand precondition as the other turn methods. Unlike them, this one
        // neither reads nor clears isOpenHukamRound and ignores the suit flags.
        String myCard = handCards.get(0);
        // With trumpSuit "N", an "11" is led when hasEleven finds one, else the priority pick;
        // either way a card sharing the suit of cardSuit(previousSuit) is swapped for
        // pickCardNotSuit on that suit. Example: the pick and previousSuit are both of suit "F",
        // so pickCardNotSuit(handCards, "F") is led instead.
        if (trickStrategy.trumpSuit.equals("N")) {
            if (trickStrategy.hasEleven(handCards)) {
                Logger.log("FFFFFFFFFFFFF 1");
                myCard = trickStrategy.findEleven(handCards);
                if (trickStrategy.cardSuit(myCard).equals(trickStrategy.cardSuit(trickStrategy.previousSuit))) {
                    myCard = trickStrategy.pickCardNotSuit(handCards, trickStrategy.cardSuit(trickStrategy.previousSuit));
                    Logger.log("FFFFFFFFFFFFF 112");
                }
            } else {
                myCard = trickStrategy.pickByPriority(handCards);
                if (trickStrategy.cardSuit(myCard).equals(trickStrategy.cardSuit(trickStrategy.previousSuit))) {
                    myCard = trickStrategy.pickCardNotSuit(handCards, trickStrategy.cardSuit(trickStrategy.previousSuit));
                    Logger.log("FFFFFFFFFFFFF 111");
                }
            }
        } else {
            // With a trump suit set there is no previousSuit check: any "11" found by findEleven
            // is led; otherwise a hand holding a non-trump card plays pickByPriorityForSuit with
            // trumpSuit, and an all-trump hand plays pickWinnerOfSuit of trump.
            if (trickStrategy.hasEleven(handCards)) {
                Logger.log("FFFFFFFFFFFFF 11111");
                myCard = trickStrategy.findEleven(handCards);
            } else if (trickStrategy.hasCardNotOfSuit(handCards, trickStrategy.trumpSuit)) {
                myCard = trickStrategy.pickByPriorityForSuit(handCards, trickStrategy.trumpSuit);
            } else {
                myCard = trickStrategy.pickWinnerOfSuit(handCards, trickStrategy.trumpSuit);
            }
        }
        return myCard;
    }

    /**
     * Picks the card to play as the second player of the trick.
     */
    public final String getSecondTurnCard(ArrayList<String> handCards) {
        // handCards.get(0) is the fallback kept when no branch reassigns myCard; an empty hand
        // throws here before any choice.
        String myCard = handCards.get(0);
        Logger.log("IIIIIIIIIIIII getSecondTurnCard::isOpenHukamRound " + TrickStrategy.isOpenHukamRound);
        // Same one-shot use of the static isOpenHukamRound as in getFourthTurnCard: trump "11" if held,
        // otherwise pickWinnerOfSuit of trump.
        if (TrickStrategy.isOpenHukamRound) {
            TrickStrategy.isOpenHukamRound = false;
            if (!trickStrategy.containsSuit(handCards, trickStrategy.trumpSuit)) {
                myCard = trickStrategy.pickByPriority(handCards);
                Logger.log("SSSSSSSSSS 5");
            } else if (trickStrategy.containsBoth(handCards, trickStrategy.trumpSuit, "11")) {
                Logger.log("SSSSSSSSSS 1");
                myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.trumpSuit, "11");
            } else {
                Logger.log("SSSSSSSSSS 2");
                myCard = trickStrategy.pickWinnerOfSuit(handCards, trickStrategy.trumpSuit);
            }

        } else if (trickStrategy.containsSuit(handCards, trickStrategy.leadSuit)) {
            // Following suit, a preferred card comes first. Otherwise the highest lead-suit card
            // is played only when beats ranks it above trickStrategy.trickCards.get(0),
            // which must therefore be non-empty.
            if (trickStrategy.hasElevenOfSuit(handCards, trickStrategy.leadSuit)) {
                // hasElevenOfSuit and pickElevenOfSuit restrict the "11" to the lead suit, unlike
                // findEleven in getFirstTurnCard.
                Logger.log("SSSSSSSSSS 6");
                myCard = trickStrategy.pickElevenOfSuit(handCards, trickStrategy.leadSuit);
            } else {
                String highestCard = trickStrategy.pickWinningCardForSuit(handCards, trickStrategy.leadSuit);
                if (!trickStrategy.beats(highestCard, trickStrategy.trickCards.get(0))) {
                    myCard = trickStrategy.pickWinnerOfSuit(handCards, trickStrategy.leadSuit);
                } else {
                    Logger.log("SSSSSSSSSS 9");
                    myCard = highestCard;
                }
            }
        } else if (trickStrategy.trumpSuit.equals("N")) {
            // Cannot follow with trump "N": pickSuitToPlay names a suit from the hand and
            // pickWinnerOfSuit picks within it.
            myCard = trickStrategy.pickWinnerOfSuit(handCards, trickStrategy.pickSuitToPlay(handCards));
        } else if (trickStrategy.leadSuit.equals(trickStrategy.trumpSuit)) {
            // A trump lead that cannot be followed means the hand has no trump, since leadSuit
            // equals trumpSuit; the priority pick is played, as it is below when trump was not led
            // and the hand holds none.
            myCard = trickStrategy.pickByPriority(handCards);
        } else if (!trickStrategy.containsSuit(handCards, trickStrategy.trumpSuit)) {
            myCard = trickStrategy.pickByPriority(handCards);
            Logger.log("SSSSSSSSSS 25");
        } else if (!trickStrategy.trickCards.get(0).contains("11") && !trickStrategy.trickCards.get(0).contains("9")
                && !trickStrategy.trickCards.get(0).contains("14") && !trickStrategy.trickCards.get(0).contains("10")) {
            if (!trickStrategy.containsBoth(handCards, trickStrategy.trumpSuit, "11")) {
                myCard = trickStrategy.pickWinningCardForSuit(handCards, trickStrategy.trumpSuit);
            } else {
                Logger.log("SSSSSSSSSS 20");
                myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.trumpSuit, "11");
            }
        } else {
            Logger.log("SSSSSSSSSS 19");
            myCard = trickStrategy.pickWinningCardForSuit(handCards, trickStrategy.trumpSuit);
        }
        return myCard;
    }

    /**
     * Picks the card to play as the third player of the trick.
     */
    public final String getThirdTurnCard(ArrayList<String> handCards) {
        // Same fallback and non-empty-hand need as the other turn methods.
        String myCard = handCards.get(0);
        Logger.log("IIIIIIIIIIIII getThirdTurnCard::isOpenHukamRound " + TrickStrategy.isOpenHukamRound);
        // Same one-shot isOpenHukamRound branch, but here trump values are tried in the order "11", "9",
        // "14", "10", unlike getFourthTurnCard.
        if (TrickStrategy.isOpenHukamRound) {
            TrickStrategy.isOpenHukamRound = false;
            if (!trickStrategy.containsSuit(handCards, trickStrategy.trumpSuit)) {
                myCard = trickStrategy.pickByPriority(handCards);
                Logger.log("TTTTTTTT 5");
            } else if (trickStrategy.containsBoth(handCards, trickStrategy.trumpSuit, "11")) {
                Logger.log("TTTTTTTT 1");
                myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.trumpSuit, "11");
            } else if (trickStrategy.containsBoth(handCards, trickStrategy.trumpSuit, "9")) {
                Logger.log("TTTTTTTT 1");
                myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.trumpSuit, "9");
            } else if (trickStrategy.containsBoth(handCards, trickStrategy.trumpSuit, "14")) {
                Logger.log("TTTTTTTT 1");
                myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.trumpSuit, "14");
            } else if (trickStrategy.containsBoth(handCards, trickStrategy.trumpSuit, "10")) {
                Logger.log("TTTTTTTT 1");
                myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.trumpSuit, "10");
            } else {
                Logger.log("TTTTTTTT 2");
                myCard = trickStrategy.pickWinnerOfSuit(handCards, trickStrategy.trumpSuit);
            }
        } else if (trickStrategy.containsSuit(handCards, trickStrategy.leadSuit)) {
            // Trump led and followed: isTrickWon() true plays the highest trump via
            // pickWinningCardForSuit.
            if (trickStrategy.leadSuit.equals(trickStrategy.trumpSuit)) {
                if (trickStrategy.isTrickWon()) {
                    Logger.log("TTTTTTCCCCCCCCCCCCCC3333333311111111111111:: MY CARD IS BIG");
                    myCard = trickStrategy.pickWinningCardForSuit(handCards, trickStrategy.trumpSuit);
                    Logger.log("TTTTTTTT 111");
                } else {
                    Logger.log("CCCCCCCCCCCCCC33333333111111111111:: MY CARD IS SMALL");
                    if (trickStrategy.isTrickWon()) {
                        Logger.log("CCCCCCCCCCCCCC33333333222222222222:: MY CARD IS BIG");
                        if (!trickStrategy.trickCards.get(0).contains("10")) {
                            Logger.log("TTTTTTTT 11");
                            myCard = trickStrategy.pickWinnerOfSuit(handCards, trickStrategy.leadSuit);
                        } else if (!trickStrategy.containsBoth(handCards, trickStrategy.leadSuit, "11")) {
                            myCard = trickStrategy.pickWinningCardForSuit(handCards, trickStrategy.leadSuit);
                        } else {
                            Logger.log("TTTTTTTT 8");
                            myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.leadSuit, "11");
                        }
                    } else {
                        Logger.log("CCCCCCCCCCCCCC33333333222222222:: MY bheru CARD IS SMALL");
                        // When the first card in trickStrategy.trickCards contains "10", the
                        // winning lead-suit card is played; otherwise pickWinnerOfSuit is played.
                        if (trickStrategy.trickCards.get(0).contains("10")) {
                            myCard = trickStrategy.pickWinningCardForSuit(handCards, trickStrategy.leadSuit);
                        } else {
                            Logger.log("TTTTTTTT 14");
                            myCard = trickStrategy.pickWinnerOfSuit(handCards, trickStrategy.leadSuit);
                        }
                    }
                }
            } else if (trickStrategy.containsBoth(handCards, trickStrategy.leadSuit, "11")) {
                Logger.log("TTTTTTTTT 123456");
                myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.leadSuit, "11");
            } else if (trickStrategy.isTrickWon()) {
                Logger.log("CCCCCCCCCCCCCC33333333 33333333333:: MY CARD IS BIG");
                // With the trick won, the first card in trickStrategy.trickCards decides: "10"
                // prefers lead-suit "14", and "11" plays the winning card.
                if (trickStrategy.trickCards.get(0).contains("10")) {
                    if (!trickStrategy.containsBoth(handCards, trickStrategy.leadSuit, "14")) {
                        myCard = trickStrategy.pickWinningCardForSuit(handCards, trickStrategy.leadSuit);
                    } else {
                        Logger.log("TTTTTTTT 15");
                        myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.leadSuit, "14");
                    }
                } else if (trickStrategy.trickCards.get(0).contains("11")) {
                    myCard = trickStrategy.pickWinningCardForSuit(handCards, trickStrategy.leadSuit);
                } else {
                    // A first card containing neither "10" nor "11" plays pickWinnerOfSuit of the
                    // lead suit.
                    Logger.log("TTTTTTTT 20");
                    myCard = trickStrategy.pickWinnerOfSuit(handCards, trickStrategy.leadSuit);
                }
            } else {
                // Trick not won: hasTrump() true plays pickWinnerOfSuit; else, when canBeat passes
                // against pickWinningCard(), the highest lead card from pickWinningCardForSuit is
                // played rather than pickCardBeating's choice; else pickWinnerOfSuit.
                Logger.log("CCCCCCCCCCCCCC33333333 333333333333:: MY CARD IS SMALL");
                if (trickStrategy.hasTrump()) {
                    myCard = trickStrategy.pickWinnerOfSuit(handCards, trickStrategy.leadSuit);
                    Logger.log("TTTTTTTT 23");
                } else if (trickStrategy.canBeat(handCards, trickStrategy.leadSuit, "" + trickStrategy.pickWinningCard())) {
                    myCard = trickStrategy.pickWinningCardForSuit(handCards, trickStrategy.leadSuit);
                    Logger.log("TTTTTTTT 27");
                } else {
                    myCard = trickStrategy.pickWinnerOfSuit(handCards, trickStrategy.leadSuit);
                    Logger.log("TTTTTTTT 30");
                }
            }
        } else if (trickStrategy.trumpSuit.equals("N")) {
            // Same as getSecondTurnCard for trump "N": pickSuitToPlay chooses the suit,
            // pickWinnerOfSuit the card.
            String suit = trickStrategy.pickSuitToPlay(handCards);
            Logger.log("TTTTTTTT 32");
            myCard = trickStrategy.pickWinnerOfSuit(handCards, suit);
        } else if (trickStrategy.leadSuit.equals(trickStrategy.trumpSuit)) {
            // A trump lead that cannot be followed. The first card in trickStrategy.trickCards
            // decides. "11" leads to the values 11, 10, 14, 9 across the hand. "10" depends on
            // whether lead-suit "11" has been played. "14" depends on both "11" and "10" having
            // been played. Anything else gives a priority pick outside trump.
            if (trickStrategy.trickCards.get(0).contains("11")) {
                if (trickStrategy.containsValue(handCards, 11)) {
                    Logger.log("TTTTTTTT 281");
                    myCard = trickStrategy.findCardByValue(handCards, 11);
                } else if (trickStrategy.containsValue(handCards, 10)) {
                    Logger.log("TTTTTTTT 282");
                    myCard = trickStrategy.findCardByValue(handCards, 10);
                } else if (trickStrategy.containsValue(handCards, 14)) {
                    Logger.log("TTTTTTTT 283");
                    myCard = trickStrategy.findCardByValue(handCards, 14);
                } else if (trickStrategy.containsValue(handCards, 9)) {
                    Logger.log("TTTTTTTT 284");
                    myCard = trickStrategy.findCardByValue(handCards, 9);
                } else {
                    Logger.log("TTTTTTTT 203");
                    myCard = trickStrategy.pickWinnerOfSuit(handCards, trickStrategy.leadSuit);
                }
            } else if (trickStrategy.trickCards.get(0).contains("10")) {
                // Once lead "11" has been played, a won trick with the lead suit's flag false
                // seeks value 14, then value 9, across the whole hand; a closed flag or an unwon
                // trick gives pickByPriorityForSuit with trump.
                if (!trickStrategy.hasPlayedCard(trickStrategy.leadSuit, "11")) {
                    myCard = trickStrategy.pickByPriorityForSuit(handCards, trickStrategy.trumpSuit);
                    Logger.log("TTTTTTTT 43");
                } else if (trickStrategy.leadSuit.equals("K") && !kSuitPlayed && trickStrategy.isTrickWon()) {
                    if (trickStrategy.containsValue(handCards, 14)) {
                        Logger.log("TTTTTTTT 481");
                        myCard = trickStrategy.findCardByValue(handCards, 14);
                    } else if (trickStrategy.containsValue(handCards, 9)) {
                        Logger.log("TTTTTTTT 482");
                        myCard = trickStrategy.findCardByValue(handCards, 9);
                    } else {
                        Logger.log("TTTTTTTT 403");
                        myCard = trickStrategy.pickWinnerOfSuit(handCards, trickStrategy.leadSuit);
                    }
                } else if (trickStrategy.leadSuit.equals("L") && !lSuitPlayed && trickStrategy.isTrickWon()) {
                    if (trickStrategy.containsValue(handCards, 14)) {
                        Logger.log("TTTTTTTT 484");
                        myCard = trickStrategy.findCardByValue(handCards, 14);
                    } else if (trickStrategy.containsValue(handCards, 9)) {
                        Logger.log("TTTTTTTT 485");
                        myCard = trickStrategy.findCardByValue(handCards, 9);
                    } else {
                        Logger.log("TTTTTTTT 406");
                        myCard = trickStrategy.pickWinnerOfSuit(handCards, trickStrategy.leadSuit);
                    }
                } else if (trickStrategy.leadSuit.equals("F") && !fSuitPlayed && trickStrategy.isTrickWon()) {
                    if (trickStrategy.containsValue(handCards, 14)) {
                        Logger.log("TTTTTTTT 487");
                        myCard = trickStrategy.findCardByValue(handCards, 14);
                    } else if (trickStrategy.containsValue(handCards, 9)) {
                        Logger.log("TTTTTTTT 488");
                        myCard = trickStrategy.findCardByValue(handCards, 9);
                    } else {
                        Logger.log("TTTTTTTT 409");
                        myCard = trickStrategy.pickWinnerOfSuit(handCards, trickStrategy.leadSuit);
                    }
                } else if (trickStrategy.leadSuit.equals("S") && !sSuitPlayed && trickStrategy.isTrickWon()) {
                    if (trickStrategy.containsValue(handCards, 14)) {
                        Logger.log("TTTTTTTT 401");
                        myCard = trickStrategy.findCardByValue(handCards, 14);
                    } else if (trickStrategy.containsValue(handCards, 9)) {
                        Logger.log("TTTTTTTT 402");
                        myCard = trickStrategy.findCardByValue(handCards, 9);
                    } else {
                        Logger.log("TTTTTTTT 403");
                        myCard = trickStrategy.pickWinnerOfSuit(handCards, trickStrategy.leadSuit);
                    }
                } else {
                    myCard = trickStrategy.pickByPriorityForSuit(handCards, trickStrategy.trumpSuit);
                    Logger.log("TTTTTTTT 40");
                }
            } else if (!trickStrategy.trickCards.get(0).contains("14")) {
                myCard = trickStrategy.pickByPriorityForSuit(handCards, trickStrategy.trumpSuit);
                Logger.log("TTTTTTTT 53");
            } else if (trickStrategy.hasPlayedCard(trickStrategy.leadSuit, "11")
                    && trickStrategy.hasPlayedCard(trickStrategy.leadSuit, "10")) {
                // First card containing "14" with lead "11" and "10" both played: a won trick with
                // an open flag plays any value-9 card from the hand; every other case here and in
                // the else below plays pickByPriorityForSuit with trump.
                if (trickStrategy.leadSuit.equals("K") && !kSuitPlayed && trickStrategy.isTrickWon() && trickStrategy.containsValue(handCards, 9)) {
                    myCard = trickStrategy.findCardByValue(handCards, 9);
                } else if (trickStrategy.leadSuit.equals("L") && !lSuitPlayed && trickStrategy.isTrickWon() && trickStrategy.containsValue(handCards, 9)) {
                    myCard = trickStrategy.findCardByValue(handCards, 9);
                } else if (trickStrategy.leadSuit.equals("F") && !fSuitPlayed && trickStrategy.isTrickWon() && trickStrategy.containsValue(handCards, 9)) {
                    myCard = trickStrategy.findCardByValue(handCards, 9);
                } else if (trickStrategy.leadSuit.equals("S") && !sSuitPlayed && trickStrategy.isTrickWon() && trickStrategy.containsValue(handCards, 9)) {
                    myCard = trickStrategy.findCardByValue(handCards, 9);
                } else {
                    myCard = trickStrategy.pickByPriorityForSuit(handCards, trickStrategy.trumpSuit);
                    Logger.log("TTTTTTTT 47");
                }
            } else {
                myCard = trickStrategy.pickByPriorityForSuit(handCards, trickStrategy.trumpSuit);
                Logger.log("TTTTTTTT 50");
            }
        } else if (trickStrategy.isTrickWon()) {
            Logger.log("CCCCCCCCCCCCCC33333333 444444444:: MY CARD IS BIG");
            if (trickStrategy.containsBoth(handCards, trickStrategy.leadSuit, "11")) {
                Logger.log("TTTTTTTTT 123456");
                myCard = trickStrategy.pickCardWithBoth(handCards, trickStrategy.leadSuit, "11");
            } else if (trickStrategy.containsSuit(handCards, trickStrategy.trumpSuit)) {
                Logger.log("TTTTTTTT 550");
                myCard = trickStrategy.pickWinnerOfSuit(handCards, trickStrategy.trumpSuit);
            } else if (trickStrategy.hasCardNotOfSuit(handCards, trickStrategy.trumpSuit)) {
                Logger.log("TTTTTTTT 54");
                myCard = trickStrategy.pickByPriorityForSuit(handCards, trickStrategy.trumpSuit);
                if (trickStrategy.cardValue(myCard) == 10) {
                    myCard = trickStrategy.pickWinnerOfSuit(handCards, trickStrategy.trumpSuit);
                }
            } else {
                Logger.log("TTTTTTTT 55");
                myCard = trickStrategy.pickWinnerOfSuit(handCards, trickStrategy.trumpSuit);
            }
        } else {
            Logger.log("CCCCCCCCCCCCCC33333333 4444444444:: MY CARD IS SMALL");
            if (!trickStrategy.containsSuit(handCards, trickStrategy.trumpSuit)) {
                if (trickStrategy.containsSuit(handCards, trickStrategy.trumpSuit)
                        && trickStrategy.canBeat(handCards, trickStrategy.trumpSuit, "" + trickStrategy.cardValue(trickStrategy.pickTopCard(handCards)))) {
                    myCard = trickStrategy.pickWinningCardForSuit(handCards, trickStrategy.trumpSuit);
                } else {
                    // With hasTrump() true, the pick goes through pickLowest instead of
                    // pickByPriority.
                    myCard = trickStrategy.hasTrump() ? trickStrategy.pickLowest(handCards) : trickStrategy.pickByPriority(handCards);
                }
                Logger.log("TTTTTTTT 65");
            } else if (trickStrategy.hasTrump()) {
                if (trickStrategy.canBeat(handCards, trickStrategy.trumpSuit, "" + trickStrategy.pickWinningCard())) {
                    myCard = trickStrategy.pickCardBeating(handCards, trickStrategy.trumpSuit, "" + trickStrategy.pickWinningCard());
                } else {
                    myCard = trickStrategy.pickByPriority(handCards);
                }
                Logger.log("TTTTTTTT 58");
            } else if (trickStrategy.hasTen()) {
                Logger.log("TTTTTTTT 59");
                myCard = trickStrategy.pickWinningCardForSuit(handCards, trickStrategy.trumpSuit);
            } else {
                myCard = trickStrategy.pickWinnerOfSuit(handCards, trickStrategy.trumpSuit);
                Logger.log("TTTTTTTT 62");
            }
        }
        // Returned to getCardByIndex as is.
        return myCard;
    }

    /**
     * One coinFlip result goes to all four flags, so after a reset the suits are all open or all
     * closed, with no per-suit outcome. Example: coinFlip returning true sets every flag true and
     * closes every suit-gated branch until another reset; false reopens them all, discarding
     * earlier merges.
     */
    public final void resetSuitPlayedFlags() {
        boolean isClose = trickStrategy.coinFlip();
        kSuitPlayed = isClose;
        lSuitPlayed = isClose;
        fSuitPlayed = isClose;
        sSuitPlayed = isClose;
    }

    /**
     * Reads one entry chosen by trickStrategy.leadSuit: "K" index 0, "L" 1, "F" 2, "S" 3. Any
     * other lead suit returns false, so getCardByIndex makes no reset. equals is called on
     * leadSuit, so it must be non-null.
     */
    public final boolean isCurrentSuitPlayed(boolean[] flags){
        if(trickStrategy.leadSuit.equals("K")){
            return flags[0];
        } else if(trickStrategy.leadSuit.equals("L")){
            return flags[1];
        } else if(trickStrategy.leadSuit.equals("F")){
            return flags[2];
        } else if(trickStrategy.leadSuit.equals("S")){
            return flags[3];
        }
        return false;
    }

    /**
     * Mark the suits flagged as played; flags already set stay set.
     */
    public final boolean markSuitsPlayed(boolean[] flags) {
        if (!kSuitPlayed) {
            kSuitPlayed = (flags[0]);
        }
        if (!lSuitPlayed) {
            lSuitPlayed = (flags[1]);
        }
        if (!fSuitPlayed) {
            fSuitPlayed = (flags[2]);
        }
        if (!sSuitPlayed) {
            sSuitPlayed = (flags[3]);
        }

        return false;
    }
}
