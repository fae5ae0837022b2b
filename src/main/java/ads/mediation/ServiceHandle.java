package ads.mediation;

/** A handle on a running service. */
public class ServiceHandle {
}
