package ads.mediation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.ISAdQualitySegment;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.games.GameEvent;
import app.wrapper.TaggedWrapper;
import dispatch.DispatchHolder;
import text.TextJoiner;

public final class TaskRunnable extends BaseTask {
    public final int kind;
    public final Object payload;
    public final Object target;

    public TaskRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    public TaskRunnable(ArrayList arrayList, JSONObject jSONObject) {
        this.kind = 19;
        this.payload = arrayList;
        this.target = jSONObject;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                WebView webView = (WebView) ((TaskRunnable) this.target).payload;
                String encoded = (String) this.payload;
                String pageTag = PageConstants.TAG;
                if (webView != null && (webView.getHandler() != null || webView.getRootView() != null)) {
                    StringBuilder builder = new StringBuilder();
                    AdUtils.appendScript("", "", encoded, builder);
                    webView.loadUrl(builder.append(StringFog.decrypt("", "")).toString());
                }
                return;
            }
            case 1: {
                TemplateHolder templateHolder = (TemplateHolder) this.target;
                String str = TemplateHolder.values.template;
                try {
                    String decrypt = StringFog.decrypt("", "");
                    SessionConfig sessionConfig = SdkSettings.settings().sessionConfig;
                    JSONObject sessionData;
                    synchronized (sessionConfig) {
                        sessionData = (JSONObject) sessionConfig.a;
                    }
                    str = str.replace(decrypt, sessionData.optString(StringFog.decrypt("", ""), sessionConfig.defaultValue));
                    str = str.replace(StringFog.decrypt("", ""), TemplateHolder.values.value);
                    if (templateHolder.includeOptional) {
                        str = str.replace(StringFog.decrypt("", ""), TemplateHolder.values.optionalValue);
                    } else {
                        str = str.replace(StringFog.decrypt("", ""), "");
                    }
                    str = str.replace(StringFog.decrypt("", ""), templateHolder.token);
                } catch (Throwable th) {
                    Logger.error(TemplateHolder.TAG, StringFog.decrypt("", "") + th.getLocalizedMessage());
                }
                String encodedTemplate = AdUtils.encode(str.getBytes());
                TaskDispatcher.post(new TaskRunnable(0, this, encodedTemplate));
                return;
            }
            case 2:
                try {
                    int round = Math.round(((MotionEvent) this.payload).getRawX());
                    int round2 = Math.round(((MotionEvent) this.payload).getRawY());
                    String clickTag = ClickConfig.TAG;
                    if (round < 0 || round2 < 0 || round > JsonUtils.parse(ClickConfig.screenInfo(), false).optInt(ClickConfig.WIDTH_KEY) || round2 > JsonUtils.parse(ClickConfig.screenInfo(), false).optInt(ClickConfig.HEIGHT_KEY)) {
                        Logger.error(StringFog.decrypt("", ""), StringFog.decrypt("", "") + round + StringFog.decrypt("", "") + round2 + StringFog.decrypt("", ""));
                        return;
                    }
                    String threadTag = Strings.TAG;
                    TouchEvent touchEvent = new TouchEvent(Calendar.getInstance().getTimeInMillis(), round, round2, SystemClock.elapsedRealtime());
                    TouchHolder touchHolder = (TouchHolder) this.target;
                    synchronized (touchHolder) {
                        touchHolder.lastTouch = touchEvent;
                    }
                    return;
                } catch (Throwable th2) {
                    AdUtils.logException(StringFog.decrypt("", ""), StringFog.decrypt("", ""), th2, false);
                    return;
                }
            case 3:
                TaskContext taskContext = (TaskContext) this.target;
                taskContext.context.execute(taskContext.prefix + ((JsonHolder) this.payload).text);
                return;
            case 4: {
                TaskContext taskContext2 = (TaskContext) this.target;
                AdRequestContext requestContext = taskContext2.context;
                String key = TextJoiner.join(new StringBuilder(), taskContext2.prefix, StringFog.decrypt("", ""));
                ConfigStore configStore = (ConfigStore) requestContext.delegate;
                int count = 0;
                try {
                    count = ((KeyCounter) configStore.delegate).count(key);
                } catch (Throwable th3) {
                    // the count stays 0 when the lookup fails
                }
                TaskDispatcher.post(new CountTask(this, count));
                return;
            }
            case 5:
                ((ConfigLoadTask) this.target).loader.load((ArrayList) this.payload);
                return;
            case 6:
                if (EventConstants.FORWARDED_EVENTS.contains((String) this.payload)) {
                    TaskDispatcher.runNow(new SdkTask(this, 1));
                    return;
                }
                return;
            case 7: {
                RemoteSettings settings = (RemoteSettings) this.target;
                settings.deferredFlagSetter = (DeferredFlagSetter) this.payload;
                boolean ready;
                synchronized (settings) {
                    ready = settings.ready;
                }
                if (ready) {
                    ((DeferredFlagSetter) this.payload).onReady();
                }
                return;
            }
            case 8: {
                RemoteSettings settings = (RemoteSettings) this.target;
                boolean ready;
                synchronized (settings) {
                    ready = settings.ready;
                }
                if (ready) {
                    ((ConfigTimingTask) this.payload).onReady();
                    return;
                } else {
                    ((RemoteSettings) this.target).timingTasks.add((ConfigTimingTask) this.payload);
                    return;
                }
            }
            case 9:
                registerListener();
                return;
            case 10: {
                AdRequestContext owner = (AdRequestContext) ((CallbackTask) this.target).owner;
                boolean isEmpty = TextUtils.isEmpty((String) this.payload);
                if (isEmpty) {
                    AdRequestContext requestContext = ((InitRequest) ((SdkTask) ((SdkTask) owner.delegate).target).target).controller.requestContext;
                    String label = StringFog.decrypt("", "");
                    String detail = StringFog.decrypt("", "");
                    AdRequestContext.mainHandler().post(new NotifyTask(requestContext, label, detail, 1));
                }
                TaskDispatcher.postBackground(new EmptyCheckTask(owner, isEmpty));
                return;
            }
            case 11:
                WebActionHandler.dispatch((WebActionHandler) ((CallbackTask) this.target).source, (ArrayList) this.payload);
                return;
            case 12:
                loadAd();
                return;
            case 13:
                ((Subscriber) this.target).onMessage((String) this.payload);
                return;
            case 14: {
                androidx.room.h_2 holder = (androidx.room.h_2) this.target;
                holder.a = true;
                ((ActivityTracker) holder.b).onActivity((Activity) this.payload);
                return;
            }
            case 15:
                applyUserSegment();
                return;
            case 16:
                requestAdLoad();
                return;
            case 17:
                syncSettings();
                return;
            case 18:
                ((ConfigHolder) ((ServiceHolder) this.target).owner.host).eventAction
                        .track(StringFog.decrypt("", ""), Collections.singletonList((String) this.payload));
                return;
            case 19:
                broadcastEvents();
                return;
            case 20:
                TaggedWrapper taggedWrapper = (TaggedWrapper) this.target;
                ((TaggedWrapper) ((DispatchHolder) taggedWrapper.value).wrapper).handle((GameEvent) this.payload);
                return;
            case 21:
                ArrayList arrayList = ((ViewHolder) this.target).views;
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    View view = (View) ((WeakReference) arrayList.get(i)).get();
                    if (view != null) {
                        TaskDispatcher.post(new TaskRunnable(22, this, view));
                    }
                }
                return;
            case 22:
                TaskRunnable parent = (TaskRunnable) this.target;
                ((ViewListener) parent.payload).onView((View) this.payload);
                return;
            case 23:
                ViewBatch viewBatch = (ViewBatch) this.target;
                viewBatch.receiver.dispatch(viewBatch.key, viewBatch.extra, (ArrayList) this.payload);
                return;
            default: {
                ViewCollector collector = (ViewCollector) this.target;
                ViewHolder preloadCollector = collector.viewHolder;
                ArrayList tracked = preloadCollector.views;
                ArrayList batch = (ArrayList) this.payload;
                Rect rect = ViewConstants.BOUNDS;
                Set newSetFromMap = Collections.newSetFromMap(new IdentityHashMap());
                newSetFromMap.addAll(batch);
                ArrayList removed = new ArrayList();
                Iterator it = tracked.iterator();
                while (it.hasNext()) {
                    View view2 = (View) ((WeakReference) it.next()).get();
                    if (view2 == null || !newSetFromMap.contains(view2)) {
                        it.remove();
                        if (view2 != null) {
                            removed.add(view2);
                        }
                    }
                }
                int size3 = batch.size();
                for (int i3 = 0; i3 < size3; i3++) {
                    View view3 = (View) batch.get(i3);
                    ArrayList current = preloadCollector.views;
                    int size4 = current.size();
                    boolean found = false;
                    for (int i4 = 0; i4 < size4; i4++) {
                        if (((WeakReference) current.get(i4)).get() == view3) {
                            found = true;
                        }
                    }
                    if (!found) {
                        preloadCollector.views.add(new WeakReference(view3));
                        TaskDispatcher.post(new ViewCallbackTask(this, view3, 1));
                    }
                }
                for (int i5 = 0; i5 < removed.size(); i5++) {
                    View view4 = (View) removed.get(i5);
                    TaskDispatcher.post(new ViewCallbackTask(this, view4, 0));
                }
                return;
            }
        }
    }

    private void broadcastEvents() {
        ArrayList arrayList = (ArrayList) this.payload;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            EventListener eventListener = (EventListener) arrayList.get(i);
            JSONObject jSONObject = (JSONObject) this.target;
            Context context = ((ConfigHolder) eventListener.owner.host).context;
            String str = EventConstants.ACTION_EVENT;
            int i2 = Flags.DEFAULT;
            Intent putExtra = new Intent(str).putExtra(EventConstants.EXTRA_EVENT, jSONObject.toString());
            BroadcastRegistry registry = BroadcastRegistry.getInstance(context);
            if (registry.active) {
                HashMap hashMap = registry.receiverFilters;
                synchronized (hashMap) {
                    putExtra.getAction();
                    String type = putExtra.resolveTypeIfNeeded(registry.context.getContentResolver());
                    putExtra.getData();
                    String scheme = putExtra.getScheme();
                    putExtra.getCategories();
                    // 8 is Intent.FLAG_DEBUG_LOG_RESOLUTION
                    boolean verbose = (putExtra.getFlags() & 8) != 0;
                    if (verbose) {
                        Log.v(BroadcastRegistry.key, StringFog.decrypt("", "") + type + StringFog.decrypt("", "") + scheme + StringFog.decrypt("", "") + putExtra);
                    }
                    ArrayList entries = (ArrayList) registry.actionReceivers.get(putExtra.getAction());
                    if (entries != null) {
                        if (verbose) {
                            Log.v(BroadcastRegistry.key, StringFog.decrypt("", "") + entries);
                        }
                        for (Object entry : new ArrayList(entries)) {
                            BroadcastRegistry.ReceiverRecord record = (BroadcastRegistry.ReceiverRecord) entry;
                            if (record.filter.match(putExtra.getAction(), type, scheme, putExtra.getData(), putExtra.getCategories(), BroadcastRegistry.key) >= 0) {
                                record.receiver.onReceive(registry.context, putExtra);
                            }
                        }
                    }
                }
            }
        }
    }

    private void loadAd() {
        if (((AdConfig) ((RetryTask) this.target).adConfig).cancelled.get()) {
            return;
        }
        Logger.verbose(StringFog.decrypt("", ""), StringFog.decrypt("", "") + ((String) this.payload));
        try {
            RetryTask retryTask = (RetryTask) this.target;
            ((AdConfig) retryTask.adConfig).loadAd((Context) retryTask.context, (String) retryTask.placementKey, (String) this.payload, (LoadRequest) retryTask.request, (BaseTask) retryTask.callback);
        } catch (Throwable th) {
            NetworkRegistry networkRegistry = ((AdConfig) ((RetryTask) this.target).adConfig).networkRegistry;
            if (networkRegistry != null) {
                TaskDispatcher.post(new CallbackTask(networkRegistry, (String) this.payload, ErrorReason.LOAD_EXCEPTION, 11));
            }
            AdConfig adConfig = (AdConfig) ((RetryTask) this.target).adConfig;
            HashMap hashMap;
            synchronized (adConfig) {
                hashMap = adConfig.loadErrors;
            }
            String str = (String) ((RetryTask) this.target).placementKey;
            Throwable th2 = th;
            while (th2.getCause() != null) {
                th2 = th2.getCause();
            }
            hashMap.put(str, th2.toString());
            AdUtils.reportException(StringFog.decrypt("", ""), StringFog.decrypt("", "") + ((String) this.payload), th, true, true, true);
        }
    }

    private void registerListener() {
        ((RemoteSettings) this.target).readyListeners.add((Task2) this.payload);
        RemoteSettings settings = (RemoteSettings) this.target;
        boolean ready;
        synchronized (settings) {
            ready = settings.ready;
        }
        if (ready) {
            ((Task2) this.payload).onReady();
        }
    }

    private void syncSettings() {
        ConfigStore configStore = ((SyncRequest) this.target).store;
        JSONObject jSONObject = (JSONObject) this.payload;
        ((EventDispatcher) configStore.delegate).recorder.record(jSONObject);
        EventDispatcher eventDispatcher2 = (EventDispatcher) configStore.delegate;
        SdkTask sdkTask = new SdkTask(configStore, 23);
        // waits until the context lock is free
        synchronized (eventDispatcher2.taskContext) {
        }
        androidx.compose.ui.platform.c_2 configData = eventDispatcher2.config();
        ExclusionRules exclusionRules = (ExclusionRules) configData.b;
        JSONObject rules = exclusionRules.rules;
        String rulesKey = exclusionRules.key;
        ArrayList excluded = new ArrayList();
        String jsonTag = JsonUtils.TAG;
        JSONArray rulesArray = rules.optJSONArray(rulesKey);
        if (rulesArray != null) {
            excluded = JsonUtils.toList(rulesArray);
        }
        JSONObject jsonOptions;
        synchronized (configData) {
            jsonOptions = (JSONObject) configData.a;
        }
        String fieldsKey = StringFog.decrypt("", "");
        ArrayList emptyList = new ArrayList();
        JSONArray optJSONArray = jsonOptions.optJSONArray(fieldsKey);
        excluded.addAll(optJSONArray != null ? JsonUtils.toList(optJSONArray) : emptyList);
        int count = excluded.size();
        for (int i = 0; i < count; i++) {
            jSONObject.remove((String) excluded.get(i));
        }
        JsonHolder jsonHolder = new JsonHolder(jSONObject);
        JsonOrderedItem orderedItem = new JsonOrderedItem(jsonHolder);
        androidx.compose.ui.platform.c_2 limits = eventDispatcher2.config();
        int maxSize;
        limit:
        {
            if (SdkSettings.settings().alternateMode) {
                JSONObject options;
                synchronized (limits) {
                    options = (JSONObject) limits.a;
                }
                if (options.optBoolean(StringFog.decrypt("", ""), false)) {
                    JSONObject alternateOptions;
                    synchronized (limits) {
                        alternateOptions = (JSONObject) limits.a;
                    }
                    maxSize = alternateOptions.optInt(StringFog.decrypt("", ""), 1000000);
                    break limit;
                }
            }
            JSONObject options;
            synchronized (limits) {
                options = (JSONObject) limits.a;
            }
            maxSize = options.optInt(StringFog.decrypt("", ""), 9850);
        }
        synchronized (orderedItem) {
            JSONObject json = jsonHolder.json;
            if (json != null) {
                JsonUtils.truncate(Arrays.asList(new String[]{EventConstants.PROTECTED_KEY}), maxSize, json);
            }
        }
        TaskContext taskContext = eventDispatcher2.taskContext;
        synchronized (taskContext) {
        }
        AdRequestContext.mainHandler().post(new CallbackTask(taskContext, jsonHolder, sdkTask, 2));
        JSONObject result;
        synchronized (orderedItem) {
            result = jsonHolder.json;
        }
        eventDispatcher2.submit(result);
        TaskDispatcher.post(sdkTask);
    }

    private void applyUserSegment() {
        ConfigHolder configHolder = (ConfigHolder) this.target;
        boolean initialized;
        synchronized (configHolder) {
            initialized = configHolder.initialized;
        }
        if (!initialized) {
            Logger.warning(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
            return;
        }
        FlushTask flushTask = ((ConfigHolder) this.target).flushTask;
        if (flushTask != null) {
            ISAdQualitySegment iSAdQualitySegment = (ISAdQualitySegment) this.payload;
            EventDispatcher eventDispatcher = flushTask.dispatcher;
            String decrypt = StringFog.decrypt("", "");
            JSONObject jSONObject = new JSONObject(iSAdQualitySegment.getCustomData());
            try {
                if (!TextUtils.isEmpty(iSAdQualitySegment.getName())) {
                    jSONObject.put(StringFog.decrypt("", ""), iSAdQualitySegment.getName());
                }
                if (iSAdQualitySegment.getAge() != -1) {
                    jSONObject.put(StringFog.decrypt("", ""), iSAdQualitySegment.getAge());
                }
                if (!TextUtils.isEmpty(iSAdQualitySegment.getGender())) {
                    jSONObject.put(StringFog.decrypt("", ""), iSAdQualitySegment.getGender());
                }
                if (iSAdQualitySegment.getLevel() != -1) {
                    jSONObject.put(StringFog.decrypt("", ""), iSAdQualitySegment.getLevel());
                }
                if (iSAdQualitySegment.getIsPaying() != null) {
                    jSONObject.put(StringFog.decrypt("", ""), iSAdQualitySegment.getIsPaying().get());
                }
                if (iSAdQualitySegment.getInAppPurchasesTotal() != -1.0d) {
                    jSONObject.put(StringFog.decrypt("", ""), iSAdQualitySegment.getInAppPurchasesTotal());
                }
                if (iSAdQualitySegment.getUserCreationDate() != 0) {
                    jSONObject.put(StringFog.decrypt("", ""), iSAdQualitySegment.getUserCreationDate());
                }
            } catch (JSONException unused) {
            }
            eventDispatcher.sendEvent(decrypt, jSONObject, null, null);
        }
    }

    private void requestAdLoad() {
        EventRequest eventRequest = (EventRequest) this.target;
        DispatchHolder holder = (DispatchHolder) eventRequest.holder;
        JSONObject jSONObject = (JSONObject) this.payload;
        ((EventDispatcher) holder.dispatcher).recorder.record(jSONObject);
        EventDispatcher eventDispatcher2 = (EventDispatcher) holder.dispatcher;
        ReceiverRegistry receiverRegistry = eventDispatcher2.receiverRegistry;
        StringConstants stringConstants = eventDispatcher2.constants;
        String str;
        if (!SdkSettings.settings().alternateMode) {
            ConfigData configData = eventDispatcher2.config();
            JSONObject options;
            synchronized (configData) {
                options = (JSONObject) configData.a;
            }
            JSONObject optJSONObject = options.optJSONObject(StringFog.decrypt("", ""));
            str = optJSONObject != null ? optJSONObject.optString(StringFog.decrypt("", ""), configData.defaultPath) : configData.defaultPath;
        } else {
            ConfigData configData2 = eventDispatcher2.config();
            JSONObject options2;
            synchronized (configData2) {
                options2 = (JSONObject) configData2.a;
            }
            JSONObject optJSONObject2 = options2.optJSONObject(StringFog.decrypt("", ""));
            if (optJSONObject2 != null) {
                str = optJSONObject2.optString(StringFog.decrypt("", ""), configData2.alternatePath);
            } else {
                str = configData2.alternatePath;
            }
        }
        String str2 = stringConstants.prefix;
        String sb2 = new StringBuilder().append(str2 == null ? "" : str2)
                .append(StringFog.decrypt("", "")).append(str == null ? "" : str).toString();
        EventDispatcher eventDispatcher3 = (EventDispatcher) holder.dispatcher;
        InitSettings initSettings = eventDispatcher3.environment.sdkSettings;
        Context context = eventDispatcher3.context;
        RemoteSettings settings = SdkSettings.settings();
        JSONObject settingsData;
        synchronized (settings) {
            settingsData = (JSONObject) settings.a;
        }
        boolean optBoolean = settingsData.optBoolean(settings.flagKey, false);
        boolean changed = optBoolean && settings.appliedState != settings.currentState();
        TaggedWrapper callback = new TaggedWrapper(holder, 14);
        if (!TextUtils.isEmpty(sb2)) {
            UploadRequest uploadRequest = new UploadRequest(jSONObject, sb2, initSettings, context, changed);
            if (receiverRegistry.closed) {
                Logger.error(ReceiverRegistry.TAG, StringFog.decrypt("", ""));
                return;
            }
            CallbackTask task = new CallbackTask(receiverRegistry, callback, uploadRequest, 6);
            String threadTag = Strings.TAG;
            try {
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(task);
                executor.shutdown();
                return;
            } catch (Throwable th) {
                AdUtils.logException(Strings.TAG, StringFog.decrypt("", ""), th, false);
                return;
            }
        }
        String tag = ReceiverRegistry.TAG;
        Logger.log(tag, tag, StringFog.decrypt("", ""), true);
    }
}
