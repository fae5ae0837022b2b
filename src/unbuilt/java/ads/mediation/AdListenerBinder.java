/*
 * Attaches the AdListener given as the second argument to the PublisherAdView given as the first.
 * Returns null because there is no result.
 */
package ads.mediation;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

public final class AdListenerBinder implements ResultExtractor
{
	@Override
	public Object invoke(ArrayList args, AdRequestContext context)
	{
		((PublisherAdView) AdUtils.getArgument(args, 0, PublisherAdView.class)).setAdListener((AdListener) AdUtils.getArgument(args, 1, AdListener.class));
		return null;
	}
}
