/*
 * Describes one argument whose values are HyprMX PlacementType objects. It supplies a fixed key
 * and description, and each getSchema call builds a new PlacementLoader, so every caller gets its
 * own schema instance.
 */
package ads.mediation;

import com.hyprmx.android.sdk.placement.PlacementType;
import com.ironsource.adqualitysdk.sdk.StringFog;

public final class HyprMxPlacementSpec extends ArgumentSpec {
   @Override
   public final String getKey() {
      return StringFog.decrypt("", "");
   }

   @Override
   public final Class getValueClass() {
      return PlacementType.class;
   }

   @Override
   public final String getDescription() {
      return StringFog.decrypt("", "");
   }

   @Override
   public final ValueSchema getSchema() {
      return new PlacementLoader(StringFog.decrypt("", ""));
   }
}
