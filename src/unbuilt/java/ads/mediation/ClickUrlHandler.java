/*
 * Returns the click URL of the AdResponse passed as the first argument; the context argument is
 * not read.
 */
package ads.mediation;

import com.smaato.sdk.core.mvvm.model.AdResponse;

import java.util.ArrayList;

public final class ClickUrlHandler implements MethodInvoker {
    @Override
    public final Object invoke(ArrayList args, AdRequestContext context) {
        return ((AdResponse) args.get(0)).getClickUrl();
    }
}
