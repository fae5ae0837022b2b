/*
 * Returns the advertiser id of a Mintegral CampaignEx passed first; an empty args list throws
 * IndexOutOfBoundsException.
 */
package ads.mediation;

import com.mintegral.msdk.base.entity.CampaignEx;

import java.util.ArrayList;

public final class AdvIdExtractor implements ArgumentResolver {
    @Override
    public final Object invoke(ArrayList args, AdRequestContext context) {
        CampaignEx campaignEx = (CampaignEx) args.get(0);
        return campaignEx.getAdvId();
    }
}
