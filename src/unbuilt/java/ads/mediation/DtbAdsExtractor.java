/*
 * Returns the ads list from the DTBAdResponse passed as the first argument and ignores the request
 * context.
 */
package ads.mediation;

import com.amazon.device.ads.DTBAdResponse;

import java.util.ArrayList;

public final class DtbAdsExtractor implements ArgumentResolver {
    @Override // ads.mediation.ArgumentResolver
    public final Object invoke(ArrayList args, AdRequestContext context) {
        return ((DTBAdResponse) args.get(0)).getDTBAds();
    }
}
