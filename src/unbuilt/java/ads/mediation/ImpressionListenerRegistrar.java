package ads.mediation;

import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;

import java.util.ArrayList;

public final class ImpressionListenerRegistrar implements ArgumentResolver {
    @Override // ads.mediation.ArgumentResolver
    public final Object invoke(ArrayList arrayList, AdRequestContext adRequestContext) {
        LevelPlay.addImpressionDataListener((LevelPlayImpressionDataListener) arrayList.get(0));
        return null;
    }
}
