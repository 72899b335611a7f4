/*
 * Connects a host mediation layer to an ad network library for interstitial and rewarded video
 * ads, keeping one c_2 ad object per instance name in two maps. Each init method builds a c_2
 * around one of the inner listener classes and stores it under the name read from the config's
 * demandSourceName. Load, show and availability calls look that name up again and hand the object
 * to static methods of b.a.b.a.a_2, turning any exception into an error callback on the host
 * listener. Network callbacks come back through RewardedVideoListener or InterstitialListener,
 * which log them and relay them to the host listener. The static initialized flag makes library
 * setup run once per process, and age and gender must be set before an init call to reach that
 * instance's extra params.
 */
package d.d.a.a;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import d.d.d.b1.b0;
import d.d.d.b1.o;
import d.d.d.d1.j;
import d.d.d.z0.b_2;
import d.d.d.z0.c_2.a_2;
import d.d.e.c_2;
import d.d.e.l.d_2;
import d.d.e.o.g_2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class MediationAdapter extends d.d.d.b_2 {
    
    /**
     * Static, so it is shared by every adapter object. initSDK sets it once, and it also decides
     * whether setMetaData still forwards anything.
     */
    public static AtomicBoolean initialized;
    /**
     * The application context from the most recent initSDK call with a non-null activity. Both
     * bidding-token methods read it, so it is null until one init has run.
     */
    public Context context;

    /**
     * Keyed by instance name. A second init with the same name replaces the earlier c_2, because
     * put overwrites.
     */
    public ConcurrentHashMap<String, c_2> interstitialInstances = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, c_2> rewardedVideoInstances = new ConcurrentHashMap<>();

    static {
        initialized = new AtomicBoolean(false);
    }

    /**
     * One of the codes "0" to "8" written by a(int). getExtraParams skips it while it is null or
     * empty.
     */
    public String ageGroup;
    public String gender;
    public String customSegment;

    public void fetchRewardedVideo(final JSONObject jsonObject) {
        this.logInfoWithInstance(a_2.ADAPTER_API, jsonObject, "fetchRewardedVideo");
        // A missing entry ends the call after logging, and no listener is told.
        c_2 adInstance = this.rewardedVideoInstances.get(this.getInstanceName(jsonObject));
        if (adInstance == null) {
            this.logError(a_2.ADAPTER_API, "fetchRewardedVideo exception: null adInstance ");
            return;
        }
        try {
            b.a.b.a.a_2.a(adInstance);
        } catch (Exception ex) {
            this.logError(a_2.ADAPTER_API, "fetchRewardedVideo exception " + ex.getMessage());
            // The fallback callback is read from the c_2 object's a_7 field, because this method
            // receives no host listener of its own.
            final d_2 listener = adInstance.a_7;
            if (listener != null) {
                listener.b("fetch exception");
            }
        }
    }

    public void initInterstitial(Activity activity, String appKey, String userId, JSONObject config, o listener) {
      this.logInfoWithInstance(a_2.INTERNAL, config, "initInterstitial");
      // initSDK runs before the instance is built, so the first init in the process also starts
      // the library.
      this.initSDK(activity, appKey, userId, config);
      final String instanceName = this.getInstanceName(config);
      final InterstitialListener interstitialListener = new InterstitialListener(listener, instanceName);
      g_2.c(instanceName, "Instance name can't be null");
      final HashMap<String, String> extraParams = this.getExtraParams();
      final JSONObject instanceData = new JSONObject();
      try {
          instanceData.put("name", instanceName);
          instanceData.put("rewarded", false);
      } catch (JSONException ex) {
          ex.printStackTrace();
      }
      // Because "rewarded" was just set to false, this takes the plain-name branch. For instance
      // "abc" the data name is "abc".
      final String dataName;
      if (instanceData.optBoolean("rewarded")) {
          dataName = "ManRewInst_" + instanceData.optString("name");
      }
      else {
          dataName = instanceData.optString("name");
      }
      final c_2 adInstance = new c_2(dataName, instanceName, false, false, extraParams, interstitialListener);
      // The host listener is told c() right after storing the instance. No load happens here.
      this.interstitialInstances.put(instanceName, adInstance);
      listener.c();
    }
    
    public void initRewardedVideo(Activity activity, String appKey, String userId, JSONObject jsonObject, b0 listener) {
        logInfoWithInstance(a_2.INTERNAL, jsonObject, "initRewardedVideo");
        initSDK(activity, appKey, userId, jsonObject);
        String instanceName = getInstanceName(jsonObject);
        RewardedVideoListener rewardedVideoListener = new RewardedVideoListener(listener, instanceName);
        g_2.c(instanceName, "Instance name can't be null");
        HashMap<String, String> extraParams = getExtraParams();
        JSONObject instanceData = new JSONObject();
        try {
            instanceData.put("name", instanceName);
            instanceData.put("rewarded", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With "rewarded" true, instance "abc" gets the data name "ManRewInst_abc". The two flags
        // passed are rewarded = true and the bidding flag = false.
        c_2 adInstance = new c_2(instanceData.optBoolean("rewarded") ? "ManRewInst_" + instanceData.optString("name") : instanceData.optString("name"), instanceName, true, false, extraParams, rewardedVideoListener);
        // The instance must be in the map before the fetch below, because fetchRewardedVideo finds
        // it again by name.
        this.rewardedVideoInstances.put(instanceName, adInstance);
        fetchRewardedVideo(jsonObject);
    }

    @Override
    public Map<String, Object> a(JSONObject jsonObject) {
        HashMap<String, Object> biddingData = new HashMap<>();
        // A null token is replaced by "", so the map always holds a "token" entry.
        String token = b.a.b.a.a_2.f(context);
        if (token == null) {
            logError(a_2.ADAPTER_API, "IS bidding token is null");
            token = "";
        }
        biddingData.put("token", token);
        return biddingData;
    }

    @Override
    public String b_5() {
        return "6.12.0";
    }

    @Override
    public Map<String, Object> b(JSONObject jsonObject) {
        HashMap<String, Object> biddingData = new HashMap<>();
        String token = b.a.b.a.a_2.f(context);
        if (token == null) {
            logError(a_2.ADAPTER_API, "RV bidding token is null");
            token = "";
        }
        biddingData.put("token", token);
        return biddingData;
    }

    @Override
    public String a_5() {
        g_2.b();
        return "5.73";
    }

    @Override
    public void a(Activity activity, String appKey, String userId, JSONObject jsonObject, o listener) {
        logInfoWithInstance(a_2.INTERNAL, jsonObject, "initInterstitialForBidding");
        initSDK(activity, appKey, userId, jsonObject);
        String instanceName = getInstanceName(jsonObject);
        InterstitialListener interstitialListener = new InterstitialListener(listener, instanceName);
        g_2.c(instanceName, "Instance name can't be null");
        HashMap<String, String> extraParams = getExtraParams();
        JSONObject instanceData = new JSONObject();
        try {
            instanceData.put("name", instanceName);
            instanceData.put("rewarded", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This is the same as initInterstitial except that the fourth constructor argument is
        // true.
        c_2 adInstance = new c_2(instanceData.optBoolean("rewarded") ? "ManRewInst_" + instanceData.optString("name") : instanceData.optString("name"), instanceName, false, true, extraParams, interstitialListener);
        this.interstitialInstances.put(instanceName, adInstance);
        listener.c();
    }

    @Override
    public void a(Activity activity, String appKey, String userId, JSONObject jsonObject, b0 listener) {
        logInfoWithInstance(a_2.INTERNAL, jsonObject, "initRvForBidding");
        initSDK(activity, appKey, userId, jsonObject);
        String instanceName = getInstanceName(jsonObject);
        RewardedVideoListener rewardedVideoListener = new RewardedVideoListener(listener, instanceName);
        g_2.c(instanceName, "Instance name can't be null");
        HashMap<String, String> extraParams = getExtraParams();
        JSONObject instanceData = new JSONObject();
        try {
            instanceData.put("name", instanceName);
            instanceData.put("rewarded", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This is the bidding variant of rewarded init. It reports through listener.h() and does
        // not fetch.
        c_2 adInstance = new c_2(instanceData.optBoolean("rewarded") ? "ManRewInst_" + instanceData.optString("name") : instanceData.optString("name"), instanceName, true, true, extraParams, rewardedVideoListener);
        this.rewardedVideoInstances.put(instanceName, adInstance);
        listener.h();
    }

    @Override
    public void b(Activity activity, String appKey, String userId, JSONObject jsonObject, b0 listener) {
        logInfoWithInstance(a_2.INTERNAL, jsonObject, "initRvForDemandOnly");
        initSDK(activity, appKey, userId, jsonObject);
        String instanceName = getInstanceName(jsonObject);
        // The third argument turns on demand-only mode, which changes how load results are
        // reported in RewardedVideoListener.
        RewardedVideoListener rewardedVideoListener = new RewardedVideoListener(listener, instanceName, true);
        g_2.c(instanceName, "Instance name can't be null");
        HashMap<String, String> extraParams = getExtraParams();
        JSONObject instanceData = new JSONObject();
        try {
            instanceData.put("name", instanceName);
            instanceData.put("rewarded", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Nothing is reported to the host here. The listener only hears back through later load
        // callbacks.
        c_2 adInstance = new c_2(instanceData.optBoolean("rewarded") ? "ManRewInst_" + instanceData.optString("name") : instanceData.optString("name"), instanceName, true, false, extraParams, rewardedVideoListener);
        this.rewardedVideoInstances.put(instanceName, adInstance);
    }

    public boolean isRewardedVideoAvailable(JSONObject jsonObject) {
        c_2 adInstance = rewardedVideoInstances.get(getInstanceName(jsonObject));
        // The result is false when no instance exists for the name. Otherwise the answer comes
        // from b.a.b.a.a_2.a_62.
        return adInstance != null && b.a.b.a.a_2.a_62(adInstance);
    }

    public void loadInterstitial(JSONObject jsonObject, o listener) {
        logInfoWithInstance(a_2.ADAPTER_API, jsonObject, "loadInterstitial");
        try {
            // An unknown name passes null on. Any exception raised is reported through listener.d
            // with code 1000.
            b.a.b.a.a_2.a(this.interstitialInstances.get(getInstanceName(jsonObject)));
        } catch (Exception e) {
            logError(a_2.ADAPTER_API, "loadInterstitial exception " + e.getMessage());
            listener.d(new b_2(1000, e.getMessage()));
        }
    }

    @Override
    public void a(JSONObject jsonObject, o listener, String adm) {
        logInfoWithInstance(a_2.ADAPTER_API, jsonObject, "loadInterstitial");
        try {
            c_2 adInstance = interstitialInstances.get(getInstanceName(jsonObject));
            HashMap<String, String> loadParams = new HashMap<>();
            // The bid markup reaches the library only through this "adm" entry.
            loadParams.put("adm", adm);
            b.a.b.a.a_2.a(adInstance, loadParams);
        } catch (Exception e) {
            logError(a_2.ADAPTER_API, "loadInterstitial for bidding exception " + e.getMessage());
            listener.d(new b_2(1000, e.getMessage()));
        }
    }

    @Override
    public void a(JSONObject jsonObject, b0 listener, String adm) {
        logInfoWithInstance(a_2.ADAPTER_API, jsonObject, "loadVideo (RV in bidding mode)");
        try {
            c_2 adInstance = rewardedVideoInstances.get(getInstanceName(jsonObject));
            HashMap<String, String> loadParams = new HashMap<>();
            loadParams.put("adm", adm);
            b.a.b.a.a_2.a(adInstance, loadParams);
        } catch (Exception e) {
            logError(a_2.ADAPTER_API, "loadVideo exception " + e.getMessage());
            // A failure triggers both an error callback (code 1002) and availability false.
            listener.a(new b_2(1002, e.getMessage()));
            listener.a(false);
        }
    }

    @Override
    public void a(JSONObject jsonObject, b0 listener) {
        logInfoWithInstance(a_2.ADAPTER_API, jsonObject, "loadVideoForDemandOnly");
        try {
            b.a.b.a.a_2.a(rewardedVideoInstances.get(getInstanceName(jsonObject)));
        } catch (Exception e) {
            logError(a_2.ADAPTER_API, "loadVideoForDemandOnly exception " + e.getMessage());
            listener.a(new b_2(1002, e.getMessage()));
        }
    }

    @Override
    public void a(Activity activity) {
        // The activity is passed straight through, with no check and no logging.
        b.a.b.a.a_2.a_46(activity);
    }

    // Maps the age to the SDK's age-group code ("0" when out of range)
    @Override
    public void a(int age) {
        logInfo(a_2.INTERNAL, "setAge: " + age);
        // The ranges are checked from youngest to oldest. For age 30, the first three range tests
        // fail, and 25–34 matches, so the result is "4". Age 12, any negative age and 121 all fall
        // through to "0".
        ageGroup = (age < 13 || age > 17) ? (age < 18 || age > 20) ? (age < 21 || age > 24) ? (age < 25 || age > 34) ? (age < 35 || age > 44) ? (age < 45 || age > 54) ? (age < 55 || age > 64) ? (age < 65 || age > 120) ? "0" : "8" : "7" : "6" : "5" : "4" : "3" : "2" : "1";
    }

    @Override
    public void a(boolean consent) {
        StringBuilder message = new StringBuilder("setConsent (");
        message.append(consent ? "true" : "false");
        message.append(")");
        logInfo(a_2.ADAPTER_API, message.toString());
        JSONObject consentConfiguration = new JSONObject();
        try {
            // The flag is sent as the string "true" or "false" under the key "gdprConsentStatus".
            consentConfiguration.put("gdprConsentStatus", String.valueOf(consent));
        } catch (JSONException ex) {
            logError(a_2.ADAPTER_API, "setConsent exception " + ex.getMessage());
            // If the JSON cannot be built, nothing is passed to the library.
            return;
        }
        b.a.b.a.a_2.b(consentConfiguration);
    }

    @Override
    public void a(String gender) {
        this.logInfo(a_2.INTERNAL, "setGender: " + gender);
        this.gender = gender;
    }

    @Override
    public void a(String key, String value) {
        // Once initSDK has run, metadata calls are dropped silently, with no log line.
        if (!MediationAdapter.initialized.get()) {
            this.logInfo(a_2.ADAPTER_API, "setMetaData: key=" + key + ", value=" + value);
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(key, value);
                b.a.b.a.a_2.c(jsonObject);
            } catch (JSONException ex) {
                this.logError(a_2.ADAPTER_API, "setMetaData error - " + ex);
                ex.printStackTrace();
            }
        }
    }

    public void showInterstitial(JSONObject jsonObject, o listener) {
        logInfoWithInstance(a_2.ADAPTER_API, jsonObject, "showInterstitial");
        try {
            // The session depth is read from j.a() with argument 2 here and 1 for rewarded video.
            // It is sent as a string under "sessionDepth".
            int sessionDepth = j.a().a(2);
            Map<String, String> showParams = new HashMap<>();
            showParams.put("sessionDepth", String.valueOf(sessionDepth));
            b.a.b.a.a_2.b(interstitialInstances.get(getInstanceName(jsonObject)), showParams);
        } catch (Exception e) {
            logError(a_2.ADAPTER_API, "showInterstitial exception " + e.getMessage());
            // Show failures use code 1001 for interstitials and 1003 for rewarded video.
            listener.c(new b_2(1001, e.getMessage()));
        }
    }

    public void showRewardedVideo(JSONObject jsonObject, b0 listener) {
        logInfoWithInstance(a_2.ADAPTER_API, jsonObject, "showRewardedVideo");
        try {
            c_2 adInstance = rewardedVideoInstances.get(getInstanceName(jsonObject));
            int sessionDepth = j.a().a(1);
            Map<String, String> showParams = new HashMap<>();
            showParams.put("sessionDepth", String.valueOf(sessionDepth));
            b.a.b.a.a_2.b(adInstance, showParams);
        } catch (Exception e) {
            logError(a_2.ADAPTER_API, "showRewardedVideo exception " + e.getMessage());
            listener.b(new b_2(1003, e.getMessage()));
        }
    }

    public final String getInstanceName(JSONObject jsonObject) {
        // An empty or absent demandSourceName falls back to the inherited field b_4. The config
        // must be non-null, because optString is called on it directly.
        return !TextUtils.isEmpty(jsonObject.optString("demandSourceName")) ? jsonObject.optString("demandSourceName") : b_4;
    }

    public final HashMap<String, String> getExtraParams() {
        HashMap<String, String> extraParams = new HashMap<>();
        // Only non-empty values are added. Age group "0" is non-empty, so it is still sent.
        if (!TextUtils.isEmpty(ageGroup)) {
            extraParams.put("applicationUserAgeGroup", ageGroup);
        }
        if (!TextUtils.isEmpty(gender)) {
            extraParams.put("applicationUserGender", gender);
        }
        // This reads the inherited field a_5, not the a_5() method above.
        String pluginType = this.a_5;
        if (!TextUtils.isEmpty(pluginType)) {
            extraParams.put("SDKPluginType", pluginType);
        }
        if (!TextUtils.isEmpty(customSegment)) {
            extraParams.put("custom_Segment", customSegment);
        }

        return extraParams;
    }

    public final void initSDK(Activity activity, String appKey, String userId, JSONObject config) {
        // A null activity returns before the flag is touched, so a later call with a real activity
        // can still initialize.
        if (activity == null) {
            logError(a_2.INTERNAL, "initSDK: null activity");
            return;
        }
        context = activity.getApplicationContext();
        // The network SDK is initialized only once per process
        if (!MediationAdapter.initialized.compareAndSet(false, true)) {
            return;
        }
        // super.a is a Boolean that may be null. Null counts as off, and then the config's
        // debugMode, or 0 if absent, is used.
        final Boolean debugEnabled = super.a;
        int debugMode;
        if (debugEnabled != null && debugEnabled) {
            this.logInfo(a_2.INTERNAL, "IronSourceNetwork.initSDK debug mode enabled");
            debugMode = 3;
        }
        else {
            debugMode = config.optInt("debugMode", 0);
        }
        // These static fields of g_2 are written before b.a.b.a.a_2.a is called below.
        g_2.a = debugMode;
        g_2.b_4 = config.optString("controllerUrl");
        g_2.c = config.optString("controllerConfig", "");
        // These extra params are captured at the first init only. Age or gender set later reach
        // new c_2 instances through getExtraParams, but not this call.
        final HashMap<String, String> extraParams = this.getExtraParams();
        this.logInfo(a_2.ADAPTER_API, "IronSourceNetwork.initSDK with " + extraParams);
        b.a.b.a.a_2.a(activity, appKey, userId, extraParams);
    }

    public final void logError(a_2 tag, String message) {
        // Errors use level 3 and info messages use level 0 through the same logger, each with an
        // "IronSourceAdapter" prefix.
        d.d.d.z0.d_2.a().a(tag, "IronSourceAdapter: " + message, 3);
    }

    public final void logInfo(a_2 tag, String message) {
        d.d.d.z0.d_2.a().a(tag, "IronSourceAdapter: " + message, 0);
    }

    public final void logInfoWithInstance(a_2 tag, JSONObject config, String message) {
        // getInstanceName is called here, so a null config fails at logging before the caller's
        // own work starts.
        d.d.d.z0.d_2.a().a(tag, "IronSourceAdapter " + getInstanceName(config) + ": " + message, 0);
    }

    /**
     * Relays network callbacks for one rewarded instance to the host b0 listener. isDemandOnly
     * selects which load-result callbacks are used.
     */
    public class RewardedVideoListener implements d_2 {
        public String instanceName;
        public b0 listener;
        public boolean isDemandOnly;

        /**
         * The two-argument constructor serves the regular and bidding flows, with demand-only off.
         */
        public RewardedVideoListener(b0 listener, String instanceName) {
            this.instanceName = instanceName;
            this.listener = listener;
            isDemandOnly = false;
        }

        public RewardedVideoListener(b0 listener, String instanceName, boolean isDemandOnly) {
            this.instanceName = instanceName;
            this.listener = listener;
            this.isDemandOnly = isDemandOnly;
        }

        @Override
        public void b() {
            MediationAdapter.this.logCallback(a_2.ADAPTER_CALLBACK, instanceName + " rewardedVideoListener onInterstitialClose");
            listener.b();
        }

        @Override
        public void f() {
            MediationAdapter.this.logCallback(a_2.ADAPTER_CALLBACK, instanceName + " rewardedVideoListener onInterstitialClick");
            listener.d();
        }

        @Override
        public void a(String eventName, JSONObject extraData) {
            MediationAdapter.this.logCallback(a_2.ADAPTER_CALLBACK, instanceName + " rewardedVideoListener onInterstitialEventNotificationReceived eventName=" + eventName);
            listener.i();
        }

        /**
         * Init success and init failure are only logged. The host listener gets nothing from them.
         */
        @Override
        public void c(String error) {
            MediationAdapter.this.logCallback(a_2.ADAPTER_CALLBACK, instanceName + " rewardedVideoListener onInterstitialInitFailed");
        }

        @Override
        public void c() {
            MediationAdapter.this.logCallback(a_2.ADAPTER_CALLBACK, instanceName + " rewardedVideoListener onInterstitialInitSuccess");
        }

        @Override
        public void b(String error) {
            MediationAdapter.this.logCallback(a_2.ADAPTER_CALLBACK, instanceName + " rewardedVideoListener onInterstitialLoadFailed " + error);
            // In demand-only mode a failure becomes an error object built by a_29. Otherwise it is
            // reported as availability false.
            if (isDemandOnly) {
                listener.a(b.a.b.a.a_2.a_29(error));
            }
            else {
                listener.a(false);
            }
        }

        @Override
        public void d() {
            MediationAdapter.this.logCallback(a_2.ADAPTER_CALLBACK, instanceName + " rewardedVideoListener onInterstitialLoadSuccess");
            // In demand-only mode success goes to j(). Otherwise it is reported as availability
            // true.
            if (isDemandOnly) {
                listener.j();
            }
            else {
                listener.a(true);
            }
        }

        @Override
        public void e() {
            MediationAdapter.this.logCallback(a_2.ADAPTER_CALLBACK, instanceName + " rewardedVideoListener onInterstitialOpen");
            listener.a();
        }

        @Override
        public void a(String demandSourceId, int amount) {
            MediationAdapter.this.logCallback(a_2.ADAPTER_CALLBACK, instanceName + " rewardedVideoListener onInterstitialAdRewarded demandSourceId=" + demandSourceId + " amount=" + amount);
            listener.l();
        }

        @Override
        public void a(String error) {
            MediationAdapter.this.logCallback(a_2.ADAPTER_CALLBACK, "rewardedVideoListener onInterstitialShowSuccess " + error);
            // The error is passed to b.a.b.a.a_2.b with the label "Rewarded Video", and the result
            // goes to the host's b callback.
            listener.b(b.a.b.a.a_2.b("Rewarded Video", error));
        }

        @Override
        public void a() {
            // This only logs, so the host sees the ad open through e() instead.
            MediationAdapter.this.logCallback(a_2.ADAPTER_CALLBACK, instanceName + " rewardedVideoListener onInterstitialShowSuccess");
        }
    }

    /**
     * Relays network callbacks for one interstitial instance to the host o listener. It has no
     * demand-only mode.
     */
    public class InterstitialListener implements d_2 {
        public String instanceName;
        public o listener;

        public InterstitialListener(o listener, String instanceName) {
            this.instanceName = instanceName;
            this.listener = listener;
        }

        @Override
        public void b() {
            MediationAdapter.this.logCallback(a_2.ADAPTER_CALLBACK, instanceName + " interstitialListener onInterstitialClose");
            listener.k();
        }

        @Override
        public void f() {
            MediationAdapter.this.logCallback(a_2.ADAPTER_CALLBACK, instanceName + " interstitialListener onInterstitialClick");
            listener.n();
        }

        @Override
        public void a(String eventName, JSONObject extraData) {
            MediationAdapter.this.logCallback(a_2.ADAPTER_CALLBACK, instanceName + " interstitialListener onInterstitialEventNotificationReceived eventName=" + eventName);
            listener.e();
        }

        @Override
        public void c(String error) {
            MediationAdapter.this.logCallback(a_2.ADAPTER_CALLBACK, instanceName + " interstitialListener onInterstitialInitFailed");
        }

        @Override
        public void c() {
            MediationAdapter.this.logCallback(a_2.ADAPTER_CALLBACK, instanceName + " interstitialListener onInterstitialInitSuccess");
        }

        @Override
        public void b(String error) {
            MediationAdapter.this.logCallback(a_2.ADAPTER_CALLBACK, instanceName + " interstitialListener onInterstitialLoadFailed " + error);
            // The load-failure text is turned into an error object by a_29 before it reaches
            // listener.d.
            listener.d(b.a.b.a.a_2.a_29(error));
        }

        @Override
        public void d() {
            MediationAdapter.this.logCallback(a_2.ADAPTER_CALLBACK, instanceName + " interstitialListener onInterstitialLoadSuccess");
            listener.f();
        }

        @Override
        public void e() {
            MediationAdapter.this.logCallback(a_2.ADAPTER_CALLBACK, instanceName + " interstitialListener onInterstitialOpen");
            listener.g();
        }

        @Override
        public void a(String demandSourceId, int amount) {
            // Reward callbacks are only logged for interstitials, and nothing is forwarded.
            MediationAdapter.this.logCallback(a_2.ADAPTER_CALLBACK, instanceName + " interstitialListener onInterstitialAdRewarded demandSourceId=" + demandSourceId + " amount=" + amount);
        }

        @Override
        public void a(String error) {
            MediationAdapter.this.logCallback(a_2.ADAPTER_CALLBACK, instanceName + " interstitialListener onInterstitialShowFailed " + error);
            // This mirrors the rewarded path, but labels the error "Interstitial" and reports it
            // through listener.c.
            listener.c(b.a.b.a.a_2.b("Interstitial", error));
        }

        @Override
        public void a() {
            MediationAdapter.this.logCallback(a_2.ADAPTER_CALLBACK, instanceName + " interstitialListener onInterstitialShowSuccess");
            listener.m();
        }
    }

    private void logCallback(a_2 tag, String message) {
        // Callback messages go through logInfo, so they share its prefix and level 0.
        this.logInfo(tag, message);
    }
}
