/*
 * Dispatches table-screen messages by code. Code 1018 opens PlayingActivity with msg.obj's text as
 * DATA and closes this screen, and 30081 shows the ad when it is ready. Code 30082 adds 500 chips,
 * and 1042 parses a JSON reply and shows its title and msg in an alert when err is true. Other
 * codes are ignored, and false is always returned.
 */
package app.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.talsavo.twentyeightcardgame.PlayingActivity;
import com.talsavo.twentyeightcardgame.R;
import com.talsavo.twentyeightcardgame.TalsavoPlayOnTable;

import org.json.JSONObject;

import app.common.Logger;

public class TableMessageHandler implements Handler.Callback {
    public final TalsavoPlayOnTable table;

    public TableMessageHandler(TalsavoPlayOnTable table) {
        this.table = table;
    }

    @Override
    public boolean handleMessage(Message msg) {
        int code = msg.what;
        if (code == 1018) {
            Intent intent = new Intent(table.getApplicationContext(), PlayingActivity.class);
            intent.putExtra("TUT", 0);
            // For 1018, msg.obj must be set; its toString becomes the DATA extra.
            intent.putExtra("DATA", msg.obj.toString());
            table.startActivity(intent);
            table.finish();
            table.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
        } else if (code == 30081) {
            if (table.adManager.isReady) {
                table.adManager.show();
            }
        } else if (code == 30082) {
            Logger.log("REWARD...VIDEO....from dashboard to plau one table...give video ");
            table.addChips(500);
        } else if (code == 1042) {
            try {
                JSONObject json = new JSONObject(msg.obj.toString());
                // Unparsable text, or a reply missing err, title or msg, lands in the catch and no
                // alert is shown.
                if (json.getBoolean("err")) {
                    String message = json.getString("msg");
                    table.showAlertDialog(json.getString("title"), message, "Ok");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
