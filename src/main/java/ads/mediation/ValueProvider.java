/*
 * Single-method source that hands back a value of any type on demand.
 */
package ads.mediation;

public interface ValueProvider
{
    Object provide();
}
