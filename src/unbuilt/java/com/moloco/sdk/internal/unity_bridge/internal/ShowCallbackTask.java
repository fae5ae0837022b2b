/*
 * Runnable that delivers one show event for an ad to a callback: mode 0 reports shown, 1 reports
 * clicked, and any other value, such as 2 or -1, reports hidden. Callback, ad and mode are fixed
 * at construction, so repeated runs resend the same event.
 */
package com.moloco.sdk.internal.unity_bridge.internal;

import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback;
import com.moloco.sdk.publisher.MolocoAd;

public final class ShowCallbackTask implements Runnable {
   public final int mode;
   public final MolocoUnityShowCallback callback;
   public final MolocoAd ad;

   public ShowCallbackTask(MolocoUnityShowCallback callback, MolocoAd ad, int mode) {
      this.mode = mode;
      this.callback = callback;
      this.ad = ad;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0:
            UnityAdBridge$ShowCallbacks.notifyAdShown(this.callback, this.ad);
            return;
         case 1:
            UnityAdBridge$ShowCallbacks.notifyAdClicked(this.callback, this.ad);
            return;
         default:
            UnityAdBridge$ShowCallbacks.notifyAdHidden(this.callback, this.ad);
      }
   }
}
