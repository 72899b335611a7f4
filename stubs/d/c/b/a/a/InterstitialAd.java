/*
 * Stand-in for the ad network SDK's full-screen ad, which the menu, the table and the result screen
 * load (not served by any registry). There is no ad to fetch: a load reports loaded at once while
 * the device has a network, and error 2 (network) after a five-second wait when it has none.
 */
package d.c.b.a.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    public final Context context;
    public a_2 listener = new a_2();

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    public void loadAd() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        final boolean online = info != null && info.isConnected();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (online) {
                    listener.d();
                } else {
                    listener.a(2);
                }
            }
        }, online ? 0 : 5000);
    }
}
