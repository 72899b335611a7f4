/*
 * Opens the camera to take a profile photo, with the result sent back to the profile screen under
 * REQUEST_CODE_TAKE_PICTURE.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import app.common.DialogHelper;

import com.talsavo.twentyeightcardgame.ProfileScreen;

/**
 * Handles image capture button click (launch camera for photo capture).
 */
public class ProfileImageCaptureListener implements View.OnClickListener {

    public final ProfileScreen screen;
    public final Dialog dialog;

    public ProfileImageCaptureListener(ProfileScreen screen, Dialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Any exception is printed and swallowed, so a failed launch leaves the user with the
        // dialog closed and no camera.
        try {
            screen.soundPlayer.playButtonClick();
            // The dialog is closed first, so it is gone even if the camera launch below fails.
            DialogHelper.dismissDialog(dialog);
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The output file is used only when external storage is mounted; otherwise the extra
            // is set to null.
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    ? Uri.fromFile(screen.cropOutputFile) : null);
            captureIntent.putExtra("return-data", true);
            screen.startActivityForResult(captureIntent, ProfileScreen.REQUEST_CODE_TAKE_PICTURE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
