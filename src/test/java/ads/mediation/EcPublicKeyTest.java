/*
 * Checks that a 65-byte public key whose first byte is 4 reads the same from hex as from its
 * bytes. Wrong lengths, odd-length hex and a wrong first byte must be refused with
 * IllegalArgumentException.
 */
package ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class EcPublicKeyTest {

    /**
     * Byte i holds i × 7 cut to eight bits, so later bytes wrap to negative values, and the hex
     * helper must still give two digits for each.
     */
    private static byte[] keyBytes() {
        byte[] bytes = new byte[65];
        bytes[0] = 4;
        for (int i = 1; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 7);
        }
        return bytes;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    @Test
    public void fromHexReadsTheKeyAfterItsTwoCharacterPrefix() {
        // The prefix that fromHex strips is hidden; with it read as "", the first two characters always go.
        String key = hex(keyBytes());
        assertEquals(130, key.length());
        EcPublicKey read = EcPublicKey.fromHex("0x" + key);
        assertEquals(new EcPublicKey(keyBytes()), read);
        assertEquals(new EcPublicKey(keyBytes()).hashCode(), read.hashCode());

        byte[] other = keyBytes();
        // Changing only the last byte makes the keys differ, so the comparison reaches the final
        // byte.
        other[64]++;
        assertNotEquals(new EcPublicKey(other), read);
    }

    @Test
    public void refusesMalformedKeys() {
        assertThrows(IllegalArgumentException.class, () -> EcPublicKey.fromHex("0x04a"));
        // 130 digits lose their first two to the prefix and are one byte short
        assertThrows(IllegalArgumentException.class, () -> EcPublicKey.fromHex(hex(keyBytes())));
        assertThrows(IllegalArgumentException.class, () -> new EcPublicKey(new byte[64]));
        byte[] wrongFirstByte = keyBytes();
        wrongFirstByte[0] = 2;
        assertThrows(IllegalArgumentException.class, () -> new EcPublicKey(wrongFirstByte));
    }
}
