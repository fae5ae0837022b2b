/*
 * Returns the rendering SDK recorded in the ImpressionData given as the first argument, using an
 * unchecked cast.
 */
package ads.mediation;

import com.fyber.fairbid.ads.ImpressionData;

import java.util.ArrayList;

public final class RenderingSdkExtractor implements ResultExtractor
{
	@Override
	public Object invoke(ArrayList args, AdRequestContext context)
	{
		return ((ImpressionData) args.get(0)).getRenderingSdk();
	}
}
