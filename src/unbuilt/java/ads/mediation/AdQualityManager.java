/*
 * Single shared holder of a lazily built ConfigManager. init creates and initializes it once under
 * the lock. reset drops it and clears CachedState, so a later init starts fresh.
 */
package ads.mediation;

import android.content.Context;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.adqualitysdk.sdk.StringFog;

public final class AdQualityManager
{
    public static final String TAG;
    public static final AdQualityManager INSTANCE;
    public final Object lock;
    /**
     * volatile, so readers outside the lock see the instance once init assigns it.
     */
    public volatile ConfigManager sdk;
    
    static {
        TAG = StringFog.decrypt("", "");
        INSTANCE = new AdQualityManager();
    }
    
    public AdQualityManager() {
        this.lock = new Object();
    }
    
    public final void reset() {
        synchronized (this.lock) {
            this.sdk = null;
            final CachedState state = CachedState.INSTANCE;
            // CachedState is locked by its own monitor while this.lock is held, so reset always
            // takes the two locks in that order.
            synchronized (state) {
                state.data = null;
                state.loaded = false;
            }
        }
    }
    
    public final void init(final Context context, final String s) {
        synchronized (this.lock) {
            // A second init while sdk is set does nothing, even with a different key.
            if (this.sdk == null) {
                final String preparedKey = BaseBridge.prepareKey(s);
                final IdPair idPair = new IdPair(IronSourceAdQuality.getSDKVersion(), preparedKey);
                final ConfigManager sdk = new ConfigManager(idPair);
                final EcPublicKey fromHex = EcPublicKey.fromHex(AdQualityManager.TAG);
                // The key parsed from TAG is stored under slot 1 before initialize runs, so
                // initialization can already use it.
                sdk.cipherCache.keys.put(1, fromHex);
                sdk.initialize(context);
                // Assigned only after initialize returns, so a throw there leaves sdk null and a
                // later init tries again.
                this.sdk = sdk;
                return;
            }
        }
    }
}
