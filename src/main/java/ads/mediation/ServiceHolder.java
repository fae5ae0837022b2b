/*
 * Holds one ServiceHandle, fixed at construction and never replaced.
 */
package ads.mediation;

public final class ServiceHolder
{
	public final ServiceHandle service;

	public ServiceHolder(ServiceHandle service)
	{
		this.service = service;
	}
}
