/*
 * Returns getJS() of the AdData passed as the first argument and ignores the request context.
 */
package ads.mediation;

import java.util.ArrayList;

import net.pubnative.lite.sdk.models.AdData;

public final class AdDataJsExtractor implements ArgumentResolver {
    @Override // ads.mediation.ArgumentResolver
    public final Object invoke(ArrayList args, AdRequestContext context) {
        return ((AdData) args.get(0)).getJS();
    }
}
