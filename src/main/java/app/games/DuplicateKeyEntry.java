/*
 * Holds a key and the two values that collided under it, and turns them into an
 * IllegalArgumentException whose message names the key with each value, such as "Multiple entries
 * with same key: k=a and k=b".
 */
package app.games;

public final class DuplicateKeyEntry {
    public final Object left;
    public final Object middle;
    public final Object right;

    public DuplicateKeyEntry(Object key, Object firstValue, Object secondValue) {
        this.left = key;
        this.middle = firstValue;
        this.right = secondValue;
    }

    public final IllegalArgumentException duplicateKeyException() {
        String key = String.valueOf(this.left);
        String firstValue = String.valueOf(this.middle);
        String secondValue = String.valueOf(this.right);
        // Presizes the builder to the exact message length: 33 covers the 32-character prefix plus
        // "=", 5 covers " and ", and 1 covers the second "=".
        StringBuilder sb = new StringBuilder(key.length() + 33 + firstValue.length() + 5 + key.length() + 1 + secondValue.length());
        text.StringAppends.appendAll(sb, "Multiple entries with same key: ", key, "=", firstValue);
        return new IllegalArgumentException(text.StringUtils.appendAllToString(sb, " and ", key, "=", secondValue));
    }
}
