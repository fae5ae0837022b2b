/*
 * Resolves a value by casting the first argument to a Yandex AdInfo and returning its ad unit id.
 */
package ads.mediation;

import com.yandex.mobile.ads.common.AdInfo;

import java.util.ArrayList;

public final class AdUnitIdExtractor implements ArgumentResolver {
    @Override
    public final Object invoke(ArrayList args, AdRequestContext context) {
        AdInfo info = (AdInfo) args.get(0);
        return info.getAdUnitId();
    }
}
