/*
 * Abstract contract that subclasses implement to describe one keyed, typed value together with its
 * schema adapter.
 */
package ads.mediation;

public abstract class AdapterInfo {
    public abstract String getKey();
    public abstract Class getValueClass();
    public abstract String getDescription();
    public abstract NetworkAdapter getSchema();
}
