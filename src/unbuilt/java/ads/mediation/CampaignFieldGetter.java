/*
 * Reads one field from an ad object, with the field chosen by a selector fixed at construction, so
 * one class serves many extractors. Most selectors from 0 to 22 cast the first argument to
 * CampaignEx, AdObject, MBridgeIds, RewardInfo or UnityAdsLoadOptions and call a getter. Selector
 * 12 returns the SDK instance from MBridgeSDKFactory. Every value outside 0 to 22 returns the
 * global UnityAds listener. An argument of the wrong type throws ClassCastException.
 */
package ads.mediation;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.RewardInfo;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsLoadOptions;
import com.unity3d.ads.core.data.model.AdObject;

import java.util.ArrayList;

public final class CampaignFieldGetter implements ResultExtractor
{
    /**
     * Fixed per instance; the adapter passed to the constructor is not stored.
     */
    public final int selector;
    
    public CampaignFieldGetter(AdFactory adapter, final int selector) {
        this.selector = selector;
    }
    
    private Object getMBridgeSdkInstance(ArrayList list, AdRequestContext txn) {
        return MBridgeSDKFactory.getMBridgeSDK();
    }
    
    private Object getUnityListener(ArrayList list, AdRequestContext txn) {
        return UnityAds.getListener();
    }
    
    @Override
    public final Object invoke(ArrayList args, AdRequestContext context) {
        switch (this.selector) {
            // Reached for any selector outside 0 to 22, including negatives. Like case 12, it
            // reads no arguments, so an empty list is accepted.
            default: {
                return this.getUnityListener(args, context);
            }
            case 22: {
                // Cases 22, 16 and 15 expect an AdObject as the first argument.
                return ((AdObject) args.get(0)).getOpportunityId();
            }
            case 21: {
                // CampaignEx cases are 0 to 3, 5, 11, 13, 14 and 17 to 21.
                return ((CampaignEx) args.get(0)).getBannerUrl();
            }
            case 20: {
                return ((CampaignEx) args.get(0)).getAdZip();
            }
            case 19: {
                return ((CampaignEx) args.get(0)).getVideoUrlEncode();
            }
            case 18: {
                return ((CampaignEx) args.get(0)).getCreativeId();
            }
            case 17: {
                return ((CampaignEx) args.get(0)).getAdHtml();
            }
            case 16: {
                return ((AdObject) args.get(0)).getPlacementId();
            }
            case 15: {
                return ((AdObject) args.get(0)).getLoadOptions();
            }
            case 14: {
                return ((CampaignEx) args.get(0)).getBannerHtml();
            }
            case 13: {
                return ((CampaignEx) args.get(0)).getPkgSource();
            }
            case 12: {
                return this.getMBridgeSdkInstance(args, context);
            }
            case 11: {
                return ((CampaignEx) args.get(0)).getHtmlUrl();
            }
            case 10: {
                // Cases 9 and 10 read identifiers from MBridgeIds.
                return ((MBridgeIds) args.get(0)).getPlacementId();
            }
            case 9: {
                return ((MBridgeIds) args.get(0)).getUnitId();
            }
            case 8: {
                // Cases 6 to 8 read from RewardInfo. The primitive boolean here is autoboxed to
                // Boolean.
                return ((RewardInfo) args.get(0)).isCompleteView();
            }
            case 7: {
                return ((RewardInfo) args.get(0)).getRewardName();
            }
            case 6: {
                return ((RewardInfo) args.get(0)).getRewardAmount();
            }
            case 5: {
                return ((CampaignEx) args.get(0)).getNativeVideoTrackingString();
            }
            case 4: {
                // Case 4 is the only one that expects UnityAdsLoadOptions.
                return ((UnityAdsLoadOptions) args.get(0)).getData();
            }
            case 3: {
                return ((CampaignEx) args.get(0)).getPackageName();
            }
            case 2: {
                return ((CampaignEx) args.get(0)).getClickURL();
            }
            case 1: {
                return ((CampaignEx) args.get(0)).getLinkType();
            }
            case 0: {
                return ((CampaignEx) args.get(0)).getImageUrl();
            }
        }
    }
}
