/*
 * Packs a deferred job into one object whose execute() runs it, with an integer mode choosing the
 * job and three untyped slots holding its inputs. Callers create it with a mode and post it
 * through ThreadHelper, as AttachStateListener does with mode 24 and loadConfig does with mode 12.
 * Many branches post further tasks (SdkTask, TaskRunnable, WorkerTask, ResultTask, DeferredTask)
 * instead of finishing the work inline. Which slot a value lands in depends on the constructor
 * used, so the casts in each branch must match the constructor that built the task, or execute
 * throws ClassCastException.
 */
package ads.mediation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import common.StringUtils;
import common.TemplateUtils;
import games.GameResult;
import app.util2.MultiRoleHelper;

// Task whose work is selected by mode; the three arguments are interpreted per mode.
public final class CallbackTask extends BaseTask {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final int mode;

    /**
     * The values are rotated: the first parameter goes to arg2 and the next two to arg0 and arg1.
     * Most branches treat arg2 as the owning object. For example, new CallbackTask(listener,
     * callback, values, 24) gives arg2 = listener, arg0 = callback, arg1 = values, which the final
     * fallback branch of execute reads.
     */
    public CallbackTask(Object target, Object first, Object second, int mode) {
        this.mode = mode;
        this.arg2 = target;
        this.arg0 = first;
        this.arg1 = second;
    }

    /**
     * Mode 17 keeps the listener set, the error and the message; execute tells every non-null
     * listener in the set and then empties it.
     */
    public CallbackTask(Set listeners, ISAdQualityInitError error, String message) {
        super();
        this.mode = 17;
        this.arg1 = listeners;
        this.arg2 = error;
        this.arg0 = message;
    }

    /**
     * Mode 1 keeps container, overlay and layout listener in parameter order, unlike the general
     * constructor.
     */
    public CallbackTask(ViewGroup container, OverlayView overlay, LayoutListener layoutListener) {
        super();
        this.mode = 1;
        this.arg0 = container;
        this.arg1 = overlay;
        this.arg2 = layoutListener;
    }

    /**
     * The switch handles modes 0 to 16 and the if chain under default handles 17 to 23. Any other
     * value, such as the 24 used by AttachStateListener, reaches the last branch, which delivers
     * arg1 as the argument list to the NetworkInstance in arg0.
     */
    @Override
    public final void execute() {
        switch (this.mode) {
            case 0: {
                // Mode 0: arg2 is the URL task, arg0 the event name, and arg1 an extra value
                // passed straight on to onClick.
                WebViewUrlTask urlTask = (WebViewUrlTask) this.arg2;
                JSONObject payload = new JSONObject();
                try {
                    payload.put(JsonKeys.URL, (String) urlTask.url);
                    payload.put(JsonKeys.TYPE, StringFog.decrypt("", ""));
                    payload.put(JsonKeys.EVENT, (String) this.arg0);
                    // The flag key is added only when the flag is set, so a false flag is absent
                    // from the payload rather than written as false.
                    if (urlTask.flag) {
                        payload.put(JsonKeys.FLAG, true);
                    }
                } catch (JSONException exception) {
                    Logger.logError(StringFog.decrypt("", ""), StringFog.decrypt("", "") + exception.getLocalizedMessage());
                }

                ViewCallbackHub callbackHub = ((EventHandler) urlTask.holder).callbackHub;
                WebView view = (WebView) urlTask.view;
                ReferenceHolder referenceHolder = callbackHub.holder;
                ActionCallback callback;
                Reference reference;
                // The callback stays null when the holder or the adapter's reference is missing,
                // or when the referent has been cleared (Reference.get then returns null), so
                // onClick receives a null callback in those cases.
                if (referenceHolder != null && (reference = referenceHolder.adapter.reference) != null) {
                    callback = (ActionCallback) reference.get();
                } else {
                    callback = null;
                }

                callbackHub.onClick(payload, view, callback, this.arg1);
                return;
            }
            // Mode 1: the overlay is added to fill the container in both directions. The layout
            // listener is removed before it is added again, which keeps at most one registration
            // of it even if this task runs more than once for the same container.
            case 1: {
                ((ViewGroup) this.arg0).addView((OverlayView) this.arg1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ((ViewGroup) this.arg0).removeOnLayoutChangeListener((LayoutListener) this.arg2);
                ((ViewGroup) this.arg0).addOnLayoutChangeListener((LayoutListener) this.arg2);
                return;
            }
            case 2: {
                // Mode 2: arg0 is the entry to store, arg2 the sender, and arg1 an optional
                // follow-up task.
                JsonHolder entry = (JsonHolder) this.arg0;
                EventSender sender = (EventSender) this.arg2;
                PayloadHolder holder = sender.holder;
                String suffix = StringFog.decrypt("", "");
                StringBuilder builder = new StringBuilder();
                String name = sender.name;
                // The count key is the sender name followed by a fixed suffix.
                String countKey = TemplateUtils.concat(builder, name, suffix);
                ServiceLocator locator = (ServiceLocator) holder.payload;
                // This throws NullPointerException when the locator is null. It sits outside the
                // try, so the whole task then fails before anything is stored or the follow-up is
                // posted.
                locator.getClass();
                int count = 0;
                try {
                    // Any failure of the count query leaves count at 0, so storage goes ahead as
                    // if nothing had been stored yet.
                    count = ((CacheDatabase) locator.database).count(countKey);
                } catch (Throwable ignored) {
                }

                // Cap check: with 10000 entries already counted, one more is still stored. From
                // 10001 on the entry is dropped, but the follow-up task in arg1 is still posted.
                if (count <= 10000) {
                    String storageKey = TemplateUtils.resolve(name, entry.value);
                    // An empty or null resolved key only logs a warning and stores nothing.
                    if (TextUtils.isEmpty(storageKey)) {
                        Logger.logWarning(EventSender.tagOf(sender), StringFog.decrypt("", ""), StringFog.decrypt("", ""), null, null, true);
                    } else {
                        String serialized;
                        try {
                            JSONObject object = new JSONObject();
                            object.put(StringFog.decrypt("", ""), entry.key);
                            object.put(StringFog.decrypt("", ""), entry.value);
                            serialized = object.toString();
                        } catch (JSONException exception) {
                            // Returning here also skips posting the follow-up task in arg1.
                            return;
                        }

                        Logger.logEvent(EventSender.tagOf(sender), StringFog.decrypt("", ""), StringFog.decrypt("", ""), serialized, true);
                        sender.holder.storeValue(storageKey, serialized);
                    }
                }

                SdkTask next = (SdkTask) this.arg1;
                if (next != null) {
                    ThreadHelper.post(next);
                }

                return;
            }
            case 3: {
                // Mode 3: arg0 is the activity, arg1 an optional root view, and arg2 the handler,
                // whose pendingViews list is cleared and refilled on every run.
                WebActionHandler handler = (WebActionHandler) this.arg2;
                handler.pendingViews.clear();
                Activity activity = (Activity) this.arg0;
                View root = (View) this.arg1;
                Class targetClass = handler.targetClass;
                ViewOptions options = handler.options;
                boolean recursive = options.recursive;
                ArrayList includes = options.includes;
                ArrayList excludes = options.excludes;
                ArrayList pending = handler.pendingViews;
                // With a root view only its subtree is searched; without one, the views of the
                // activity are searched.
                if (root != null) {
                    ViewFinder.collect(root, targetClass, null, false, recursive, includes, excludes, pending);
                } else {
                    ViewFinder.collectFromActivity(activity, targetClass, -1, null, false, recursive, includes, excludes, pending);
                }

                Class matchClass = handler.targetClass;
                ViewOptions matchOptions = handler.options;
                // The root itself is checked separately and appended after the collected views
                // when it matches.
                if (ViewFinder.matches(root, matchClass, null, matchOptions.includes, matchOptions.excludes)) {
                    pending.add(root);
                }

                // A copy is dispatched, so later reuse of pendingViews by another run does not
                // change the list the handler receives.
                ArrayList found = new ArrayList<>(pending);
                // When async is set, delivery is posted to the main thread as TaskRunnable mode
                // 11; otherwise the handler gets the views on the current thread.
                if (handler.options.async) {
                    ThreadHelper.postMain(new TaskRunnable(11, this, found));
                } else {
                    WebActionHandler.dispatch(handler, found);
                }

                return;
            }
            case 4: {
                // Mode 4: arg0 is the received intent, arg1 a Context, and arg2 the connectivity
                // monitor.
                Intent intent = (Intent) this.arg0;
                try {
                    // Intents with any other action are ignored. A null action throws inside the
                    // try and is logged by the catch below.
                    if (!intent.getAction().equals(StringFog.decrypt("", ""))) {
                        return;
                    }

                    String tag = ConnectivityMonitor.TAG;
                    Logger.logInfo(tag, StringFog.decrypt("", ""));
                    // This chooses the WorkerTask mode: 2 when the boolean extra is true,
                    // otherwise 1 when the monitor reports a connection, and 0 in all other cases.
                    if (intent.getBooleanExtra(StringFog.decrypt("", ""), false)) {
                        Logger.logInfo(tag, StringFog.decrypt("", ""));
                        ThreadHelper.post(new WorkerTask(this, 2));
                    } else if (ConnectivityMonitor.isNetworkConnected((ConnectivityMonitor) this.arg2, (Context) this.arg1)) {
                        ThreadHelper.post(new WorkerTask(this, 1));
                    } else {
                        ThreadHelper.post(new WorkerTask(this, 0));
                    }
                } catch (Exception exception) {
                    BaseBridge.logError(ConnectivityMonitor.TAG, StringFog.decrypt("", ""), exception, false);
                }

                return;
            }
            case 5: {
                // Mode 5: arg0 is the event name, arg1 its JSON data, and arg2 the store.
                AdStore store = (AdStore) this.arg2;
                String name = (String) this.arg0;
                JSONObject data = (JSONObject) this.arg1;
                store.getClass();
                // The loop walks a snapshot copy of the transformers, so the store's set can
                // change during the loop without ConcurrentModificationException. Because the copy
                // is a HashSet, the transformers run in no defined order.
                Iterator iterator = new HashSet<>(store.transformers).iterator();
                while (iterator.hasNext()) {
                    JsonTransformer transformer = (JsonTransformer) iterator.next();
                    JSONObject transformed = transformer.transform(name, data);
                    if (transformed == null) {
                        continue;
                    }

                    // Each non-null result is merged into data in place, so later transformers see
                    // the earlier merges.
                    JsonMerger.merge(data, transformed, false);
                }

                JSONObject meta = new JSONObject();
                try {
                    String idKey = JsonKeys.ID;
                    // Moves the ID and CONTEXT keys out of data and into meta. When a key is
                    // missing, remove returns null and put with a null value leaves meta without
                    // that key.
                    meta.put(idKey, data.remove(idKey));
                    String contextKey = JsonKeys.CONTEXT;
                    meta.put(contextKey, data.remove(contextKey));
                } catch (JSONException ignored) {
                }

                // Publishing passes TaskRunnable mode 6, holding the store and the name, as the
                // completion job.
                store.dispatcher.publish(name, data, meta, new TaskRunnable(6, store, name));
                return;
            }
            case 6: {
                // Mode 6: arg0 is the response callback, arg1 the game request, and arg2 the
                // registry holding the connectivity monitor.
                ResponseCallback callback = (ResponseCallback) this.arg0;
                GameRequest request = (GameRequest) this.arg1;
                ConnectivityMonitor monitor = ((ReceiverRegistry) this.arg2).connectivity;
                boolean connected;
                // The connected flag is read, and the listener list changed, only while holding
                // the monitor's lock.
                synchronized (monitor) {
                    connected = monitor.connected;
                }

                // While there is no connection, the request is parked as a DeferredTask on the
                // monitor's listener list instead of loading now.
                if (!connected) {
                    ConnectivityMonitor pendingMonitor = ((ReceiverRegistry) this.arg2).connectivity;
                    DeferredTask deferred = new DeferredTask(this, callback, request, 0);
                    synchronized (pendingMonitor) {
                        pendingMonitor.listeners.add(deferred);
                    }
                } else {
                    try {
                        GameResult result = GameLoader.load((JSONObject) request.json, (String) request.placement, (GameSettings) request.settings, (Context) request.context, request.flags);
                        // A result posts ResultTask mode 1 and a null result posts mode 0; both go
                        // through ThreadHelper rather than calling back here.
                        if (result != null) {
                            String value = result.value;
                            Logger.logDebug(StringFog.decrypt("", ""), StringFog.decrypt("", "") + value);
                            ThreadHelper.post(new ResultTask(result, callback, 1));
                        } else {
                            ThreadHelper.post(new ResultTask(result, callback, 0));
                        }
                    } catch (Exception exception) {
                        // Unlike results, load exceptions reach the callback directly on this
                        // thread, with a null first argument.
                        callback.fail(null, StringFog.decrypt("", "") + exception.getLocalizedMessage());
                    }
                }

                return;
            }
            case 7: {
                // Mode 7: reads the value stored under key arg0 from the holder in arg2 and posts
                // it, possibly null, as TaskRunnable mode 10.
                String value = ((PayloadHolder) this.arg2).readValue((String) this.arg0);
                ThreadHelper.post(new TaskRunnable(10, this, value));
                return;
            }
            case 8: {
                // Mode 8: runs a script chosen by the ticker's mode, with a name built from arg0,
                // and passes it the activity list in arg1.
                SessionTicker ticker = (SessionTicker) this.arg2;
                String name = (String) this.arg0;
                List activities = (List) this.arg1;
                ScriptHost.runScript(ticker.mode, StringUtils.build("", "", name), false, false, activities);
                return;
            }
            case 9: {
                // Mode 9: copies request details from the ad instance in arg1 onto the adapter
                // registered under the name in arg0. Nothing happens when no adapter is found.
                NetworkAdapter adapter = ((NetworkRegistry) this.arg2).find((String) this.arg0);
                if (adapter != null) {
                    AdInstance instance = (AdInstance) this.arg1;
                    AdRequest request = instance.request;
                    adapter.placementId = request.placementId;
                    adapter.format = request.format;
                    adapter.networkId = instance.network.getNetworkName();
                    // Two specific network names are replaced by NetworkAdapter.DEFAULT_NETWORK;
                    // every other name is kept as reported.
                    if (StringFog.decrypt("", "").equals(adapter.networkId) || StringFog.decrypt("", "").equals(adapter.networkId)) {
                        adapter.networkId = NetworkAdapter.DEFAULT_NETWORK;
                    }

                    AdRequest current = instance.request;
                    adapter.adUnitId = current.adUnitId;
                    adapter.priority = current.priority;
                    adapter.extras = instance.getExtras();
                }

                return;
            }
            case 10: {
                // Mode 10: loads the named adapter with the LoadMode in arg1; unknown names are
                // ignored.
                NetworkAdapter adapter = ((NetworkRegistry) this.arg2).find((String) this.arg0);
                if (adapter != null) {
                    adapter.load((LoadMode) this.arg1);
                }

                return;
            }
            case 11: {
                // Mode 11: sets the adapter's task priority from arg1 before calling load with
                // LoadMode.DEFAULT; unknown names are ignored.
                NetworkAdapter adapter = ((NetworkRegistry) this.arg2).find((String) this.arg0);
                if (adapter != null) {
                    adapter.taskPriority = (TaskPriority) this.arg1;
                    adapter.load(LoadMode.DEFAULT);
                }

                return;
            }
            case 12: {
                // Mode 12: arg0 is the Context, arg1 the provider map built by loadConfig, and
                // arg2 the config.
                AdConfig config = (AdConfig) this.arg2;
                // The load time is stamped before the load starts, and SdkTask mode 11 is passed
                // as its completion job.
                config.loadedAt = AppRuntime.getCore().now();
                config.load((Context) this.arg0, (LinkedHashMap) this.arg1, new SdkTask(this, 11));
                SdkCore core = AppRuntime.getCore();
                ResultCallback resultCallback = new ResultCallback(this, 0);
                Handler handler = core.handler;
                // Without a core handler the ResultCallback is never posted, and no error is
                // raised.
                if (handler != null) {
                    handler.post(new TaskRunnable(9, core, resultCallback));
                }

                return;
            }
            case 13:
                // Mode 13: stores the value under the key while holding the ValueStore's monitor,
                // replacing any earlier value for the same key.
                synchronized ((ValueStore) this.arg2) {
                    ((ValueStore) this.arg2).values.put((String) this.arg0, (StoredValue) this.arg1);
                }

                return;
            case 14:
                // Mode 14: arg2 is the config and arg1 the Context; the work is done in
                // loadConfig.
                this.loadConfig();
                return;
            // Mode 15: registers entry arg1 under key arg0 in the registry held in arg2.
            case 15:
                ((ListenerRegistry) this.arg2).register((ListenerKey) this.arg0, (ListenerEntry) this.arg1);
                return;
            case 16:
                // Mode 16: runs script arg0 with the helper's extra host and a one-element list
                // holding the activity in arg1.
                ScriptHost.runScript((ScriptHost) ((MultiRoleHelper) this.arg2).extra, (String) this.arg0, false, false, Collections.singletonList((Activity) this.arg1));
                return;
            default:
                // Mode 17: each non-null listener is told of the failure, and then the set is
                // cleared, so a second run of this task notifies no one.
                if (this.mode == 17) {
                    Set listeners = (Set) this.arg1;
                    for (ISAdQualityInitListener listener : (Set<ISAdQualityInitListener>) listeners) {
                        if (listener != null) {
                            listener.adQualitySdkInitFailed((ISAdQualityInitError) this.arg2, (String) this.arg0);
                        }
                    }

                    listeners.clear();
                    return;
                }

                // Mode 18: forwards the registration in arg0 and the view in arg1 to the tracker's
                // dispatcher.
                if (this.mode == 18) {
                    ((EventTracker) this.arg2).dispatcher.dispatch((Registration) this.arg0, (View) this.arg1);
                    return;
                } else {
                    // Mode 19: arg2 is the dispatch context, arg0 a Context, and arg1 an Intent.
                    // The raw values are the dispatch context, the Context and the intent in that
                    // order, and delivery happens on this thread.
                    if (this.mode == 19) {
                        Object[] values = new Object[3];
                        DispatchContext context = (DispatchContext) this.arg2;
                        NetworkInstance callback = context.callback;
                        VariableScope scope = context.scope;
                        ScriptHost logger = context.logger;
                        List args = context.args;
                        Context appContext = (Context) this.arg0;
                        Intent intent = (Intent) this.arg1;
                        ArgumentBuilder owner = context.owner;
                        values[0] = context;
                        values[1] = appContext;
                        values[2] = intent;
                        callback.deliver(scope, logger, ArgumentBuilder.buildArguments(owner, args, values));
                        return;
                    }

                    // Mode 20: the registry derives a key from the data in arg0. A new key gets a
                    // fresh EntryState and an existing one is updated. In both cases the relay is
                    // replaced by arg1, so the last run wins.
                    if (this.mode == 20) {
                        EventRegistry registry = (EventRegistry) this.arg2;
                        JSONObject data = (JSONObject) this.arg0;
                        String key = EventRegistry.keyOf(registry, data);
                        HashMap entries = registry.entries;
                        EntryState state = (EntryState) entries.get(key);
                        if (state == null) {
                            state = new EntryState(data);
                            entries.put(key, state);
                        } else {
                            state.update(data);
                        }

                        state.relay = (CallbackPairRelay) this.arg1;
                        return;
                    } else {
                        // Modes 21 to 23 pass the event in arg0 and the player in arg1 to the
                        // matching listener of the holder in arg2.
                        if (this.mode == 21) {
                            ((PlayerHolder) this.arg2).listener.dispatchPlayerEvent((PlayerEvent) this.arg0, (MediaPlayer) this.arg1);
                            return;
                        }

                        if (this.mode == 22) {
                            ((ProgressHolder) this.arg2).listener.dispatchProgressEvent((ProgressEvent) this.arg0, (MediaPlayer) this.arg1);
                            return;
                        } else {
                            if (this.mode == 23) {
                                ((BufferHolder) this.arg2).listener.dispatchBufferEvent((BufferEvent) this.arg0, (MediaPlayer) this.arg1);
                                return;
                            }

                            // Fallback for every other mode, including 24 from
                            // AttachStateListener: arg0 is the callback, arg1 the prepared
                            // argument list, and arg2 the listener that supplies scope and logger.
                            NetworkInstance callback = (NetworkInstance) this.arg0;
                            AttachStateListener listener = (AttachStateListener) this.arg2;
                            callback.deliver(listener.scope, listener.logger, (ArrayList) this.arg1);
                            return;
                        }
                    }
                }
        }
    }

    /**
     * Does the work of mode 14. It posts SdkTask mode 15 first, schedules a delayed ConfigTask
     * when the core has not started, then builds the map of usable providers and posts it as a
     * mode 12 CallbackTask.
     */
    private void loadConfig() {
        ThreadHelper.post(new SdkTask(this, 15));
        AdConfig config = (AdConfig) this.arg2;
        Context context = (Context) this.arg1;
        boolean started;
        // The started check is made while holding the config's lock, not the core's.
        synchronized (config) {
            started = AppRuntime.getCore().isStarted();
        }

        int index = 0;
        // The ConfigTask is scheduled only when the core has not started. Its delay is the
        // settings value under settingsKey, or settingsDefault when that key is missing or not a
        // number.
        if (!started) {
            ConfigTask configTask = new ConfigTask(config, 0);
            SdkCore core = AppRuntime.getCore();
            JSONObject settings;
            synchronized (core) {
                settings = (JSONObject) core.settings;
            }

            ThreadHelper.postDelayed(configTask, settings.optInt(core.settingsKey, core.settingsDefault));
        }

        String defaultName = ProviderRegistry.DEFAULT_NAME;
        // Names are copied from the registry's key set first, so the loop walks a fixed snapshot;
        // the LinkedHashMap keeps the results in that order.
        ArrayList names = new ArrayList<>(ProviderRegistry.PROVIDERS_BY_NAME.keySet());
        Map available = new LinkedHashMap<>();
        int size = names.size();
        while (index < size) {
            Object current = names.get(index);
            index++;
            String name = (String) current;
            List specs = (List) ProviderRegistry.PROVIDERS_BY_NAME.get(name);
            // Names mapped to null are left out of the result entirely, while a name whose specs
            // all fail still maps to an empty list.
            if (specs != null) {
                ArrayList loaded = new ArrayList<>();
                // Keeps only the specs whose classes can be resolved at runtime.
                for (ArgumentSpec spec : (List<ArgumentSpec>) specs) {
                    // Any Throwable from the probe, including linkage errors, drops only that
                    // spec.
                    try {
                        if (!BaseBridge.class.getName().equals("")) {
                            spec.getValueClass();
                        } else {
                            Class.forName(spec.getKey());
                        }
                    } catch (Throwable ignored) {
                        continue;
                    }

                    loaded.add(spec);
                }

                available.put(name, loaded);
            }
        }

        // The general constructor puts config in arg2, context in arg0 and the map in arg1, which
        // is exactly where mode 12 reads them.
        ThreadHelper.post(new CallbackTask(config, context, available, 12));
    }
}
