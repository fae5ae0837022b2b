/*
 * Returns the reward type of the RewardItem fetched as the first argument through the typed
 * argument helper.
 */
package ads.mediation;

import com.google.android.gms.ads.reward.RewardItem;

import java.util.ArrayList;

public final class RewardTypeExtractor implements ResultExtractor
{
	@Override
	public Object invoke(ArrayList args, AdRequestContext context)
	{
		return ((RewardItem) AdUtils.getArgument(args, 0, RewardItem.class)).getType();
	}
}
