/*
 * Reads the string field named by the second argument from the ad data in the first argument.
 */
package ads.mediation;

import java.util.ArrayList;

import net.pubnative.lite.sdk.models.AdData;

public final class PubnativeFieldGetter implements ArgumentResolver {
    @Override
    public final Object invoke(ArrayList args, AdRequestContext context) {
        return ((AdData) args.get(0)).getStringField((String) args.get(1));
    }
}
