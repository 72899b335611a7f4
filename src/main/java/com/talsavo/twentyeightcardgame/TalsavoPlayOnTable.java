/*
 * Shows a grid of betting tables, lets the player pick one, and launches PlayingActivity with a
 * boot value chosen from the stored chip balance. onCreate sizes the views as fractions of screen
 * width over 1280 and height over 720, taken from the shared DialogHelper. It then fills
 * tableItems from DialogHelper's parallel name and range arrays and hands the list to
 * TableAdapter. Each cell's click goes through startTable, which checks a one-second debounce and
 * the chip balance, picks a boot with pickBootValue, and stores the boot and table name in
 * DialogHelper before switching activity. A static Handler wrapping TableMessageHandler is
 * published in onResume and torn down in onDestroy, along with any open alert and a timed release
 * of view drawables.
 */
package com.talsavo.twentyeightcardgame;

import ads.video.reward.AdManager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.ChipAddAnimRunnable;
import app.ui.VideoRewardHandler;
import app.ui.TableMessageHandler;

import app.common.DialogHelper;
import app.common.FontLoader;
import app.common.Logger;
import app.common.SoundManager;


import java.util.ArrayList;
import java.util.HashMap;

import utils.PreferenceManager;

/**
 * Handles clicks for the close button and the three mode labels itself through onClick, while grid
 * cells get their own listeners from TableAdapter.
 */
public class TalsavoPlayOnTable extends Activity implements View.OnClickListener
{
    public SoundManager soundPlayer;
    /**
     * Fade from full to half opacity, shared by the close button and every cell's select button
     * when tapped.
     */
    public AlphaAnimation	clickAnimation = new AlphaAnimation(1f, 0.5f);
    public TextView deckText;
    public FontLoader fontLoader;
    public GridView tableList;
    public TextView titleText;
    public ImageView closeButton;
    public Dialog alertDialog;
    /**
     * Elapsed-realtime start of the view release pass, set in onDestroy just before releaseViews
     * so that its eight-second cutoff measures from that moment.
     */
    public long memoryReleaseTime;
    /**
     * Only the value 1 lets a cell click reach startTable, and no code in this class changes it
     * from its starting value.
     */
    public int selectionState = 1;
    /**
     * Static, so the most recently created instance of this activity owns it; onResume copies it
     * into DialogHelper.uiHandler and onDestroy clears its queue and nulls it.
     */
    public static Handler handler;
    public AdManager adManager;
    public TextView singleSirText, doubleSirText, doubleSirAceText;

    /**
     * Debounce stamps in elapsed realtime: onClick and startTable each need at least 1000 ms since
     * their own stamp. The alert dialog's second button can push lastSelectTime into the future.
     */
    public long lastClickTime = 0;
    public long lastSelectTime = 0;

    /**
     * One map per table row; the adapter holds this same list instance rather than its own.
     */
    public ArrayList<HashMap<String,String>> tableItems = new ArrayList<>();
    boolean[][] gameTable = new boolean[10][10];

    /**
     * Shared settings singleton that supplies screen size, scaling helpers and table data, and
     * receives the boot and table name for the next screen.
     */
    public DialogHelper gameSettings = DialogHelper.getInstance();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_on_table);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        fontLoader = new FontLoader(getAssets());
        soundPlayer = SoundManager.getInstance(getApplicationContext());
        adManager = new AdManager(getApplicationContext(), "YOUR_ADMOB_APP_ID","YOUR_ADMOB_REWARDED_UNIT_ID",new VideoRewardHandler(TalsavoPlayOnTable.this)	);

        FrameLayout main = (FrameLayout)findViewById(R.id.main_frame);
        titleText = (TextView)findViewById(R.id.title);
        closeButton = (ImageView)findViewById(R.id.close);
        LinearLayout mainLinear = (LinearLayout)findViewById(R.id.mainLayout);
        tableList = (GridView)findViewById(R.id.table_list);
        ImageView horizontalline = (ImageView)findViewById(R.id.horizontal_line);
        ImageView line2 = (ImageView)findViewById(R.id.line2);
        closeButton.setOnClickListener(this);

        deckText = (TextView)findViewById(R.id.deck);
        deckText.setTypeface(fontLoader.typeface);
        singleSirText = (TextView)findViewById(R.id.single_sir);
        doubleSirText = (TextView)findViewById(R.id.double_sir);
        doubleSirAceText = (TextView)findViewById(R.id.double_sir_w_ace);
        singleSirText.setOnClickListener(this);
        doubleSirText.setOnClickListener(this);
        doubleSirAceText.setOnClickListener(this);
        // Sizes are given in pixels from scaleFloat, so they follow DialogHelper's scaling and
        // ignore the system font scale.
        deckText.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameSettings.scaleFloat(30));
        singleSirText.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameSettings.scaleFloat(30));
        singleSirText.setTypeface(fontLoader.typeface);
        doubleSirText.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameSettings.scaleFloat(30));
        doubleSirText.setTypeface(fontLoader.typeface);
        doubleSirAceText.setTypeface(fontLoader.typeface);
        // The single sir label starts in the selected style and the other two in the plain one;
        // onClick does not change these styles.
        singleSirText.setBackgroundResource(R.drawable.daily_detail_selected);
        doubleSirText.setBackgroundResource(R.drawable.daily_detail);
        doubleSirAceText.setBackgroundResource(R.drawable.daily_detail);
        singleSirText.setTextColor(Color.parseColor("#FFFFFF"));
        doubleSirText.setTextColor(getResources().getColor(R.color.white_text));
        doubleSirAceText.setTextColor(getResources().getColor(R.color.white_text));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scaleFloat(50));

        titleText.setTypeface(fontLoader.typeface);

        // Width is 84/1280 of the screen and height keeps an 84:75 ratio. On a 1920-wide screen
        // that gives 126 by 112 px after integer division.
        int closeWidth = gameSettings.screenWidth * 84 / 1280;
        int closeHeight = closeWidth * 75 / 84;
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closeWidth, closeHeight, Gravity.RIGHT | Gravity.TOP | Gravity.CENTER_VERTICAL);
        closeParams.rightMargin = gameSettings.screenWidth * 18 / 1280;
        closeParams.topMargin = gameSettings.screenHeight * 14 / 720;
        closeButton.setLayoutParams(closeParams);

        // Title band is 75/720 of screen height, e.g. 112 px on a 1080-high screen.
        int titleHeight = gameSettings.screenHeight * 75 / 720;
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, titleHeight, Gravity.CENTER | Gravity.TOP | Gravity.CENTER_VERTICAL);
        titleParams.topMargin = gameSettings.screenHeight * 17 / 720;
        // The title takes the 17/720 margin; mainLinear gets new params with 85/720 of screen
        // height.
        titleText.setLayoutParams(titleParams);
        titleParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER | Gravity.TOP | Gravity.CENTER_VERTICAL);
        titleParams.topMargin = gameSettings.screenHeight * 85 / 720;

        mainLinear.setLayoutParams(titleParams);

        int ksirWidth = gameSettings.screenWidth*177/1280;
        int ksirHeight = ksirWidth*8/177;
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ksirWidth,ksirHeight);
        buttonParams.topMargin = ksirHeight;

        int ksWidth = gameSettings.screenWidth*136/1280;
        int ksHeight = ksWidth * 67/136;
        LinearLayout.LayoutParams deckParams = new LinearLayout.LayoutParams(ksWidth,ksHeight);
        int kspadding = gameSettings.screenHeight * 12/720;
        deckParams.topMargin = kspadding;

        // The divider keeps a 770:2 ratio: 770 by 2 px at 1280 wide, and 1155 by 3 px at 1920
        // wide.
        int lineStandardWidth=(gameSettings.screenWidth*770)/1280;
        int lineStandardHeight=(lineStandardWidth* 2)/770;

        int linePadding = gameSettings.screenHeight * 12/720;

        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(lineStandardWidth,lineStandardHeight);
        lineParams.topMargin = linePadding;
        lineParams.bottomMargin = linePadding;
        lineParams.rightMargin = linePadding;
        lineParams.leftMargin = linePadding;
        line2.setLayoutParams(lineParams);

        // MATCH_PARENT with weight 1 lets the grid take the height left in mainLinear. Its side
        // margins scale from screen height, not width.
        LinearLayout.LayoutParams tableListParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1);
        tableListParams.leftMargin = gameSettings.screenHeight * 40/720;
        tableListParams.rightMargin = gameSettings.screenHeight * 40/720;
        tableListParams.bottomMargin = gameSettings.screenHeight * 20/720;
        tableList.setLayoutParams(tableListParams);

        // The same gap is used both ways, 20/1280 of screen width, e.g. 30 px on a 1920-wide
        // screen.
        int gridSpacing=gameSettings.screenWidth*20/1280;
        tableList.setHorizontalSpacing(gridSpacing);
        tableList.setVerticalSpacing(gridSpacing);


        // Edits the view's own params object in place instead of assigning new params. Height
        // keeps a 543:4 ratio to the width.
        FrameLayout.LayoutParams horizontalLineParams = (FrameLayout.LayoutParams) horizontalline.getLayoutParams();
        int horizontalLineWidth = (gameSettings.screenWidth*543)/1280;
        horizontalLineParams.height = (horizontalLineWidth*4)/543;

        horizontalLineParams.width = horizontalLineWidth;
        horizontalLineParams.topMargin = gameSettings.screenHeight*74/720;


        // One params object, taken from the single sir label and given a new height in place, is
        // now shared by all three labels, so any later edit to it moves all of them.
        LinearLayout.LayoutParams modeTextParams= (LinearLayout.LayoutParams) singleSirText.getLayoutParams();
        modeTextParams.height=gameSettings.scaleWidthPx(70);
        doubleSirText.setLayoutParams(modeTextParams);
        doubleSirAceText.setLayoutParams(modeTextParams);

        // The handler must exist before onResume runs, because onResume publishes it to
        // DialogHelper.
        handler = new Handler(new TableMessageHandler(TalsavoPlayOnTable.this));
        Logger.log("_CHIP_ADDED_ANIM Method called");
        // onCreate runs on the UI thread, so runOnUiThread runs this runnable at once, before the
        // grid rows are built.
        runOnUiThread(new ChipAddAnimRunnable(TalsavoPlayOnTable.this));
        // Emptied before refilling so that each table appears only once in the grid.
        tableItems.clear();
		// setNames and betRanges are read as parallel arrays, so betRanges must be at least
		// as long as setNames. Each row map holds the value under sourceTag and the name under
		// nameKey.
		for (int index = 0; index < gameSettings.setNames.length; index++) {
			    HashMap<String, String> map = new HashMap<>();
				map.put(gameSettings.sourceTag, gameSettings.betRanges[index]);
				map.put(gameSettings.nameKey, gameSettings.setNames[index]);
                tableItems.add(map);
        }
		TableAdapter tableAdapter = new TableAdapter(tableItems);
        tableList.setAdapter(tableAdapter);
    }

   	/**
   	 * Walks the tree from the last child backwards and recurses into groups. It clears image and
   	 * background drawables only on non-group views, so the root and nested groups keep their own
   	 * backgrounds.
   	 */
   	public void releaseViews(ViewGroup viewgroup){
		// Checked on every call, recursive ones included, so once eight seconds have passed since
		// memoryReleaseTime the rest of the tree is left as it is.
		if(SystemClock.elapsedRealtime()-memoryReleaseTime>8000)//IF TAKING MORE THAN 8 SEC EXIT
		{		Logger.log("_RELEASING_MEMORY : returning");
			return;}

		// A null group, such as a missing main_frame, makes the call do nothing.
		if(viewgroup!=null)
			for (int index = viewgroup.getChildCount()-1; index >=0; index--){
				View view = viewgroup.getChildAt(index);
				if(view instanceof ViewGroup)
					releaseViews((ViewGroup)view);
				else{
					if(view!=null){
						try{
							if(view instanceof ImageView){
								// The inner try lets the background still be cleared when clearing
								// the image throws.
								try {
									((ImageView)view).setImageResource(0);
								}
								catch (Exception e){
									e.printStackTrace();
								}
							}
							view.setBackgroundResource(0);

						}
						catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
	}
    /**
     * Builds a fresh dialog on each call, unlike showAlertDialog. The cancelable flag only decides
     * whether the second button shows as Not Now; the dialog itself is always non-cancelable.
     * title must be non-null, since equals is called on it.
     */
    public void showMessageDialog(boolean cancelable, String message, final String title){
        final Dialog dialog=new Dialog(TalsavoPlayOnTable.this, R.style.Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_dialog);
        dialog.setCancelable(false);//TO PREVENT BACK BUTTON FROM DISMISSING THE DIALOG
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        FrameLayout main_frame = (FrameLayout)dialog.findViewById(R.id.main_frame);
        LinearLayout main_linear = (LinearLayout)dialog.findViewById(R.id.main_linear);
        TextView title_text = (TextView)dialog.findViewById(R.id.title);
        ImageView line=(ImageView)dialog.findViewById(R.id.line);
        TextView message_text = (TextView)dialog.findViewById(R.id.message);
        Button button1 = (Button)dialog.findViewById(R.id.button1);
        Button button2 = (Button)dialog.findViewById(R.id.button2);
        Button button11 = (Button)dialog.findViewById(R.id.button11);

        title_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scaleFloat(40));
        message_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scaleFloat(30));
        button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scaleFloat(30));
        button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scaleFloat(30));
        button11.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scaleFloat(30));

        title_text.setTypeface(fontLoader.typeface);
        message_text.setTypeface(fontLoader.typeface);
        button1.setTypeface(fontLoader.typeface);
        button2.setTypeface(fontLoader.typeface);

        // Concatenating with an empty string shows a null message as the text null instead of
        // throwing.
        title_text.setText(""+title);
        message_text.setText(""+message);
        button1.setText("Ok");
        button2.setText("Buy Chips");
        button1.setVisibility(View.VISIBLE);
        button2.setVisibility(View.VISIBLE);
        button11.setTypeface(fontLoader.typeface);
        button11.setVisibility(View.GONE);

        // Multiplying and dividing by the same reference size leaves the full screen width and
        // height, so the frame covers the screen and centres main_linear.
        int standardWidth = gameSettings.screenWidth*1280/1280;
        int standardHeight = gameSettings.screenHeight*720/720;
        FrameLayout.LayoutParams mainFrameParams = new FrameLayout.LayoutParams(standardWidth, standardHeight, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        main_frame.setLayoutParams(mainFrameParams);

        int linearwidth = gameSettings.screenWidth*650/1280;
        FrameLayout.LayoutParams mainParams = new FrameLayout.LayoutParams(linearwidth, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        main_linear.setLayoutParams(mainParams);

        int lineWidth = (gameSettings.screenWidth*300)/1280;
        int lineHeight = (lineWidth*15)/300;

        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(lineWidth, lineHeight);
        // These margins are a fixed 15 px, unlike the screen-scaled message margins set just
        // below.
        lineParams.bottomMargin = 15;
        lineParams.topMargin = 15;

        line.setLayoutParams(lineParams);
        lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        lineParams.topMargin = lineParams.bottomMargin = gameSettings.screenHeight*15/720;
        message_text.setLayoutParams(lineParams);

        // Buttons keep a 177:77 ratio. At 1280 wide that is 177 by 77 px, with a top margin of
        // 77/5 = 15 px, and the second button sits 17 px to the right.
        int buttonWidth = gameSettings.screenWidth*177/1280;
        int buttonHeight = (buttonWidth*77)/177;

        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
        int button_margin = buttonHeight/5;
        buttonLayoutParams.topMargin = button_margin;

        button1.setLayoutParams(buttonLayoutParams);
        LinearLayout.LayoutParams buttonLayoutParams2 = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
        buttonLayoutParams2.topMargin = button_margin;
        buttonLayoutParams2.leftMargin=(buttonWidth)/10;
        button2.setLayoutParams(buttonLayoutParams2);
        // button11 shares button2's params object, so it gets the same size and offset.
        button11.setLayoutParams(buttonLayoutParams2);

        // With cancelable false the second button is hidden, leaving only Ok, as in the Reward
        // dialog that addChips shows.
        if(cancelable){
            button2.setVisibility(View.VISIBLE);
            button2.setText("Not Now");
        }
        else button2.setVisibility(View.GONE);

        // Runs after the cancelable branch and relabels the buttons, so Feedback shows only when
        // cancelable was also true; Close is always shown for this title.
        if(title.equals("Rate our App")){
            button11.setVisibility(View.VISIBLE);
            button11.setText("Close");
            button2.setText("Feedback");
            button1.setText("Rate");
        }

        // Every button dismisses the dialog and plays the click; the title branches here only log.
        button1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPlayer.playButtonClick();
                dialog.dismiss();
                if (title.equals("Reward")) {
                    Logger.log(">>>>>>>   t =" + title);

                } else if (title.equals("No Internet")) {
                    Logger.log(">>>>>>>   t....else no internet =" + title);

                } else if (title.equals("Rate our App")) {
                    Logger.log(">>>>>>>   t....else =" + title);

                }
            }
        });

        button2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                soundPlayer.playButtonClick();
                if(title.equals("Rate our App"))
                {   Logger.log(">>>>>>>   t....else =" + title);

                }
            }
        });
        //FOR CLOSE BUTTON WHICH APPEARING ONLY FOR RATE APP
        button11.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                soundPlayer.playButtonClick();
            }
        });
        // Once the activity is finishing the dialog is never shown and is simply dropped.
        if(!isFinishing())
            dialog.show();
    }
    /**
     * Reuses one alertDialog across calls. The first call creates and shows it. Later calls show
     * it again only when the activity is not finishing or destroyed and the dialog is not already
     * visible, so repeat calls while it is up do nothing. Each showing re-applies texts, sizes and
     * listeners.
     */
    public void showAlertDialog(String title, String message, String button1_text){
        boolean show = false;
        try{
            if(alertDialog == null){
                alertDialog = new Dialog(TalsavoPlayOnTable.this, R.style.Transparent);
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alertDialog.setContentView(R.layout.alert_dialog);
                alertDialog.setCancelable(false);//TO PREVENT BACK BUTTON FROM DISMISSING THE DIALOG
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

                show = true;
            }
            else{
                // isDestroyed exists only from API 17, so older devices check isFinishing alone.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                    if(!isFinishing() && !isDestroyed() && !alertDialog.isShowing()){
                        show = true;
                    }
                }
                else{
                    if(!isFinishing() && !alertDialog.isShowing()){
                        show = true;
                    }
                }
            }
        }
        catch (Exception e){
            // Any exception during these checks leaves show false, so nothing is displayed.
            e.printStackTrace();
        }
        if(show){
            FrameLayout main_frame = (FrameLayout)alertDialog.findViewById(R.id.main_frame);
            LinearLayout main_linear = (LinearLayout)alertDialog.findViewById(R.id.main_linear);
            TextView title_text = (TextView)alertDialog.findViewById(R.id.title);
            ImageView line=(ImageView)alertDialog.findViewById(R.id.line);
            TextView message_text = (TextView)alertDialog.findViewById(R.id.message);
            Button button1 = (Button)alertDialog.findViewById(R.id.button1);
            Button button2 = (Button)alertDialog.findViewById(R.id.button2);

            title_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scaleFloat(40));
            message_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scaleFloat(30));
            button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scaleFloat(30));
            button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scaleFloat(30));

            title_text.setTypeface(fontLoader.typeface);
            message_text.setTypeface(fontLoader.typeface);
            button1.setTypeface(fontLoader.typeface);
            button2.setTypeface(fontLoader.typeface);

            title_text.setText(""+title);
            message_text.setText(""+message);
            button1.setText(""+button1_text);
            button2.setText("Buy Chips");
            button2.setVisibility(View.VISIBLE);

            int standardWidth = gameSettings.screenWidth*1280/1280;
            int standardHeight = gameSettings.screenHeight*720/720;
            FrameLayout.LayoutParams mainFrameParams = new FrameLayout.LayoutParams(standardWidth, standardHeight, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            main_frame.setLayoutParams(mainFrameParams);

            int linearwidth = gameSettings.screenWidth*650/1280;
            FrameLayout.LayoutParams mainParams = new FrameLayout.LayoutParams(linearwidth, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            main_linear.setLayoutParams(mainParams);

            // This line is larger than the one in the message dialog: a 543:30 ratio with margins
            // equal to its height. At 1280 wide that is 543 by 30 px, with 30 px above and below.
            int lineWidth = (gameSettings.screenWidth*543)/1280;
            int lineHeight = (lineWidth*30)/543;

            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(lineWidth, lineHeight);
            lineParams.bottomMargin = lineHeight;
            lineParams.topMargin = lineHeight;

            line.setLayoutParams(lineParams);
            lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

            lineParams.topMargin = lineParams.bottomMargin = gameSettings.screenHeight*15/720;
            message_text.setLayoutParams(lineParams);

            int buttonWidth = gameSettings.screenWidth*177/1280;
            int buttonHeight = (buttonWidth*77)/177;

            LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
            int button_margin = buttonHeight/5;
            buttonLayoutParams.topMargin = button_margin;

            button1.setLayoutParams(buttonLayoutParams);

            LinearLayout.LayoutParams buttonLayoutParams2 = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
            buttonLayoutParams2.topMargin = button_margin;
            buttonLayoutParams2.leftMargin=(buttonWidth)/10;
            button2.setLayoutParams(buttonLayoutParams2);

            button1.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    soundPlayer.playButtonClick();
                    PreferenceManager.dismissDialog(alertDialog);

                }
            });

            button2.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    // Pushes the stamp 2 s ahead. Because startTable needs 1000 ms past it, table
                    // picks stay blocked for about 3 s after this tap.
                    lastSelectTime = SystemClock.elapsedRealtime() + 2000;
                    PreferenceManager.dismissDialog(alertDialog);

                    soundPlayer.playButtonClick();

                }
            });
            PreferenceManager.showDialog(alertDialog);
        }
    }

    /**
     * Credits the stored balance at once on the calling thread. It then raises the watch-video
     * quest counter on the UI thread and shows a Reward dialog with only an Ok button. Example:
     * 1200 stored plus 500 gives 1700 and the message 500 Chips Added. The amount is added as
     * given, with no range check.
     */
    public void addChips(final int amount){
        long chips = PreferenceManager.getChips();
        chips += amount;
        PreferenceManager.setChips(chips);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String message = amount + " Chips Added.";
                int questWatchVideo = PreferenceManager.getQuestWatchVideo();
                questWatchVideo++;
                PreferenceManager.editor.putInt("quest_watchvideo", questWatchVideo).commit();
                showMessageDialog(false, message, "Reward");
            }
        });
    }
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
    }

    @Override
    public void onClick(View view) {
        if(SystemClock.elapsedRealtime() - lastClickTime >= 1000){
            lastClickTime = SystemClock.elapsedRealtime();
            if(view == closeButton){
                view.startAnimation(clickAnimation);
                soundPlayer.playButtonClick();
                finish();
                overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
            }
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        try {
            if(alertDialog != null && alertDialog.isShowing()){
                PreferenceManager.dismissDialog(alertDialog);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Must be set right before releaseViews. With a stale or zero value the eight-second
            // check would usually return at once and release nothing.
            memoryReleaseTime = SystemClock.elapsedRealtime();
            Logger.log("_RELEASING_MEMORY : start "+memoryReleaseTime);
            releaseViews((FrameLayout)findViewById(R.id.main_frame));
            Logger.log("_RELEASING_MEMORY : time taken "+(SystemClock.elapsedRealtime()-memoryReleaseTime));
        } catch (Exception e) {
            Logger.log("_RELEASING_MEMORY : start exception occured");
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the screen comes to the front, DialogHelper's uiHandler points again at this
        // activity's handler, replacing any earlier value.
        gameSettings.uiHandler = handler;
    }

    /**
     * The click sound plays even when the debounce rejects the tap. Entry needs a balance of at
     * least three times the bet at this position. Example, if entry passes at position 0 with 5000
     * chips: 5000 > 1500, so pickBootValue tries 2000 (needs over 6000, fails) and then 1500
     * (needs over 4500, passes), giving 1500. With 1500 chips or fewer the boot is 500 outright.
     */
    public void startTable(final int clickPosition){
        soundPlayer.playButtonClick();
        if(SystemClock.elapsedRealtime() - lastSelectTime >= 1000){
            lastSelectTime = SystemClock.elapsedRealtime();
            long chips = PreferenceManager.getChips();
            if(chips >= gameSettings.betAmounts[clickPosition] * 3){

                gameSettings.chips = PreferenceManager.getChips();
                long bootValue=0;
                // A position outside 0 to 7 matches no branch and leaves bootValue at 0.
                if(clickPosition == 0){
                    bootValue = (gameSettings.chips > 1500) ? pickBootValue(new int[]{500, 1000, 1500, 2000}) : 500;
                }
                else if(clickPosition == 1){
                    bootValue = (gameSettings.chips > 9000) ? pickBootValue(new int[]{3000, 4000, 5000, 6000}) : 3000;
                }
                else if(clickPosition == 2){
                    bootValue = (gameSettings.chips > 21000) ? pickBootValue(new int[]{7000,9500,12000,14500}) : 7000;
                }
                else if(clickPosition == 3){
                    bootValue = (gameSettings.chips > 45000) ? pickBootValue(new int[]{15000,20000,25000,30000}) : 15000;
                }
                else if(clickPosition == 4){
                    bootValue = (gameSettings.chips > 120000) ? pickBootValue(new int[]{40000,50000,60000,70000}) : 40000;
                }
                else if(clickPosition == 5){
                    bootValue = (gameSettings.chips > 225000) ? pickBootValue(new int[]{75000,100000,125000,150000}) : 75000;
                }
                else if(clickPosition == 6){
                    bootValue = (gameSettings.chips > 600000) ? pickBootValue(new int[]{200000, 250000, 300000, 350000}) : 200000;
                }
                else if(clickPosition == 7){
                    bootValue = (gameSettings.chips > 1200000) ? pickBootValue(new int[]{400000, 500000, 600000, 700000}) : 400000;
                }

                Logger.log(">>>>>.  selected table ..bootvalue = "+bootValue);
                // The table's boot, read by the game table as the help screen's Play Now leaves it.
                gameSettings.bootValue = String.valueOf(bootValue);
                // setNames, like betAmounts above, must have an entry at clickPosition.
                gameSettings.selectedTable = gameSettings.setNames[clickPosition];
                Intent playActivity = new Intent(getApplicationContext(), PlayingActivity.class);
                startActivity(playActivity);
                overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
                // Finishing after startActivity removes this screen from the back stack, and its
                // onDestroy then releases the views.
                finish();
            }
            else {
                // When chips are short the message goes through DialogHelper's own dialog, not
                // this class's showAlertDialog.
                gameSettings.showDialog(TalsavoPlayOnTable.this, true, true, "You have not enough chips to play in this table.", "Out of Chips");
            }
        }
    }

    public final int pickBootValue(int[] boots){
        // Scans from the last boot down and returns the first whose triple is below the stored
        // balance. The arrays passed in are ascending, so this yields the largest boot the player
        // can afford.
        for(int index = boots.length - 1; index >= 0; index--){
            int boot = boots[index];
            // Reads the stored chips on every pass rather than gameSettings.chips. The test
            // is strictly greater, so a balance of exactly three times a boot does not select it.
            if(PreferenceManager.getChips() > boot * 3){
                return boot;
            }
        }
        // When no boot passes, the first and smallest entry is returned. An empty array has no
        // first entry and would throw here.
        return boots[0];
    }

    /**
     * Backs the grid with the shared tableItems list. getItem and getItemId both return the
     * position, not the row map.
     */
    public class TableAdapter extends BaseAdapter{
        public ArrayList<HashMap<String, String>> items;
        public TableAdapter(ArrayList<HashMap<String, String>> items){
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup group) {
            ViewHolder holder;
            //acquire cell from listview for again use from already existed
            if(view == null){
                view = getLayoutInflater().inflate(R.layout.play_on_table_list_item, group, false);
                holder=new  ViewHolder();
                //initialization of views
                holder.mainFrame = (FrameLayout)view.findViewById(R.id.mainFrame);
                holder.mainLinear = (LinearLayout)view.findViewById(R.id.main_linear);
                holder.divider=view.findViewById(R.id.divider);
                holder.nameText = (TextView)view.findViewById(R.id.name);
                holder.initialValueText = (TextView)view.findViewById(R.id.txtInitialBootValue);
                holder.valueText = (TextView)view.findViewById(R.id.value);
                ImageView chipsImage = (ImageView)view.findViewById(R.id.user_chips_img);
                holder.selectButton = (Button)view.findViewById(R.id.select);
                // The cell is 240/1280 of width by 290/720 of height, with a 245/720-high inner
                // block. At 1280 by 720 that is 240 by 290 px around a 245 px block.
                int linearHeight = (gameSettings.screenHeight*245)/720;
                int rowWidth = (gameSettings.screenWidth*240)/1280;

                FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams)holder.mainLinear.getLayoutParams();
                linearParams.width = rowWidth;
                linearParams.height = linearHeight;

                int standard_main_height = (gameSettings.screenHeight*290)/720;
                FrameLayout.LayoutParams mainFrameParams = (FrameLayout.LayoutParams)holder.mainFrame.getLayoutParams();
                mainFrameParams.width = rowWidth;
                mainFrameParams.height = standard_main_height;

                int buttonWidth = (gameSettings.screenWidth*279)/1280;
                int buttonHeight = (gameSettings.screenHeight*63)/720;
                FrameLayout.LayoutParams buttonParams = (FrameLayout.LayoutParams)holder.selectButton.getLayoutParams();
                buttonParams.width = buttonWidth;
                buttonParams.height = buttonHeight;
                holder.selectButton.setLayoutParams(buttonParams);

                int dividerwidth = (gameSettings.screenWidth*190)/1280;
                int dividerheight = (gameSettings.screenHeight*2)/720;
                LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams)holder.divider.getLayoutParams();
                dividerParams.width = dividerwidth;
                dividerParams.height = dividerheight;

                holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameSettings.scaleFloat(25));
                holder.valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameSettings.scaleFloat(24));
                holder.initialValueText.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameSettings.scaleFloat(22));
                holder.selectButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameSettings.scaleFloat(25));

                holder.nameText.setTypeface(fontLoader.typeface);
                holder.valueText.setTypeface(fontLoader.typeface);
                holder.initialValueText.setTypeface(fontLoader.typeface);
                holder.selectButton.setTypeface(fontLoader.typeface);
                view.setTag(holder);


            }
            else holder = (ViewHolder)view.getTag();
            // Empty-string concatenation shows null for a row missing a key instead of throwing.
            holder.nameText.setText(""+items.get(position).get(gameSettings.nameKey));
            holder.valueText.setText(""+items.get(position).get(gameSettings.sourceTag));
            //ADD VIEWS/BUTTONS CLICKLISTENERS ETC.

            holder.selectButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(clickAnimation);
                    soundPlayer.playButtonClick();
                    if(selectionState == 1)
                    {
                        startTable(position);
                    }
                }
            });
            // A tap on the whole cell does the same as the select button, but without the fade
            // animation.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    soundPlayer.playButtonClick();
                    if(selectionState == 1)
                    {
                        startTable(position);
                    }
                }
            });
            // Loaded and started on every bind, recycled cells included, with a 50 ms start delay.
            Animation waveAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.wave);
            waveAnim.setStartOffset(50);
            view.startAnimation(waveAnim);
            return view;
        }

        /**
         * Cached child views of one inflated cell, stored as that cell's tag.
         */
        public class ViewHolder{
            public FrameLayout mainFrame;
            public LinearLayout mainLinear;
            public TextView nameText;
            public View divider;
            public TextView initialValueText;
            public TextView valueText;
            public Button selectButton;
        }
    }
}
