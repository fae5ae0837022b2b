/*
 * Coordinates event tracking, storage and upload. trackEvent drops types on the remote config's
 * disabled list and posts the rest as a TrackTask to the EventStoreImpl handler, together with the
 * current connectivity state. fetchSettings requires enabled, a stored signature and a cleared
 * sending flag, then posts a FetchEventsTask whose results reach
 * ActivityEventListener.processEvents, which in turn calls sendEvents to post an UploadTask. The
 * constructor persists a launch counter and a stored UUID, installs a CrashHandler as the default
 * uncaught exception handler, starts a private HandlerThread and registers callbacks with the
 * connectivity receiver, the listener registry and the remote settings. shutdown stops the thread
 * and removes the receiver registration.
 */
package ads.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import app.callback.SendCallback;
import app.wrapper.TaggedWrapper;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventDispatcher
{
    public static final String logTag = StringFog.decrypt("", "");

    public static final String configKey = StringFog.decrypt("", "");
    public static final String settingsKey = StringFog.decrypt("", "");
    public static final String launchCountKey = StringFog.decrypt("", "");
    public static final String uuidKey = StringFog.decrypt("", "");

    public final EventSender sender;
    public final Handler handler;

    public final StringConstants settings;
    /**
     * Holds the process default handler that was in place before the constructor replaced it with
     * a CrashHandler.
     */
    public final Thread.UncaughtExceptionHandler defaultExceptionHandler;

    public boolean enabled;
    /**
     * Set by fetchSettings and cleared in ActivityEventListener.processEvents; while it is true,
     * further fetches return early. It is read and written under this object's lock.
     */
    public boolean sending;

    public final EventStoreImpl eventStore;
    public final ArrayList<ServiceHolder2> pendingRequests;

    public final ReceiverRegistry receiverRegistry;

    public final TimingState eventFilter;
    public final ArrayList<EventListener> listeners;
    /**
     * The constructor sets this to the opposite of its paused argument, and pause() sets it to
     * true.
     */
    public boolean paused;

    public final String appId;

    public final Context context;

    public androidx.room.h_2 cleanupTask;
    public final PausableCallback lifecycleCallbacks;

    /**
     * Marks the dispatcher paused and posts a kind 1 DelayedTask. It then drops every message on
     * the private handler and, through scheduleFlush(true), queues a fresh kind 2 DelayedTask.
     * Exceptions are logged rather than thrown.
     */
    public final void pause()
    {
        try {
            paused = true;
            TaskDispatcher.post(new DelayedTask(this, 1));

            synchronized (this) {
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }

                scheduleFlush(true);
            }
        } catch (Exception e) {
            AdUtils.logError(logTag, StringFog.decrypt("", ""), e, false);
        }
    }

    /**
     * Delivers an event only while the SessionHolder singleton is active. The listener list is
     * copied under this object's lock, so addListener can run during delivery without disturbing
     * the iteration.
     */
    public final void notifyListeners(JSONObject event) {
        SessionHolder sessionHolder = SessionHolder.getInstance();
        boolean alive;
        synchronized(sessionHolder) {
            alive = sessionHolder.active;
        }

        if (alive) {
            ArrayList<EventListener> snapshot;
            synchronized (this) {
                snapshot = new ArrayList<>(this.listeners);
            }

            TaskDispatcher.execute(new TaskRunnable(snapshot, event));
        }
    }

    public final synchronized ConfigKeys getConfig() {
        return SdkSettings.getRemoteSettings().config;
    }

    public EventDispatcher(Context context, InitSettings s, StringConstants injected, boolean paused, String appId, ServiceHolder serviceHolder) {
        this.pendingRequests = new ArrayList<>();
        this.listeners = new ArrayList<>();
        this.sending = false;
        this.sink = serviceHolder;

        // The previous default handler is captured before CrashHandler replaces it, so it stays
        // reachable through defaultExceptionHandler.
        this.defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        this.settings = injected;
        this.context = context;

        Object lock = PayloadHolder.lock;
        PayloadHolder store = new PayloadHolder(this.context, StringFog.decrypt("", ""), StringFog.decrypt("", ""));
        this.sender = new EventSender(store, StringFog.decrypt("", ""), StringFog.decrypt("", ""));

        // The launch count starts at 1 on first run. With a stored value of "4" it becomes 5 and
        // is written back. A stored value that is not numeric makes parseInt throw out of the
        // constructor.
        int launchCount = 1;
        String prevLaunchCount = store.readValue(launchCountKey);
        if (!TextUtils.isEmpty(prevLaunchCount)) {
            launchCount = Integer.parseInt(prevLaunchCount) + 1;
        }

        store.storeValue(launchCountKey, "" + launchCount);

        String uuid = store.readValue(uuidKey);

        // A UUID is generated only when none is stored, so the same value is reused across
        // launches.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            store.storeValue(uuidKey, uuid);
        }

        String firstLoadTsValue = SdkSettings.getRemoteSettings().store.readValue(RemoteSettings.firstLoadTimeKey);

        String finalFirstLoadTsValue = firstLoadTsValue;

        // The first-load time stays 0 when the remote settings store holds no value for it.
        long  firstLoadTs = 0;
        if (!TextUtils.isEmpty(finalFirstLoadTsValue)) {
            firstLoadTs = Long.parseLong(finalFirstLoadTsValue);
        }

        this.eventStore = new EventStoreImpl(this.context, s, launchCount, uuid, firstLoadTs);
        this.receiverRegistry = new ReceiverRegistry(this.context);
        this.enabled = false;

        // The private thread behind handler; shutdown quits its looper.
        HandlerThread thread = new HandlerThread(StringFog.decrypt("", ""));
        thread.start();

        Looper l = thread.getLooper();

        this.handler = new Handler(l);

        this.eventFilter = new TimingState(launchCount);
        // The argument is stored inverted, so passing true leaves paused false.
        this.paused = !paused;

        this.appId = appId;

        // Queues the first kind 2 DelayedTask on the new handler, whose looper is already running.
        this.scheduleFlush(true);
        this.lifecycleCallbacks = new PausableCallback(this);

        ConnectivityReceiver receiver = receiverRegistry.receiver;
        synchronized (receiver) {
            receiver.listeners.add(this.lifecycleCallbacks);
        }

        ActivityEventListener listener = new ActivityEventListener(this);

        cleanupTask = new androidx.room.h_2(listener);

        ListenerRegistry registry = ListenerRegistry.getInstance();
        RevenueCallback revenueCallback = new RevenueCallback(this, 4);
        synchronized (registry) {
            registry.listeners.add(revenueCallback);
        }

        RemoteSettings remoteSettings = SdkSettings.getRemoteSettings();
        ConfigTimingTask timingTask = new ConfigTimingTask(this, 2);
        Handler settingsHandler = remoteSettings.handler;
        // The timing task is scheduled only if remote settings already has a handler at this
        // point; otherwise it is never posted.
        if (settingsHandler != null) {
            settingsHandler.post(new TaskRunnable(9, remoteSettings, timingTask));
        }
    }

    /**
     * Disables fetching, stops the handler thread, unregisters the connectivity receiver from its
     * context, removes this dispatcher's callback from the receiver, then runs the cleanup task
     * and drops it. Call this at most once, because cleanupTask is null afterwards.
     */
    public final synchronized void shutdown()
    {
        enabled = false;

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // quitSafely lets messages that are already due run before the looper stops.
            handler.getLooper().quitSafely();
        }

        ReceiverRegistry r = receiverRegistry;

        ConnectivityReceiver receiver = r.receiver;
        receiver.context.unregisterReceiver(receiver);
        r.unregistered = true;

        if (lifecycleCallbacks != null) {
            ConnectivityReceiver registered = receiverRegistry.receiver;
            synchronized (registered) {
                registered.listeners.remove(lifecycleCallbacks);
            }
        }


        cleanupTask.m();
        cleanupTask = null;
    }



    public final synchronized void addListener(EventListener listener) {
        listeners.add(listener);
    }


    /**
     * Types in the config's disabled set are only logged. Any other event is posted to the event
     * store's handler as a TrackTask, carrying the connectivity state at call time and a
     * ConfigStore callback that wraps the caller's callback. Exceptions, including those from
     * getConfig, are reported and not rethrown.
     */
    public final void trackEvent(String type, JSONObject properties, JSONObject options, TaskRunnable callback) {

        StringBuilder builder = new StringBuilder();
        AdUtils.appendTo("", "", type, builder);
        Logger.debugJson(logTag, logTag, AdUtils.buildString(builder, "", ""), properties, true);

        try {
            ConfigKeys cfg = getConfig();

            if (!cfg.getDisabledEvents().contains(type)) {

                Logger.debug(logTag, StringFog.decrypt("", "") + type);

                EventStoreImpl store = eventStore;
                ConnectivityReceiver receiver = this.receiverRegistry.receiver;
                boolean connected;
                synchronized (receiver) {
                    connected = receiver.connected;
                }
                ConfigStore trackCallback = new ConfigStore(this, callback, false, 14);
                synchronized (store) {
                    store.handler.post(new TrackTask(store, type, properties, options, connected, trackCallback));
                }
            } else {
                String msg = StringFog.decrypt("", "") + type + StringFog.decrypt("", "");
                Logger.debug(logTag, msg);
            }

        } catch (Exception e) {
            AdUtils.reportError(logTag, StringFog.decrypt("", ""), e, false, false, true);
        }
    }


    /**
     * With true, every message on the private handler is dropped and a kind 2 DelayedTask is
     * posted with no delay. With false, a FlushTask is posted to the shared PayloadHolder handler
     * as task type 4 for the sender, and the private queue is left untouched.
     */
    public final synchronized void scheduleFlush(boolean ignorePendingEvents)  {
        if (ignorePendingEvents) {
            this.handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new DelayedTask(this, 2), 0);
        } else {
            FlushTask task = new FlushTask(this);
            PayloadHolder.getHandler().post(new TaskRunnable(4, sender, task));
        }
    }

    public final synchronized void addPendingRequest(ServiceHolder2 request) {
        this.pendingRequests.add(request);
    }

    /**
     * Allows only one fetch of stored events at a time. It returns early if the dispatcher is
     * disabled, if no signature is stored yet, or if a fetch is already in progress. Otherwise it
     * sets sending and posts a FetchEventsTask sized by the config.
     */
    public static void fetchSettings(EventDispatcher eventDispatcher) {

        synchronized (eventDispatcher) {
            if (!eventDispatcher.enabled) {
                return;
            }

            InitSettings s = eventDispatcher.eventStore.sdkSettings;
            String signature;
            synchronized (s) {
                signature = s.signature;
            }

            if (TextUtils.isEmpty(signature)) {
                return;
            }

            // The lock is already held here, and Java monitors are reentrant, so this inner block
            // does not wait.
            synchronized (eventDispatcher) {
                if (eventDispatcher.sending) {
                    return;
                }

                eventDispatcher.sending = true;
                Logger.debug(logTag, StringFog.decrypt("", ""));

                EventSender sender = eventDispatcher.sender;
                androidx.compose.ui.platform.c_2 config = eventDispatcher.getConfig();
                JSONObject values;
                synchronized (config) {
                    values = (JSONObject) config.a;
                }
                // The batch size comes from the config JSON, and optInt falls back to 40 when the
                // key is absent or not numeric.
                int limit = values.optInt(StringFog.decrypt("", ""), 40);
                // A fresh listener receives the fetched batch, and its processEvents clears
                // sending on an empty batch or an error.
                ActivityEventListener listener = new ActivityEventListener(eventDispatcher);
                PayloadHolder.getHandler().post(new FetchEventsTask(sender, limit, listener));

                return;
            }
        }
    }

    /**
     * Copies each entry's time value into a second key when that key is missing. Entries that
     * eventFilter accepts are also posted to the sender as a type 2 SenderTask. Every entry,
     * accepted or not, goes into one JSONArray that an UploadTask sends with the current
     * connectivity. The SendCallback receives the array, the original list and the wrapper.
     */
    public static void sendEvents(EventDispatcher eventDispatcher, ArrayList list, TaggedWrapper taggedWrapper) {
        JSONArray eventsBundle = new JSONArray();
        for (Object o : list) {

            JsonOrderedItem item = (JsonOrderedItem) o;
            JSONObject entry;
            synchronized (item) {
                entry = item.holder.json;
            }
            if (!entry.has(StringFog.decrypt("", ""))) {
                try {
                    // optLong yields 0 when the time key is missing, so such an entry gets 0 in
                    // the copied key.
                    entry.put(StringFog.decrypt("", ""), entry.optLong(EventKeys.timeKey));
                } catch (JSONException e) {
                    // Empty
                }
            }

            if (eventDispatcher.eventFilter.accept(entry)) {

                EventSender sender = eventDispatcher.sender;
                JsonHolder holder = item.holder;
                // Waits until no other thread holds the sender's lock.
                synchronized (sender) {
                }
                PayloadHolder.getHandler().post(new SenderTask(sender, holder, null, 2));
            }

            eventsBundle.put(entry);
        }

        EventStoreImpl store = eventDispatcher.eventStore;
        boolean connected = eventDispatcher.receiverRegistry.receiver.isConnected();
        SendCallback callback = new SendCallback(eventDispatcher, eventsBundle, list, taggedWrapper);

        store.handler.post(new UploadTask(store, connected, eventsBundle, callback));
    }


    public final ServiceHolder sink;

}
