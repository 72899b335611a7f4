/*
 * Drives the profile screen through Robolectric: it opens the screen as the menu does, checks that
 * stored counts appear formatted, edits the name through its dialog and replaces the picture by
 * gallery or camera followed by the crop screen. The helpers share the main looper's clock, and
 * every test moves it forward. `tap` idles past the screen's double-tap guard so each click gets
 * through. `avatarDialog` answers the permission requests before it expects the picture dialog.
 * `setUp` resets static fields, because statics keep their values from one test to the next.
 */
package com.talsavo.twentyeightcardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.DialogHelper;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(qualifiers = "w640dp-h360dp-land")
public class ProfileScreenTest {

    @Before
    public void setUp() {
        AppHost.install();
        // The refused-permission test later asserts that this index returns to 0, so each test
        // must start from the first permission request.
        ProfileScreen.permissionIndex = 0;
        // A device with its shared storage mounted, where the camera can write the photo.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The splash sets the screen size that every screen scales by.
        DialogHelper.screenWidth = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
        // Both sizes come from the `w640dp-h360dp-land` configuration set on the class, so every
        // test scales its dialogs against the same landscape screen.
        DialogHelper.screenHeight = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().heightPixels;
    }

    /** Opens the profile as the menu's profile button does. */
    static ProfileScreen open() throws Exception {
        // With `MyProfile` set to true the first test finds the change-name icon and
        // change-picture button visible, so this opens the user's own profile.
        return (ProfileScreen) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ProfileScreen.class).putExtra("MyProfile", true));
    }

    /** Taps after the screen's one-second guard against double taps. */
    static void tap(View view) {
        // Moving the clock 1100 ms is more than the one-second guard, so the click is never
        // dropped as a double tap; idling also runs any tasks already posted to the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
    }

    static String text(Dialog dialog, int id) {
        // This assumes the view with that id is a `TextView`; any other view type throws a
        // `ClassCastException` here.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void showsNameChipsAndStatsWrittenByGames() throws Exception {
        // The values are committed before `open()`, so the screen reads them when it is created.
        PreferenceManager.editor.putString("USER_NAME", "Asha").putString("ID", "p-1001").putLong("CHIPS", 2345678L)
                .putInt("GamePlayed", 12).putInt("GameWon", 5).putInt("BiggestChipWon", 75000).commit();
        ProfileScreen profile = open();
        assertEquals("Asha", profile.titleText.getText().toString());
        // One count has two formats: 2345678 is shown grouped as "2,345,678" here and shortened
        // below as 2.345678 M, rounded to "2.35 M".
        assertEquals("2,345,678", profile.myChipsText.getText().toString());
        assertEquals("2.35 M", profile.chipsText.getText().toString());
        assertEquals("12", profile.gamesPlayedValue.getText().toString());
        assertEquals("5", profile.gamesWonValue.getText().toString());
        assertEquals("75,000", profile.bigWonValue.getText().toString());
        // The id is not shown on screen; it is only read back from preferences.
        assertEquals("p-1001", PreferenceManager.getId());
        assertEquals(View.VISIBLE, profile.changeNameIcon.getVisibility());
        assertEquals(View.VISIBLE, profile.changeProfileButton.getVisibility());
        // No picture of one's own yet: the default avatar, in a ring of the border colour.
        assertEquals(Color.parseColor("#FFD54F"), profile.userImage.getBorderColor());
        // With no stored picture, the centre pixel must be near the default avatar's brown, within
        // the JPEG tolerance of `assertShowsCentre`.
        assertShowsCentre(profile, Color.parseColor("#8D6E63"));
    }

    @Test
    public void savesTrimmedNameAndRefusesEmptyOne() throws Exception {
        // No name is stored in this test, so the edit dialog is prefilled with "Guest".
        ProfileScreen profile = open();
        tap(profile.changeNameIcon);
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("Edit Name", text(edit, R.id.title));
        assertEquals("Guest", text(edit, R.id.edit_name));
        ((EditText) edit.findViewById(R.id.edit_name)).setText("  Ravi K. ");
        edit.findViewById(R.id.button1).performClick();
        assertFalse(edit.isShowing());
        assertEquals("Ravi K.", PreferenceManager.getUserName());
        assertEquals("Ravi K.", profile.titleText.getText().toString());

        tap(profile.changeNameIcon);
        edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edit_name)).setText("   ");
        edit.findViewById(R.id.button1).performClick();
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals("You Can't leave Empty Name", text(error, R.id.txt_message));
        assertTrue(edit.isShowing());
        assertEquals("Ravi K.", PreferenceManager.getUserName());
        // The error dialog's only button has the id `btn_buy`, and tapping it just closes the
        // dialog.
        error.findViewById(R.id.btn_buy).performClick();
        assertFalse(error.isShowing());
    }

    /** Taps the change-picture button, grants each permission asked, and returns the Gallery/Camera/Cancel dialog. */
    static Dialog avatarDialog(ProfileScreen profile) {
        tap(profile.changeProfileButton);
        // Passing true grants every permission the screen asks for, after which the picture dialog
        // is the latest one.
        AppHost.answerPermissions(profile, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Profile Pic!", text(dialog, R.id.title));
        return dialog;
    }

    @Test
    public void refusedPermissionShowsStopThenIsAskedAgain() throws Exception {
        ProfileScreen profile = open();
        tap(profile.changeProfileButton);
        // Refusing shows the "Stop!" dialog instead. Closing it resets `permissionIndex` to 0, so
        // the next tap asks from the first permission again, which `avatarDialog` then grants.
        AppHost.answerPermissions(profile, false);
        Dialog stop = ShadowDialog.getLatestDialog();
        assertEquals("Stop!", text(stop, R.id.title));
        stop.findViewById(R.id.button1).performClick();
        assertFalse(stop.isShowing());
        assertEquals(0, ProfileScreen.permissionIndex);
        avatarDialog(profile);
    }

    /** Runs the crop screen that the profile started and hands its answer back. */
    static void crop(ProfileScreen profile) {
        // The profile starts the crop screen for a result with request code 3, after gallery (1)
        // or camera (2).
        ShadowActivity.IntentForResult started = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(CropImage.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(3, started.requestCode);
        // `setup()` runs create, start and resume. The crop activity has already set its result by
        // then, so it can be read without any user input.
        Activity crop = Robolectric.buildActivity(CropImage.class, started.intent).setup().get();
        // The crop's result code and intent are handed back to the profile, as the system would
        // deliver them to `onActivityResult`.
        shadowOf(profile).receiveResult(started.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /** A picture of w by h: the left and right quarters red, the rest of the given colour. */
    static File picture(String name, int w, int h, int middle) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // For example, with w = 800 the columns 200 to 599 take the middle colour and 0–199 and
        // 600–799 stay red, so the centre pixel and any centred square crop show the middle
        // colour.
        for (int x = w / 4; x < w - w / 4; x++) for (int y = 0; y < h; y++) bitmap.setPixel(x, y, middle);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value, so the file keeps exact colours until
            // the screen re-encodes it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The colour at the centre of the shown picture, which went through JPEG, is close to the given one. */
    static void assertShowsCentre(ProfileScreen profile, int colour) {
        Bitmap shown = profile.userImage.bitmap;
        int seen = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // A tolerance of 40 per channel allows for JPEG colour shifts, and the hex of the pixel
        // seen becomes the failure message.
        assertTrue(Integer.toHexString(seen), Math.abs(Color.red(seen) - Color.red(colour)) < 40
                && Math.abs(Color.green(seen) - Color.green(colour)) < 40 && Math.abs(Color.blue(seen) - Color.blue(colour)) < 40);
    }

    @Test
    public void pictureFromGalleryOrCameraIsCroppedSquareAndShown() throws Exception {
        ProfileScreen profile = open();
        // Button 3 is Cancel: it closes the dialog and starts nothing.
        avatarDialog(profile).findViewById(R.id.button3).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Gallery: the picker answers with a content URI of the picked picture.
        Dialog dialog = avatarDialog(profile);
        dialog.findViewById(R.id.button1).performClick();
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(1, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        File picked = picture("picked.png", 800, 400, Color.BLUE);
        // The picker's answer is a MediaStore image URI with id 41. The shadow content resolver
        // serves the PNG file whenever the screen opens that URI.
        Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "41");
        shadowOf(profile.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try { return new FileInputStream(picked); } catch (Exception e) { throw new RuntimeException(e); }
        });
        // A successful pick hands the URI to the screen, which copies the picture and starts the
        // crop.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        crop(profile);
        String path = PreferenceManager.getUserPicture();
        // The cropped picture is saved to `tempPhotoFile`, and its path is stored as the user's
        // picture.
        assertEquals(profile.tempPhotoFile.getPath(), path);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        // The 800×400 picture is cropped to a square 400×400, its shorter side. Only the file's
        // bounds are decoded, so no pixels are loaded.
        assertEquals(400, bounds.outWidth);
        assertEquals(400, bounds.outHeight);
        // The shown bitmap is scaled to 256 pixels wide, not the saved 400.
        assertEquals(256, profile.userImage.bitmap.getWidth());
        assertShowsCentre(profile, Color.BLUE);

        // Camera: it writes the photo to the file it was given.
        avatarDialog(profile).findViewById(R.id.button2).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(2, capture.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is told to write to `cropOutputFile`, and the screen reads the photo from
        // there.
        assertEquals(Uri.fromFile(profile.cropOutputFile), output);
        File photo = picture("photo.png", 300, 600, Color.GREEN);
        // Moving the PNG to the output path does what the camera would do: a 300×600 photo, green
        // in columns 75 to 224.
        photo.renameTo(new File(output.getPath()));
        // The camera's answer carries no intent, so the screen must rely on the file it named.
        shadowOf(profile).receiveResult(capture.intent, Activity.RESULT_OK, null);
        crop(profile);
        assertShowsCentre(profile, Color.GREEN);

        // The picture stays when the profile is opened again.
        assertShowsCentre(open(), Color.GREEN);
    }
}
