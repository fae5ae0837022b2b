/*
 * Network provider entry for the VungleApiClient class. It gives a name and creates a new
 * VungleAdFactory on each createFactory call. The int goes to the base class.
 */
package ads.mediation;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.vungle.warren.VungleApiClient;

public final class VungleProvider extends BaseNetworkProvider
{
	public VungleProvider(int i)
	{
		super(i);
	}

	@Override
	public String getSdkName()
	{
		return StringFog.decrypt("", "");
	}

	@Override
	public Class getSdkClass()
	{
		return VungleApiClient.class;
	}

	@Override
	public AdFactory createFactory()
	{
		return new VungleAdFactory(StringFog.decrypt("", ""));
	}
}
