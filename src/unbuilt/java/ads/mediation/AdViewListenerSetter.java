package ads.mediation;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public final class AdViewListenerSetter implements ArgumentResolver {
    @Override // ads.mediation.ArgumentResolver
    public final Object invoke(ArrayList arrayList, AdRequestContext adRequestContext) {
        ((AdView) BaseBridge.getArgument(arrayList, 0, AdView.class)).setAdListener((AdListener) BaseBridge.getArgument(arrayList, 1, AdListener.class));
        return null;
    }
}
