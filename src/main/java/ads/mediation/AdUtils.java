package ads.mediation;

import com.ironsource.adqualitysdk.sdk.StringFog;

/**
 * String building helpers: each appends a hidden piece, given as the two arguments of
 * {@link StringFog#decrypt}, to a builder.
 */
public abstract class AdUtils {

    /** Appends the hidden piece, then the value. */
    public static void appendParts(String data, String key, String value, StringBuilder sb) {
        sb.append(StringFog.decrypt(data, key)).append(value);
    }

    /** Appends the hidden piece and returns the built string. */
    public static String appendAndBuild(StringBuilder sb, String data, String key) {
        return sb.append(StringFog.decrypt(data, key)).toString();
    }

    /** Appends the hidden piece and the closing text, then returns the built string. */
    public static String closeAndBuild(String data, String key, String closing, StringBuilder sb) {
        return sb.append(StringFog.decrypt(data, key)).append(closing).toString();
    }
}
