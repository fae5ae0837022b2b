/*
 * Returns the campaign of the AdUnit passed as the first argument; the request context is not
 * used.
 */
package ads.mediation;

import com.vungle.ads.internal.model.AdPayload;

import java.util.ArrayList;

public final class AdUnitCampaignFunction implements ResultExtractor
{
    @Override
    public final Object invoke(ArrayList args, AdRequestContext context) {
        return ((AdPayload.AdUnit) args.get(0)).getCampaign();
    }
}
