/*
 * Forwards web view callbacks to a ScriptHost as named events. Each handler picks its own event
 * key and passes the JSON payload, the web view, an optional callback or handler, and a view to
 * sendEvent. sendEvent builds the event name and dispatches a four-element argument list along
 * with this dispatcher's enabled flag. Handlers without a callback parameter send null in that
 * slot, so scripts receive the same positions for every event.
 */
package ads.mediation;

import android.view.View;
import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import util.StringUtils;

public final class WebEventDispatcher extends BaseBridge {
    public final ScriptHost host;
    /**
     * Passed unchanged to every dispatch. This class never reads it otherwise.
     */
    public final boolean enabled;

    public WebEventDispatcher(ScriptHost host, boolean enabled) {
        super(4);
        this.host = host;
        this.enabled = enabled;
    }

    @Override
    public final void onOpen(JSONObject jsonObject, WebView webView, ActionCallback callback, View view) {
        sendEvent(StringFog.decrypt("", ""), jsonObject, webView, callback, view);
    }

    @Override
    public final void onAction(JSONObject jsonObject, WebView webView, ActionCallback callback, View view) {
        sendEvent(StringFog.decrypt("", ""), jsonObject, webView, callback, view);
    }

    @Override
    public final void onEvent(JSONObject jsonObject, WebView webView, EventHandler handler, View view) {
        sendEvent(StringFog.decrypt("", ""), jsonObject, webView, handler, view);
    }

    @Override
    public final void onLoad(JSONObject jsonObject, WebView webView, View view) {
        sendEvent(StringFog.decrypt("", ""), jsonObject, webView, null, view);
    }

    @Override
    public final void onDestroy(JSONObject jsonObject, WebView webView, View view) {
        sendEvent(StringFog.decrypt("", ""), jsonObject, webView, null, view);
    }

    @Override
    public final void onClose(JSONObject jsonObject, WebView webView, View view) {
        sendEvent(StringFog.decrypt("", ""), jsonObject, webView, null, view);
    }

    @Override
    public final void onShow(JSONObject jsonObject, WebView webView, View view) {
        sendEvent(StringFog.decrypt("", ""), jsonObject, webView, null, view);
    }

    @Override
    public final void onHide(JSONObject jsonObject, WebView webView, View view) {
        sendEvent(StringFog.decrypt("", ""), jsonObject, webView, null, view);
    }

    @Override
    public final void onFail(JSONObject jsonObject, WebView webView, ActionCallback callback, Object o) {
        // The trailing Object is cast to View, so callers must pass a View or null, or a
        // ClassCastException is thrown here.
        sendEvent(StringFog.decrypt("", ""), jsonObject, webView, callback, (View) o);
    }

    @Override
    public final void onClick(JSONObject jsonObject, View view, ActionCallback callback, Object o) {
        // The view parameter is cast to WebView and the trailing Object to View. Other types throw
        // a ClassCastException before any dispatch happens.
        sendEvent(StringFog.decrypt("", ""), jsonObject, (WebView) view, callback, (View) o);
    }

    @Override
    public final void onReward(JSONObject jsonObject, View view, EventHandler handler, Object o) {
        sendEvent(StringFog.decrypt("", ""), jsonObject, (WebView) view, handler, (View) o);
    }

    public final void sendEvent(String key, JSONObject jsonObject, WebView webView, Object callback, View v) {
        String eventName = StringUtils.concat("", "", key);
        // The order is fixed: payload, web view, callback, view. Arrays.asList gives a fixed-size
        // list backed by these four values.
        List ar = Arrays.asList(jsonObject, webView, callback, v);
        ScriptHost.dispatch(this.host, eventName, this.enabled, false, ar);
    }
}
