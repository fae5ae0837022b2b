/*
 * Reports whether the Amazon DTBAdSize at index 0 is an interstitial size; the boolean result is
 * autoboxed to a Boolean.
 */
package ads.mediation;

import com.amazon.device.ads.DTBAdSize;

import java.util.ArrayList;

public final class InterstitialFlagExtractor implements ArgumentResolver {
    @Override
    public final Object invoke(ArrayList args, AdRequestContext context) {
        DTBAdSize size = (DTBAdSize) args.get(0);
        return size.isInterstitialAd();
    }
}
