package ads.mediation;

import com.amazon.device.ads.DTBAdResponse;

import java.util.ArrayList;

public final class BidIdGetter implements ArgumentResolver {
    @Override
    public final Object invoke(ArrayList tokens, AdRequestContext context) {
        return ((DTBAdResponse) tokens.get(0)).getBidId();
    }
}
