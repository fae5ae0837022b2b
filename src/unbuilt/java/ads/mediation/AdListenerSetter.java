package ads.mediation;

import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

import java.util.ArrayList;

public final class AdListenerSetter implements ArgumentResolver {
    @Override
    public final Object invoke(ArrayList tokens, AdRequestContext context) {
        ((AdView) tokens.get(0)).setAdListener((AdListener) tokens.get(1));
        return null;
    }
}
