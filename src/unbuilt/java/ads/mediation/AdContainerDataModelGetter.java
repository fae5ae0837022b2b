package ads.mediation;

import com.inmobi.ads.AdContainer;

import java.util.ArrayList;

public final class AdContainerDataModelGetter implements ResultExtractor {
    @Override
    public final Object invoke(ArrayList target, AdRequestContext scriptContext) {
        return ((AdContainer) target.get(0)).getDataModel();
    }
}
