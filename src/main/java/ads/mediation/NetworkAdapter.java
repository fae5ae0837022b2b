package ads.mediation;

/** The adapter of one ad network. */
public abstract class NetworkAdapter {
}
