/*
 * Opens one private SharedPreferences file when constructed and prepares its editor;
 * getAdVisibility reads a stored string from it and returns "visible" when the key is absent.
 */
package app.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

	public SharedPreferences prefs;
	public SharedPreferences.Editor editor;
	public Context context;
	public int mode = Context.MODE_PRIVATE;

	@SuppressLint("CommitPrefEdits")
	public PrefsHelper(Context context) {
		this.context = context;
		prefs = this.context.getSharedPreferences(
				"lgn_holitheday", mode);
		editor = prefs.edit();
	}

	public String getAdVisibility() {
		return prefs.getString("jigsawaddvisibleornot1", "visible");
	}
}
