package ads.mediation;

import java.util.ArrayList;

import net.pubnative.lite.sdk.models.AdData;

public final class PubnativeFieldGetter implements ArgumentResolver {
    @Override
    public final Object invoke(ArrayList tokens, AdRequestContext context) {
        return ((AdData) tokens.get(0)).getStringField((String) tokens.get(1));
    }
}
