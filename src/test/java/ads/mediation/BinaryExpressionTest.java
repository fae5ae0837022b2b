/*
 * Checks equality, hashing and printing of binary expression nodes through two minimal subclasses,
 * Plus and Minus, whose leaves are named Leaf nodes. Nodes are equal when both sides are equal and
 * the node is the same subclass. Null sides are allowed: they match only null, and a node with
 * both sides null hashes to 0.
 */
package ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class BinaryExpressionTest {

    /**
     * A leaf equals any other leaf with the same name, so trees built separately can compare
     * equal.
     */
    static final class Leaf extends Expr {
        final String name;

        Leaf(String name) {
            this.name = name;
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof Leaf && ((Leaf) obj).name.equals(name);
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }

        @Override
        public String toString() {
            return name;
        }
    }

    static final class Plus extends BinaryExpression {
        Plus(Expr left, Expr right) {
            super(left, right);
        }

        @Override
        public String getOperator() {
            return "+";
        }
    }

    static final class Minus extends BinaryExpression {
        Minus(Expr left, Expr right) {
            super(left, right);
        }

        @Override
        public String getOperator() {
            return "-";
        }
    }

    @Test
    public void nodesAreEqualBySidesAndKind() {
        Plus sum = new Plus(new Leaf("a"), new Leaf("b"));
        assertEquals(new Plus(new Leaf("a"), new Leaf("b")), sum);
        assertEquals(new Plus(new Leaf("a"), new Leaf("b")).hashCode(), sum.hashCode());
        assertNotEquals(new Plus(new Leaf("a"), new Leaf("c")), sum);
        assertNotEquals(new Plus(new Leaf("c"), new Leaf("b")), sum);
        // Same sides but a different subclass, so the kind of node takes part in equality.
        assertNotEquals(new Minus(new Leaf("a"), new Leaf("b")), sum);
    }

    @Test
    public void nullSidesCompareAsNull() {
        assertEquals(new Plus(null, null), new Plus(null, null));
        assertEquals(0, new Plus(null, null).hashCode());
        assertNotEquals(new Plus(null, new Leaf("b")), new Plus(new Leaf("a"), new Leaf("b")));
        assertNotEquals(new Plus(new Leaf("a"), null), new Plus(new Leaf("a"), new Leaf("b")));
        assertNotEquals(new Plus(new Leaf("a"), new Leaf("b")), new Plus(new Leaf("a"), null));
    }

    @Test
    public void printsTheSidesAroundTheOperator() {
        // The sides print with the operator between them, separated by single spaces.
        assertEquals("a - b", new Minus(new Leaf("a"), new Leaf("b")).toString());
    }
}
