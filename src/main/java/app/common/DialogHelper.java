/*
 * Holds app-wide UI state and helpers for the game's dialogs. It is a lazily created singleton
 * whose many public fields other code reads and writes, plus static tables of avatar drawables and
 * bot names. Its scaling helpers map sizes designed for a 1280×720 layout onto the real screen.
 * The static screenWidth and screenHeight must be set before those helpers return non-zero sizes.
 * showDialog builds a chips alert, sizes it with the helpers, shows it through showDialogSafely
 * and closes it through dismissDialog; its free-chips button checks the network and rewarded-video
 * availability before posting to the dashboard's handler.
 */
package app.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsavo.twentyeightcardgame.DashBoard;
import com.talsavo.twentyeightcardgame.R;

import app.ads.rewarded.RewardedAdManager;

import d.c.b.a.a.h_2;

public class DialogHelper {
    /**
     * Real screen size in pixels, shared by every instance. The scale helpers divide by the
     * 1280×720 design size, so with screenWidth 1920, scaleWidth(70) = 1920*70/1280 = 105.
     */
    public static int screenHeight;
    public static int screenWidth;
    /**
     * Set by getInstance on first use and reused afterwards.
     */
    public static DialogHelper instance;
    public static boolean isReady;
    /**
     * Both this table and botNames hold 27 entries, so the same index range 0 to 26 is valid in
     * each.
     */
    public static int[] avatarImages = {R.drawable.avatar1, R.drawable.avatar2, R.drawable.avatar3, R.drawable.avatar4,
            R.drawable.avatar5, R.drawable.avatar6, R.drawable.avatar7, R.drawable.avatar8, R.drawable.avatar9,
            R.drawable.avatar10, R.drawable.avatar11, R.drawable.avatar12, R.drawable.avatar13, R.drawable.avatar14,
            R.drawable.avatar15, R.drawable.avatar16, R.drawable.avatar17, R.drawable.avatar18, R.drawable.avatar19,
            R.drawable.avatar20, R.drawable.avatar21, R.drawable.avatar22, R.drawable.avatar23, R.drawable.avatar24,
            R.drawable.avatar25, R.drawable.avatar26, R.drawable.avatar27};
    public static String[] botNames = {"Sam A.", "Kensly C.", "Edward C.", "Bruce D.", "Jason P.", "Bob D.", "Jenny D.", "Natasha K.",
            "Andrew D.", "Dennis F.", "Methew N.", "Paula R.", "Sawalin S.", "Alica J.", "Bruce K.", "Terry M.",
            "Swan Z.", "Olivia R.", "Lily P.", "Edward P.", "Stella A.", "Pamella A.", "Nigel H.", "Christ M.",
            "Linda H.", "Sawalin D.", "Kensly G."};
    public static boolean adsEnabled = false;
    public static String questMode = "quest";
    public static boolean questEnabled = false;

    static {
        String[] avatarLabels = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17",
                "18", "19", "20", "21", "22", "23", "24", "25", "26", "27"};
        String[] appNames = {"Messaging", "Gmail", "Hangouts", "Snapchat", "Instagram", "hike messenger"};
    }

    public boolean adsLoaded = false;
    public String adFlag = "N";
    /**
     * Eight text amounts in increasing order, from 500 up to 500000000.
     */
    public String[] betLevels = {"500", "5000", "12500", "100000", "1250000", "5000000", "50000000", "500000000"};
    public String extraText = "";
    public int failCount = 0;
    public boolean hasRewarded = false;
    public h_2 interstitialAdListener;
    public String keyCode = "YOUR_AD_APP_KEY";
    public int level;
    public String modeFlag = "N";
    public String sourceTag = "boot_value";

    public String noAdsMessage = "No Ads!";

    public long bootTime = 0;
    public String messageKey = "msg";

    /**
     * Base address of the game server. The system property "game.server" points it elsewhere, as
     * the start and the tests do for the stand-in server.
     */
    public static String serverUrl = System.getProperty("game.server", "http://cardserver.example:3500");

    public long lastCheckMillis;
    public String configInfo;
    public boolean hourlyNotice = false;
    public String serverResponse;
    public boolean activityActive = false;
    public boolean firstLaunch = true;

    /** The chips at the last table entry, the table's boot as text, and the bet it starts with. */
    public long chips;
    public String bootValue;
    public int currentBet;

    /** Premium tasks show only when set; nothing sets it, as no purchase can be made. */
    public boolean hasPremium;
    /** Set when a rewarded video earns its reward, for the quests. */
    public boolean questCounter;

    /**
     * Builds the alert from the alert_dialog_new layout. headerMsg becomes the title and msg the
     * body, each through + "", so a null argument shows the text "null". Only isfreeRequired
     * decides whether the Free Chips button appears. The dialog is created hidden, sized for the
     * current screen, and then handed to showDialogSafely.
     */
    public void showDialog(Activity ctx, boolean paidOption, boolean isfreeRequired, String msg, String headerMsg) {

        final Dialog dialog = new Dialog(ctx, R.style.Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_dialog_new);
        // The back key cannot close the alert; only the close icon or a button listener dismisses
        // it.
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        // Fetched once and captured by the click listeners. getInstance rebuilds the sound manager
        // if it was released, so this is never a released instance at this point.
        final SoundManager soundManager = SoundManager.getInstance(ctx.getApplicationContext());
        // set the typeface

        Typeface typeface = Typeface.createFromAsset(ctx.getAssets(), "fonts/PoetsenOne-Regular.otf");

        // Set all the elements
        FrameLayout mainFrame = (FrameLayout) dialog.findViewById(R.id.main_frm);
        LinearLayout lnrButton = (LinearLayout) dialog.findViewById(R.id.lnr_btn);
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txt_title);
        TextView txtMessage = (TextView) dialog.findViewById(R.id.txt_message);
        Button btnFreeChips = (Button) dialog.findViewById(R.id.btn_free);
        Button btnBuyChips = (Button) dialog.findViewById(R.id.btn_buy);
        ImageView imgClose = (ImageView) dialog.findViewById(R.id.img_close);

        // Text sizes are set in raw pixels scaled from the 1280 design width. For example, on a
        // 1920-wide screen the 40f title becomes 60px and the 30f texts become 45px.
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleFloat(40f));
        txtMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleFloat(30f));
        btnFreeChips.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleFloat(30f));
        btnBuyChips.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleFloat(30f));

        txtTitle.setTypeface(typeface);
        txtMessage.setTypeface(typeface);
        btnFreeChips.setTypeface(typeface);
        btnBuyChips.setTypeface(typeface);

        txtTitle.setText(headerMsg + "");
        txtMessage.setText(msg + "");
        btnFreeChips.setText("Free Chips");
        btnBuyChips.setText("Buy Chips");

        // the paid chips option is always hidden, only the free option can be shown
        btnBuyChips.setVisibility(View.GONE);

        if (isfreeRequired) {
            btnFreeChips.setVisibility(View.VISIBLE);
        } else {
            btnFreeChips.setVisibility(View.GONE);
        }

        // The frame takes 700/1280 of the width and 410/720 of the height. On 1920×1080 that gives
        // 1920*700/1280 = 1050 by 1080*410/720 = 615. Multiplying before dividing keeps integer
        // precision.
        mainFrame.setLayoutParams(new FrameLayout.LayoutParams(screenWidth * 700 / 1280, screenHeight * 410 / 720, Gravity.CENTER));

        // These params objects are edited in place instead of being set again. This works because
        // the dialog has not been shown yet, so its first layout reads the edited values.
        FrameLayout.LayoutParams layParam = (FrameLayout.LayoutParams) imgClose.getLayoutParams();
        // Both sides come from the width scale, so the close icon stays square even when the
        // screen's aspect ratio differs from 16:9.
        layParam.height = layParam.width = scaleWidth(70);
        layParam.rightMargin = scaleWidth(5);

        FrameLayout.LayoutParams layParamTxt = (FrameLayout.LayoutParams) txtTitle.getLayoutParams();
        // The title height is also width-based (70 of 1280), matching the close icon's height so
        // the two line up.
        layParamTxt.height = scaleWidth(70);
        layParamTxt.width = scaleWidth(590);

        FrameLayout.LayoutParams layParamLinear = (FrameLayout.LayoutParams) lnrButton.getLayoutParams();
        layParamLinear.bottomMargin = scaleHeight(20);

        LinearLayout.LayoutParams layParamBtn1 = (LinearLayout.LayoutParams) btnFreeChips.getLayoutParams();
        layParamBtn1.width = scaleWidth(250);
        layParamBtn1.height = scaleWidth(85);

        LinearLayout.LayoutParams layParamBtn2 = (LinearLayout.LayoutParams) btnBuyChips.getLayoutParams();
        layParamBtn2.width = scaleWidth(250);
        layParamBtn2.height = scaleWidth(85);
        // scaleWidthPx uses the same formula as scaleWidth, so this margin is 50/1280 of the
        // screen width.
        layParamBtn2.leftMargin = scaleWidthPx(50);

        // The message gets fresh params that wrap its content and center it, with side margins of
        // 10/720 of the screen height. For example, a 1080px height gives 15px margins.
        FrameLayout.LayoutParams layParamDes = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        int sideMargin = screenHeight * 10 / 720;
        layParamDes.leftMargin = layParamDes.rightMargin = sideMargin;
        txtMessage.setLayoutParams(layParamDes);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundManager.playButtonClick();
                dismissDialog(dialog);
            }
        });


        btnBuyChips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(dialog);
                soundManager.playButtonClick();
            }
        });

        // This click has three outcomes. With no network, a second alert opens over this one, and
        // this one stays open. With no rewarded video, another alert opens under the noAdsMessage
        // title. Otherwise this alert closes and message 30081 goes to DashBoard.uiHandler. The
        // nested alerts pass isfreeRequired false, so only their close icon can dismiss them.
        btnFreeChips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isNetworkAvailable(ctx.getApplicationContext())) {
                    showDialog(ctx, false, false, "Please check your Internet Connection.", "No Internet");
                } else {
                    if (RewardedAdManager.getInstance().isVideoAvailable()) {
                        dismissDialog(dialog);
                        DashBoard.uiHandler.sendEmptyMessage(30081);
                    } else {
                        showDialog(ctx, false, false, "No Video Ads available right now!, please check back later.", noAdsMessage);
                    }
                }
            }
        });

        showDialogSafely(dialog);
    }


    public int retryCount = 0, offsetX;

    public int offsetY;

    public int tapCount = 0;
    public int clickCount = 0;
    public int rowCount;
    public int lastDimension;
    public int pendingCount;
    public String subtitleText;
    public String hintText;
    public String tagText;
    public String bodyText;
    public String labelText;
    public String buttonText;
    public String titleText;
    public String statusText;
    public String iconName;
    public boolean isDirty;
    public boolean isEnabled = true;
    public boolean isChecked;
    public boolean isVisible = true;
    public boolean isPaused = false;
    public boolean isBlocked;
    public boolean isSelected;
    public boolean isMuted = false;
    public boolean isOpen;
    public boolean isActive;
    public boolean isBusy;
    public int setsResponseCount, betLevelCount;
    public int sliderValue = 0;
    public long lastEventTime = 0, lastSeenTime, lastShownTime;
    public Handler uiHandler;

    public String versionName = "1.0", extraInfo = "";
    public boolean isCreated = false;
    public String[] setNames = {"Set1", "Set2", "Set3", "Set4", "Set5", "Set6", "Set7", "Set8"};
    public String[] setLabels = {"Set1", "Set2", "Set3", "Set4", "Set5", "Set6", "Set7", "Set8"};
    /**
     * Eight bet bands paired by index with betAmounts. Each amount is the low end of its band's
     * text; for example, index 2 gives 7000 for "7000-14,500".
     */
    public final String[] betRanges = {"500-2000", "3000-6000", "7000-14,500", "15,000-30,000", "40,000-70,000", "75,000-150,000", "200,000-350,000", "400,000-700,000"};
    public final int[] betAmounts = {500, 3000, 7000, 15000, 40000, 75000, 200000, 400000};
    /** The map key of a table row's name, and the name of the table entered last. */
    public String nameKey = "name";
    public String selectedTable;
    /** Set while the result screen (GameStatus) is open, so that a second one cannot open over it. */
    public boolean statusScreenOpen;

    public DialogHelper() {
        String[] minBets = {"500", "1500", "5000", "25000", "150000", "1500000", "10000000", "100000000"};
        long[][] betSteps = {{500L, 1000L, 1500L, 2000L}, {3000L, 4000L, 5000L, 6000L}, {7000L, 9500L, 12000L, 14500L},
                {15000L, 20000L, 25000L, 30000L}, {40000L, 50000L, 60000L, 70000L}, {75000L, 100000L, 125000L, 150000L},
                {200000L, 250000L, 300000L, 350000L}, {400000L, 500000L, 600000L, 70000L}};
    }

    /**
     * Returns the same object on every call after the first, which is why its instance fields act
     * as shared state across screens.
     */
    public static DialogHelper getInstance() {
        if (instance == null) {
            if (instance == null) {
                instance = new DialogHelper();
            }
        }
        return instance;
    }

    public boolean isInitialised = false, isReset = false;

    /**
     * Float form of the width scale. If screenWidth is still 0, it writes 1280 into the static
     * field as a side effect, so this call returns its input unchanged (30f stays 30f). Later
     * scaleWidth calls then also use 1280.
     */
    public float scaleFloat(float pixelValue) {
        if (screenWidth == 0) {
            screenWidth = 1280;
        }
        return (screenWidth * pixelValue) / 1280;
    }

    /**
     * Scales a design width and derives the height from the design aspect ratio. For example,
     * 200×100 on a 1920-wide screen gives offsetX 300 and offsetY 300*100/200 = 150. width must
     * not be 0, or the integer division throws.
     */
    public void setScaledSize(int width, int height) {
        this.offsetX = scaleWidth(width);
        this.offsetY = (this.offsetX * height) / width;
    }

    /**
     * Integer math truncates the result. On a 1366-wide screen, scaleWidth(5) = 6830/1280 = 5, not
     * 5.33. It returns 0 for every input until screenWidth is set.
     */
    public static int scaleWidth(int pixelValue) {
        return (screenWidth * pixelValue) / 1280;
    }

    /**
     * Height counterpart of scaleWidth. With a 1080px screen height, scaleHeight(20) = 1080*20/720
     * = 30.
     */
    public static int scaleHeight(int pixelValue) {
        return (screenHeight * pixelValue) / 720;
    }

    public static int scaleWidthPx(int pixelValue) {
        return (screenWidth * pixelValue) / 1280;
    }

    public static int scaleHeightPx(int pixelValue) {
        return (screenHeight * pixelValue) / 720;
    }

    /**
     * A null context gives false. The result is true only when there is an active network whose
     * state is CONNECTED, so a network that is still connecting counts as unavailable.
     */
    public boolean isNetworkAvailable(Context application) {
        if (application == null) {
            return false;
        }
        ConnectivityManager connectivity = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.getState() == NetworkInfo.State.CONNECTED;
    }

    /**
     * Shows the dialog only when its underlying context is still usable. The context the Dialog
     * holds is unwrapped to its base. If that base is an Activity, the dialog shows only while the
     * activity is not finishing and not already showing the dialog. Any exception, including a
     * failed cast, is printed and swallowed, so a dialog that cannot be shown simply does not
     * appear.
     */
    public static final void showDialogSafely(final Dialog dialog) {
        try {
            ContextWrapper contextWrapper = (ContextWrapper) dialog.getContext();
            Context baseContext = contextWrapper.getBaseContext();
            if (!(baseContext instanceof Activity)) {
                try {
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (Build.VERSION.SDK_INT < 17) {
                if (!((Activity) baseContext).isFinishing() && !dialog.isShowing()) {
                    try {
                        dialog.show();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            } else if (!((Activity) baseContext).isFinishing() && !((Activity) baseContext).isDestroyed() && !dialog.isShowing()) {
                try {
                    dialog.show();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    /**
     * Mirrors showDialogSafely: it dismisses only a showing dialog. When the owning activity is
     * finishing, or on API 17 and up is destroyed, the dialog is left as it is. Every exception is
     * printed and swallowed.
     */
    public static final void dismissDialog(final Dialog dialog) {
        try {
            ContextWrapper contextWrapper = (ContextWrapper) dialog.getContext();
            Context baseContext = contextWrapper.getBaseContext();
            if (!(baseContext instanceof Activity)) {
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (Build.VERSION.SDK_INT < 17) {
                if (!((Activity) baseContext).isFinishing() && dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else if (!((Activity) baseContext).isFinishing() && !((Activity) baseContext).isDestroyed() && dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
