/*
 * Runs later to look up an EventRule in the SDK core's rule map and, when that rule matches the
 * stored key, sets the owner's config flag to true.
 */
package ads.mediation;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class DeferredFlagSetter implements Task2 {
    public final String key;
    public final ClientHolder owner;

    public DeferredFlagSetter(ClientHolder owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override // ads.mediation.Task2
    public final void run() {
        SdkCore sdkCore = AppRuntime.getSdkCore();
        String ruleName = StringFog.decrypt("", "");
        EventRule eventRule = null;
        // With no rule name, no lookup happens and eventRule stays null. A missing rule or a key
        // that does not match likewise returns before the flag is touched.
        if (ruleName != null) {
            eventRule = (EventRule) sdkCore.getRules().get(ruleName);
        } else {
            sdkCore.getClass();
        }
        if (eventRule == null || !eventRule.matches(this.key)) {
            return;
        }
        ConfigHolder configHolder = (ConfigHolder) this.owner.config;
        configHolder.setFlag(true);
    }
}
