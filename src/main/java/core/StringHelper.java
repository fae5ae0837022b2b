package core;

public final class StringHelper {
    private StringHelper() {
    }

    /** Appends the last value and the closing character, then returns the built string. */
    public static String finish(StringBuilder sb, long value, char closing) {
        return sb.append(value).append(closing).toString();
    }
}
