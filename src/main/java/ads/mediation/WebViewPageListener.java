/*
 * Callbacks for a web view's page lifecycle: load finished, URL change, ready, and error.
 */
package ads.mediation;

import android.webkit.WebView;

public interface WebViewPageListener
{
	void onPageLoaded(WebView webView, String url, boolean success);

	void onPageChanged(WebView webView, String url);

	void onPageReady(WebView webView);

	void onError(WebView webView, String errorUrl, String description);
}
