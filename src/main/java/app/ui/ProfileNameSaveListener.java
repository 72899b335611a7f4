/*
 * Saves a new profile name from the edit field when it differs from the stored one and is not
 * blank, then shows it in the screen's title.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import app.common.DialogHelper;

import com.talsavo.twentyeightcardgame.ProfileScreen;

import utils.PreferenceManager;

/**
 * Handles name edit save button click.
 */
public class ProfileNameSaveListener implements View.OnClickListener {

    public final ProfileScreen screen;
    public final EditText nameField;
    public final Dialog dialog;

    public ProfileNameSaveListener(ProfileScreen screen, EditText nameField, Dialog dialog) {
        this.screen = screen;
        this.nameField = nameField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        screen.soundPlayer.playButtonClick();
        String name = nameField.getText().toString();

        // A name equal to the stored one, as typed or after trimming, just closes the dialog; for
        // example, "  Ann " with "Ann" stored writes nothing.
        if (name.equals(PreferenceManager.getUserName())
                || name.trim().equals(PreferenceManager.getUserName())) {
            DialogHelper.dismissDialog(dialog);
        } else {
            // A name that is empty or only spaces shows an error and leaves the dialog open for
            // another try.
            if (!name.trim().equals("")) {
                DialogHelper.dismissDialog(dialog);
                String trimmed = name.trim();
                // The trimmed name is stored, and commit() writes it before the title is
                // refreshed.
                PreferenceManager.editor.putString("USER_NAME", trimmed).commit();
                // The title is read back from the stored value rather than from the field, so it
                // shows the trimmed name.
                screen.titleText.setText(PreferenceManager.getUserName());
            } else {
                screen.showMessageDialog(screen, true, false,
                        "You Can't leave Empty Name", "Error!");
            }
        }
    }
}
