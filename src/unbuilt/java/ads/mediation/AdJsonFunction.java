/*
 * Turns the first argument, an Ad, into its JSON form, and gives null if the conversion throws.
 */
package ads.mediation;

import java.util.ArrayList;

import net.pubnative.lite.sdk.models.Ad;

public final class AdJsonFunction implements ResultExtractor
{
    @Override
    public final Object invoke(ArrayList args, AdRequestContext context) {
        // The cast runs before the try block, so a ClassCastException from a non-Ad argument is
        // not caught here.
        final Ad ad = (Ad) args.get(0);
        try {
            return ad.toJson();
        }
        catch (Exception ex) {
            return null;
        }
    }
}
