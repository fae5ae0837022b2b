package ads.mediation;

import com.vungle.warren.model.Advertisement;

import java.util.ArrayList;

public final class CampaignGetter implements ArgumentResolver {
    @Override
    public final Object invoke(ArrayList tokens, AdRequestContext context) {
        return ((Advertisement) tokens.get(0)).getCampaign();
    }
}
