/*
 * Holds the table state for a trick-taking card game and the rules for choosing cards from it.
 * Cards are strings made of a suit, a dash and a number, such as "S-12"; many helpers match suit
 * or value with String.contains, while cardValue and cardSuit split on the dash. Strength comes
 * from the cardPriority order rather than the raw number, and beats, priorityIndex and the pick
 * methods all rank through it. The pick methods take a hand list and return one of its cards,
 * while hasTrump, pickWinningCard and isTrickWon read the shared trickCards, trumpSuit and
 * leadSuit fields, so those must be set before the calls.
 */
package card.hukam.strategy;

import app.common.DialogHelper;
import app.common.Logger;

import com.talsavo.twentyeightcardgame.PlayingActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class TrickStrategy {

	/** Set when the trump has just been opened; the next turn method reads and clears it. */
	public static boolean isOpenHukamRound;
	public boolean flag;

	public ArrayList<String> seatOneCards = new ArrayList<String>();
	public ArrayList<String> seatTwoCards = new ArrayList<String>();
	public ArrayList<String> seatThreeCards = new ArrayList<String>();
	public ArrayList<String> seatFourCards = new ArrayList<String>();
	public ArrayList<String> extraCards = new ArrayList<String>();
	
	public boolean[] passedSeats = new boolean[4];

	/**
	 * The string "N" stands for no suit here and in previousSuit and trumpSuit; the suit parameter
	 * of canBeat, pickCardBeating and pickCardNotSuit also treats "N" as any suit.
	 */
	public String leadSuit = "N";
	public int leaderSeat = 0;
	public ArrayList<String> playedCards = new ArrayList<String>();
	public String previousSuit = "N";
	public String trumpSuit = "N";
	public boolean[] seatFlags = new boolean[4];
	public String leadCard;
	public String lastPlayedCard;
	public String dealtCard;
	public String selectedCard;
	public int dealerSeat = 2;
	public int partnerSeat = 1;
	public int opponentSeat = 4;
	public int lastSeat = 3;

	public int playerCount = 1;

	{
		// Instance initializers run in textual order with the field initializers, so this call
		// happens after the fields above are set and before trickHelper is created; its result is
		// discarded.
		DialogHelper.getInstance();
	}
	
	/**
	 * HukamPlayStrategy gets this before later fields such as cardPriority and trickCards are set;
	 * inside its constructor they are still null.
	 */
	public HukamPlayStrategy trickHelper = new HukamPlayStrategy(this);

	public TrickStrategy(PlayingActivity gameActivity) {
	}

	/**
	 * Values run from weakest to strongest, and the index is the strength: 11 (index 7) beats 9
	 * (index 6), and 7 (index 0) loses to everything. pickByPriority walks the same order.
	 */
	public int[] cardPriority = new int[] { 7, 8, 12, 13, 10, 14, 9, 11 };

	/**
	 * Scans the whole array and keeps the last matching index; a value not in cardPriority yields
	 * 0, ranking it like a 7. Example: priorityIndex(14) is 5.
	 */
	public final int priorityIndex(int v) {
		int index = 0;
		for (int i = 0; i < cardPriority.length; i++) {
			index = (v == cardPriority[i]) ? i : index;
		}
		return index;
	}

	/* Checks whether the card suit-value is among the played cards */
	public boolean hasPlayedCard(String suit, String value) {
		// Matching uses contains, so a played entry counts whenever it holds this text anywhere in
		// it.
		String card = suit + "-" + value;
		boolean playedCard = false;
		for (int i = 0; i < playedCards.size(); i++) {
			playedCard = playedCards.get(i).contains(card) ? true : playedCard;
		}
		return playedCard;
	}

	/**
	 * Returns false whenever trumpSuit is "N"; otherwise it returns true as soon as any trick
	 * card's text contains the trump suit.
	 */
	public boolean hasTrump() {
		boolean check = false;
		for (int i = 0; i < trickCards.size(); i++) {
			check = trumpSuit.equals("N") ? check : trickCards.get(i).contains(
					trumpSuit) ? true : check;
		}
		return check;
	}

	public boolean hasTen() {
		boolean check = false;
		for (int i = 0; i < trickCards.size(); i++) {
			check = trickCards.get(i).contains("10") ? true : check;
		}
		return check;
	}

	public boolean hasLeadTen(ArrayList<String> cards) {
		boolean check = false;
		for (int i = 0; i < cards.size(); i++) {
			// The single & evaluates both tests for every card; the result is the same as with &&.
			check = (cardSuit(cards.get(i)).equals(leadSuit) & cards.get(i)
					.contains("10")) ? true : check;
		}
		return check;
	}

	public boolean hasEleven(ArrayList<String> cards) {
		boolean check = false;
		for (int i = 0; i < cards.size(); i++) {
			check = (cards.get(i).contains("11")) ? true : check;
		}
		return check;
	}

	public boolean hasElevenOfSuit(ArrayList<String> cards, String suit) {
		boolean check = false;
		for (int i = 0; i < cards.size(); i++) {
			check = (cards.get(i).contains(suit) &&cards.get(i).contains("11")) ? true : check;
		}
		return check;
	}

	public boolean hasCardNotOfSuit(ArrayList<String> cards, String suit) {
		boolean check = false;
		for (int i = 0; i < cards.size(); i++) {
			// True when at least one card lacks the suit text; an empty list gives false.
			check = (!cards.get(i).contains(suit)) ? true : check;
		}
		return check;
	}

	/**
	 * Shuffles the caller's list in place. Returns the first card that is neither of suit nor a
	 * ten ("N" ignores suit), else the first card after the shuffle. An empty list throws.
	 */
	public String pickCardNotSuit(ArrayList<String> cards, String suit) {
		Collections.shuffle(cards);
		String min = cards.get(0);
		for (int i = 0; i < cards.size(); i++) {
			if (suit.equals("N") ? !cards.get(i).contains("10") : !cards.get(i).contains(suit)
					&& !cards.get(i).contains("10")) {
				min = cards.get(i);
				break;
			}
		}
		return min;
	}

	public boolean containsSuit(ArrayList<String> cards, String suit) {
		boolean check = false;
		for (int i = 0; i < cards.size(); i++) {
			check = cards.get(i).contains(suit) ? true : check;
		}
		return check;
	}

	public boolean containsValue(ArrayList<String> cards, int v) {
		for (int i = 0; i < cards.size(); i++) {
			// Compares the parsed number, so unlike the contains-based helpers a value of 1 does
			// not match a card of 10 or 11.
			if (v == (cardValue(cards.get(i)))) {
				return true;
			}
		}
		return false;
	}

	public boolean containsBoth(ArrayList<String> cards, String suit,
			String value) {
		boolean check = false;
		for (int i = 0; i < cards.size(); i++) {
			check = (cards.get(i).contains(suit) & cards.get(i).contains(value)) ? true
					: check;
		}
		return check;
	}

	/**
	 * Rank is judged only through beats, which ignores suit; the suit argument just filters which
	 * cards are tried, and "N" tries them all.
	 */
	public boolean canBeat(ArrayList<String> cards, String suit, String card) {
		if (suit.equals("N")) {
			for (int i = 0; i < cards.size(); i++) {
				if (beats(cards.get(i), card)) {
					return true;
				}
			}
		} else {
			for (int i = 0; i < cards.size(); i++) {
				if (cards.get(i).contains(suit) && beats(cards.get(i),
						card)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns the first card whose text contains "11", or the first card when there is none; an
	 * empty list throws IndexOutOfBoundsException.
	 */
	public String findEleven(ArrayList<String> cards) {
		String card = cards.get(0);
		for (int i = 0; i < cards.size(); i++) {
			if (cards.get(i).contains("11")) {
				card = cards.get(i);
				break;
			}
		}
		return card;
	}

	/**
	 * Same first-match search as findEleven, but the card must also contain the suit text.
	 */
	public String pickElevenOfSuit(ArrayList<String> cards, String suit) {
		String card = cards.get(0);
		for (int i = 0; i < cards.size(); i++) {
			if (cards.get(i).contains(suit) && cards.get(i).contains("11")) {
				card = cards.get(i);
				break;
			}
		}
		return card;
	}

	/**
	 * With no card containing the trump text this falls back to pickByPriority. Otherwise it
	 * returns the non-trump card with the smallest raw number, not the lowest cardPriority rank,
	 * and returns the first card when every card is trump. Example with trump S: [H-12, H-10, S-7]
	 * skips S-7, takes H-12 at 12, then H-10 at 10, and returns H-10.
	 */
	public String pickLowest(ArrayList<String> cards) {
		String min = cards.get(0);
		ArrayList<String> trumpCards = new ArrayList<String>();
		for (int i = 0; i < cards.size(); i++) {
			if (cards.get(i).contains(trumpSuit)) {
				trumpCards.add(cards.get(i));
			}
		}
		if (trumpCards.size() == 0) {
			return pickByPriority(cards);
		} else {
			min = cards.get(0);
			int minValue = Integer.MAX_VALUE;
			for (int i = 0; i < cards.size(); i++) {
				if (trumpCards.contains(cards.get(i))) {
				} else {
					min = (cardValue(cards.get(i)) < minValue) ? cards.get(i)
							: min;
					minValue = cardValue(min);
				}
			}
		}
		return min;
	}

	/**
	 * trickCards must not be empty. The filtered list is never empty, because it holds either some
	 * trump or at least the first card's own suit.
	 */
	public String pickWinningCard() {
		String max = trickCards.get(0);
		String firstSuit = trickCards.size() >= 1 ? trickCards.get(0).split("-")[0] : "N";
		int firstValue = trickCards.size() >= 1 ? Integer.parseInt(trickCards.get(0)
				.split("-")[1]) : 0;

		// With trump in the trick only trump cards compete; otherwise only cards containing the
		// first card's suit do.
		String winningSuit = hasTrump() ? trumpSuit : firstSuit;

		ArrayList<String> cards = new ArrayList<String>();

		for (int i = 0; i < trickCards.size(); i++) {
			if (trickCards.get(i).contains(winningSuit)) {
				cards.add(trickCards.get(i));
			}
		}

		Logger.log("WINNER...@devuser...card = " + cards);

		// Top ranks are tested in the order 11, 9, 14, 10; only when none of these is present does
		// the loop take the highest raw number, with ties going to the later card. Example with no
		// trump: [K-12, K-13, F-11] keeps [K-12, K-13] and returns K-13.
		int maxValue = cardValue(cards.get(0));
		if (containsValue(cards, 11)) {
			max = findCardByValue(cards, 11);
		} else if (containsValue(cards, 9)) {
			max = findCardByValue(cards, 9);
		} else if (containsValue(cards, 14)) {
			max = findCardByValue(cards, 14);
		} else if (containsValue(cards, 10)) {
			max = findCardByValue(cards, 10);
		} else {
			for (int i = 0; i < cards.size(); i++) {
				maxValue = (cardValue(cards.get(i))) >= maxValue ? (cardValue(cards
						.get(i)))
						: maxValue;
				max = (cardValue(cards.get(i))) >= maxValue ? (cards.get(i))
						: max;
			}
		}

		return max;
	}

	public int cardValue(String card) {
		// A string without a dash is parsed whole, so "9" gives 9 and "S-14" gives 14; a
		// non-numeric part throws NumberFormatException.
		String[] parts = card.split("-");
		return Integer.parseInt(parts.length == 1 ? parts[0] : parts[1]);
	}

	public String cardSuit(String card) {
		String[] parts = card.split("-");
		return parts[0];
	}

	/**
	 * Compares cardPriority positions only, ignoring suit; equal positions, including two values
	 * that are both missing from cardPriority, give false.
	 */
	public boolean beats(String firstCard, String secondCard) {

		Logger.log("priorityIndex..firstCard = " + firstCard);
		Logger.log("priorityIndex..SecondCard = " + secondCard);

		int firstCardValue = cardValue(firstCard);
		int secondCardValue = cardValue(secondCard);

		int firstCardPI = priorityIndex(firstCardValue);
		int secondCardPI = priorityIndex(secondCardValue);

		Logger.log("priorityIndex..firstCardvalue = " + firstCardValue + " SecondCardValue = " + secondCardValue);

		Logger.log("priorityIndex..firstCardPI = " + firstCardPI + " SecondCardPI = " + secondCardPI);

		return (firstCardPI > secondCardPI) ? true : false;
	}

	/**
	 * Prefers the weakest card not containing suit. If every card contains it, the whole list is
	 * used.
	 */
	public String pickByPriorityForSuit(ArrayList<String> cards, String suit) {

		String max = cards.get(0);

		ArrayList<String> otherSuitCards = new ArrayList<String>();

		for (int j = 0; j < cards.size(); j++) {
			if (!cards.get(j).contains(suit)) {
				otherSuitCards.add(cards.get(j));
			}
		}

		if (otherSuitCards.size() == 0) {
			return pickByPriority(cards);
		} else {
			return pickByPriority(otherSuitCards);
		}

	}

	/**
	 * The strongest card by cardPriority order, whatever its suit.
	 */
	public String pickTopCard(ArrayList<String> cards) {
		String max = cards.get(0);
		for (int i = 0; i < cards.size(); i++) {
			// The strict comparison in beats keeps the earlier card when ranks are equal.
			max = beats(cards.get(i), max) ? cards.get(i) : max;
		}
		return max;
	}

	/**
	 * The suit of the weakest card in the hand, which is the suit to throw from when the lead
	 * cannot be followed.
	 */
	public String pickSuitToPlay(ArrayList<String> cards) {
		return cardSuit(pickByPriority(cards));
	}

	/**
	 * Returns the first card of the weakest value present, walking the cardPriority order; when
	 * none of the eight values appears, the first card is returned.
	 */
	public String pickByPriority(ArrayList<String> cards) {
		String weakest = cards.get(0);

		if (containsValue(cards, 7)) {
			weakest = findCardByValue(cards, 7);
		} else if (containsValue(cards, 8)) {
			weakest = findCardByValue(cards, 8);
		} else if (containsValue(cards, 12)) {
			weakest = findCardByValue(cards, 12);
		} else if (containsValue(cards, 13)) {
			weakest = findCardByValue(cards, 13);
		} else if (containsValue(cards, 10)) {
			weakest = findCardByValue(cards, 10);
		} else if (containsValue(cards, 14)) {
			weakest = findCardByValue(cards, 14);
		} else if (containsValue(cards, 9)) {
			weakest = findCardByValue(cards, 9);
		} else if (containsValue(cards, 11)) {
			weakest = findCardByValue(cards, 11);
		}

		return weakest;
	}

	/**
	 * Returns the empty string when no card has the value; every caller in this class checks
	 * containsValue first.
	 */
	public String findCardByValue(ArrayList<String> cards, int v) {
		for (int i = 0; i < cards.size(); i++) {
			if (v == cardValue(cards.get(i))) {
				return cards.get(i);
			}
		}
		return "";
	}

	/**
	 * With trump present, returns the trump card of highest raw number, with ties going to the
	 * later card; otherwise it returns the highest raw number among cards containing the first
	 * card's suit. Example with trump S: [K-9, K-11, F-14] gives K-11, and [K-9, K-13] gives K-13
	 * even though 9 ranks above 13 in cardPriority.
	 */
	public String pickLeadCard(ArrayList<String> cards) {
		String max = cards.get(0);
		ArrayList<String> firstSuitCards = new ArrayList<String>();
		ArrayList<String> trumpCards = new ArrayList<String>();
		for (int i = 0; i < cards.size(); i++) {
			if (cards.get(i).contains(trumpSuit)) {
				trumpCards.add(cards.get(i));
			}
			if (cards.get(i).contains(cardSuit(cards.get(0)))) {
				firstSuitCards.add(cards.get(i));
			}
		}

		if (trumpCards.size() == 0) {
			if (firstSuitCards.size() == 0) {
				return pickDefaultCard(cards);
			} else {
				max = firstSuitCards.get(0);
				int maxValue = cardValue(max);
				for (int i = 0; i < firstSuitCards.size(); i++) {
					max = cardValue(firstSuitCards.get(i)) >= maxValue ? firstSuitCards.get(i) : max;
					maxValue = cardValue(max);
				}
				return max;
			}
		} else {
			max = trumpCards.get(0);
			int maxValue = cardValue(max);
			for (int i = 0; i < trumpCards.size(); i++) {
				maxValue = (cardValue(trumpCards.get(i))) >= maxValue ? (cardValue(trumpCards
						.get(i)))
						: maxValue;
				max = (cardValue(trumpCards.get(i))) >= maxValue ? (trumpCards
						.get(i)) : max;
			}
		}

		return max;
	}

	/**
	 * Two entries: true when entry 1 is off the lead suit and no trump, or entry 0 outranks it
	 * under trump and lead-suit rules; equal values never count. Three entries: decides for entry
	 * 1. Any other size gives false.
	 */
	public boolean isTrickWon() {


		// Example with no trump and lead K: in [K-12, K-9] entry 1 follows the lead suit with a
		// different value, and beats(K-12, K-9) compares positions 2 and 6, so the result is
		// false.
		if (trickCards.size() == 2) {
			if (trumpSuit.equals("N")) {
				return (!cardSuit(trickCards.get(1)).equals(leadSuit) || (cardValue(trickCards.get(0)) != cardValue(trickCards.get(1)) && beats(trickCards.get(0), trickCards.get(1)))) ? true : false;
			}
			else if(cardSuit(trickCards.get(0)).equals(trumpSuit)){
				return (!cardSuit(trickCards.get(1)).equals(trumpSuit) || (cardValue(trickCards.get(0)) != cardValue(trickCards.get(1)) && beats(trickCards.get(0), trickCards.get(1)))) ? true : false;
			}
			else {
				return (!cardSuit(trickCards.get(1)).equals(trumpSuit) && (!cardSuit(trickCards.get(1)).equals(leadSuit) || (cardValue(trickCards.get(0)) != cardValue(trickCards.get(1)) && beats(trickCards.get(0), trickCards.get(1))))) ? true : false;
			}
		}
		else if (trickCards.size() == 3) {
			
			// With no trump, entry 1 wins only if it follows the lead suit and outranks entry 0,
			// and entry 2 is either off the lead suit or outranked by it.
			if (trumpSuit.equals("N")) {
				return (cardSuit(trickCards.get(1)).equals(leadSuit) && beats(trickCards.get(1), trickCards.get(0)) && (!cardSuit(trickCards.get(2)).equals(leadSuit) || beats(trickCards.get(1), trickCards.get(2)))) ? true : false;
			}
			else if(cardSuit(trickCards.get(1)).equals(trumpSuit)){
				// Entry 1 is trump here: it must outrank each other trump in the trick, and it
				// wins outright when neither other entry is trump.
				if (cardSuit(trickCards.get(0)).equals(trumpSuit)) {
					if (cardSuit(trickCards.get(2)).equals(trumpSuit)) {
						// When all three are trump, entry 1 loses if its value equals entry 2's,
						// but a value equal to entry 0's counts as a win.
						return (cardValue(trickCards.get(1)) != cardValue(trickCards.get(2)) && (cardValue(trickCards.get(1)) == cardValue(trickCards.get(0)) || (beats(trickCards.get(1), trickCards.get(0)) && beats(trickCards.get(1), trickCards.get(2))))) ? true : false;
					}
					else {
						return (beats(trickCards.get(1), trickCards.get(0))) ? true : false;
					}
				}
				else {
					if (cardSuit(trickCards.get(2)).equals(trumpSuit)) {
						return (beats(trickCards.get(1), trickCards.get(2))) ? true : false;
					}
					else {
						return true;
					}
				}
			}
			else {
				// Entry 1 is not trump here: any trump from entry 0 or 2 makes it lose, and an
				// entry 1 off the lead suit falls through to the final false.
				if (cardSuit(trickCards.get(0)).equals(trumpSuit) || cardSuit(trickCards.get(2)).equals(trumpSuit)) {
					return false;
				}
				else if(cardSuit(trickCards.get(1)).equals(leadSuit)){
					if (cardSuit(trickCards.get(2)).equals(leadSuit)) {
						return (cardValue(trickCards.get(1)) != cardValue(trickCards.get(2)) && (cardValue(trickCards.get(1)) == cardValue(trickCards.get(0)) || (beats(trickCards.get(1), trickCards.get(0)) && beats(trickCards.get(1), trickCards.get(2))))) ? true : false;
					}
					else {
						return (beats(trickCards.get(1), trickCards.get(0))) ? true : false;
					}
				}
			}
		}
		return false;
	}

	public boolean coinFlip() {
		// A new Random is created on each call.
		Random random = new Random();
		return random.nextBoolean();
	}

	/**
	 * Strongest card of the given suit (11, 9, 14, 10, then the highest raw value). With none of that
	 * suit, the weakest card of the whole list.
	 */
	public String pickWinningCardForSuit(ArrayList<String> cards, String suit) {
		String max = cards.get(0);
		ArrayList<String> suitCards = new ArrayList<String>();
		
		for (int j = 0; j < cards.size(); j++) {
			if (cards.get(j).contains(suit)) {
				suitCards.add(cards.get(j));
			}
		}

		if (suitCards.size() == 0) {
			return pickDefaultCard(cards);
		} else {
			if (containsValue(suitCards, 11)) {
				max = findCardByValue(suitCards, 11);
			} else if (containsValue(suitCards, 9)) {
				max = findCardByValue(suitCards, 9);
			} else if (containsValue(suitCards, 14)) {
				max = findCardByValue(suitCards, 14);
			} else if (containsValue(suitCards, 10)) {
				max = findCardByValue(suitCards, 10);
			} else {
				int maxValue = cardValue(suitCards.get(0));
				for (int i = 0; i < suitCards.size(); i++) {
					maxValue = (cardValue(suitCards.get(i))) >= maxValue ? (cardValue(suitCards
							.get(i))) : maxValue;
					max = (cardValue(suitCards.get(i))) >= maxValue ? (suitCards
							.get(i)) : max;
				}
			}
		}
		return max;
	}

	/**
	 * Picks the weakest-ranked card of the given suit, or the weakest of the list when the suit is
	 * absent.
	 */
	public String pickWinnerOfSuit(ArrayList<String> cards, String suit) {
		String weakest = cards.get(0);
		ArrayList<String> suitCards = new ArrayList<String>();

		for (int j = 0; j < cards.size(); j++) {
			if (cards.get(j).contains(suit)) {
				suitCards.add(cards.get(j));
			}
		}

		if (suitCards.size() == 0) {
			return pickByPriority(cards);
		} else {
			if (containsValue(suitCards, 7)) {
				weakest = findCardByValue(suitCards, 7);
			} else if (containsValue(suitCards, 8)) {
				weakest = findCardByValue(suitCards, 8);
			} else if (containsValue(suitCards, 12)) {
				weakest = findCardByValue(suitCards, 12);
			} else if (containsValue(suitCards, 13)) {
				weakest = findCardByValue(suitCards, 13);
			} else if (containsValue(suitCards, 10)) {
				weakest = findCardByValue(suitCards, 10);
			} else if (containsValue(suitCards, 14)) {
				weakest = findCardByValue(suitCards, 14);
			} else if (containsValue(suitCards, 9)) {
				weakest = findCardByValue(suitCards, 9);
			} else if (containsValue(suitCards, 11)) {
				weakest = findCardByValue(suitCards, 11);
			}
		}
		return weakest;
	}

	/**
	 * Returns the first card in list order that beats card, which need not be the weakest such
	 * card. When none does, the first card is returned anyway, so canBeat, which applies the same
	 * test, is what tells the two cases apart.
	 */
	public String pickCardBeating(ArrayList<String> cards, String suit,
			String card) {
		String max = cards.get(0);
		if (suit.equals("N")) {
			for (int i = 0; i < cards.size(); i++) {
				if (beats(cards.get(i), card)) {
					max = cards.get(i);
					break;
				}
			}
		} else {
			for (int i = 0; i < cards.size(); i++) {
				if (cards.get(i).contains(suit) && beats(cards.get(i), card)) {
					max = cards.get(i);
					break;
				}
			}
		}
		return max;
	}

	/**
	 * Same value order and first-card fallback as pickByPriority.
	 */
	public String pickDefaultCard(ArrayList<String> cards) {
		String weakest = cards.get(0);
		if (containsValue(cards, 7)) {
			weakest = findCardByValue(cards, 7);
		} else if (containsValue(cards, 8)) {
			weakest = findCardByValue(cards, 8);
		} else if (containsValue(cards, 12)) {
			weakest = findCardByValue(cards, 12);
		} else if (containsValue(cards, 13)) {
			weakest = findCardByValue(cards, 13);
		} else if (containsValue(cards, 10)) {
			weakest = findCardByValue(cards, 10);
		} else if (containsValue(cards, 14)) {
			weakest = findCardByValue(cards, 14);
		} else if (containsValue(cards, 9)) {
			weakest = findCardByValue(cards, 9);
		} else if (containsValue(cards, 11)) {
			weakest = findCardByValue(cards, 11);
		}
		return weakest;
	}


	/**
	 * Keeps the last card matching both texts, unlike pickElevenOfSuit, which keeps the first;
	 * with no match the first card is returned.
	 */
	public String pickCardWithBoth(ArrayList<String> cards, String suit,
			String value) {
		String max = cards.get(0);

		for (int i = 0; i < cards.size(); i++) {
			max = (cards.get(i).contains(suit) && cards.get(i).contains(value)) ? cards
					.get(i) : max;
		}

		return max;
	}

	/**
	 * Each card is counted once, under the first of S, F, K, L that its text contains. Later
	 * checks overwrite earlier ones, so ties go to L, then K, then F, then S. Example: counts 3,
	 * 3, 1, 1 set S and then F, returning F; an empty list leaves every count at 0 and returns L.
	 */
	public String chooseTrump(ArrayList<String> cards) {

		String trump = "S";
		int sCount = 0;
		int fCount = 0;
		int kCount = 0;
		int lCount = 0;
		for (int i = 0; i < cards.size(); i++) {
			if (cards.get(i).contains("S")) {
				sCount++;
			} else if (cards.get(i).contains("F")) {
				fCount++;
			} else if (cards.get(i).contains("K")) {
				kCount++;
			} else if (cards.get(i).contains("L")) {
				lCount++;
			}
		}
		Logger.log("Chir::: " + sCount + ", " + fCount + ", " + kCount + ", " + lCount);
		if (sCount >= fCount) {
			if (sCount >= kCount) {
				if (sCount >= lCount) {
					trump = "S";
				}
			}
		}
		if (fCount >= kCount) {
			if (fCount >= lCount) {
				if (fCount >= sCount) {
					trump = "F";
				}
			}
		}
		if (kCount >= lCount) {
			if (kCount >= sCount) {
				if (kCount >= fCount) {
					trump = "K";
				}
			}
		}
		if (lCount >= sCount) {
			if (lCount >= fCount) {
				if (lCount >= kCount) {
					trump = "L";
				}
			}
		}
		return trump;

	}

	/**
	 * Cards of the current trick in play order; pickWinningCard and isTrickWon treat index 0 as
	 * the first card played.
	 */
	public ArrayList<String> trickCards = new ArrayList<String>();
	public boolean[] flagsD = new boolean[4];
	public ArrayList<String> candidates = new ArrayList<String>();
	public boolean[] flagsC = new boolean[4];

}
