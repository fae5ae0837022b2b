/*
 * Serves as the base for builders that append non-null elements to an array. The array grows on
 * demand, with zzgx.a choosing the new capacity from the current length and the size needed.
 */
package app.games;

import com.google.android.gms.internal.games_v2.zzgx;

import java.util.Arrays;

public abstract class GrowableArray extends zzgx {
    public Object[] elements;
    public boolean forceCopy;
    public int size;

    public GrowableArray(int initialCapacity) {
        checks.ArgumentChecks.checkNonNegative(initialCapacity, "initialCapacity");
        this.elements = new Object[initialCapacity];
        this.size = 0;
    }

    public final void ensureCapacity(int extra) {
        int length = this.elements.length;
        int newCapacity = zzgx.a(length, this.size + extra);
        // forceCopy makes the array be copied even when there is room; the flag then clears, so
        // later calls copy only when the array grows.
        if (newCapacity > length || this.forceCopy) {
            this.elements = Arrays.copyOf(this.elements, newCapacity);
            this.forceCopy = false;
        }
    }

    public final void add(Object element) {
        // getClass() rejects a null element with a NullPointerException before capacity changes.
        element.getClass();
        ensureCapacity(1);
        this.elements[this.size++] = element;
    }
}
