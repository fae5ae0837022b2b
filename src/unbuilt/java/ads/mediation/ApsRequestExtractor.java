/*
 * Returns the request object of the ApsAd passed as the first argument.
 */
package ads.mediation;

import com.amazon.aps.ads.ApsAd;

import java.util.ArrayList;

public final class ApsRequestExtractor implements ResultExtractor
{
	@Override
	public Object invoke(ArrayList args, AdRequestContext context)
	{
		return ((ApsAd) args.get(0)).getApsAdRequest();
	}
}
