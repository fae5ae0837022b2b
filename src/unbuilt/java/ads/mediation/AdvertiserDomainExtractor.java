package ads.mediation;

import com.fyber.fairbid.ads.ImpressionData;

import java.util.ArrayList;

public final class AdvertiserDomainExtractor implements ResultExtractor {
    @Override
    public Object invoke(ArrayList src, AdRequestContext context) {
        return ((ImpressionData) src.get(0)).getAdvertiserDomain();
    }
}
