/*
 * Runs one of many small ad-SDK jobs, picked by taskId inside execute(). Each branch casts the
 * untyped target to the holder type it expects. Many branches post further tasks through
 * ThreadHelper, including new SdkTask instances that wrap this one, which builds chains. In one
 * chain, id 7 registers a callback and then posts id 9 to the main thread. In another, id 27
 * resolves a class and then posts id 29, which falls to the default branch. The network load (id
 * 16), config processing (id 17) and its failure path in onError share the AdConfig's
 * networkStates and networkVersions maps, which are read under the AdConfig lock.
 */
package ads.mediation;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import app.bridge2.ComponentBridge;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.MultiRoleHelper;

public final class SdkTask extends BaseTask {
    /**
     * Selects the branch in execute() and onError(). Values 0 to 28 have their own cases, and any
     * other value, such as the 29 posted from case 27, reaches the default branch.
     */
    public final int taskId;
    /**
     * Untyped on purpose. Each branch casts it to the type its taskId needs, so pairing an id with
     * the wrong target type fails with a ClassCastException only when the task runs.
     */
    public final Object target;

    public SdkTask(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    /**
     * Used by id 11, whose target is a CallbackTask owned by an AdConfig. The enabled flag is read
     * while holding the AdConfig's lock, not the settings object's lock, and syncState is then
     * called outside that lock.
     */
    private final void syncIfEnabled() {
        AdConfig adConfig = (AdConfig) ((CallbackTask) this.target).owner;
        boolean enabled;
        synchronized (adConfig) {
            enabled = SdkSettings.getRemoteSettings().isEnabled();
        }
        if (enabled) {
            AdConfig.syncState((AdConfig) ((CallbackTask) this.target).owner);
        }
    }

    /**
     * Id 16, with an AdLoadRunnable target. It records per-network state and version only once for
     * each network id. The maps are fetched under the AdConfig lock but changed after the lock is
     * released.
     */
    private final void loadNetworkAd() {
        AdConfig adConfig = ((AdLoadRunnable) this.target).adConfig;
        HashMap versions;
        synchronized (adConfig) {
            versions = adConfig.networkVersions;
        }
        // The entry stored in networkVersions at the end of this block is the marker that a
        // network was already handled. A null version still counts, because containsKey is true
        // for a key mapped to null.
        if (!versions.containsKey(((AdLoadRunnable) this.target).instance.request.networkId)) {
            NetworkRegistry networkRegistry = ((AdLoadRunnable) this.target).adConfig.registry;
            // With no registry nothing is recorded, so a later load of the same network tries
            // again.
            if (networkRegistry != null) {
                String networkId = ((AdLoadRunnable) this.target).instance.request.networkId;
                // The registry is notified with NORMAL priority before the state object is stored.
                ThreadHelper.post(new CallbackTask(networkRegistry, networkId, TaskPriority.NORMAL, 11));
                AdLoadRunnable adLoadRunnable = (AdLoadRunnable) this.target;
                JSONObject networkJson = AdConfig.buildNetworkJson(adLoadRunnable.adConfig, adLoadRunnable.instance);
                try {
                    // If put fails, the JSONException is ignored and the object is stored without
                    // the flag.
                    networkJson.put(StringFog.decrypt("", ""), false);
                } catch (JSONException ignored) {
                }
                AdConfig adConfig22 = ((AdLoadRunnable) this.target).adConfig;
                HashMap states;
                synchronized (adConfig22) {
                    states = adConfig22.networkStates;
                }
                // This state entry, keyed by network id, is the one the id-17 branch of onError
                // later looks up to mark as failed.
                states.put(((AdLoadRunnable) this.target).instance.request.networkId, networkJson);
                NetworkAdapter networkAdapter = networkRegistry.getAdapter(((AdLoadRunnable) this.target).instance.request.networkId);
                // Version is null when the registry has no adapter for this network id.
                String version = networkAdapter != null ? networkAdapter.readVersion(networkAdapter.sdkClassName) : null;
                AdConfig adConfig23 = ((AdLoadRunnable) this.target).adConfig;
                HashMap versions2;
                synchronized (adConfig23) {
                    versions2 = adConfig23.networkVersions;
                }
                versions2.put(((AdLoadRunnable) this.target).instance.request.networkId, version);
                AdInstance adInstance = ((AdLoadRunnable) this.target).instance;
                boolean restricted;
                synchronized (adInstance) {
                    restricted = adInstance.config.isRestricted();
                }
                // The restricted check reads the config under the AdInstance lock. A restricted
                // network is reported to the init listener, but recording and logging still go on.
                if (restricted) {
                    AdConfig adConfig24 = ((AdLoadRunnable) this.target).adConfig;
                    InitListenerHub initListener;
                    synchronized (adConfig24) {
                        initListener = adConfig24.initListener;
                    }
                    // Failure message is built from the network name, its SDK version and the
                    // instance's version info.
                    initListener.adQualitySdkInitFailed(ISAdQualityInitError.AD_NETWORK_SDK_REQUIRES_NEWER_AD_QUALITY_SDK, BaseBridge.buildMessage(new StringBuilder().append(((AdLoadRunnable) this.target).instance.request.networkName).append(StringFog.decrypt("", ""))
                            .append(((AdLoadRunnable) this.target).instance.config.getSdkVersion()).append(StringFog.decrypt("", ""))
                            .append(((AdLoadRunnable) this.target).instance.getVersionInfo()), "", ""));
                }
                // Logged whether or not the network was restricted, with a possibly null version.
                BaseBridge.logEvent(StringFog.decrypt("", ""), version, null, true, true, false);
            }
        }
    }

    /**
     * Id 17, with an ExecutionContext target holding instance, controller and networkId. It takes
     * these steps in order: cache the parsed config, configure the script engine, create a
     * ScriptHost for each enabled network, and register restricted hosts. It then dispatches each
     * host's meta entries by action, posts that host's report tasks, and finally tells the
     * registry the stage is COMPLETED. The failure counterpart is the id-17 case in onError.
     */
    private final void processConfig() {
        AdInstance adInstance = (AdInstance) ((ExecutionContext) this.target).instance;
        AdRequest adRequest = adInstance.request;
        // Parsed lazily and cached on the request, so later runs for the same request reuse it.
        if (adRequest.parsedConfig == null) {
            adRequest.parsedConfig = new ParsedConfig(adRequest.json.optJSONObject(AdRequest.CONFIG_KEY));
        }
        ParsedConfig parsedConfig = adRequest.parsedConfig;
        if (parsedConfig != null) {
            synchronized (adInstance) {
                adInstance.parsedConfig = parsedConfig;
            }
            // Only a default config replaces the global current config. Other configs stay local
            // to the instance.
            if (adInstance.config.isDefault()) {
                GlobalConfig.current = parsedConfig;
            }
        }
        ScriptEngine scriptEngine = adInstance.request.getEngine();
        String engineKey = StringFog.decrypt("", "");
        scriptEngine.configure(adInstance.config, engineKey);
        // getNetworks() is called again for every key. A network whose config is disabled gets no
        // ScriptHost and so has no entries dispatched below.
        for (String next : (Set<String>) adInstance.request.getNetworks().keySet()) {
            NetworkConfig networkConfig = (NetworkConfig) adInstance.request.getNetworks().get(next);
            if (!networkConfig.disabled) {
                ConfigStore configStore = adInstance.createConfigStore(networkConfig);
                ScriptHost remoteScriptHost = new ScriptHost(adInstance, adInstance.environment, adInstance.config, configStore, adInstance.request.getEngine());
                adInstance.scriptHosts.add(remoteScriptHost);
            }
        }
        // Under the instance lock, a restricted config registers each host in the engine's host
        // index under its network config id.
        synchronized (adInstance) {
            if (adInstance.config.isRestricted()) {
                ArrayList restrictedHosts = adInstance.getHosts();
                int restrictedCount = restrictedHosts.size();
                for (int i = 0; i < restrictedCount; i++) {
                    ScriptHost scriptHost = (ScriptHost) restrictedHosts.get(i);
                    adInstance.request.getEngine().hostIndex.register(scriptHost, ((NetworkConfig) scriptHost.runtime.networkConfig).id);
                }
            }
        }
        ArrayList scriptHosts = adInstance.getHosts();
        int hostCount = scriptHosts.size();
        // The size is cached before the loop, so hosts added during dispatch are not visited in
        // this pass.
        for (int i = 0; i < hostCount; i++) {
            ScriptHost scriptHost = (ScriptHost) scriptHosts.get(i);
            ArrayList entries = scriptHost.runtime.getEntries();
            int entryCount = entries.size();
            for (int j = 0; j < entryCount; j++) {
                AdMetaEntry adMetaEntry = (AdMetaEntry) entries.get(j);
                RemoteSettings remoteSettings = SdkSettings.getRemoteSettings();
                // The excluded ad types are read from the remote settings once and cached
                if (remoteSettings.excludedAdTypes == null) {
                    JSONObject settingsJson;
                    synchronized (remoteSettings) {
                        settingsJson = (JSONObject) remoteSettings.data;
                    }
                    JSONArray typesArray = settingsJson.optJSONArray(remoteSettings.excludedAdTypesKey);
                    ArrayList parsedTypes;
                    if (typesArray != null) {
                        parsedTypes = new ArrayList();
                        for (int k = 0; k < typesArray.length(); k++) {
                            // Integers that fromInt does not map to a type are dropped. For
                            // example, an array of two values where only the first maps to a type
                            // yields a one-element list.
                            ISAdQualityAdType type = ISAdQualityAdType.fromInt(typesArray.optInt(k));
                            if (type != null) {
                                parsedTypes.add(type);
                            }
                        }
                    } else {
                        parsedTypes = null;
                    }
                    remoteSettings.excludedAdTypes = parsedTypes;
                }
                List excludedTypes = remoteSettings.excludedAdTypes;
                ISAdQualityAdType adType = adMetaEntry.adType;
                // An entry is processed if there is no exclusion list, if its type is UNKNOWN, or
                // if its type is not listed. An excluded entry is skipped entirely, including
                // markHandled.
                if (excludedTypes == null || adType == ISAdQualityAdType.UNKNOWN || !excludedTypes.contains(adType)) {
                    String action = adMetaEntry.action;
                    // Each case compares the string hash and then confirms with equals, because
                    // different strings can share a hash. Unknown actions reach default and are
                    // ignored.
                    switch (action.hashCode()) {
                        case -1825565413: {
                            // Only the first timer entry for a host creates a ticker, since later
                            // ones see a non-null ticker. Timer entries are not passed to
                            // markHandled.
                            if (action.equals(ScriptHost.ACTION_TIMER) && scriptHost.ticker == null) {
                                ArrayList items = scriptHost.parseItems(adMetaEntry.items);
                                scriptHost.ticker = new SessionTicker(scriptHost, items);
                                ListenerRegistry listenerRegistry = ListenerRegistry.getInstance();
                                SessionTicker ticker = scriptHost.ticker;
                                synchronized (listenerRegistry) {
                                    // The ticker is added to the singleton registry's listener
                                    // list while holding the registry's lock.
                                    listenerRegistry.listeners.add(ticker);
                                }
                            }
                            break;
                        }
                        case -1655966961: {
                            String loadAction = ScriptHost.ACTION_LOAD;
                            if (action.equals(loadAction)) {
                                // If the payload resolves to null, nothing is posted, but the
                                // entry is still marked handled below.
                                JSONObject payload = scriptHost.resolvePayload(adMetaEntry.payload);
                                if (payload != null) {
                                    InstanceLoader instanceLoader = null;
                                    String instanceId = adMetaEntry.loadInstanceId;
                                    // The instance id is optional. An unknown id is reported as an
                                    // error, yet the load still goes ahead with a null loader.
                                    if (!TextUtils.isEmpty(instanceId)) {
                                        NetworkInstance networkInstance = instanceId != null ? scriptHost.runtime.findInstance(instanceId) : null;
                                        if (networkInstance != null) {
                                            instanceLoader = new InstanceLoader(scriptHost, networkInstance, instanceId, false, 7);
                                        } else {
                                            String tag = scriptHost.getTag();
                                            StringBuilder message = new StringBuilder();
                                            BaseBridge.appendMessage("", "", instanceId, message);
                                            ErrorReporter.report(tag, BaseBridge.buildMessage(message, "", ""), null, null);
                                        }
                                    }
                                    CallbackPair failureCallback = new CallbackPair(scriptHost, false);
                                    CallbackPair successCallback = new CallbackPair(scriptHost, true);
                                    WebBridge webBridge = scriptHost.webBridge;
                                    ResultCallbacks resultCallbacks = new ResultCallbacks(successCallback, failureCallback);
                                    RevenueCallback revenueCallback = new RevenueCallback(scriptHost, 3);
                                    // getClass() forces a NullPointerException here, before
                                    // anything is posted, if the host has no web bridge.
                                    webBridge.getClass();
                                    // The false and true CallbackPair objects are handed to
                                    // ResultCallbacks in success-then-failure order, together with
                                    // a revenue callback for the host.
                                    ThreadHelper.post(new RetryTask(webBridge, payload, instanceLoader, resultCallbacks, revenueCallback));
                                }
                                // Marked handled whether or not a payload was resolved.
                                scriptHost.markHandled(loadAction, adMetaEntry);
                            }
                            break;
                        }
                        case -787751952: {
                            String showAction = ScriptHost.ACTION_SHOW;
                            if (action.equals(showAction)) {
                                JSONObject payload = scriptHost.resolvePayload(adMetaEntry.payload);
                                if (payload != null) {
                                    // Show follows the load pattern but has no instance lookup.
                                    // Its success and failure dispatchers go through a relay
                                    // posted as CallbackTask id 20.
                                    WebEventDispatcher failureDispatcher = new WebEventDispatcher(scriptHost, false);
                                    WebEventDispatcher successDispatcher = new WebEventDispatcher(scriptHost, true);
                                    WebBridge webBridge = scriptHost.webBridge;
                                    CallbackPairRelay relay = new CallbackPairRelay(successDispatcher, failureDispatcher);
                                    webBridge.getClass();
                                    ThreadHelper.post(new CallbackTask(webBridge, payload, relay, 20));
                                }
                                scriptHost.markHandled(showAction, adMetaEntry);
                            }
                            break;
                        }
                        case 3619493: {
                            String reportAction = ScriptHost.ACTION_REPORT;
                            if (action.equals(reportAction)) {
                                JSONObject payload = scriptHost.resolvePayload(adMetaEntry.payload);
                                if (payload != null) {
                                    String instanceId = adMetaEntry.reportInstanceId;
                                    ReportCallback reportCallback = new ReportCallback(scriptHost, true);
                                    ReportCallback reportCallback2 = new ReportCallback(scriptHost, false);
                                    // Unlike load, an unknown instance id stops the report: the
                                    // error is reported and nothing is posted. An empty id posts
                                    // with a null helper.
                                    if (!TextUtils.isEmpty(instanceId)) {
                                        NetworkInstance networkInstance = instanceId != null ? scriptHost.runtime.findInstance(instanceId) : null;
                                        if (networkInstance != null) {
                                            MultiRoleHelper helper = new MultiRoleHelper(11, scriptHost, networkInstance);
                                            WebBridge webBridge = scriptHost.webBridge;
                                            CallbackBundle callbackBundle = new CallbackBundle(reportCallback, reportCallback2);
                                            webBridge.getClass();
                                            // MultiRoleHelper mode 11 carries the host and the
                                            // matched instance into the ExecutionContext with id
                                            // 4.
                                            ThreadHelper.post(new ExecutionContext(webBridge, payload, helper, callbackBundle, 4));
                                        } else {
                                            String tag = scriptHost.getTag();
                                            StringBuilder message = new StringBuilder();
                                            BaseBridge.appendMessage("", "", instanceId, message);
                                            ErrorReporter.report(tag, BaseBridge.buildMessage(message, "", ""), null, null);
                                        }
                                    } else {
                                        WebBridge webBridge = scriptHost.webBridge;
                                        CallbackBundle callbackBundle = new CallbackBundle(reportCallback, reportCallback2);
                                        webBridge.getClass();
                                        ThreadHelper.post(new ExecutionContext(webBridge, payload, null, callbackBundle, 4));
                                    }
                                }
                                scriptHost.markHandled(reportAction, adMetaEntry);
                            }
                            break;
                        }
                        case 1144592183: {
                            if (action.equals(ScriptHost.ACTION_LISTEN)) {
                                // Each listen entry replaces the host's listener, so the last one
                                // wins. Listen entries are not passed to markHandled.
                                ArrayList items = scriptHost.parseItems(adMetaEntry.items);
                                MultiRoleHelper helper = new MultiRoleHelper(12, scriptHost, items);
                                scriptHost.listener = new androidx.room.h_2(helper);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
            String reportKey = StringFog.decrypt("", "");
            ArrayList reportItems = new ArrayList();
            // All three report tasks share one items list and key, but run on different threads:
            // mode 2 on the main thread, mode 1 through post, and mode 0 on the background
            // executor.
            ThreadHelper.postToMain(new HostReportTask(scriptHost, reportKey, reportItems, 2));
            ThreadHelper.post(new HostReportTask(scriptHost, reportKey, reportItems, 1));
            HostReportTask finalReport = new HostReportTask(scriptHost, reportKey, reportItems, 0);
            try {
                // SdkTask id 8 hands its target to ThreadHelper.postGroup as a TaskGroup. Any
                // Throwable from posting is swallowed, so one host's failure here does not stop
                // the remaining hosts.
                ThreadHelper.postToBackground(new SdkTask(finalReport, 8));
            } catch (Throwable ignored) {
            }
        }
        NetworkRegistry networkRegistry = ((AdConfig) ((ExecutionContext) this.target).controller).registry;
        if (networkRegistry != null) {
            String networkId = (String) ((ExecutionContext) this.target).networkId;
            // Runs only after every host has been dispatched, and is skipped when there is no
            // registry.
            ThreadHelper.post(new CallbackTask(networkRegistry, networkId, InitStage.COMPLETED, 10));
        }
        Logger.info(StringFog.decrypt("", ""), ((AdInstance) ((ExecutionContext) this.target).instance).request.networkName + StringFog.decrypt("", ""));
    }

    /**
     * Id 20, with an InitRequest target. Under the AdConfig lock it does nothing once
     * initialization is done. If initialization has not started, it starts the provider chain. If
     * it started but has not finished, it only runs the follow-up task.
     */
    private final void initSdk() {
        InitRequest initRequest = (InitRequest) this.target;
        if (initRequest.shouldInit) {
            AdConfig adConfig = initRequest.owner.controller;
            Context context = initRequest.context;
            // The id-21 follow-up wraps this task so that case 21 can reach the InitRequest's
            // owner.
            SdkTask onInitialized = new SdkTask(this, 21);
            synchronized (adConfig) {
                if (!adConfig.initialized.get()) {
                    if (!adConfig.initStarted) {
                        String logTag = StringFog.decrypt("", "");
                        Logger.log(logTag, logTag, StringFog.decrypt("", "") + IronSourceAdQuality.getSDKVersion() + StringFog.decrypt("", ""), true);
                        // Final step of the chain: a CallbackTask id 14 that holds the id-21
                        // follow-up.
                        BaseTask finalTask = new CallbackTask(adConfig, onInitialized, context, 14);
                        if (adConfig.isMultiProvider()) {
                            // The specs pair with SUPPORTED_NAMES by position, so that list needs
                            // at least three names. For specs 2, 4 and 5: spec 2 and the first
                            // name are posted with a RetryTask id 3 holding [4, 5]. Case 13 then
                            // pops 4, and later 5, whose next step is the final task.
                            List specs = Arrays.asList(new ArgumentSpec[]{new SdkEntry(2), new SdkEntry(4), new SdkEntry(5)});
                            ArrayList pendingSpecs = new ArrayList(specs);
                            ArrayList pendingNames = new ArrayList(ProviderRegistry.SUPPORTED_NAMES);
                            if (!pendingSpecs.isEmpty()) {
                                ArgumentSpec spec = (ArgumentSpec) pendingSpecs.remove(0);
                                String name = (String) pendingNames.remove(0);
                                // Both lists are changed in place and passed along the chain, so
                                // each step sees only what earlier steps left.
                                BaseTask next = !pendingSpecs.isEmpty() ? new RetryTask(adConfig, context, pendingSpecs, pendingNames, finalTask, 3) : finalTask;
                                ThreadHelper.post(new RetryTask(adConfig, name, context, spec, next, 2));
                            }
                        } else {
                            SdkEntry sdkEntry = new SdkEntry(3);
                            String defaultName = ProviderRegistry.DEFAULT_NAME;
                            ThreadHelper.post(new RetryTask(adConfig, defaultName, context, sdkEntry, finalTask, 2));
                        }
                        // Set inside the lock, so a concurrent call sees initStarted and only
                        // posts the follow-up instead of starting a second chain.
                        adConfig.initStarted = true;
                    } else {
                        // Id 14 just calls run() on the wrapped follow-up task.
                        ThreadHelper.post(new SdkTask(onInitialized, 14));
                    }
                }
            }
        }
    }

    @Override
    public final void execute() {
        switch (this.taskId) {
            case 0:
                ((FetchConfigTask) this.target).callback.onResult(new ArrayList<>());
                return;
            case 1: {
                EventDispatcher dispatcher = ((AdStore) ((TaskRunnable) this.target).store).dispatcher;
                synchronized (dispatcher) {
                    Handler handler = dispatcher.handler;
                    if (handler != null) {
                        // A null token makes removeCallbacksAndMessages drop every pending
                        // callback and message on the handler. This happens under the dispatcher
                        // lock before finish(true).
                        handler.removeCallbacksAndMessages(null);
                    }
                    dispatcher.finish(true);
                }
                return;
            }
            case 2: {
                ComponentBridge componentBridge = (ComponentBridge) this.target;
                ((RemoteSettings) componentBridge.settings).load((Context) componentBridge.context, (ConfigState) componentBridge.state, false);
                return;
            }
            case 3: {
                Context context = (Activity) this.target;
                synchronized (ContextHelper.class) {
                    if (context != null) {
                        // Keeps the application context, not the Activity. A null activity leaves
                        // ContextHelper untouched. The class lock serializes concurrent inits.
                        ContextHelper.init(context.getApplicationContext());
                    }
                }
                return;
            }
            case 4: {
                RevenueReporter revenueReporter = (RevenueReporter) ((RevenueCallback) this.target).reporter;
                // The event is sent at most once while pending stays true. pending is cleared only
                // after sendEvent returns, so if it throws the flag stays set.
                if (revenueReporter.pending) {
                    AdConfig controller = revenueReporter.controller;
                    String eventName = StringFog.decrypt("", "");
                    controller.getClass();
                    controller.sendEvent(eventName, new ArrayList<>());
                    revenueReporter.pending = false;
                }
                return;
            }
            case 5: {
                NetworkRegistry registry = (NetworkRegistry) this.target;
                registry.getClass();
                HashMap adapters = registry.adapters;
                // A null adapter map is tolerated and left as is.
                if (adapters != null) {
                    adapters.clear();
                }
                return;
            }
            case 6:
                ((TaskHolder) this.target).session.stop();
                return;
            case 7: {
                ListenerRegistry listenerRegistry = ListenerRegistry.getInstance();
                RevenueCallback revenueCallback = (RevenueCallback) ((ItemHolder) this.target).session.revenueCallback;
                synchronized (listenerRegistry) {
                    // The revenue callback is registered before the session starts, because
                    // starting happens only in the id-9 task posted next to the main thread.
                    listenerRegistry.listeners.add(revenueCallback);
                }
                ThreadHelper.postToMain(new SdkTask(this, 9));
                return;
            }
            case 8:
                ThreadHelper.postGroup((TaskGroup) this.target);
                return;
            case 9:
                // The target here is the id-7 SdkTask, whose own target holds the session.
                SessionManager.start(((ItemHolder) ((SdkTask) this.target).target).session);
                return;
            case 10: {
                ConfigContext configContext = ((ListenerWrapper) this.target).configContext;
                AdConfig controller = configContext.controller;
                Context context = configContext.context;
                LinkedHashMap networks = configContext.networks;
                SdkTask callback = configContext.callback;
                // Hands the stored context, ordered network map and callback to the controller's
                // initialize.
                controller.initialize(context, networks, callback);
                return;
            }
            case 11:
                syncIfEnabled();
                return;
            case 12:
                AdConfig.syncState(((AdConfigWrapper) this.target).controller);
                return;
            case 13: {
                // Advances the provider chain built in initSdk by one step, using the lists
                // carried by a RetryTask.
                RetryTask retryTask = (RetryTask) this.target;
                AdConfig adConfig = (AdConfig) retryTask.owner;
                Context context = (Context) retryTask.context;
                ArrayList pendingSpecs = (ArrayList) retryTask.pending;
                ArrayList pendingNames = (ArrayList) retryTask.names;
                BaseTask next = (CallbackTask) retryTask.next;
                adConfig.getClass();
                if (!pendingSpecs.isEmpty()) {
                    ArgumentSpec spec = (ArgumentSpec) pendingSpecs.remove(0);
                    String name = (String) pendingNames.remove(0);
                    BaseTask chained = !pendingSpecs.isEmpty() ? new RetryTask(adConfig, context, pendingSpecs, pendingNames, next, 3) : next;
                    ThreadHelper.post(new RetryTask(adConfig, name, context, spec, chained, 2));
                }
                return;
            }
            case 14:
                ((SdkTask) this.target).run();
                return;
            case 15:
                ((SdkTask) ((CallbackTask) this.target).arg1).run();
                return;
            case 16:
                loadNetworkAd();
                return;
            case 17:
                processConfig();
                return;
            case 18:
                // Moves the work to the background: id 22 there runs this task's target SdkTask.
                ThreadHelper.postToBackground(new SdkTask(this, 22));
                return;
            case 19: {
                CopyOnWriteArraySet initListeners = ((SessionHolder) this.target).initListeners;
                // The set is iterated over a snapshot, so listeners can be added concurrently.
                // Null entries are skipped, and clear() makes each registration receive success
                // once.
                for (ISAdQualityInitListener iSAdQualityInitListener : (CopyOnWriteArraySet<ISAdQualityInitListener>) initListeners) {
                    if (iSAdQualityInitListener != null) {
                        iSAdQualityInitListener.adQualitySdkInitSuccess();
                    }
                }
                initListeners.clear();
                return;
            }
            case 20:
                initSdk();
                return;
            case 21: {
                // The target is the id-20 task, reached through its InitRequest owner.
                PayloadHolder advertisingIdModel = ((InitRequest) ((SdkTask) this.target).target).owner.advertisingIdModel;
                String requestKey = StringFog.decrypt("", "");
                // Wraps this id-21 task with mode 14, then posts a CallbackTask id 7 on
                // PayloadHolder's handler with the request key.
                PayloadHolder retryableInit = new PayloadHolder(this, 14);
                advertisingIdModel.getClass();
                PayloadHolder.getHandler().post(new CallbackTask(advertisingIdModel, requestKey, retryableInit, 7));
                return;
            }
            case 22:
                ((SdkTask) ((SdkTask) this.target).target).run();
                return;
            case 23: {
                ConfigStore configStore = (ConfigStore) this.target;
                EventDispatcher eventDispatcher = (EventDispatcher) configStore.dispatcher;
                // The dispatcher is finished with false before the stored task runs inline. That
                // task's exceptions are logged and not rethrown.
                eventDispatcher.finish(false);
                TaskRunnable taskRunnable = (TaskRunnable) configStore.pendingTask;
                if (taskRunnable != null) {
                    try {
                        taskRunnable.execute();
                    } catch (Exception e) {
                        BaseBridge.logEvent(StringFog.decrypt("", ""), StringFog.decrypt("", ""), e, false, false, true);
                    }
                }
                return;
            }
            case 24:
                ((ActivityHook) this.target).tracker.callbacks.getClass();
                return;
            case 25: {
                ActivityHook activityHook = (ActivityHook) this.target;
                // Forwards the hook's activity to the tracker's onActivityResumed.
                activityHook.tracker.callbacks.onActivityResumed(activityHook.activity);
                return;
            }
            case 26: {
                SessionHolder sessionHolder = (SessionHolder) ((ServiceHolder2) this.target).service.session;
                // Marks the session holder reached through the service as initialized.
                sessionHolder.setInitialized(true);
                return;
            }
            case 27: {
                ActivityLifecycleTracker activityLaunchListener = (ActivityLifecycleTracker) this.target;
                try {
                    // On success, id 29, which wraps this task, is posted and registers the
                    // tracker in the default branch. If the class is missing, the error is logged,
                    // targetClass keeps its old value and the tracker is not registered.
                    activityLaunchListener.targetClass = Class.forName(activityLaunchListener.config.activityClassName);
                    ThreadHelper.post(new SdkTask(this, 29));
                } catch (ClassNotFoundException e2) {
                    Logger.error(StringFog.decrypt("", ""), StringFog.decrypt("", "") + activityLaunchListener.config.activityClassName + StringFog.decrypt("", "") + e2.getLocalizedMessage());
                }
                return;
            }
            case 28:
                ((ActivityHook) this.target).tracker.callbacks.getClass();
                return;
            default: {
                // Expects an SdkTask whose target is an ActivityLifecycleTracker, as posted by
                // case 27.
                ActivityLifecycleTracker tracker = (ActivityLifecycleTracker) ((SdkTask) this.target).target;
                ListenerRegistry listenerRegistry = ListenerRegistry.getInstance();
                synchronized (listenerRegistry) {
                    listenerRegistry.listeners.add(tracker);
                }
                return;
            }
        }
    }

    @Override
    public void onError(Throwable th) {
        switch (this.taskId) {
            case 17: {
                try {
                    AdConfig controller = (AdConfig) ((ExecutionContext) this.target).controller;
                    HashMap states;
                    synchronized (controller) {
                        states = controller.networkStates;
                    }
                    ((JSONObject) states.get(((AdInstance) ((ExecutionContext) this.target).instance).request.networkId)).put(StringFog.decrypt("", ""), false);
                } catch (JSONException e) {
                    String errorTag = StringFog.decrypt("", "");
                    Logger.logException(errorTag, errorTag, StringFog.decrypt("", ""), e, null, false);
                }
                NetworkRegistry networkRegistry = ((AdConfig) ((ExecutionContext) this.target).controller).registry;
                if (networkRegistry != null) {
                    String networkId = (String) ((ExecutionContext) this.target).networkId;
                    // Notifies the registry with LOW priority, unlike the NORMAL priority used in
                    // loadNetworkAd and the COMPLETED stage used on success.
                    ThreadHelper.post(new CallbackTask(networkRegistry, networkId, TaskPriority.LOW, 11));
                }
                // Logs the event with the throwable and the network name, then writes a warning
                // naming the same network.
                BaseBridge.logEvent(StringFog.decrypt("", ""), BaseBridge.buildMessage(new StringBuilder().append(StringFog.decrypt("", "")).append(((AdInstance) ((ExecutionContext) this.target).instance).request.networkName), "", ""), th, true, true, true);
                Logger.warning(StringFog.decrypt("", ""), StringFog.decrypt("", "") + ((AdInstance) ((ExecutionContext) this.target).instance).request.networkName + StringFog.decrypt("", ""));
                return;
            }
            default:
                super.onError(th);
                return;
        }
    }
}
