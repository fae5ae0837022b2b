/*
 * Returns the click-tracking URLs of the Smaato AdResponse that must be the first element of args.
 */
package ads.mediation;

import com.smaato.sdk.core.mvvm.model.AdResponse;

import java.util.ArrayList;

public final class ClickTrackingExtractor implements ResultExtractor {

    @Override
    public Object invoke(ArrayList args, AdRequestContext context) {
        return ((AdResponse) args.get(0)).getClickTrackingUrls();
    }
}
