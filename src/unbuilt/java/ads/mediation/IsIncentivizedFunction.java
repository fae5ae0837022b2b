package ads.mediation;

import com.vungle.warren.model.Placement;

import java.util.ArrayList;

public final class IsIncentivizedFunction implements ArgumentResolver {
    @Override
    public final Object invoke(ArrayList arrayList, AdRequestContext payloadHolder) {
        return Boolean.valueOf(((Placement) arrayList.get(0)).isIncentivized());
    }
}
