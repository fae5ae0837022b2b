package ads.mediation;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public final class AdViewSizeFunction implements ResultExtractor
{
    @Override
    public final Object invoke(ArrayList list, AdRequestContext txn) {
        return ((AdView) BaseBridge.getArgument(list, 0, AdView.class)).getAdSize();
    }
}
