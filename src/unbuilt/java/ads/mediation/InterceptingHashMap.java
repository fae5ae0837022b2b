/*
 * A HashMap that starts as a copy of a base map and reports each put to an observer before storing
 * the entry. It supplies itself as the provided value.
 */
package ads.mediation;

import com.amazon.device.ads.DTBFetchManager;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashMap;

public final class InterceptingHashMap extends HashMap implements ValueProvider
{
	public final EventObserver observer;
	public final PayloadHolder callContext;

	public InterceptingHashMap(EventObserver observer, HashMap base, PayloadHolder callContext)
	{
		super(base);
		this.observer = observer;
		this.callContext = callContext;
	}

	@Override
	public Object provide()
	{
		return this;
	}

	@Override
	public Object put(Object key, Object value)
	{
		// The casts throw ClassCastException for a non-null key that is not a String, or a value
		// that is not a DTBFetchManager. In that case the observer is not told and nothing is
		// stored.
		Object[] args = new Object[2];
		args[0] = (String) key;
		args[1] = (DTBFetchManager) value;
		String eventName = StringFog.decrypt("", "");
		// The observer is notified before the store. The previous value for the key is then
		// returned, as put normally does.
		observer.onCall(this, callContext, eventName, args);
		return (DTBFetchManager) super.put((String) key, (DTBFetchManager) value);
	}
}
