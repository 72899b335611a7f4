/*
 * Settings screen for the card game, run as an Activity that registers itself as the click and
 * checkbox listener for its own rows. onCreate inflates the layout and sizes most views by scaling
 * a 1280x720 reference design to DialogHelper's screen size. It then loads the toggles from
 * PreferenceManager and attaches the listeners only after that. onClick sends each tap to closing,
 * opening help, email, web pages or the store listing, or to the restore check and its dialog from
 * showDialog. onCheckedChanged writes each toggle back to preferences and redraws the matching
 * icon. The static handler is built in onCreate, handed to screenScaler.uiHandler in onResume, and
 * set to null in onDestroy.
 */
package com.talsavo.twentyeightcardgame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.ui.SettingsFinishHandler;

import app.common.DialogHelper;
import app.common.FontLoader;
import app.common.Logger;
import app.common.SoundManager;

import utils.PreferenceManager;

public class TalsavoSettingScreen extends Activity implements OnClickListener, OnCheckedChangeListener
{
	/**
	 * Shared DialogHelper instance: its scaleFloat sets text sizes, while its static screenWidth
	 * and screenHeight drive every size computed as value*screen/1280 or value*screen/720.
	 */
	public DialogHelper screenScaler;
	public FrameLayout frame1,mainFrame;
	public TextView titleText , vibrateText , soundText , pushText , helpText , feedbackText , privacyText , termsText , howToText,chipsHistoryText ,  weeklyText ,signinText, googleSignText;
	public ScrollView scrollView;
	public ImageView closeIcon , vibrateIcon , soundIcon , notificationIcon , helpIcon , removeAdsIcon , rateUsIcon , termsIcon ,chipsHistoryIcon ,
	 	  privacyPolicyIcon , feedbackIcon , helpArrow , privacyArrow , feedbackArrow , termsArrow , howToArrow ,
	 	  headerLine  , restoreIcon , weeklyArrow,googleSignIcon;
	
	/**
	 * Filled in onCreate from layout ids line1 to line14; slot i holds the view whose id is "line"
	 * + (i+1).
	 */
	public ImageView[] lineViews = new ImageView[14];
	
	
	public CheckBox vibrateCheck, soundCheck,  pushCheck , challengeCheck,googleSignCheck,musicCheck;

	public FontLoader fontLoader;
	/**
	 * Static, so it is shared by every instance of this screen; onResume publishes it to
	 * screenScaler.uiHandler and onDestroy clears it.
	 */
	public static Handler handler;
	public SoundManager soundPlayer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.settings);

		// Window flag, font, sound and handler setup run inside one try, so a failure here is
		// printed and the rest of onCreate still runs.
		try {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

			fontLoader = new FontLoader(getAssets());
			soundPlayer = SoundManager.getInstance(getApplicationContext());

			// Messages reaching this handler are processed by a SettingsFinishHandler built around
			// this activity.
			handler = new Handler(new SettingsFinishHandler(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

		screenScaler = DialogHelper.getInstance();

		frame1 = (FrameLayout) findViewById(R.id.frame1);
		mainFrame = (FrameLayout) findViewById(R.id.main_frame);

		titleText = (TextView) findViewById(R.id.title);
		closeIcon = (ImageView) findViewById(R.id.close);

		scrollView = (ScrollView) findViewById(R.id.scroll_view);
		LinearLayout settingLinear = (LinearLayout) findViewById(R.id.setting_linear);

		vibrateText = (TextView) findViewById(R.id.vibrate_text);
		vibrateCheck = (CheckBox) findViewById(R.id.vibrate_check);

		soundText = (TextView) findViewById(R.id.sound_text);
		soundCheck = (CheckBox) findViewById(R.id.sound_check);

		weeklyText =(TextView)findViewById(R.id.weekly_text);

		musicCheck = (CheckBox)findViewById(R.id.music_check);

		pushText = (TextView) findViewById(R.id.push_text);
		pushCheck = (CheckBox) findViewById(R.id.push_check);

		helpText = (TextView) findViewById(R.id.help_text);
		helpArrow = (ImageView) findViewById(R.id.help_arrow);

		feedbackText = (TextView) findViewById(R.id.feedback_text);
		feedbackArrow = (ImageView) findViewById(R.id.feedback_arrow);

		privacyText = (TextView) findViewById(R.id.privacy_text);
		privacyArrow = (ImageView) findViewById(R.id.privacy_arrow);

		termsText = (TextView) findViewById(R.id.terms_text);
		termsArrow = (ImageView) findViewById(R.id.terms_arrow);

		howToText = (TextView) findViewById(R.id.how_to_text);
		chipsHistoryText = (TextView) findViewById(R.id.chips_history_txt);
		chipsHistoryIcon = (ImageView) findViewById(R.id.chips_history_img);
		howToArrow = (ImageView) findViewById(R.id.how_to_arrow);

		weeklyArrow = (ImageView) findViewById(R.id.weekly_arrow);

		challengeCheck = (CheckBox) findViewById(R.id.challenge_check);

		headerLine = (ImageView) findViewById(R.id.headerline);

		vibrateIcon = (ImageView) findViewById(R.id.vibrate_icn);
		soundIcon = (ImageView) findViewById(R.id.soundicn);
		notificationIcon = (ImageView) findViewById(R.id.icn_notification);
		helpIcon = (ImageView) findViewById(R.id.icn_help);
		removeAdsIcon = (ImageView) findViewById(R.id.icn_removeads);
		restoreIcon = (ImageView) findViewById(R.id.icn_restore);
		rateUsIcon = (ImageView) findViewById(R.id.icn_rateus);
		termsIcon = (ImageView) findViewById(R.id.icn_terms);
		privacyPolicyIcon = (ImageView) findViewById(R.id.icn_privacypolicy);
		feedbackIcon = (ImageView) findViewById(R.id.icn_feedback);

		FrameLayout gplayInfoLayout = (FrameLayout) findViewById(R.id.layout_ggl_sing);
		// getIdentifier resolves "line1" to "line14" by name, so the layout must declare all
		// fourteen ids; a missing one returns 0, leaving a null slot that later calls will hit.
		for (int i=0; i < lineViews.length; i++) {
			lineViews[i] = (ImageView) findViewById(getResources().getIdentifier("line" + (i+1), "id", getPackageName()));
		}

		signinText = (TextView) findViewById(R.id.signintText);
		googleSignCheck = (CheckBox) findViewById(R.id.checkBox1_ggl_sing);
		googleSignIcon = (ImageView) findViewById(R.id.iv_ggl_sing_Icon);
		googleSignText = (TextView) findViewById(R.id.ggl_sing_text1);
		googleSignText.setTypeface(fontLoader.typeface,Typeface.BOLD);
		googleSignText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DialogHelper.scaleWidthPx(28));
		signinText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DialogHelper.scaleWidthPx(28));
		signinText.setTypeface(fontLoader.typeface,Typeface.BOLD);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleFloat(40));
		vibrateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleFloat(27));
		soundText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleFloat(27));
		weeklyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleFloat(27));
		pushText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleFloat(27));
		helpText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleFloat(27));
		feedbackText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleFloat(27));
		privacyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleFloat(27));
		termsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleFloat(27));
		howToText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleFloat(27));
		chipsHistoryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleFloat(27));
		titleText.setTypeface(fontLoader.typeface);
		vibrateText.setTypeface(fontLoader.typeface);
		soundText.setTypeface(fontLoader.typeface);
		weeklyText.setTypeface(fontLoader.typeface);
		pushText.setTypeface(fontLoader.typeface);
		helpText.setTypeface(fontLoader.typeface);
		feedbackText.setTypeface(fontLoader.typeface);
		privacyText.setTypeface(fontLoader.typeface);
		termsText.setTypeface(fontLoader.typeface);
		howToText.setTypeface(fontLoader.typeface);
		chipsHistoryText.setTypeface(fontLoader.typeface);

		// Panel width is 997/1280 of the screen, pinned top-right; on a 1920-wide screen
		// 1920*997/1280 = 1495.5, truncated to 1495 by integer division.
		FrameLayout.LayoutParams frameParam = new FrameLayout.LayoutParams((DialogHelper.screenWidth * 997 )/ 1280,
				LayoutParams.MATCH_PARENT, Gravity.TOP | Gravity.RIGHT);
		frameParam.width = (DialogHelper.screenWidth * 997 ) / 1280;
		mainFrame.setLayoutParams(frameParam);
		mainFrame.setBackgroundResource(R.drawable.bkgsetting);

		// Close button is 84/1280 of the width with an 83:84 aspect; at width 1920 that gives 126
		// wide and 126*83/84 = 124 high, with right margin 27 and, at height 1080, top margin 21.
		frameParam = new FrameLayout.LayoutParams((DialogHelper.screenWidth * 84 )/ 1280,
				(((DialogHelper.screenWidth * 84 )/ 1280) * 83) / 84, Gravity.TOP | Gravity.RIGHT);
		frameParam.rightMargin = (18 * DialogHelper.screenWidth) / 1280;
		frameParam.topMargin = (14 * DialogHelper.screenHeight) / 720;
		closeIcon.setLayoutParams(frameParam);
		frameParam = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		frameParam.topMargin = (20 * DialogHelper.screenHeight) / 720;
		// Left margin is twice the close button width (252 px at width 1920).
		frameParam.leftMargin = ((DialogHelper.screenWidth * 84 )/ 1280) * 2;
		titleText.setLayoutParams(frameParam);

		frameParam = new FrameLayout.LayoutParams(
				(DialogHelper.screenWidth * 400 )/ 1280, (DialogHelper.screenWidth * 2 )/ 400, Gravity.TOP | Gravity.RIGHT);
		frameParam.width = (DialogHelper.screenWidth * 400 )/ 1280;
		frameParam.height = (frameParam.width * 2) / 400;
		frameParam.topMargin = (110 * DialogHelper.screenHeight) / 720;
		lineViews[0].setLayoutParams(frameParam);
		// The scroll view reuses the 600 px width (at 1920) of the first divider and starts 5/720
		// of the height above it.
		frameParam = new FrameLayout.LayoutParams(frameParam.width, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
		frameParam.topMargin = (105 * DialogHelper.screenHeight) / 720;
		scrollView.setLayoutParams(frameParam);
	
		// One LayoutParams instance is shared by all ten text rows, each 78/720 of the screen
		// height (117 px at 1080) with weight 1, so changing this object later would resize every
		// row at once.
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams
				(LinearLayout.LayoutParams.FILL_PARENT, (DialogHelper.screenHeight * 78 )/ 720, 1);
		vibrateText.setLayoutParams(lParams);
		pushText.setLayoutParams(lParams);
		helpText.setLayoutParams(lParams);
		feedbackText.setLayoutParams(lParams);
		privacyText.setLayoutParams(lParams);
		termsText.setLayoutParams(lParams);
		howToText.setLayoutParams(lParams);
		chipsHistoryText.setLayoutParams(lParams);
		weeklyText.setLayoutParams(lParams);
		soundText.setLayoutParams(lParams);
		
		// The existing params object is cast to LinearLayout.LayoutParams, which needs the view's
		// parent to be a LinearLayout. It is then changed in place, which takes effect because
		// onCreate runs before the first layout. At width 1920 it becomes 360 wide and 360*65/220
		// = 106 high.
		lParams = (LinearLayout.LayoutParams) gplayInfoLayout.getLayoutParams();
		lParams.width = (DialogHelper.screenWidth * 240 )/ 1280;
		lParams.height = (lParams.width * 65 )/ 220;

		// Same in-place change on the connect checkbox: 330 wide and 330*65/220 = 97 high at width
		// 1920.
		frameParam = (FrameLayout.LayoutParams) findViewById(R.id.checkBox1_ggl_sing).getLayoutParams();
		frameParam.width = (DialogHelper.screenWidth * 220 )/ 1280;
		frameParam.height = (frameParam.width * 65 )/ 220;
		
		// LayoutParams here is FrameLayout.LayoutParams through the import. The label matches the
		// checkbox height and starts 70 reference units in, the space taken by the 40-unit sign-in
		// icon plus its 15-unit side margins set further down.
		LayoutParams fLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, frameParam.height);
		fLayoutParams.leftMargin = (DialogHelper.screenWidth * 70 )/ 1280;
		googleSignText.setLayoutParams(fLayoutParams);

		lParams = new LinearLayout.LayoutParams((DialogHelper.screenWidth * 356 )/ 1280, (DialogHelper.screenWidth * 60 )/ 1280);
		lParams.width = (DialogHelper.screenWidth * 356 )/ 1280;
		lParams.height = (lParams.width * 60) / 356;
		lParams.topMargin = lParams.bottomMargin = (9 * DialogHelper.screenHeight) / 720;

		// Toggle size at width 1920: 1920*67/1280 = 100 wide, 100*42/67 = 62 high, with a right
		// margin of 62/3 = 20.
		int checkWidth = ( DialogHelper.screenWidth * 67 )/ 1280;
		int checkHeight = (checkWidth * 42 )/ 67;

		int sidePadding = checkHeight/3;

		lParams = new LinearLayout.LayoutParams(checkWidth, checkHeight);
		lParams.rightMargin = sidePadding;

		vibrateCheck.setLayoutParams(lParams);
		soundCheck.setLayoutParams(lParams);
		challengeCheck.setLayoutParams(lParams);
		musicCheck.setLayoutParams(lParams);
		pushCheck.setLayoutParams(lParams);
		
		// Arrow size keeps a 1:2 ratio, 24x48 at width 1920; the chips-history icon shares these
		// params and so gets the arrow size.
		int arrowWidth = (DialogHelper.screenWidth * 16 )/ 1280;
		int arrowHeight = (arrowWidth * 32 )/ 16;

		lParams = new LinearLayout.LayoutParams(arrowWidth, arrowHeight);
		lParams.rightMargin = sidePadding;

		helpArrow.setLayoutParams(lParams);
		feedbackArrow.setLayoutParams(lParams);
		privacyArrow.setLayoutParams(lParams);
		termsArrow.setLayoutParams(lParams);
		howToArrow.setLayoutParams(lParams);
		weeklyArrow.setLayoutParams(lParams);
		chipsHistoryIcon.setLayoutParams(lParams);
		
		
		// Row icons are square, 105x105 at width 1920.
		int iconWidth = (DialogHelper.screenWidth * 70 )/ 1280;
		int iconHeight = (iconWidth * 70 )/ 70;

		lParams = new LinearLayout.LayoutParams(iconWidth, iconHeight);

		vibrateIcon.setLayoutParams(lParams);
		notificationIcon.setLayoutParams(lParams);
		helpIcon.setLayoutParams(lParams);
		termsIcon.setLayoutParams(lParams);
		privacyPolicyIcon.setLayoutParams(lParams);
		feedbackIcon.setLayoutParams(lParams);
		soundIcon.setLayoutParams(lParams);
		removeAdsIcon.setLayoutParams(lParams);
		restoreIcon.setLayoutParams(lParams);
		rateUsIcon.setLayoutParams(lParams);

		// Sign-in icon is 40/1280 of the width (60 px at 1920) with 15/1280 (22 px) on every side.
		frameParam = new FrameLayout.LayoutParams((DialogHelper.screenWidth * 40 )/ 1280, (DialogHelper.screenWidth * 40 )/ 1280);
		frameParam.width = (DialogHelper.screenWidth * 40 )/ 1280;
		frameParam.height = (frameParam.width * 40) / 40;
		int pad = (DialogHelper.screenWidth * 15 )/ 1280;
		frameParam.bottomMargin = pad;
		frameParam.rightMargin = pad;
		frameParam.leftMargin = pad;
		frameParam.topMargin = pad;
		googleSignIcon.setLayoutParams(frameParam);

		int screenWidthPx = getResources().getDisplayMetrics().widthPixels;

		// The header line's params are changed in place: its top margin scales with height, but
		// its width and height are fixed raw pixel values.
		final FrameLayout.LayoutParams fParams = (FrameLayout.LayoutParams) headerLine.getLayoutParams();
		fParams.topMargin = (100 * DialogHelper.screenHeight) / 720;
		fParams.width = 400;
		fParams.height = 5;
		// Raises the header line above its siblings so the scroll content does not draw over it.
		headerLine.bringToFront();

		vibrateIcon.setOnClickListener(this);
		soundIcon.setOnClickListener(this);
		notificationIcon.setOnClickListener(this);
		helpIcon.setOnClickListener(this);
		removeAdsIcon.setOnClickListener(this);
		restoreIcon.setOnClickListener(this);
		rateUsIcon.setOnClickListener(this);
		termsIcon.setOnClickListener(this);
		privacyPolicyIcon.setOnClickListener(this);
		feedbackIcon.setOnClickListener(this);
		frame1.setOnClickListener(this);
		closeIcon.setOnClickListener(this);
		helpText.setOnClickListener(this);
		helpArrow.setOnClickListener(this);
		feedbackText.setOnClickListener(this);
		feedbackArrow.setOnClickListener(this);
		privacyText.setOnClickListener(this);
		privacyArrow.setOnClickListener(this);
		termsText.setOnClickListener(this);
		termsArrow.setOnClickListener(this);
		howToText.setOnClickListener(this);
		howToArrow.setOnClickListener(this);
		weeklyText.setOnClickListener(this);
		weeklyArrow.setOnClickListener(this);
		mainFrame.setOnClickListener(this);
		chipsHistoryText.setOnClickListener(this);
		chipsHistoryIcon.setOnClickListener(this);

		// Icons are drawn from the stored preferences before the checkboxes are set, so both show
		// the same state.
		updateVibrateIcon();
		updateSoundIcon();
		updateNotificationIcon();

		// Connection state only picks the icon, label and button art here; no listener is attached
		// to googleSignCheck in this file.
		if (PreferenceManager.isConnected()) {
			googleSignIcon.setBackgroundResource(R.drawable.icndisconnect);
			googleSignText.setText("Disconnect");
			googleSignCheck.setBackgroundResource(R.drawable.btn);
		} else {
			googleSignIcon.setBackgroundResource(R.drawable.icnconnect);
			googleSignText.setText("Connect");
			googleSignCheck.setBackgroundResource(R.drawable.btnconnectgreen);
		}

		// Checkboxes are set before their listeners are attached, so this first load does not fire
		// onCheckedChanged, play clicks or write the values back.
		vibrateCheck.setChecked(PreferenceManager.isVibrate());
		soundCheck.setChecked(PreferenceManager.isSound());
		// Missing CHALLENGE and MUSIC keys default to on.
		challengeCheck.setChecked(PreferenceManager.preferences.getBoolean("CHALLENGE", true));
		musicCheck.setChecked(PreferenceManager.preferences.getBoolean("MUSIC", true));
		pushCheck.setChecked(PreferenceManager.isPushNoti());
		
		vibrateCheck.setOnCheckedChangeListener(this);
		soundCheck.setOnCheckedChangeListener(this);
		musicCheck.setOnCheckedChangeListener(this);
		pushCheck.setOnCheckedChangeListener(this);
		challengeCheck.setOnCheckedChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		// Tapping close or the outer frame finishes the screen. overridePendingTransition has to
		// follow finish() directly to replace the exit animation.
		if (v == closeIcon  || v ==frame1) {
			soundPlayer.playButtonClick();
			finish();
			overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
		} else if (v == helpText || v == helpArrow) {
			soundPlayer.playButtonClick();
			// Help is started and this screen finished, so going back from help does not return
			// here.
			startActivity(new Intent(TalsavoSettingScreen.this, TalsavoHelp.class));
			overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
			finish();
		}else if( v ==feedbackText|| v == feedbackArrow){
			soundPlayer.playButtonClick();
			Resources res = getResources();
			String appName = res.getString(R.string.app_name);

			// Stays " " if the package lookup throws, so the email subject still builds.
			String versionName = " ";
			try
			{
			    PackageManager manager = getPackageManager();
			    PackageInfo info = manager.getPackageInfo(getPackageName(), 0);

			    versionName = info.versionName;
			}
			catch (PackageManager.NameNotFoundException e)
			{
			    e.printStackTrace();
			}

			// ACTION_SENDTO with a mailto URI lets only email apps offer to handle it, and the
			// chooser lets the user pick one. The subject is the app name, then " Feedback(Android
			// Version ", the version name and ")".
			Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto","info@appmaker.example", null));
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, appName +" Feedback"+ "(Android Version " + versionName    + ")");
			startActivity(Intent.createChooser(emailIntent, "Send email..."));
		} else if (v == privacyText || v== privacyArrow) {
			soundPlayer.playButtonClick();
			Intent privacyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.appmaker.example/home/GetConfiguration/3"));
			startActivity(privacyIntent);
		} else if(v == termsText||v== termsArrow) {
			soundPlayer.playButtonClick();
			Intent termsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.appmaker.example/home/GetConfiguration/2"));
			startActivity(termsIntent);
		} else if (v == mainFrame){
			// nothing
		} else if (v == weeklyArrow || v == weeklyText) {
			soundPlayer.playButtonClick();
			// The restore path runs only with a network. If the purchase flag is set, it shows the
			// dialog, then records the restore, sets the claim life to 1 and resets
			// quest_RemoveAds to 0. Each commit() writes to storage synchronously.
			if(isNetworkConnected()) {
				if (PreferenceManager.isRemoveAdPurchased()) {
					Logger.log("CLAIM.....SETTING...restore = ");
					// dialog.show does not block, so the preference writes below run right away,
					// while the dialog is still open.
					showDialog(false, "Remove Ads Successfully" , "Restore");
					PreferenceManager.editor.putBoolean("GetRestoreBtnClicked", true).commit();
					PreferenceManager.setQuestRemoveAdsClaimLife(1);
					PreferenceManager.editor.putInt("quest_RemoveAds", 0).commit();
				} else {
					showDialog(false,"You have not purchased any Pack", "Restore");
				}
			}
			else {
				showDialog(false,"Please check your Internet Connection.", "No Internet");
			}
		} else if (v == chipsHistoryText || v == chipsHistoryIcon){
			soundPlayer.playButtonClick();
			if(isNetworkConnected()){
				// Tries the store app's market URI first; when no app handles it, startActivity
				// throws and the catch opens the same listing as a web page.
				try{
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+"com.talsavo.twentyeightcardgame")));
				}catch(Exception e){
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+"com.talsavo.twentyeightcardgame")));
				}
			}
			else {
				showDialog(false,"Please check your Internet Connection.", "No Internet");
			}
		}
	}

	/**
	 * Reads the push preference fresh on each call, so it can run right after a write to redraw
	 * the icon.
	 */
	public final void updateNotificationIcon() {
		if (PreferenceManager.isPushNoti()) {
			notificationIcon.setBackgroundResource(R.drawable.icnnotification);
		} else {
			notificationIcon.setBackgroundResource(R.drawable.icnnotificationoff);
		}
	}

	public final void updateSoundIcon() {
		if (PreferenceManager.isSound()) {
			soundIcon.setBackgroundResource(R.drawable.icn_sound);
		} else {
			soundIcon.setBackgroundResource(R.drawable.icn_soundoffpng);
		}
	}

	/**
	 * Same pattern as updateSoundIcon, for the vibrate preference.
	 */
	public final void updateVibrateIcon() {
		if (PreferenceManager.isVibrate()) {
			vibrateIcon.setBackgroundResource(R.drawable.icnvibrate);
		} else {
			vibrateIcon.setBackgroundResource(R.drawable.icnvibrateoff);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		if (buttonView == vibrateCheck) {
			soundPlayer.playButtonClick();
			PreferenceManager.setVibrate(isChecked);
			updateVibrateIcon();
		} else if (buttonView == soundCheck) {
			soundPlayer.playButtonClick();
			PreferenceManager.setSound(isChecked);
			updateSoundIcon();
		} else if (buttonView == musicCheck) {
			soundPlayer.playButtonClick();
			PreferenceManager.editor.putBoolean("MUSIC", isChecked).commit();
		} else if (buttonView == pushCheck) {
			soundPlayer.playButtonClick();
			// Written straight under the PUSH_NOTI key, while updateNotificationIcon reads the
			// value back through PreferenceManager.isPushNoti().
			PreferenceManager.editor.putBoolean("PUSH_NOTI", isChecked).commit();
			updateNotificationIcon();
		} else if (buttonView == challengeCheck) {
			soundPlayer.playButtonClick();
			PreferenceManager.editor.putBoolean("CHALLENGE", isChecked).commit();
		}
	}

	/**
	 * Shows a modal alert with the given title. showSecondButton decides whether the second button
	 * stays visible. The ""+ concatenation turns a null message or title into "null".
	 */
	public final void showDialog(boolean showSecondButton , String message , String title) {
		// Not cancelable, so back or outside taps do not close it; only the two buttons dismiss
		// it.
		final Dialog dialog = new Dialog(this, R.style.Transparent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alert_dialog);
		dialog.setCancelable(false);

		dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

		// Local mainFrame hides the activity's field of the same name; it refers to the dialog's
		// root frame.
		FrameLayout mainFrame = (FrameLayout) dialog.findViewById(R.id.main_frame);
		LinearLayout mainLinear = (LinearLayout) dialog.findViewById(R.id.main_linear);
		TextView titleView = (TextView) dialog.findViewById(R.id.title);
		ImageView line = (ImageView) dialog.findViewById(R.id.line);
		TextView messageText = (TextView) dialog.findViewById(R.id.message);
		Button button1 = (Button) dialog.findViewById(R.id.button1);
		Button button2 = (Button) dialog.findViewById(R.id.button2);

		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleFloat(40));
		messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleFloat(30));
		button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleFloat(30));
		button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleFloat(30));
		titleView.setTypeface(fontLoader.typeface);
		messageText.setTypeface(fontLoader.typeface);
		button1.setTypeface(fontLoader.typeface);
		button2.setTypeface(fontLoader.typeface);

		titleView.setText(""+title);
		messageText.setText(""+message);
		button1.setText("Ok");
		button2.setText("Buy Chips");

		// The visibility of button2 set here is overridden by the showSecondButton check below.
		button1.setVisibility(View.VISIBLE);
		button2.setVisibility(View.VISIBLE);

		// Multiplying by 1280 and dividing by 1280 leaves the full screen width, and likewise for
		// the height, so the dialog root covers the screen.
		FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams( (1280  * DialogHelper.screenWidth ) / 1280 , (720  * DialogHelper.screenHeight) / 720 , Gravity.CENTER);
		mainFrame.setLayoutParams(fParams);

		fParams = new FrameLayout.LayoutParams((650  * DialogHelper.screenWidth) / 1280, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		mainLinear.setLayoutParams(fParams);

		// Divider is 300/1280 of the width with a 15:300 aspect, while its 15 px margins are not
		// scaled.
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams((300  * DialogHelper.screenWidth) / 1280, (((300  * DialogHelper.screenWidth) / 1280) * 15) / 300);
		lParams.bottomMargin = 15;
		lParams.topMargin = 15;

		line.setLayoutParams(lParams);
		lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lParams.topMargin = lParams.bottomMargin = (15  * DialogHelper.screenHeight) / 720;
		messageText.setLayoutParams(lParams);

		// Each button at width 1920 is 1920*177/1280 = 265 wide and 265*77/177 = 115 high with top
		// margin 23; button2 also gets a left margin of 26 to keep the pair apart.
		lParams = new LinearLayout.LayoutParams((177  * DialogHelper.screenWidth)  / 1280, (77  * DialogHelper.screenWidth) / 1280);
		lParams.height = (lParams.width * 77) / 177;
		lParams.topMargin = lParams.height/5;
		button1.setLayoutParams(lParams);

		lParams = new LinearLayout.LayoutParams((177  * DialogHelper.screenWidth)  / 1280, (77  * DialogHelper.screenWidth) / 1280);
		lParams.height = (lParams.width * 77) / 177;
		lParams.topMargin = lParams.height/5;
		lParams.leftMargin = lParams.width/10;
		button2.setLayoutParams(lParams);
		
		if(showSecondButton){
			button2.setVisibility(View.VISIBLE);
		} else {
			button2.setVisibility(View.GONE);
		}

		button1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				soundPlayer.playButtonClick();
				dialog.dismiss();
			}
		});

		// button2 only closes the dialog, with no click sound.
		button2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// Skips showing the dialog once the activity is finishing, since its window would have no
		// live activity to attach to.
		if (!this.isFinishing()) {
			dialog.show();
		}
	}

	/**
	 * Returns true at the first network in any state CONNECTED. It returns false when the service
	 * or the list is null, or when no entry is connected.
	 */
	public boolean isNetworkConnected() {
		final ConnectivityManager connectivityManager = (ConnectivityManager)
				getSystemService(Context.CONNECTIVITY_SERVICE);

		if (connectivityManager != null) {
			final NetworkInfo[] netInfoList = connectivityManager.getAllNetworkInfo();

			if (netInfoList != null) {

				for (NetworkInfo netInfo : netInfoList) {

					if (netInfo.getState() == NetworkInfo.State.CONNECTED) {

						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * super is not called; the screen finishes with the same exit animation as the close button.
	 */
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Setting resource 0 removes each view's background or image so the drawables can be
		// released. The try keeps a null view (from a failed onCreate or a missing line id) from
		// crashing destroy.
		try{
			mainFrame.setBackgroundResource(0);
			closeIcon.setImageResource(0);
			for( ImageView iv : lineViews)
				iv.setBackgroundResource(0);
			googleSignCheck.setBackgroundResource(0);
			googleSignIcon.setBackgroundResource(0);
			vibrateCheck.setBackgroundResource(0);
			soundCheck.setBackgroundResource(0);
			pushCheck.setBackgroundResource(0);
			musicCheck.setBackgroundResource(0);
			weeklyArrow.setBackgroundResource(0);
			howToArrow.setBackgroundResource(0);
			helpArrow.setBackgroundResource(0);
			feedbackArrow.setBackgroundResource(0);
			privacyArrow.setBackgroundResource(0);
			termsArrow.setBackgroundResource(0);

			vibrateIcon.setBackgroundResource(0);
			soundIcon.setBackgroundResource(0);
			notificationIcon.setBackgroundResource(0);
			helpIcon.setBackgroundResource(0);
			removeAdsIcon.setBackgroundResource(0);
			restoreIcon.setBackgroundResource(0);
			rateUsIcon.setBackgroundResource(0);
			termsIcon.setBackgroundResource(0);
			privacyPolicyIcon.setBackgroundResource(0);
			feedbackIcon.setBackgroundResource(0);
		
			// Clearing the static handler releases the SettingsFinishHandler that wraps this
			// activity.
			if(handler != null) {
				handler =null;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		// Only a request; the runtime may or may not collect right away.
		System.gc();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so while this screen is in front screenScaler.uiHandler points at
		// the handler built in onCreate.
		screenScaler.uiHandler = handler;
	}
}
