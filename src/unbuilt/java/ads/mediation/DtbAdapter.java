/*
 * Describes an argument of type Amazon DTBAdRequest for the mediation layer: getKey and
 * getDescription return decrypted strings, getSchema builds a new EventObserver from another
 * decrypted string on each call, and getValueClass ties the spec to DTBAdRequest.
 */
package ads.mediation;

import com.amazon.device.ads.DTBAdRequest;
import com.ironsource.adqualitysdk.sdk.StringFog;

public final class DtbAdapter extends ArgumentSpec {
    @Override
    public final String getKey() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final AdFactory getSchema() {
        return new EventObserver(StringFog.decrypt("", ""));
    }

    @Override
    public final Class getValueClass() {
        return DTBAdRequest.class;
    }

    @Override
    public final String getDescription() {
        return StringFog.decrypt("", "");
    }
}
