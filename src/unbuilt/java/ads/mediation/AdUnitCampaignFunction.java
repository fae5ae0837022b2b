package ads.mediation;

import com.vungle.ads.internal.model.AdPayload;

import java.util.ArrayList;

public final class AdUnitCampaignFunction implements ResultExtractor
{
    @Override
    public final Object invoke(ArrayList list, AdRequestContext txn) {
        return ((AdPayload.AdUnit) list.get(0)).getCampaign();
    }
}
