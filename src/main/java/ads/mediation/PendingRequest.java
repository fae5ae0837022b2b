/*
 * Immutable link from a pending request to the ClientHolder that owns it.
 */
package ads.mediation;

public final class PendingRequest {
    public final ClientHolder owner;

    public PendingRequest(ClientHolder owner) {
        this.owner = owner;
    }
}
