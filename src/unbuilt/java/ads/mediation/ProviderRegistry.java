/*
 * Builds, once at class load, a read-only, ordered map from names to lists of argument specs. It
 * also sets a default name and a fixed list of supported names. Keys are chained: each
 * registerAndNextKey call receives the shared map and the previous call's result, and its own
 * result feeds the next call. Each chain ends by mapping its last key to a spec list.
 */
package ads.mediation;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class ProviderRegistry
{
	public static final String DEFAULT_NAME;
	/**
	 * Fixed-size list from Arrays.asList, so adding or removing elements throws
	 * UnsupportedOperationException.
	 */
	public static final List SUPPORTED_NAMES;
	public static final Map PROVIDERS_BY_NAME;

	static
	{
		DEFAULT_NAME = StringFog.decrypt("", "");
		SUPPORTED_NAMES = Arrays.asList(StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""));
		// LinkedHashMap keeps insertion order, so iterating the registry follows the order of the
		// steps below.
		LinkedHashMap providers = new LinkedHashMap<>();
		String value1 = StringFog.decrypt("", "");
		// Each step takes an empty spec array and the key from the step before, so these steps
		// must run in this order.
		String key1 = AdUtils.registerAndNextKey(new ArgumentSpec[]{}, providers, value1, "", "");
		String key2 = AdUtils.registerAndNextKey(new ArgumentSpec[]{}, providers, key1, "", "");
		String key3 = AdUtils.registerAndNextKey(new ArgumentSpec[]{}, providers, key2, "", "");
		String key4 = AdUtils.registerAndNextKey(new ArgumentSpec[]{}, providers, key3, "", "");
		String key5 = AdUtils.registerAndNextKey(new ArgumentSpec[]{}, providers, key4, "", "");
		String key6 = AdUtils.registerAndNextKey(new ArgumentSpec[]{}, providers, key5, "", "");
		String key7 = AdUtils.registerAndNextKey(new ArgumentSpec[]{}, providers, key6, "", "");
		String key8 = AdUtils.registerAndNextKey(new ArgumentSpec[]{}, providers, key7, "", "");
		// The first chain's ninth key maps to a TikTokAdapter and a PangleSdkEntry, both built
		// with 1.
		providers.put(AdUtils.registerAndNextKey(new ArgumentSpec[]{}, providers, key8, "", ""),
				Arrays.asList(new ArgumentSpec[] {new TikTokAdapter(1), new PangleSdkEntry(1)}));
		// A second chain starts from a new seed string and runs twelve steps before its final key
		// is mapped.
		String value2 = StringFog.decrypt("", "");
		String key9 = AdUtils.registerAndNextKey(new ArgumentSpec[]{}, providers, value2, "", "");
		String key10 = AdUtils.registerAndNextKey(new ArgumentSpec[]{}, providers, key9, "", "");
		String key11 = AdUtils.registerAndNextKey(new ArgumentSpec[]{}, providers, key10, "", "");
		String key12 = AdUtils.registerAndNextKey(new ArgumentSpec[]{}, providers, key11, "", "");
		String key13 = AdUtils.registerAndNextKey(new ArgumentSpec[]{}, providers, key12, "", "");
		String key14 = AdUtils.registerAndNextKey(new ArgumentSpec[]{}, providers, key13, "", "");
		String key15 = AdUtils.registerAndNextKey(new ArgumentSpec[]{}, providers, key14, "", "");
		String key16 = AdUtils.registerAndNextKey(new ArgumentSpec[]{}, providers, key15, "", "");
		String key17 = AdUtils.registerAndNextKey(new ArgumentSpec[]{}, providers, key16, "", "");
		String key18 = AdUtils.registerAndNextKey(new ArgumentSpec[]{}, providers, key17, "", "");
		String key19 = AdUtils.registerAndNextKey(new ArgumentSpec[]{}, providers, key18, "", "");
		// The twelfth key of this chain maps to a single DefaultProvider.
		providers.put(AdUtils.registerAndNextKey(new ArgumentSpec[]{}, providers, key19, "", ""),
				Arrays.asList(new ArgumentSpec[] {new DefaultProvider()}));
		String value3 = StringFog.decrypt("", "");
		String key20 = AdUtils.registerAndNextKey(new ArgumentSpec[]{}, providers, value3, "", "");
		// The third chain takes two steps and maps its last key to a single FallbackProvider.
		providers.put(AdUtils.registerAndNextKey(new ArgumentSpec[]{}, providers, key20, "", ""),
				Arrays.asList(new ArgumentSpec[] {new FallbackProvider()}));
		// Callers get a read-only view. The spec lists inside it are also fixed-size.
		PROVIDERS_BY_NAME = Collections.unmodifiableMap(providers);
	}
}
