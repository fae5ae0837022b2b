package ads.mediation;

import java.util.ArrayList;

import tv.superawesome.sdk.publisher.SAVideoAd;

public final class SAVideoListenerGetter implements ArgumentResolver {
    @Override
    public final Object invoke(ArrayList tokens, PayloadHolder context) {
        return SAVideoAd.getListener();
    }
}
