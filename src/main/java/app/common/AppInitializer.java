/*
 * A single static hook; calling initialize any number of times changes no state.
 */
package app.common;

/**
 * Run once from the Application class's static block, before any screen. The app has no process
 * wide setup that must precede the Application, so there is nothing to do here.
 */
public class AppInitializer {

    public static void initialize() {
    }
}
