/*
 * Maps a creative-type string to an AdUnit.AdCreativeType by comparing it with three decoded
 * names, and returns null for any other string.
 */
package ads.mediation;

import com.inmobi.ads.AdUnit;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

public final class CreativeTypeResolver implements ArgumentResolver {
    @Override // ads.mediation.ArgumentResolver
    public final Object invoke(ArrayList args, AdRequestContext context) {
        char c;
        String type = (String) args.get(0);
        int hash = type.hashCode();
        // The string's hash picks a candidate and equals confirms it, so a string whose hash
        // collides with a name but whose text differs still ends at 65535. The index c is then 0,
        // 1, 2, or 65535 for no match, and it selects the enum below. A null argument throws
        // NullPointerException at hashCode.
        if (hash != -2102692847) {
            if (hash != -1357644918) {
                if (hash == 235669401 && type.equals(StringFog.decrypt("", ""))) {
                    c = 0;
                } else {
                    c = 65535;
                }
            } else {
                if (type.equals(StringFog.decrypt("", ""))) {
                    c = 1;
                } else {
                    c = 65535;
                }
            }
        } else if (type.equals(StringFog.decrypt("", ""))) {
            c = 2;
        } else {
            c = 65535;
        }
        if (c == 0) {
            return AdUnit.AdCreativeType.AD_CREATIVE_TYPE_UNSUPPORTED_OR_UNKNOWN;
        }
        if (c != 1) {
            if (c != 2) {
                // Index 65535 lands here, so an unmatched string gives null rather than an enum
                // value.
                return null;
            }
            return AdUnit.AdCreativeType.AD_CREATIVE_TYPE_DISPLAY;
        }
        return AdUnit.AdCreativeType.AD_CREATIVE_TYPE_VIDEO;
    }
}
