package ads.mediation;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

import java.util.ArrayList;

public final class ChartboostDelegateSetter implements ResultExtractor
{
    @Override
    public final Object invoke(ArrayList list, AdRequestContext txn) {
        Chartboost.setDelegate((ChartboostDelegate) list.get(0));
        return null;
    }
}
