/*
 * Presents a window of length elements of a parent zzhd, starting at offset, without copying:
 * reads and nested sub-lists are shifted by offset and passed to the parent, which also supplies
 * the backing array.
 */
package app.games;

import com.google.android.gms.internal.games_v2.zzfu;
import com.google.android.gms.internal.games_v2.zzhd;

public final class SubList extends zzhd {
    public final transient int length;
    public final zzhd parent;
    public final transient int offset;

    public SubList(zzhd parentList, int offset, int length) {
        super();
        this.parent = parentList;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int i) {
        // Example: with offset 2 and length 3, get(1) passes 1 and 3 to zzfu.a and then reads
        // parent index 3.
        zzfu.a(i, this.length);
        return this.parent.get(i + this.offset);
    }

    @Override
    public final Object[] k() {
        return this.parent.k();
    }

    @Override
    public final int m() {
        // m() and n() give this window's start and end in the array that k() returns, counted from
        // the parent's own start.
        return this.parent.m() + this.offset;
    }

    @Override
    public final int n() {
        return this.parent.m() + this.offset + this.length;
    }

    @Override
    public final zzhd subList(int fromIndex, int toIndex) {
        zzfu.c(fromIndex, toIndex, this.length);
        // Nested sub-lists are cut from the parent directly, so they never chain through this
        // window.
        return this.parent.subList(fromIndex + this.offset, toIndex + this.offset);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
