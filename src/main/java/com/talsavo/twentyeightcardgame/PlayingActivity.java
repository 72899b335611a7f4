/*
 * Runs a whole hand of 28 on one activity as a state machine driven by a single delayed Runnable:
 * schedule posts step, and nextStep acts on the stage (BID, TRUMP, PLAY, END) and on whose turn it
 * is. Computer turns run directly; on your turn yourTurn is set and the machine stops until
 * onClick calls placeBid, chooseTrump or playCard, which schedule the next step in turn. A
 * TrickStrategy made fresh for each hand holds the four hands, the trick, the played cards and the
 * suit flags, and both the table and the strategy read and write them. endHand records chips and
 * stats and opens GameStatus; when that screen's dismissal brings the table back, onResume deals
 * again or closes the table.
 */
package com.talsavo.twentyeightcardgame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.common.DialogHelper;
import app.common.Logger;
import app.common.SoundManager;
import app.ui.ActionClickListener;
import app.ui.AdCallbackListener;
import app.ui.CardHideRunnable;
import app.ui.ClaimChipsClickListener;
import app.ui.CounterUpdateRunnable;
import app.ui.ShowViewsRunnable;
import card.hukam.strategy.TrickStrategy;
import d.c.b.a.a.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import utils.PreferenceManager;

/**
 * The game table: one hand of 28 at a time, you in seat 1 at the bottom and three computer players
 * in seats 2 (left), 3 (top) and 4 (right). Play goes 2, 3, 4, 1; seats 1 and 3 are partners
 * against 2 and 4. Cards are "suit-value" strings such as "S-11".
 */
public class PlayingActivity extends Activity implements View.OnClickListener {
    /**
     * Stages run in order BID, TRUMP, PLAY, END; nextStep does nothing in END, so a hand stops
     * there until onResume deals again.
     */
    public static final int BID = 1, TRUMP = 2, PLAY = 3, END = 4;
    /**
     * In milliseconds: 600 ms between steps, two minutes before the bonus can be collected, and
     * eight seconds before the result screen is closed for you.
     */
    public static final long DELAY = 600, BONUS_WAIT = 120000, STATUS_TIME = 8000;
    /** The seat each card of a deal goes to, card by card. */
    public static final int[] DEAL_ORDER = {2, 3, 4, 1};
    /** Suit order of the strategy's suit-flag arrays. */
    public static final String FLAG_SUITS = "KLFS";

    /**
     * Static, and recreated in onCreate; every delayed step, timer and result-screen close goes
     * through it, so onDestroy clears it.
     */
    public static Handler handler;
    public DialogHelper config = DialogHelper.getInstance();
    public SoundManager soundPlayer;

    public TextView onlineCountView, chipsView, bonusButton, trumpView, scoreView, overlayTitle;
    public TextView bottomLabel, leftLabel, topLabel, rightLabel, cardView;
    public TextView[] trickViews = new TextView[5];
    public View overlayView, overlayBackground, overlayPanel, progressView, infoPanel, bidButtons;
    public Button bidButton, passButton;
    public LinearLayout handLayout, suitButtons;
    public Dialog activeDialog;
    public boolean animationsPaused;
    /**
     * Seat-to-position mapping used by seatLabel; it matches the seat numbers used by trickViews.
     */
    public int bottomSeat = 1, leftSeat = 2, topSeat = 3, rightSeat = 4;
    /** One table in play, four players at it. */
    public long onlineCount = 1;

    /** The playing bonus: slot n pays bonusValues[n], the amount its label shows. */
    public long[] bonusValues = {500, 1000, 1500, 2000, 2500, 5000};
    /**
     * The same array object as bonusValues, not a copy, so a change to either is seen through
     * both.
     */
    public long[] bonusAmounts = bonusValues;
    public boolean bonusReady;
    public long lastClaimed;
    public TextView[] claimLabels = new TextView[6], chipTexts = new TextView[6];
    public View[] claimButtons = new View[6], claimIcons = new View[6];

    public TrickStrategy strategy;
    public ArrayList<String> deck;
    /**
     * turnSeat is whose step runs next, leader is who opened the current trick, and bidder stays 0
     * until someone raises.
     */
    public int stage, turnSeat, leader, bidder, bid;
    /**
     * "N" stands for no suit here, the same value leadSuit returns for an empty trick.
     */
    public String trump = "N";
    public boolean trumpOpen;
    /** Set while the table waits for your bid, trump or card. */
    public boolean yourTurn;
    /** Points and tricks taken: index 1 for seats 1 and 3, index 0 for seats 2 and 4. */
    public int[] sidePoints = new int[2], sideTricks = new int[2];
    /** The bots' indices into DialogHelper.botNames and avatarImages, by seat. */
    public int[] seatBots = new int[5];

    /**
     * A single shared instance, so that removeCallbacks(step) in schedule, startHand and onDestroy
     * can find the pending step.
     */
    public final Runnable step = new Runnable() {
        @Override
        public void run() {
            nextStep();
        }
    };

    /** Closes the result screen, if it is still open, for the next hand. */
    public final Runnable closeStatus = new Runnable() {
        @Override
        public void run() {
            if (config.statusScreenOpen && GameStatus.handler != null) {
                GameStatus.handler.sendEmptyMessage(1022);
            }
        }
    };

    /**
     * Posted only by refreshBonus, which also clears any earlier post, so only one countdown runs
     * at a time.
     */
    public final Runnable bonusTimer = new Runnable() {
        @Override
        public void run() {
            bonusReady = true;
            bonusButton.setText("Collect");
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playing);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        soundPlayer = SoundManager.getInstance(getApplicationContext());
        handler = new Handler();
        // The table's full-screen ad; a failed load is shown as its code.
        InterstitialAd tableAd = new InterstitialAd(this);
        tableAd.setAdListener(new AdCallbackListener(this));
        tableAd.loadAd();
        // The table list and the help screen open the table with no extras; an online table
        // message adds TUT and DATA, which are only logged here.
        Logger.log("TABLE...TUT = " + getIntent().getIntExtra("TUT", -1) + " DATA = " + getIntent().getStringExtra("DATA"));

        onlineCountView = (TextView) findViewById(R.id.online_count);
        chipsView = (TextView) findViewById(R.id.table_chips);
        bonusButton = (TextView) findViewById(R.id.bonus_button);
        infoPanel = findViewById(R.id.info_panel);
        trumpView = (TextView) findViewById(R.id.trump_text);
        scoreView = (TextView) findViewById(R.id.score_text);
        bottomLabel = (TextView) findViewById(R.id.bottom_label);
        leftLabel = (TextView) findViewById(R.id.left_label);
        topLabel = (TextView) findViewById(R.id.top_label);
        rightLabel = (TextView) findViewById(R.id.right_label);
        trickViews[1] = (TextView) findViewById(R.id.trick_bottom);
        trickViews[2] = (TextView) findViewById(R.id.trick_left);
        trickViews[3] = (TextView) findViewById(R.id.trick_top);
        trickViews[4] = (TextView) findViewById(R.id.trick_right);
        cardView = (TextView) findViewById(R.id.bid_card);
        progressView = findViewById(R.id.progress);
        handLayout = (LinearLayout) findViewById(R.id.hand);
        overlayView = findViewById(R.id.overlay);
        overlayBackground = findViewById(R.id.overlay_bg);
        overlayPanel = findViewById(R.id.overlay_panel);
        overlayTitle = (TextView) findViewById(R.id.overlay_title);
        bidButtons = findViewById(R.id.bid_buttons);
        bidButton = (Button) findViewById(R.id.bid_button);
        passButton = (Button) findViewById(R.id.pass_button);
        suitButtons = (LinearLayout) findViewById(R.id.suit_buttons);
        bidButton.setOnClickListener(this);
        passButton.setOnClickListener(this);
        // Each tag is the suit letter, which onClick passes unchanged to chooseTrump.
        for (String suit : new String[]{"S", "F", "L", "K"}) {
            Button button = new Button(this);
            button.setText(suit);
            button.setTag(suit);
            button.setTextColor(suitColor(suit));
            button.setOnClickListener(this);
            suitButtons.addView(button);
        }

        // Slots below this count are already collected: they show "Collected" and their icons are
        // hidden.
        int collected = PreferenceManager.getPlayingBonusCollectCount();
        for (int i = 0; i < claimLabels.length; i++) {
            LinearLayout row = new LinearLayout(this);
            ImageView icon = new ImageView(this);
            icon.setImageResource(R.drawable.coin_icon);
            claimIcons[i] = icon;
            chipTexts[i] = slotText(formatAmount(bonusAmounts[i]));
            claimLabels[i] = slotText(i < collected ? "Collected" : bonusAmounts[i] + " Chips");
            ImageView claim = new ImageView(this);
            claim.setImageResource(R.drawable.get_coin_icon);
            claimButtons[i] = claim;
            row.addView(icon, 40, 40);
            row.addView(chipTexts[i]);
            row.addView(claimLabels[i]);
            row.addView(claim, 40, 40);
            icon.setVisibility(i < collected ? View.INVISIBLE : View.VISIBLE);
            // The claim button always takes the same visibility as the slot's coin icon.
            claim.setVisibility(icon.getVisibility());
            ((LinearLayout) infoPanel).addView(row);
        }
        bonusButton.setOnClickListener(new ClaimChipsClickListener(this));

        // Three different bots sit at the table for as long as it stays open.
        ArrayList<Integer> bots = new ArrayList<Integer>();
        for (int i = 0; i < DialogHelper.botNames.length; i++) {
            bots.add(i);
        }
        // A shuffled list of distinct indices, so seats 2 to 4 get three different bots;
        // bots.get(4) needs at least five names.
        Collections.shuffle(bots);
        for (int seat = 2; seat <= 4; seat++) {
            seatBots[seat] = bots.get(seat);
        }

        // The label shows the first uncollected slot, for example slot 2 (1500) after two
        // collections.
        refreshBonus(bonusAmounts[collected]);
        startHand(newDeck());
    }

    public TextView slotText(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(8, 0, 8, 0);
        return view;
    }

    /**
     * 32 cards: values 7 to 14 in each of the four suits, with 11 to 14 standing for J, Q, K and
     * A.
     */
    public static ArrayList<String> newDeck() {
        ArrayList<String> cards = new ArrayList<String>();
        for (String suit : new String[]{"S", "F", "L", "K"}) {
            for (int value = 7; value <= 14; value++) {
                cards.add(suit + "-" + value);
            }
        }
        Collections.shuffle(cards, new Random());
        return cards;
    }

    /** The seat's hand, in the list HukamPlayStrategy plays that seat from. */
    public ArrayList<String> hand(int seat) {
        // Dealing, showHand and every play go through this mapping, so a seat's cards are always
        // the list given here for it.
        return seat == 1 ? strategy.seatThreeCards : seat == 2 ? strategy.seatTwoCards : seat == 3 ? strategy.extraCards : strategy.seatFourCards;
    }

    /** The seat's suit flags: the suits it has shown it lacks, as the seat before it reads them. */
    public boolean[] suitFlags(int seat) {
        // playCard marks a seat's flags through this mapping, indexed by FLAG_SUITS.
        return seat == 1 ? strategy.passedSeats : seat == 2 ? strategy.seatFlags : seat == 3 ? strategy.flagsD : strategy.flagsC;
    }

    public static int nextSeat(int seat) {
        // Wraps 4 back to 1, giving the order 2, 3, 4, 1 from DEAL_ORDER.
        return seat % 4 + 1;
    }

    /** J 3, 9 2, A 1, 10 1: 28 in a hand. */
    public static int cardPoints(String card) {
        // The value follows the dash, so "L-9" gives 9 and scores 2; each suit holds 3+2+1+1 = 7,
        // and four suits make 28.
        int value = Integer.parseInt(card.split("-")[1]);
        return value == 11 ? 3 : value == 9 ? 2 : (value == 14 || value == 10) ? 1 : 0;
    }

    public static String cardText(String card) {
        String[] parts = card.split("-");
        int value = Integer.parseInt(parts[1]);
        // Values 7 to 10 show as their digits; the suit letter goes on the second line.
        String rank = value == 11 ? "J" : value == 12 ? "Q" : value == 13 ? "K" : value == 14 ? "A" : parts[1];
        return rank + "\n" + parts[0];
    }

    public static int suitColor(String suit) {
        return suit.equals("S") ? Color.BLACK : suit.equals("F") ? Color.rgb(27, 94, 32) : suit.equals("L") ? Color.rgb(198, 40, 40) : Color.rgb(13, 71, 161);
    }

    public void showCard(TextView view, String card) {
        view.setText(cardText(card));
        // The colour follows the suit that strategy.cardSuit reads from the card, so this needs a
        // strategy in place.
        view.setTextColor(suitColor(strategy.cardSuit(card)));
        view.setVisibility(View.VISIBLE);
    }

    public TextView seatLabel(int seat) {
        // Any seat that matches none of the first three falls through to the right label.
        return seat == bottomSeat ? bottomLabel : seat == leftSeat ? leftLabel : seat == topSeat ? topLabel : rightLabel;
    }

    public String seatName(int seat) {
        return seat == 1 ? "You" : DialogHelper.botNames[seatBots[seat]];
    }

    /**
     * Starts a hand from the deck: four cards each, then the bidding from seat 2. A fresh strategy
     * clears the last hand's hands, played cards and suit flags.
     */
    public void startHand(ArrayList<String> cards) {
        // Drops a step still pending from the last hand so it cannot act on the new deck.
        handler.removeCallbacks(step);
        deck = cards;
        strategy = new TrickStrategy(this);
        // Static on TrickStrategy, so it is reset here as well as being reset by creating a new
        // strategy.
        TrickStrategy.isOpenHukamRound = false;
        // Bidding opens at 13, so the first raise bids 14.
        bid = 13;
        bidder = 0;
        trump = "N";
        trumpOpen = false;
        sidePoints = new int[2];
        sideTricks = new int[2];
        for (int seat = 1; seat <= 4; seat++) {
            seatLabel(seat).setText(seatName(seat));
            trickViews[seat].setVisibility(View.INVISIBLE);
        }
        trumpView.setText("Trump ?");
        scoreView.setText("Bidding");
        new CounterUpdateRunnable(this).run();
        // The first half of the deck; chooseTrump deals the second half from index 16.
        deal(0);
        stage = BID;
        turnSeat = 2;
        yourTurn = false;
        schedule();
    }

    /** Runs the next step after a pause; a step already waiting is replaced, not doubled. */
    public void schedule() {
        // Removing before posting keeps at most one step pending, even when two paths schedule in
        // the same turn.
        handler.removeCallbacks(step);
        handler.postDelayed(step, DELAY);
    }

    public void deal(int from) {
        // i % 4 walks DEAL_ORDER: deck[from] goes to seat 2 and deck[from+3] to seat 1, so 16
        // cards give four to each seat.
        for (int i = 0; i < 16; i++) {
            hand(DEAL_ORDER[i % 4]).add(deck.get(from + i));
        }
        soundPlayer.playDealtCard();
        showHand();
    }

    public void showHand() {
        // Rebuilt in full from hand(1) after each deal and after each of your plays, so the views
        // always match the list.
        handLayout.removeAllViews();
        for (String card : hand(1)) {
            TextView view = new TextView(this);
            view.setBackgroundColor(Color.WHITE);
            view.setGravity(android.view.Gravity.CENTER);
            view.setTag(card);
            view.setOnClickListener(this);
            showCard(view, card);
            // Sizes in dp are scaled to pixels, so the cards keep the same size at every screen
            // density.
            float dp = getResources().getDisplayMetrics().density;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (44 * dp), (int) (60 * dp));
            params.leftMargin = (int) (4 * dp);
            handLayout.addView(view, params);
        }
    }

    public String leadSuit() {
        return strategy.trickCards.isEmpty() ? "N" : strategy.cardSuit(strategy.trickCards.get(0));
    }

    /** Calls you to play: the your-turn sound, and a short vibration while Vibrate is on. */
    public void callPlayer() {
        soundPlayer.playUserTurn();
        if (PreferenceManager.isVibrate()) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200);
        }
    }

    public void nextStep() {
        // A computer turn acts at once and schedules the next step; your turn only sets yourTurn
        // and waits for onClick.
        if (stage == BID) {
            if (turnSeat == 1) {
                yourTurn = true;
                overlayTitle.setText("Your bid");
                bidButton.setText("Bid " + (bid + 1));
                bidButtons.setVisibility(View.VISIBLE);
                suitButtons.setVisibility(View.GONE);
                callPlayer();
                handler.post(new ShowViewsRunnable(this));
            } else {
                // A computer raises while the current bid is below its limit, so it bids at most
                // up to that limit.
                placeBid(turnSeat, bid < bidLimit(hand(turnSeat)));
            }
        } else if (stage == TRUMP) {
            if (bidder == 1) {
                yourTurn = true;
                overlayTitle.setText("Choose the trump");
                bidButtons.setVisibility(View.GONE);
                suitButtons.setVisibility(View.VISIBLE);
                handler.post(new ShowViewsRunnable(this));
            } else {
                chooseTrump(strategy.chooseTrump(hand(bidder)));
            }
        } else if (stage == PLAY) {
            // A full trick is scored on its own step, after the fourth card has shown for one
            // DELAY.
            if (strategy.trickCards.size() == 4) {
                finishTrick();
            } else if (turnSeat == 1) {
                // You cannot follow the lead suit, so the trump opens before you choose a card,
                // just as for a computer seat.
                if (!leadSuit().equals("N") && !strategy.containsSuit(hand(1), leadSuit()) && !trumpOpen) {
                    openTrump();
                }
                yourTurn = true;
                scoreView.setText("Your turn");
                callPlayer();
            } else {
                playComputer(turnSeat);
            }
        }
    }

    /** A computer bids up to 13 plus its four cards' points plus the length of its longest suit. */
    public int bidLimit(ArrayList<String> cards) {
        int points = 0, longest = 0;
        for (String card : cards) {
            points += cardPoints(card);
            int count = 0;
            for (String other : cards) {
                count += strategy.cardSuit(other).equals(strategy.cardSuit(card)) ? 1 : 0;
            }
            longest = Math.max(longest, count);
        }
        return Math.min(28, 13 + points + longest);
    }

    /**
     * Each seat bids once, in the order 2, 3, 4, 1, and a raise always goes exactly one above the
     * current bid.
     */
    public void placeBid(int seat, boolean raise) {
        if (raise) {
            bid++;
            bidder = seat;
        }
        String label = raise ? "" + bid : "Pass";
        cardView.setText(label);
        cardView.setVisibility(View.VISIBLE);
        handler.postDelayed(new CardHideRunnable(this, seat, label), DELAY / 2);
        // Seat 1 bids last; then the highest bidder chooses the trump.
        if (seat == 1) {
            overlayView.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
            // After seat 1 the stage moves to TRUMP; the next step, run for turnSeat 2, reads
            // bidder and not turnSeat.
            stage = TRUMP;
            scoreView.setText("Bid " + bid + ": " + seatName(bidder));
        }
        turnSeat = nextSeat(seat);
        schedule();
    }

    /** The trump stays hidden from the strategy, which sees "N" until it is opened. */
    public void chooseTrump(String suit) {
        // Stored only on the table; strategy.trumpSuit is set from it in openTrump.
        trump = suit;
        trumpView.setText(bidder == 1 ? "Trump " + suit + " (hidden)" : "Trump hidden");
        overlayView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        // The second sixteen cards give each seat eight, and the eight tricks use all of them.
        deal(16);
        stage = PLAY;
        // Seat 2 leads the first trick whoever won the bid.
        leader = turnSeat = 2;
        schedule();
    }

    /** Opened for a player who cannot follow; a computer seat that opens it reads isOpenHukamRound on this turn. */
    public void openTrump() {
        trumpOpen = true;
        strategy.trumpSuit = trump;
        // Only computer openings set the flag; finishTrick clears it when the trick ends.
        TrickStrategy.isOpenHukamRound = turnSeat != 1;
        trumpView.setText("Trump " + trump);
        soundPlayer.playHukumOpen();
    }

    public void playComputer(int seat) {
        ArrayList<String> cards = hand(seat);
        String lead = leadSuit();
        // The same rule as on your turn: a seat with none of the lead suit opens the trump before
        // it plays.
        if (!lead.equals("N") && !strategy.containsSuit(cards, lead) && !trumpOpen) {
            openTrump();
        }
        strategy.leaderSeat = leader;
        strategy.leadSuit = lead;
        // The strategy's card is replaced when the hand does not hold it, or when it breaks suit
        // while the hand could follow.
        String card = strategy.trickHelper.getCardByIndex(seat);
        if (!cards.contains(card) || (!lead.equals("N") && !strategy.cardSuit(card).equals(lead) && strategy.containsSuit(cards, lead))) {
            card = strategy.pickWinnerOfSuit(cards, lead);
        }
        // Removed from the hand before playCard, so the suit flags and the next lookups see the
        // hand without it.
        cards.remove(card);
        playCard(seat, card);
    }

    public void playCard(int seat, String card) {
        // The first card of a trick sets the lead itself, so a leader never marks a flag.
        String lead = strategy.trickCards.isEmpty() ? strategy.cardSuit(card) : leadSuit();
        if (!strategy.cardSuit(card).equals(lead)) {
            // A card off the lead suit records that this seat has none of the lead suit, at that
            // suit's position in FLAG_SUITS.
            suitFlags(seat)[FLAG_SUITS.indexOf(lead)] = true;
        }
        strategy.trickCards.add(card);
        strategy.playedCards.add(card);
        showCard(trickViews[seat], card);
        soundPlayer.playThrowCard();
        if (seat == 1) {
            showHand();
        }
        // The next seat plays even after the fourth card; nextStep then sees four cards and
        // finishes the trick first.
        turnSeat = nextSeat(seat);
        schedule();
    }

    /** The highest trump, else the highest card of the lead suit, takes the trick and leads next. */
    public void finishTrick() {
        String winning = strategy.pickWinningCard();
        // The winner is counted from the leader in play order; for example with leader 3 and the
        // winning card third (index 2), (3-1+2) % 4 + 1 gives seat 1.
        int winner = (leader - 1 + strategy.trickCards.indexOf(winning)) % 4 + 1;
        for (String card : strategy.trickCards) {
            // winner % 2 picks the side: seats 1 and 3 score into index 1, seats 2 and 4 into
            // index 0.
            sidePoints[winner % 2] += cardPoints(card);
        }
        soundPlayer.playHathComing();
        // Stored before the trick is cleared, because leadSuit reads the trick's first card.
        strategy.previousSuit = leadSuit();
        strategy.trickCards.clear();
        TrickStrategy.isOpenHukamRound = false;
        for (int seat = 1; seat <= 4; seat++) {
            trickViews[seat].setVisibility(View.INVISIBLE);
        }
        sideTricks[winner % 2]++;
        leader = turnSeat = winner;
        scoreView.setText("Us " + sidePoints[1] + " - Them " + sidePoints[0]);
        // Eight tricks use all 32 cards and end the hand; otherwise the winner leads the next
        // trick.
        if (sideTricks[0] + sideTricks[1] == 8) {
            endHand();
        } else {
            schedule();
        }
    }

    /** The bidding side wins when its points reach the bid; chips move by the table's boot. */
    public void endHand() {
        stage = END;
        // For example, if seat 2 bids 16 and its side takes 14, bidMade is false and won is (false
        // == false), so your side wins.
        boolean bidMade = sidePoints[bidder % 2] >= bid;
        boolean won = (bidder % 2 == 1) == bidMade;
        long boot = bootValue();
        // The boot is added on a win and taken away on a loss, whatever the points.
        PreferenceManager.setChips(PreferenceManager.getChips() + (won ? boot : -boot));
        int played = PreferenceManager.getGamePlayed() + 1;
        // Each count is only staged on the editor; the single commit below saves them all
        // together.
        PreferenceManager.editor.putInt("GamePlayed", played);
        if (won) {
            PreferenceManager.editor.putInt("GameWon", PreferenceManager.preferences.getInt("GameWon", 0) + 1);
            PreferenceManager.editor.putInt("quest_wongame", PreferenceManager.getQuestWonGame() + 1);
            if (sideTricks[1] == 8) {
                // A court: your side took all eight tricks.
                PreferenceManager.editor.putInt("quest_mindicourt", PreferenceManager.getQuestMindicourt() + 1);
            }
            // The boot is cast to int for this stat, so it keeps the larger of the stored value
            // and this hand's boot.
            PreferenceManager.editor.putInt("BiggestChipWon", (int) Math.max(PreferenceManager.preferences.getInt("BiggestChipWon", 0), boot));
        } else {
            PreferenceManager.editor.putInt("looseCount", PreferenceManager.getLooseCount() + 1);
        }
        PreferenceManager.editor.commit();
        new CounterUpdateRunnable(this).run();
        scoreView.setText((won ? "You won " : "You lost ") + boot);
        // Only one result screen opens; the flag is cleared by that screen's dismiss listener.
        if (!config.statusScreenOpen) {
            config.statusScreenOpen = true;
            Intent status = new Intent(getApplicationContext(), GameStatus.class);
            status.putExtra("WON", won);
            status.putExtra("BOOT", boot);
            status.putExtra("BIDDER", bidder);
            status.putExtra("BID", bid);
            status.putExtra("POINTS", sidePoints);
            status.putExtra("BOTS", seatBots);
            startActivity(status);
            // If the screen is still open after STATUS_TIME, closeStatus sends it message 1022.
            handler.postDelayed(closeStatus, STATUS_TIME);
        }
    }

    /** The boot the table list or the help screen stored; the smallest table's bet without one. */
    public long bootValue() {
        // config.bootValue is a string, parsed here each time it is read.
        return config.bootValue != null ? Long.parseLong(config.bootValue) : config.betAmounts[0];
    }

    @Override
    public void onClick(View view) {
        // Cards in your hand click without the button sound; every other view plays it.
        if (view.getParent() != handLayout) {
            soundPlayer.playButtonClick();
        }
        // Every click outside your turn is ignored, which also stops double taps after a move.
        if (!yourTurn) {
            return;
        }
        if (stage == BID && (view == bidButton || view == passButton)) {
            yourTurn = false;
            placeBid(1, view == bidButton);
        } else if (stage == TRUMP && view.getParent() == suitButtons) {
            yourTurn = false;
            chooseTrump((String) view.getTag());
        } else if (stage == PLAY && view.getParent() == handLayout) {
            String card = (String) view.getTag();
            String lead = leadSuit();
            // A card off the lead suit is refused while your hand still holds that suit, and
            // yourTurn stays set so you can choose again.
            if (!lead.equals("N") && !strategy.cardSuit(card).equals(lead) && strategy.containsSuit(hand(1), lead)) {
                Toast.makeText(this, "Follow suit", Toast.LENGTH_SHORT).show();
                return;
            }
            yourTurn = false;
            hand(1).remove(card);
            playCard(1, card);
        }
    }

    public String formatAmount(long amount) {
        return PreferenceManager.formatCount(amount);
    }

    /** Shows the next slot's amount and makes it ready after BONUS_WAIT of play. */
    public void refreshBonus(long amount) {
        // The bonus stays not ready until the new BONUS_WAIT runs out, because the earlier timer
        // is removed first.
        bonusReady = false;
        bonusButton.setText("Bonus " + formatAmount(amount));
        handler.removeCallbacks(bonusTimer);
        handler.postDelayed(bonusTimer, BONUS_WAIT);
        new CounterUpdateRunnable(this).run();
    }

    public void showResultDialog(Activity ctx, boolean paidOption, boolean isfreeRequired, String msg, String headerMsg) {
        config.showDialog(ctx, paidOption, isfreeRequired, msg, headerMsg);
    }

    @Override
    public void onBackPressed() {
        // A new dialog for each Back press; Stay is handled by ActionClickListener.
        activeDialog = new Dialog(this, R.style.Transparent);
        activeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activeDialog.setContentView(R.layout.alert_dialog);
        ((TextView) activeDialog.findViewById(R.id.title)).setText("Leave Table");
        ((TextView) activeDialog.findViewById(R.id.message)).setText("Leave this table?");
        Button leave = (Button) activeDialog.findViewById(R.id.button1);
        Button stay = (Button) activeDialog.findViewById(R.id.button2);
        leave.setText("Leave");
        stay.setText("Stay");
        stay.setVisibility(View.VISIBLE);
        leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPlayer.playButtonClick();
                PreferenceManager.dismissDialog(activeDialog);
                // Leaving finishes the table straight away; onDestroy then removes the pending
                // steps and timers.
                finish();
                overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
            }
        });
        stay.setOnClickListener(new ActionClickListener(this, soundPlayer));
        PreferenceManager.showDialog(activeDialog);
    }

    @Override
    public void onPause() {
        super.onPause();
        animationsPaused = true;
    }

    /**
     * Back from the result screen, the next hand starts at this table while the chips cover its
     * boot; otherwise the table closes to the menu.
     */
    @Override
    public void onResume() {
        super.onResume();
        animationsPaused = false;
        // Only after a finished hand whose result screen has closed; on the first resume after
        // onCreate the stage is BID and nothing happens.
        if (stage == END && !config.statusScreenOpen) {
            // For example, with a boot of 500 the next hand needs at least 500 chips.
            if (PreferenceManager.getChips() >= bootValue()) {
                startHand(newDeck());
            } else {
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, a pending step, bonus timer or close message would still run after the
        // table is gone.
        if (handler != null) {
            handler.removeCallbacks(step);
            handler.removeCallbacks(bonusTimer);
            handler.removeCallbacks(closeStatus);
        }
    }
}
