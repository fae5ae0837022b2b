/*
 * Appends several strings to a builder in the order given.
 */
package text;

public final class StringAppends {
    private StringAppends() {
    }

    /** Appends each part in turn. */
    public static void appendAll(StringBuilder sb, String... parts) {
        for (String part : parts) {
            sb.append(part);
        }
    }
}
