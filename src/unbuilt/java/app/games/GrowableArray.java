package app.games;

import com.google.android.gms.internal.games_v2.zzgx;

import java.util.Arrays;

public abstract class GrowableArray extends zzgx {
    public Object[] elements;
    public boolean forceCopy;
    public int size;

    public GrowableArray(int i) {
        checks.ArgumentChecks.checkNonNegative(i, "initialCapacity");
        this.elements = new Object[i];
        this.size = 0;
    }

    /**
     * Copies when the array must grow, or when forceCopy is set. In that case the array is copied
     * even at the same size, and the flag is cleared.
     */
    public final void ensureCapacity(int i) {
        Object[] objArr = this.elements;
        int length = objArr.length;
        int newCapacity = zzgx.a(length, this.size + i);
        if (newCapacity > length || this.forceCopy) {
            this.elements = Arrays.copyOf(this.elements, newCapacity);
            this.forceCopy = false;
        }
    }

    public final void add(Object obj) {
        // Rejects null with NullPointerException before size or the array change.
        obj.getClass();
        ensureCapacity(1);
        Object[] objArr = this.elements;
        int i = this.size;
        this.size = i + 1;
        objArr[i] = obj;
    }
}
