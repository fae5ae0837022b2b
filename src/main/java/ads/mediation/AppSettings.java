/*
 * Holds four immutable strings, each filled by its own StringFog.decrypt call at construction;
 * loading the class also runs one such call.
 */
package ads.mediation;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class AppSettings {

    public final String firstValue;
    public final String secondValue;
    public final String thirdValue;
    public final String fourthValue;

    static {
        StringFog.decrypt("", "");
    }

    public AppSettings() {
        firstValue = StringFog.decrypt("", "");
        secondValue = StringFog.decrypt("", "");
        thirdValue = StringFog.decrypt("", "");
        fourthValue = StringFog.decrypt("", "");
    }
}
