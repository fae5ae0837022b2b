package ads.mediation;

/** Turns the backslash escapes of a quoted literal back into the characters they stand for. */
public abstract class StringUnescaper {

    /**
     * Returns the text with each backslash escape replaced by its character. Null, or text with no
     * backslash, comes back as the same object.
     */
    public static String unescape(String text) {
        if (text == null || text.indexOf('\\') < 0) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // A lone backslash at the very end has nothing to escape and is kept as it is, so
            // "ab\" stays "ab\".
            if (c != '\\' || i + 1 == text.length()) {
                sb.append(c);
                continue;
            }
            char next = text.charAt(++i);
            switch (next) {
                case 'n':
                    sb.append('\n');
                    break;
                case 't':
                    sb.append('\t');
                    break;
                case 'r':
                    sb.append('\r');
                    break;
                case 'b':
                    sb.append('\b');
                    break;
                case 'f':
                    sb.append('\f');
                    break;
                case 'u':
                    if (i + 4 < text.length()) {
                        try {
                            sb.append((char) Integer.parseInt(text.substring(i + 1, i + 5), 16));
                            i += 4;
                            break;
                        } catch (NumberFormatException e) {
                            // not a unicode escape: keep the letter
                        }
                    }
                    sb.append(next);
                    break;
                default:
                    // \\, \", \' and any other escaped character stand for themselves
                    sb.append(next);
            }
        }
        return sb.toString();
    }
}
