/*
 * Returns getCrid of the Amazon DTBAdResponse taken from the first argument, with no conversion of
 * the result.
 */
package ads.mediation;

import com.amazon.device.ads.DTBAdResponse;

import java.util.ArrayList;

public final class CridExtractor implements ArgumentResolver {

    @Override
    public final Object invoke(ArrayList args, AdRequestContext context) {
        DTBAdResponse response = (DTBAdResponse) args.get(0);
        return response.getCrid();
    }
}
