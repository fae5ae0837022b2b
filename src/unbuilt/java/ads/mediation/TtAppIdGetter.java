/*
 * Returns the app id of the TTAdConfig given as the first argument, cast directly without a type
 * check. The request context is not used.
 */
package ads.mediation;

import com.bytedance.sdk.openadsdk.TTAdConfig;

import java.util.ArrayList;

public final class TtAppIdGetter implements ResultExtractor {
    @Override
    public final Object invoke(ArrayList args, AdRequestContext context) {
        return ((TTAdConfig) args.get(0)).getAppId();
    }
}
