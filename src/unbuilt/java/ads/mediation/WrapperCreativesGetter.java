/*
 * Returns the creatives held by the VAST Wrapper model found at index 0 of the arguments.
 */
package ads.mediation;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.models.vast.Wrapper;

public final class WrapperCreativesGetter implements ResultExtractor {
   @Override
   public final Object invoke(ArrayList args, AdRequestContext context) {
      return ((Wrapper) args.get(0)).getCreatives();
   }
}
