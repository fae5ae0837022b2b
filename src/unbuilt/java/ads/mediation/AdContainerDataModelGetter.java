package ads.mediation;

import com.inmobi.ads.AdContainer;

import java.util.ArrayList;

public final class AdContainerDataModelGetter implements ResultExtractor {
    @Override
    public final Object invoke(ArrayList args, AdRequestContext context) {
        return ((AdContainer) args.get(0)).getDataModel();
    }
}
