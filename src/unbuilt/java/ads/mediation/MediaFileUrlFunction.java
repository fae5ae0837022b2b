package ads.mediation;

import com.yandex.mobile.ads.video.playback.model.MediaFile;

import java.util.ArrayList;

public final class MediaFileUrlFunction implements ResultExtractor
{
    @Override
    public final Object invoke(ArrayList list, AdRequestContext txn) {
        return ((MediaFile) list.get(0)).getUrl();
    }
}
