/*
 * A Runnable that carries one integer selector and three untyped slots; when run, it casts those
 * slots to the types its chosen branch expects and makes a single call. Branches 0 and 1 report ad
 * create and load failures to a load callback, and the rest forward to static helpers, listeners,
 * network-request objects, WebView start-up code and view helpers elsewhere in the program.
 * Selector and slots are fixed at construction, so each instance performs one kind of call, and a
 * slot of the wrong type shows up only as a ClassCastException inside run.
 */
package com.moloco.sdk.internal.unity_bridge.internal;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.util.Pair;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.widget.ImageView;

import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewStartUpConfig;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.Bo;
import com.inmobi.media.G3;
import com.inmobi.media.Ha;
import com.inmobi.media.Sj;
import com.inmobi.media.Uo;
import com.inmobi.media.Vj;
import com.inmobi.media.cl;
import com.inmobi.media.core.config.models.AdConfig;
import com.inmobi.media.m1;
import com.inmobi.media.nl;
import com.inmobi.media.va_2;
import com.inmobi.media.xi_2;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback;
import com.moloco.sdk.publisher.MolocoAdError;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.load.LoadOperationState;
import com.unity3d.services.core.properties.SdkProperties;
import com.unity3d.services.core.webview.WebView;
import com.vungle.ads.internal.downloader.d_2;
import com.vungle.ads.internal.downloader.h_2;
import com.vungle.ads.internal.downloader.k_2;
import com.vungle.ads.internal.load.i;
import com.vungle.ads.internal.load.j_2;
import com.vungle.ads.internal.model.i3_2;
import com.vungle.ads.internal.network.o_2;

import f4.e0;
import f4.v_2;

import fb.k0_2;
import fb.o1_2;

import java.net.URI;

import jj.b1_2;
import jj.c1_2;
import jj.h1_2;
import jj.o0_2;
import jj.x0_2;
import jj.y0_2;
import jj.z0_2;

import l6.u_2;
import l6.w_2;

import l8.b2_2;
import l8.d0_2;
import l8.p1_2;

import m.s_2;

import m2.g_2;

import m9.a0_2;
import m9.b0_2;
import m9.r_2;

import org.chromium.net.CronetException;
import org.chromium.net.UrlResponseInfo;
import org.chromium.net.impl.CallbackExceptionImpl;
import org.json.JSONObject;

import p3.i0_2;

import y3.z_2;

public final class UnityBridgeTask implements Runnable {
   /**
    * Selects the branch in run: values 0 to 27 pick a case, and any other value takes the default
    * branch.
    */
   public final int taskType;
   /**
    * Receiver or first argument of the chosen call; its expected type depends entirely on
    * taskType.
    */
   public final Object target;
   /**
    * Cast per branch, for example to a MolocoAdError in case 1 or to a Context in cases 14, 19, 27
    * and the default.
    */
   public final Object payload;
   /**
    * Declared Object because branches 7, 8, 9, 15, 17 and 18 cast it to non-String types, such as
    * a Pair in case 18.
    */
   public final Object text;

   // Dispatches to the callback selected by taskType
   @Override
   public final void run() {
      switch (this.taskType) {
         case 0:
            UnityAdBridge.notifyAdCreateFailed((MolocoUnityLoadCallback)target, (String)text, (MolocoAdError.AdCreateError)payload);
            return;
         case 1:
            UnityAdBridge$LoadCallbacks.notifyLoadFailed((MolocoUnityLoadCallback)target, (String)text, (MolocoAdError)payload);
            return;
         case 2:
            UnityAds.a((IUnityAdsShowListener)target, (String)text, (Throwable)payload);
            return;
         case 3:
            UnityAds.c((IUnityAdsLoadListener)target, (String)text, (Throwable)payload);
            return;
         case 4:
            // Cases 4, 5, 21 and 24 pass payload before text, so the argument order differs from
            // the slot order.
            LoadOperationState.b((LoadOperationState)target, (UnityAds.UnityAdsLoadError)payload, (String)text);
            return;
         case 5:
            SdkProperties.a((IUnityAdsInitializationListener)target, (UnityAds.UnityAdsInitializationError)payload, (String)text);
            return;
         case 6:
            WebView.b((WebView)target, (String)text, (ValueCallback)payload);
            return;
         case 7:
            h_2.a((k_2)target, (h_2)text, (d_2)payload);
            return;
         case 8: {
            // The two fields of the source object go, along with the payload, to the text object's
            // p; case 16 follows the same shape.
            b4.d_2 source = (b4.d_2)target;
            v_2 loadData = (v_2)payload;
            ((e0)text).p(source.a, source.b, loadData);
            return;
         }
         case 9:
            i.a((j_2)target, (i3_2)text, (o_2)payload);
            return;
         case 10:
            com.mbridge.msdk.config.dynamic.binddata.wrapper.a_2.c((com.mbridge.msdk.config.dynamic.binddata.wrapper.d_2)target, (String)text, payload);
            return;
         case 11: {
            o0_2 sink = (o0_2)target;
            String message = (String)text;
            c1_2 callback = (c1_2)payload;
            // Any throwable from the callback is wrapped in a CallbackExceptionImpl and given to
            // the request's c instead of propagating out of run.
            gj.a_2.b("Cronet JavaUploadDataSinkBase#executeOnUploadExecutor " + message + " running callback");

            try {
               b1_2 request = ((z0_2)sink).m;

               try {
                  callback.run_2();
               } catch (Throwable e) {
                  request.c(new CallbackExceptionImpl("Exception received from UploadDataProvider", e));
               }
            } catch (Throwable e) {
               // A throwable from outside the inner handler, such as a failed cast of the sink,
               // still ends the trace section; if endSection also fails, that failure is attached
               // as suppressed so the original is rethrown.
               try {
                  Trace.endSection();
               } catch (Throwable suppressed) {
                  e.addSuppressed(suppressed);
               }

               throw e;
            }

            // The normal path ends the trace section as well, so each way out of this case closes
            // it.
            Trace.endSection();
            return;
         }
         case 12: {
            b1_2 request = (b1_2)target;
            String url = (String)text;
            h1_2 listener = (h1_2)payload;
            // Resolving against request.m turns a relative value into an absolute one; a malformed
            // base makes URI.create throw IllegalArgumentException. The result is stored in
            // request.p and appended to request.e before the follow-up is scheduled through
            // request.g.
            String location = request.p = URI.create(request.m).resolve(url).toString();
            request.e.add(location);
            request.g(2, 3, new com.mbridge.msdk.config.dynamic.utils.image.DeferredCallTask(29, request, listener));
            return;
         }
         case 13: {
            y0_2 callbackWrapper = (y0_2)target;
            UrlResponseInfo responseInfo = (UrlResponseInfo)text;
            CronetException cronetException = (CronetException)payload;
            b1_2 request = callbackWrapper.d;

            // An Exception from onFailed is caught and handed to b1_2.a with the label onFailed so
            // the cleanup below still runs; an Error is not caught and skips both cleanup steps.
            try {
               callbackWrapper.a.onFailed(request, responseInfo, cronetException);
            } catch (Exception e) {
               b1_2.a(request, "onFailed", e);
            }

            callbackWrapper.d();
            // The counter is decremented atomically, after the wrapper's d call and only when
            // onFailed did not throw an Error.
            request.s.e.decrementAndGet();
            return;
         }
         case 14: {
            WebViewStartUpConfig config = (WebViewStartUpConfig)target;
            WebViewCompat.WebViewStartUpCallback callback = (WebViewCompat.WebViewStartUpCallback)text;
            Context applicationContext = (Context)payload;
            Uri uri = WebViewCompat.a;
            g_2.I();
            // There are two start-up routes: when u_2.s.b() is true, the config and a wrapper of
            // the callback go to w_2.a.a; otherwise the callback is posted to the main looper
            // below.
            if (u_2.s.b()) {
               w_2.a.a(config, new x0_2(callback, 1));
               return;
            } else {
               // getDefaultUserAgent runs only when the config asks for UI-thread start-up tasks,
               // and its return value is discarded; the main-looper post follows in either case.
               if (config.shouldRunUiThreadStartUpTasks()) {
                  WebSettings.getDefaultUserAgent(applicationContext.getApplicationContext());
               }

               (new Handler(Looper.getMainLooper())).post(new com.mbridge.msdk.config.dynamic.baseview.cusview.b_2(callback, 20));
               return;
            }
         }
         case 15: {
            l8.c1_2 owner = (l8.c1_2)target;
            k0_2 request = (k0_2)text;
            m9.w_2 dataItem = (m9.w_2)payload;
            // The request's list becomes holder.b_4 through fb.o0_2.v; a non-empty list also makes
            // its first element holder.e and the payload holder.f, while an empty list leaves both
            // as they were.
            m8.c_2 state = owner.c;
            o1_2 requests = request.g();
            s_2 holder = state.d;
            p1_2 host = state.g;
            holder.b_4 = fb.o0_2.v(requests);
            if (!requests.isEmpty()) {
               holder.e = (m9.w_2)requests.get(0);
               holder.f = dataItem;
            }

            // holder.d is built only when it is null, from the values just set and holder.a, so
            // later runs reuse it even if the request list changed.
            if ((m9.w_2)holder.d == null) {
               holder.d = s_2.j(host, (fb.o0_2)holder.b_4, (m9.w_2)holder.e, (b2_2)holder.a);
            }

            // holder.z receives host.k() whether or not holder.d was just created.
            holder.z(((d0_2)host).k());
            return;
         }
         case 16: {
            a0_2 source = (a0_2)target;
            b0_2 receiver = (b0_2)text;
            r_2 data = (r_2)payload;
            receiver.b(source.a, source.b, data);
            return;
         }
         case 17: {
            z_2 owner = (z_2)target;
            k0_2 request = (k0_2)text;
            f4.z_2 dataItem = (f4.z_2)payload;
            // This follows the same sequence as case 15 with the f4, y3 and p3 types: the list
            // goes into b_4, the first element and payload into e and f when the list is
            // non-empty, d is built once through s_2.i, and then holder.A is called with host.j().
            z3.e_2 state = owner.c;
            o1_2 requests = request.g();
            s_2 holder = state.d;
            i0_2 host = state.g;
            holder.b_4 = fb.o0_2.v(requests);
            if (!requests.isEmpty()) {
               holder.e = (f4.z_2)requests.get(0);
               holder.f = dataItem;
            }

            if ((f4.z_2)holder.d == null) {
               holder.d = s_2.i(host, (fb.o0_2)holder.b_4, (f4.z_2)holder.e, (p3.k0_2)holder.a);
            }

            holder.A(((y3.o_2)host).j());
            return;
         }
         case 18: {
            // The Pair is split into an Integer and an f4.z_2, which go with the payload to p on
            // the z3.e_2 reached through owner.c and its j field.
            l1.e_2 owner = (l1.e_2)target;
            Pair pair = (Pair)text;
            v_2 webResource = (v_2)payload;
            ((z3.e_2)((l8.h1_2)owner.c).j).p((Integer)pair.first, (f4.z_2)pair.second, webResource);
            return;
         }
         case 19:
            Bo.a((AdConfig.WebAssetCacheConfig)target, (Bo)text, (Context)payload);
            return;
         case 20:
            G3.a((G3)target, (ViewGroup)text, (Uo)payload);
            return;
         case 21:
            Ha.a((xi_2)target, (Ha)payload, (String)text);
            return;
         case 22:
            Sj.a((Vj)target, (ImageView)text, (tg.g_2)payload);
            return;
         case 23:
            cl.a((m1)target, (cl)text, (InMobiAdRequestStatus)payload);
            return;
         case 24:
            m1.a((m1)target, (xi_2)payload, (String)text);
            return;
         case 25:
            m1.a((m1)target, (ih.a_2)text, (ih.e_2)payload);
            return;
         case 26:
            nl.b((InMobiUnifiedIdInterface)target, (JSONObject)text, (Error)payload);
            return;
         case 27:
            va_2.a((va_2)target, (xi_2)text, (Context)payload);
            return;
         default:
            // Reached for 28 and any value outside 0 to 27, including negatives; it casts text to
            // the media h1_2 type, so a task meant for another branch fails here with a
            // ClassCastException.
            va_2.a((va_2)target, (com.inmobi.media.h1_2)text, (Context)payload);
      }
   }

   /**
    * Takes arguments in slot order with taskType first and text restricted to String.
    */
   public UnityBridgeTask(int taskType, Object target, Object payload, String text) {
      this.taskType = taskType;
      this.target = target;
      this.payload = payload;
      this.text = text;
   }

   /**
    * Sets the same fields in a different parameter order, with taskType last and text untyped;
    * calling the wrong constructor scrambles the slots without a compile error when the argument
    * types allow it.
    */
   public UnityBridgeTask(Object target, Object text, Object payload, int taskType) {
      this.taskType = taskType;
      this.target = target;
      this.text = text;
      this.payload = payload;
   }
}
