/*
 * Sets the listener in the second argument on the ad view in the first argument, and returns null
 * because there is no value to give back.
 */
package ads.mediation;

import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

import java.util.ArrayList;

public final class AdListenerSetter implements ArgumentResolver {
    @Override
    public final Object invoke(ArrayList args, AdRequestContext context) {
        ((AdView) args.get(0)).setAdListener((AdListener) args.get(1));
        return null;
    }
}
