/*
 * Packs one of many small deferred actions into a single Runnable so it can be handed to an
 * executor or posted to a thread. An integer code picks the action and two untyped slots carry its
 * inputs. run() switches on the code, casts both slots to the types that branch expects, then
 * performs the work or forwards the call. Codes 0 to 28 each have their own branch, and any other
 * code runs the redirect-callback branch. Several branches change the objects passed in, some
 * while holding those objects' own locks.
 */
package com.mbridge.msdk.config.dynamic.utils.image;

import app.wrapper.TaggedWrapper;

import com.applovin.impl.r9_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.inject.Provider;
import com.mbridge.msdk.setting.i;
import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.t_2;
import com.unity.androidnotifications.UnityNotificationManager;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.InitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.gmascar.models.BiddingSignals;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.unity3d.services.core.properties.SdkProperties;
import com.vungle.ads.internal.load.g_2;
import com.vungle.ads.internal.load.j_2;

import analytics.EventDispatcher;
import analytics.EventTime;
import analytics.ListenerSetEvent;

import binding.ViewBinder;

import common.PlaybackSettings;

import config.FeatureConfig;

import events.ListenerSet;

import executor.ExecutorTask;
import executor.ThreadConfig;

import extractor.SeekMapData;
import extractor.UnseekableSeekMap;

import flags.FeatureFlags;
import flags.FeatureKey;

import texture.SurfaceTextureHolder;

import source.ExtractorMediaPeriod;
import source.MediaPeriodId;

import inject.DeferredCollection;
import inject.DeferredProvider;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import net.BaseBridge;
import net.CallbackExecutor;
import net.RedirectContext;
import net.RedirectRequest;
import net.RequestObserver;
import net.UploadTask;

import player.ExoPlayerImpl;
import player.PlayerHolder;
import player.SettingsEvent;

import app.inject.ProviderRegistrar;

import app.util2.MultiRoleHelper;

import tasks.CompletableTask;

import trace.DebugLog;

import video.SurfaceListener;

import android.app.Notification;
import android.app.job.JobParameters;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Process;
import android.os.StrictMode;
import android.os.Trace;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

/**
 * The fields are final and set only in the constructors, so a task's action and inputs are fixed
 * once it is built. A code paired with arguments of the wrong types fails only when run()
 * executes, as a ClassCastException from the casts.
 */
public final class DeferredCallTask implements Runnable {
    // Selects which deferred action run() performs on the two arguments.
    public final int kind;

    /**
     * The meaning and expected type depend on kind. In most branches this slot holds the receiver
     * or listener, while the image constructor stores its shape here.
     */
    public final Object firstArg;
    public final Object secondArg;

    /**
     * Fixes kind at 1 and stores the view in secondArg and the shape in firstArg, which is the
     * order the kind-1 branch reads them in.
     */
    public DeferredCallTask(ImageView imageView, com.mbridge.msdk.video.dynview.shape.a_2 shape) {
        this.kind = 1;
        this.secondArg = imageView;
        this.firstArg = shape;
    }

    /**
     * The caller must supply arguments whose runtime types match the casts in the branch that kind
     * selects; nothing is checked here.
     */
    public DeferredCallTask(int kind, Object firstArg, Object secondArg) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        // Every branch ends in return or throw, so exactly one action runs per call.
        switch (this.kind) {
            // Branches 0 to 5 only cast the two slots and pass them to a static helper, so their
            // effects depend entirely on those helpers.
            case 0:
                b_2.b((Bitmap[]) this.firstArg, (ImageView) this.secondArg);
                return;
            case 1:
                b_2.i((ImageView) this.secondArg, (com.mbridge.msdk.video.dynview.shape.a_2) this.firstArg);
                return;
            case 2:
                i.a((String) this.secondArg, (i) this.firstArg);
                return;
            case 3:
                com.moloco.sdk.internal.unity_bridge.internal.a_2.a((MolocoUnityShowCallback) this.firstArg, (String) this.secondArg);
                return;
            case 4:
                com.moloco.sdk.internal.unity_bridge.internal.a_2.b.a((MolocoUnityShowCallback) this.firstArg, (MolocoAdError) this.secondArg);
                return;
            case 5:
                t_2.a((View) this.firstArg, (ViewBinder) this.secondArg);
                return;
            case 6:
                UnityNotificationManager notificationManager = (UnityNotificationManager) this.firstArg;
                Integer notificationId = (Integer) this.secondArg;
                UnityNotificationManager managerInstance = UnityNotificationManager.j;
                // Rebuilds the notification builder for the given id. A null result means it could
                // not be recovered, so the branch logs an error and sends nothing rather than
                // failing.
                Notification.Builder builder = notificationManager.e(notificationId);
                if (builder == null) {
                    Log.e("UnityNotifications", "Failed to recover builder, can't send notification");
                } else {
                    notificationManager.n(builder, notificationId);
                }
                return;
            // Branches 7 to 13 likewise cast and forward to static helpers, passing the receiver
            // or listener first and the second value after it.
            case 7:
                UnityAdsImplementation.c((IUnityAdsLoadListener) this.firstArg, (String) this.secondArg);
                return;
            case 8:
                BiddingBaseManager.a((BiddingBaseManager) this.firstArg, (BiddingSignals) this.secondArg);
                return;
            case 9:
                BiddingBaseManager.b((BiddingBaseManager) this.firstArg, (String) this.secondArg);
                return;
            case 10:
                ShowOperationState.b((ShowOperationState) this.firstArg, (String) this.secondArg);
                return;
            case 11:
                ShowOperationState.d((ShowOperationState) this.firstArg, (UnityAds.UnityAdsShowCompletionState) this.secondArg);
                return;
            case 12:
                SdkProperties.c((InitializationListener) this.firstArg, (String) this.secondArg);
                return;
            case 13:
                SdkProperties.b((IUnityAdsInitializationListener) this.firstArg, (String) this.secondArg);
                return;
            case 14:
                SurfaceTextureHolder surfaceTextureHolder = (SurfaceTextureHolder) this.firstArg;
                SurfaceTexture newTexture = (SurfaceTexture) this.secondArg;
                // The old texture and surface are captured before the holder is updated, so they
                // can still be released once listeners have moved to the new surface.
                SurfaceTexture surfaceTexture = surfaceTextureHolder.surfaceTexture;
                Surface surface = surfaceTextureHolder.surface;
                Surface surface2 = new Surface(newTexture);
                surfaceTextureHolder.surfaceTexture = newTexture;
                surfaceTextureHolder.surface = surface2;
                // Every listener's target is switched to the new Surface before the old one is
                // released, so none is left holding a released surface while this loop runs.
                for (SurfaceListener surfaceListener : (CopyOnWriteArrayList<SurfaceListener>) surfaceTextureHolder.listeners) {
                    surfaceListener.target.setVideoSurface(surface2);
                }
                // Either old object can be null, for example when the holder had no texture yet,
                // so each release is guarded separately.
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                    return;
                }
                return;
            case 15:
                ExtractorMediaPeriod extractorMediaPeriod = (ExtractorMediaPeriod) this.firstArg;
                SeekMapData seekMapData = (SeekMapData) this.secondArg;
                // With a seek override present, the stored map becomes an unseekable one built
                // with -9223372036854775807L (Long.MIN_VALUE + 1), the same value compared below.
                // durationUs is still taken from the incoming map in both cases.
                extractorMediaPeriod.seekMap = extractorMediaPeriod.seekOverride != null ? new UnseekableSeekMap(-9223372036854775807L) : seekMapData;
                extractorMediaPeriod.durationUs = seekMapData.getDurationUs();
                // Duration counts as unknown only for non-live media whose map reports that value.
                // For example, isLive false with that duration gives state 7, while any real
                // duration or live media gives state 1.
                boolean z = !extractorMediaPeriod.isLive && seekMapData.getDurationUs() == -9223372036854775807L;
                extractorMediaPeriod.isDurationUnknown = z;
                extractorMediaPeriod.state = z ? 7 : 1;
                // A period that is already prepared only reports the refreshed duration,
                // seekability and unknown-duration flag to its listener. Otherwise this branch
                // completes preparation.
                if (extractorMediaPeriod.isPrepared) {
                    extractorMediaPeriod.listener.onSourceInfoRefreshed(extractorMediaPeriod.durationUs, seekMapData.isSeekable(), extractorMediaPeriod.isDurationUnknown);
                    return;
                } else {
                    extractorMediaPeriod.finishPreparing();
                    return;
                }
            case 16:
                DeferredProvider deferred = (DeferredProvider) this.firstArg;
                Provider provider = (Provider) this.secondArg;
                // The delegate may be set only once. Any later call passes the message to a_2.v
                // and returns without touching the registrar or delegate.
                if (deferred.delegate != DeferredProvider.UNINITIALIZED) {
                    com.squareup.picasso.a_2.v("provide() can be called only once.");
                    return;
                }
                ProviderRegistrar providerRegistrar = null;
                // The registrar is taken and cleared, and the delegate is set, in one step under
                // the object's lock. The registrar is then called outside the lock with the new
                // provider.
                synchronized (deferred) {
                    providerRegistrar = deferred.registrar;
                    deferred.registrar = null;
                    deferred.delegate = provider;
                }
                providerRegistrar.register(provider);
                return;
            case 17:
                DeferredCollection deferredCollection = (DeferredCollection) this.firstArg;
                Provider provider2 = (Provider) this.secondArg;
                synchronized (deferredCollection) {
                    // Until resolved is set, providers wait in pending. Afterwards each new
                    // provider is resolved at once with get() and its value added, and both paths
                    // run under the collection's lock.
                    if (deferredCollection.resolved == null) {
                        deferredCollection.pending.add(provider2);
                    } else {
                        deferredCollection.resolved.add(provider2.get());
                    }
                }
                return;
            case 18:
                Map.Entry entry = (Map.Entry) this.firstArg;
                FeatureConfig value = (FeatureConfig) this.secondArg;
                ((FeatureKey) entry.getKey()).getClass();
                // Only the enabled flag of the config reaches the shared instance. The entry's key
                // is used only for getClass(), which throws a NullPointerException if the key is
                // null.
                boolean enabled = value.settings.enabled;
                // The static instance is read and updated while holding the FeatureFlags class
                // lock.
                synchronized (FeatureFlags.class) {
                    FeatureFlags featureFlags = FeatureFlags.instance;
                    Preconditions.i(featureFlags);
                    featureFlags.settings.zza(enabled);
                }
                return;
            // Branches 19 to 21 cast and forward their two arguments to static helpers in the same
            // way.
            case 19:
                com.mbridge.msdk.config.component.pipeline.a_2.c((com.mbridge.msdk.config.component.pipeline.a_2) this.firstArg,
                        (com.mbridge.msdk.config.component.base.b_2) this.secondArg);
                return;
            case 20:
                com.vungle.ads.internal.load.c_2.a((g_2) this.firstArg, (com.vungle.ads.internal.model.b_2) this.secondArg);
                return;
            case 21:
                com.vungle.ads.internal.load.i.a((j_2) this.firstArg, (Throwable) this.secondArg);
                return;
            case 22:
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) this.firstArg;
                JobParameters jobParameters = (JobParameters) this.secondArg;
                int i = JobInfoSchedulerService.a;
                // Passes false as the reschedule flag, so the platform treats the job as done and
                // does not schedule it again.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            case 23:
                ThreadConfig threadConfig = (ThreadConfig) this.firstArg;
                Runnable runnable = (Runnable) this.secondArg;
                // Priority, and the StrictMode policy when one is set, are applied to the current
                // thread before the wrapped runnable runs, so it executes under those settings. A
                // null policy leaves the thread's existing policy in place.
                Process.setThreadPriority(threadConfig.priority);
                StrictMode.ThreadPolicy threadPolicy = threadConfig.policy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            case 24:
                Callable callable = (Callable) this.firstArg;
                // The wrapper's value is the task that receives the outcome. The callable's return
                // value becomes its result, and any Exception is stored as its exception instead
                // of propagating; Errors still escape run().
                CompletableTask completableTask = (ExecutorTask) ((TaggedWrapper) this.secondArg).value;
                try {
                    completableTask.setResult(callable.call());
                    return;
                } catch (Exception e) {
                    completableTask.setException(e);
                    return;
                }
            case 25:
                MultiRoleHelper multiRoleHelper = (MultiRoleHelper) this.firstArg;
                PlaybackSettings playbackSettings = (PlaybackSettings) this.secondArg;
                // The helper's extra must be a PlayerHolder. The settings are stored on the player
                // before event 25 is sent, so listeners reading the player already see the new
                // values.
                PlayerHolder playerHolder = (PlayerHolder) multiRoleHelper.extra;
                ExoPlayerImpl exoPlayerImpl = playerHolder.player;
                exoPlayerImpl.playbackSettings = playbackSettings;
                exoPlayerImpl.listeners.sendEvent(25, new SettingsEvent(playbackSettings));
                return;
            case 26:
                MultiRoleHelper multiRoleHelper2 = (MultiRoleHelper) this.firstArg;
                ListenerSet listenerSet = (ListenerSet) this.secondArg;
                synchronized (listenerSet) {
                }
                // Builds an event time for the media source's current period and notifies
                // listeners under code 1020 with an event carrying the listener set.
                PlayerHolder playerHolder2 = (PlayerHolder) multiRoleHelper2.extra;
                EventDispatcher eventDispatcher = playerHolder2.player.eventDispatcher;
                EventTime createEventTime = eventDispatcher.createEventTime((MediaPeriodId) eventDispatcher.mediaSource.periodId);
                eventDispatcher.notifyListeners(createEventTime, 1020, new ListenerSetEvent(createEventTime, listenerSet));
                return;
            case 27:
                RequestObserver requestObserver = (RequestObserver) this.firstArg;
                BaseBridge baseBridge = (BaseBridge) this.secondArg;
                // Observer failures are logged and swallowed, so a throwing observer does not
                // escape run() or stop the executor thread.
                try {
                    requestObserver.onRequestFinished(baseBridge);
                    return;
                } catch (Exception e2) {
                    Log.e("HttpEngineWrapper", "Exception thrown from observation task", e2);
                    return;
                }
            case 28:
                String str = (String) this.firstArg;
                UploadTask uploadTask = (UploadTask) this.secondArg;
                DebugLog.log("JavaUploadDataSinkBase#executeOnExecutor " + str + " running callback");
                // Trace.endSection runs on both the success and failure paths. If it throws while
                // handling a failure, that error is attached as suppressed, so the upload task's
                // own Throwable is the one rethrown.
                try {
                    uploadTask.run();
                } catch (Throwable e3) {
                    try {
                        Trace.endSection();
                    } catch (Throwable suppressed) {
                        e3.addSuppressed(suppressed);
                    }
                    throw e3;
                }
                Trace.endSection();
                return;
            // Any kind not matched above lands here, including out-of-range codes. It queues a
            // callback on the context's executor under the name onRedirectReceived, built from
            // that executor, the request, the redirect URL and the code 11.
            default:
                RedirectContext redirectContext = (RedirectContext) this.firstArg;
                RedirectRequest redirectRequest = (RedirectRequest) this.secondArg;
                CallbackExecutor callbackExecutor = redirectContext.callbackExecutor;
                String redirectUrl = redirectContext.redirectUrl;
                callbackExecutor.execute(new r9_2(callbackExecutor, redirectRequest, redirectUrl, 11), "onRedirectReceived");
                return;
        }
    }
}
