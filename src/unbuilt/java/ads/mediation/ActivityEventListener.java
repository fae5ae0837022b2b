/*
 * Reacts to activity start and stop by posting an ActivityEventTask through TaskDispatcher, with
 * flag 1 for started and 0 for stopped. It also drains one fetched batch of stored events for an
 * EventDispatcher. processEvents orders the batch with a PriorityQueue and hands events whose name
 * has a remote EventRule for the dispatcher's appId straight to the EventSender. It stamps the
 * stored signature onto the other events when they lack one and passes them to
 * EventDispatcher.sendEvents. The dispatcher's sending flag, which fetchSettings sets before
 * posting the fetch, is cleared here when the batch is empty or when any exception occurs, so a
 * later fetch can start.
 */
package ads.mediation;

import android.app.Activity;
import android.text.TextUtils;

import app.wrapper.TaggedWrapper;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.PriorityQueue;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActivityEventListener implements ActivityCallbacks {
    public final EventDispatcher dispatcher;

    /**
     * Builds a JSON object with one key that holds the activity's fully qualified class name. A
     * JSONException is logged, and the object is returned as it stands.
     */
    public static JSONObject activityInfo(ActivityEventListener listener, Activity activity){
        JSONObject activityInfo = new JSONObject();

        try {
            activityInfo.put(StringFog.decrypt("", ""), activity.getClass().getName());
        } catch (JSONException je) {
            Logger.error(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
        }

        return activityInfo;
    }

    public ActivityEventListener(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onActivityStarted(final Activity a) {
        TaskDispatcher.post(new ActivityEventTask(this,  a, 1));
    }

    @Override
    public void onActivityStopped(final Activity a) {
        TaskDispatcher.post(new ActivityEventTask(this,  a, 0));
    }

    /**
     * Called with the events fetched by a FetchEventsTask that fetchSettings posted. Each event is
     * either routed to the sender by a matching rule or queued for one bulk sendEvents call.
     */
    public void processEvents(ArrayList<JsonHolder> events){

        try {
            // An empty batch must release the sending flag; otherwise fetchSettings would return
            // early on every later call.
            if (events.isEmpty()) {
                EventDispatcher eventDispatcher = dispatcher;

                synchronized(eventDispatcher) {
                    eventDispatcher.sending = false;
                }

                return;
            }

            // Items come out in the order that JsonOrderedItem's comparison defines, not in the
            // order of the incoming list.
            PriorityQueue<JsonOrderedItem> orderedQueue = new PriorityQueue();
            for (JsonHolder jsonHolder :events) {
                orderedQueue.add( new JsonOrderedItem(jsonHolder) );
            }

            JsonOrderedItem last = orderedQueue.poll();
            ArrayList messages = new ArrayList();

            while (last != null) {

                // Remote settings are read again for each event, so the rule lookup uses whatever
                // rules are current at that moment.
                RemoteSettings remoteSettings = SdkSettings.getRemoteSettings();
                EventRule rule = null;
                String eventName = null;

                synchronized(last) {
                    eventName = last.holder.json.optString(StringFog.decrypt("", ""));
                }

                String appId = dispatcher.appId;

                if (eventName != null) {
                    rule = (EventRule) remoteSettings.getEventRules().get(eventName);
                }

                // A matching rule that applies to this appId sends the event through the sender as
                // task type 3, and that event is left out of this batch's upload.
                if (rule != null && rule.appliesTo(appId)) {
                    EventSender sender = dispatcher.sender;
                    PayloadHolder.getHandler().post(new TaskRunnable(3, sender, last.holder));
                } else {
                    String receiptId = null;

                    synchronized(last) {
                        receiptId = last.holder.json.optString(StringFog.decrypt("", ""), null);
                    }

                    // Adds the signature when the event has none.
                    if (TextUtils.isEmpty(receiptId)) {

                        InitSettings settings = this.dispatcher.eventStore.sdkSettings;
                        String signature;
                        synchronized (settings) {
                            signature = settings.signature;
                        }

                        try {
                            JSONObject target;
                            synchronized(last) {
                                target = last.holder.json;
                            }
                            // A JSONException here is ignored, so the event is still queued for
                            // upload without a signature.
                            target.put(StringFog.decrypt("", ""), signature);
                        } catch (JSONException je) {
                            // Empty
                        }
                    }

                    messages.add(last);
                }

                last = (JsonOrderedItem) orderedQueue.poll();
            }

            // sendEvents runs only when at least one event was not routed by a rule.
            if (!messages.isEmpty()) {
                EventDispatcher.sendEvents(this.dispatcher, messages, new TaggedWrapper(this, 16));
            }
        } catch (Exception ex) {
            // Any failure while ordering or routing clears the sending flag, so the next
            // fetchSettings call is not blocked.
            EventDispatcher eventDispatcher = this.dispatcher;

            synchronized(eventDispatcher) {
                eventDispatcher.sending = false;
            }
        }
    }
}
