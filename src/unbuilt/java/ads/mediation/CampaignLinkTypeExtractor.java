/*
 * Returns the link type of the CampaignEx passed as the first argument. The request context is not
 * used.
 */
package ads.mediation;

import com.mintegral.msdk.base.entity.CampaignEx;

import java.util.ArrayList;

public final class CampaignLinkTypeExtractor implements ArgumentResolver {
    @Override // ads.mediation.ArgumentResolver
    public final Object invoke(ArrayList args, AdRequestContext context) {
        return ((CampaignEx) args.get(0)).getLinkType();
    }
}
