/*
 * Returns the markup string of the Ad.Display in argument slot 0; any other type there throws
 * ClassCastException.
 */
package ads.mediation;

import com.explorestack.protobuf.adcom.Ad;

import java.util.ArrayList;

public final class AdMarkupProvider implements ArgumentResolver {
    @Override // ads.mediation.ArgumentResolver
    public final Object invoke(ArrayList args, AdRequestContext context) {
        return ((Ad.Display) args.get(0)).getAdm();
    }
}
