/*
 * Shows a splash screen, asks for runtime permissions one at a time, runs one-time startup setup,
 * and then hands off to DashBoard. checkPermissions and onRequestPermissionsResult share the
 * static permissionIndex: each call either requests the permission at that index and advances, or
 * skips a granted one and recurses. A grant resumes the walk; a denial steps the index back and
 * shows a dialog. The dashboardPending flag is shared by onResume, onPause and a 2.5-second timer,
 * and whichever of onResume or the timer finds it already true starts DashBoard. Separately, when
 * a network is connected, ServerFetchTask downloads a text and stores it in the shared
 * DialogHelper instance.
 */
package com.talsavo.twentyeightcardgame;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ui.LoginDismissListener;
import app.ui.QuestDailyManager;

import app.common.DialogHelper;
import app.common.FontLoader;
import app.common.Logger;
import app.common.SoundManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Locale;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import utils.PreferenceManager;

public class LoginActivity extends Activity implements OnClickListener {
	
	/**
	 * Static and shared by all instances; this class only clears it in onDestroy and passes it to
	 * appConfig.uiHandler in onResume.
	 */
	public static Handler handler;
	
	/**
	 * Walked in array order by checkPermissions; each position lines up with the same position in
	 * requestCodes, so both arrays must keep the same length.
	 */
	public String[] requiredPermissions = new String[] { Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WAKE_LOCK, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.GET_TASKS, Manifest.permission.VIBRATE, Manifest.permission.GET_ACCOUNTS,
			Manifest.permission.READ_EXTERNAL_STORAGE
	};
	
	/**
	 * requestCodes[i] is sent with requiredPermissions[i]; onRequestPermissionsResult does not
	 * read the code back, so the values only need to be distinct.
	 */
	public static int[] requestCodes = { 3001, 3002, 3003, 3004, 3005, 3006, 3007, 3008, 3009, 3010 };
	
	/**
	 * Set in onCreate and used for the connectivity lookup there.
	 */
	public static Context appContext;
	
	/**
	 * Static, so it keeps its value across activity instances in the same process and starts at 0
	 * only in a fresh process; onBackPressed kills the process, which resets it.
	 */
	public static int permissionIndex;
	
	/**
	 * Static so that a second instance sees an already showing reconnect dialog and does not build
	 * another.
	 */
	public static Dialog reconnectDialog;
	
	/**
	 * Blocking HTTP GET that must run off the main thread, as ServerFetchTask does. Lines are
	 * joined with no separator, so a body of "a", newline, "b" comes back as "ab". Any exception
	 * gives "", which callers cannot tell apart from an empty body.
	 */
	public static String downloadText(String url) {
		
		try {
			InputStream in = new DefaultHttpClient().execute(new HttpGet(url)).getEntity().getContent();
			
			if (in != null) {
				
				BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
				
				// readLine strips the line terminators, so they are lost in the joined result.
				String result = "";
				String readLine = null;
				
				// While the BufferedReader readLine is not null
				while ((readLine = bufferedReader.readLine()) != null) {
					
					// Append the text to "result"
					result += readLine;
					
				}
				
				in.close();
				
				return result;
				
			} else {
				
				return "Did not work!";
				
			}
			
		} catch (Exception e) {
			
			e.printStackTrace();
			return "";
			
		}
		
	}
	
	public ImageView splashImage;
	
	/**
	 * Singleton fetched in the constructor; it carries screen size, lifecycle flags, the handler
	 * and the server response to other screens.
	 */
	public DialogHelper appConfig;
	public SoundManager soundPlayer;
	public FrameLayout mainFrame;
	public FontLoader fontHolder;
	public FrameLayout artoonLayout;
	
	public ImageView artoonAImage;
	public ImageView artoonPattiImage;
	public ImageView artoonTextImage;
	
	/**
	 * Set by the first of onResume or the timer and consumed by the second; onPause clears it so a
	 * paused activity never launches DashBoard.
	 */
	public boolean dashboardPending = false;
	
	public LoginActivity() {
		
		this.appConfig = DialogHelper.getInstance();
		
	}
	
	/**
	 * Either moves the permission walk forward by one step or, once the index is past the end,
	 * runs the setup. A request returns at once, and the walk continues from
	 * onRequestPermissionsResult.
	 */
	public void checkPermissions() {
		// Setup branch, reached only after every permission has been granted or skipped.
		if (permissionIndex > requiredPermissions.length - 1) {
			
			try {
				this.soundPlayer = SoundManager.getInstance(this.getApplicationContext());
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// elapsedRealtime counts from boot and ignores wall-clock changes, so later interval
			// checks are not thrown off by the user changing the time.
			this.appConfig.lastCheckMillis = SystemClock.elapsedRealtime();
			PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
			
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			// A stored id is never replaced. The telephony id is tried first, and the secure
			// Android id is used only if the stored value is still empty after that.
			if (PreferenceManager.getStoredDeviceId().equals("")) {
				final TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				PreferenceManager.setDeviceId(telephonyManager.getDeviceId());
				Logger.log("WWWWWWWWWWWWWWWWWWWW::DDDDDDDDDDDDDD:: " + PreferenceManager.getStoredDeviceId());
				if (PreferenceManager.getStoredDeviceId().equals("")) {
					PreferenceManager.setDeviceId(Secure.getString(getContentResolver(), Secure.ANDROID_ID));
					Logger.log("WWWWWWWWWWWWWWWWWWWW::UUUUUUUUUUUUUUU:: " + PreferenceManager.getStoredDeviceId());
				}
			}
			String lang = Locale.getDefault().getLanguage();
			// commit writes synchronously, so the language is on disk before setup continues.
			PreferenceManager.editor.putString("USER_LANGUAGE", lang).commit();
			
			Logger.log("HHHHHHHHHHHH:: " + DialogHelper.screenHeight + ",,, WWWWWWWWWWWWW:: " + DialogHelper.screenWidth);
			
			try {
				// For each signing certificate, logs the Base64 text of its SHA digest.
				final PackageInfo info = this.getPackageManager().getPackageInfo(this.getPackageName(), PackageManager.GET_SIGNATURES);
				for (final Signature signature : info.signatures) {
					final MessageDigest md = MessageDigest.getInstance("SHA");
					md.update(signature.toByteArray());
					Logger.log("KEYYYYYYYYYY>>>>>>>>" + Base64.encodeToString(md.digest(), Base64.DEFAULT));
				}
			} catch (final NameNotFoundException e) {
				e.printStackTrace();
				Logger.log("On NameNotFoundException" + e.getMessage());
			} catch (final NoSuchAlgorithmException e) {
				e.printStackTrace();
				Logger.log("On NoSuchAlgorithmException" + e.getMessage());
			}
			
			PackageInfo pInfo = null;
			try {
				pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
			
			this.appConfig.versionName = pInfo.versionName;
			
			this.splashImage.setVisibility(View.VISIBLE);
			
			int dayOfMonth;
			final Calendar cal = Calendar.getInstance();
			
			// Only the day of the month is compared. For example, stored 14 and today 15 resets
			// the daily bonus, the weekly-winner flag and daily quests. The default 0 matches no
			// real day (1 to 31), so the very first run always resets.
			dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
			if (dayOfMonth != PreferenceManager.preferences.getInt("DBDATE", 0)) {
				System.out.println("www .... not last time match");
				PreferenceManager.editor.putInt("DBDATE", dayOfMonth).commit();
				PreferenceManager.setDailyBonusShow(false);
				PreferenceManager.editor.putBoolean("WEEKLY_WINNER_SHOW", false).commit();
				QuestDailyManager.resetOnNewDay();
			}
			
			// A TITLE extra clears every stored login field and then shows a non-cancelable dialog
			// with the passed title and message.
			if (this.getIntent().hasExtra("TITLE")) {
				
				final String title = this.getIntent().getExtras().getString("TITLE");
				final String message = this.getIntent().getExtras().getString("MESSAGE");
				
				PreferenceManager.editor.putString("LOGIN_TYPE", "").commit();
				PreferenceManager.editor.putString("ACCESS_TOKEN", "").commit();
				PreferenceManager.setId("");
				PreferenceManager.setUserName("");
				PreferenceManager.editor.putString("USER_EMAIL", "").commit();
				PreferenceManager.editor.putString("FB_ID", "").commit();
				PreferenceManager.setUserPicture("");
				Logger.log("_RECONNECT : 1");
				// Skips building a dialog when one from this or another instance is already on
				// screen.
				if (reconnectDialog == null || !reconnectDialog.isShowing()) {
					
					Logger.log("_RECONNECT : 4");
					reconnectDialog = new Dialog(this, R.style.Transparent);
					reconnectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					reconnectDialog.setContentView(R.layout.alert_dialog);
					reconnectDialog.setCancelable(false);
					reconnectDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
					
					final FrameLayout fr = (FrameLayout) reconnectDialog.findViewById(R.id.main_frame);
					final LinearLayout ln = (LinearLayout) reconnectDialog.findViewById(R.id.main_linear);
					final TextView txtTitle = (TextView) reconnectDialog.findViewById(R.id.title);
					final ImageView lineImage = (ImageView) reconnectDialog.findViewById(R.id.line);
					final TextView txtMsg = (TextView) reconnectDialog.findViewById(R.id.message);
					final Button btnExit = (Button) reconnectDialog.findViewById(R.id.button1);
					
					txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.appConfig.scaleFloat(40));
					txtMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.appConfig.scaleFloat(30));
					btnExit.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.appConfig.scaleFloat(30));
					
					txtTitle.setTypeface(this.fontHolder.typeface);
					txtMsg.setTypeface(this.fontHolder.typeface);
					btnExit.setTypeface(this.fontHolder.typeface);
					
					txtTitle.setText(title + "");
					txtMsg.setText(message + "");
					btnExit.setText("Retry");
					
					// Sizes are fractions of a 1280 by 720 reference, and multiplying before
					// dividing keeps integer precision. For example, screenWidth 1920 makes the
					// inner layout 1920*650/1280 = 975 px wide.
					fr.setLayoutParams(new LayoutParams(DialogHelper.screenWidth * 1280 / 1280, DialogHelper.screenHeight * 720 / 720, Gravity.CENTER));
					ln.setLayoutParams(new LayoutParams(DialogHelper.screenWidth * 650 / 1280, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
					// With screenWidth 1920, the divider is 240 px wide and 240*6/160 = 9 px tall,
					// keeping the 160 by 6 reference shape.
					int w = DialogHelper.screenWidth * 160 / 1280;
					int h = w * 6 / 160;
					
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
					params.bottomMargin = 15;
					params.topMargin = 15;
					lineImage.setLayoutParams(params);
					params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					params.topMargin = params.bottomMargin = DialogHelper.screenHeight * 15 / 720;
					
					txtMsg.setLayoutParams(params);
					
					// With screenWidth 1920, w is 250 (250.5 truncated), h is 250*77/167 = 115,
					// and the top margin is 23.
					w = DialogHelper.screenWidth * 167 / 1280;
					h = w * 77 / 167;
					params = new LinearLayout.LayoutParams(w, h);
					params.topMargin = h / 5;
					btnExit.setLayoutParams(params);
					
					if (reconnectDialog != null && !reconnectDialog.isShowing()) {
						reconnectDialog.show();
					}
					
				}
				
			}
			
			// Used to make sure that pending notifications are cleared.
			try {
				((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancelAll();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		} else {
			
			// A missing permission is requested and the index advances before any answer arrives.
			// A granted one is skipped by recursing at once, so a run of granted permissions is
			// passed in one call chain.
			if (ContextCompat.checkSelfPermission(LoginActivity.this, this.requiredPermissions[permissionIndex]) != PackageManager.PERMISSION_GRANTED) {
				
				// Here, this is the current activity
				ActivityCompat.requestPermissions(LoginActivity.this, new String[] { this.requiredPermissions[permissionIndex] }, requestCodes[permissionIndex]);
				// Points at the next permission for when a grant brings control back to
				// checkPermissions; a denial steps it back one.
				++permissionIndex;
				
			} else {
				
				++permissionIndex;
				this.checkPermissions();
				
			}
			
		}
	}
	
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		
	}
	
	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
		try {
			Process.killProcess(Process.myPid());
			System.exit(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onClick(final View v) {
		
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.login_screen);
		
		appContext = this.getApplicationContext();
		
		final DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// appConfig.screenHeight names the same static field as DialogHelper.screenHeight, so the
		// orientation check below overwrites these values.
		this.appConfig.screenHeight = metrics.heightPixels;
		this.appConfig.screenWidth = metrics.widthPixels;
		
		final int orientation = this.getResources().getConfiguration().orientation;
		
		// Stores sizes as landscape. A 1080 by 1920 portrait display gives screenWidth 1920 and
		// screenHeight 1080, which matches the 1280 by 720 reference used by all the layout math.
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			DialogHelper.screenHeight = metrics.widthPixels;
			DialogHelper.screenWidth = metrics.heightPixels;
		} else {
			DialogHelper.screenHeight = metrics.heightPixels;
			DialogHelper.screenWidth = metrics.widthPixels;
		}
		
		this.soundPlayer = SoundManager.getInstance(this.getApplicationContext());
		
		this.fontHolder = new FontLoader(this.getAssets());
		
		// Measures again with the same swap; the result matches the first pass unless the display
		// or orientation changed in between.
		final DisplayMetrics displayMetrics = new DisplayMetrics();
		
		this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		this.appConfig.screenHeight = displayMetrics.heightPixels;
		this.appConfig.screenWidth = displayMetrics.widthPixels;
		
		final int orientation2 = this.getResources().getConfiguration().orientation;
		
		if (orientation2 == Configuration.ORIENTATION_PORTRAIT) {
			DialogHelper.screenHeight = displayMetrics.widthPixels;
			DialogHelper.screenWidth = displayMetrics.heightPixels;
		} else {
			DialogHelper.screenHeight = displayMetrics.heightPixels;
			DialogHelper.screenWidth = displayMetrics.widthPixels;
		}
		
		this.splashImage = (ImageView) this.findViewById(R.id.splash);
		
		this.mainFrame = (FrameLayout) this.findViewById(R.id.main_frame);
		
		this.artoonLayout = (FrameLayout) this.findViewById(R.id.artoon_layout);
		
		this.artoonLayout.setVisibility(View.GONE);
		
		this.artoonAImage = (ImageView) this.findViewById(R.id.artoon_a);
		this.artoonPattiImage = (ImageView) this.findViewById(R.id.artoon_patti);
		this.artoonTextImage = (ImageView) this.findViewById(R.id.artoon_txt);
		// INVISIBLE, unlike GONE, keeps the image's space in the layout.
		this.artoonTextImage.setVisibility(View.INVISIBLE);
		
		final Animation animationScale = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.click_anim);
		
		final DisplayMetrics DisplayMetrics = new DisplayMetrics();
		
		this.getWindowManager().getDefaultDisplay().getMetrics(DisplayMetrics);
		this.appConfig.screenHeight = DisplayMetrics.heightPixels;
		this.appConfig.screenWidth = DisplayMetrics.widthPixels;
		
		final int orientation1 = this.getResources().getConfiguration().orientation;
		
		if (orientation1 == Configuration.ORIENTATION_PORTRAIT) {
			DialogHelper.screenHeight = DisplayMetrics.widthPixels;
			DialogHelper.screenWidth = DisplayMetrics.heightPixels;
		} else {
			DialogHelper.screenHeight = DisplayMetrics.heightPixels;
			DialogHelper.screenWidth = DisplayMetrics.widthPixels;
		}
		
		int w = DialogHelper.screenWidth * 470 / 1280;
		int h = w * 86 / 470;
		final LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(w, h);
		lp1.topMargin = h / 15;
		
		w = DialogHelper.screenWidth * 318 / 1280;
		h = w * 58 / 318;
		final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);
		
		FrameLayout.LayoutParams frSplash = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER);
		
		// The splash size is read from offsetX and offsetY after setScaledSize(250, 250). Its top
		// margin scales from 720, so a screenHeight of 1080 gives 285 px.
		this.appConfig.setScaledSize(250, 250);
		frSplash = new FrameLayout.LayoutParams(this.appConfig.offsetX, this.appConfig.offsetY, Gravity.CENTER_HORIZONTAL);
		frSplash.topMargin = DialogHelper.screenHeight * 190 / 720;
		
		this.splashImage.setLayoutParams(frSplash);
		
		w = DialogHelper.screenWidth * 21 / 1280;
		h = w * 22 / 21;
		final LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		w = DialogHelper.screenWidth * 286 / 1280;
		h = w * 113 / 286;
		
		// Below 23 every permission is granted at install, so this goes straight to the setup.
		this.checkPermissions();
		
		Logger.log("wwwwwwwwww config  " + this.appConfig.configInfo);
		
		// The delayed launch happens on every start whose intent lacks "isshowsplash".
		// Otherwise no timer is posted and the flag is set here, so onResume starts DashBoard.
		if (!this.getIntent().hasExtra("isshowsplash")) {
			
			// firstLaunch is cleared on both paths.
			this.appConfig.firstLaunch = false;
			
			// Created on the main thread, so the runnable runs there too and can start an
			// activity.
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					
					if (LoginActivity.this.dashboardPending) {
						Intent dbIntent = new Intent(LoginActivity.this, DashBoard.class);
						LoginActivity.this.startActivity(dbIntent);
						LoginActivity.this.finish();
					} else {
						LoginActivity.this.dashboardPending = true;
					}
				}
			}, 2500L);
			
		} else {
			
			this.artoonLayout.setVisibility(View.GONE);
			
			this.appConfig.firstLaunch = false;
			this.dashboardPending = true;
			
		}
		
		// Only the exact value "hourly" sets hourlyNotice; any other value is just logged.
		if (this.getIntent().hasExtra("msg")) {
			if (this.getIntent().getExtras().getString("msg").equals("hourly")) {
				this.appConfig.hourlyNotice = true;
				Logger.log("WWWWWWWWWWWW NOTIIIIIIIIIIIIIII ::: " + this.getIntent().getExtras().getString("msg"));
			} else
				Logger.log("WWWWWWWWWWWW NOTIIIIIIIIIIIIIII11111111 ::: " + this.getIntent().getExtras().getString("msg"));
		}
		
		// Counts as online if any network reports CONNECTED; no specific transport is required.
		boolean haveConnectedNetwork = false;
		
		ConnectivityManager connManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connManager != null) {
			NetworkInfo[] netInfo = connManager.getAllNetworkInfo();
			if (netInfo != null) {
				for (NetworkInfo ni : netInfo) {
					if (ni.getState() == NetworkInfo.State.CONNECTED) {
						haveConnectedNetwork = true;
						break;
					}
				}
			}
		}
		
		if (haveConnectedNetwork) {
			try {
				new ServerFetchTask().execute(DialogHelper.serverUrl + "/offlineCamp?det=android"+"&game_name=28cards");
				
			} catch (Exception e) {
				
				e.printStackTrace();
				
			}
		} else {
			
			// Offline leaves an empty response, the same value a failed download gives.
			this.appConfig.serverResponse = "";
			
		}
	}
	
	/**
	 * Releases sound, clears the active flag and the static handler, and drops drawables so their
	 * bitmaps can be freed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		try {
			soundPlayer.release();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		this.appConfig.activityActive = false;
		
		LoginActivity.handler = null;
		
		try {
			// Resource id 0 removes the current drawable.
			this.mainFrame.setBackgroundResource(0);
			this.splashImage.setBackgroundResource(0);
			this.artoonAImage.setImageResource(0);
			this.artoonPattiImage.setBackgroundResource(0);
			this.artoonTextImage.setImageResource(0);
			
		} catch (final Exception e) {
			e.printStackTrace();
		}
		// Only a request; the runtime may ignore it.
		System.gc();
		
	}
	
	/**
	 * If the timer fires while paused, it finds false and only sets the flag, so the next onResume
	 * launches DashBoard instead.
	 */
	@Override
	public void onPause() {
		super.onPause();
		this.dashboardPending = false;
		this.appConfig.activityActive = false;
		
	}
	
	/**
	 * Only grantResults[0] is read, because every request carries exactly one permission.
	 */
	@Override
	public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
		
		if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
			
			this.checkPermissions();
			
		} else {
			
			// Undoes the advance made when the request was sent, so the index points at the denied
			// permission again.
			--permissionIndex;
			
			final Dialog dialog = new Dialog(this, R.style.Transparent);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.alert_dialog);
			dialog.setCancelable(false);
			dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
			
			LinearLayout.LayoutParams params;
			
			final FrameLayout fr = (FrameLayout) dialog.findViewById(R.id.main_frame);
			final LinearLayout ln = (LinearLayout) dialog.findViewById(R.id.main_linear);
			final TextView txtTitle = (TextView) dialog.findViewById(R.id.title);
			final ImageView lineImage = (ImageView) dialog.findViewById(R.id.line);
			final TextView txtMsg = (TextView) dialog.findViewById(R.id.message);
			final Button btnExit = (Button) dialog.findViewById(R.id.button1);
			fr.setBackgroundResource(R.drawable.background);
			
			txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.appConfig.scaleFloat(40));
			txtMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.appConfig.scaleFloat(30));
			btnExit.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.appConfig.scaleFloat(30));
			
			txtTitle.setTypeface(this.fontHolder.typeface);
			txtMsg.setTypeface(this.fontHolder.typeface);
			btnExit.setTypeface(this.fontHolder.typeface);
			
			txtTitle.setText("Stop!");
			txtMsg.setText("Mindi needs minimum following permissions to proceed. \n\nManange Phone State\nRead Account Information\nExternal Storage Access\n\nPlease go back and grant those permissions. Your data is safe and secure with us!");
			
			btnExit.setText("Ok");
			
			// The integer product is divided before widening to double. For screenWidth 1920, w is
			// 814 (814.5 truncated), then h = 814.0*30/543 = 44.97, which is cast to 44.
			double w = DialogHelper.screenWidth * 1280 / 1280;
			double h = DialogHelper.screenHeight * 720 / 720;
			fr.setLayoutParams(new LayoutParams(DialogHelper.screenWidth * 1280 / 1280, DialogHelper.screenHeight * 720 / 720, Gravity.CENTER));
			ln.setLayoutParams(new LayoutParams(DialogHelper.screenWidth * 650 / 1280, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
			
			w = DialogHelper.screenWidth * 543 / 1280;
			h = w * 30 / 543;
			
			params = new LinearLayout.LayoutParams((int) w, (int) h);
			params.bottomMargin = (int) h;
			params.topMargin = (int) h;
			lineImage.setLayoutParams(params);
			params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.topMargin = params.bottomMargin = DialogHelper.screenHeight * 15 / 720;
			
			txtMsg.setLayoutParams(params);
			
			// For screenWidth 1920, w is 265 and h is 115.28. The cast binds before the division,
			// so the top margin is 115/5 = 23.
			w = DialogHelper.screenWidth * 177 / 1280;
			h = w * 77 / 177;
			params = new LinearLayout.LayoutParams((int) w, (int) h);
			params.topMargin = (int) h / 5;
			btnExit.setLayoutParams(params);
			// Closing the dialog is handled by LoginDismissListener, which receives both this
			// activity and the dialog.
			btnExit.setOnClickListener(new LoginDismissListener(this, dialog));
			
			dialog.show();
			
		}
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (this.dashboardPending) {
			Logger.log("SPLASH calling dashboard activity...from resume");
			Intent dbIntent = new Intent(LoginActivity.this, DashBoard.class);
			LoginActivity.this.startActivity(dbIntent);
			LoginActivity.this.finish();
		} else {
			Logger.log("SPLASH ...making open flag...true...from resume");
			LoginActivity.this.dashboardPending = true;
		}
		try {
			this.appConfig.activityActive = true;
			this.appConfig.uiHandler = LoginActivity.handler;
			
		} catch (final Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * doInBackground runs on a worker thread, and onPostExecute runs on the main thread to store
	 * the text in appConfig.serverResponse.
	 */
	public class ServerFetchTask extends AsyncTask<String, Void, String> {
		
		@Override
		public void onPostExecute(String result) {
			try {
				LoginActivity.this.appConfig.serverResponse = result;
				Logger.log("<<< httpresp:" + result);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		@Override
		public String doInBackground(String... url) {
			// Only the first URL passed to execute is fetched.
			return LoginActivity.downloadText(url[0]);
		}
		
	}
	
}
