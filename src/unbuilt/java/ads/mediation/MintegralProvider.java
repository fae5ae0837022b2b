/*
 * Describes the argument spec for the MIntegralSDK class: a key, a description, and a schema that
 * builds a MintegralAdFactory.
 */
package ads.mediation;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.mintegral.msdk.MIntegralSDK;

public final class MintegralProvider extends ArgumentSpec
{
	@Override
	public String getKey()
	{
		return StringFog.decrypt("", "");
	}

	@Override
	public Class getValueClass()
	{
		return MIntegralSDK.class;
	}

	@Override
	public String getDescription()
	{
		return StringFog.decrypt("", "");
	}

	@Override
	public AdFactory getSchema()
	{
		// A fresh factory is created on every call; nothing is cached.
		return new MintegralAdFactory(StringFog.decrypt("", ""));
	}
}
