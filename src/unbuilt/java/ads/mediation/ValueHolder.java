/*
 * Constant expression node: evaluating it wraps the stored value in a fresh ValueWrapper and
 * ignores scope and session. Equality and hash depend only on the value. kind only picks how
 * toString renders it.
 */
package ads.mediation;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class ValueHolder extends Expr
{
    public final int kind;
    public final Object value;
    
    public ValueHolder(final Object value, final int kind) {
        this.kind = kind;
        this.value = value;
    }
    
    @Override
    public final ValueWrapper evaluate(final VariableScope variableScope, final AdUnitSession adUnitSession) {
        // A new wrapper is made each time, so flags set on one result do not carry over to the
        // next evaluation.
        return new ValueWrapper(this.value);
    }
    
    public final String describeValue() {
        // String concatenation turns a null value into "null" rather than throwing.
        return "" + this.value;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Two holders with equal values but different kinds compare equal, and hashCode agrees
        // because it also ignores kind.
        if (o != null && this.getClass() == o.getClass()) {
            final Object otherValue = ((ValueHolder)o).value;
            if (value != null) {
                return value.equals(otherValue);
            }
            // Two null values count as equal.
            if (otherValue == null) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        int hashCode;
        if (value != null) {
            hashCode = value.hashCode();
        }
        else {
            hashCode = 0;
        }
        return hashCode;
    }
    
    @Override
    public String toString() {
        switch (this.kind) {
            // Every kind other than 3 prints the plain value.
            default: {
                return this.describeValue();
            }
            case 3: {
                final StringBuilder sb = new StringBuilder();
                sb.append(StringFog.decrypt("", ""));
                final String s = this.describeValue();
                final String target = StringFog.decrypt("", "");
                final String replacement = StringFog.decrypt("", "");
                // Kind 3 wraps the value in fixed text after two replacements applied in order, so
                // the second replacement also sees any text the first one produced.
                return BaseBridge.appendAndBuild(sb.append(s.replace(target, replacement).replace(StringFog.decrypt("", ""), StringFog.decrypt("", ""))), "", "");
            }
        }
    }
}
