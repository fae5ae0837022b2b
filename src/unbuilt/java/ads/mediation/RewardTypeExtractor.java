package ads.mediation;

import com.google.android.gms.ads.reward.RewardItem;

import java.util.ArrayList;

public final class RewardTypeExtractor implements ResultExtractor
{
	@Override
	public Object invoke(ArrayList methodArgs, AdRequestContext callContext)
	{
		return ((RewardItem) AdUtils.getArgument(methodArgs, 0, RewardItem.class)).getType();
	}
}
