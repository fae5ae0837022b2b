/*
 * Returns the ad params of the VideoAdController in the first argument slot; any other object
 * there fails the cast.
 */
package ads.mediation;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.VideoAdController;

public final class AdParamsGetter implements ResultExtractor {
   @Override
   public final Object invoke(ArrayList args, AdRequestContext context) {
      return ((VideoAdController) args.get(0)).getAdParams();
   }
}
