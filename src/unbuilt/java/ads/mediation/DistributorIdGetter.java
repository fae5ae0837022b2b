/*
 * Returns the distributor id from the DependencyHolder given as the first argument, cast without
 * any type check.
 */
package ads.mediation;

import com.hyprmx.android.sdk.core.DependencyHolder;

import java.util.ArrayList;

public final class DistributorIdGetter implements ResultExtractor {
   @Override
   public final Object invoke(ArrayList args, AdRequestContext context) {
      return ((DependencyHolder) args.get(0)).getDistributorId();
   }
}
