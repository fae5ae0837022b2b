/*
 * Returns the image view of the NativeContentAdView at index 0, fetched through
 * AdUtils.getArgument, which is told the expected class, then cast.
 */
package ads.mediation;

import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.ArrayList;

public final class NativeContentImageGetter implements ResultExtractor {
   @Override
   public final Object invoke(ArrayList args, AdRequestContext context) {
      return ((NativeContentAdView) AdUtils.getArgument(args, 0, NativeContentAdView.class)).getImageView();
   }
}
