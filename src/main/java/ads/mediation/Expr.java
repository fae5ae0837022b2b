package ads.mediation;

/** A node of an expression tree. */
public abstract class Expr {
}
