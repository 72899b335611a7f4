/*
 * Click handler for rows of star images. It first resets every star to the empty background, then
 * fills the group matching the clicked row and records that row's 1-based position in
 * board.rateClickCount.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talsavo.twentyeightcardgame.DashBoard;
import com.talsavo.twentyeightcardgame.R;

import java.util.ArrayList;

public class StarRatingListener implements View.OnClickListener {
    public final DashBoard board;
    /**
     * Raw list whose element i must be an ImageView[] for row starRows[i]; the casts below fail
     * otherwise.
     */
    public final ArrayList starViews;
    public final LinearLayout[] starRows;

    public StarRatingListener(DashBoard board, ArrayList starViews, LinearLayout[] starRows) {
        this.board = board;
        this.starViews = starViews;
        this.starRows = starRows;
    }

    @Override
    public void onClick(View clickedView) {
        board.soundPlayer.playButtonClick();
        for (int groupIndex = 0; groupIndex < starViews.size(); groupIndex++) {
            ImageView[] group = (ImageView[]) starViews.get(groupIndex);
            for (ImageView star : group) {
                star.setBackgroundResource(R.drawable.bkg_star);
            }
        }

        for (int i = 0; i < starRows.length; i++) {
            if (clickedView == starRows[i]) {
                for (ImageView star : (ImageView[]) starViews.get(i)) {
                    // E.g. clicking starRows[2] fills group 2 and sets rateClickCount to 3. A
                    // clicked view not in starRows leaves all stars empty and the count unchanged.
                    board.rateClickCount = i + 1;
                    star.setBackgroundResource(R.drawable.star_rate);
                }
            }
        }
    }
}
