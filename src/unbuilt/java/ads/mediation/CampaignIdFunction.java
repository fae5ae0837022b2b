/*
 * Returns the id of the CampaignEx given as the first argument.
 */
package ads.mediation;

import com.mintegral.msdk.base.entity.CampaignEx;

import java.util.ArrayList;

public final class CampaignIdFunction implements ResultExtractor
{
    @Override
    public final Object invoke(ArrayList args, AdRequestContext context) {
        return ((CampaignEx) args.get(0)).getId();
    }
}
