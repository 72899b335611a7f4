/*
 * Click handler that dismisses the given dialog, but only while the owning activity is not
 * finishing; otherwise the click does nothing.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.talsavo.twentyeightcardgame.GameStatus;

public class DismissDialogListener implements View.OnClickListener {
    public final GameStatus status;
    public final Dialog dialog;

    public DismissDialogListener(GameStatus status, Dialog dialog) {
        this.status = status;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (!status.isFinishing()) {
            dialog.dismiss();
        }
    }
}
