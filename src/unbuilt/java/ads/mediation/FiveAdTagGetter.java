package ads.mediation;

import com.five_corp.ad.FiveAdInterface;

import java.util.ArrayList;

public final class FiveAdTagGetter implements ArgumentResolver {
    @Override
    public final Object invoke(ArrayList tokens, AdRequestContext context) {
        return ((FiveAdInterface) tokens.get(0)).getFiveAdTag();
    }
}
