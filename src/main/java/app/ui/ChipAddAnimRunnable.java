package app.ui;

import android.view.View;

import com.talsavo.twentyeightcardgame.TalsavoPlayOnTable;

import app.common.DisplayConfig;
import app.common.Logger;

public class ChipAddAnimRunnable implements Runnable {
    public final TalsavoPlayOnTable table;

    public ChipAddAnimRunnable(TalsavoPlayOnTable table) {
        this.table = table;
    }

    @Override
    public void run() {
        // Made visible first so that the fade in from alpha 0 can be seen.
        table.titleText.setVisibility(View.VISIBLE);
        Logger.log("_CHIP_ADDED_ANIM visibility set");
        d.f.a.c_2 s = new d.f.a.c_2();
        // Integer math happens before the cast: screenWidth 720 gives -(200880/1280) = -156, which
        // slides down to 0 over 1000 ms.
        s.a(d.f.a.i.a(table.titleText, "translationY", new float[]{(float) (-((DisplayConfig.screenWidth * 279) / 1280)), 0.0F}), d.f.a.i.a(table.titleText, "alpha", new float[]{0.0F, 0.65F, 1.0F}));
        s.a_5(1000L);
        s.a();
        // The listener only logs; nothing changes on end or cancel.
        s.a(new d.f.a.a_2.a_3() {
            @Override
            public void a(d.f.a.a_2 animation) {
                Logger.log("_CHIP_ADDED_ANIM repeat");
            }

            @Override
            public void b(d.f.a.a_2 animation) {
                Logger.log("_CHIP_ADDED_ANIM started");
            }

            @Override
            public void c(d.f.a.a_2 animation) {
                Logger.log("_CHIP_ADDED_ANIM end");
            }

            @Override
            public void d(d.f.a.a_2 animation) {
                Logger.log("_CHIP_ADDED_ANIM cancel");
            }
        });
    }
}
