/*
 * Reads the campaign value from the advertisement passed as the first argument.
 */
package ads.mediation;

import com.vungle.warren.model.Advertisement;

import java.util.ArrayList;

public final class CampaignGetter implements ArgumentResolver {
    @Override
    public final Object invoke(ArrayList args, AdRequestContext context) {
        return ((Advertisement) args.get(0)).getCampaign();
    }
}
