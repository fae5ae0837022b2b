package ads.mediation;

import java.util.ArrayList;

import net.pubnative.lite.sdk.models.AdData;

public final class AdDataJsExtractor implements ArgumentResolver {
    @Override // ads.mediation.ArgumentResolver
    public final Object invoke(ArrayList arrayList, AdRequestContext adRequestContext) {
        return ((AdData) arrayList.get(0)).getJS();
    }
}
