/*
 * Reads the creative id from a Smaato ApiAdResponse found at index 0 of the argument list and
 * returns it unchanged.
 */
package ads.mediation;

import com.smaato.sdk.core.api.ApiAdResponse;

import java.util.ArrayList;

public final class CreativeIdExtractor implements ArgumentResolver {
    @Override
    public final Object invoke(ArrayList args, AdRequestContext context) {
        ApiAdResponse response = (ApiAdResponse) args.get(0);
        return response.getCreativeId();
    }
}
