/*
 * A task whose behavior depends on state. State 0 checks a WebView page URL against the monitor's
 * prefixes and, on a match or when no prefixes are set, queues a state 1 copy on the UI thread.
 * State 1 reads the WebView's original URL, captures monitor state and passes both to a
 * CallbackTask that runs asynchronously. Any other state, such as the 2 set by the second
 * constructor, builds an event from the EventStoreImpl, adds the JSON array and submits it. The
 * fields are typed Object and cast by state, so holder, view and url must match the constructor
 * that set state.
 */
package ads.mediation;

import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import events.SynchronousEvent;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WebViewUrlTask extends BaseTask {
    /**
     * 0 and 1 select the WebView branches; every other value, including the 2 from the second
     * constructor, takes the default branch.
     */
    public final int state;
    public final boolean flag;
    public final Object holder;
    public final Object view;
    public final Object url;

    public WebViewUrlTask(EventHandler handler, WebView webView, String urlStr, boolean flag, int state) {
        this.state = state;
        this. holder = handler;
        this.view = webView;
        this.url = urlStr;
        this.flag = flag;
    }

    public WebViewUrlTask(EventStoreImpl store, boolean flag, JSONArray argsArray, SynchronousEvent synchronousEvent) {
        state = 2;
        holder = store;
        this.flag = flag;
        this.view = argsArray;
        this.url = synchronousEvent;
    }

    @Override
    public final void execute() throws JSONException {
        switch (state) {
            default: {
                JSONObject token = ((EventStoreImpl)holder).buildEvent(null, flag, false, false);
                try {
                    token.put(StringFog.decrypt("", ""), (JSONArray) view);
                } catch (JSONException e) {
                    String tag = StringFog.decrypt("", "");
                    Logger.reportError(tag, tag, StringFog.decrypt("", ""), e, null, false);
                }
                // The token is submitted even when adding the array failed, because the catch only
                // logs the error.
                TaskDispatcher.submit(new TaskRunnable(16, this, token));
                return;
            }
            case 1: {
                WebView webView = (WebView) view;
                String originalUrl = webView.getOriginalUrl();
                Object errorObj = ((EventHandler)holder).monitor.captureState(webView);
                TaskDispatcher.runAsync(new CallbackTask(this, originalUrl, errorObj, 0));
                return;
            }
            case 0: {
                WebView webView = (WebView) view;
                String pageUrl = (String) url;
                EventHandler handler = (EventHandler) holder;
                WebViewMonitor monitor = handler.monitor;
                // When monitoring is disabled, or no prefix matches, the task ends without
                // scheduling anything.
                if (monitor.enabled) {
                    List prefixes = monitor.urlPrefixes;
                    // Without configured prefixes every URL is handled; otherwise only matching ones.
                    if (prefixes == null || prefixes.isEmpty()) {
                        // State 1 calls getOriginalUrl, a WebView method that Android requires on
                        // the UI thread, so the work moves there.
                        TaskDispatcher.runOnUiThread(new WebViewUrlTask(handler, webView, pageUrl, flag, 1));
                        return;
                    }
                    // With prefixes a/ and b/, the page b/x fails the first test, passes the
                    // second and schedules one state 1 task; the loop returns on the first match,
                    // so overlapping prefixes never schedule twice.
                    Iterator iterator = monitor.urlPrefixes.iterator();
                    while (iterator.hasNext()) {
                        if (pageUrl.startsWith((String) iterator.next())) {
                            TaskDispatcher.runOnUiThread(new WebViewUrlTask(handler, webView, pageUrl, flag, 1));
                            return;
                        }
                    }
                }
            }
        }
    }
}
