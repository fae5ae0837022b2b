package app.games;

import com.google.android.gms.internal.games_v2.zzgq;
import com.google.android.gms.internal.games_v2.zzht;
import com.google.android.gms.internal.games_v2.zzhw;

import java.io.Serializable;

/**
 * Two shared instances. A value of 0 compares Comparables directly; any other value compares zzhw
 * ranges.
 */
public final class OrderingComparator extends zzht implements Serializable {
    public static final OrderingComparator natural = new OrderingComparator(0);
    public static final OrderingComparator rangeOrder = new OrderingComparator(1);
    public final int value;

    public OrderingComparator(int i) {
        super(0);
        this.value = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int i = this.value;
        if (i != 0) {
            // orders ranges by their first bound, then by their second
            zzhw firstRange = (zzhw) obj;
            zzhw secondRange = (zzhw) obj2;
            InfinityBound infinityBound = firstRange.a;
            InfinityBound infinityBound2 = secondRange.a;
            return zzgq.a.a(infinityBound, infinityBound2).a(firstRange.b, secondRange.b).b();
        }
        // Null arguments throw NullPointerException before compareTo. Arguments that are not
        // Comparable throw ClassCastException.
        Comparable comparable = (Comparable) obj;
        Comparable comparable2 = (Comparable) obj2;
        comparable.getClass();
        comparable2.getClass();
        return comparable.compareTo(comparable2);
    }

    @Override
    public String toString() {
        // Only the natural ordering has a fixed name; the range ordering uses the inherited text.
        int i = this.value;
        return i != 0 ? super.toString() : "Ordering.natural()";
    }
}
