/*
 * Click handler that plays the button-click sound, closes the dialog given at construction and
 * then calls System.gc(). That call is only a request, so the runtime may or may not collect at
 * that point.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import app.common.DialogHelper;

import com.talsavo.twentyeightcardgame.ProfileScreen;

/**
 * Dismisses profile dialog and requests garbage collection.
 */
public class ProfileDialogDismissListener implements View.OnClickListener {

    public final ProfileScreen screen;
    public final Dialog dialog;

    public ProfileDialogDismissListener(ProfileScreen screen, Dialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        screen.soundPlayer.playButtonClick();
        DialogHelper.dismissDialog(dialog);
        System.gc();
    }
}
