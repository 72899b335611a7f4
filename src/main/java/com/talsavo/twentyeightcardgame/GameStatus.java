/*
 * Shows the result of one finished hand in a non-cancelable dialog, built from the extras that
 * PlayingActivity.endHand puts in the intent: the outcome, the boot, the bidder, the bid, the side
 * points and the bots by seat. The static handler passes the table's messages to
 * GameStatusHandler, which acts on this screen. Either closing path ends in the dismiss listener,
 * which clears DialogHelper's statusScreenOpen flag and finishes the activity.
 * PlayingActivity.onResume reads that cleared flag to decide whether to deal the next hand.
 */
package com.talsavo.twentyeightcardgame;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.DialogHelper;
import app.common.SoundManager;
import app.ui.DismissDialogListener;
import app.ui.GameStatusHandler;
import app.ui.PlayerScoreView;
import app.ui.ToastingCallback;
import d.c.b.a.a.InterstitialAd;
import utils.PreferenceManager;

/**
 * The result of a hand: one card per player with name, side's points and chips won or lost, the
 * winning side on the winner background. The table closes it with message 1022, or you do with
 * Continue; then the table goes on.
 */
public class GameStatus extends Activity {
    /**
     * Static so that PlayingActivity can post to the open result screen; every onCreate replaces
     * it with a handler for the newest instance.
     */
    public static Handler handler;
    /**
     * The same shared DialogHelper instance the table uses, so statusScreenOpen is seen by both
     * screens.
     */
    public DialogHelper config = DialogHelper.getInstance();
    public SoundManager soundManager;
    public boolean isPaused;
    public String rewardedAdName = "GameStatus";
    public InterstitialAd statusAd;
    public Dialog statusDialog;
    public TextView resultText;
    /** By seat, 1 (you) to 4. */
    public PlayerScoreView[] playerViews = new PlayerScoreView[5];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.background);
        soundManager = SoundManager.getInstance(getApplicationContext());
        handler = new Handler(new GameStatusHandler(this));

        // Every extra comes from PlayingActivity.endHand, and POINTS uses the same side indexing
        // as sidePoints there: index 1 for seats 1 and 3, index 0 for seats 2 and 4.
        Intent intent = getIntent();
        boolean won = intent.getBooleanExtra("WON", false);
        long boot = intent.getLongExtra("BOOT", 0);
        int bidder = intent.getIntExtra("BIDDER", 0);
        int[] points = intent.getIntArrayExtra("POINTS");
        int[] bots = intent.getIntArrayExtra("BOTS");

        statusDialog = new Dialog(this, R.style.Transparent);
        statusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        statusDialog.setContentView(R.layout.game_status);
        // Back and outside touches do nothing, so the dialog closes only through Continue, message
        // 1022 or onDestroy.
        statusDialog.setCancelable(false);
        resultText = (TextView) statusDialog.findViewById(R.id.result_text);
        resultText.setText(won ? "You Won" : "You Lost");
        LinearLayout players = (LinearLayout) statusDialog.findViewById(R.id.players);
        for (int seat = 1; seat <= 4; seat++) {
            // Seats 1 and 3 are your side.
            boolean sideWon = (seat % 2 == 1) == won;
            PlayerScoreView view = new PlayerScoreView(this);
            // Seat 1 takes the stored user name; bots[seat] is read only for seats 2 to 4.
            view.nameLabel.setText(seat == 1 ? PreferenceManager.getUserName() : DialogHelper.botNames[bots[seat]]);
            if (seat != 1) {
                view.avatar.setImageResource(DialogHelper.avatarImages[bots[seat]]);
            }
            // For example, after a win seat 2 gives (false == true), which is false, so its winner
            // background is hidden and its value shows a minus sign.
            view.winnerBackground.setVisibility(sideWon ? View.VISIBLE : View.INVISIBLE);
            // seat % 2 picks the side, so partners show the same total: seats 1 and 3 both read
            // points[1].
            view.scoreLabel.setText("Score " + points[seat % 2]);
            view.valueLabel.setText((sideWon ? "+" : "-") + PreferenceManager.formatCount(boot));
            // The bidder shows the bid instead of Won or Lost; after an all-pass hand BIDDER is 0,
            // so no seat matches.
            view.handLabel.setText(seat == bidder ? "Bid " + intent.getIntExtra("BID", 0) : sideWon ? "Won" : "Lost");
            players.addView(view.root);
            playerViews[seat] = view;
        }
        statusDialog.findViewById(R.id.continue_button).setOnClickListener(new DismissDialogListener(this, statusDialog));
        // Runs on every dismissal, including the one in onDestroy, so the table's flag is always
        // cleared before this screen goes.
        statusDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                config.statusScreenOpen = false;
                finish();
            }
        });
        statusDialog.findViewById(R.id.video_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundManager.playButtonClick();
                handler.sendEmptyMessage(30081);
            }
        });
        if (won) {
            soundManager.playWin();
        } else {
            soundManager.playLose();
        }
        initAdMob();
        PreferenceManager.showDialog(statusDialog);
    }

    /** Loads the screen's ad; ToastingCallback loads it again when it closes or fails. */
    public void initAdMob() {
        statusAd = new InterstitialAd(this);
        statusAd.setAdListener(new ToastingCallback(this));
        statusAd.loadAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on the first resume and on every later one, to the handler created in onCreate.
        handler.sendEmptyMessage(1017);
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog belongs to this activity's window, so it is dismissed here rather than left
        // to outlive the activity.
        if (statusDialog.isShowing()) {
            statusDialog.dismiss();
        }
    }
}
