/*
 * Background task that builds an ad instance for one ad unit and posts a load runnable for it.
 * When there is no ad unit id, it posts the fallback task instead.
 */
package ads.mediation;

import android.content.Context;
import android.text.TextUtils;

public final class AdLoadTask extends BaseTask
{
	public final Context context;
	public final AdConfig adConfig;
	public final String adUnitId;
	public final AdFactory adFactory;
	public final String label;
	public final String tag;
	public final ArgumentSpec provider;
	public final BaseTask fallback;

	public AdLoadTask(AdConfig adConfig, Context context, String adUnitId, AdFactory adFactory, String label, String tag, ArgumentSpec provider, BaseTask fallback)
	{
		this.adConfig = adConfig;
		this.context = context;
		this.adUnitId = adUnitId;
		this.adFactory = adFactory;
		this.label = label;
		this.tag = tag;
		this.provider = provider;
		this.fallback = fallback;
	}

	@Override
	public void run()
	{
		// A null or empty adUnitId yields no instance. Otherwise the request pairs the id with the
		// config's configId, and the config also supplies the manager and the logger.
		AdInstance adInstance = TextUtils.isEmpty(this.adUnitId) ? null : new AdInstance(this.context, new AdRequest(this.adUnitId, this.adConfig.configId), this.adConfig.adsManager, this.adConfig.adLogger, this.adFactory);
		if (adInstance != null)
		{
			// Provider, tag, fallback, label and factory are forwarded unchanged, together with a
			// fixed true flag.
			TaskDispatcher.post(new AdLoadRunnable(this.adConfig, adInstance, provider, this.tag, true, fallback, label, adFactory));
		}
		else
		{
			// With no ad unit id, control passes straight to the fallback through the dispatcher.
			TaskDispatcher.post(fallback);
		}
	}
}
