/*
 * Shows the daily login bonus and pays it once, from whichever of the two buttons is pressed
 * first. onCreate reads the stored day and count to find the streak, sizes today's amount from it,
 * labels every day box with its own amount and lights today's. onClick credits the chips, stores
 * today's day of the month and the new count, plays the coin burst and closes the screen 1.5 s
 * later. The video button pays only when the ad manager reports an ad ready, and then also shows
 * the ad. handler is static, so the message handler built for the latest instance can be reached
 * from other classes.
 */
package com.talsavo.twentyeightcardgame;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import ads.video.reward.AdManager;

import app.common.DialogHelper;
import app.common.SoundManager;
import app.ui.BonusCoinNotifier;
import app.ui.CoinBurstRunnable;
import app.ui.DailyBonusMessageHandler;

import java.util.Calendar;

import utils.PreferenceManager;

/**
 * The daily login bonus, shown once a day from the main menu: the streak's day boxes with today's
 * lit, and today's chips, which grow with the streak. A missed day starts the streak again. The
 * video button collects them twice.
 */
public class TalsavoDailyBonus3 extends Activity implements View.OnClickListener {
    /**
     * Replaced on every onCreate, so it always wraps the most recently created instance.
     */
    public static Handler handler;

    public TextView bonusText;
    public Animation bonusAnimation;
    /** CoinBurstRunnable bursts coins from today's box once for each of 0 to maxCoins. */
    public int maxCoins = 5;
    public View[] coinTargets;
    /** Today's box: the streak's day, counted from 0. */
    public int coinIndex;
    public long bonusAmount;
    public View collectButton, videoButton;
    public AdManager adManager;
    public SoundManager soundPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daily_bonus);
        handler = new Handler(new DailyBonusMessageHandler(this));
        soundPlayer = SoundManager.getInstance(getApplicationContext());
        adManager = new AdManager(getApplicationContext(), "YOUR_ADMOB_APP_ID", "YOUR_ADMOB_REWARDED_UNIT_ID", new BonusCoinNotifier(this));

        // DB_DATE holds the day of the month of the last collection; the streak goes on only
        // from yesterday's.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        LinearLayout days = (LinearLayout) findViewById(R.id.daily_days);
        coinTargets = new View[days.getChildCount()];
        // Only a match with yesterday keeps the streak; any other stored day, today's included,
        // leaves coinIndex at its default 0, so day 1 is lit and paid.
        if (PreferenceManager.getDbDate() == yesterday.get(Calendar.DAY_OF_MONTH)) {
            // DB_COUNT is the number of days already collected, which is also the next box's
            // index; the cap keeps a long streak on the last box, e.g. 7 boxes and DB_COUNT 9 give
            // coinIndex 6.
            coinIndex = Math.min(PreferenceManager.preferences.getInt("DB_COUNT", 0), coinTargets.length - 1);
        }
        // Day n pays 500 × n: coinIndex 2, the third day, gives 1500.
        bonusAmount = 500L * (coinIndex + 1);
        for (int i = 0; i < coinTargets.length; i++) {
            coinTargets[i] = days.getChildAt(i);
            ((TextView) coinTargets[i]).setText("Day " + (i + 1) + "\n" + PreferenceManager.formatCount(500L * (i + 1)));
            coinTargets[i].setBackgroundResource(i == coinIndex ? R.drawable.daily_detail_selected : R.drawable.daily_detail);
        }
        bonusText = (TextView) findViewById(R.id.daily_bonus_text);
        bonusText.setText("+" + PreferenceManager.formatCount(bonusAmount));
        bonusAnimation = AnimationUtils.loadAnimation(this, R.anim.click_anim);
        collectButton = findViewById(R.id.daily_collect);
        videoButton = findViewById(R.id.daily_video);
        collectButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);
        // Set as soon as the screen opens, before either button is pressed.
        PreferenceManager.setDailyBonusShow(true);
    }

    /** Collects today's chips and keeps the streak; the video adds them again (BonusCoinNotifier). */
    @Override
    public void onClick(View v) {
        soundPlayer.playButtonClick();
        // Without a ready ad the video button only shows a notice and returns, so nothing is paid
        // and both buttons stay usable.
        if (v == videoButton && !adManager.isReady) {
            DialogHelper.getInstance().showDialog(this, false, false, "No Video Ads available right now!, please check back later.", DialogHelper.getInstance().noAdsMessage);
            return;
        }
        // Both buttons are disabled before paying, so another tap in the 1.5 s before finish
        // cannot credit the chips twice.
        collectButton.setEnabled(false);
        videoButton.setEnabled(false);
        PreferenceManager.setChips(PreferenceManager.getChips() + bonusAmount);
        // Storing today's day of the month is what tomorrow's onCreate compares with its
        // yesterday; the count stored is the days now collected, and it is capped only when read
        // back.
        PreferenceManager.setDbDate(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        PreferenceManager.setDbCount(coinIndex + 1);
        PreferenceManager.setDbCollected(true);
        new CoinBurstRunnable(this).run();
        if (v == videoButton) {
            // The ad is shown after this payout is already saved, so the base chips stay even if
            // the ad never completes.
            adManager.show();
        }
        // Posted on a view, so finish runs on the main thread after the coin burst has had 1500
        // ms.
        bonusText.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1500);
    }
}
