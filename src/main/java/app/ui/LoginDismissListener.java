/*
 * On a tap in the login screen's dialog, runs the activity's permission check, then dismisses the
 * dialog, then asks the runtime for garbage collection.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.talsavo.twentyeightcardgame.LoginActivity;

public class LoginDismissListener implements View.OnClickListener {
    public final LoginActivity loginActivity;
    public final Dialog dialog;

    public LoginDismissListener(LoginActivity activity, Dialog dialog) {
        this.loginActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.loginActivity.checkPermissions();
        this.dialog.dismiss();
        System.gc();
    }
}
