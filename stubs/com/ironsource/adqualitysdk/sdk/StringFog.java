// Stand-in for the string-hiding helper that the app bundles, which no registry serves.
// The hidden strings stay hidden: decrypt hands back its first argument unchanged.
package com.ironsource.adqualitysdk.sdk;

public final class StringFog {
    private StringFog() {
    }

    public static String decrypt(String data, String key) {
        return data;
    }
}
