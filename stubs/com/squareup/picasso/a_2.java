// Stand-in for an obfuscated helper class of the bundled image library, which no registry serves.
// Its callers write `throw null;` after a call: the helper itself throws.
package com.squareup.picasso;

public final class a_2 {
    private a_2() {
    }

    /** A failed argument check. */
    public static void m(String message) {
        throw new IllegalArgumentException(message);
    }
}
