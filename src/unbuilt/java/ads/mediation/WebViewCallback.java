/*
 * Callbacks for ad lifecycle events. Each method receives a JSON token and an extra object named
 * errorObj. onError and onFail get a WebView, while the rest get a plain View. onClick and onFail
 * also receive an ActionCallback, and onReward receives an EventHandler.
 */
package ads.mediation;

import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;

public interface WebViewCallback {
    void onShow(JSONObject token, View view, Object errorObj);
    void onClick(JSONObject token, View view, ActionCallback callback, Object errorObj);
    void onClose(JSONObject token, View view, Object errorObj);
    void onError(JSONObject token, WebView webView, Object errorObj);
    void onReady(JSONObject token, View view, Object errorObj);
    void onReward(JSONObject token, View view, EventHandler handler, Object errorObj);
    void onFail(JSONObject token, WebView webView, ActionCallback callback, Object errorObj);
    void onDismiss(JSONObject token, View view, Object errorObj);
}
