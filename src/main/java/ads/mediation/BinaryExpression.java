/*
 * Base for two-operand expression nodes. It holds the left and right operands and provides value
 * equality, hashing and spaced infix text such as "a + b". Each subclass supplies the operator
 * string through getOperator.
 */
package ads.mediation;

public abstract class BinaryExpression extends Expr {
   public final Expr left;
   public final Expr right;

   public BinaryExpression(Expr left, Expr right) {
      this.left = left;
      this.right = right;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      // Equality requires the exact same runtime class, so two subclasses with equal operands but
      // different operators never compare equal. Either operand may be null on both sides.
      if (other != null && this.getClass() == other.getClass()) {
         BinaryExpression that = (BinaryExpression) other;
         Expr otherLeft = that.left;
         Expr ownLeft = this.left;
         if (ownLeft != null ? !ownLeft.equals(otherLeft) : otherLeft != null) {
            return false;
         }
         Expr otherRight = that.right;
         Expr ownRight = this.right;
         if (ownRight != null) {
            return ownRight.equals(otherRight);
         }
         if (otherRight == null) {
            return true;
         }
      }
      return false;
   }

   public abstract String getOperator();

   @Override
   public final int hashCode() {
      // Computes left*31 + right, with a null operand counting as 0. For example, left hash 2 and
      // right hash 5 give 67, which stays consistent with equals.
      int result = (left != null ? left.hashCode() : 0) * 31;
      return result + (right != null ? right.hashCode() : 0);
   }

   @Override
   public final String toString() {
      return left + " " + this.getOperator() + " " + right;
   }
}
