/*
 * Click handler that plays the button-click sound and then closes the one dialog given at
 * construction. No other state of the profile screen is changed.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import app.common.DialogHelper;

import com.talsavo.twentyeightcardgame.ProfileScreen;

/**
 * Cancels (dismisses) a profile dialog.
 */
public class ProfileDialogCancelListener implements View.OnClickListener {

    public final ProfileScreen screen;
    public final Dialog dialog;

    public ProfileDialogCancelListener(ProfileScreen screen, Dialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        screen.soundPlayer.playButtonClick();
        DialogHelper.dismissDialog(dialog);
    }
}
