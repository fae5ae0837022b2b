package ads.mediation;

import com.fyber.fairbid.ads.ImpressionData;

import java.util.ArrayList;

public final class RenderingSdkExtractor implements ResultExtractor
{
	@Override
	public Object invoke(ArrayList methodArgs, AdRequestContext callContext)
	{
		return ((ImpressionData) methodArgs.get(0)).getRenderingSdk();
	}
}
