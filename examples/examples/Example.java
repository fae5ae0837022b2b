/*
 * Exercises three library pieces as a caller does and prints each result: a timed ring buffer
 * filled with four values stamped 100 to 400, an elliptic-curve public key parsed from hex and
 * compared with the same key built from raw bytes, and an mref store saved, read and deleted
 * through a key-value storage that lives in a plain map.
 */
package examples;

import ads.mediation.EcPublicKey;
import app.util.TimedRingBuffer;
import com.moloco.sdk.internal.services.KeyValueStorage;
import com.moloco.sdk.internal.services.usertracker.MrefStoreImpl;
import java.util.HashMap;
import java.util.Map;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/** Uses a few of the library's classes the way a caller does, and prints what comes back. */
public final class Example {

    public static void main(String[] args) {
        TimedRingBuffer buffer = new TimedRingBuffer(0);
        buffer.add("boot", 100);
        buffer.add("load", 200);
        buffer.add("show", 300);
        buffer.add("click", 400);
        System.out.println("ring buffer: " + buffer.count() + " values");
        System.out.println("  taken up to 250, the newest of them: " + buffer.popOlderThan(250));
        System.out.println("  closest to 330: " + buffer.pollClosest(330, false));
        System.out.println("  left: " + buffer.count() + ", next: " + buffer.pop());

        // Sixty-five bytes: a leading 4, then 1 to 64. The loop also writes the same bytes as hex
        // after the "0x04" start, so the string is 4 + 64 × 2 = 132 characters long, which is the
        // count the next print reports.
        byte[] bytes = new byte[65];
        bytes[0] = 4;
        StringBuilder hex = new StringBuilder("0x04");
        for (int i = 1; i < bytes.length; i++) {
            bytes[i] = (byte) i;
            hex.append(String.format("%02x", i));
        }
        EcPublicKey key = EcPublicKey.fromHex(hex.toString());
        System.out.println("public key read from " + hex.length() + " characters of hex, prefix included");
        System.out.println("  equals the key built from its bytes: " + key.equals(new EcPublicKey(bytes)));

        Map<String, Object> values = new HashMap<>();
        // Backs the storage with the map above. Each call answers at once with the map's own
        // return value and never suspends, so no result has to travel through the continuation.
        KeyValueStorage storage = new KeyValueStorage() {
            @Override
            public Object put(String name, Object value, Continuation continuation) {
                return values.put(name, value);
            }

            @Override
            public Object get(String name, Continuation continuation) {
                return values.get(name);
            }

            @Override
            public Object remove(String name, Continuation continuation) {
                return values.remove(name);
            }
        };
        Continuation<Object> continuation = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
            }
        };
        // The store sees only the map-backed storage, so printing the map after the save shows
        // exactly what the store wrote.
        MrefStoreImpl store = new MrefStoreImpl(storage);
        System.out.println("mref store");
        System.out.println("  save: " + store.saveMref("campaign-42", continuation));
        System.out.println("  get: " + store.getMref(continuation));
        System.out.println("  storage holds: " + values);
        System.out.println("  delete: " + store.deleteMref(continuation));
        System.out.println("  get: " + store.getMref(continuation));
    }
}
