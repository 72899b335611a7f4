/*
 * Shows a player's profile: chip count, games won and played, biggest win, name and picture.
 * onCreate binds the views and sizes each one as a fraction of DialogHelper.screenWidth and
 * screenHeight against a 1280 by 720 design. It picks one of two layouts from the "MyProfile"
 * extra, wires the click handlers and then calls refreshStats, which fills the text and the
 * picture from PreferenceManager. Changing the picture is a chain of steps. The change button
 * calls requestNextPermission, which walks the permissions array with onRequestPermissionsResult
 * feeding back into it. It then opens the avatar dialog. onActivityResult routes gallery and
 * camera results into startCropImage, and routes the crop result into the saved picture path. The
 * static handler and permissionIndex are shared by every instance in the process.
 */
package com.talsavo.twentyeightcardgame;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ui.ProfileMessageHandler;
import app.ui.ProfileDialogDismissListener;
import app.ui.ProfileNameSaveListener;
import app.ui.profile.ProfileGalleryListener;
import app.ui.ProfileImageCaptureListener;
import app.ui.ProfileDialogCancelListener;

import eu.janmuller.android.simplecropimage.CropImage;

import app.common.DialogHelper;
import app.common.FontLoader;
import app.common.Logger;
import app.common.SoundManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import utils.CircularImageView;
import utils.PreferenceManager;

/**
 * One onClick serves every clickable view on the screen; it tells them apart by comparing the view
 * against the stored fields.
 */
public class ProfileScreen extends Activity implements View.OnClickListener {
    /**
     * Differs from the gallery code (1) and the camera code (2), so the switch in onActivityResult
     * can tell the three results apart.
     */
    private static final int REQUEST_CODE_CROP_IMAGE = 3;

	/**
	 * used to decide from where we need to show the profile screen totally.
	 */
	public boolean myProfile = true;

    /**
     * Read from the "FromWhere" extra only when myProfile is true; when it is true, the
     * change-picture button and the rename icon are hidden. For another player's profile it keeps
     * this initial true and is never consulted.
     */
    public boolean fromWhere = true;
    /**
     * used in show the player's id whom's profile we are viewing.
     */
    public String profileId;
    /**
     * last time when the button is clicked anywhere.
     */
    public long lastClickTime = 0;
    public ImageView changeNameIcon, closeButton, verticalDivider, beforeMyChipLine, profileTitleUnderline, myChipsIcon;
    public Button changeProfileButton;
    public LinearLayout myChipsLinear, userChips, userStatisticsFrame, topLinear, statisticsDataLinear1,
    statisticsDataLinear2, gamePlayedLinear;
    public CircularImageView  userImage;
    /**
     * Shared DialogHelper singleton; its scaleFloat gives the pixel text sizes used throughout,
     * and onResume hands it this screen's handler.
     */
    public DialogHelper scaler = DialogHelper.getInstance();
    public FrameLayout statisticsDataMainFrame, userFrame; 

    public SoundManager soundPlayer;

    public TextView chipsText, titleText, userStatisticsText, titleTxt, gamesWonText, bigWonText,
    myChipsText, youHaveText, gamesWonValue, bigWonValue, gamesPlayedText, gamesPlayedValue;

    /**
     * Static, so every instance shares one slot: each onCreate overwrites it with a handler bound
     * to that instance, and onDestroy sets it back to null.
     */
    public static Handler handler;//UImessgaehandler
    public FontLoader fontLoader;
    /**
     * Set at the end of onCreate, on external storage when it is mounted and in the app's files
     * directory otherwise; its path is passed to the crop screen as "image-path".
     */
    public File tempPhotoFile;
    public ImageView chipsIcon,userStatisticsPatti;
    /**
     * Index-parallel to permissions: requestNextPermission uses the same index into both arrays,
     * so the two must keep the same length and order (six entries each).
     */
    public static int[] permissionRequestCodes = {3001,3002,3003,3005,3008,3010};
    public String permissions[]={Manifest.permission.INTERNET,Manifest.permission.ACCESS_NETWORK_STATE
    		,Manifest.permission.WAKE_LOCK,Manifest.permission.WRITE_EXTERNAL_STORAGE
    		,Manifest.permission.VIBRATE,Manifest.permission.READ_EXTERNAL_STORAGE
    		
    		};
    /**
     * Static, so its progress survives across instances. It moves forward as each permission is
     * handled and moves back by one only on a denial. Nothing shown resets it to zero, so once it
     * passes the last index, later taps on the change button in the same process go straight to
     * the avatar dialog.
     */
    public static int permissionIndex;
    /**
     * Gallery images are copied into this file, and its path is passed to the crop screen as
     * "image-path1".
     */
    public File cropOutputFile;

	@Override
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById below, or every lookup returns null.
        setContentView(R.layout.profile_screen);

        // Keeps the display awake while the profile is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Calls the activity's own trim callback directly with the running-low level; the try
        // keeps any exception from aborting onCreate.
        try { onTrimMemory(TRIM_MEMORY_RUNNING_LOW); }catch(Exception sse){sse.printStackTrace();}
        
        fontLoader = new FontLoader(getAssets());
        soundPlayer = SoundManager.getInstance(getApplicationContext());
        // Created before any view work so the message handler exists as soon as the screen does.
        handler = new Handler(new ProfileMessageHandler(this));
        // The intent must carry extras, or getExtras() returns null and this line throws; if the
        // "MyProfile" key is missing, getBoolean gives false and the screen lays out as another
        // player's profile.
        myProfile = getIntent().getExtras().getBoolean("MyProfile");

        profileTitleUnderline = (ImageView) findViewById(R.id.profile_title_underline);
        beforeMyChipLine = (ImageView) findViewById(R.id.beforemychipline);
        titleTxt = (TextView) findViewById(R.id.title_txt);
        myChipsText = (TextView) findViewById(R.id.mychips_text);
        myChipsLinear = (LinearLayout) findViewById(R.id.my_chips_linear);
        myChipsIcon = (ImageView) findViewById(R.id.mychips_icon);
        youHaveText = (TextView) findViewById(R.id.you_have);
        FrameLayout mainFrame = (FrameLayout) findViewById(R.id.main_frame);

        userFrame = (FrameLayout) findViewById(R.id.user_frame);
        userStatisticsFrame = (LinearLayout) findViewById(R.id.user_statistics_frame);
        titleText = (TextView) findViewById(R.id.title);
        chipsText = (TextView) findViewById(R.id.chips_text);
        userStatisticsText = (TextView) findViewById(R.id.user_statistics_text);
        closeButton = (ImageView) findViewById(R.id.close);
        changeProfileButton = (Button) findViewById(R.id.change_profile);
        verticalDivider = (ImageView) findViewById(R.id.vertical_devider);
        chipsIcon = (ImageView) findViewById(R.id.chips_icon);
        userStatisticsPatti = (ImageView) findViewById(R.id.user_statistics_patti);
       
        try
        {
        	// If the view is not a CircularImageView, the cast fails and the empty catch leaves
        	// userImage null; each later use of userImage is wrapped in its own try for that
        	// reason.
        	userImage = (CircularImageView) findViewById(R.id.user_image);
        }
        catch( Exception e )
        {
        	
        }
        userChips = (LinearLayout) findViewById(R.id.user_chips);
        changeNameIcon = (ImageView) findViewById(R.id.change_name);

        topLinear = (LinearLayout) findViewById(R.id.top_linear);

        statisticsDataMainFrame = (FrameLayout) findViewById(R.id.statistics_data_main_frame);
        LinearLayout statisticsDataMainLinear = (LinearLayout) findViewById(R.id.statistics_data_main_linear);
        statisticsDataLinear1 = (LinearLayout) findViewById(R.id.statistics_data_linear1);
        statisticsDataLinear2 = (LinearLayout) findViewById(R.id.statistics_data_linear2);
        LinearLayout gameWinLinear = (LinearLayout) findViewById(R.id.game_win_linear);
        gamePlayedLinear = (LinearLayout) findViewById(R.id.game_played_linear);
        LinearLayout bigWonLinear = (LinearLayout) findViewById(R.id.big_won_linear);

        gamesWonText = (TextView) findViewById(R.id.games_won_txt);
        gamesWonValue = (TextView) findViewById(R.id.games_won_value);
        gamesPlayedText = (TextView) findViewById(R.id.games_played_txt);
        gamesPlayedValue = (TextView) findViewById(R.id.games_played_value);
        bigWonText = (TextView) findViewById(R.id.big_won_txt);
        bigWonValue = (TextView) findViewById(R.id.big_won_value);

        ImageView underline1 = (ImageView) findViewById(R.id.gamewon_underline);
        ImageView underline2 = (ImageView) findViewById(R.id.gamesplayed_underline);
        ImageView underline3 = (ImageView) findViewById(R.id.bigwon_underline);

        FrameLayout.LayoutParams statisticsDataMainFrameLayoutParams = (FrameLayout.LayoutParams) statisticsDataMainFrame.getLayoutParams();
        // Top margin is 240/720 of the screen height; for example, a 1080-pixel-high screen gives
        // 1080 * 240 / 720 = 360 pixels.
        statisticsDataMainFrameLayoutParams.topMargin = DialogHelper.screenHeight * 240 / 720;
        statisticsDataMainFrameLayoutParams.rightMargin = DialogHelper.scaleWidth(220);

        LinearLayout.LayoutParams statisticsDataLinear1LayoutParams = (LinearLayout.LayoutParams) statisticsDataLinear1.getLayoutParams();
        statisticsDataLinear1LayoutParams.width = DialogHelper.scaleWidth(400);
        statisticsDataLinear1LayoutParams.bottomMargin = DialogHelper.scaleWidth(50);
        // The second statistics row is given the very same LayoutParams object as the first, so
        // both rows share width and bottom margin, and a later change to one changes both.
        statisticsDataLinear2.setLayoutParams(statisticsDataLinear1LayoutParams);

        LinearLayout.LayoutParams gamePlayedLinearLayoutParams = (LinearLayout.LayoutParams) gamePlayedLinear.getLayoutParams();
        // The params object is edited in place without setLayoutParams; it is the one the view
        // already holds, so the new margin applies at the next layout pass.
        gamePlayedLinearLayoutParams.leftMargin = DialogHelper.scaleWidth(15);


        //txt sizes
        gamesWonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleFloat(26));
        // Sizes are in raw pixels from scaleFloat rather than sp, so the text tracks the screen
        // size instead of the user's font setting.
        gamesWonValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleFloat(26));
        gamesPlayedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleFloat(26));
        gamesPlayedValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleFloat(26));
        bigWonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleFloat(26));
        bigWonValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleFloat(26));

        //txt typeface
        gamesWonText.setTypeface(fontLoader.typeface);
        gamesWonValue.setTypeface(fontLoader.typeface);
        gamesPlayedText.setTypeface(fontLoader.typeface);
        gamesPlayedValue.setTypeface(fontLoader.typeface);
        bigWonText.setTypeface(fontLoader.typeface);
        bigWonValue.setTypeface(fontLoader.typeface);

        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleFloat(35));
        titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleFloat(42));
        myChipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleFloat(50));
        myChipsText.setTypeface(fontLoader.typeface);
        youHaveText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleFloat(24));
        youHaveText.setTypeface(fontLoader.typeface);
        chipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleFloat(32));
        userStatisticsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleFloat(26));

        try
        {
        	// Border width is also scaled; the try guards against userImage being null after the
        	// failed cast above.
        	userImage.setBorderWidth( (int) scaler.scaleFloat(3) );
        }
        catch( Exception e )
        {
        	e.printStackTrace();
        }
        //txt typeface
        titleText.setTypeface(fontLoader.typeface);
        titleTxt.setTypeface(fontLoader.typeface);
        chipsText.setTypeface(fontLoader.typeface);
        userStatisticsText.setTypeface(fontLoader.typeface);


        // The width is 86/1280 of the screen width, and the height keeps an 85:86 ratio to it; on
        // a 1920-wide screen, 1920 * 86 / 1280 = 129 wide and 129 * 85 / 86 = 127 high after
        // integer division.
        FrameLayout.LayoutParams closeButtonLayoutParams = new FrameLayout.LayoutParams(DialogHelper.screenWidth * 86 / 1280, DialogHelper.screenWidth * 86 / 1280 * 85 / 86, Gravity.TOP | Gravity.RIGHT);
        closeButtonLayoutParams.rightMargin = DialogHelper.screenWidth * 18 / 1280;
        closeButtonLayoutParams.topMargin = DialogHelper.screenHeight * 35 / 720;
        closeButton.setLayoutParams(closeButtonLayoutParams);

        // The height is 330/720 of the screen height, and the width is 2/350 of that height; at
        // 720 high that is 330 high and 660 / 350 = 1 pixel wide.
        FrameLayout.LayoutParams verticalDeviderLayoutParams = new FrameLayout.LayoutParams(((DialogHelper.screenHeight * 330 / 720) * 2) / 350, DialogHelper.screenHeight * 330 / 720, Gravity.TOP | Gravity.CENTER_HORIZONTAL );
        verticalDeviderLayoutParams.topMargin = DialogHelper.screenHeight * 279 / 720;
        verticalDeviderLayoutParams.rightMargin = DialogHelper.scaleWidth(90);
        verticalDivider.setLayoutParams(verticalDeviderLayoutParams);

        FrameLayout.LayoutParams titleTextLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, DialogHelper.screenHeight * 85 / 720, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        titleTextLayoutParams.topMargin = DialogHelper.screenHeight * 35 / 720;
        titleTxt.setLayoutParams(titleTextLayoutParams);

        LinearLayout.LayoutParams userStatisticsTxtLayoutParams = (LinearLayout.LayoutParams) userStatisticsText.getLayoutParams();
        userStatisticsTxtLayoutParams.height = DialogHelper.screenHeight * 50 / 720;

        FrameLayout.LayoutParams profileTitleUnderlineLayoutParams = (FrameLayout.LayoutParams) profileTitleUnderline.getLayoutParams();
        profileTitleUnderlineLayoutParams.width = DialogHelper.screenWidth * 650 / 1280;
        profileTitleUnderlineLayoutParams.height = DialogHelper.screenHeight * 25 / 720;
        profileTitleUnderlineLayoutParams.topMargin = DialogHelper.screenWidth * 80 / 1280;

        FrameLayout.LayoutParams topLinearLayoutParams = (FrameLayout.LayoutParams) topLinear.getLayoutParams();
        // 400 wide by 50 high at a 1280 screen width.
        int topLinearWidth = DialogHelper.screenWidth * 400 / 1280;
        // On a 1920-wide screen: 1920 * 400 / 1280 = 600 wide and 600 * 50 / 400 = 75 high.
        int topLinearHeight = topLinearWidth * 50 / 400;
        topLinearLayoutParams.width = topLinearWidth;
        topLinearLayoutParams.height = topLinearHeight;
        topLinearLayoutParams.bottomMargin = DialogHelper.screenHeight * 220 / 720;
        topLinearLayoutParams.leftMargin = DialogHelper.screenHeight * 145 / 720;
        topLinear.setLayoutParams(topLinearLayoutParams);

        LinearLayout.LayoutParams changeNameIconLayoutParams = (LinearLayout.LayoutParams) changeNameIcon.getLayoutParams();
        // Square icon 36/1280 of the width, with a left gap of a third of that; at 1280 wide that
        // is 36 pixels with a 12-pixel gap.
        int changeNameIconSize = DialogHelper.screenWidth * 36 / 1280;
        changeNameIconLayoutParams.width = changeNameIconSize;
        changeNameIconLayoutParams.height = changeNameIconSize;
        changeNameIconLayoutParams.leftMargin = changeNameIconSize / 3;

        // Both sides come from the screen width so the picture frame stays square and the circular
        // image is not stretched; on a 1920-wide screen it is 450 by 450.
        FrameLayout.LayoutParams userImageLayoutParams = new FrameLayout.LayoutParams( DialogHelper.screenWidth * 300 / 1280, DialogHelper.screenWidth * 300 / 1280 , Gravity.LEFT | Gravity.TOP);
        userImageLayoutParams.leftMargin = DialogHelper.screenWidth * 180 / 1280;
        userImageLayoutParams.topMargin = DialogHelper.screenHeight * 160 / 720;
        userFrame.setLayoutParams(userImageLayoutParams);
        
        try
        {
        	// The image fills the same square and is centered in the frame.
        	userImage.setLayoutParams(new FrameLayout.LayoutParams( DialogHelper.screenWidth * 300 / 1280, DialogHelper.screenWidth * 300 / 1280 , Gravity.CENTER ));
        }
        catch( Exception e )
        {
        	e.printStackTrace();
        }

        FrameLayout.LayoutParams changeProfileButtonLayoutParams = new FrameLayout.LayoutParams(DialogHelper.scaleWidth(235), DialogHelper.screenWidth * 63 / 1280, Gravity.BOTTOM | Gravity.CENTER );
        changeProfileButton.setLayoutParams(changeProfileButtonLayoutParams);
        changeProfileButton.setPadding(0, 0, 0, DialogHelper.scaleWidth(10));

        // Own-profile layout: the chip block sits at the top left, and the statistics frame is
        // 668/1280 wide on the right.
        if (myProfile) {
        	// 253 wide by 253 * 81 / 253 = 81 high at 1280.
        	int userChipsWidth = DialogHelper.screenWidth * 253 / 1280;
        	int userChipsHeight = userChipsWidth * 81 / 253;
            FrameLayout.LayoutParams userChipsLayoutParams = new FrameLayout.LayoutParams(userChipsWidth, userChipsHeight, Gravity.LEFT | Gravity.TOP);
            // Left and top margins share one value, 15/1280 of the width, so the chip block keeps
            // an even offset from the corner.
            userChipsLayoutParams.leftMargin = userChipsLayoutParams.topMargin = DialogHelper.screenWidth * 15 / 1280;
            userChips.setLayoutParams(userChipsLayoutParams);

            FrameLayout.LayoutParams chipsIconLayoutParams = new FrameLayout.LayoutParams(DialogHelper.screenWidth * 253 / 1280, userChipsWidth * 203 / 253, Gravity.LEFT | Gravity.TOP);

            chipsIconLayoutParams.leftMargin = DialogHelper.screenWidth * 707 / 1280;
            chipsIconLayoutParams.topMargin = DialogHelper.screenHeight * 282 / 720;

            int userStatisticsFrameWidth = DialogHelper.screenWidth * 668 / 1280;
            // A thin strip 2/668 of the frame width: 2 pixels at 1280 wide, and 1002 * 2 / 668 = 3
            // pixels at 1920 wide.
            int userStatisticsFrameHeight = userStatisticsFrameWidth * 2 / 668;
            FrameLayout.LayoutParams userStatisticsFrameLayoutParams = new FrameLayout.LayoutParams(userStatisticsFrameWidth, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
            userStatisticsFrameLayoutParams.topMargin = DialogHelper.screenHeight * 175 / 720;
            userStatisticsFrameLayoutParams.rightMargin = DialogHelper.scaleWidth(60);
            userStatisticsFrame.setLayoutParams(userStatisticsFrameLayoutParams);

            LinearLayout.LayoutParams userStatisticsPattiLayoutParams = new LinearLayout.LayoutParams(userStatisticsFrameWidth, userStatisticsFrameHeight );
            userStatisticsPattiLayoutParams.gravity = Gravity.CENTER| Gravity.CENTER_VERTICAL;
            userStatisticsPattiLayoutParams.topMargin = DialogHelper.scaleWidth(8);
            // The top margin of 8 scaled units separates the strip from the heading above it.
            userStatisticsPatti.setLayoutParams(userStatisticsPattiLayoutParams);

            FrameLayout.LayoutParams youHaveLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
            youHaveLayoutParams.topMargin = DialogHelper.screenHeight * 240 / 720;
            youHaveLayoutParams.rightMargin = DialogHelper.scaleWidth(40);
            LinearLayout.LayoutParams youHaveLinearLayoutParams = (LinearLayout.LayoutParams) youHaveText.getLayoutParams();
            // Edited in place on the params youHaveText already holds.
            youHaveLinearLayoutParams.topMargin =  DialogHelper.scaleWidth(15);
        }
        else {
        	// Another player's layout: the chip block moves to 707/1280 from the left and 182/720
        	// down, and the statistics frame widens to 1085/1280 near the bottom.
        	int userChipsWidth = DialogHelper.screenWidth * 253 / 1280;
        	int userChipsHeight = userChipsWidth * 81 / 253;
            FrameLayout.LayoutParams userChipsLayoutParams = new FrameLayout.LayoutParams(userChipsWidth, userChipsHeight, Gravity.LEFT | Gravity.TOP);
            userChipsLayoutParams.leftMargin = DialogHelper.screenWidth * 707 / 1280;
            userChipsLayoutParams.topMargin = DialogHelper.screenHeight * 182 / 720;
            userChips.setLayoutParams(userChipsLayoutParams);

            int chipsIconWidth = DialogHelper.screenWidth * 21 / 1280;
            // A coin icon 21/1280 wide with a 22:21 height ratio; at 1280 wide that is 21 by 22,
            // with a right gap of 10.
            int chipsIconHeight = chipsIconWidth * 22 / 21;
            LinearLayout.LayoutParams chipsIconLayoutParams = new LinearLayout.LayoutParams(chipsIconWidth, chipsIconHeight);
            chipsIconLayoutParams.rightMargin = chipsIconWidth / 2;
            chipsIcon.setLayoutParams(chipsIconLayoutParams);

            int userStatisticsFrameWidth = DialogHelper.screenWidth * 1085 / 1280;
            // At 1280 wide this is 1085 * 2 / 1085 = 2 pixels, the same thin strip as in the
            // own-profile branch.
            int userStatisticsFrameHeight = userStatisticsFrameWidth * 2 / 1085;
            FrameLayout.LayoutParams userStatisticsFrameLayoutParams = new FrameLayout.LayoutParams(userStatisticsFrameWidth, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // 545/720 down the screen; at 720 high that is 545 pixels.
            userStatisticsFrameLayoutParams.topMargin = DialogHelper.screenHeight * 545 / 720;
            userStatisticsFrame.setLayoutParams(userStatisticsFrameLayoutParams);

            LinearLayout.LayoutParams userStatisticsPattiLayoutParams = new LinearLayout.LayoutParams(userStatisticsFrameWidth, userStatisticsFrameHeight );
            userStatisticsPattiLayoutParams.gravity = Gravity.CENTER| Gravity.CENTER_VERTICAL;
            userStatisticsPatti.setLayoutParams(userStatisticsPattiLayoutParams);

            FrameLayout.LayoutParams youHaveLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            youHaveLayoutParams.topMargin = DialogHelper.screenHeight * 594 / 720;
        }

	     LinearLayout.LayoutParams beforeMyChipLineParams = new LinearLayout.LayoutParams(DialogHelper.scaleWidth(200), DialogHelper.scaleWidth(2));
	     beforeMyChipLineParams.leftMargin= 3;
	     beforeMyChipLineParams.topMargin = DialogHelper.scaleWidth(10);
	     beforeMyChipLineParams.bottomMargin = DialogHelper.scaleWidth(20);
	     
	     // Coin width 32/1280 of the screen with a 34:32 height ratio; at 1920 wide that is 48 by
	     // 51, with a right gap of 24.
	     int coinwidth = DialogHelper.screenWidth * 32 / 1280;
	     LinearLayout.LayoutParams myChipsIconLayoutparams = new LinearLayout.LayoutParams(coinwidth, coinwidth *34 /32);
	     myChipsIconLayoutparams.rightMargin = coinwidth / 2;
	     myChipsIconLayoutparams.bottomMargin=DialogHelper.scaleWidth(10);
	     myChipsIconLayoutparams.gravity=Gravity.BOTTOM;
	     myChipsIcon.setLayoutParams(myChipsIconLayoutparams);
	     
	     
	     // The chip row is anchored bottom-center, 65/720 of the height above the bottom edge.
	     FrameLayout.LayoutParams myChipsLinearLayoutParams = new FrameLayout.LayoutParams(DialogHelper.scaleWidth(1050), FrameLayout.LayoutParams.WRAP_CONTENT , Gravity.BOTTOM | Gravity.CENTER);
	     myChipsLinearLayoutParams.bottomMargin = DialogHelper.screenHeight * 65 / 720;
	     myChipsLinearLayoutParams.rightMargin = DialogHelper.screenWidth * 40 / 1280;
	     myChipsLinear.setLayoutParams(myChipsLinearLayoutParams);
	     
	     LinearLayout.LayoutParams beforeMyChipLineParam = (LinearLayout.LayoutParams)beforeMyChipLine.getLayoutParams();
	     // Edits the line's existing params in place; its height comes from scaleHeight, unlike
	     // most sizes here, which scale from width.
	     beforeMyChipLineParam.height = DialogHelper.scaleHeight(2);
	     beforeMyChipLineParam.topMargin = DialogHelper.scaleWidth(10);
	     beforeMyChipLineParam.bottomMargin = DialogHelper.scaleWidth(10);
	     
	     
	     // The chip divider is looked up only here for sizing and is not kept in a field.
	     LinearLayout.LayoutParams chipDevider= (LinearLayout.LayoutParams) findViewById(R.id.chip_devider).getLayoutParams();
	     chipDevider.width = DialogHelper.scaleWidth(400);
	     chipDevider.topMargin = DialogHelper.scaleWidth(20);
	     chipDevider.bottomMargin = DialogHelper.scaleWidth(15);

        // The chip views get the click listener only on the player's own profile.
        if (myProfile) {
            chipsIcon.setImageResource(R.drawable.chips_profile);
            userChips.setOnClickListener(this);
            chipsIcon.setOnClickListener(this);
            chipsText.setOnClickListener(this);
        }
        else {
            chipsIcon.setImageResource(R.drawable.get_coin_icon);
            changeProfileButton.setVisibility(View.GONE);
        }
	     

        // These three always get the listener, even when the two below are hidden with GONE, which
        // keeps hidden views from receiving taps.
        closeButton.setOnClickListener(this);
        changeProfileButton.setOnClickListener(this);
        changeNameIcon.setOnClickListener(this);

        if (myProfile)
        {
        	// Read only on the own-profile path; when true, this profile was opened in a mode
        	// without editing.
        	fromWhere = getIntent().getExtras().getBoolean("FromWhere");
        	if (fromWhere)
        	{
        		changeProfileButton.setVisibility(View.GONE);
            changeNameIcon.setVisibility(View.GONE);
        	}
        	
        	// The built-in id is only a default; an id already stored is kept.
        	if (PreferenceManager.getId().equals(""))
        		PreferenceManager.editor.putString("ID", "ifjaffiggb7777").commit();
        	
        }
        else
        {
            // Another player's id comes from the "ID" extra; it is null if the key is absent.
            profileId = getIntent().getExtras().getString("ID");
        	
            changeProfileButton.setVisibility(View.GONE);
            changeNameIcon.setVisibility(View.GONE);
        }

        // Needs every view above to be bound, because it writes straight into them.
        refreshStats();
        
        // External storage is used when it is mounted; otherwise both working files go into the
        // app's private files directory, so both fields are always set before any picture flow can
        // start.
        if( Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) )
        {
        	tempPhotoFile = new File(android.os.Environment.getExternalStorageDirectory(),"temp_photo.jpg");
        	cropOutputFile = new File(Environment.getExternalStorageDirectory(),"temp_photo1.jpg");
        }
        else
        {
        	tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
			cropOutputFile = new File(getFilesDir(),"temp_photo1.jpg");
        }
    }

    /**
     * Fills the screen from stored values and can be called again to redraw. The four statistic
     * fields always come from local preferences whatever myProfile is; only the name, picture and
     * chip label depend on it.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public final void refreshStats()
    {
    	int gameWon;
    	int gamePlayed;
    	try{
    	// Both calls are only hints to release memory before bitmaps are decoded below; the try
    	// keeps a failure there from stopping the refresh.
    	System.gc();		
        onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
      }
      catch(Exception e){e.printStackTrace();}
    	
        // Reads the "GameWon" key directly, with 0 when it is absent; games played goes through
        // the PreferenceManager getter instead.
        gameWon = PreferenceManager.preferences.getInt("GameWon", 0);
        gamePlayed = PreferenceManager.getGamePlayed();

        // formatWithCommas receives the chip count as a string, built by concatenation.
        myChipsText.setText("" + PreferenceManager.formatWithCommas( ""+ PreferenceManager.getChips() ) );
        gamesPlayedValue.setText("" + PreferenceManager.getGamePlayed());
        // Reads the "BiggestChipWon" key, with 0 when it is absent, and passes it through
        // formatCount.
        bigWonValue.setText( ""+PreferenceManager.formatCount( PreferenceManager.preferences.getInt("BiggestChipWon", 0))  );
        gamesWonValue.setText("" + gameWon);
    	try
    	{
    		if (myProfile)//my
	        {
	        	titleText.setText(""+PreferenceManager.getUserName());
		        // An empty stored path means no custom picture, so the default avatar is used.
		        // Otherwise the file is decoded and scaled to 256 by 256 without filtering. If the
		        // file cannot be decoded, the exception is caught and printed and the view keeps
		        // whatever image it had.
		        if( !PreferenceManager.getUserPicture().equals("") )
		        {
		        	try
		        	{
		        		userImage.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeFile(PreferenceManager.getUserPicture()), 256, 256, false));
		        	}
		        	catch( Exception e )
		        	{
		        		e.printStackTrace();
		        	}
		        	
		        }
		        else
		        {
		        	userImage.setImageResource(R.drawable.avatar27);
		        }
		        // The small chip label uses formatCount while the large chip text above uses
		        // formatWithCommas, so the two can show the same number in different forms.
		        chipsText.setText("" + PreferenceManager.formatCount(PreferenceManager.getChips()));
	        }
    	}
		catch (Exception e) {
			e.printStackTrace();
		}
    }

    /**
     * Builds and shows the three-choice picture dialog: Gallery, Camera and Cancel. It is not
     * cancelable, so the back key and outside taps do not close it; each button's listener gets
     * this activity and the dialog.
     */
    public final void showAvatarDialog() {
        final Dialog dialog = new Dialog(this, R.style.Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.main_frame);
        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.main_linear);

        TextView title = (TextView) dialog.findViewById(R.id.title);
        ImageView line = (ImageView) dialog.findViewById(R.id.line);
        TextView info = (TextView) dialog.findViewById(R.id.message);
        Button button1 = (Button) dialog.findViewById(R.id.button1); 
        Button button2 = (Button) dialog.findViewById(R.id.button2);
        Button button3 = (Button) dialog.findViewById(R.id.button3);

        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleFloat(40));
        info.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleFloat(35));
        button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleFloat(30));
        button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleFloat(30));
        button3.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleFloat(30));

        title.setTypeface(fontLoader.typeface);
        info.setTypeface(fontLoader.typeface);
        button1.setTypeface(fontLoader.typeface);
        button2.setTypeface(fontLoader.typeface);
        button3.setTypeface(fontLoader.typeface);

        button3.setText("Cancel");
        button1.setText("Gallery");
        button2.setText("Camera");
        title.setText("Profile Pic!");
        info.setText("Select Avatar from");

        button1.setVisibility(View.VISIBLE);
        button2.setVisibility(View.VISIBLE);
        button3.setVisibility(View.VISIBLE);

        // 1280/1280 and 720/720 make the outer frame exactly full screen.
        FrameLayout.LayoutParams frameLay = new FrameLayout.LayoutParams(DialogHelper.screenWidth * 1280 / 1280, DialogHelper.screenHeight * 720 / 720, Gravity.CENTER);
        frameLayout.setLayoutParams(frameLay);

        FrameLayout.LayoutParams linearLay = new FrameLayout.LayoutParams(DialogHelper.screenWidth * 650 / 1280, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        linearLayout.setLayoutParams(linearLay);

        int lineWidth = DialogHelper.screenWidth * 160 / 1280;
        int lineheight = lineWidth * 6 / 160;
        LinearLayout.LayoutParams lineLay = new LinearLayout.LayoutParams(lineWidth, lineheight);
        // These margins are a fixed 15 raw pixels, not scaled to the screen.
        lineLay.bottomMargin = lineLay.topMargin = 15;

        line.setLayoutParams(lineLay);
        LinearLayout.LayoutParams infoLay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        infoLay.topMargin = infoLay.bottomMargin = DialogHelper.screenHeight * 15 / 720;
        info.setLayoutParams(infoLay);

        int buttonWidth = DialogHelper.screenWidth * 210 / 1280;
        // Buttons are 210/1280 of the width with an 80:210 ratio; at 1280 wide that is 210 by 80,
        // with a 16-pixel top margin.
        int buttonHeight = (buttonWidth * 80) / 210;
        LinearLayout.LayoutParams buttonLay = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
        buttonLay.topMargin = buttonHeight / 5;
        // Gallery and Cancel share one params object, so they always stay the same size.
        button1.setLayoutParams(buttonLay);
        button3.setLayoutParams(buttonLay);

        LinearLayout.LayoutParams buttonLay2 = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
        // Camera gets its own params: at 1280 wide, a top margin of 80 / 4 = 20 and a left margin
        // of 210 / 10 = 21 to space it from its neighbour.
        buttonLay2.topMargin = buttonHeight / 4;
        buttonLay2.leftMargin = buttonWidth / 10;
        button2.setLayoutParams(buttonLay2);

        button1.setOnClickListener(new ProfileGalleryListener(ProfileScreen.this, dialog));
        button2.setOnClickListener(new ProfileImageCaptureListener(ProfileScreen.this, dialog));
        button3.setOnClickListener(new ProfileDialogCancelListener(ProfileScreen.this, dialog));

        // Showing a dialog on an activity that is finishing can fail with a bad window token, so
        // the dialog is skipped in that case.
        if(!ProfileScreen.this.isFinishing()) {
        	DialogHelper.showDialogSafely(dialog);
        }
    }
    
    // Asks for each listed permission in turn; once all are handled the avatar dialog is shown.
	public final void requestNextPermission()
    {
    	try
    	{
    		// Once the index is past the last entry (6 or more with six permissions), every
    		// permission has been handled and the avatar dialog opens.
    		if( permissionIndex > permissions.length - 1  )
    		{
    			showAvatarDialog();
    		}
    		
    		else
    		if (ContextCompat.checkSelfPermission(this,  permissions[permissionIndex]) != PackageManager.PERMISSION_GRANTED )
        	{
    			// Asks for one permission at a time with its matching request code. The index
    			// moves forward before the answer arrives, and onRequestPermissionsResult
    			// continues the chain.
    			ActivityCompat.requestPermissions(this , new String[]{permissions[permissionIndex]}, permissionRequestCodes[permissionIndex] );
    			permissionIndex++;
        	}
    		else
    		{
    			// Already granted: step forward and recurse. With all six granted, the recursion
    			// goes through indices 0 to 5 and opens the dialog at 6, at most seven calls deep.
    			permissionIndex++;
    			requestNextPermission();
    		}
    	}
    	catch( Exception e )
    	{
    		// An exception anywhere in the chain is printed and stops the chain silently; no
    		// dialog is shown.
    		e.printStackTrace();
    	}
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
            String permissions[], int[] grantResults) {
        // Every request code is handled the same way through default. The permissions parameter
        // shadows the field of the same name, and this body uses neither.
        switch (requestCode) {
            default:
            {
            	// An empty result array, which the platform gives when a request is interrupted,
            	// is treated like a denial.
            	if( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED )
            	{
            		requestNextPermission();
            	}
            	else
            	{
            		// Steps back to the permission just refused so the next tap asks for it again.
            		// For example, a refusal at index 3 leaves permissionIndex at 4, and this puts
            		// it back to 3.
            		permissionIndex--;
            		final Dialog dialog = new Dialog(ProfileScreen.this, R.style.Transparent);
            		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.alert_dialog);
                    dialog.setCancelable(false);
                    dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

                    FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.main_frame);
                    LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.main_linear);

                    TextView title = (TextView) dialog.findViewById(R.id.title);
                    ImageView line = (ImageView) dialog.findViewById(R.id.line);
                    TextView info = (TextView) dialog.findViewById(R.id.message);
                    Button okButton = (Button) dialog.findViewById(R.id.button1);

                    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleFloat(40));
                    info.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleFloat(30));
                    okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleFloat(30));

                    title.setTypeface(fontLoader.typeface);
                    info.setTypeface(fontLoader.typeface);
                    okButton.setTypeface(fontLoader.typeface);

                    title.setText("Stop!");
                    // The text tells the player that storage access is needed to change the
                    // picture and asks them to grant it.
                    info.setText("Mindi Offline needs minimum following permissions to proceed. \n\nExternal Storage Access to change profile picture \n\nPlease go back and grant this permissions. Your data is safe and secure with us!");
                    okButton.setText("Ok");

                    FrameLayout.LayoutParams frameLay = new FrameLayout.LayoutParams(DialogHelper.screenWidth * 1280 / 1280, DialogHelper.screenHeight * 720 / 720, Gravity.CENTER);
                    frameLayout.setLayoutParams(frameLay);

                    FrameLayout.LayoutParams linearLay = new FrameLayout.LayoutParams(DialogHelper.screenWidth * 650 / 1280, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                    linearLayout.setLayoutParams(linearLay);

                    int lineWidth = DialogHelper.screenWidth * 543 / 1280;
                    // At 1280 wide the line is 543 by 30, and its top and bottom margins equal its
                    // height.
                    int lineheight = lineWidth * 30 / 543;
                    LinearLayout.LayoutParams lineLay = new LinearLayout.LayoutParams(lineWidth, lineheight);
                    lineLay.bottomMargin = lineLay.topMargin = lineheight;

                    line.setLayoutParams(lineLay);
                    LinearLayout.LayoutParams infoLay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    infoLay.topMargin = infoLay.bottomMargin = DialogHelper.screenHeight * 15 / 720;
                    info.setLayoutParams(infoLay);

                    int buttonWidth = DialogHelper.screenWidth * 177 / 1280;
                    // The OK button is 177/1280 wide with a 77:177 ratio; at 1280 wide that is 177
                    // by 77, with a 77 / 5 = 15-pixel top margin.
                    int buttonHeight = (buttonWidth * 77) / 177;
                    LinearLayout.LayoutParams buttonLay = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
                    buttonLay.topMargin = buttonHeight / 5;
                    okButton.setLayoutParams(buttonLay);
                    
                    // The dismiss listener gets this activity and the dialog; it is the only way
                    // out, since the dialog is not cancelable.
                    okButton.setOnClickListener(new ProfileDialogDismissListener(this, dialog));

                    DialogHelper.showDialogSafely(dialog);
            	   
            	}
                
            }
        }
    }
    
    
    

    @Override
    public void onClick(View view) {
    	// Debounce: a tap less than 1000 ms after the last accepted one is dropped. With
    	// lastClickTime at 5000, a tap at 5800 is ignored and a tap at 6000 is accepted, because
    	// 1000 is not less than 1000. elapsedRealtime cannot go backwards when the clock is
    	// changed.
    	if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        if (view == closeButton) {
            soundPlayer.playButtonClick();
            // overridePendingTransition must follow finish immediately to replace the default exit
            // animation with the left-to-right slide.
            finish();
            this.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);

        } else if (view == changeProfileButton) {
            soundPlayer.playButtonClick();
            // The button is already hidden for other players; this check also keeps the permission
            // chain from starting there.
            if (myProfile)
            {
                requestNextPermission();
            }
        } else if (view != userChips && view != chipsIcon && view != chipsText) {
        	
        	 // Opens a rename dialog that reuses the generic alert layout. It hides the message
        	 // text and shows the edit field and a single OK button.
        	 if (view == changeNameIcon) {
             soundPlayer.playButtonClick();
             final Dialog dialog = new Dialog(ProfileScreen.this, R.style.Transparent);
             dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
             dialog.setContentView(R.layout.alert_dialog);
             dialog.setCancelable(false);
             dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

             FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.main_frame);
             LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.main_linear);

             TextView title = (TextView) dialog.findViewById(R.id.title);
             ImageView line = (ImageView) dialog.findViewById(R.id.line);
             TextView info = (TextView) dialog.findViewById(R.id.message);
             Button okButton = (Button) dialog.findViewById(R.id.button1);
             // The edit field is part of the same alert_dialog layout and is made visible below.
             final EditText editName = (EditText) dialog.findViewById(R.id.edit_name);

             title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleFloat(40));
             info.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleFloat(30));
             editName.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleFloat(30));
             okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleFloat(30));

             title.setTypeface(fontLoader.typeface);
             editName.setTypeface(fontLoader.typeface);
             okButton.setTypeface(fontLoader.typeface);

             info.setVisibility(View.GONE);
             editName.setVisibility(View.VISIBLE);
             okButton.setVisibility(View.VISIBLE);


             title.setText("Edit Name");

             okButton.setText("OK");
             

             // Prefilled with the stored name; "" + null yields the text "null" if no name is
             // stored.
             editName.setText(""+PreferenceManager.getUserName());

             FrameLayout.LayoutParams frameLay = new FrameLayout.LayoutParams(DialogHelper.screenWidth * 1280 / 1280, DialogHelper.screenHeight * 720 / 720, Gravity.CENTER);
             frameLayout.setLayoutParams(frameLay);

             FrameLayout.LayoutParams linearLay = new FrameLayout.LayoutParams(DialogHelper.screenWidth * 650 / 1280, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
             linearLayout.setLayoutParams(linearLay);

             int lineWidth = DialogHelper.screenWidth * 160 / 1280;
             int lineheight = lineWidth * 6 / 160;
             LinearLayout.LayoutParams lineLay = new LinearLayout.LayoutParams(lineWidth, lineheight);
             lineLay.bottomMargin = lineLay.topMargin = 15;
             line.setLayoutParams(lineLay);

             int editNameWidth = DialogHelper.screenWidth * 550 / 1280;
             // The field is 550/1280 of the width with a 60:550 ratio; at 1280 wide that is 550 by
             // 60, with 15 pixels of side padding.
             int editNameHeight = editNameWidth * 60 / 550;
             LinearLayout.LayoutParams editLay = new LinearLayout.LayoutParams(editNameWidth,editNameHeight  );
             editLay.bottomMargin = editLay.topMargin=15;
             editName.setLayoutParams(editLay);

             int padding=DialogHelper.screenWidth * 15 / 1280;
             editName.setPadding(padding, 0, padding, 0);
             
             int buttonWidth = DialogHelper.screenWidth * 177 / 1280;
             int buttonHeight = (buttonWidth * 77) / 177;
             LinearLayout.LayoutParams buttonLay = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
             buttonLay.topMargin = buttonHeight / 5;
             okButton.setLayoutParams(buttonLay);
             
             
             // Saving is left to the listener, which gets this activity, the field and the dialog;
             // onResume redraws the title from the stored name when the screen comes back to the
             // foreground.
             okButton.setOnClickListener(new ProfileNameSaveListener(ProfileScreen.this,editName, dialog));

             if(!isFinishing())
             DialogHelper.showDialogSafely(dialog);
         }
        	
        } else if (myProfile) {
            
        } else {
            
        }
    }

    /**
     * Opens the crop screen with the source path as "image-path" and the output path as
     * "image-path1". It asks for scaling and a 6:6 aspect, which is square. The result comes back
     * to onActivityResult under REQUEST_CODE_CROP_IMAGE, and a failed launch is only printed.
     */
    public final void startCropImage() {
        try {
            Intent intent = new Intent(getApplicationContext(), CropImage.class);
            intent.putExtra("image-path", tempPhotoFile.getPath());
            intent.putExtra("image-path1", cropOutputFile.getPath());
            intent.putExtra("scale", true);
            intent.putExtra("aspectX", 6);
            intent.putExtra("aspectY", 6);

            startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);

            Logger.log("WWWWWWWWWWWWWWWWWWWWWWW:: startCropImage");
        } catch (Exception e) {e.printStackTrace();}

    }
    
    /**
     * Together with 3 for cropping, these give the three distinct codes that onActivityResult
     * switches on.
     */
    public static final int  REQUEST_CODE_GALLERY      = 0x1;
    public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {

    	Logger.log("WWWWWWWWWWWWWWWWWWWWWWW:: "+requestCode+",, resultCode:: "+resultCode);
        // Any result other than RESULT_OK, such as a cancel, is dropped for all three codes,
        // including the crop.
        if (resultCode != RESULT_OK) return;

        try {
        	Logger.log("WWWWWWWWWWWWWWWWWWWWWWW:: "+requestCode+",, data:: "+result);
	        switch (requestCode) {
	            case REQUEST_CODE_GALLERY:
	            {
	            	Logger.log("WWWWWWWWWWWWWWWWWWWWWWW:: onActivityResult:: REQUEST_CODE_GALLERY");
	                try {
	
	                    // Copies the chosen image from its content URI into cropOutputFile in
	                    // 1024-byte chunks; read returns -1 at end of stream, which ends the loop.
	                    InputStream inputStream = getContentResolver().openInputStream(result.getData());
	
	                    FileOutputStream fileOutputStream = new FileOutputStream(cropOutputFile);
	                    byte[] buffer = new byte[1024];
	
	
	                    int byteRead = 0;
	                    while ((byteRead = inputStream.read(buffer)) != -1)
	                        fileOutputStream.write(buffer, 0, byteRead);
	
	
	                    fileOutputStream.close();
	                    inputStream.close();
	
	                    // Cropping starts only after both streams are closed, so the copied file
	                    // is complete on disk.
	                    startCropImage();
	                } catch (Exception e) {
	                	Logger.log("WWWWWWWWWWWWWWWWWWWWWWW:: onActivityResult:: REQUEST_CODE_GALLERY catch");
	                	e.printStackTrace();
	                }
	                break;
	            }
	            case REQUEST_CODE_TAKE_PICTURE:
	            {
	            	Logger.log("WWWWWWWWWWWWWWWWWWWWWWW:: onActivityResult:: REQUEST_CODE_TAKE_PICTURE");
	                // The camera result carries no image here; startCropImage works from the file
	                // paths it was given.
	                startCropImage();
	
	                break;
	            }
	
	            case REQUEST_CODE_CROP_IMAGE:
	            {
	            	Logger.log("WWWWWWWWWWWWWWWWWWWWWWW:: onActivityResult:: REQUEST_CODE_CROP_IMAGE");
	            	// The crop screen reports its output path in "image-path"; without it, nothing
	            	// is saved.
	            	final String path = result.getStringExtra( "image-path" );
	                if( null == path )
	                	return;
	                else
	                {
	
	                    // The path is stored before decoding, so even if the decode below fails,
	                    // refreshStats will try the same file again next time.
	                    PreferenceManager.setUserPicture(path);
	                    try{
	                    	// Decoded and scaled to 256 by 256 as in refreshStats; any failure is
	                    	// swallowed, leaving the old image showing.
	                    	userImage.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeFile(PreferenceManager.getUserPicture()), 256, 256, false));
	                    }catch(Exception e){}
	                    Logger.log("WWWWWWWWWWWWWWWWWWWWWWW:: onActivityResult:: REQUEST_CODE_CROP_IMAGE11111111111111111111");
	                }
	                
	                break;
	            }
	        }
        } catch(OutOfMemoryError e) {
        	// Only OutOfMemoryError is caught at this level, and nothing is done with it, so the
        	// screen stays as it was.
        	;
        }
    }

    @Override
    public void onBackPressed() {
    	// The back key leaves the same way as the close button, with the same slide animation but
    	// without the click sound or debounce.
    	finish();
        this.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);

    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared static handler, even if another instance set it last, so nothing
        // reaches this screen's message handler through that field.
        handler = null;
        try {
            // Drops drawables and the bitmap so their memory can be reclaimed after the screen is
            // gone.
            findViewById(R.id.main_bg).setBackgroundResource(0);
            changeNameIcon.setImageResource(0);
            closeButton.setImageResource(0);
            try{userImage.setImageResource(0);}catch(Exception e){}
            changeProfileButton.setBackgroundResource(0);
            verticalDivider.setBackgroundResource(0);
            userChips.setBackgroundResource(0);
            chipsIcon.setImageResource(0);
            userStatisticsFrame.setBackgroundResource(0);
            // Last in the block, so if userImage is null the exception it raises skips no other
            // cleanup.
            userImage.setImageBitmap(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
        // Hints to free memory after teardown; the try keeps a failure here from escaping
        // onDestroy.
        try { onTrimMemory(TRIM_MEMORY_COMPLETE); }catch(Exception sse){sse.printStackTrace();}
    }
    @Override
    public void onResume() {
        // Refreshes the static screen size in DialogHelper on every resume. onCreate runs before
        // the first onResume, so its layout uses whatever size DialogHelper held before; dialogs
        // opened later use these values.
        super.onResume();
        try{
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        DialogHelper.screenHeight = metrics.heightPixels;
        DialogHelper.screenWidth = metrics.widthPixels;
        }catch(Exception e){e.printStackTrace();}
        // Gives the shared DialogHelper this instance's current handler, which is null if
        // onDestroy of another instance just ran.
        scaler.uiHandler = handler;
        // Redraws the title from the stored name on every resume, so a rename shows up here; an
        // OutOfMemoryError here is ignored.
        try{if (myProfile)titleText.setText("" + PreferenceManager.getUserName());}catch(OutOfMemoryError e){;}
    }

    /**
     * Shows a general message dialog on the given activity with a heading and a message. The two
     * flags show or hide the OK and Free Chips buttons, and the close icon is always hidden. OK
     * plays the click sound and dismisses the dialog.
     */
    public void showMessageDialog(final Activity context, boolean isOkButtonVisibleFlag,boolean isFreeButtonVisibleFlag,String message,String heading) {

        final Dialog dialog = new Dialog(context, R.style.Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_dialog_new);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        final SoundManager soundManager = SoundManager.getInstance(context.getApplicationContext());
        // The font is loaded from assets on each call, not taken from fontLoader like the other
        // dialogs.
        final Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/PoetsenOne-Regular.otf");
        FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.main_frm);
        LinearLayout buttonLinear=(LinearLayout) dialog.findViewById(R.id.lnr_btn);
        TextView title = (TextView) dialog.findViewById(R.id.txt_title); 
        TextView info = (TextView) dialog.findViewById(R.id.txt_message);
        Button freeButton = (Button) dialog.findViewById(R.id.btn_free);
        final Button okButton = (Button) dialog.findViewById(R.id.btn_buy);
        final ImageView closeButton = (ImageView) dialog.findViewById(R.id.img_close);

        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleFloat(40));
        info.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleFloat(30));
        freeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleFloat(30));
        okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleFloat(30));


        title.setTypeface(typeface);
        info.setTypeface(typeface);
        freeButton.setTypeface(typeface);
        okButton.setTypeface(typeface);
        
        // "" + null turns a null heading or message into the text "null".
        title.setText(""+heading);
        info.setText(""+message);
        freeButton.setText("Free Chips");
        okButton.setText("Ok");
       
        closeButton.setVisibility(View.GONE);
        
       
        if (isOkButtonVisibleFlag) okButton.setVisibility(View.VISIBLE); else okButton.setVisibility(View.GONE);
    
        if (isFreeButtonVisibleFlag) freeButton.setVisibility(View.VISIBLE); else freeButton.setVisibility(View.GONE);

        // The frame is 700/1280 by 410/720 of the screen; at 1920 by 1080 that is 1050 by 615.
        FrameLayout.LayoutParams frameLay = new FrameLayout.LayoutParams(DialogHelper.screenWidth * 700 / 1280, DialogHelper.screenHeight * 410 / 720, Gravity.CENTER);
        frameLayout.setLayoutParams(frameLay);

        // The params below are edited in place on objects the views already hold, so no
        // setLayoutParams call is needed.
        FrameLayout.LayoutParams buttonLay = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
        buttonLay.height=buttonLay.width=DialogHelper.scaleWidth(70);
        buttonLay.rightMargin=DialogHelper.scaleWidth(5);


        FrameLayout.LayoutParams titleLay = (FrameLayout.LayoutParams) title.getLayoutParams();
        titleLay.height = DialogHelper.scaleWidth(70);
        titleLay.width = DialogHelper.scaleWidth(670);
        
        FrameLayout.LayoutParams linearLay = (FrameLayout.LayoutParams)buttonLinear.getLayoutParams();
        linearLay.bottomMargin= DialogHelper.scaleHeight(20);

        LinearLayout.LayoutParams freeLay = (LinearLayout.LayoutParams) freeButton.getLayoutParams();
        freeLay.width = DialogHelper.scaleWidth(250);
        // Both buttons get the same 250 by 85 scaled size so they line up in the button row.
        freeLay.height = DialogHelper.scaleWidth(85);
        
        LinearLayout.LayoutParams okLay = (LinearLayout.LayoutParams) okButton.getLayoutParams();
        okLay.width = DialogHelper.scaleWidth(250);
        okLay.height = DialogHelper.scaleWidth(85);

        FrameLayout.LayoutParams infoLay = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Side margins come from the height, 10/720, keeping the text off the frame edges.
        infoLay.rightMargin = infoLay.leftMargin = DialogHelper.screenHeight * 10 / 720;
        info.setLayoutParams(infoLay);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundManager.playButtonClick();
                DialogHelper.dismissDialog(dialog);
            
            }
        });

      
        // Checks whether this activity is finishing before showing, as the other dialogs do.
        if(!this.isFinishing())
        	DialogHelper.showDialogSafely(dialog);


    }  
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
    public void onStop() {
        super.onStop();
        // Tells the activity that its UI is hidden and hints a collection once it is no longer
        // visible.
        try { onTrimMemory(TRIM_MEMORY_UI_HIDDEN); }catch(Exception sse){sse.printStackTrace();}
        System.gc();
    }
}
