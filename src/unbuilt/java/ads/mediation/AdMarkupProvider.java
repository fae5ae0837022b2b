package ads.mediation;

import com.explorestack.protobuf.adcom.Ad;

import java.util.ArrayList;

public final class AdMarkupProvider implements ArgumentResolver {
    @Override // ads.mediation.ArgumentResolver
    public final Object invoke(ArrayList arrayList, AdRequestContext adRequestContext) {
        return ((Ad.Display) arrayList.get(0)).getAdm();
    }
}
