package ads.mediation;

import com.smaato.sdk.core.mvvm.model.AdResponse;

import java.util.ArrayList;

public final class ClickTrackingExtractor implements ResultExtractor {

    @Override
    public Object invoke(ArrayList src, AdRequestContext context) {
        return ((AdResponse) src.get(0)).getClickTrackingUrls();
    }
}
