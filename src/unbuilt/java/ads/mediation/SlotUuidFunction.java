/*
 * Returns the slot UUID of the ApsAd passed as the first argument; the context is ignored.
 */
package ads.mediation;

import com.amazon.aps.ads.ApsAd;

import java.util.ArrayList;

public final class SlotUuidFunction implements ArgumentResolver {
    @Override
    public final Object invoke(ArrayList args, AdRequestContext context) {
        return ((ApsAd) args.get(0)).getSlotUuid();
    }
}
