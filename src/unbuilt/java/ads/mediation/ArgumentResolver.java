/*
 * Handler contract: it takes positional arguments and a request context and returns one result.
 */
package ads.mediation;

import java.util.ArrayList;

public interface ArgumentResolver {
    Object invoke(ArrayList args, AdRequestContext context);
}
