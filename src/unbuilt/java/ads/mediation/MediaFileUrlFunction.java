/*
 * Returns the URL of the MediaFile passed as the first argument, ignoring the request context.
 */
package ads.mediation;

import com.yandex.mobile.ads.video.playback.model.MediaFile;

import java.util.ArrayList;

public final class MediaFileUrlFunction implements ResultExtractor
{
    @Override
    public final Object invoke(ArrayList args, AdRequestContext context) {
        return ((MediaFile) args.get(0)).getUrl();
    }
}
