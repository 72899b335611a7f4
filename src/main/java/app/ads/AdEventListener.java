/*
 * Subclasses implement onLoaded and onFailedToLoad. The inherited d() callback forwards to
 * onLoaded, and a(int) passes its error code unchanged to onFailedToLoad.
 */
package app.ads;

/**
 * Hears whether an ad loaded or failed to, with the error code: the network's ad listener under the
 * app's own names.
 */
public abstract class AdEventListener extends d.c.b.a.a.a_2 {
    public abstract void onLoaded();

    public abstract void onFailedToLoad(int error);

    @Override
    public void d() {
        onLoaded();
    }

    @Override
    public void a(int errorCode) {
        onFailedToLoad(errorCode);
    }
}
