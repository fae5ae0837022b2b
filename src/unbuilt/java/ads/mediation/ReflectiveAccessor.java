/*
 * Wraps one reflective location, either a field on a target object or a collection or map,
 * together with a link to a parent accessor, and answers named requests about it. invoke() matches
 * the request name against the key constants. It can return the field, collection, map, target or
 * parent, answer presence checks, read the current value, or write a new value into the field. An
 * unknown name goes to a handler with the session and scope. Any exception is reported with the
 * session id and the name, and null is returned.
 */
package ads.mediation;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.i.u2bf;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class ReflectiveAccessor extends AdUtils implements Invoker
{
	public static final String LOG_TAG;
	public static final String GET_KEY;
	public static final String SET_KEY;
	public static final String HAS_FIELD_KEY;
	public static final String FIELD_KEY;
	public static final String HAS_COLLECTION_KEY;
	public static final String COLLECTION_KEY;
	public static final String HAS_MAP_KEY;
	public static final String MAP_KEY;
	public static final String PARENT_KEY;
	public static final String TARGET_KEY;
	/**
	 * Each constructor sets only one of field, collection and map; the other two stay null.
	 */
	public Field field;
	public final Object target;
	public final ReflectiveAccessor parent;
	public Collection collection;
	public Map map;

	static
	{
		LOG_TAG = StringFog.decrypt("", "");
		GET_KEY = StringFog.decrypt("", "");
		SET_KEY = StringFog.decrypt("", "");
		HAS_FIELD_KEY = StringFog.decrypt("", "");
		FIELD_KEY = StringFog.decrypt("", "");
		HAS_COLLECTION_KEY = StringFog.decrypt("", "");
		COLLECTION_KEY = StringFog.decrypt("", "");
		HAS_MAP_KEY = StringFog.decrypt("", "");
		MAP_KEY = StringFog.decrypt("", "");
		PARENT_KEY = StringFog.decrypt("", "");
		TARGET_KEY = StringFog.decrypt("", "");
	}

	public ReflectiveAccessor(Field field, Object target, ReflectiveAccessor parent)
	{
		super(9);
		this.field = field;
		this.target = target;
		this.parent = parent;
	}

	public ReflectiveAccessor(Collection collection, Object target, ReflectiveAccessor parent)
	{
		super(9);
		this.collection = collection;
		this.target = target;
		this.parent = parent;
	}

	public ReflectiveAccessor(Map map, Object target, ReflectiveAccessor parent)
	{
		super(9);
		this.map = map;
		this.target = target;
		this.parent = parent;
	}

	/**
	 * Gets the value behind this accessor. That is the field's value on target, or target itself
	 * for a collection or map accessor, or null when none of the three is set.
	 */
	public Object resolveValue()
	{
		Object value = this.target;

		Field field = this.field;
		if (field != null)
		{
			try
			{
				// For a static field, the target is ignored. Any access or type error yields null
				// instead of propagating.
				value = field.get(value);
			}
			catch (Exception e)
			{
				value = null;
			}
		}
		else if (collection == null && map == null)
		{
			value = null;
		}
		return value;
	}

	@Override
	public Object invoke(AdUnitSession session, String name, ArrayList args, PayloadHolder callContext, VariableScope scope)
	{
		try
		{
			// The hash code preselects a case and equals confirms it. A name with a colliding hash
			// but different text falls through to the unknown-name path. Each case label must
			// equal the hash code of its key constant's value.
			switch (name.hashCode())
			{
				case 100472786:
					if (name.equals(HAS_MAP_KEY))
					{
						return this.map != null;
					}
					break;
				case 429960040:
					if (name.equals(HAS_COLLECTION_KEY))
					{
						return this.collection != null;
					}
					break;
				case 1967798203:
					if (name.equals(GET_KEY))
					{
						return resolveValue();
					}
					break;
				case 1406685743:
					if (name.equals(SET_KEY))
					{
						Object value = AdUtils.getArgument(args, 0, Object.class);
						Field field = this.field;
						// Set does nothing and returns null when this accessor has no field, as
						// with a collection or map accessor.
						if (field == null)
						{
							return null;
						}
						else
						{
							try
							{
								// Write failures are ignored. The call returns null whether or not
								// the field changed.
								field.set(this.target, value);
							}
							catch (Exception e)
							{
							}
							return null;
						}
					}
					break;
				case 2058833392:
					if (name.equals(HAS_FIELD_KEY))
					{
						return this.field != null;
					}
					break;
				case 1953253188:
					if (name.equals(FIELD_KEY))
					{
						return this.field;
					}
					break;
				case -1661939189:
					if (name.equals(TARGET_KEY))
					{
						return this.target;
					}
					break;
				case -1249356250:
					if (name.equals(MAP_KEY))
					{
						return this.map;
					}
					break;
				case -2039060844:
					if (name.equals(COLLECTION_KEY))
					{
						return this.collection;
					}
					break;
				case 700591008:
					if (name.equals(PARENT_KEY))
					{
						return this.parent;
					}
					break;
			}

			// Reached by any name without a matching case. The handler gets the session, scope,
			// log tag and name, and is then called with the session id.
			new u2bf(session, scope, LOG_TAG, name).e(session.getId());
			return null;
		}
		catch (Exception e)
		{
			// Any exception lands here, including a NullPointerException from a null name. It is
			// reported with the session id and a message built around the name, and null is
			// returned.
			String sessionId = session.getId();
			StringBuilder sb = new StringBuilder();
			AdUtils.appendTo("", "", name, sb);
			ErrorReporter.report(sessionId, AdUtils.buildString(sb, "", ""), e, null);
			return null;
		}
	}
}
