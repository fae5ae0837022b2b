/*
 * Takes an Ad and an Integer index from the argument list and returns the Ad's adomain entry at
 * that index.
 */
package ads.mediation;

import com.explorestack.protobuf.adcom.Ad;

import java.util.ArrayList;

public final class AdomainHandler implements MethodInvoker {
    @Override
    public final Object invoke(ArrayList args, AdRequestContext context) {
        final Ad ad = (Ad)args.get(0);
        final Integer n = (Integer)args.get(1);
        final Ad ad2 = ad;
        return ad2.getAdomain((int)n);
    }
}
