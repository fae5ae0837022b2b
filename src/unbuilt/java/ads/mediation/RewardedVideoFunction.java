package ads.mediation;

import com.vungle.ads.internal.model.Placement;

import java.util.ArrayList;

public final class RewardedVideoFunction implements ArgumentResolver {
    @Override
    public final Object invoke(ArrayList arrayList, AdRequestContext payloadHolder) {
        return Boolean.valueOf(((Placement) arrayList.get(0)).isRewardedVideo());
    }
}
