/*
 * Adapter for the com.facebook.ads SDK. It reports the SDK version string, builds the handler map
 * used for that network, and turns decoded class names into that SDK's Class objects.
 * buildEventHandlers creates a new map on each call, mixing AdapterHandler instances that differ
 * only by mode number with single-purpose handlers. resolveEventClass maps most names to directly
 * imported classes and loads one by name through reflection. Unknown names yield null instead of
 * an exception.
 */
package ads.mediation;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.BuildConfig;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.facebook.ads.internal.DisplayAdController;
import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.facebook.ads.internal.protocol.AdPlacementType;
import com.facebook.ads.internal.settings.AdSdkVersion;
import com.facebook.ads.internal.view.component.CircularProgressView;
import com.ironsource.adqualitysdk.sdk.StringFog;

import app.util2.MultiRoleHelper;

import java.util.HashMap;

public final class FacebookAdapter extends NetworkAdapter {
    /**
     * These keys feed buildEventHandlers, where each one is paired with the handler, or the
     * AdapterHandler mode, that its name refers to.
     */
    public static final String HANDLER_MODE_8_KEY = StringFog.decrypt("", "");
    public static final String HANDLER_MODE_7_KEY = StringFog.decrypt("", "");
    public static final String AD_LISTENER_SETTER_KEY = StringFog.decrypt("", "");
    public static final String HANDLER_MODE_6_KEY = StringFog.decrypt("", "");
    public static final String HANDLER_MODE_5_KEY = StringFog.decrypt("", "");
    public static final String HANDLER_MODE_4_KEY = StringFog.decrypt("", "");
    public static final String HANDLER_MODE_3_KEY = StringFog.decrypt("", "");
    public static final String FACEBOOK_HANDLER_KEY = StringFog.decrypt("", "");
    public static final String CALLBACK_MODE_1_KEY = StringFog.decrypt("", "");
    /**
     * These names are accepted by resolveEventClass. Each case there matches one constant by hash
     * and then by equals, so a constant whose hashCode no longer equals its case label silently
     * resolves to null.
     */
    public static final String CLASS_AD = StringFog.decrypt("", "");
    public static final String CLASS_AD_ADAPTER = StringFog.decrypt("", "");
    public static final String CLASS_AD_ERROR = StringFog.decrypt("", "");
    public static final String CLASS_AD_LISTENER = StringFog.decrypt("", "");
    public static final String CLASS_AD_VIEW = StringFog.decrypt("", "");
    /**
     * This alias and CLASS_AD_VIEW both resolve to AdView, just as the two activity names both
     * resolve to AudienceNetworkActivity.
     */
    public static final String CLASS_AD_VIEW_ALIAS = StringFog.decrypt("", "");
    public static final String CLASS_AD_PLACEMENT_TYPE = StringFog.decrypt("", "");
    public static final String CLASS_DISPLAY_AD_CONTROLLER = StringFog.decrypt("", "");
    public static final String CLASS_AUDIENCE_NETWORK_ACTIVITY = StringFog.decrypt("", "");
    public static final String CLASS_AUDIENCE_NETWORK_ACTIVITY_ALIAS = StringFog.decrypt("", "");
    public static final String CLASS_INTERSTITIAL_AD_LISTENER = StringFog.decrypt("", "");
    public static final String CLASS_INTERSTITIAL_AD = StringFog.decrypt("", "");
    public static final String CLASS_REWARDED_VIDEO_AD_LISTENER = StringFog.decrypt("", "");
    public static final String CLASS_REWARDED_VIDEO_AD = StringFog.decrypt("", "");
    public static final String CLASS_DYNAMIC_LOADER_FACTORY = StringFog.decrypt("", "");
    public static final String CLASS_NATIVE_AD_BASE = StringFog.decrypt("", "");
    public static final String CLASS_NATIVE_BANNER_AD = StringFog.decrypt("", "");
    public static final String CLASS_NATIVE_AD = StringFog.decrypt("", "");
    public static final String CLASS_NATIVE_AD_VIEW = StringFog.decrypt("", "");
    public static final String CLASS_NATIVE_AD_LISTENER = StringFog.decrypt("", "");
    public static final String CLASS_CIRCULAR_PROGRESS_VIEW = StringFog.decrypt("", "");
    public static final String CLASS_FACEBOOK_HELPER = StringFog.decrypt("", "");
    /**
     * This is the one name that resolves through Class.forName rather than to an imported class.
     */
    public static final String CLASS_LOADED_BY_NAME = StringFog.decrypt("", "");

    @Override // ads.mediation.NetworkAdapter
    public final String getSdkVersion() {
        try {
            // ClassIndex.findField locates a String field on AdSdkVersion, and get(null) reads it
            // as a static field. A non-static or missing field throws and falls through to the
            // next attempt.
            return (String) ((ClassIndex) ServiceLocator.getInstance().classIndex).findField(AdSdkVersion.class, String.class).get(null);
        } catch (Throwable unused) {
            try {
                // The same lookup is retried once, unchanged, before the by-name fallback.
                return (String) ((ClassIndex) ServiceLocator.getInstance().classIndex).findField(AdSdkVersion.class, String.class).get(null);
            } catch (Throwable unused2) {
                try {
                    MultiRoleHelper multiRoleHelper = (MultiRoleHelper) ServiceLocator.getInstance().multiRoleHelper;
                    String name = StringFog.decrypt("", "");
                    // Calling getClass() only forces a null check on the helper before the static
                    // call. A null helper throws and the method returns null.
                    multiRoleHelper.getClass();
                    // This reads a String field named by a decoded string from BuildConfig. If
                    // this last attempt also fails, the method returns null.
                    return MultiRoleHelper.findStringField(null, BuildConfig.class, name);
                } catch (Throwable unused3) {
                    return null;
                }
            }
        }
    }

    @Override // ads.mediation.NetworkAdapter
    public final HashMap buildEventHandlers() {
        // Each call returns a new map holding new handler objects, and the AdapterHandler and
        // AdapterCallback entries each keep a reference to this adapter.
        HashMap map = new HashMap();
        // Only the mode number separates the six AdapterHandler entries, modes 3 through 8.
        // AdapterCallback uses mode 1.
        map.put(HANDLER_MODE_8_KEY, new AdapterHandler(this, 8));
        map.put(HANDLER_MODE_7_KEY, new AdapterHandler(this, 7));
        // AdListenerSetter and FacebookHandler are built without a reference to this adapter.
        map.put(AD_LISTENER_SETTER_KEY, new AdListenerSetter());
        map.put(HANDLER_MODE_6_KEY, new AdapterHandler(this, 6));
        map.put(HANDLER_MODE_5_KEY, new AdapterHandler(this, 5));
        map.put(HANDLER_MODE_4_KEY, new AdapterHandler(this, 4));
        map.put(HANDLER_MODE_3_KEY, new AdapterHandler(this, 3));
        map.put(FACEBOOK_HANDLER_KEY, new FacebookHandler());
        map.put(CALLBACK_MODE_1_KEY, new AdapterCallback(this, 1));
        return map;
    }

    @Override // ads.mediation.NetworkAdapter
    public final Class resolveEventClass(String name) {
        // Matches on the hash first, then confirms the name with equals.
        switch (name.hashCode()) {
            // Each case checks a single constant, so a name that shares a listed hash but has
            // different text returns null. A null name throws NullPointerException at hashCode.
            case -2107186802:
                return name.equals(CLASS_NATIVE_AD_LISTENER) ? NativeAdListener.class : null;
            case -1585374524:
                return name.equals(CLASS_REWARDED_VIDEO_AD_LISTENER) ? RewardedVideoAdListener.class : null;
            case -1513928064:
                return name.equals(CLASS_AUDIENCE_NETWORK_ACTIVITY_ALIAS) ? AudienceNetworkActivity.class : null;
            case -1256969519:
                return name.equals(CLASS_CIRCULAR_PROGRESS_VIEW) ? CircularProgressView.class : null;
            case -501313640:
                return name.equals(CLASS_DYNAMIC_LOADER_FACTORY) ? DynamicLoaderFactory.class : null;
            case -498709917:
                return name.equals(CLASS_INTERSTITIAL_AD_LISTENER) ? InterstitialAdListener.class : null;
            case -105717264:
                return name.equals(CLASS_REWARDED_VIDEO_AD) ? RewardedVideoAd.class : null;
            case 2115:
                return name.equals(CLASS_AD) ? Ad.class : null;
            case 289409084:
                return name.equals(CLASS_AD_PLACEMENT_TYPE) ? AdPlacementType.class : null;
            case 320151695:
                return name.equals(CLASS_INTERSTITIAL_AD) ? InterstitialAd.class : null;
            case 435867927:
                // A name that reaches this case but differs from the constant returns null without
                // any class being loaded.
                if (!name.equals(CLASS_LOADED_BY_NAME)) {
                    return null;
                }
                // The class to load comes from its own decoded string, separate from the lookup
                // key, so the key and the loaded class name need not match.
                String className = StringFog.decrypt("", "");
                // The class may be absent at runtime.
                try {
                    // Class.forName also initializes the class, so errors such as
                    // ExceptionInInitializerError or LinkageError are caught as Throwable and
                    // turned into null as well.
                    return Class.forName(className);
                } catch (Throwable unused) {
                    return null;
                }
            case 488344453:
                return name.equals(CLASS_AD_ERROR) ? AdError.class : null;
            case 535330969:
                return name.equals(CLASS_AUDIENCE_NETWORK_ACTIVITY) ? AudienceNetworkActivity.class : null;
            case 553704929:
                return name.equals(CLASS_DISPLAY_AD_CONTROLLER) ? DisplayAdController.class : null;
            case 1165508119:
                return name.equals(CLASS_AD_LISTENER) ? AdListener.class : null;
            case 1237162638:
                return name.equals(CLASS_FACEBOOK_HELPER) ? FacebookHelper.class : null;
            case 1476063628:
                return name.equals(CLASS_AD_ADAPTER) ? AdAdapter.class : null;
            case 1838933446:
                return name.equals(CLASS_NATIVE_BANNER_AD) ? NativeBannerAd.class : null;
            case 1908493505:
                return name.equals(CLASS_AD_VIEW_ALIAS) ? AdView.class : null;
            case 1955913096:
                return name.equals(CLASS_AD_VIEW) ? AdView.class : null;
            case 2035065003:
                return name.equals(CLASS_NATIVE_AD_BASE) ? NativeAdBase.class : null;
            case 2035668095:
                return name.equals(CLASS_NATIVE_AD_VIEW) ? NativeAdView.class : null;
            case 2110329530:
                return name.equals(CLASS_NATIVE_AD) ? NativeAd.class : null;
            // Any hash that is not listed returns null.
            default:
                return null;
        }
    }

    /**
     * The name goes unchanged to the NetworkAdapter constructor.
     */
    public FacebookAdapter(String name) {
        super(name);
    }
}
