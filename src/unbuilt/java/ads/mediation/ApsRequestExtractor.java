package ads.mediation;

import com.amazon.aps.ads.ApsAd;

import java.util.ArrayList;

public final class ApsRequestExtractor implements ResultExtractor
{
	@Override
	public Object invoke(ArrayList methodArgs, AdRequestContext callContext)
	{
		return ((ApsAd) methodArgs.get(0)).getApsAdRequest();
	}
}
