package ads.mediation;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

public final class AdListenerBinder implements ResultExtractor
{
	@Override
	public Object invoke(ArrayList methodArgs, AdRequestContext callContext)
	{
		((PublisherAdView) AdUtils.getArgument(methodArgs, 0, PublisherAdView.class)).setAdListener((AdListener) AdUtils.getArgument(methodArgs, 1, AdListener.class));
		return null;
	}
}
