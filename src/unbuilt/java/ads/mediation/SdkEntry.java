/*
 * Describes one SDK integration, chosen by the variant number given at construction. getKey,
 * getDescription, getValueClass and getSchema all switch on that same variant, so one number
 * always yields a matching key, description, SDK class and adapter. Variants 0 to 10 each have
 * their own case. Any other value takes the default branch, which gives the AdSettings class and a
 * FacebookAdapter. Variants 1 and 7 wrap a Class.forName call in a try block and choose their
 * result by whether that call throws.
 */
package ads.mediation;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.MobileAds;
import com.inmobi.sdk.InMobiSdk;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.adqualitysdk.sdk.StringFog;
import com.mbridge.msdk.MBridgeSDK;
import com.moloco.sdk.publisher.Moloco;
import com.unity3d.services.UnityServices;
import com.unity3d.services.ads.adunit.AdUnitActivity;

public final class SdkEntry extends ArgumentSpec {
    /**
     * Set only in the constructor, so every getter below branches on the same value for the
     * object's whole life.
     */
    public final int variant;

    public SdkEntry(int n) {
        super();
        this.variant = n;
    }

    @Override
    public final String getKey() {
        // Negative or larger values take this default branch, matching the defaults of the other
        // three switches.
        switch (this.variant) {
            default:
                return StringFog.decrypt("", "");
            case 0:
                return StringFog.decrypt("", "");
            // The key is null when the try block completes and a string only when it throws, so
            // callers of this variant must accept a null key.
            case 1: {
                String key;
                try {
                    if (AdUtils.class.getName().equals("")) {
                        Class.forName(StringFog.decrypt("", ""));
                    }
                    key = null;
                } catch (Throwable t) {
                    key = StringFog.decrypt("", "");
                }
                return key;
            }
            case 2:
                return StringFog.decrypt("", "");
            case 3:
                return StringFog.decrypt("", "");
            case 4:
                return StringFog.decrypt("", "");
            case 5:
                return StringFog.decrypt("", "");
            case 6:
                return StringFog.decrypt("", "");
            case 7:
                return StringFog.decrypt("", "");
            case 8:
                return StringFog.decrypt("", "");
            case 9:
                return StringFog.decrypt("", "");
            case 10:
                return StringFog.decrypt("", "");
        }
    }
    
    @Override
    public final String getDescription() {
        switch (this.variant) {
            default:
                return StringFog.decrypt("", "");
            case 0:
                return StringFog.decrypt("", "");
            case 1:
                return StringFog.decrypt("", "");
            case 2:
                return StringFog.decrypt("", "");
            case 3:
                return StringFog.decrypt("", "");
            case 4:
                return StringFog.decrypt("", "");
            case 5:
                return StringFog.decrypt("", "");
            case 6:
                return StringFog.decrypt("", "");
            case 7:
                return StringFog.decrypt("", "");
            case 8:
                return StringFog.decrypt("", "");
            case 9:
                return StringFog.decrypt("", "");
            case 10:
                return StringFog.decrypt("", "");
        }
    }

    @Override
    public final Class getValueClass() {
        switch (this.variant) {
            default:
                return AdSettings.class;
            case 0:
                return UnityServices.class;
            // Mirrors case 1 of getKey: completing the try returns null and a throw returns
            // AdUnitActivity, so key and class are null together or set together.
            case 1: {
                boolean loaded = false;
                try {
                    if (AdUtils.class.getName().equals("")) {
                        Class.forName(StringFog.decrypt("", ""));
                    }
                    loaded = true;
                } catch (Throwable t) {
                }
                return loaded ? null : AdUnitActivity.class;
            }
            // Variants 2 to 5 share the IronSourceAdQuality class but differ in key, description
            // and adapter.
            case 2:
            case 3:
            case 4:
            case 5:
                return IronSourceAdQuality.class;
            case 6:
                return InMobiSdk.class;
            case 7:
                return MobileAds.class;
            case 8:
                return AppLovinSdk.class;
            case 9:
                return Moloco.class;
            case 10:
                return MBridgeSDK.class;
        }
    }
    
    @Override
    public final AdFactory getSchema() {
        switch (this.variant) {
            case 0:
                return new UnityAdapter(StringFog.decrypt("", ""));
            case 1:
                return new AdUnitActivityAdapter(StringFog.decrypt("", ""));
            // Variants 2 and 3 build the same adapter type, and the trailing 0 or 1 is the only
            // constructor argument that tells the two instances apart.
            case 2:
                return new IronSourceBannerAdapter(StringFog.decrypt("", ""), 0);
            case 3:
                return new IronSourceBannerAdapter(StringFog.decrypt("", ""), 1);
            case 4:
                return new IronSourceInterstitialAdapter(StringFog.decrypt("", ""));
            case 5:
                return new IronSourceRewardedAdapter(StringFog.decrypt("", ""));
            case 6:
                return new InMobiAdapter(StringFog.decrypt("", ""));
            case 7:
                // Unlike case 1, both outcomes here give a non-null adapter: AdMobAdapter when the
                // try completes and AdMobFallbackAdapter when it throws.
                try {
                    if (AdUtils.class.getName().equals("")) {
                        Class.forName(StringFog.decrypt("", ""));
                    }
                } catch (Throwable t) {
                    return new AdMobFallbackAdapter(StringFog.decrypt("", ""));
                }
                return new AdMobAdapter(StringFog.decrypt("", ""));
            case 8:
                return new AppLovinAdapter(StringFog.decrypt("", ""));
            case 9:
                return new MolocoAdapter(StringFog.decrypt("", ""));
            case 10:
                return new MBridgeAdapter(StringFog.decrypt("", ""));
            // Out-of-range variants get FacebookAdapter, consistent with the AdSettings class from
            // the default of getValueClass.
            default:
                return new FacebookAdapter(StringFog.decrypt("", ""));
        }
    }
}
