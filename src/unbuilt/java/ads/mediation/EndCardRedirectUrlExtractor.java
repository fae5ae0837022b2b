package ads.mediation;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.response.AdParams;

public final class EndCardRedirectUrlExtractor implements ResultExtractor
{
	@Override
	public Object invoke(ArrayList methodArgs, AdRequestContext callContext)
	{
		return ((AdParams) methodArgs.get(0)).getEndCardRedirectUrl();
	}
}
