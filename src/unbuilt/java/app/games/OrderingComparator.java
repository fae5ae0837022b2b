/*
 * Provides one comparator class with two modes picked by value. 0 compares Comparable objects by
 * their natural order; any other value compares zzhw ranges through zzgq.a. natural and rangeOrder
 * are the shared instances for the two modes.
 */
package app.games;

import com.google.android.gms.internal.games_v2.zzgq;
import com.google.android.gms.internal.games_v2.zzht;
import com.google.android.gms.internal.games_v2.zzhw;

import java.io.Serializable;

public final class OrderingComparator extends zzht implements Serializable {
    public static final OrderingComparator natural = new OrderingComparator(0);
    public static final OrderingComparator rangeOrder = new OrderingComparator(1);
    public final int value;

    public OrderingComparator(int value) {
        super(0);
        this.value = value;
    }

    @Override
    public final int compare(Object first, Object second) {
        if (this.value != 0) {
            // orders ranges by their first bound, then by their second
            zzhw firstRange = (zzhw) first;
            zzhw secondRange = (zzhw) second;
            InfinityBound infinityBound = firstRange.a;
            InfinityBound infinityBound2 = secondRange.a;
            return zzgq.a.a(infinityBound, infinityBound2).a(firstRange.b, secondRange.b).b();
        }
        Comparable comparable = (Comparable) first;
        Comparable comparable2 = (Comparable) second;
        // The getClass() calls make a null argument fail with a NullPointerException before
        // compareTo runs.
        comparable.getClass();
        comparable2.getClass();
        return comparable.compareTo(comparable2);
    }

    @Override
    public String toString() {
        // Only natural mode has its own name; range mode falls back to the superclass text.
        return this.value != 0 ? super.toString() : "Ordering.natural()";
    }
}
