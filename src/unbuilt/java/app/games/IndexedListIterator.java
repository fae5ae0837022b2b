/*
 * Walks a zzhd list in both directions with a cursor that sits between elements. next() reads at
 * the cursor and moves it forward, while previous() moves it back and reads there. The size is
 * captured once at construction, so hasNext() keeps using that value.
 */
package app.games;

import com.google.android.gms.internal.games_v2.zzfu;
import com.google.android.gms.internal.games_v2.zzhd;
import com.google.android.gms.internal.games_v2.zzim;

public final class IndexedListIterator extends zzim {
    public int index;
    public final zzhd list;
    public final int size;

    public IndexedListIterator(zzhd backingList, int index) {
        super();
        int size = backingList.size();
        zzfu.b(index, size);
        this.size = size;
        this.index = index;
        this.list = backingList;
    }

    public final Object elementAt(int i) {
        return this.list.get(i);
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public final Object next() {
        // Example: on a three-element list with index 2, next() returns element 2 and leaves index
        // at 3, after which hasNext() is false.
        if (this.index < this.size) {
            return this.list.get(this.index++);
        }
        // Past the end, Failures.noSuchElement is called; the null return is reached only if that
        // call returns normally.
        support.Failures.noSuchElement();
        return null;
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final Object previous() {
        if (this.index > 0) {
            return this.list.get(--this.index);
        }
        support.Failures.noSuchElement();
        return null;
    }

    @Override
    public final int previousIndex() {
        // Gives -1 when the cursor is at the start.
        return this.index - 1;
    }
}
