/*
 * Runnable whose int kind selects one of many small jobs, each reading its inputs from the target
 * and payload fields set at construction. Jobs pass follow-up work to TaskDispatcher or the main
 * handler, so some kinds chain: kind 1 fills a template and posts kind 0 to load it into a
 * WebView, and kind 21 posts one kind 22 per live view. Several jobs read a ready flag or JSON
 * options under their holder's lock before acting. RemoteSettings jobs either run a callback at
 * once or keep it until settings are ready. Kinds 0 to 23 have their own branch, and every other
 * value runs the default branch, which compares a batch of views against tracked weak references.
 */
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
    /**
     * Selects the branch in run; any value without a case, negatives included, runs the default
     * view-diff branch.
     */
    public final int kind;
    public final Object payload;
    public final Object target;

    /**
     * What target and payload must hold depends on kind, and a wrong type only shows up as a
     * ClassCastException inside run.
     */
    public TaskRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Builds a kind 19 job; the listener list goes into payload and the event into target, the
     * reverse of the argument order.
     */
    public TaskRunnable(ArrayList listeners, JSONObject event) {
        this.kind = 19;
        this.payload = listeners;
        this.target = event;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // The WebView is read from the payload of the parent job in target, not from this
                // job; for jobs posted by kind 1, that parent is the kind 1 job.
                WebView webView = (WebView) ((TaskRunnable) this.target).payload;
                String encoded = (String) this.payload;
                // Loads only while the WebView still has a handler or a root view; a null WebView
                // is skipped with no error.
                if (webView != null && (webView.getHandler() != null || webView.getRootView() != null)) {
                    StringBuilder builder = new StringBuilder();
                    // The builder is filled by AdUtils.appendScript from the encoded payload, then
                    // one more string is appended and the whole text is passed to loadUrl.
                    AdUtils.appendScript("", "", encoded, builder);
                    webView.loadUrl(builder.append(StringFog.decrypt("", "")).toString());
                }
                return;
            }
            case 1: {
                TemplateHolder templateHolder = (TemplateHolder) this.target;
                // Starts from the shared template and replaces placeholders in turn: a session
                // value, a fixed value, the optional value or empty text, then the holder's token.
                String template = TemplateHolder.values.template;
                try {
                    String placeholder = StringFog.decrypt("", "");
                    SessionConfig sessionConfig = SdkSettings.settings().sessionConfig;
                    JSONObject sessionData;
                    // The session JSON is read under the SessionConfig lock; when its key is
                    // missing, sessionConfig.defaultValue is used.
                    synchronized (sessionConfig) {
                        sessionData = (JSONObject) sessionConfig.a;
                    }
                    template = template.replace(placeholder, sessionData.optString(StringFog.decrypt("", ""), sessionConfig.defaultValue));
                    template = template.replace(StringFog.decrypt("", ""), TemplateHolder.values.value);
                    // With includeOptional false, the placeholder is replaced by empty text
                    // instead of being left in the output.
                    if (templateHolder.includeOptional) {
                        template = template.replace(StringFog.decrypt("", ""), TemplateHolder.values.optionalValue);
                    } else {
                        template = template.replace(StringFog.decrypt("", ""), "");
                    }
                    template = template.replace(StringFog.decrypt("", ""), templateHolder.token);
                } catch (Throwable th) {
                    Logger.error(TemplateHolder.TAG, StringFog.decrypt("", "") + th.getLocalizedMessage());
                }
                // Encodes the template bytes with the platform default charset, then posts a kind
                // 0 job whose target is this job, so kind 0 can reach the WebView held in this
                // job's payload.
                String encodedTemplate = AdUtils.encode(template.getBytes());
                TaskDispatcher.post(new TaskRunnable(0, this, encodedTemplate));
                return;
            }
            case 2:
                try {
                    // Raw screen coordinates are rounded to ints; for example, a rawX of 12.5
                    // becomes 13.
                    int x = Math.round(((MotionEvent) this.payload).getRawX());
                    int y = Math.round(((MotionEvent) this.payload).getRawY());
                    // Touches outside 0..width by 0..height are logged and dropped; a missing
                    // width or height key gives optInt 0, which rejects every positive coordinate
                    // on that axis.
                    if (x < 0 || y < 0 || x > JsonUtils.parse(ClickConfig.screenInfo(), false).optInt(ClickConfig.WIDTH_KEY) || y > JsonUtils.parse(ClickConfig.screenInfo(), false).optInt(ClickConfig.HEIGHT_KEY)) {
                        Logger.error(StringFog.decrypt("", ""), StringFog.decrypt("", "") + x + StringFog.decrypt("", "") + y + StringFog.decrypt("", ""));
                        return;
                    }
                    // Stores the wall-clock time in millis together with the monotonic
                    // elapsedRealtime of the touch.
                    TouchEvent touchEvent = new TouchEvent(Calendar.getInstance().getTimeInMillis(), x, y, SystemClock.elapsedRealtime());
                    TouchHolder touchHolder = (TouchHolder) this.target;
                    // Only the latest touch is kept; each new one replaces lastTouch under the
                    // holder's lock.
                    synchronized (touchHolder) {
                        touchHolder.lastTouch = touchEvent;
                    }
                    return;
                } catch (Throwable th) {
                    AdUtils.logException(StringFog.decrypt("", ""), StringFog.decrypt("", ""), th, false);
                    return;
                }
            case 3:
                TaskContext taskContext = (TaskContext) this.target;
                // Runs the context prefix joined with the JSON holder's text through execute on
                // the request context.
                taskContext.context.execute(taskContext.prefix + ((JsonHolder) this.payload).text);
                return;
            case 4: {
                TaskContext taskContext2 = (TaskContext) this.target;
                AdRequestContext requestContext = taskContext2.context;
                // The lookup key is the context prefix joined with a fixed suffix.
                String key = TextJoiner.join(new StringBuilder(), taskContext2.prefix, StringFog.decrypt("", ""));
                ConfigStore configStore = (ConfigStore) requestContext.delegate;
                int count = 0;
                try {
                    // A failed lookup leaves count at 0, so a CountTask is posted either way, and
                    // 0 can mean no entries or an error.
                    count = ((KeyCounter) configStore.delegate).count(key);
                } catch (Throwable th3) {
                    // the count stays 0 when the lookup fails
                }
                TaskDispatcher.post(new CountTask(this, count));
                return;
            }
            // Passes the payload list to the loader of the ConfigLoadTask in target.
            case 5:
                ((ConfigLoadTask) this.target).loader.load((ArrayList) this.payload);
                return;
            case 6:
                // Only event names in FORWARDED_EVENTS trigger a kind 1 SdkTask, and it runs right
                // away through runNow; other names are ignored.
                if (EventConstants.FORWARDED_EVENTS.contains((String) this.payload)) {
                    TaskDispatcher.runNow(new SdkTask(this, 1));
                    return;
                }
                return;
            case 7: {
                RemoteSettings settings = (RemoteSettings) this.target;
                // The setter is stored whether or not settings are ready; onReady is called here
                // only if ready is already true.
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
                // A ready state runs the timing task now; otherwise the task waits in timingTasks,
                // whereas kind 7 stores its setter in both cases.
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
                // A null or empty payload string both count as empty.
                boolean isEmpty = TextUtils.isEmpty((String) this.payload);
                if (isEmpty) {
                    // On empty input, the controller context of the InitRequest is reached through
                    // two nested SdkTask targets, and a NotifyTask is posted to the main thread.
                    AdRequestContext requestContext = ((InitRequest) ((SdkTask) ((SdkTask) owner.delegate).target).target).controller.requestContext;
                    String label = StringFog.decrypt("", "");
                    String detail = StringFog.decrypt("", "");
                    AdRequestContext.mainHandler().post(new NotifyTask(requestContext, label, detail, 1));
                }
                // The empty-check result goes to the background thread in both cases, after any
                // main-thread notice has been posted.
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
            // Tracks one event whose value list holds only the payload string.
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
                // Each tracked view still alive gets its own kind 22 job with this job as target;
                // cleared weak references are skipped but stay in the list.
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    View view = (View) ((WeakReference) arrayList.get(i)).get();
                    if (view != null) {
                        TaskDispatcher.post(new TaskRunnable(22, this, view));
                    }
                }
                return;
            case 22:
                // The ViewListener comes from the payload of the parent kind 21 job, so that one
                // listener is called once for each live view.
                TaskRunnable parent = (TaskRunnable) this.target;
                ((ViewListener) parent.payload).onView((View) this.payload);
                return;
            case 23:
                ViewBatch viewBatch = (ViewBatch) this.target;
                viewBatch.receiver.dispatch(viewBatch.key, viewBatch.extra, (ArrayList) this.payload);
                return;
            // Reconciles the tracked weak references with the batch in payload: entries whose view
            // was collected or is missing from the batch are dropped, new views are added, and a
            // ViewCallbackTask is posted with 1 for each added view and 0 for each removed one;
            // with tracked [A, B] and batch [B, C], C is added, then A is reported removed.
            default: {
                ViewCollector collector = (ViewCollector) this.target;
                ViewHolder preloadCollector = collector.viewHolder;
                ArrayList tracked = preloadCollector.views;
                ArrayList batch = (ArrayList) this.payload;
                Rect rect = ViewConstants.BOUNDS;
                // An identity set makes membership use == rather than View.equals, matching the
                // reference comparison in the scan below.
                Set batchViews = Collections.newSetFromMap(new IdentityHashMap());
                batchViews.addAll(batch);
                ArrayList removed = new ArrayList();
                Iterator it = tracked.iterator();
                while (it.hasNext()) {
                    View trackedView = (View) ((WeakReference) it.next()).get();
                    // Collected references are removed with no callback; only live views missing
                    // from the batch are reported as removed.
                    if (trackedView == null || !batchViews.contains(trackedView)) {
                        it.remove();
                        if (trackedView != null) {
                            removed.add(trackedView);
                        }
                    }
                }
                int batchSize = batch.size();
                for (int i = 0; i < batchSize; i++) {
                    View view = (View) batch.get(i);
                    // Linear scan by identity over the current list; if the batch holds the same
                    // view twice, it is added once, because the first add makes it found on the
                    // second pass.
                    ArrayList current = preloadCollector.views;
                    int currentSize = current.size();
                    boolean found = false;
                    for (int j = 0; j < currentSize; j++) {
                        if (((WeakReference) current.get(j)).get() == view) {
                            found = true;
                        }
                    }
                    if (!found) {
                        preloadCollector.views.add(new WeakReference(view));
                        TaskDispatcher.post(new ViewCallbackTask(this, view, 1));
                    }
                }
                // Removal callbacks are posted only after all addition callbacks have been posted.
                for (int i = 0; i < removed.size(); i++) {
                    View removedView = (View) removed.get(i);
                    TaskDispatcher.post(new ViewCallbackTask(this, removedView, 0));
                }
                return;
            }
        }
    }

    /**
     * For each listener, puts the event's JSON text into an ACTION_EVENT intent and delivers it
     * synchronously to the receivers whose filter matches, in the BroadcastRegistry of that
     * listener's context.
     */
    private void broadcastEvents() {
        ArrayList listeners = (ArrayList) this.payload;
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            EventListener eventListener = (EventListener) listeners.get(i);
            JSONObject event = (JSONObject) this.target;
            Context context = ((ConfigHolder) eventListener.owner.host).context;
            Intent intent = new Intent(EventConstants.ACTION_EVENT).putExtra(EventConstants.EXTRA_EVENT, event.toString());
            BroadcastRegistry registry = BroadcastRegistry.getInstance(context);
            // An inactive registry delivers nothing, and receivers run on this thread while the
            // receiverFilters lock is held.
            if (registry.active) {
                synchronized (registry.receiverFilters) {
                    intent.getAction();
                    String type = intent.resolveTypeIfNeeded(registry.context.getContentResolver());
                    intent.getData();
                    String scheme = intent.getScheme();
                    intent.getCategories();
                    // FLAG_DEBUG_LOG_RESOLUTION on the intent turns on verbose logs of the
                    // matching steps.
                    boolean verbose = (intent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0;
                    if (verbose) {
                        Log.v(BroadcastRegistry.key, StringFog.decrypt("", "") + type + StringFog.decrypt("", "") + scheme + StringFog.decrypt("", "") + intent);
                    }
                    ArrayList entries = (ArrayList) registry.actionReceivers.get(intent.getAction());
                    if (entries != null) {
                        if (verbose) {
                            Log.v(BroadcastRegistry.key, StringFog.decrypt("", "") + entries);
                        }
                        // Iterating over a copy keeps changes made to the entries list during
                        // delivery from affecting this loop.
                        for (Object entry : new ArrayList(entries)) {
                            BroadcastRegistry.ReceiverRecord record = (BroadcastRegistry.ReceiverRecord) entry;
                            // IntentFilter.match returns a negative code when there is no match,
                            // so a result of zero or more means this receiver accepts the intent.
                            if (record.filter.match(intent.getAction(), type, scheme, intent.getData(), intent.getCategories(), BroadcastRegistry.key) >= 0) {
                                record.receiver.onReceive(registry.context, intent);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns at once when the AdConfig's cancelled flag is set, before logging or loading.
     */
    private void loadAd() {
        if (((AdConfig) ((RetryTask) this.target).adConfig).cancelled.get()) {
            return;
        }
        Logger.verbose(StringFog.decrypt("", ""), StringFog.decrypt("", "") + ((String) this.payload));
        try {
            // Passes the retry's context, placement key and request, the payload string and the
            // callback to AdConfig.loadAd.
            RetryTask retryTask = (RetryTask) this.target;
            ((AdConfig) retryTask.adConfig).loadAd((Context) retryTask.context, (String) retryTask.placementKey, (String) this.payload, (LoadRequest) retryTask.request, (BaseTask) retryTask.callback);
        } catch (Throwable th) {
            // On any failure, the network registry, when present, is told of a LOAD_EXCEPTION for
            // the payload through a kind 11 CallbackTask.
            NetworkRegistry networkRegistry = ((AdConfig) ((RetryTask) this.target).adConfig).networkRegistry;
            if (networkRegistry != null) {
                TaskDispatcher.post(new CallbackTask(networkRegistry, (String) this.payload, ErrorReason.LOAD_EXCEPTION, 11));
            }
            AdConfig adConfig = (AdConfig) ((RetryTask) this.target).adConfig;
            HashMap loadErrors;
            // Only the map reference is read under the AdConfig lock; the put below happens
            // outside it.
            synchronized (adConfig) {
                loadErrors = adConfig.loadErrors;
            }
            String placementKey = (String) ((RetryTask) this.target).placementKey;
            Throwable rootCause = th;
            // Walks to the deepest cause; for a RuntimeException wrapping an IOException, the
            // IOException's text is the one recorded.
            while (rootCause.getCause() != null) {
                rootCause = rootCause.getCause();
            }
            // Keeps one error per placement key, replacing any earlier entry.
            loadErrors.put(placementKey, rootCause.toString());
            AdUtils.reportException(StringFog.decrypt("", ""), StringFog.decrypt("", "") + ((String) this.payload), th, true, true, true);
        }
    }

    /**
     * Adds the listener to readyListeners unconditionally, and also calls onReady now when
     * settings are already ready, so a listener registered after readiness is still called.
     */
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

    /**
     * Records the event, removes excluded keys, truncates it to a size limit, posts it with a
     * follow-up SdkTask to the main handler, then submits it and posts that same SdkTask.
     */
    private void syncSettings() {
        ConfigStore configStore = ((SyncRequest) this.target).store;
        JSONObject event = (JSONObject) this.payload;
        ((EventDispatcher) configStore.delegate).recorder.record(event);
        EventDispatcher dispatcher = (EventDispatcher) configStore.delegate;
        SdkTask sdkTask = new SdkTask(configStore, 23);
        // waits until the context lock is free
        synchronized (dispatcher.taskContext) {
        }
        androidx.compose.ui.platform.c_2 configData = dispatcher.config();
        ExclusionRules exclusionRules = (ExclusionRules) configData.b;
        JSONObject rules = exclusionRules.rules;
        String rulesKey = exclusionRules.key;
        ArrayList excluded = new ArrayList();
        // Excluded keys come from two arrays: the one at exclusionRules.key in the rules JSON and
        // the one under a fixed key in the config options; a missing array adds nothing.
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
        JSONArray fieldsArray = jsonOptions.optJSONArray(fieldsKey);
        excluded.addAll(fieldsArray != null ? JsonUtils.toList(fieldsArray) : emptyList);
        int count = excluded.size();
        for (int i = 0; i < count; i++) {
            // Removing a key the event does not have leaves the event unchanged.
            event.remove((String) excluded.get(i));
        }
        JsonHolder jsonHolder = new JsonHolder(event);
        JsonOrderedItem orderedItem = new JsonOrderedItem(jsonHolder);
        androidx.compose.ui.platform.c_2 limits = dispatcher.config();
        int maxSize;
        limit:
        {
            // In alternate mode with a specific option set to true, the alternate limit applies
            // with a default of 1000000; in every other case the standard limit applies with a
            // default of 9850.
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
                // Truncation runs on the holder's JSON under the orderedItem lock, with
                // PROTECTED_KEY as the only entry in the key list passed to truncate.
                JsonUtils.truncate(Arrays.asList(new String[]{EventConstants.PROTECTED_KEY}), maxSize, json);
            }
        }
        TaskContext taskContext = dispatcher.taskContext;
        synchronized (taskContext) {
        }
        // The main-thread callback gets the same holder and the SdkTask created at the start; that
        // SdkTask is also posted through TaskDispatcher at the end.
        AdRequestContext.mainHandler().post(new CallbackTask(taskContext, jsonHolder, sdkTask, 2));
        JSONObject result;
        // The possibly truncated JSON is read back under the same lock before it is submitted.
        synchronized (orderedItem) {
            result = jsonHolder.json;
        }
        dispatcher.submit(result);
        TaskDispatcher.post(sdkTask);
    }

    private void applyUserSegment() {
        ConfigHolder configHolder = (ConfigHolder) this.target;
        boolean initialized;
        synchronized (configHolder) {
            initialized = configHolder.initialized;
        }
        // Nothing is sent until the holder is initialized, and a null flushTask also skips
        // sending.
        if (!initialized) {
            Logger.warning(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
            return;
        }
        FlushTask flushTask = ((ConfigHolder) this.target).flushTask;
        if (flushTask != null) {
            ISAdQualitySegment segment = (ISAdQualitySegment) this.payload;
            EventDispatcher eventDispatcher = flushTask.dispatcher;
            String eventName = StringFog.decrypt("", "");
            // Starts from the segment's custom data and adds only fields that are set: -1 marks an
            // unset age, level or purchase total, 0 an unset creation date, and a null or empty
            // string an unset name or gender.
            JSONObject segmentData = new JSONObject(segment.getCustomData());
            try {
                if (!TextUtils.isEmpty(segment.getName())) {
                    segmentData.put(StringFog.decrypt("", ""), segment.getName());
                }
                if (segment.getAge() != -1) {
                    segmentData.put(StringFog.decrypt("", ""), segment.getAge());
                }
                if (!TextUtils.isEmpty(segment.getGender())) {
                    segmentData.put(StringFog.decrypt("", ""), segment.getGender());
                }
                if (segment.getLevel() != -1) {
                    segmentData.put(StringFog.decrypt("", ""), segment.getLevel());
                }
                // The paying value is added only when the returned wrapper is not null.
                if (segment.getIsPaying() != null) {
                    segmentData.put(StringFog.decrypt("", ""), segment.getIsPaying().get());
                }
                if (segment.getInAppPurchasesTotal() != -1.0d) {
                    segmentData.put(StringFog.decrypt("", ""), segment.getInAppPurchasesTotal());
                }
                if (segment.getUserCreationDate() != 0) {
                    segmentData.put(StringFog.decrypt("", ""), segment.getUserCreationDate());
                }
            } catch (JSONException unused) {
            }
            eventDispatcher.sendEvent(eventName, segmentData, null, null);
        }
    }

    /**
     * Records the event, picks the upload path from config options, builds the URL from the
     * constants prefix, and runs the upload on a new single-thread executor.
     */
    private void requestAdLoad() {
        EventRequest eventRequest = (EventRequest) this.target;
        DispatchHolder holder = (DispatchHolder) eventRequest.holder;
        JSONObject event = (JSONObject) this.payload;
        ((EventDispatcher) holder.dispatcher).recorder.record(event);
        EventDispatcher dispatcher = (EventDispatcher) holder.dispatcher;
        ReceiverRegistry receiverRegistry = dispatcher.receiverRegistry;
        StringConstants stringConstants = dispatcher.constants;
        String path;
        if (!SdkSettings.settings().alternateMode) {
            ConfigData configData = dispatcher.config();
            JSONObject options;
            synchronized (configData) {
                options = (JSONObject) configData.a;
            }
            JSONObject pathOptions = options.optJSONObject(StringFog.decrypt("", ""));
            // Falls back to defaultPath, or to alternatePath in alternate mode, when the options
            // object or its path field is missing.
            path = pathOptions != null ? pathOptions.optString(StringFog.decrypt("", ""), configData.defaultPath) : configData.defaultPath;
        } else {
            ConfigData configData = dispatcher.config();
            JSONObject options;
            synchronized (configData) {
                options = (JSONObject) configData.a;
            }
            JSONObject pathOptions = options.optJSONObject(StringFog.decrypt("", ""));
            if (pathOptions != null) {
                path = pathOptions.optString(StringFog.decrypt("", ""), configData.alternatePath);
            } else {
                path = configData.alternatePath;
            }
        }
        String prefix = stringConstants.prefix;
        // A null prefix or null path becomes empty text instead of the word null in the URL.
        String url = new StringBuilder().append(prefix == null ? "" : prefix)
                .append(StringFog.decrypt("", "")).append(path == null ? "" : path).toString();
        EventDispatcher uploadDispatcher = (EventDispatcher) holder.dispatcher;
        InitSettings initSettings = uploadDispatcher.environment.sdkSettings;
        Context context = uploadDispatcher.context;
        RemoteSettings settings = SdkSettings.settings();
        JSONObject settingsData;
        synchronized (settings) {
            settingsData = (JSONObject) settings.a;
        }
        boolean flagOn = settingsData.optBoolean(settings.flagKey, false);
        // changed is true only when the flag is on and the applied state differs from
        // currentState(); it is passed on to UploadRequest.
        boolean changed = flagOn && settings.appliedState != settings.currentState();
        TaggedWrapper callback = new TaggedWrapper(holder, 14);
        if (!TextUtils.isEmpty(url)) {
            UploadRequest uploadRequest = new UploadRequest(event, url, initSettings, context, changed);
            // A closed registry logs an error and the upload is dropped.
            if (receiverRegistry.closed) {
                Logger.error(ReceiverRegistry.TAG, StringFog.decrypt("", ""));
                return;
            }
            CallbackTask task = new CallbackTask(receiverRegistry, callback, uploadRequest, 6);
            try {
                // Each call makes its own executor; shutdown right after execute still lets the
                // queued task run, and the thread ends once it finishes.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(task);
                executor.shutdown();
                return;
            } catch (Throwable th) {
                AdUtils.logException(Strings.TAG, StringFog.decrypt("", ""), th, false);
                return;
            }
        }
        // Reached only when the built URL is empty; the event has already been recorded but is not
        // uploaded.
        String tag = ReceiverRegistry.TAG;
        Logger.log(tag, tag, StringFog.decrypt("", ""), true);
    }
}
