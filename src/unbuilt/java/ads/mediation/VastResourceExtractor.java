/*
 * Reads the resourceData field directly from a Smaato VastCompanionScenario at index 0 of args and
 * returns it as is, including when it is null.
 */
package ads.mediation;

import com.smaato.sdk.video.vast.model.VastCompanionScenario;

import java.util.ArrayList;

public final class VastResourceExtractor implements ArgumentResolver {
    @Override
    public final Object invoke(ArrayList args, AdRequestContext context) {
        VastCompanionScenario scenario = (VastCompanionScenario) args.get(0);
        return scenario.resourceData;
    }
}
