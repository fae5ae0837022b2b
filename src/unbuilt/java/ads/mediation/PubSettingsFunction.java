package ads.mediation;

import com.amazon.device.ads.DTBAdSize;

import java.util.ArrayList;

public final class PubSettingsFunction implements ArgumentResolver {
    @Override
    public final Object invoke(ArrayList arrayList, AdRequestContext payloadHolder) {
        return ((DTBAdSize) arrayList.get(0)).getPubSettings();
    }
}
