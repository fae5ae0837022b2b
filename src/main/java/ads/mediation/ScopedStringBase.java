package ads.mediation;

/** A name within a scope that builds into one key string. */
public abstract class ScopedStringBase {
    public final String scope;
    public final String name;
    public Object extra;

    public ScopedStringBase(String scope, String name) {
        this.scope = scope;
        this.name = name;
    }

    public abstract String build();

    public abstract ScopedStringBase withName(String name);

    /** Joins the scope, the name and the given key with dots. */
    public final String buildWith(String key) {
        return scope + "." + name + "." + key;
    }
}
