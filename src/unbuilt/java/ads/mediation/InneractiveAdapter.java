/*
 * Describes one argument type: a key, the InneractiveAdManager class, a description and a
 * NamedAdFactory schema. Each getter builds its result anew on every call.
 */
package ads.mediation;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.ironsource.adqualitysdk.sdk.StringFog;

public final class InneractiveAdapter extends ArgumentSpec
{
    @Override
    public final String getKey() {
        return StringFog.decrypt("", "");
    }
    
    @Override
    public final Class getValueClass() {
        return InneractiveAdManager.class;
    }
    
    @Override
    public final String getDescription() {
        return StringFog.decrypt("", "");
    }
    
    @Override
    public final AdFactory getSchema() {
        // A new factory is made per call, so callers never share one.
        return new NamedAdFactory(StringFog.decrypt("", ""));
    }
}
