/*
 * Returns the end-card URL list of the AdParams given as the first argument.
 */
package ads.mediation;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.response.AdParams;

public final class EndCardUrlListExtractor implements ResultExtractor
{
	@Override
	public Object invoke(ArrayList args, AdRequestContext context)
	{
		return ((AdParams) args.get(0)).getEndCardUrlList();
	}
}
