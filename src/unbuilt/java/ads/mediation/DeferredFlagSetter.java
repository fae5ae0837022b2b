package ads.mediation;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class DeferredFlagSetter implements Task2 {
    public final String key;
    public final ClientHolder owner;

    public DeferredFlagSetter(ClientHolder clientHolder, String str) {
        this.owner = clientHolder;
        this.key = str;
    }

    @Override // ads.mediation.Task2
    public final void run() {
        SdkCore sdkCore = AppRuntime.getSdkCore();
        String strDecrypt = StringFog.decrypt("", "");
        EventRule eventRule = null;
        if (strDecrypt != null) {
            eventRule = (EventRule) sdkCore.getRules().get(strDecrypt);
        } else {
            sdkCore.getClass();
        }
        if (eventRule == null || !eventRule.matches(this.key)) {
            return;
        }
        ConfigHolder configHolder = (ConfigHolder) this.owner.config;
        String str = ConfigHolder.TAG;
        configHolder.setFlag(true);
    }
}
