/*
 * Returns the creative data of a VPAID CreativeParams passed first, cast without a check, so
 * another type throws ClassCastException.
 */
package ads.mediation;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.models.vpaid.CreativeParams;

public final class CreativeDataExtractor implements ArgumentResolver {
    @Override
    public final Object invoke(ArrayList args, AdRequestContext context) {
        CreativeParams param = (CreativeParams) args.get(0);
        return param.getCreativeData();
    }
}
