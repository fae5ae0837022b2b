package ads.mediation;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Arrays;

public final class EcPublicKey {
    public final byte[] publicKeyBytes;

    public EcPublicKey(byte[] bArr) {
        if (bArr.length != 65) {
            throw new IllegalArgumentException(StringFog.decrypt("", "") + Integer.valueOf(bArr.length));
        }
        if (bArr[0] != 4) {
            throw new IllegalArgumentException(StringFog.decrypt("", ""));
        }
        this.publicKeyBytes = Arrays.copyOf(bArr, bArr.length);
    }

    public static EcPublicKey fromHex(String str) {
        if (str.startsWith(StringFog.decrypt("", "")) || str.startsWith(StringFog.decrypt("", ""))) {
            str = str.substring(2);
        }
        if (str.length() % 2 != 0) {
            throw new IllegalArgumentException(StringFog.decrypt("", ""));
        }
        byte[] bArr = new byte[str.length() / 2];
        for (int i = 0; i < bArr.length; i++) {
            int i2 = i * 2;
            bArr[i] = (byte) Integer.parseInt(str.substring(i2, i2 + 2), 16);
        }
        return new EcPublicKey(bArr);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EcPublicKey)) {
            return false;
        }
        EcPublicKey ecPublicKey = (EcPublicKey) obj;
        return Arrays.equals(this.publicKeyBytes, ecPublicKey.publicKeyBytes);
    }

    @Override
    public final int hashCode() {
        return 31 + Arrays.hashCode(this.publicKeyBytes);
    }

    @Override
    public final String toString() {
        return StringFog.decrypt("", "") + 1 + StringFog.decrypt("", "") + Arrays.toString(this.publicKeyBytes) + "}";
    }
}
