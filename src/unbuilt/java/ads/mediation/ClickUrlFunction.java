package ads.mediation;

import com.mintegral.msdk.base.entity.CampaignEx;

import java.util.ArrayList;

public final class ClickUrlFunction implements ResultExtractor
{
    @Override
    public final Object invoke(ArrayList list, AdRequestContext txn) {
        return ((CampaignEx) list.get(0)).getClickURL();
    }
}
