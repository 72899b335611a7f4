/*
 * Builds in code a fixed-size panel for one player's result: a top card holds a background image
 * with a circular avatar and a ring over it, and a vertical column of four text labels sits below
 * it. Every size goes through DialogHelper's scaleWidth or scaleHeight, so the layout follows the
 * screen size. The constructor does all the work, and afterwards callers reach the views through
 * the public fields. cardWidth, cardHeight, frameParams and labelParams serve as scratch while
 * building, so after construction they hold only the last values set, not the size of the root or
 * the card.
 */
package app.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsavo.twentyeightcardgame.R;

import app.common.DialogHelper;
import app.common.FontLoader;
import utils.CircularImageView;

public class PlayerScoreView {
    public FontLoader fonts;


    /**
     * Starts as the scaled card width, but the constructor overwrites it three times; afterwards
     * it holds the ring size.
     */
    public int cardWidth = DialogHelper.scaleWidth(250);
    public FrameLayout root;
    public ImageView winnerBackground;

    public TextView handLabel;
    public TextView scoreLabel;
    public TextView valueLabel;
    public TextView nameLabel;
    public CircularImageView avatar;
    public ImageView avatarRing;
    public FrameLayout cardFrame;
    public LinearLayout scoreContainer;


    public  FrameLayout.LayoutParams frameParams;
    public int cardHeight;
    public LinearLayout.LayoutParams labelParams;

    public PlayerScoreView(Context context) {
        fonts = new FontLoader(context.getAssets());

        root = new FrameLayout(context);
        // The root is 250 by 410 design units; the card sits at its top and the label column at
        // its bottom.
        frameParams = new FrameLayout.LayoutParams(cardWidth, DialogHelper.scaleHeight(410));
        root.setLayoutParams(frameParams);

        cardHeight = DialogHelper.scaleHeight(213);
        cardFrame = new FrameLayout(context);
        frameParams = new FrameLayout.LayoutParams(cardWidth, cardHeight, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        cardFrame.setLayoutParams(frameParams);
        root.addView(cardFrame);

        cardHeight = DialogHelper.scaleHeight(213);
        // Keeps the background at a 201:213 width-to-height ratio using integer math; e.g. a
        // scaled height of 426 gives 426 * 201 / 213 = 402.
        cardWidth = cardHeight * 201 /  213;

        winnerBackground = new ImageView(context);
        winnerBackground.setBackgroundResource(R.drawable.winnerbg);
        frameParams = new FrameLayout.LayoutParams(cardWidth, cardHeight, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        winnerBackground.setLayoutParams(frameParams);
        cardFrame.addView(winnerBackground);


        cardWidth = DialogHelper.scaleWidth(165);
        avatar = new CircularImageView(context);
        avatar.setImageResource(R.drawable.user_default);
        // The scaled width sets both sides, so the avatar stays square whatever the height scale.
        frameParams = new FrameLayout.LayoutParams(cardWidth, cardWidth, Gravity.CENTER);
        frameParams.topMargin = DialogHelper.scaleHeight(20);
        avatar.setLayoutParams(frameParams);
        cardFrame.addView(avatar);


        // The ring is slightly larger than the avatar and has the same gravity and top margin, so
        // it frames the avatar on the same centre.
        cardWidth = DialogHelper.scaleWidth(170);
        avatarRing = new ImageView(context);
        avatarRing.setImageResource(R.drawable.progress_outer_ring);
        frameParams = new FrameLayout.LayoutParams(cardWidth, cardWidth, Gravity.CENTER);
        frameParams.topMargin = DialogHelper.scaleHeight(20);
        avatarRing.setLayoutParams(frameParams);
        cardFrame.addView(avatarRing);


        // Wraps its content and sits bottom-centre in the root, below the card, so the column's
        // height comes from the labels and their margins.
        frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        scoreContainer = new LinearLayout(context);
        scoreContainer.setOrientation(LinearLayout.VERTICAL);
        scoreContainer.setLayoutParams(frameParams);
        root.addView(scoreContainer);

        nameLabel = new TextView(context);
        nameLabel.setText("Sam");
        nameLabel.setTypeface(fonts.typeface);
        nameLabel.setTextColor(context.getResources().getColor(R.color.white));
        // The already scaled value is used as raw pixels.
        nameLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DialogHelper.scaleHeight(25));
        // Keeps a long name on one line instead of making the column taller.
        nameLabel.setSingleLine();


        // Each label gets its own LayoutParams instance, because one params object shared between
        // views would tie their margins together.
        this.labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Bottom margins of 23, 30, 30 and 1 scaled units set the gap under each label; the last
        // is small because nothing follows it.
        labelParams.bottomMargin = DialogHelper.scaleHeight(23);
        // labelParams.gravity centres the view within the column, and setGravity centres the text
        // inside the view.
        labelParams.gravity = Gravity.CENTER ;
        nameLabel.setGravity(Gravity.CENTER);
        nameLabel.setLayoutParams(labelParams);
        scoreContainer.addView(nameLabel);

        scoreLabel = new TextView(context);
        scoreLabel.setText("Score");
        scoreLabel.setTextColor(context.getResources().getColor(R.color.white_text));
        scoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DialogHelper.scaleHeight(25));
        scoreLabel.setTypeface(fonts.typeface);

        this.labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.bottomMargin = DialogHelper.scaleHeight(30);
        labelParams.gravity = Gravity.CENTER ;
        scoreLabel.setLayoutParams(labelParams);
        scoreContainer.addView(scoreLabel);


        valueLabel = new TextView(context);
        valueLabel.setText("Value");
        valueLabel.setTextColor(context.getResources().getColor(R.color.white_text));
        valueLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DialogHelper.scaleHeight(25));
        valueLabel.setTypeface(fonts.typeface);

        this.labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.bottomMargin = DialogHelper.scaleHeight(30);
        labelParams.gravity = Gravity.CENTER ;
        valueLabel.setLayoutParams(labelParams);
        scoreContainer.addView(valueLabel);

        handLabel = new TextView(context);
        handLabel.setText("Hand");
        handLabel.setTypeface(fonts.typeface);
        handLabel.setTextColor(context.getResources().getColor(R.color.white_text));
        handLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DialogHelper.scaleHeight(25));

        this.labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.bottomMargin = DialogHelper.scaleHeight(1);
        labelParams.gravity = Gravity.CENTER ;
        handLabel.setLayoutParams(labelParams);
        scoreContainer.addView(handLabel);
    }
}
