/*
 * Checks the two infinite bounds: negative sorts below positive, each equals itself by identity,
 * and they write as open interval ends. Writing a bound on the wrong side throws AssertionError.
 */
package app.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class InfinityBoundTest {

    private final InfinityBound negative = InfinityBound.negativeInfinity;
    private final InfinityBound positive = InfinityBound.positiveInfinity;

    @Test
    public void negativeSortsBelowPositive() {
        assertTrue(negative.compareTo(positive) < 0);
        assertTrue(positive.compareTo(negative) > 0);
        assertEquals(0, negative.compareTo(negative));
        // compareBound gives exactly -1, 1 or 0, while compareTo is checked only for its sign.
        assertEquals(-1, negative.compareBound(positive));
        assertEquals(1, positive.compareBound(negative));
        assertEquals(0, positive.compareBound(positive));
    }

    @Test
    public void equalityGoesByIdentity() {
        assertEquals(positive, positive);
        assertEquals(System.identityHashCode(positive), positive.hashCode());
        // Equality and hash go by identity, so a freshly built bound is not equal to the positive
        // constant.
        assertNotEquals(positive, new InfinityBound(0));
        assertNotEquals(negative, positive);
        assertNotEquals(negative, "-∞");
    }

    @Test
    public void writesTheBoundText() {
        StringBuilder sb = new StringBuilder();
        negative.appendLowerBound(sb);
        sb.append(',');
        positive.appendUpperBound(sb);
        // The lower end writes an open parenthesis and -∞; the upper end writes +∞ and a closing
        // parenthesis.
        assertEquals("(-∞,+∞)", sb.toString());
        assertEquals("-∞", negative.toString());
        assertEquals("+∞", positive.toString());
        assertThrows(AssertionError.class, () -> positive.appendLowerBound(new StringBuilder()));
        assertThrows(AssertionError.class, () -> negative.appendUpperBound(new StringBuilder()));
    }
}
