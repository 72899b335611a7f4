/*
 * Shows a quest list screen in one of two modes, chosen by the DialogHelper.questMode intent
 * extra: daily quests from QuestDailyManager or total achievements from TotalBonusStore. onCreate
 * sizes the title, close button and list frame from the DialogHelper screen size against a 1280 by
 * 720 reference. It then copies each quest's values into parallel arrays and hands them to a
 * QuestAdapter shown in a one-column GridView. It also publishes a static Handler backed by a
 * QuestClaimHandler for this activity. showBonusDialog builds a separate alert dialog, and both
 * the close button and back finish the screen with the same exit animation.
 */
package com.talsavo.twentyeightcardgame;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.QuestAdapter;
import app.ui.QuestClaimHandler;
import app.ui.QuestDailyManager;
import app.ui.TotalBonusStore;

import app.common.DialogHelper;
import app.common.FontLoader;
import app.common.Logger;
import app.common.SoundManager;


public class ActivityQuestAchivement extends Activity implements View.OnClickListener {
    /**
     * Static and reassigned on every onCreate, so after creation it points at the
     * QuestClaimHandler of the most recently created instance.
     */
    public static Handler handler;
    public DialogHelper scaler;
    public FontLoader fontManager;
    public Button closeButton;
    public GridView questGrid;
    public SoundManager soundPlayer;
    public TextView titleView;
    public QuestAdapter bonusAdapter;
    public boolean isDailyBonus;
    public QuestDailyManager dailyBonusStore;
    public TotalBonusStore totalBonusStore;
    /**
     * Copied from DialogHelper in onCreate; until then both are 0, and scaleWidth and scaleHeight
     * return 0.
     */
    public int screenLongSide;
    public int screenShortSide;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questdiadlog);
        this.scaler = DialogHelper.getInstance();
        this.dailyBonusStore = new QuestDailyManager(this);
        this.totalBonusStore = new TotalBonusStore(this);
        this.screenShortSide = DialogHelper.screenHeight;
        this.screenLongSide = DialogHelper.screenWidth;
        this.fontManager = new FontLoader(getAssets());
        this.soundPlayer = SoundManager.getInstance(getApplicationContext());
        // Defaults to false, so a missing extra shows the total list.
        this.isDailyBonus = getIntent().getBooleanExtra(DialogHelper.questMode, false);
        this.questGrid = (GridView) findViewById(R.id.questdata);
        this.titleView = (TextView) findViewById(R.id.tvTitle);
        this.closeButton = (Button) findViewById(R.id.close);
        this.closeButton.setOnClickListener(this);
        LinearLayout.LayoutParams textLp = (LinearLayout.LayoutParams) this.titleView.getLayoutParams();
        // Title height is 75/720 of the screen height: 1080 gives 81000 / 720 = 112 after integer
        // division.
        textLp.height = (DialogHelper.screenHeight * 75) / 720;
        this.titleView.setLayoutParams(textLp);
        // The size is in pixels, so the scaled value is used as is.
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(38));
        this.titleView.setTypeface(this.fontManager.typeface, Typeface.BOLD);
        this.titleView.setPadding(DialogHelper.scaleWidth(10), DialogHelper.scaleWidth(10), DialogHelper.scaleWidth(10), DialogHelper.scaleWidth(10));
        android.widget.FrameLayout.LayoutParams buttonLp = (android.widget.FrameLayout.LayoutParams) this.closeButton.getLayoutParams();
        // The close button is square at 85/1280 of the screen width: 1920 gives 163200 / 1280 =
        // 127.
        buttonLp.width = (DialogHelper.screenWidth * 85) / 1280;
        buttonLp.height = buttonLp.width;
        buttonLp.topMargin = (DialogHelper.screenHeight * 15) / 720;
        buttonLp.rightMargin = (DialogHelper.screenWidth * 15) / 720;
        this.closeButton.setLayoutParams(buttonLp);
        // The close view's params are read again, and its margins are set from this activity's own
        // scaling helpers.
        FrameLayout.LayoutParams close_layoutParams = (FrameLayout.LayoutParams) findViewById(R.id.close).getLayoutParams();
        close_layoutParams.topMargin = scaleHeight(15);
        close_layoutParams.rightMargin = scaleWidth(15);
        android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.frmlist).getLayoutParams();
        // The list frame width goes through DialogHelper's scaler, while its top margin uses the
        // local scaleHeight.
        layoutParams.width = DialogHelper.scaleWidth(900);
        layoutParams.topMargin = scaleHeight(15);
        android.widget.LinearLayout.LayoutParams txt_layoutParams = (android.widget.LinearLayout.LayoutParams) this.titleView.getLayoutParams();
        txt_layoutParams.topMargin = scaleHeight(15);
        handler = new Handler(new QuestClaimHandler(this));
        long[] rewards;
        String[] taskNames_cmplt = null;
        String[] taskNames_sort = null;
        int[] taskID = null;
        int[] achiveValue;
        int[] goalValue;
        boolean[] goalReach = null;
        boolean[] isAlreadyClaimed = null;
        String[] TaskNames;
        int i;
        // Both branches fill parallel arrays of equal length. Index i holds daily task id i and
        // total task id i + 1. Zero tasks gives empty arrays and an empty grid.
        if (this.isDailyBonus) {
            // Every array takes its length from the store's quest list, so all of them line up
            // index for index with the loop below.
            rewards = new long[this.dailyBonusStore.questArray.length()];
            TaskNames = new String[this.dailyBonusStore.questArray.length()];
            taskNames_sort = new String[this.dailyBonusStore.questArray.length()];
            taskNames_cmplt = new String[this.dailyBonusStore.questArray.length()];
            taskID = new int[this.dailyBonusStore.questArray.length()];
            achiveValue = new int[this.dailyBonusStore.questArray.length()];
            goalValue = new int[this.dailyBonusStore.questArray.length()];
            goalReach = new boolean[this.dailyBonusStore.questArray.length()];
            isAlreadyClaimed = new boolean[this.dailyBonusStore.questArray.length()];
            for (i = 0; i < this.dailyBonusStore.questArray.length(); i++) {
                // Daily rows take goal-reached and all-rewards-claimed flags; the total branch
                // fills the same slots from isClaimable and isFrameDisabled.
                rewards[i] = this.dailyBonusStore.getRewardValue(i);
                TaskNames[i] = this.dailyBonusStore.getTaskName(i);
                taskNames_sort[i] = this.dailyBonusStore.getTaskSortName(i);
                taskNames_cmplt[i] = this.dailyBonusStore.getTaskComplete(i);
                taskID[i] = i;
                achiveValue[i] = this.dailyBonusStore.getAchievedValue(i);
                goalValue[i] = this.dailyBonusStore.getGoalValue(i);
                goalReach[i] = this.dailyBonusStore.isGoalReached(i);
                isAlreadyClaimed[i] = this.dailyBonusStore.isAllRewardsClaimed(i);
            }
            Logger.log("XXXXXXXXXXXXX>>> complete" + achiveValue.toString());
            // The boolean true marks the adapter as daily; the total branch passes false in the
            // same position.
            this.bonusAdapter = new QuestAdapter(rewards, TaskNames, taskNames_sort, taskID, achiveValue, goalValue, goalReach, this, true, isAlreadyClaimed, taskNames_cmplt);
            // Only the daily list sets vertical spacing; the total list keeps the spacing from the
            // layout.
            this.questGrid.setVerticalSpacing(DialogHelper.scaleWidth(15));
            this.bonusAdapter.notifyDataSetChanged();
            this.questGrid.setNumColumns(1);
            this.questGrid.setAdapter(this.bonusAdapter);
            this.titleView.setText("Daily Bonus");
            // Returning here keeps the daily branch from falling through into the total list
            // setup.
            return;
        }
        rewards = new long[this.totalBonusStore.achievers.length()];
        TaskNames = new String[this.totalBonusStore.achievers.length()];
        taskNames_sort = new String[this.totalBonusStore.achievers.length()];
        taskNames_cmplt = new String[this.totalBonusStore.achievers.length()];
        taskID = new int[this.totalBonusStore.achievers.length()];
        achiveValue = new int[this.totalBonusStore.achievers.length()];
        goalValue = new int[this.totalBonusStore.achievers.length()];
        goalReach = new boolean[this.totalBonusStore.achievers.length()];
        isAlreadyClaimed = new boolean[this.totalBonusStore.achievers.length()];
        for (i = 0; i < this.totalBonusStore.achievers.length(); i++) {
            rewards[i] = this.totalBonusStore.getRewardValue(i + 1);
            TaskNames[i] = this.totalBonusStore.getTaskName(i + 1);
            taskNames_sort[i] = this.totalBonusStore.getTaskSortName(i + 1);
            taskNames_cmplt[i] = this.totalBonusStore.getTaskComplete(i + 1);
            taskID[i] = i + 1;
            achiveValue[i] = this.totalBonusStore.getAchievedValue(i + 1);
            goalValue[i] = this.totalBonusStore.getGoalValue(i + 1);
            goalReach[i] = this.totalBonusStore.isClaimable(i + 1);
            isAlreadyClaimed[i] = this.totalBonusStore.isFrameDisabled(i + 1);
        }
        this.bonusAdapter = new QuestAdapter(rewards, TaskNames, taskNames_sort, taskID, achiveValue, goalValue, goalReach, this, false, isAlreadyClaimed, taskNames_cmplt);
        this.bonusAdapter.notifyDataSetChanged();
        this.questGrid.setNumColumns(1);
        this.questGrid.setAdapter(this.bonusAdapter);
        this.titleView.setText("Total Bonus");
    }

    /**
     * Integer scaling against 720: with a 1080 short side, scaleHeight(15) gives 22.
     */
    public final int scaleHeight(int input) {
        return (this.screenShortSide * input) / 720;
    }

    /**
     * Integer scaling against 1280: with a 1920 long side, scaleWidth(38) gives 57.
     */
    public final int scaleWidth(int input) {
        return (this.screenLongSide * input) / 1280;
    }

    /**
     * Builds and shows a standalone alert on mContext, where show_ok also decides whether it can
     * be cancelled. The title and message are joined to an empty string, so a null argument shows
     * the text null.
     */
    public void showBonusDialog(Activity mContext, final boolean show_ok, boolean show_btn_block, String text_msg, String text_title) {
        final Dialog dialog = new Dialog(mContext, R.style.Transparent);
        // No title; it must be requested before setContentView or the window rejects it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_dialog_new);
        // With Ok shown it is not cancelable, so back and outside taps leave it open and only the
        // Ok button's listener passes it to scaler.dismissDialog. Without Ok, back closes it.
        dialog.setCancelable(!show_ok);
        // The window animation is set on the dialog's attributes before the dialog is shown.
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        // The sound player comes from mContext's application context rather than this activity's
        // soundPlayer field.
        final SoundManager soundManager = SoundManager.getInstance(mContext.getApplicationContext());
        // The font is loaded from assets on each call rather than taken from fontManager.
        Typeface mTypeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/PoetsenOne-Regular.otf");
        final FrameLayout main_frm = (FrameLayout) dialog.findViewById(R.id.main_frm);
        LinearLayout lnr_btn = (LinearLayout) dialog.findViewById(R.id.lnr_btn);
        TextView txt_title = (TextView) dialog.findViewById(R.id.txt_title);
        TextView txt_message = (TextView) dialog.findViewById(R.id.txt_message);
        Button btn_free = (Button) dialog.findViewById(R.id.btn_free);
        Button btn_buy = (Button) dialog.findViewById(R.id.btn_buy);
        ImageView img_close = (ImageView) dialog.findViewById(R.id.img_close);
        txt_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaler.scaleFloat(40.0f));
        txt_message.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaler.scaleFloat(30.0f));
        btn_free.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaler.scaleFloat(30.0f));
        btn_buy.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaler.scaleFloat(30.0f));
        txt_title.setTypeface(mTypeface);
        txt_message.setTypeface(mTypeface);
        btn_free.setTypeface(mTypeface);
        btn_buy.setTypeface(mTypeface);
        txt_title.setText("" + text_title);
        txt_message.setText("" + text_msg);
        btn_free.setText("Free Chips");
        btn_buy.setText("Ok");
        // show_ok drives the Ok button and show_btn_block drives the Free Chips button.
        img_close.setVisibility(View.GONE);
        if (show_ok) {
            btn_buy.setVisibility(View.VISIBLE);
        } else {
            btn_buy.setVisibility(View.GONE);
        }
        if (show_btn_block) {
            btn_free.setVisibility(View.VISIBLE);
        } else {
            btn_free.setVisibility(View.GONE);
        }
        // The panel is 700/1280 by 410/720 of the screen and centered: 1920 by 1080 gives 1050 by
        // 615.
        main_frm.setLayoutParams(new FrameLayout.LayoutParams((DialogHelper.screenWidth * 700) / 1280, (DialogHelper.screenHeight * 410) / 720, Gravity.CENTER));
        FrameLayout.LayoutParams img_close_lp = (FrameLayout.LayoutParams) img_close.getLayoutParams();
        img_close_lp.height = DialogHelper.scaleWidth(70);
        img_close_lp.width = DialogHelper.scaleWidth(70);
        img_close_lp.rightMargin = DialogHelper.scaleWidth(5);
        FrameLayout.LayoutParams txt_title_lp = (FrameLayout.LayoutParams) txt_title.getLayoutParams();
        txt_title_lp.height = DialogHelper.scaleWidth(70);
        txt_title_lp.width = DialogHelper.scaleWidth(670);
        FrameLayout.LayoutParams lnr_btn_lp = (FrameLayout.LayoutParams) lnr_btn.getLayoutParams();
        lnr_btn_lp.bottomMargin = DialogHelper.scaleHeight(20);
        android.widget.LinearLayout.LayoutParams btn_free_lp = (android.widget.LinearLayout.LayoutParams) btn_free.getLayoutParams();
        btn_free_lp.width = DialogHelper.scaleWidth(250);
        btn_free_lp.height = DialogHelper.scaleWidth(85);
        android.widget.LinearLayout.LayoutParams btn_buy_lp = (android.widget.LinearLayout.LayoutParams) btn_buy.getLayoutParams();
        btn_buy_lp.width = DialogHelper.scaleWidth(250);
        btn_buy_lp.height = DialogHelper.scaleWidth(85);
        // The message is centered.
        FrameLayout.LayoutParams txt_msg_lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Both side margins scale from the screen height: 1080 gives 10800 / 720 = 15.
        txt_msg_lp.leftMargin = (DialogHelper.screenHeight * 10) / 720;
        txt_msg_lp.rightMargin = (DialogHelper.screenHeight * 10) / 720;
        txt_message.setLayoutParams(txt_msg_lp);
        // Only Ok gets a listener here; it plays the click and then hands the dialog to
        // scaler.dismissDialog.
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundManager.playButtonClick();
                ActivityQuestAchivement.this.scaler.dismissDialog(dialog);
            }
        });
        // The dialog is shown through DialogHelper rather than by calling show on it directly.
        DialogHelper.showDialogSafely(dialog);
    }

    @Override
    public void onBackPressed() {
        // overridePendingTransition must follow finish for the exit to use this animation instead
        // of the default one.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view are ignored.
        if (v == this.closeButton) {
            this.soundPlayer.playButtonClick();
            finish();
            overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
        }
    }
}
