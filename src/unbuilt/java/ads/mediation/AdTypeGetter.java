/*
 * Reads the type field of the HyprMX Ad passed as the first argument.
 */
package ads.mediation;

import com.hyprmx.android.sdk.api.data.Ad;

import java.util.ArrayList;

public final class AdTypeGetter implements ResultExtractor {
   @Override
   public final Object invoke(ArrayList args, AdRequestContext context) {
      return ((Ad) args.get(0)).type;
   }
}
