/*
 * On a tap it plays the click sound, dismisses the dialog, then asks the system for an image with
 * ACTION_PICK, tagging the request with ProfileScreen.REQUEST_CODE_GALLERY. Any exception, such as
 * no app being able to handle the pick, is printed and the tap is otherwise dropped.
 */
package app.ui.profile;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.common.DialogHelper;

import com.talsavo.twentyeightcardgame.ProfileScreen;

/**
 * Handles gallery button click (pick an image for the profile picture).
 */
public class ProfileGalleryListener implements View.OnClickListener {

    public final ProfileScreen screen;
    public final Dialog dialog;

    public ProfileGalleryListener(ProfileScreen screen, Dialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            screen.soundPlayer.playButtonClick();
            DialogHelper.dismissDialog(dialog);
            Intent pickIntent = new Intent(Intent.ACTION_PICK);
            pickIntent.setType("image/*");
            // The picked image's URI comes back to onActivityResult.
            screen.startActivityForResult(pickIntent, ProfileScreen.REQUEST_CODE_GALLERY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
