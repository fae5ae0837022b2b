/*
 * Serves as a map key for method lookups. Two keys match when their target, name and argument-type
 * list are each equal by Objects.equals, nulls included, and the hash combines the same three
 * values so that equal keys hash alike.
 */
package ads.mediation;

import java.util.List;
import java.util.Objects;

/** The cache key of a method lookup: the target, the method's name and the argument types. */
public final class MethodKey {
    public final Object target;
    public final String name;
    public final List argTypes;

    public MethodKey(Object target, String name, List argTypes) {
        this.target = target;
        this.name = name;
        this.argTypes = argTypes;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MethodKey)) {
            return false;
        }
        MethodKey that = (MethodKey) obj;
        return Objects.equals(target, that.target) && Objects.equals(name, that.name)
                && Objects.equals(argTypes, that.argTypes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(target, name, argTypes);
    }

    @Override
    public String toString() {
        // Prints as target.name followed by the list, e.g. "abc.charAt[int]".
        return target + "." + name + argTypes;
    }
}
