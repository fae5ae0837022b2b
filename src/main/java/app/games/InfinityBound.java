/*
 * Represents the two unbounded ends of a range: kind 1 is minus infinity and kind 0 is plus
 * infinity, each kept as a shared constant. Comparison and equality go by identity against these
 * constants, so minus infinity sorts before any other bound and plus infinity after it. Each can
 * print only as the bound on its own side.
 */
package app.games;

import java.io.Serializable;

public final class InfinityBound implements Comparable, Serializable {
    public static final InfinityBound negativeInfinity = new InfinityBound(1);
    public static final InfinityBound positiveInfinity = new InfinityBound(0);
    public final int kind;

    public InfinityBound(int kind) {
        this.kind = kind;
    }

    /**
     * Writes the open lower end "(-∞"; plus infinity cannot start a range, so it fails with an
     * AssertionError.
     */
    public final void appendLowerBound(StringBuilder sb) {
        if (this.kind != 0) {
            sb.append("(-∞");
        } else {
            throw new AssertionError();
        }
    }

    public final void appendUpperBound(StringBuilder sb) {
        if (this.kind == 0) {
            sb.append("+∞)");
        } else {
            throw new AssertionError();
        }
    }

    /**
     * Returns 0 only for the same instance; otherwise minus infinity gives -1 and plus infinity
     * gives 1, so negativeInfinity against positiveInfinity is -1.
     */
    public final int compareBound(InfinityBound other) {
        return this.kind != 0 ? other == this ? 0 : -1 : other == this ? 0 : 1;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        InfinityBound other = (InfinityBound) obj;
        return this.kind != 0 ? other == this ? 0 : -1 : other == this ? 0 : 1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof InfinityBound) {
            try {
                if (compareBound((InfinityBound) obj) == 0) {
                    return true;
                }
            } catch (ClassCastException e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Both branches use the identity hash, which matches equals, since equals holds only for
        // the same instance.
        if (this.kind != 0) {
            return System.identityHashCode(this);
        }
        return System.identityHashCode(this);
    }

    @Override
    public final String toString() {
        if (this.kind != 0) {
            return "-∞";
        }
        return "+∞";
    }
}
