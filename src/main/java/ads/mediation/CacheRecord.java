/*
 * Immutable cache entry that pairs a key with a byte payload and a timestamp, and bases equality
 * and hashing on the key alone.
 */
package ads.mediation;

import com.ironsource.adqualitysdk.sdk.StringFog;

import core.StringHelper;

public final class CacheRecord {

    public final String key;
    public final byte[] data;
    public final long timestamp;

    public CacheRecord(String key, byte[] data, long timestamp) {
        this.key = key;
        this.data = data;
        this.timestamp = timestamp;
    }

    /**
     * Two records with the same key are equal even when their data or timestamp differ, so a hash
     * set or map keeps only one of them.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CacheRecord)) {
            return false;
        }
        CacheRecord that = (CacheRecord) obj;
        return key.equals(that.key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(StringFog.decrypt("", ""));
        sb.append(key);
        sb.append('\'');
        sb.append(StringFog.decrypt("", ""));
        sb.append(1);
        sb.append(StringFog.decrypt("", ""));
        sb.append(2);
        sb.append(StringFog.decrypt("", ""));
        return StringHelper.finish(sb, timestamp, '}');
    }
}
