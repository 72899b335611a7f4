/*
 * Fires when a smash's init timeout elapses and, holding the smash's lock, marks it not available,
 * logs timeout events with error code 1025 and the elapsed duration, then tells the manager
 * availability is false. Locking the smash serializes it with onAvailabilityChanged, so the
 * isFetching compare-and-set decides which of the two reports the load result.
 */
package app.ads.rewarded;

import java.util.Date;
import java.util.TimerTask;

import app.ads.rewarded.logger.SdkLogger;

public class TimeoutTask extends TimerTask {
    public final RewardedVideoSmash smash;

    public TimeoutTask(RewardedVideoSmash smash) {
        this.smash = smash;
    }

    @Override
    public void run() {
        synchronized (smash) {
            cancel();

            // Without a listener the task does nothing, so status and events stay as they were.
            if(smash.listener != null) {
                smash.logger.log(SdkLogger.Tag.INTERNAL, "Timeout for " + smash.instanceName, 0);
                smash.setStatus(AbstractSmash.Status.NOT_AVAILABLE);
                long duration = new Date().getTime() - smash.startTime;
                // If a load measurement was still open, the flag is cleared and both 1200 and 1212
                // are logged; otherwise only 1208.
                if (smash.isFetching.compareAndSet(true, false)) {
                    smash.logProviderEvent(1200, new Object[][]{
                            new Object[]{"errorCode", 1025},
                            new Object[]{"duration", duration}
                    });
                    smash.logProviderEvent(1212, new Object[][]{
                            new Object[]{"errorCode", 1025},
                            new Object[]{"duration", duration}
                    });
                } else {
                    smash.logProviderEvent(1208, new Object[][]{
                            new Object[]{"errorCode", 1025},
                            new Object[]{"duration", duration}
                    });
                }

                ((RewardedVideoManager) smash.listener).onAvailabilityChanged(false, smash);
            }
        }
    }
}
