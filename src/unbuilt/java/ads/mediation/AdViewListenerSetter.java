/*
 * Sets the AdListener at argument index 1 on the AdView at index 0, fetching both typed through
 * BaseBridge.getArgument, and returns null.
 */
package ads.mediation;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public final class AdViewListenerSetter implements ArgumentResolver {
    @Override // ads.mediation.ArgumentResolver
    public final Object invoke(ArrayList args, AdRequestContext context) {
        ((AdView) BaseBridge.getArgument(args, 0, AdView.class)).setAdListener((AdListener) BaseBridge.getArgument(args, 1, AdListener.class));
        return null;
    }
}
