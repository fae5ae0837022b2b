/*
 * Tests MrefStoreImpl by calling its suspend functions straight from Java with a hand-made
 * continuation over a map-backed KeyValueStorage. One test checks that save, get and delete all
 * work on a single storage key and complete at once with Unit or the stored value. The other
 * checks that a storage answering with the coroutine-suspended marker has that marker passed back
 * unchanged.
 */
package com.moloco.sdk.internal.services.usertracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.moloco.sdk.internal.services.KeyValueStorage;
import java.util.HashMap;
import java.util.Map;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import org.junit.Test;

public class MrefStoreImplTest {

    /**
     * A continuation with an empty context and a resumeWith that does nothing; the storages here
     * either finish at once or never resume, so nothing is ever delivered to it.
     */
    private static final Continuation<Object> CONTINUATION = new Continuation<Object>() {
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
        }
    };

    /** Keeps values in a map; put and remove answer with the previous value. */
    private static class MapStorage implements KeyValueStorage {
        final Map<String, Object> values = new HashMap<>();

        @Override
        public Object put(String key, Object value, Continuation continuation) {
            return values.put(key, value);
        }

        @Override
        public Object get(String key, Continuation continuation) {
            return values.get(key);
        }

        @Override
        public Object remove(String key, Continuation continuation) {
            return values.remove(key);
        }
    }

    @Test
    public void savesReadsAndDeletesUnderTheOneKey() {
        MapStorage storage = new MapStorage();
        MrefStoreImpl store = new MrefStoreImpl(storage);
        assertSame(Unit.INSTANCE, store.saveMref("first", CONTINUATION));
        assertSame(Unit.INSTANCE, store.saveMref("second", CONTINUATION));
        assertEquals("second", store.getMref(CONTINUATION));
        // Two saves leave one map entry, so the second save overwrote the first under the same
        // key.
        assertEquals(1, storage.values.size());
        assertEquals("second", storage.values.get("com.moloco.sdk.mref"));

        assertSame(Unit.INSTANCE, store.deleteMref(CONTINUATION));
        assertNull(store.getMref(CONTINUATION));
        // Deleting when nothing is stored still completes with Unit.
        assertSame(Unit.INSTANCE, store.deleteMref(CONTINUATION));
    }

    @Test
    public void aSuspendingStorageGetsTheMarkerBack() {
        // Returning this marker is how a Kotlin suspend function tells its caller it has
        // suspended, so the store must hand it straight back rather than treat it as a value.
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        MrefStoreImpl store = new MrefStoreImpl(new MapStorage() {
            @Override
            public Object put(String key, Object value, Continuation continuation) {
                return suspended;
            }

            @Override
            public Object get(String key, Continuation continuation) {
                return suspended;
            }

            @Override
            public Object remove(String key, Continuation continuation) {
                return suspended;
            }
        });
        assertSame(suspended, store.saveMref("value", CONTINUATION));
        assertSame(suspended, store.getMref(CONTINUATION));
        assertSame(suspended, store.deleteMref(CONTINUATION));
    }
}
