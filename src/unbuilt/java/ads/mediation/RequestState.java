/*
 * Mutable holder for one request's arguments, callback, counter and payload context, with public
 * fields and no synchronization.
 */
package ads.mediation;

import app.util2.MultiRoleHelper;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.List;

public final class RequestState {
   public List arguments;
   public MultiRoleHelper callback;
   public int counter;
   public PayloadHolder context;

   static {
      StringFog.decrypt("", "");
   }
}
