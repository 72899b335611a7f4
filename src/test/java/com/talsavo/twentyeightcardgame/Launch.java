/*
 * Walks the app from launch, granting permissions and saving a PNG of each screen reached, with
 * requests going to a local GameServer.
 */
package com.talsavo.twentyeightcardgame;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.common.DialogHelper;
import gameserver.GameServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android's launcher does: LoginActivity first, the user granting each
 * permission it asks for, then every screen the app opens. Each screen reached is saved as a PNG
 * under target/screens/ (blank where Robolectric's native graphics cannot run, see the pom's
 * profile). Run with: mvn test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class Launch {

    @Test
    public void launch() throws Exception {
        // Sends the app's log output to the console, next to the screen and server lines printed
        // here.
        ShadowLog.stream = System.out;
        GameServer server = new GameServer(0, "stubs/gameserver/offlineCamp.json");
        DialogHelper.serverUrl = server.url();
        try {
            AppHost.install();
            Activity activity = AppHost.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(RuntimeEnvironment.getApplication(), LoginActivity.class.getName()));
            // Stops after 10 screens, or earlier when no further screen starts.
            for (int screen = 0; activity != null && screen < 10; screen++) {
                AppHost.answerPermissions(activity, true);
                save(activity, screen);
                activity = AppHost.next(activity, 10000);
            }
            // Prints the config the app stored from the local server, as a check that the request
            // got through.
            System.out.println("serverResponse: " + DialogHelper.getInstance().serverResponse);
        } finally {
            server.stop();
        }
    }

    static void save(Activity activity, int screen) throws Exception {
        View view = activity.getWindow().getDecorView();
        // Math.max(1, …) is needed because createBitmap rejects a zero width or height, which a
        // view that was never laid out has.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The screen index comes first in the name, so the files sort in the order the screens
        // were reached.
        File file = new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
