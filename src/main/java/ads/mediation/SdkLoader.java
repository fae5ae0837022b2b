/*
 * Creates an object by loading a class by name and calling a static method on it with the given
 * Context. Returns null when that call fails with an access or invocation error.
 */
package ads.mediation;

import android.content.Context;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

public abstract class SdkLoader
{
	public static final int ZERO;

	static
	{
		ZERO = 0;
		StringFog.decrypt("", "");
	}

	public static Object createInstance(Context context)
	{
		try
		{
			String className = StringFog.decrypt("", "");
			Class type = null;
			try
			{
				// If the class cannot be loaded, type stays null and is passed on to the method
				// lookup as it is.
				type = Class.forName(className);
			}
			catch (Throwable e)
			{
			}
			// The null receiver means the method found must be static. Only access and invocation
			// errors are turned into null; any other exception propagates.
			return ReflectionUtils.findCachedMethod(type, StringFog.decrypt("", ""), Arrays.asList(new Object[]{context})).invoke(null, context);
		}
		catch (IllegalAccessException | InvocationTargetException e)
		{
			return null;
		}
	}
}
