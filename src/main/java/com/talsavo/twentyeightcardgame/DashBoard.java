package com.talsavo.twentyeightcardgame;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import app.common.CrashHandler;
import app.common.DailyReminderReceiver;
import app.common.DialogHelper;
import app.common.SoundManager;
import app.core.AdManager;
import app.ui.AnimationCycleListener;
import app.ui.CounterRefreshRunnable;
import app.ui.RewardVideoCallback;
import utils.PreferenceManager;

/**
 * The main menu: the chip balance and the buttons that lead to each part of the game.
 */
public class DashBoard extends Activity {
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        setContentView(R.layout.dashboard);
        soundPlayer = SoundManager.getInstance(getApplicationContext());
        DailyReminderReceiver.schedule(this);
        uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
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

        rewardedAd = AdManager.getInstance();
        rewardedAd.init(this);
        rewardedAd.setListener(new RewardVideoCallback(this));

        chipsText = (TextView) findViewById(R.id.chips_text);
        playOnlineMiddle = findViewById(R.id.play_online_middle);
        playMiddle = findViewById(R.id.play_middle);
        playOnTableMiddle = findViewById(R.id.play_on_table_middle);
        questMiddle = findViewById(R.id.quest_middle);
        achievementMiddle = findViewById(R.id.achievement_middle);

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
        playOnlineMiddle.startAnimation(buttonAnimation);
    }

    /** Adds to the stored balance and shows the new one. */
    public void addChips(long amount) {
        PreferenceManager.setChips(PreferenceManager.getChips() + amount);
        updateChipsText();
    }

    /** A video played to its end turns the video offer off; its close turns it on again. */
    public void disableVideoAd() {
        DialogHelper.adsEnabled = false;
    }

    public void enableVideoAd() {
        DialogHelper.adsEnabled = true;
    }

    public void updateChipsText() {
        new CounterRefreshRunnable(this).run();
    }
}
