/*
 * Adds a key name to a scoped string base. build hands the key name to the base's buildWith, and
 * withName makes a renamed copy that keeps the scope, key name and extra value.
 */
package ads.mediation;

public final class ScopedStringSource extends ScopedStringBase {
    public final String keyName;

    public ScopedStringSource(String scope, String name, String keyName) {
        super(scope, name);
        this.keyName = keyName;
    }

    @Override
    public final String build() {
        return buildWith(this.keyName);
    }

    @Override
    public final ScopedStringBase withName(String name) {
        ScopedStringSource copy = new ScopedStringSource(this.scope, name, this.keyName);
        // The constructor sets only scope, name and key name, so extra must be copied by hand or
        // the renamed copy would lose it.
        copy.extra = this.extra;
        return copy;
    }
}
