/*
 * Returns the publisher settings of the DTBAdSize passed as the first argument; the context is
 * ignored.
 */
package ads.mediation;

import com.amazon.device.ads.DTBAdSize;

import java.util.ArrayList;

public final class PubSettingsFunction implements ArgumentResolver {
    @Override
    public final Object invoke(ArrayList args, AdRequestContext context) {
        return ((DTBAdSize) args.get(0)).getPubSettings();
    }
}
