/*
 * Ignores both arguments and returns the Presage singleton from Presage.getInstance, so args may
 * be empty.
 */
package ads.mediation;

import io.presage.Presage;

import java.util.ArrayList;

public final class PresageInstanceProvider implements ArgumentResolver {

    @Override
    public final Object invoke(ArrayList args, AdRequestContext context) {
        return Presage.getInstance();
    }
}
