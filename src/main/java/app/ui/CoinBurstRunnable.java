/*
 * Moves to the bonus activity's UI thread, starts the bonus text animation and builds one particle
 * emitter per loop pass, each aimed at the currently selected coin target.
 */
package app.ui;

import com.talsavo.twentyeightcardgame.R;
import com.talsavo.twentyeightcardgame.TalsavoDailyBonus3;

import d.h.a.f_2;
import particle.init.FloatRangeInit;
import particle.anim.TimedFloatInterpolator;

public class CoinBurstRunnable implements Runnable {
    public final TalsavoDailyBonus3 bonus;

    public CoinBurstRunnable(TalsavoDailyBonus3 bonus) {
        this.bonus = bonus;
    }

    @Override
    public void run() {
        bonus.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bonus.bonusText.startAnimation(bonus.bonusAnimation);
                int index = 0;
                // The bound is inclusive, so the loop runs maxCoins + 1 times, e.g. 4 gives 5
                // emitters, and a value of 0 still makes one.
                while (index <= bonus.maxCoins) {
                    f_2 emitter = new f_2(bonus, 10, R.drawable.coin_icon, 1000L);
                    emitter.a(-0.2f, 0.2f, -0.2f, 0.04f);
                    emitter.a(0.00006f, 90);
                    emitter.a_6(0, 360);
                    emitter.b_7.add(new FloatRangeInit(150.0f, 150.0f));
                    emitter.a_5(250L);
                    TimedFloatInterpolator interpolator = new TimedFloatInterpolator(0.0f, 0.75f, 0L, 750L);
                    emitter.a_10.add(interpolator);
                    // Every emitter gets the same target, coinTargets[coinIndex], read while the
                    // loop runs.
                    emitter.a(bonus.coinTargets[bonus.coinIndex], 10);
                    index++;
                }
            }
        });
    }
}
