/*
 * Runs the main menu. onCreate installs the crash handler, a static main-thread handler that other
 * classes message, the rewarded video and menu ad, the looping button animation and the magic-box
 * countdown, then opens the hourly or daily bonus if due. The chip balance lives in
 * PreferenceManager: every change is written there first, and the text is refreshed from it. The
 * gift countdown is shared state: giftTick lowers giftSecondsLeft once a second and saves it, and
 * collectGift acts only at 0 and pays magicBoxCount.
 */
package com.talsavo.twentyeightcardgame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.CrashHandler;
import app.common.DailyReminderReceiver;
import app.common.DialogHelper;
import app.common.SoundManager;
import app.core.AdManager;
import app.ui.AdLoadLogger;
import app.ui.AnimationCycleListener;
import app.ui.ChipAnimationListener;
import app.ui.CoinShowerRunnable;
import app.ui.CounterRefreshRunnable;
import app.ui.DashBoardButtonListener;
import app.ui.DashBoardRewardClickListener;
import app.ui.DashBoardSettingsListener;
import app.ui.FreeChipsClickListener;
import app.ui.RewardVideoCallback;
import app.ui.StarRatingListener;
import d.c.b.a.a.InterstitialAd;
import utils.PreferenceManager;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The main menu: the chip balance and the buttons that lead to each part of the game.
 */
public class DashBoard extends Activity implements View.OnClickListener {
    /**
     * Static and replaced on every onCreate, so other classes reach the newest menu; its messages
     * run on the main thread.
     */
    public static Handler uiHandler;
    public static DialogHelper gameData = DialogHelper.getInstance();

    public TextView chipsText;
    public View playOnlineMiddle, playMiddle, playOnTableMiddle, questMiddle, achievementMiddle;
    public SoundManager soundPlayer;
    /** The hourly bonus dialog; its free chips button (FreeChipsClickListener) closes it. */
    public Dialog hourlyBonusDialog;
    /** The rewarded video, and whether the menu's free chips showed it (a 1000-chip reward). */
    public AdManager rewardedAd;
    public boolean adsShown;
    public View settingsButton, profileButton, helpButton, rateButton;

    /**
     * Null until showRateUs first runs; onClick checks this before looking for the dialog's submit
     * button.
     */
    public Dialog rateUsDialog;
    /** The stars picked in the rate-us dialog, 0 until one is tapped. */
    public int rateClickCount;

    /**
     * The magic box: a gift of magicBoxCount chips once giftSecondsLeft has run down. Each gift
     * doubles the multiplier and the next wait (ChipAnimationListener).
     */
    public ImageView magicBoxIcon;
    public TextView giftTimeText, chipsAddedText;
    public ImageView[] coinViews = new ImageView[5];
    public Animation shakeAnimation;
    /**
     * The first-ever wait is giftMultiplier × giftDurationSeconds = 60 seconds. giftCollectCount
     * is the amount the current collection pays out.
     */
    public int giftMultiplier = 1, magicBoxCount = 100, giftDurationSeconds = 60, giftSecondsLeft, giftCollectCount;

    /** Counts a second off the gift and keeps what is left in PreferenceManager; at 0 the box opens. */
    public final Runnable giftTick = new Runnable() {
        @Override
        public void run() {
            // Saved before the decrement, so a menu recreated mid-count resumes from the second on
            // screen, not one lower.
            PreferenceManager.setMagicBoxTime(giftSecondsLeft);
            if (giftSecondsLeft > 0) {
                // Example: 75 seconds left shows 01:15.
                giftTimeText.setText(String.format(Locale.US, "%02d:%02d", giftSecondsLeft / 60, giftSecondsLeft % 60));
                giftSecondsLeft--;
                // Reposted through the icon's handler each second. onDestroy and startGiftTimer
                // remove it, so only one loop runs.
                magicBoxIcon.postDelayed(this, 1000);
            } else {
                // At 0 nothing is reposted, so the countdown stops and the box waits for a tap to
                // reach collectGift.
                giftTimeText.setText("Collect");
                magicBoxIcon.setBackgroundResource(R.drawable.magic_full);
                magicBoxIcon.startAnimation(AnimationUtils.loadAnimation(DashBoard.this, R.anim.playnow_scal));
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so a crash anywhere later in setup already goes to CrashHandler; it replaces
        // the default handler for every thread.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        setContentView(R.layout.dashboard);
        soundPlayer = SoundManager.getInstance(getApplicationContext());
        DailyReminderReceiver.schedule(this);
        uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message codes: 1111 adds msg.arg1 chips, 2052 only redraws the balance, and
                // 30081 shows the rewarded video; any other code is ignored.
                switch (msg.what) {
                    case 1111:
                        // The daily bonus, again for its video (BonusCoinNotifier).
                        addChips(msg.arg1);
                        break;
                    case 2052:
                        updateChipsText();
                        break;
                    case 30081:
                        // The out-of-chips dialog's free chips: the reward is the table's, not the menu's.
                        adsShown = false;
                        rewardedAd.show();
                        break;
                    default:
                        break;
                }
            }
        };

        // init is ignored after the manager's first run, but the listener is replaced here so
        // video events reach this instance.
        rewardedAd = AdManager.getInstance();
        rewardedAd.init(this);
        rewardedAd.setListener(new RewardVideoCallback(this));
        // The menu's full-screen ad, whose loading is logged.
        InterstitialAd menuAd = new InterstitialAd(this);
        menuAd.setAdListener(new AdLoadLogger(this));
        menuAd.loadAd();

        chipsText = (TextView) findViewById(R.id.chips_text);
        playOnlineMiddle = findViewById(R.id.play_online_middle);
        playMiddle = findViewById(R.id.play_middle);
        playOnTableMiddle = findViewById(R.id.play_on_table_middle);
        questMiddle = findViewById(R.id.quest_middle);
        achievementMiddle = findViewById(R.id.achievement_middle);

        // Drawn once the views are found; onResume redraws it whenever the menu returns.
        updateChipsText();

        // One set runs on one button at a time; each end hands it to the next button. The hand-over
        // is posted, so it runs once the set has marked itself ended.
        final AnimationSet buttonAnimation = new AnimationSet(true);
        buttonAnimation.addAnimation(AnimationUtils.loadAnimation(this, R.anim.click_anim));
        final AnimationCycleListener cycle = new AnimationCycleListener(this, new int[]{0}, buttonAnimation);
        buttonAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        cycle.onAnimationEnd(animation);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // The cycle begins on the online button.
        playOnlineMiddle.startAnimation(buttonAnimation);

        settingsButton = findViewById(R.id.settings_button);
        profileButton = findViewById(R.id.profile_button);
        helpButton = findViewById(R.id.help_button);
        rateButton = findViewById(R.id.rate_button);
        magicBoxIcon = (ImageView) findViewById(R.id.magic_box);
        giftTimeText = (TextView) findViewById(R.id.magic_box_time);
        chipsAddedText = (TextView) findViewById(R.id.chips_added_text);
        // The online button has no screen to open: the game has no online play.
        for (View button : new View[]{playMiddle, playOnTableMiddle, questMiddle, achievementMiddle, settingsButton, profileButton, helpButton, rateButton, magicBoxIcon}) {
            // Every one of these views routes to onClick, which tells them apart by identity.
            button.setOnClickListener(this);
        }

        // The coins that fly from the magic box to the balance start where the box stands.
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.chips_shake);
        View magicBoxFrame = findViewById(R.id.magic_box_frame);
        // Five hidden coins are stacked in main_frame with copies of the box frame's layout
        // params, so each one starts on the box. magic_box_frame's params must be FrameLayout
        // params for the cast.
        for (int i = 0; i < coinViews.length; i++) {
            coinViews[i] = new ImageView(this);
            coinViews[i].setImageResource(R.drawable.coin_icon);
            coinViews[i].setScaleType(ImageView.ScaleType.CENTER);
            coinViews[i].setVisibility(View.GONE);
            ((FrameLayout) findViewById(R.id.main_frame)).addView(coinViews[i], new FrameLayout.LayoutParams((FrameLayout.LayoutParams) magicBoxFrame.getLayoutParams()));
        }
        // The first-ever menu starts a full 60-second wait and clears the flag; later menus resume
        // from the seconds giftTick last saved.
        if (PreferenceManager.isFirstTimeMagicCall()) {
            PreferenceManager.setFirstTimeMagicCall(false);
            giftSecondsLeft = giftMultiplier * giftDurationSeconds;
        } else {
            giftSecondsLeft = PreferenceManager.getMagicBoxTime();
        }
        // Starts the countdown at once, or shows Collect straight away when the saved value is 0.
        startGiftTimer();

        // The hourly reminder opens the app with msg=hourly (LoginActivity).
        if (gameData.hourlyNotice) {
            // Cleared before showing, so a recreated menu does not show the hourly bonus again.
            gameData.hourlyNotice = false;
            showHourlyBonus();
        }
        // The day's bonus, until it has been shown (the splash clears the flag on a new day).
        if (!PreferenceManager.preferences.getBoolean("DAILY_BONUS_SHOW", false)) {
            startActivity(new Intent(this, TalsavoDailyBonus3.class));
        }
    }

    @Override
    public void onResume() {
        // Other screens change the stored balance, so it is reread on every return.
        super.onResume();
        updateChipsText();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown loop; the seconds it last saved stay in preferences for the next
        // menu.
        magicBoxIcon.removeCallbacks(giftTick);
    }

    @Override
    public void onClick(View v) {
        // The click sound plays for every view, including a gift tap that collectGift ignores.
        soundPlayer.playButtonClick();
        if (v == playMiddle) {
            playNow();
        } else if (v == magicBoxIcon) {
            collectGift();
        } else if (v == rateButton) {
            showRateUs();
        } else if (rateUsDialog != null && v == rateUsDialog.findViewById(R.id.rate_submit)) {
            // The rate-us submit button uses this activity as its listener, so it is matched here
            // by looking it up in the live dialog.
            rate();
        } else {
            // Anything else falls to openScreen, which ignores views it does not know.
            openScreen(v);
        }
    }

    /** Starts the screen that a menu button leads to, with the extras that screen reads. */
    public void openScreen(View v) {
        // Example: questMiddle opens ActivityQuestAchivement with the questMode extra true, and
        // achievementMiddle opens it with false.
        Intent intent = null;
        if (v == playOnTableMiddle) {
            intent = new Intent(this, TalsavoPlayOnTable.class);
        } else if (v == settingsButton) {
            intent = new Intent(this, TalsavoSettingScreen.class);
        } else if (v == helpButton) {
            intent = new Intent(this, TalsavoHelp.class).putExtra("FirstLaunch", false);
        } else if (v == questMiddle || v == achievementMiddle) {
            intent = new Intent(this, ActivityQuestAchivement.class).putExtra(DialogHelper.questMode, v == questMiddle);
        } else if (v == profileButton) {
            intent = new Intent(this, ProfileScreen.class).putExtra("MyProfile", true).putExtra("FromWhere", false);
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /** Enters the lowest table at once, as TalsavoHelp.enterTable does, or shows the out-of-chips dialog. */
    public void playNow() {
        // Rereads the stored balance first: at 500 chips it plays, and at 499 it shows the dialog.
        gameData.chips = PreferenceManager.getChips();
        if (gameData.chips >= 500) {
            gameData.bootValue = gameData.betLevels[0];
            gameData.currentBet = gameData.betAmounts[0];
            startActivity(new Intent(getApplicationContext(), PlayingActivity.class));
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        } else {
            gameData.showDialog(this, true, true, "You have not enough chips to play in this table.", "Out of Chips");
        }
    }

    public void startGiftTimer() {
        // Removing first keeps a second loop from starting, which would count down twice a second;
        // the run then shows the current value at once.
        magicBoxIcon.removeCallbacks(giftTick);
        giftTick.run();
    }

    /** Once the gift's time has run out: its chips are stored and its coins fly to the balance. */
    public void collectGift() {
        // Taps while counting, or at -1 while a gift's coins are flying, do nothing.
        if (giftSecondsLeft != 0) {
            return;
        }
        // -1 until ChipAnimationListener sets the next wait, so the box can't be collected twice.
        giftSecondsLeft = -1;
        giftCollectCount = magicBoxCount;
        // The chips are stored before any animation, so the gift is kept even if the menu is left
        // mid-flight.
        PreferenceManager.setChips(PreferenceManager.getChips() + giftCollectCount);
        soundPlayer.playMagicCollect();
        giftTimeText.setText("");
        int[] from = new int[2], to = new int[2];
        // Window coordinates make the offset the same whatever the parent. Example: a box at (40,
        // 900) and a balance at (300, 60) give a move of (260, -840).
        magicBoxIcon.getLocationInWindow(from);
        chipsText.getLocationInWindow(to);
        for (int i = 0; i < coinViews.length; i++) {
            TranslateAnimation fly = new TranslateAnimation(0, to[0] - from[0], 0, to[1] - from[1]);
            fly.setDuration(600);
            // Each coin starts 100 ms after the previous one: the fifth leaves at 400 ms and lands
            // at 1000 ms.
            fly.setStartOffset(i * 100L);
            // Each coin gets its own listener, holding its index and the amount collected.
            fly.setAnimationListener(new ChipAnimationListener(this, i, giftCollectCount));
            coinViews[i].setVisibility(View.VISIBLE);
            coinViews[i].startAnimation(fly);
        }
        // Runs at once on this thread; it is not posted.
        new CoinShowerRunnable(this, magicBoxIcon).run();
    }

    /** Shows text such as "+100 Chips Added" under the balance, fading out. */
    public void showChipAddedAnimation(String text) {
        chipsAddedText.setText(text);
        // Reset to opaque each time, so a second call restarts the fade instead of staying
        // invisible.
        chipsAddedText.setAlpha(1f);
        chipsAddedText.setVisibility(View.VISIBLE);
        // After 1.5 seconds the text is transparent but still VISIBLE.
        chipsAddedText.animate().alpha(0f).setDuration(1500).start();
    }

    public void showHourlyBonus() {
        // A new dialog is made on each call, and the field holds only the latest one.
        hourlyBonusDialog = new Dialog(this, R.style.Transparent);
        hourlyBonusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        hourlyBonusDialog.setContentView(R.layout.hourly_bonus_dialog);
        hourlyBonusDialog.findViewById(R.id.hourly_collect).setOnClickListener(new DashBoardRewardClickListener(this));
        hourlyBonusDialog.findViewById(R.id.hourly_close).setOnClickListener(new DashBoardButtonListener(this));
        hourlyBonusDialog.findViewById(R.id.hourly_video).setOnClickListener(new FreeChipsClickListener(this));
        DialogHelper.showDialogSafely(hourlyBonusDialog);
    }

    /** Five stars, each in its own row; a tap lights the stars up to the tapped one. */
    public void showRateUs() {
        // Reset, so submit does nothing until a star is tapped in this dialog.
        rateClickCount = 0;
        rateUsDialog = new Dialog(this, R.style.Transparent);
        rateUsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateUsDialog.setContentView(R.layout.rate_us_dialog);
        int[] rowIds = {R.id.rate_row1, R.id.rate_row2, R.id.rate_row3, R.id.rate_row4, R.id.rate_row5};
        LinearLayout[] starRows = new LinearLayout[rowIds.length];
        ArrayList<ImageView[]> starViews = new ArrayList<>();
        // Group i holds the first child of rows 0 to i. Example: group 2 holds the stars of rows
        // 0, 1 and 2.
        for (int i = 0; i < rowIds.length; i++) {
            starRows[i] = (LinearLayout) rateUsDialog.findViewById(rowIds[i]);
            ImageView[] group = new ImageView[i + 1];
            for (int j = 0; j <= i; j++) {
                // Each row's first child must be the star ImageView, or the cast fails.
                group[j] = (ImageView) starRows[j].getChildAt(0);
            }
            starViews.add(group);
        }
        StarRatingListener stars = new StarRatingListener(this, starViews, starRows);
        for (LinearLayout row : starRows) {
            row.setOnClickListener(stars);
        }
        // Submit is routed back through onClick to rate.
        rateUsDialog.findViewById(R.id.rate_submit).setOnClickListener(this);
        rateUsDialog.findViewById(R.id.rate_close).setOnClickListener(new DashBoardSettingsListener(this));
        PreferenceManager.showDialog(rateUsDialog);
    }

    /** With a rating picked, opens the game's store page, as the settings screen does. */
    public void rate() {
        // With no star picked, the dialog stays open and nothing happens.
        if (rateClickCount == 0) {
            return;
        }
        PreferenceManager.dismissDialog(rateUsDialog);
        // The store app's URI is tried first; if no activity handles it, the same page is opened
        // as a web URL.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.talsavo.twentyeightcardgame")));
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.talsavo.twentyeightcardgame")));
        }
    }

    /** Adds to the stored balance and shows the new one. */
    public void addChips(long amount) {
        // Reads the stored balance, adds, writes it back, then redraws. Example: 2000 stored plus
        // 1000 gives 3000.
        PreferenceManager.setChips(PreferenceManager.getChips() + amount);
        updateChipsText();
    }

    /** A video played to its end turns the video offer off; its close turns it on again. */
    public void disableVideoAd() {
        // A static flag on DialogHelper, so the change is seen by every screen that reads it.
        DialogHelper.adsEnabled = false;
    }

    public void enableVideoAd() {
        DialogHelper.adsEnabled = true;
    }

    public void updateChipsText() {
        // Runs synchronously on the calling thread; message 2052 brings it to the main thread from
        // elsewhere.
        new CounterRefreshRunnable(this).run();
    }
}
