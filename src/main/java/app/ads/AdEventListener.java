package app.ads;

/**
 * Hears whether an ad loaded or failed to, with the error code.
 */
public abstract class AdEventListener {
    public abstract void onLoaded();

    public abstract void onFailedToLoad(int error);
}
