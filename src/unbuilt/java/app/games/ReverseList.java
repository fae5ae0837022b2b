/*
 * Presents a zzhd list in reverse order without copying it. Every call reads the size from
 * forwardList again, so it goes by the forward list's size at that moment.
 */
package app.games;

import com.google.android.gms.internal.games_v2.zzfu;
import com.google.android.gms.internal.games_v2.zzhd;

public final class ReverseList extends zzhd {
    public final transient zzhd forwardList;

    public ReverseList(zzhd backingList) {
        this.forwardList = backingList;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.forwardList.contains(obj);
    }

    /**
     * Maps position i to size-1-i. For example, with size 5, index 0 reads forward element 4.
     */
    @Override
    public final Object get(int i) {
        zzfu.a(i, this.forwardList.size());
        return this.forwardList.get((this.forwardList.size() - 1) - i);
    }

    @Override
    public final int indexOf(Object obj) {
        // The first match in reverse is the last match going forward, flipped. For forward [a, b,
        // a], lastIndexOf(a) is 2, so this returns 3-1-2 = 0.
        int lastIndexOf = this.forwardList.lastIndexOf(obj);
        if (lastIndexOf >= 0) {
            return (this.forwardList.size() - 1) - lastIndexOf;
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        // Mirrors indexOf: for forward [a, b, a], indexOf(a) is 0, so the last reversed position
        // is 2.
        int indexOf = this.forwardList.indexOf(obj);
        if (indexOf >= 0) {
            return (this.forwardList.size() - 1) - indexOf;
        }
        return -1;
    }

    /**
     * Reversing a reversed view returns the original list instead of wrapping it again.
     */
    @Override
    public final zzhd q() {
        return this.forwardList;
    }

    @Override
    public final zzhd subList(int fromIndex, int toIndex) {
        zzfu.c(fromIndex, toIndex, this.forwardList.size());
        int size = this.forwardList.size();
        // For size 5, subList(1, 3) takes forward subList(2, 4), elements [2, 3], and reverses it
        // to [3, 2], matching reversed positions 1 and 2.
        return this.forwardList.subList(size - toIndex, size - fromIndex).q();
    }

    @Override
    public final int size() {
        return this.forwardList.size();
    }
}
