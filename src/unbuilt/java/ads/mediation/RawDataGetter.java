/*
 * Returns the raw data held by the Yandex ImpressionData passed as the first argument.
 */
package ads.mediation;

import com.yandex.mobile.ads.common.ImpressionData;

import java.util.ArrayList;

public final class RawDataGetter implements ResultExtractor {
   @Override
   public final Object invoke(ArrayList args, AdRequestContext context) {
      return ((ImpressionData) args.get(0)).getRawData();
   }
}
