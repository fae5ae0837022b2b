/*
 * A WebViewClient that overrides nothing, so every callback keeps the platform's default
 * WebViewClient behavior.
 */
package ads.mediation;

import android.webkit.WebViewClient;

public final class EmptyWebViewClient extends WebViewClient {
    public EmptyWebViewClient() {
    }
}
