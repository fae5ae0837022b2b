package app.games;

public final class DuplicateKeyEntry {
    public final Object left;
    public final Object middle;
    public final Object right;

    public DuplicateKeyEntry(Object obj, Object obj2, Object obj3) {
        this.left = obj;
        this.middle = obj2;
        this.right = obj3;
    }

    /**
     * Builds, but does not throw, a message of the form "Multiple entries with same key: k=v1 and
     * k=v2". Left is the key on both sides. The capacity estimate counts the 32-character prefix
     * plus "=" as 33, " and " as 5, and the second "=" as 1.
     */
    public final IllegalArgumentException duplicateKeyException() {
        Object obj = this.left;
        String valueOf = String.valueOf(obj);
        String valueOf2 = String.valueOf(this.middle);
        String valueOf3 = String.valueOf(obj);
        String valueOf4 = String.valueOf(this.right);
        StringBuilder sb = new StringBuilder(valueOf.length() + 33 + valueOf2.length() + 5 + valueOf3.length() + 1 + valueOf4.length());
        text.StringAppends.appendAll(sb, "Multiple entries with same key: ", valueOf, "=", valueOf2);
        return new IllegalArgumentException(text.StringUtils.appendAllToString(sb, " and ", valueOf3, "=", valueOf4));
    }
}
