/*
 * Returns the VAST object from a Smaato AdResponse given as the first argument; the list must hold
 * at least one element.
 */
package ads.mediation;

import com.smaato.sdk.core.mvvm.model.AdResponse;

import java.util.ArrayList;

public final class VastObjectExtractor implements ArgumentResolver {
    @Override
    public final Object invoke(ArrayList args, AdRequestContext context) {
        AdResponse ad = (AdResponse) args.get(0);
        return ad.getVastObject();
    }
}
