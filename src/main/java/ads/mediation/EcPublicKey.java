/*
 * Holds an elliptic-curve public key as 65 raw bytes starting with 4, which is the layout of an
 * uncompressed point. It can be built from a byte array or from a hex string, and two keys are
 * equal when their bytes are equal.
 */
package ads.mediation;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Arrays;

public final class EcPublicKey {
    public final byte[] publicKeyBytes;

    public EcPublicKey(byte[] bytes) {
        // Only the 65-byte form is accepted, and the message appends the length actually given, so
        // a 33-byte input is rejected with 33 in its text.
        if (bytes.length != 65) {
            throw new IllegalArgumentException(StringFog.decrypt("", "") + bytes.length);
        }
        if (bytes[0] != 4) {
            throw new IllegalArgumentException(StringFog.decrypt("", ""));
        }
        // Copying the input means later writes to the caller's array cannot change this key.
        this.publicKeyBytes = Arrays.copyOf(bytes, bytes.length);
    }

    public static EcPublicKey fromHex(String hex) {
        // An optional two-character prefix, matched against either of two decoded strings, is cut
        // off before the digits are parsed.
        if (hex.startsWith(StringFog.decrypt("", "")) || hex.startsWith(StringFog.decrypt("", ""))) {
            hex = hex.substring(2);
        }
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException(StringFog.decrypt("", ""));
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int offset = i * 2;
            // Each pair of hex digits becomes one byte, so "ff" parses to 255 and the cast wraps
            // it to -1. A non-hex character makes parseInt throw NumberFormatException.
            bytes[i] = (byte) Integer.parseInt(hex.substring(offset, offset + 2), 16);
        }
        return new EcPublicKey(bytes);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EcPublicKey)) {
            return false;
        }
        EcPublicKey that = (EcPublicKey) obj;
        return Arrays.equals(this.publicKeyBytes, that.publicKeyBytes);
    }

    @Override
    public final int hashCode() {
        // The hash is taken over the array contents, so keys that are equal by equals also hash
        // alike.
        return 31 + Arrays.hashCode(this.publicKeyBytes);
    }

    @Override
    public final String toString() {
        return StringFog.decrypt("", "") + 1 + StringFog.decrypt("", "") + Arrays.toString(this.publicKeyBytes) + "}";
    }
}
