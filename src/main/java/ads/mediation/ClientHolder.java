package ads.mediation;

/** The client that owns pending requests. */
public class ClientHolder {
}
