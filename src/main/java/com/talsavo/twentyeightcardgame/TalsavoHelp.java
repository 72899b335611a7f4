/*
 * Shows a seven-page help tutorial for the card game and can launch a game table from its last
 * page. onCreate binds views through initViews, scales the header, content frame and pager from a
 * 1280 x 720 design to gameData's screen size, and attaches HelpPagerAdapter. The adapter's
 * instantiateItem inflates one layout per page and sizes that page's views by the same scaling
 * rule. Page changes and the arrow clicks in onClick feed updateDots, which keeps the dot row and
 * the arrow visibility in step with the pager. On the last page a pulsing Play Now button calls
 * enterTable, which checks the stored chips, sets the boot value through setBootValue and opens
 * PlayingActivity. The FirstLaunch extra only changes how the back key behaves.
 */
package com.talsavo.twentyeightcardgame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;

import app.common.DialogHelper;
import app.common.FontLoader;
import app.common.Logger;
import app.common.SoundManager;

import utils.CircularImageView;
import utils.CircularProgress;
import utils.PreferenceManager;

/**
 * Implements OnClickListener itself so the two arrows share one handler, while the close button
 * and the Play Now button use their own anonymous listeners.
 */
public class TalsavoHelp extends Activity implements OnClickListener {

    /**
     * Read only in onDestroy, where its background drawable is cleared.
     */
    public FrameLayout helpBackground;
    public ImageView closeButton;
    public LinearLayout helpBottomBar;
    public TextView titleText;
    /**
     * Holds the seven pages built by HelpPagerAdapter; its current item drives updateDots and the
     * one-page steps in onClick.
     */
    public ViewPager helpPager;
    /**
     * Created in initViews, so every setTypeface call, in onCreate and in the adapter, must run
     * after initViews.
     */
    public FontLoader typefaces;
    /**
     * Assigned in onCreate after initViews; the arrow listeners registered in initViews use it,
     * which works because clicks can only arrive once onCreate has returned.
     */
    public SoundManager soundPlayer;
    public FrameLayout helpFrame;
    public ImageView titleBack;
    /**
     * Shown and hidden together with nextArrow in updateDots, and the same holds for
     * prevArrowFrame and prevArrow.
     */
    public FrameLayout nextArrowFrame;
    public ImageView nextArrow;
    public FrameLayout prevArrowFrame;
    public ImageView prevArrow;
    /**
     * One indicator per page. Its length of 7 must equal HelpPagerAdapter.getCount, because
     * updateDots treats dots.length - 1 as the last page index.
     */
    public ImageView dots[] = new ImageView[7];
    /**
     * Set from the FirstLaunch intent extra; while true, onBackPressed leaves the screen open.
     */
    public boolean firstLaunch = false;
    /**
     * Shared instance from getInstance; it supplies screenWidth and screenHeight for all scaling
     * here and receives chips, bootValue and currentBet from setBootValue.
     */
    public DialogHelper gameData = DialogHelper.getInstance();

    /**
     * Loops a two-beat pulse on the given view. After a 1000 ms pause the view grows to 1.05 and
     * back over 300 ms, then, after 10 ms, to 1.1 and back over 300 ms, so one cycle takes about
     * 1.6 s. Each ObjectAnimator has a single target value, so it starts from the view's current
     * scale, and the reverse repeat returns the view there. Each cycle therefore begins from the
     * same scale.
     */
    public void startPlayNowPulse(final View toAnimate) {
        final float largeScaleFactor = 1.05f;
        final float largerScaleFactor = 1.1f;

        ObjectAnimator scalePlaynowUp = ObjectAnimator.ofPropertyValuesHolder(toAnimate, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("scaleX", new float[]{largeScaleFactor}), PropertyValuesHolder.ofFloat("scaleY", new float[]{largeScaleFactor})});
        scalePlaynowUp.setDuration(150L);
        // The 1000 ms delay is the rest between pulses, since the set restarts as soon as the
        // second animator ends.
        scalePlaynowUp.setStartDelay(1000L);
        // A repeat count of 1 with REVERSE plays forward and then backward once, so the view ends
        // at its starting size.
        scalePlaynowUp.setRepeatCount(1);
        scalePlaynowUp.setRepeatMode(ObjectAnimator.REVERSE);

        ObjectAnimator scalePlaynowMore = ObjectAnimator.ofPropertyValuesHolder(toAnimate, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("scaleX", new float[]{largerScaleFactor}), PropertyValuesHolder.ofFloat("scaleY", new float[]{largerScaleFactor})});
        scalePlaynowMore.setDuration(150L);
        // Only a 10 ms gap separates the two beats.
        scalePlaynowMore.setStartDelay(10L);
        scalePlaynowMore.setRepeatCount(1);
        scalePlaynowMore.setRepeatMode(ObjectAnimator.REVERSE);

        final AnimatorSet scalePlaynowDown = new AnimatorSet();
        // play(...).before(...) runs scalePlaynowMore only after scalePlaynowUp, including its
        // reverse repeat, has finished.
        scalePlaynowDown.play(scalePlaynowUp).before(scalePlaynowMore);
        // The listener is added after start(); it only has to be in place before the second
        // animator ends, at least 1.3 s later.
        scalePlaynowDown.start();
        // Restart the whole set from the second animation's listener
        scalePlaynowMore.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            // Of the four callbacks, onAnimationEnd alone has a body. The set starts again only
            // while the button is on screen, so it ends with its page or the screen.
            @Override
            public void onAnimationEnd(Animator animator) {
                // getWindowToken returns null once the view is detached from its window, which
                // happens when destroyItem removes the page.
                if (toAnimate.getWindowToken() != null)
                    scalePlaynowDown.start();
            }
        });
    }

    /**
     * Sets the stake for a new table from the stored chip count. gameData.chips is refreshed in
     * every case, but below 500 chips nothing else changes, so the earlier bootValue and
     * currentBet stay as they were.
     */
    public void setBootValue() {
        Logger.log("LLLLLLLLLLL SetbootValue() Method Called >>> ");
        gameData.chips = PreferenceManager.getChips();
        // Mirrors the 500-chip test in enterTable.
        if (gameData.chips >= 500) {
            int bootValues[] = {500};
            int chosenBoot = bootValues[0];
            // The scan runs from the last index down and stops at the first entry the chips exceed
            // three times over. Entries must stay in ascending order for the largest qualifying
            // boot to win. With the single entry 500, chosenBoot is 500 either way: 1200 chips
            // fail the 1500 test and keep the starting value, while 2000 chips pass it and pick
            // the same 500.
            for (int i = bootValues.length; --i >= 0; ) {
                if (PreferenceManager.getChips() > (bootValues[i] * 3)) {
                    chosenBoot = bootValues[i];
                    break;
                }
            }
            // Stored as text, so readers of bootValue must parse it; 500 becomes "500".
            gameData.bootValue = String.valueOf(chosenBoot);
            // currentBet comes from betAmounts[0], not from chosenBoot, so it does not follow the
            // boot chosen above.
            gameData.currentBet = gameData.betAmounts[0];
        }
    }

    /**
     * Builds the screen: binds the views, scales the header and content frame to the screen, wires
     * the close button, reads the launch flag, then attaches the pager. initViews must run first,
     * because the sizing below dereferences the fields it fills.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        initViews();
        // Sizes scale from a 1280 x 720 design. This button is 87 units wide, and its height keeps
        // an 87:85 ratio to that width. On a 1920 x 1080 screen it is 130 wide and 130 * 85 / 87 =
        // 127 high, with margins of 27 on the right and 18 on top. Multiplying before dividing
        // keeps integer truncation to a single step.
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(87 * gameData.screenWidth / 1280, ((87 * gameData.screenWidth / 1280) * 85) / 87, Gravity.TOP | Gravity.RIGHT);
        flp.rightMargin = 18 * gameData.screenWidth / 1280;
        flp.topMargin = 12 * gameData.screenHeight / 720;
        closeButton.setLayoutParams(flp);

        // The title height scales from 85 of 720 units: on a 1080-high screen that is 127 px,
        // after truncating 127.5.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, // width
                85 * gameData.screenHeight / 720); // height
        llp.gravity = Gravity.CENTER_HORIZONTAL;
        llp.topMargin = 10 * gameData.screenHeight / 720;
        titleText.setLayoutParams(llp);
        // With COMPLEX_UNIT_PX the scaled value is taken as raw pixels, so the density setting
        // does not enlarge it a second time.
        titleText.setTypeface(typefaces.typeface);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleFloat(40));

        // The title underline keeps a 683:5 ratio: at 1920 wide it is 683 * 1920 / 1280 = 1024
        // wide and 1024 * 5 / 683 = 7 high.
        llp = new LinearLayout.LayoutParams(683 * gameData.screenWidth / 1280, (683 * gameData.screenWidth / 1280) * 5 / 683);
        titleBack.setLayoutParams(llp);

        // The content frame spans 1150 of 1280 design units, 1725 px on a 1920-wide screen, and is
        // centred.
        flp = new FrameLayout.LayoutParams(1150 * gameData.screenWidth / 1280, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
        flp.topMargin = 10 * gameData.screenHeight / 720;
        helpFrame.setLayoutParams(flp);

        // The pager height is 580 of 720 units, 870 px on a 1080-high screen.
        flp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 580 * gameData.screenHeight / 720);
        helpPager.setLayoutParams(flp);

        // The dot bar sits 10 height units above the bottom edge, centred horizontally.
        FrameLayout.LayoutParams bottomBarParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        bottomBarParams.bottomMargin = 10 * gameData.screenHeight / 720;
        helpBottomBar.setLayoutParams(bottomBarParams);

        soundPlayer = SoundManager.getInstance(getApplicationContext());

        // Made visible here, and again by every updateDots call.
        closeButton.setVisibility(View.VISIBLE);

        // Closing plays the click sound and finishes without the firstLaunch check that
        // onBackPressed applies, so this button works on a first launch too.
        closeButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                soundPlayer.playButtonClick();
                finish();
            }
        });


        // hasExtra guards the lookup, so without the extra firstLaunch keeps its false default.
        // With the extra, getBoolean reads it and gives false if the stored value is not a
        // boolean.
        if (getIntent().hasExtra("FirstLaunch")) {
            firstLaunch = getIntent().getExtras().getBoolean("FirstLaunch");
        }

        // The listener below is registered after the adapter is set, and ViewPager does not report
        // the first page as a selection. Page 0's dot and hidden previous arrow are therefore
        // applied by hand.
        updateDots(0);
        // The pager also keeps the pages next to the current one alive, so help7's pulse can
        // already be running while page 6 is shown.
        helpPager.setAdapter(new HelpPagerAdapter());
        helpPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            // Each page change the pager reports repaints the dots and the arrow visibility for
            // the new position.
            public void onPageSelected(int position) {
                updateDots(position);
            }

            // No work is done per frame while the user swipes.
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }
        });

    }

    /**
     * Looks up every view the activity uses and creates the font loader. It registers this
     * activity as the click listener of both arrows, so onClick tells them apart by comparing the
     * clicked view with prevArrow and nextArrow. A missing id in activity_help leaves a field
     * null, and the first use of that field in onCreate throws.
     */
    public void initViews() {

        helpBottomBar = (LinearLayout) findViewById(R.id.help_lin2);
        titleText = (TextView) findViewById(R.id.activity_help_ctitle);
        // Fonts load from the app's assets, and typefaces must exist before any text styling in
        // onCreate or the adapter.
        typefaces = new FontLoader(getAssets());

        closeButton = (ImageView) findViewById(R.id.activity_help_closebtn);
        prevArrow = (ImageView) findViewById(R.id.previousarrow);
        nextArrow = (ImageView) findViewById(R.id.nextarrow);
        nextArrowFrame = (FrameLayout) findViewById(R.id.narrowframe);
        prevArrowFrame = (FrameLayout) findViewById(R.id.parrowframe);
        prevArrow.setOnClickListener(this);
        nextArrow.setOnClickListener(this);
        helpPager = (ViewPager) findViewById(R.id.activity_help_pager);
        helpBackground = (FrameLayout) findViewById(R.id.help_bk);
        // dots[i] is the indicator for page i, so the order of these ids decides which dot lights
        // up for which page.
        dots[0] = (ImageView) findViewById(R.id.help_dot_1);
        dots[1] = (ImageView) findViewById(R.id.help_dot_2);
        dots[2] = (ImageView) findViewById(R.id.help_dot_3);
        dots[3] = (ImageView) findViewById(R.id.help_dot_4);
        dots[4] = (ImageView) findViewById(R.id.help_dot_5);
        dots[5] = (ImageView) findViewById(R.id.help_dot_6);
        dots[6] = (ImageView) findViewById(R.id.help_dot_7);
        titleBack = (ImageView) findViewById(R.id.help_title_back);
        helpFrame = (FrameLayout) findViewById(R.id.help_frm1);
    }

    /**
     * Builds each of the seven help pages from its own layout and scales its views to the screen.
     * instantiateItem adds a page, and destroyItem removes it. The inflated view itself is the key
     * object, which isViewFromObject compares by identity.
     */
    private class HelpPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Fixed at seven, to match dots and the cases in instantiateItem; raising it needs a
            // new layout case and a new dot.
            return 7;
        }

        /**
         * Scales a 720-high design value: 20 at 1080 high gives 30. Integer division truncates, so
         * 25 gives 37 rather than 37.5.
         */
        public int scaledHeight(int value) {
            return value * gameData.screenHeight / 720;
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The inflater comes from the container's context, which is the context of the
            // activity that holds the pager.
            LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            int layoutResource;

            // Positions 0 to 6 map to help1 to help7; the default help layout is reached only if
            // getCount returns more than seven.
            switch (position) {
                case 0:
                    layoutResource = R.layout.help1;
                    break;
                case 1:
                    layoutResource = R.layout.help2;
                    break;
                case 2:
                    layoutResource = R.layout.help3;
                    break;
                case 3:
                    layoutResource = R.layout.help4;
                    break;
                case 4:
                    layoutResource = R.layout.help5;
                    break;
                case 5:
                    layoutResource = R.layout.help6;
                    break;
                case 6:
                    layoutResource = R.layout.help7;
                    break;
                default:
                    layoutResource = R.layout.help;
                    break;
            }

            // Inflating with a null root drops the layout attributes on the root of the XML; the
            // pager supplies its own params when the view is added.
            View view = inflater.inflate(layoutResource, null);

            // help1 shows four seats in a row, with team labels and underlines below them. Every
            // view looked up in this block is used, so a missing id in help1's layout throws at
            // its first use. A cast that does not match the XML type also throws.
            if (layoutResource == R.layout.help1) {

                final TextView txt1 = (TextView) view.findViewById(R.id.txt1);
                final TextView txt2 = (TextView) view.findViewById(R.id.txt2);

                /** Creating Reference Of User1 objects **/
                final FrameLayout bottomUserFrame = (FrameLayout) view.findViewById(R.id.bottom_user_frame);
                // The CircularImageView cast fails at runtime unless the XML uses that view, even
                // though the variable is typed as a plain ImageView.
                final ImageView bottomUserImage = (CircularImageView) view.findViewById(R.id.bottom_user_image);
                final ImageView bottomUserGiftIcon = (ImageView) view.findViewById(R.id.bottom_user_gift_icon);
                final TextView bottomUserName = (TextView) view.findViewById(R.id.bottom_user_name);
                final ImageView bottomUserProgressRing = (ImageView) view.findViewById(R.id.bottom_user_progress_ring);

                /** Creating Reference Of User2 objects **/
                final FrameLayout topUserFrame = (FrameLayout) view.findViewById(R.id.top_user_frame);
                final ImageView topUserImage = (CircularImageView) view.findViewById(R.id.top_user_image);
                final ImageView topUserGiftIcon = (ImageView) view.findViewById(R.id.top_user_gift_icon);
                final TextView topUserName = (TextView) view.findViewById(R.id.top_user_name);
                final ImageView topUserProgressRing = (ImageView) view.findViewById(R.id.top_user_progress_ring);

                /** Creating Reference Of User3 objects **/
                final FrameLayout leftUserFrame = (FrameLayout) view.findViewById(R.id.left_user_frame);
                final ImageView leftUserImage = (CircularImageView) view.findViewById(R.id.left_user_image);
                final ImageView leftUserGiftIcon = (ImageView) view.findViewById(R.id.left_user_gift_icon);
                final TextView leftUserName = (TextView) view.findViewById(R.id.left_user_name);
                final ImageView leftUserProgressRing = (ImageView) view.findViewById(R.id.left_user_progress_ring);

                /** Creating Reference Of User4 objects **/
                final FrameLayout rightUserFrame = (FrameLayout) view.findViewById(R.id.right_user_frame);
                final ImageView rightUserImage = (CircularImageView) view.findViewById(R.id.right_user_image);
                final ImageView rightUserGiftIcon = (ImageView) view.findViewById(R.id.right_user_gift_icon);
                final TextView rightUserName = (TextView) view.findViewById(R.id.right_user_name);
                final ImageView rightUserProgressRing = (ImageView) view.findViewById(R.id.right_user_progress_ring);


                /* teamanamevs */
                final TextView vs = (TextView) view.findViewById(R.id.vs);
                final TextView teamA = (TextView) view.findViewById(R.id.teamA);
                final TextView teamB = (TextView) view.findViewById(R.id.teamB);
                final ImageView line1 = (ImageView) view.findViewById(R.id.line1);
                final ImageView line2 = (ImageView) view.findViewById(R.id.line2);


                ImageView cardcombo = (ImageView) view.findViewById(R.id.cardcombo);


                /** Setting layout descriptions of card container **/
                FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(200 * gameData.screenWidth / 1280, 200 * gameData.screenWidth / 1280 * 230 / 200);
                flp.leftMargin = 50 * gameData.screenWidth / 1280;
                flp.topMargin = 100 * gameData.screenHeight / 720;
                bottomUserFrame.setLayoutParams(flp);

                flp = new FrameLayout.LayoutParams(200 * gameData.screenWidth / 1280, 200 * gameData.screenWidth / 1280 * 230 / 200);
                // The second seat starts one frame width after the first: 50 + 200 = 250 at 1280
                // wide.
                flp.leftMargin = 50 * gameData.screenWidth / 1280 + 1 * (200 * gameData.screenWidth / 1280);
                flp.topMargin = 100 * gameData.screenHeight / 720;
                topUserFrame.setLayoutParams(flp);


                flp = new FrameLayout.LayoutParams(200 * gameData.screenWidth / 1280, 200 * gameData.screenWidth / 1280 * 230 / 200);
                // The last two seats count from a base of 200 rather than 50, so at 1280 wide they
                // sit at 600 and 800, after the first two at 50 and 250.
                flp.leftMargin = 200 * gameData.screenWidth / 1280 + 2 * (200 * gameData.screenWidth / 1280);
                flp.topMargin = 100 * gameData.screenHeight / 720;
                leftUserFrame.setLayoutParams(flp);

                flp = new FrameLayout.LayoutParams(200 * gameData.screenWidth / 1280, 200 * gameData.screenWidth / 1280 * 230 / 200);
                flp.leftMargin = 200 * gameData.screenWidth / 1280 + 3 * (200 * gameData.screenWidth / 1280);
                flp.topMargin = 100 * gameData.screenHeight / 720;
                rightUserFrame.setLayoutParams(flp);

                // The rings are 90% of the frame width, and their height is 90% of that: at 1280
                // wide, 200 * 0.90 = 180 wide by 162 high. The integer width is computed first,
                // then the float factor is applied and truncated.
                flp = new FrameLayout.LayoutParams((int) (200 * gameData.screenWidth / 1280 * .90f), (int) ((int) (200 * gameData.screenWidth / 1280 * .90f) * 0.9f), Gravity.CENTER);
                // All four rings share this one params object, so a later change to it moves all
                // four.
                leftUserProgressRing.setLayoutParams(flp);
                topUserProgressRing.setLayoutParams(flp);
                rightUserProgressRing.setLayoutParams(flp);
                bottomUserProgressRing.setLayoutParams(flp);

                // Avatars take 0.898 of the ring width, and 0.898 of that again for height: 180
                // becomes 161 wide and 144 high at 1280, with each step truncated to int.
                flp = new FrameLayout.LayoutParams((int) (((int) (200 * gameData.screenWidth / 1280 * .90f) * 0.898f)), (int) (((int) ((int) (200 * gameData.screenWidth / 1280 * .90f) * 0.898f)) * 0.898f), Gravity.CENTER);
                leftUserImage.setLayoutParams(flp);
                bottomUserImage.setLayoutParams(flp);
                topUserImage.setLayoutParams(flp);
                rightUserImage.setLayoutParams(flp);

                FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

                // The vs label sits 170 units in plus two avatar widths: 170 + 2 * 161 = 492 at
                // 1280 wide.
                llp.leftMargin = 170 * gameData.screenWidth / 1280 + 2 * ((int) (((int) (200 * gameData.screenWidth / 1280 * .90f) * 0.898f)));
                llp.topMargin = 180 * gameData.screenHeight / 720;
                vs.setLayoutParams(llp);
                vs.setTypeface(typefaces.typeface);

                teamA.setTypeface(typefaces.typeface);
                teamB.setTypeface(typefaces.typeface);


                // Gift icons are 43 units wide with a 43:47 height: 43 x 47 at 1280 wide, 64 x 69
                // at 1920. The four icons share these params.
                flp = new FrameLayout.LayoutParams(43 * gameData.screenWidth / 1280, (43 * gameData.screenWidth / 1280) * 47 / 43);
                flp.leftMargin = 5 * gameData.screenWidth / 1280;
                flp.topMargin = 80 * gameData.screenHeight / 720;
                bottomUserGiftIcon.setLayoutParams(flp);
                topUserGiftIcon.setLayoutParams(flp);
                leftUserGiftIcon.setLayoutParams(flp);
                rightUserGiftIcon.setLayoutParams(flp);

                // Text size scales with width: 28 units is 28 px at 1280 wide and 42 px at 1920.
                vs.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledWidth(28));
                teamA.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledWidth(28));
                teamB.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledWidth(28));
                topUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledWidth(28));
                bottomUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledWidth(28));
                leftUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledWidth(28));
                rightUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledWidth(28));


                llp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                llp.leftMargin = 220 * gameData.screenWidth / 1280;
                llp.topMargin = 360 * gameData.screenHeight / 720;
                teamA.setLayoutParams(llp);

                llp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                llp.leftMargin = 770 * gameData.screenWidth / 1280;
                llp.topMargin = 360 * gameData.screenHeight / 720;
                teamB.setLayoutParams(llp);


                // Underlines are 250 units wide and (width * 5) / 260 high, which is 4 px at 1280
                // wide after truncation.
                flp = new FrameLayout.LayoutParams(250 * gameData.screenWidth / 1280, (250 * gameData.screenWidth / 1280 * 5) / 260);
                flp.leftMargin = 130 * gameData.screenWidth / 1280;
                flp.topMargin = 335 * gameData.screenHeight / 720;
                line1.setLayoutParams(flp);

                flp = new FrameLayout.LayoutParams(250 * gameData.screenWidth / 1280, (250 * gameData.screenWidth / 1280 * 5) / 260);
                flp.leftMargin = 670 * gameData.screenWidth / 1280;
                flp.topMargin = 335 * gameData.screenHeight / 720;
                line2.setLayoutParams(flp);

                // The card strip uses a fixed 750 x 115 pixels on every screen, anchored at the
                // bottom centre.
                cardcombo.setLayoutParams(new FrameLayout.LayoutParams(750, 115, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));


                bottomUserName.setTypeface(typefaces.typeface);
                topUserName.setTypeface(typefaces.typeface);
                leftUserName.setTypeface(typefaces.typeface);
                rightUserName.setTypeface(typefaces.typeface);


                // txt1 is centred 20 height units from the top, and txt2 400 units down: 30 and
                // 600 px on a 1080-high screen.
                llp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                llp.topMargin = scaledHeight(20);
                txt1.setLayoutParams(llp);

                FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                lp1.topMargin = scaledHeight(400);
                txt2.setLayoutParams(lp1);


                txt1.setTypeface(typefaces.typeface);
                txt2.setTypeface(typefaces.typeface);
                txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledWidth(28));
                txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledWidth(28));

            }


            // help2 repeats help1's four-seat row near the top of the page, 7 units down, with the
            // labels and underlines moved up to match. Its progress, star, boot, joker, winner and
            // dealer views are looked up but left unchanged.
            if (layoutResource == R.layout.help2) {
                /** Creating Reference Of User1 objects **/
                final FrameLayout bottomUserFrame = (FrameLayout) view.findViewById(R.id.bottom_user_frame);
                final ImageView bottomUserImage = (CircularImageView) view.findViewById(R.id.bottom_user_image);
                final ImageView bottomUserGiftIcon = (ImageView) view.findViewById(R.id.bottom_user_gift_icon);
                final TextView bottomUserName = (TextView) view.findViewById(R.id.bottom_user_name);
                final CircularProgress bottomUserPrgoress = (CircularProgress) view.findViewById(R.id.bottom_user_prgoress);
                final ImageView bottomUserProgressRing = (ImageView) view.findViewById(R.id.bottom_user_progress_ring);
                final ImageView bottomUserStar = (ImageView) view.findViewById(R.id.bottom_user_star);
                final ImageView bottomUserBootAmount = (ImageView) view.findViewById(R.id.bottom_user_boot_amount);
                final ImageView bottomUserJoker = (ImageView) view.findViewById(R.id.bottom_user_joker);
                final ImageView winnerAnimBottom = (ImageView) view.findViewById(R.id.winner_anim_bottom);

                /** Creating Reference Of User2 objects **/
                final FrameLayout topUserFrame = (FrameLayout) view.findViewById(R.id.top_user_frame);
                final ImageView topUserImage = (CircularImageView) view.findViewById(R.id.top_user_image);
                final ImageView topUserGiftIcon = (ImageView) view.findViewById(R.id.top_user_gift_icon);
                final TextView topUserName = (TextView) view.findViewById(R.id.top_user_name);
                final CircularProgress topUserProgress = (CircularProgress) view.findViewById(R.id.top_user_progress);
                final ImageView topUserProgressRing = (ImageView) view.findViewById(R.id.top_user_progress_ring);
                final ImageView topUserStar = (ImageView) view.findViewById(R.id.top_user_star);
                final ImageView topUserBootAmount = (ImageView) view.findViewById(R.id.top_user_boot_amount);
                final ImageView topUserJoker = (ImageView) view.findViewById(R.id.top_user_joker);
                final ImageView winnerAnimTop = (ImageView) view.findViewById(R.id.winner_anim_top);

                /** Creating Reference Of User3 objects **/
                final FrameLayout leftUserFrame = (FrameLayout) view.findViewById(R.id.left_user_frame);
                final ImageView leftUserImage = (CircularImageView) view.findViewById(R.id.left_user_image);
                final ImageView leftUserGiftIcon = (ImageView) view.findViewById(R.id.left_user_gift_icon);
                final TextView leftUserName = (TextView) view.findViewById(R.id.left_user_name);
                final CircularProgress leftUserPrgoress = (CircularProgress) view.findViewById(R.id.left_user_prgoress);
                final ImageView leftUserProgressRing = (ImageView) view.findViewById(R.id.left_user_progress_ring);
                final ImageView leftUserStar = (ImageView) view.findViewById(R.id.left_user_star);
                final ImageView leftUserBootAmount = (ImageView) view.findViewById(R.id.left_user_boot_amount);
                final ImageView leftUserJoker = (ImageView) view.findViewById(R.id.left_user_joker);
                final ImageView winnerAnimLeft = (ImageView) view.findViewById(R.id.winner_anim_left);

                /** Creating Reference Of User4 objects **/
                final FrameLayout rightUserFrame = (FrameLayout) view.findViewById(R.id.right_user_frame);
                final ImageView rightUserImage = (CircularImageView) view.findViewById(R.id.right_user_image);
                final ImageView rightUserGiftIcon = (ImageView) view.findViewById(R.id.right_user_gift_icon);
                final TextView rightUserName = (TextView) view.findViewById(R.id.right_user_name);
                final CircularProgress rightUserPrgoress = (CircularProgress) view.findViewById(R.id.right_user_prgoress);
                final ImageView rightUserProgressRing = (ImageView) view.findViewById(R.id.right_user_progress_ring);
                final ImageView rightUserStar = (ImageView) view.findViewById(R.id.right_user_star);
                final ImageView rightUserBootAmount = (ImageView) view.findViewById(R.id.right_user_boot_amount);
                final ImageView rightUserJoker = (ImageView) view.findViewById(R.id.right_user_joker);
                final ImageView winnerAnimRight = (ImageView) view.findViewById(R.id.winner_anim_right);


                final TextView bottomUserDelerIc = (TextView) view.findViewById(R.id.bottom_user_deler_ic);
                final TextView topUserDelerIc = (TextView) view.findViewById(R.id.top_user_deler_ic);
                final TextView leftUserDelerIc = (TextView) view.findViewById(R.id.left_user_deler_ic);
                final TextView rightUserDelerIc = (TextView) view.findViewById(R.id.right_user_deler_ic);

                /* teamanamevs */
                final TextView vs = (TextView) view.findViewById(R.id.vs);
                final TextView teamA = (TextView) view.findViewById(R.id.teamA);
                final TextView teamB = (TextView) view.findViewById(R.id.teamB);
                final ImageView line1 = (ImageView) view.findViewById(R.id.line1);
                final ImageView line2 = (ImageView) view.findViewById(R.id.line2);

                ImageView cardcombo = (ImageView) view.findViewById(R.id.cardcombo);

                bottomUserName.setTypeface(typefaces.typeface);
                topUserName.setTypeface(typefaces.typeface);
                leftUserName.setTypeface(typefaces.typeface);
                rightUserName.setTypeface(typefaces.typeface);

                topUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledWidth(28));
                bottomUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledWidth(28));
                leftUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledWidth(28));
                rightUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledWidth(28));

                /** Setting layout descriptions of card container **/
                FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(200 * gameData.screenWidth / 1280, 200 * gameData.screenWidth / 1280 * 230 / 200);
                flp.leftMargin = 50 * gameData.screenWidth / 1280;
                flp.topMargin = 7 * gameData.screenHeight / 720;
                bottomUserFrame.setLayoutParams(flp);

                flp = new FrameLayout.LayoutParams(200 * gameData.screenWidth / 1280, 200 * gameData.screenWidth / 1280 * 230 / 200);
                flp.leftMargin = 50 * gameData.screenWidth / 1280 + 1 * (200 * gameData.screenWidth / 1280);
                flp.topMargin = 7 * gameData.screenHeight / 720;
                topUserFrame.setLayoutParams(flp);


                flp = new FrameLayout.LayoutParams(200 * gameData.screenWidth / 1280, 200 * gameData.screenWidth / 1280 * 230 / 200);
                flp.leftMargin = 200 * gameData.screenWidth / 1280 + 2 * (200 * gameData.screenWidth / 1280);
                flp.topMargin = 7 * gameData.screenHeight / 720;
                leftUserFrame.setLayoutParams(flp);

                flp = new FrameLayout.LayoutParams(200 * gameData.screenWidth / 1280, 200 * gameData.screenWidth / 1280 * 230 / 200);
                flp.leftMargin = 200 * gameData.screenWidth / 1280 + 3 * (200 * gameData.screenWidth / 1280);
                flp.topMargin = 7 * gameData.screenHeight / 720;
                rightUserFrame.setLayoutParams(flp);

                flp = new FrameLayout.LayoutParams((int) (200 * gameData.screenWidth / 1280 * .90f), (int) ((int) (200 * gameData.screenWidth / 1280 * .90f) * 0.9f), Gravity.CENTER);
                leftUserProgressRing.setLayoutParams(flp);
                topUserProgressRing.setLayoutParams(flp);
                rightUserProgressRing.setLayoutParams(flp);
                bottomUserProgressRing.setLayoutParams(flp);

                flp = new FrameLayout.LayoutParams((int) (((int) (200 * gameData.screenWidth / 1280 * .90f) * 0.898f)), (int) (((int) ((int) (200 * gameData.screenWidth / 1280 * .90f) * 0.898f)) * 0.898f), Gravity.CENTER);
                leftUserImage.setLayoutParams(flp);
                bottomUserImage.setLayoutParams(flp);
                topUserImage.setLayoutParams(flp);
                rightUserImage.setLayoutParams(flp);

                FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // vs keeps help1's horizontal rule, 492 at 1280 wide, but sits 95 units down.
                llp.leftMargin = 170 * gameData.screenWidth / 1280 + 2 * ((int) (((int) (200 * gameData.screenWidth / 1280 * .90f) * 0.898f)));
                llp.topMargin = 95 * gameData.screenHeight / 720;
                vs.setLayoutParams(llp);
                vs.setTypeface(typefaces.typeface);

                teamA.setTypeface(typefaces.typeface);
                teamB.setTypeface(typefaces.typeface);


                flp = new FrameLayout.LayoutParams(43 * gameData.screenWidth / 1280, (43 * gameData.screenWidth / 1280) * 47 / 43);
                flp.leftMargin = 5 * gameData.screenWidth / 1280;
                flp.topMargin = 80 * gameData.screenHeight / 720;
                bottomUserGiftIcon.setLayoutParams(flp);
                topUserGiftIcon.setLayoutParams(flp);
                leftUserGiftIcon.setLayoutParams(flp);
                rightUserGiftIcon.setLayoutParams(flp);


                // Team text here is 25 width units, smaller than help1's 28.
                vs.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledWidth(25));
                teamA.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledWidth(25));
                teamB.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledWidth(25));


                llp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                llp.leftMargin = 220 * gameData.screenWidth / 1280;
                // The team labels, 250 units down, sit 10 units below the underlines at 240.
                llp.topMargin = 250 * gameData.screenHeight / 720;
                teamA.setLayoutParams(llp);

                llp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                llp.leftMargin = 770 * gameData.screenWidth / 1280;
                llp.topMargin = 250 * gameData.screenHeight / 720;
                teamB.setLayoutParams(llp);


                flp = new FrameLayout.LayoutParams(250 * gameData.screenWidth / 1280, (250 * gameData.screenWidth / 1280 * 5) / 260);
                flp.leftMargin = 130 * gameData.screenWidth / 1280;
                flp.topMargin = 240 * gameData.screenHeight / 720;
                line1.setLayoutParams(flp);

                flp = new FrameLayout.LayoutParams(250 * gameData.screenWidth / 1280, (250 * gameData.screenWidth / 1280 * 5) / 260);
                flp.leftMargin = 670 * gameData.screenWidth / 1280;
                flp.topMargin = 240 * gameData.screenHeight / 720;
                line2.setLayoutParams(flp);

                cardcombo.setLayoutParams(new FrameLayout.LayoutParams(750, 115, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));

                final TextView txt1 = (TextView) view.findViewById(R.id.txt1);
                FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                // txt1 sits below the row, 280 height units down, which is 420 px on a 1080-high
                // screen.
                lp1.topMargin = scaledHeight(280);
                txt1.setLayoutParams(lp1);


                txt1.setTypeface(typefaces.typeface);
                txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledWidth(28));

            }


            // help3 places the four seats around a table: bottom and left seats on the left side,
            // the top seat centred, the right seat on the right edge, and the bid panel in the
            // middle.
            if (layoutResource == R.layout.help3) {


                final TextView txt1 = (TextView) view.findViewById(R.id.txt1);
                FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                // scaledHeight(0) is 0, so txt1 sits flush with the top of the page.
                llp.topMargin = scaledHeight(0);
                txt1.setLayoutParams(llp);

                txt1.setTypeface(typefaces.typeface);
                txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledWidth(25));

                /** Creating Reference Of User1 objects **/
                final FrameLayout bottomUserFrame = (FrameLayout) view.findViewById(R.id.bottom_user_frame);
                final ImageView bottomUserImage = (CircularImageView) view.findViewById(R.id.bottom_user_image);
                final ImageView bottomUserGiftIcon = (ImageView) view.findViewById(R.id.bottom_user_gift_icon);
                final CircularProgress bottomUserPrgoress = (CircularProgress) view.findViewById(R.id.bottom_user_prgoress);
                final ImageView bottomUserProgressRing = (ImageView) view.findViewById(R.id.bottom_user_progress_ring);
                final ImageView bottomUserStar = (ImageView) view.findViewById(R.id.bottom_user_star);
                final ImageView bottomUserBootAmount = (ImageView) view.findViewById(R.id.bottom_user_boot_amount);
                final ImageView bottomUserJoker = (ImageView) view.findViewById(R.id.bottom_user_joker);
                final ImageView winnerAnimBottom = (ImageView) view.findViewById(R.id.winner_anim_bottom);

                /** Creating Reference Of User2 objects **/
                final FrameLayout topUserFrame = (FrameLayout) view.findViewById(R.id.top_user_frame);
                final ImageView topUserImage = (CircularImageView) view.findViewById(R.id.top_user_image);
                final ImageView topUserGiftIcon = (ImageView) view.findViewById(R.id.top_user_gift_icon);
                final TextView topUserName = (TextView) view.findViewById(R.id.top_user_name);
                final CircularProgress topUserProgress = (CircularProgress) view.findViewById(R.id.top_user_progress);
                final ImageView topUserProgressRing = (ImageView) view.findViewById(R.id.top_user_progress_ring);
                final ImageView topUserStar = (ImageView) view.findViewById(R.id.top_user_star);
                final ImageView topUserBootAmount = (ImageView) view.findViewById(R.id.top_user_boot_amount);
                final ImageView topUserJoker = (ImageView) view.findViewById(R.id.top_user_joker);
                final ImageView winnerAnimTop = (ImageView) view.findViewById(R.id.winner_anim_top);

                /** Creating Reference Of User3 objects **/
                final FrameLayout leftUserFrame = (FrameLayout) view.findViewById(R.id.left_user_frame);
                final ImageView leftUserImage = (CircularImageView) view.findViewById(R.id.left_user_image);
                final ImageView leftUserGiftIcon = (ImageView) view.findViewById(R.id.left_user_gift_icon);
                final TextView leftUserName = (TextView) view.findViewById(R.id.left_user_name);
                final CircularProgress leftUserPrgoress = (CircularProgress) view.findViewById(R.id.left_user_prgoress);
                final ImageView leftUserProgressRing = (ImageView) view.findViewById(R.id.left_user_progress_ring);
                final ImageView leftUserStar = (ImageView) view.findViewById(R.id.left_user_star);
                final ImageView leftUserBootAmount = (ImageView) view.findViewById(R.id.left_user_boot_amount);
                final ImageView leftUserJoker = (ImageView) view.findViewById(R.id.left_user_joker);
                final ImageView winnerAnimLeft = (ImageView) view.findViewById(R.id.winner_anim_left);

                /** Creating Reference Of User4 objects **/
                final FrameLayout rightUserFrame = (FrameLayout) view.findViewById(R.id.right_user_frame);
                final ImageView rightUserImage = (CircularImageView) view.findViewById(R.id.right_user_image);
                final ImageView rightUserGiftIcon = (ImageView) view.findViewById(R.id.right_user_gift_icon);
                final TextView rightUserName = (TextView) view.findViewById(R.id.right_user_name);
                final CircularProgress rightUserPrgoress = (CircularProgress) view.findViewById(R.id.right_user_prgoress);
                final ImageView rightUserProgressRing = (ImageView) view.findViewById(R.id.right_user_progress_ring);
                final ImageView rightUserStar = (ImageView) view.findViewById(R.id.right_user_star);
                final ImageView rightUserBootAmount = (ImageView) view.findViewById(R.id.right_user_boot_amount);
                final ImageView rightUserJoker = (ImageView) view.findViewById(R.id.right_user_joker);
                final ImageView winnerAnimRight = (ImageView) view.findViewById(R.id.winner_anim_right);


                final TextView bottomUserDelerIc = (TextView) view.findViewById(R.id.bottom_user_deler_ic);
                final TextView topUserDelerIc = (TextView) view.findViewById(R.id.top_user_deler_ic);
                final TextView leftUserDelerIc = (TextView) view.findViewById(R.id.left_user_deler_ic);
                final TextView rightUserDelerIc = (TextView) view.findViewById(R.id.right_user_deler_ic);

                /* teamanamevs */
                final TextView vs = (TextView) view.findViewById(R.id.vs);
                final TextView teamA = (TextView) view.findViewById(R.id.teamA);
                final TextView topbid = (TextView) view.findViewById(R.id.topbid);
                final TextView teamB = (TextView) view.findViewById(R.id.teamB);
                final ImageView line1 = (ImageView) view.findViewById(R.id.line1);
                final ImageView line2 = (ImageView) view.findViewById(R.id.line2);

                ImageView cardcombo = (ImageView) view.findViewById(R.id.cardcombo);

                ImageView selectbiddis = (ImageView) view.findViewById(R.id.selectbiddis);


                ImageView bkgcardplaying = (ImageView) view.findViewById(R.id.bkgcardplaying);

                ((TextView) view.findViewById(R.id.bottom_user_name)).setTypeface(typefaces.typeface);
                topUserName.setTypeface(typefaces.typeface);
                leftUserName.setTypeface(typefaces.typeface);
                rightUserName.setTypeface(typefaces.typeface);

                /** Setting layout descriptions of card container **/
                FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(279 * gameData.screenWidth / 1280, 279 * gameData.screenWidth / 1280 * 180 / 279);
                flp.leftMargin = 50 * gameData.screenWidth / 1280;
                flp.topMargin = 350 * gameData.screenHeight / 720;
                bottomUserFrame.setLayoutParams(flp);

                flp = new FrameLayout.LayoutParams(279 * gameData.screenWidth / 1280, 279 * gameData.screenWidth / 1280 * 180 / 279);
                flp.leftMargin = 50 * gameData.screenWidth / 1280;
                flp.topMargin = 120 * gameData.screenHeight / 720;
                leftUserFrame.setLayoutParams(flp);
                // The top seat has only horizontal centring and no margin, so it touches the top
                // edge of its parent.
                flp = new FrameLayout.LayoutParams(279 * gameData.screenWidth / 1280, 279 * gameData.screenWidth / 1280 * 180 / 279, Gravity.CENTER_HORIZONTAL);
                topUserFrame.setLayoutParams(flp);
                flp = new FrameLayout.LayoutParams(279 * gameData.screenWidth / 1280, 279 * gameData.screenWidth / 1280 * 180 / 279, Gravity.RIGHT);
                flp.leftMargin = 50 * gameData.screenWidth / 1280;
                flp.topMargin = 120 * gameData.screenHeight / 720;
                rightUserFrame.setLayoutParams(flp);

                // Rings here are half the frame width: (int)(279 * 0.50f) = 139 at 1280 wide, and
                // (int)(139 * 0.9f) = 125 high.
                flp = new FrameLayout.LayoutParams((int) (279 * gameData.screenWidth / 1280 * .50f), (int) ((int) (279 * gameData.screenWidth / 1280 * .50f) * 0.9f), Gravity.CENTER);
                leftUserProgressRing.setLayoutParams(flp);
                topUserProgressRing.setLayoutParams(flp);
                rightUserProgressRing.setLayoutParams(flp);
                bottomUserProgressRing.setLayoutParams(flp);

                // Avatars take 0.598 of the ring width, and 0.898 of that for height: 139 gives 83
                // wide and 74 high.
                flp = new FrameLayout.LayoutParams((int) (((int) (279 * gameData.screenWidth / 1280 * .50f) * 0.598f)), (int) (((int) ((int) (279 * gameData.screenWidth / 1280 * .50f) * 0.598f)) * 0.898f), Gravity.CENTER);
                leftUserImage.setLayoutParams(flp);
                bottomUserImage.setLayoutParams(flp);
                topUserImage.setLayoutParams(flp);
                rightUserImage.setLayoutParams(flp);

                llp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // vs sits 170 + 2 * 83 = 336 units across at 1280 wide, and 95 down.
                llp.leftMargin = 170 * gameData.screenWidth / 1280 + 2 * ((int) (((int) (279 * gameData.screenWidth / 1280 * .50f) * 0.598f)));
                llp.topMargin = 95 * gameData.screenHeight / 720;
                vs.setLayoutParams(llp);
                vs.setTypeface(typefaces.typeface);

                teamA.setTypeface(typefaces.typeface);
                teamB.setTypeface(typefaces.typeface);
                topbid.setTypeface(typefaces.typeface);


                flp = new FrameLayout.LayoutParams(43 * gameData.screenWidth / 1280, (43 * gameData.screenWidth / 1280) * 47 / 43);
                // This margin is 2 * screenWidth / 980, which truncates to 2 px at 1280 wide and 3
                // px at 1920.
                flp.leftMargin = 2 * gameData.screenWidth / 980;
                flp.topMargin = 80 * gameData.screenHeight / 720;
                bottomUserGiftIcon.setLayoutParams(flp);
                topUserGiftIcon.setLayoutParams(flp);
                leftUserGiftIcon.setLayoutParams(flp);
                rightUserGiftIcon.setLayoutParams(flp);

                // These four sizes scale with height instead of width: 20 px at 720 high, 30 px at
                // 1080.
                vs.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledHeight(20));
                teamA.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledHeight(20));
                teamB.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledHeight(20));
                topbid.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledHeight(20));

                llp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                llp.leftMargin = 220 * gameData.screenWidth / 1280;
                llp.topMargin = 230 * gameData.screenHeight / 720;
                teamA.setLayoutParams(llp);


                llp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                llp.leftMargin = 770 * gameData.screenWidth / 1280;
                llp.topMargin = 230 * gameData.screenHeight / 720;
                teamB.setLayoutParams(llp);
                // Under Gravity.CENTER, FrameLayout centres the view and then subtracts
                // bottomMargin from its top, so topbid sits 90 height units above centre.
                FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                lp1.bottomMargin = 90 * gameData.screenHeight / 720;
                topbid.setLayoutParams(lp1);


                // The table background is 270 x 228 at 1280 wide, centred, and the bid panel over
                // it is 384 x 162.
                flp = new FrameLayout.LayoutParams(270 * gameData.screenWidth / 1280, (270 * gameData.screenWidth / 1280) * 228 / 270, Gravity.CENTER);
                bkgcardplaying.setLayoutParams(flp);

                flp = new FrameLayout.LayoutParams(384 * gameData.screenWidth / 1280, (384 * gameData.screenWidth / 1280) * 162 / 384, Gravity.CENTER);
                selectbiddis.setLayoutParams(flp);



                flp = new FrameLayout.LayoutParams(250 * gameData.screenWidth / 1280, (250 * gameData.screenWidth / 1280 * 5) / 260);
                flp.leftMargin = 130 * gameData.screenWidth / 1280;
                flp.topMargin = 260 * gameData.screenHeight / 720;
                line1.setLayoutParams(flp);

                flp = new FrameLayout.LayoutParams(250 * gameData.screenWidth / 1280, (250 * gameData.screenWidth / 1280 * 5) / 260);
                flp.leftMargin = 670 * gameData.screenWidth / 1280;
                flp.topMargin = 260 * gameData.screenHeight / 720;
                line2.setLayoutParams(flp);


                // Here the card strip scales with width: 306 x 121 at 1280 wide, at the bottom
                // centre.
                flp = new FrameLayout.LayoutParams(306 * gameData.screenWidth / 1280, (306 * gameData.screenWidth / 1280) * 121 / 306, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                cardcombo.setLayoutParams(flp);

            }


            // help4 adds the bid panel text and the arrow images to help3's table layout and hides
            // topbid. layout1, layout2, the two dots and the three bid texts get LinearLayout
            // params, so each must sit directly in a LinearLayout in help4's XML. The parent reads
            // child params as its own class, and a mismatch fails with a cast error during layout.
            if (layoutResource == R.layout.help4) {

                final TextView txt1 = (TextView) view.findViewById(R.id.txt1);
                final TextView txt2 = (TextView) view.findViewById(R.id.txt2);
                final LinearLayout layout1 = (LinearLayout) view.findViewById(R.id.layout1);
                final LinearLayout layout2 = (LinearLayout) view.findViewById(R.id.layout2);
                final ImageView icDot = (ImageView) view.findViewById(R.id.ic_dot);
                final ImageView icDot1 = (ImageView) view.findViewById(R.id.ic_dot1);
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                llp.gravity = Gravity.CENTER_VERTICAL;
                layout1.setLayoutParams(llp);

                // Bullet dots are square, 20 height units on each side: 30 x 30 on a 1080-high
                // screen.
                llp = new LinearLayout.LayoutParams(20 * gameData.screenHeight / 720, 20 * gameData.screenHeight / 720);
                icDot.setLayoutParams(llp);
                icDot1.setLayoutParams(llp);


                llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // layout2 sits 5 height units below the item above it, centred vertically.
                llp.topMargin = scaledHeight(5);
                llp.gravity = Gravity.CENTER_VERTICAL;
                layout2.setLayoutParams(llp);


                txt1.setTypeface(typefaces.typeface);
                txt2.setTypeface(typefaces.typeface);
                // txt1 is 24 width units and txt2 is 28.
                txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledWidth(24));
                txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledWidth(28));

                /** Creating Reference Of User1 objects **/
                final FrameLayout bottomUserFrame = (FrameLayout) view.findViewById(R.id.bottom_user_frame);
                final ImageView bottomUserImage = (CircularImageView) view.findViewById(R.id.bottom_user_image);
                final ImageView bottomUserGiftIcon = (ImageView) view.findViewById(R.id.bottom_user_gift_icon);
                final TextView bottomUserName = (TextView) view.findViewById(R.id.bottom_user_name);
                final CircularProgress bottomUserPrgoress = (CircularProgress) view.findViewById(R.id.bottom_user_prgoress);
                final ImageView bottomUserProgressRing = (ImageView) view.findViewById(R.id.bottom_user_progress_ring);
                final ImageView bottomUserStar = (ImageView) view.findViewById(R.id.bottom_user_star);
                final ImageView bottomUserBootAmount = (ImageView) view.findViewById(R.id.bottom_user_boot_amount);
                final ImageView bottomUserJoker = (ImageView) view.findViewById(R.id.bottom_user_joker);
                final ImageView winnerAnimBottom = (ImageView) view.findViewById(R.id.winner_anim_bottom);

                /** Creating Reference Of User2 objects **/
                final FrameLayout topUserFrame = (FrameLayout) view.findViewById(R.id.top_user_frame);
                final ImageView topUserImage = (CircularImageView) view.findViewById(R.id.top_user_image);
                final ImageView topUserGiftIcon = (ImageView) view.findViewById(R.id.top_user_gift_icon);
                final TextView topUserName = (TextView) view.findViewById(R.id.top_user_name);
                final CircularProgress topUserProgress = (CircularProgress) view.findViewById(R.id.top_user_progress);
                final ImageView topUserProgressRing = (ImageView) view.findViewById(R.id.top_user_progress_ring);
                final ImageView topUserStar = (ImageView) view.findViewById(R.id.top_user_star);
                final ImageView topUserBootAmount = (ImageView) view.findViewById(R.id.top_user_boot_amount);
                final ImageView topUserJoker = (ImageView) view.findViewById(R.id.top_user_joker);
                final ImageView winnerAnimTop = (ImageView) view.findViewById(R.id.winner_anim_top);

                /** Creating Reference Of User3 objects **/
                final FrameLayout leftUserFrame = (FrameLayout) view.findViewById(R.id.left_user_frame);
                final ImageView leftUserImage = (CircularImageView) view.findViewById(R.id.left_user_image);
                final ImageView leftUserGiftIcon = (ImageView) view.findViewById(R.id.left_user_gift_icon);
                final TextView leftUserName = (TextView) view.findViewById(R.id.left_user_name);
                final CircularProgress leftUserPrgoress = (CircularProgress) view.findViewById(R.id.left_user_prgoress);
                final ImageView leftUserProgressRing = (ImageView) view.findViewById(R.id.left_user_progress_ring);
                final ImageView leftUserStar = (ImageView) view.findViewById(R.id.left_user_star);
                final ImageView leftUserBootAmount = (ImageView) view.findViewById(R.id.left_user_boot_amount);
                final ImageView leftUserJoker = (ImageView) view.findViewById(R.id.left_user_joker);
                final ImageView winnerAnimLeft = (ImageView) view.findViewById(R.id.winner_anim_left);

                /** Creating Reference Of User4 objects **/
                final FrameLayout rightUserFrame = (FrameLayout) view.findViewById(R.id.right_user_frame);
                final ImageView rightUserImage = (CircularImageView) view.findViewById(R.id.right_user_image);
                final ImageView rightUserGiftIcon = (ImageView) view.findViewById(R.id.right_user_gift_icon);
                final TextView rightUserName = (TextView) view.findViewById(R.id.right_user_name);
                final CircularProgress rightUserPrgoress = (CircularProgress) view.findViewById(R.id.right_user_prgoress);
                final ImageView rightUserProgressRing = (ImageView) view.findViewById(R.id.right_user_progress_ring);
                final ImageView rightUserStar = (ImageView) view.findViewById(R.id.right_user_star);
                final ImageView rightUserBootAmount = (ImageView) view.findViewById(R.id.right_user_boot_amount);
                final ImageView rightUserJoker = (ImageView) view.findViewById(R.id.right_user_joker);
                final ImageView winnerAnimRight = (ImageView) view.findViewById(R.id.winner_anim_right);


                final TextView bottomUserDelerIc = (TextView) view.findViewById(R.id.bottom_user_deler_ic);
                final TextView topUserDelerIc = (TextView) view.findViewById(R.id.top_user_deler_ic);
                final TextView leftUserDelerIc = (TextView) view.findViewById(R.id.left_user_deler_ic);
                final TextView rightUserDelerIc = (TextView) view.findViewById(R.id.right_user_deler_ic);

                /* teamanamevs */
                final TextView vs = (TextView) view.findViewById(R.id.vs);
                final TextView teamA = (TextView) view.findViewById(R.id.teamA);
                final TextView topbid = (TextView) view.findViewById(R.id.topbid);
                final TextView teamB = (TextView) view.findViewById(R.id.teamB);
                final ImageView line1 = (ImageView) view.findViewById(R.id.line1);
                final ImageView line2 = (ImageView) view.findViewById(R.id.line2);

                ImageView cardcombo = (ImageView) view.findViewById(R.id.cardcombo);

                ImageView selectbiddis = (ImageView) view.findViewById(R.id.selectbiddis);

                // help4's layout declares bkgcardplaying as a FrameLayout, while help3 and help5
                // look it up as an ImageView; each cast has to match its own page's XML.
                final FrameLayout bkgcardplaying = (FrameLayout) view.findViewById(R.id.bkgcardplaying);

                ImageView arrowTopLeft = (ImageView) view.findViewById(R.id.arrow1);
                ImageView arrowTopRight = (ImageView) view.findViewById(R.id.arrow1);
                ImageView arrowBottomLeft = (ImageView) view.findViewById(R.id.arrow1);
                ImageView arrowBottomRight = (ImageView) view.findViewById(R.id.arrow1);
                final TextView titleBid = (TextView) view.findViewById(R.id.title_bid);
                final TextView bid = (TextView) view.findViewById(R.id.bid);
                final TextView name = (TextView) view.findViewById(R.id.Name);
                // topbid is styled below but hidden here, so those settings only show if it is
                // made visible again.
                topbid.setVisibility(View.GONE);

                bottomUserName.setTypeface(typefaces.typeface);
                topUserName.setTypeface(typefaces.typeface);
                leftUserName.setTypeface(typefaces.typeface);
                rightUserName.setTypeface(typefaces.typeface);

                /** Setting layout descriptions of card container **/
                FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(279 * gameData.screenWidth / 1280, 279 * gameData.screenWidth / 1280 * 180 / 279);
                flp.leftMargin = 50 * gameData.screenWidth / 1280;
                flp.topMargin = 350 * gameData.screenHeight / 720;
                bottomUserFrame.setLayoutParams(flp);

                flp = new FrameLayout.LayoutParams(279 * gameData.screenWidth / 1280, 279 * gameData.screenWidth / 1280 * 180 / 279);
                flp.leftMargin = 50 * gameData.screenWidth / 1280;
                flp.topMargin = 120 * gameData.screenHeight / 720;
                leftUserFrame.setLayoutParams(flp);
                flp = new FrameLayout.LayoutParams(279 * gameData.screenWidth / 1280, 279 * gameData.screenWidth / 1280 * 180 / 279, Gravity.CENTER_HORIZONTAL);
                // The top seat is pushed 70 height units down here, whereas help3 leaves it at the
                // top.
                flp.topMargin = 70 * gameData.screenHeight / 720;
                topUserFrame.setLayoutParams(flp);
                flp = new FrameLayout.LayoutParams(279 * gameData.screenWidth / 1280, 279 * gameData.screenWidth / 1280 * 180 / 279, Gravity.RIGHT);
                flp.leftMargin = 50 * gameData.screenWidth / 1280;
                flp.topMargin = 120 * gameData.screenHeight / 720;
                rightUserFrame.setLayoutParams(flp);

                flp = new FrameLayout.LayoutParams((int) (279 * gameData.screenWidth / 1280 * .50f), (int) ((int) (279 * gameData.screenWidth / 1280 * .50f) * 0.9f), Gravity.CENTER);
                leftUserProgressRing.setLayoutParams(flp);
                topUserProgressRing.setLayoutParams(flp);
                rightUserProgressRing.setLayoutParams(flp);
                bottomUserProgressRing.setLayoutParams(flp);

                flp = new FrameLayout.LayoutParams((int) (((int) (279 * gameData.screenWidth / 1280 * .50f) * 0.598f)), (int) (((int) ((int) (279 * gameData.screenWidth / 1280 * .50f) * 0.598f)) * 0.898f), Gravity.CENTER);
                leftUserImage.setLayoutParams(flp);
                bottomUserImage.setLayoutParams(flp);
                topUserImage.setLayoutParams(flp);
                rightUserImage.setLayoutParams(flp);

                // vs follows help3's rule: 336 units across at 1280 wide, 95 down.
                FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                tlp.leftMargin = 170 * gameData.screenWidth / 1280 + 2 * ((int) (((int) (279 * gameData.screenWidth / 1280 * .50f) * 0.598f)));
                tlp.topMargin = 95 * gameData.screenHeight / 720;
                vs.setLayoutParams(tlp);
                vs.setTypeface(typefaces.typeface);

                teamA.setTypeface(typefaces.typeface);
                teamB.setTypeface(typefaces.typeface);
                topbid.setTypeface(typefaces.typeface);
                titleBid.setTypeface(typefaces.typeface);
                bid.setTypeface(typefaces.typeface);
                name.setTypeface(typefaces.typeface);


                flp = new FrameLayout.LayoutParams(43 * gameData.screenWidth / 1280, (43 * gameData.screenWidth / 1280) * 47 / 43);
                flp.leftMargin = 5 * gameData.screenWidth / 1280;
                flp.topMargin = 80 * gameData.screenHeight / 720;
                bottomUserGiftIcon.setLayoutParams(flp);
                topUserGiftIcon.setLayoutParams(flp);
                leftUserGiftIcon.setLayoutParams(flp);
                rightUserGiftIcon.setLayoutParams(flp);

                vs.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledHeight(20));
                teamA.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledHeight(20));
                teamB.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledHeight(20));
                topbid.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledHeight(20));

                // In the bid panel, the title and name are 30 height units and the bid figure is
                // 65, which is 97 px on a 1080-high screen.
                titleBid.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledHeight(30));
                bid.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledHeight(65));
                name.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledHeight(30));

                tlp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                tlp.leftMargin = 220 * gameData.screenWidth / 1280;
                tlp.topMargin = 230 * gameData.screenHeight / 720;
                teamA.setLayoutParams(tlp);


                tlp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                tlp.leftMargin = 770 * gameData.screenWidth / 1280;
                tlp.topMargin = 230 * gameData.screenHeight / 720;
                teamB.setLayoutParams(tlp);
                FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                // topbid is centred and pushed 279 height units down, though it is hidden above.
                lp1.topMargin = 279 * gameData.screenHeight / 720;
                topbid.setLayoutParams(lp1);

                // The table panel drops 50 height units below centre, because a top margin added
                // to Gravity.CENTER shifts the view down.
                flp = new FrameLayout.LayoutParams(270 * gameData.screenWidth / 1280, (270 * gameData.screenWidth / 1280) * 228 / 270, Gravity.CENTER);
                flp.topMargin = 50 * gameData.screenHeight / 720;
                bkgcardplaying.setLayoutParams(flp);


                // The arrow images are 49 units wide at a 49:42 ratio: 49 x 42 at 1280 wide, 73 x
                // 62 at 1920.
                int widthplay = 49 * gameData.screenWidth / 1280;
                int heightplay = widthplay * 42 / 49;
                flp = new FrameLayout.LayoutParams(widthplay, heightplay);

                flp.leftMargin = 20 * gameData.screenWidth / 1280;
                flp.topMargin = 20 * gameData.screenHeight / 720;
                arrowTopLeft.setLayoutParams(flp);

                flp = new FrameLayout.LayoutParams(widthplay, heightplay);
                flp.rightMargin = 20 * gameData.screenWidth / 1280;
                flp.topMargin = 20 * gameData.screenHeight / 720;
                arrowTopRight.setLayoutParams(flp);

                flp = new FrameLayout.LayoutParams(widthplay, heightplay);
                flp.leftMargin = 20 * gameData.screenWidth / 1280;
                flp.bottomMargin = 20 * gameData.screenHeight / 720;
                arrowBottomLeft.setLayoutParams(flp);

                flp = new FrameLayout.LayoutParams(widthplay, heightplay);
                flp.rightMargin = 20 * gameData.screenWidth / 1280;
                flp.bottomMargin = 20 * gameData.screenHeight / 720;
                arrowBottomRight.setLayoutParams(flp);


                // The three bid texts get LinearLayout params with no fixed size, and bid and name
                // get 20 height units of space above them.
                final LinearLayout.LayoutParams titleBidParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                titleBid.setLayoutParams(titleBidParams);

                final LinearLayout.LayoutParams bidParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                bidParams.topMargin = 20 * gameData.screenHeight / 720;
                bid.setLayoutParams(bidParams);

                final LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                nameParams.topMargin = 20 * gameData.screenHeight / 720;
                name.setLayoutParams(nameParams);


                // The bid panel is 384 x 162 at 1280 wide, centred as in help3.
                flp = new FrameLayout.LayoutParams(384 * gameData.screenWidth / 1280, (384 * gameData.screenWidth / 1280) * 162 / 384, Gravity.CENTER);
                selectbiddis.setLayoutParams(flp);

                flp = new FrameLayout.LayoutParams(250 * gameData.screenWidth / 1280, (250 * gameData.screenWidth / 1280 * 5) / 260);
                flp.leftMargin = 130 * gameData.screenWidth / 1280;
                flp.topMargin = 260 * gameData.screenHeight / 720;
                line1.setLayoutParams(flp);

                flp = new FrameLayout.LayoutParams(250 * gameData.screenWidth / 1280, (250 * gameData.screenWidth / 1280 * 5) / 260);
                flp.leftMargin = 670 * gameData.screenWidth / 1280;
                flp.topMargin = 260 * gameData.screenHeight / 720;
                line2.setLayoutParams(flp);

                flp = new FrameLayout.LayoutParams(306 * gameData.screenWidth / 1280, (306 * gameData.screenWidth / 1280) * 121 / 306, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                cardcombo.setLayoutParams(flp);
            }


            // help5 reuses help4's table with the top seat 50 units down and the table and bid
            // panel shifted 30 units down. It adds a flip image and a hidden-card image, and hides
            // topbid.
            if (layoutResource == R.layout.help5) {
                final TextView txt1 = (TextView) view.findViewById(R.id.txt1);
                // txt1 is centred at the top with no margin.
                FrameLayout.LayoutParams llps = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                txt1.setLayoutParams(llps);


                txt1.setTypeface(typefaces.typeface);
                txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledWidth(24));

				/* Creating Reference Of User1 objects */
                final FrameLayout bottomUserFrame = (FrameLayout) view.findViewById(R.id.bottom_user_frame);
                final ImageView bottomUserImage = (CircularImageView) view.findViewById(R.id.bottom_user_image);
                final ImageView bottomUserGiftIcon = (ImageView) view.findViewById(R.id.bottom_user_gift_icon);
                final CircularProgress bottomUserPrgoress = (CircularProgress) view.findViewById(R.id.bottom_user_prgoress);
                final ImageView bottomUserProgressRing = (ImageView) view.findViewById(R.id.bottom_user_progress_ring);
                final ImageView bottomUserStar = (ImageView) view.findViewById(R.id.bottom_user_star);
                final ImageView bottomUserBootAmount = (ImageView) view.findViewById(R.id.bottom_user_boot_amount);
                final ImageView bottomUserJoker = (ImageView) view.findViewById(R.id.bottom_user_joker);
                final ImageView winnerAnimBottom = (ImageView) view.findViewById(R.id.winner_anim_bottom);

				/* Creating Reference Of User2 objects */
                final FrameLayout topUserFrame = (FrameLayout) view.findViewById(R.id.top_user_frame);
                final ImageView topUserImage = (CircularImageView) view.findViewById(R.id.top_user_image);
                final ImageView topUserGiftIcon = (ImageView) view.findViewById(R.id.top_user_gift_icon);
                final TextView topUserName = (TextView) view.findViewById(R.id.top_user_name);
                final CircularProgress topUserProgress = (CircularProgress) view.findViewById(R.id.top_user_progress);
                final ImageView topUserProgressRing = (ImageView) view.findViewById(R.id.top_user_progress_ring);
                final ImageView topUserStar = (ImageView) view.findViewById(R.id.top_user_star);
                final ImageView topUserBootAmount = (ImageView) view.findViewById(R.id.top_user_boot_amount);
                final ImageView topUserJoker = (ImageView) view.findViewById(R.id.top_user_joker);
                final ImageView winnerAnimTop = (ImageView) view.findViewById(R.id.winner_anim_top);

				/* Creating Reference Of User3 objects */
                final FrameLayout leftUserFrame = (FrameLayout) view.findViewById(R.id.left_user_frame);
                final ImageView leftUserImage = (CircularImageView) view.findViewById(R.id.left_user_image);
                final ImageView leftUserGiftIcon = (ImageView) view.findViewById(R.id.left_user_gift_icon);
                final TextView leftUserName = (TextView) view.findViewById(R.id.left_user_name);
                final CircularProgress leftUserPrgoress = (CircularProgress) view.findViewById(R.id.left_user_prgoress);
                final ImageView leftUserProgressRing = (ImageView) view.findViewById(R.id.left_user_progress_ring);
                final ImageView leftUserStar = (ImageView) view.findViewById(R.id.left_user_star);
                final ImageView leftUserBootAmount = (ImageView) view.findViewById(R.id.left_user_boot_amount);
                final ImageView leftUserJoker = (ImageView) view.findViewById(R.id.left_user_joker);
                final ImageView winnerAnimLeft = (ImageView) view.findViewById(R.id.winner_anim_left);

				/* Creating Reference Of User4 objects */
                final FrameLayout rightUserFrame = (FrameLayout) view.findViewById(R.id.right_user_frame);
                final ImageView rightUserImage = (CircularImageView) view.findViewById(R.id.right_user_image);
                final ImageView rightUserGiftIcon = (ImageView) view.findViewById(R.id.right_user_gift_icon);
                final TextView rightUserName = (TextView) view.findViewById(R.id.right_user_name);
                final CircularProgress rightUserPrgoress = (CircularProgress) view.findViewById(R.id.right_user_prgoress);
                final ImageView rightUserProgressRing = (ImageView) view.findViewById(R.id.right_user_progress_ring);
                final ImageView rightUserStar = (ImageView) view.findViewById(R.id.right_user_star);
                final ImageView rightUserBootAmount = (ImageView) view.findViewById(R.id.right_user_boot_amount);
                final ImageView rightUserJoker = (ImageView) view.findViewById(R.id.right_user_joker);
                final ImageView winnerAnimRight = (ImageView) view.findViewById(R.id.winner_anim_right);


                final TextView bottomUserDelerIc = (TextView) view.findViewById(R.id.bottom_user_deler_ic);
                final TextView topUserDelerIc = (TextView) view.findViewById(R.id.top_user_deler_ic);
                final TextView leftUserDelerIc = (TextView) view.findViewById(R.id.left_user_deler_ic);
                final TextView rightUserDelerIc = (TextView) view.findViewById(R.id.right_user_deler_ic);

                /* teamanamevs */
                final TextView vs = (TextView) view.findViewById(R.id.vs);
                final TextView teamA = (TextView) view.findViewById(R.id.teamA);
                final TextView topbid = (TextView) view.findViewById(R.id.topbid);
                final TextView teamB = (TextView) view.findViewById(R.id.teamB);
                final ImageView line1 = (ImageView) view.findViewById(R.id.line1);
                final ImageView line2 = (ImageView) view.findViewById(R.id.line2);

                ImageView cardcombo = (ImageView) view.findViewById(R.id.cardcombo);

                ImageView selectbiddis = (ImageView) view.findViewById(R.id.selectbiddis);


                final ImageView bkgcardplaying = (ImageView) view.findViewById(R.id.bkgcardplaying);

                final ImageView flipimage = (ImageView) view.findViewById(R.id.flipimage);
                final ImageView hideimage = (ImageView) view.findViewById(R.id.Hideimage);

                ((TextView) view.findViewById(R.id.bottom_user_name)).setTypeface(typefaces.typeface);
                topUserName.setTypeface(typefaces.typeface);
                leftUserName.setTypeface(typefaces.typeface);
                rightUserName.setTypeface(typefaces.typeface);
                // topbid is hidden here, as in help4, though it still gets its typeface, size and
                // position below.
                topbid.setVisibility(View.GONE);

				/* Setting layout descriptions of card container */
                FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(279 * gameData.screenWidth / 1280, 279 * gameData.screenWidth / 1280 * 180 / 279);
                flp.leftMargin = 50 * gameData.screenWidth / 1280;
                flp.topMargin = 350 * gameData.screenHeight / 720;
                bottomUserFrame.setLayoutParams(flp);

                flp = new FrameLayout.LayoutParams(279 * gameData.screenWidth / 1280, 279 * gameData.screenWidth / 1280 * 180 / 279);
                flp.leftMargin = 50 * gameData.screenWidth / 1280;
                flp.topMargin = 120 * gameData.screenHeight / 720;
                leftUserFrame.setLayoutParams(flp);
                // The top seat sits 50 height units down, 20 less than in help4.
                flp = new FrameLayout.LayoutParams(279 * gameData.screenWidth / 1280, 279 * gameData.screenWidth / 1280 * 180 / 279, Gravity.CENTER_HORIZONTAL);
                flp.topMargin = 50 * gameData.screenHeight / 720;
                topUserFrame.setLayoutParams(flp);
                flp = new FrameLayout.LayoutParams(279 * gameData.screenWidth / 1280, 279 * gameData.screenWidth / 1280 * 180 / 279, Gravity.RIGHT);
                flp.leftMargin = 50 * gameData.screenWidth / 1280;
                flp.topMargin = 120 * gameData.screenHeight / 720;
                rightUserFrame.setLayoutParams(flp);

                flp = new FrameLayout.LayoutParams((int) (279 * gameData.screenWidth / 1280 * .50f), (int) ((int) (279 * gameData.screenWidth / 1280 * .50f) * 0.9f), Gravity.CENTER);
                leftUserProgressRing.setLayoutParams(flp);
                topUserProgressRing.setLayoutParams(flp);
                rightUserProgressRing.setLayoutParams(flp);
                bottomUserProgressRing.setLayoutParams(flp);

                flp = new FrameLayout.LayoutParams((int) (((int) (279 * gameData.screenWidth / 1280 * .50f) * 0.598f)), (int) (((int) ((int) (279 * gameData.screenWidth / 1280 * .50f) * 0.598f)) * 0.898f), Gravity.CENTER);
                leftUserImage.setLayoutParams(flp);
                bottomUserImage.setLayoutParams(flp);
                topUserImage.setLayoutParams(flp);
                rightUserImage.setLayoutParams(flp);

                FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                llp.leftMargin = 170 * gameData.screenWidth / 1280 + 2 * ((int) (((int) (279 * gameData.screenWidth / 1280 * .50f) * 0.598f)));
                llp.topMargin = 95 * gameData.screenHeight / 720;
                vs.setLayoutParams(llp);
                vs.setTypeface(typefaces.typeface);

                teamA.setTypeface(typefaces.typeface);
                teamB.setTypeface(typefaces.typeface);
                topbid.setTypeface(typefaces.typeface);


                flp = new FrameLayout.LayoutParams(43 * gameData.screenWidth / 1280, (43 * gameData.screenWidth / 1280) * 47 / 43);
                flp.leftMargin = 5 * gameData.screenWidth / 1280;
                flp.topMargin = 80 * gameData.screenHeight / 720;
                bottomUserGiftIcon.setLayoutParams(flp);
                topUserGiftIcon.setLayoutParams(flp);
                leftUserGiftIcon.setLayoutParams(flp);
                rightUserGiftIcon.setLayoutParams(flp);


                vs.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledHeight(20));
                teamA.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledHeight(20));
                teamB.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledHeight(20));
                topbid.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledHeight(20));

                llp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                llp.leftMargin = 220 * gameData.screenWidth / 1280;
                llp.topMargin = 230 * gameData.screenHeight / 720;
                teamA.setLayoutParams(llp);


                llp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                llp.leftMargin = 770 * gameData.screenWidth / 1280;
                llp.topMargin = 230 * gameData.screenHeight / 720;
                teamB.setLayoutParams(llp);
                FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                // topbid is centred and pushed 130 height units down.
                lp1.topMargin = 130 * gameData.screenHeight / 720;
                topbid.setLayoutParams(lp1);


                flp = new FrameLayout.LayoutParams(270 * gameData.screenWidth / 1280, (270 * gameData.screenWidth / 1280) * 228 / 270, Gravity.CENTER);
                flp.topMargin = 30 * gameData.screenHeight / 720;
                // The table panel sits 30 height units below centre, and the bid panel below gets
                // the same shift.
                bkgcardplaying.setLayoutParams(flp);


                flp = new FrameLayout.LayoutParams(384 * gameData.screenWidth / 1280, (384 * gameData.screenWidth / 1280) * 162 / 384, Gravity.CENTER);
                flp.topMargin = 30 * gameData.screenHeight / 720;
                selectbiddis.setLayoutParams(flp);


                // The flip image is 151 units wide and 0.95 of that high, 151 x 143 at 1280 wide.
                // Under Gravity.CENTER, the right margin moves it 300 units left of centre and the
                // top margin moves it 20 units down.
                int widthplay = 151 * gameData.screenWidth / 1280;
                int heightplay = widthplay * 42 / 49;
                flp = new FrameLayout.LayoutParams(widthplay, (int) (widthplay * 0.95f), Gravity.CENTER);
                flp.rightMargin = 300 * gameData.screenWidth / 1280;
                flp.topMargin = 20 * gameData.screenHeight / 720;
                flipimage.setLayoutParams(flp);


                // The hidden card is 50 units wide at a 50:67 ratio, 50 x 67 at 1280 wide, placed
                // 279 units across and 400 units down.
                widthplay = 50 * gameData.screenWidth / 1280;
                flp = new FrameLayout.LayoutParams(widthplay, widthplay * 67 / 50);
                flp.leftMargin = 279 * gameData.screenWidth / 1280;
                flp.topMargin = 400 * gameData.screenHeight / 720;
                hideimage.setLayoutParams(flp);


                flp = new FrameLayout.LayoutParams(250 * gameData.screenWidth / 1280, (250 * gameData.screenWidth / 1280 * 5) / 260);
                flp.leftMargin = 130 * gameData.screenWidth / 1280;
                flp.topMargin = 260 * gameData.screenHeight / 720;
                line1.setLayoutParams(flp);

                flp = new FrameLayout.LayoutParams(250 * gameData.screenWidth / 1280, (250 * gameData.screenWidth / 1280 * 5) / 260);
                flp.leftMargin = 670 * gameData.screenWidth / 1280;
                flp.topMargin = 260 * gameData.screenHeight / 720;
                line2.setLayoutParams(flp);

                // As in help3 and help4, the card strip scales to 306 x 121 at 1280 wide, at the
                // bottom centre.
                flp = new FrameLayout.LayoutParams(306 * gameData.screenWidth / 1280, (306 * gameData.screenWidth / 1280) * 121 / 306, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                cardcombo.setLayoutParams(flp);
            }


            // help6 is seven lines of text, each in its own row with a bullet dot.
            if (layoutResource == R.layout.help6) {
                final TextView txt1 = (TextView) view.findViewById(R.id.txt1);
                final TextView txt2 = (TextView) view.findViewById(R.id.txt2);
                final TextView txt3 = (TextView) view.findViewById(R.id.txt3);
                final TextView txt4 = (TextView) view.findViewById(R.id.txt4);
                final TextView txt5 = (TextView) view.findViewById(R.id.txt5);
                final TextView txt6 = (TextView) view.findViewById(R.id.txt6);
                final TextView txt7 = (TextView) view.findViewById(R.id.txt7);
                LinearLayout ll1 = (LinearLayout) view.findViewById(R.id.layout1);
                LinearLayout ll2 = (LinearLayout) view.findViewById(R.id.layout2);
                LinearLayout ll3 = (LinearLayout) view.findViewById(R.id.layout3);
                LinearLayout ll4 = (LinearLayout) view.findViewById(R.id.layout4);
                LinearLayout ll5 = (LinearLayout) view.findViewById(R.id.layout5);
                LinearLayout ll6 = (LinearLayout) view.findViewById(R.id.layout6);
                LinearLayout ll7 = (LinearLayout) view.findViewById(R.id.layout7);

                final ImageView icDot = (ImageView) view.findViewById(R.id.ic_dot);
                final ImageView icDot1 = (ImageView) view.findViewById(R.id.ic_dot1);
                final ImageView icDot2 = (ImageView) view.findViewById(R.id.ic_dot2);
                final ImageView icDot3 = (ImageView) view.findViewById(R.id.ic_dot3);
                final ImageView icDot4 = (ImageView) view.findViewById(R.id.ic_dot4);
                final ImageView icDot5 = (ImageView) view.findViewById(R.id.ic_dot5);
                final ImageView icDot6 = (ImageView) view.findViewById(R.id.ic_dot6);

                // One params object gives every row a 20-height-unit top gap; all seven rows share
                // it, so changing it later moves all of them.
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                llp.topMargin = scaledHeight(20);
                llp.gravity = Gravity.CENTER_VERTICAL;

                ll1.setLayoutParams(llp);
                ll2.setLayoutParams(llp);
                ll3.setLayoutParams(llp);
                ll4.setLayoutParams(llp);
                ll5.setLayoutParams(llp);
                ll6.setLayoutParams(llp);
                ll7.setLayoutParams(llp);

                // The bullet dots are 20 height units square and share a single params object.
                llp = new LinearLayout.LayoutParams(20 * gameData.screenHeight / 720, 20 * gameData.screenHeight / 720);

                icDot.setLayoutParams(llp);
                icDot1.setLayoutParams(llp);
                icDot2.setLayoutParams(llp);
                icDot3.setLayoutParams(llp);
                icDot4.setLayoutParams(llp);
                icDot5.setLayoutParams(llp);
                icDot6.setLayoutParams(llp);
                txt1.setTypeface(typefaces.typeface);
                txt2.setTypeface(typefaces.typeface);
                txt3.setTypeface(typefaces.typeface);
                txt4.setTypeface(typefaces.typeface);
                txt5.setTypeface(typefaces.typeface);
                txt6.setTypeface(typefaces.typeface);
                txt7.setTypeface(typefaces.typeface);
                // All seven lines use 28 width units, 28 px at 1280 wide.
                txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledWidth(28));
                txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledWidth(28));
                txt3.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledWidth(28));
                txt4.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledWidth(28));
                txt5.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledWidth(28));
                txt6.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledWidth(28));
                txt7.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledWidth(28));

            } else if (layoutResource == R.layout.help7) {
                final TextView txt1 = (TextView) view.findViewById(R.id.txt1);
                final TextView txt2 = (TextView) view.findViewById(R.id.txt2);
                final LinearLayout ll1 = (LinearLayout) view.findViewById(R.id.layout1);

                final Button buttonPlayNow = (Button) view.findViewById(R.id.PlayNow);
                buttonPlayNow.setTypeface(typefaces.typeface);
                // The button text size comes from gameData.scaleFloat rather than from
                // scaledWidth.
                buttonPlayNow.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleFloat(25));
                // The pulse starts while the page is still detached. Its first cycle runs
                // regardless, and the window-token check only applies when a cycle ends, by which
                // time addView below has attached the page.
                startPlayNowPulse(buttonPlayNow);

                final ImageView imageViewHand = (ImageView) view.findViewById(R.id.hand);

                final AnimationUtils animOfplaynowButton;
                final Animation anim;
                animOfplaynowButton = new AnimationUtils();
                anim = animOfplaynowButton.loadAnimation(TalsavoHelp.this, R.anim.playnow_scal);

                final AnimationUtils animOfHand;
                final Animation animHand;
                animOfHand = new AnimationUtils();
                // The hand animation loaded from R.anim.hand_animation is started at the end of
                // this block.
                animHand = animOfHand.loadAnimation(TalsavoHelp.this, R.anim.hand_animation);

                // Play Now plays the click sound and hands over to enterTable, which either opens
                // the table or shows the out-of-chips dialog.
                buttonPlayNow.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        soundPlayer.playButtonClick();
                        enterTable();
                    }
                });

                // txt1 is centred at the top, 20 height units down, with a 20-width-unit left
                // margin.
                FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                llp.leftMargin = scaledWidth(20);
                llp.topMargin = scaledHeight(20);
                txt1.setLayoutParams(llp);

                // The hand image is a fixed 100 x 100 pixels; only its margins scale, 250 units
                // down and 750 across.
                FrameLayout.LayoutParams imageViewHandParams = new FrameLayout.LayoutParams(100, 100);
                imageViewHandParams.topMargin = scaledHeight(250);
                imageViewHandParams.leftMargin = scaledWidth(750);
                imageViewHand.setLayoutParams(imageViewHandParams);

                FrameLayout.LayoutParams layout1Params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // ll1 starts 200 height units down and 500 width units across.
                layout1Params.topMargin = scaledHeight(200);
                layout1Params.leftMargin = scaledWidth(500);
                ll1.setLayoutParams(layout1Params);

                // These are LinearLayout params, so the button's parent in help7 must be a
                // LinearLayout. The button is 200 x 75 design units, which is 300 x 112 on a 1920
                // x 1080 screen, with 60 height units of margin on top.
                LinearLayout.LayoutParams playNowParams = new LinearLayout.LayoutParams(scaledWidth(200), scaledHeight(75));
                playNowParams.gravity = Gravity.CENTER;
                playNowParams.topMargin = scaledHeight(60);
                buttonPlayNow.setLayoutParams(playNowParams);

                txt1.setTypeface(typefaces.typeface);
                txt2.setTypeface(typefaces.typeface);
                txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledWidth(28));
                // txt2 scales with height at 40 units, 60 px on a 1080-high screen.
                txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledHeight(40));

                imageViewHand.startAnimation(animHand);
                // bringToFront moves the hand to the end of its parent's child list, so it draws
                // over its siblings.
                imageViewHand.bringToFront();

            }
            // Index 0 puts the page first in the pager's child list. The returned view is also the
            // key that destroyItem and isViewFromObject receive.
            container.addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // The key object is the page view itself, so removing it detaches the page; for help7
            // this also stops the pulse when its current cycle ends.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view as its key.
            return view == ((View) object);
        }

        /**
         * Scales a 1280-wide design value: 28 at 1920 wide gives 42, and at 1280 the value is
         * unchanged.
         */
        public int scaledWidth(int value) {
            return (value * gameData.screenWidth / 1280);
        }

    }

    /**
     * Starts a game from the last help page when there are at least 500 chips: it sets the stake,
     * opens PlayingActivity with a slide transition and closes help. With fewer chips it shows an
     * out-of-chips dialog and help stays open.
     */
    public void enterTable() {
        long chips = PreferenceManager.getChips();
        // Integer.parseInt throws NumberFormatException if betLevels[0] is not a plain integer,
        // and this happens before the chip check; the parsed value is only logged.
        long tempBootValue = Integer.parseInt(gameData.betLevels[0]);
        Logger.log("TABLE...>>>>>>  a = " + chips + " tempBootValue " + tempBootValue);
        if (chips >= 500) {
            // setBootValue reads the chip count again and repeats the 500 test before storing the
            // stake.
            setBootValue();
            Logger.log("TABLE...>>>>>>  a = " + chips + " myData.bootValue = " + gameData.bootValue);
            startActivity(new Intent(getApplicationContext(), PlayingActivity.class));
            // overridePendingTransition is called right after startActivity so that it applies to
            // this switch.
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
            // Finishing removes help, so it is not left underneath PlayingActivity.
            finish();
        } else {
            gameData.showDialog(TalsavoHelp.this, true, true, "You have not enough chips to play in this table.", "Out of Chips");
        }
    }


    /**
     * Passes a tap on the frame to nextArrow with performClick, so onClick's single page step and
     * click sound run once.
     */
    public void narrowframe(View v) {
        nextArrow.performClick();
    }

    /**
     * Passes a tap on the frame to prevArrow in the same way, so both paths share onClick.
     */
    public void parrowframe(View v) {
        prevArrow.performClick();
    }

    /**
     * Steps the pager one page back or forward. ViewPager clamps out-of-range items, so a step
     * below page 0 or past page 6 leaves the page unchanged, and updateDots hides the arrow at
     * each end.
     */
    @Override
    public void onClick(View v) {
        if (v == prevArrow) {
            soundPlayer.playButtonClick();
            helpPager.setCurrentItem(helpPager.getCurrentItem() - 1);
        }
        if (v == nextArrow) {
            soundPlayer.playButtonClick();
            helpPager.setCurrentItem(helpPager.getCurrentItem() + 1);
        }

    }


    /**
     * Lights the dot for the given position in blue and the others in black, and shows or hides
     * the arrows: the previous arrow is gone on page 0 and the next arrow on the last page. For
     * position 6, dots 0 to 5 turn black, dot 6 turns blue, and only prevArrow and its frame stay
     * visible.
     */
    public void updateDots(int position) {

        for (int i = 0; i < dots.length; i++) {
            // Setting every dot on each call means no dot stays blue from an earlier page.
            dots[i].setBackgroundResource(i == position ? R.drawable.help_dot_blue : R.drawable.help_dot_black);

            // Every branch leaves the close button visible, so firstLaunch does not change it
            // here.
            if (position == dots.length - 1) {
                if (!firstLaunch) {
                    closeButton.setVisibility(View.VISIBLE);
                } else {
                    closeButton.setVisibility(View.VISIBLE);
                }

            } else {
                closeButton.setVisibility(View.VISIBLE);
            }

            // dots.length - 1 is the last page index, 6.
            if (position == dots.length - 1) {
                Logger.log("HELP....n arrow gone");
                nextArrow.setVisibility(View.GONE);
                nextArrowFrame.setVisibility(View.GONE);
            } else {
                Logger.log("HELP....n arrow visible");
                nextArrow.setVisibility(View.VISIBLE);
                nextArrowFrame.setVisibility(View.VISIBLE);
            }

            if (position == 0) {
                Logger.log("HELP....p arrow gone");
                prevArrow.setVisibility(View.GONE);
                prevArrowFrame.setVisibility(View.GONE);
            } else {
                Logger.log("HELP....p arrow visible");
                prevArrow.setVisibility(View.VISIBLE);
                prevArrowFrame.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Clears the background drawables of the root frame and the close button when the activity is
     * destroyed. Any exception is printed and ignored, so destruction carries on.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Resource id 0 removes the background.
            helpBackground.setBackgroundResource(0);
            closeButton.setBackgroundResource(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Called when the activity is resumed
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * On a first launch, back does nothing because super is not called, so the user leaves through
     * the close button or Play Now. Otherwise back finishes help.
     */
    @Override
    public void onBackPressed() {

        if (!firstLaunch) {
            finish();
        }
    }
}
