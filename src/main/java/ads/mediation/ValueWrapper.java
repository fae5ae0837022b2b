/*
 * Wraps one evaluated value together with three boolean flags, and converts the value to a number,
 * a truth value or display text.
 */
package ads.mediation;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class ValueWrapper
{
    public final Object value;
    public boolean returned;
    public boolean broken;
    public boolean continued;
    
    public ValueWrapper(final Object value) {
        this.value = value;
    }
    
    /**
     * Only Integer, Long and Double count as numbers. A Float, Short, BigDecimal or numeric string
     * gives null.
     */
    public final Number asNumber() {
        if (value instanceof Integer) {
            return (Number)value;
        }
        if (value instanceof Long) {
            return (Number)value;
        }
        if (value instanceof Double) {
            return (Number)value;
        }
        return null;
    }
    
    /**
     * Truthiness: null, false, zero of the three numeric types and the empty string are false. Any
     * other object is true, including an empty collection. For example, 0L gives false while "0"
     * gives true.
     */
    public final boolean asBoolean() {
        if (value == null) {
            return false;
        }
        if (value instanceof Boolean) {
            return (boolean)value;
        }
        if (value instanceof Integer) {
            return (int)value != 0;
        }
        if (value instanceof Long) {
            return (long)value != 0L;
        }
        if (value instanceof Double) {
            return (double)value != 0.0;
        }
        if (value instanceof String) {
            return !TextUtils.isEmpty((CharSequence)value);
        }
        return true;
    }
    
    @Override
    public final String toString() {
        // String values get fixed text added before and after them, so they print differently from
        // a non-string with the same text. Other values, null included, go through StringBuilder,
        // and null prints as "null".
        if (value instanceof String) {
            final StringBuilder sb = new StringBuilder();
            sb.append(StringFog.decrypt("", ""));
            sb.append(value);
            return AdUtils.appendAndBuild(sb, "", "");
        }
        final StringBuilder sb = new StringBuilder();
        sb.append(value);
        return sb.toString();
    }
}
