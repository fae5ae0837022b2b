package text;

public final class StringUtils {
    private StringUtils() {
    }

    /** Appends each part in turn and returns the built string. */
    public static String appendAllToString(StringBuilder sb, String... parts) {
        StringAppends.appendAll(sb, parts);
        return sb.toString();
    }
}
