/*
 * Builds a scored configuration snapshot from device checks and signal sources, and decrypts
 * cached payloads. initialize creates the fetcher with four sources and runs fetchConfig once;
 * fetchConfig returns null until that has happened. Each fetch collects codes, messages and
 * values, then computes a total and publishes a new holder in the volatile cachedConfig.
 * decryptPayload takes a record from payloadCache by key id, derives a key from it and opens an
 * AES-GCM payload.
 */
package ads.mediation;

import android.content.Context;

import cache.PayloadCache;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class ConfigManager {
    public Context context;
    public ConfigFetcher fetcher;
    /**
     * Volatile and replaced whole on each fetch, so other threads read either the previous holder
     * or the complete new one.
     */
    public volatile MultiTypeHolder cachedConfig;
    public final IdPair source;
    public final KeyDeriver keyStore;
    public final KeyStoreHandle cipherCache;
    public final ConfigLoader throttle;
    public final PayloadCache payloadCache;

    public ConfigManager(IdPair source) {
        KeyDeriver keyDeriver = new KeyDeriver();
        PendingState pendingState = new PendingState();
        this.cachedConfig = new MultiTypeHolder(pendingState);
        this.source = source;
        this.keyStore = keyDeriver;
        this.cipherCache = new KeyStoreHandle(0);
        // The loader shares this instance's key deriver and key handle.
        this.throttle = new ConfigLoader(keyDeriver, this.cipherCache, source);
        this.payloadCache = new PayloadCache(3);
    }

    public final MultiTypeHolder fetchConfig() {
        ConfigFetcher configFetcher = this.fetcher;
        if (configFetcher == null) {
            com.squareup.picasso.a_2.v(StringFog.decrypt("", ""));
            return null;
        }
        ArrayList warningMessages = new ArrayList();
        ArrayList errorCodes = new ArrayList();
        PrimaryCheckResult primaryResult;
        try {
            Context context = configFetcher.context;
            // A failure in either check is recorded as a warning plus a fixed code (7 here, 21
            // below), and the fetch continues.
            primaryResult = PrimaryCheck.check(context);
        } catch (Exception e) {
            warningMessages.add(StringFog.decrypt("", "") + e.getMessage());
            List errors = new ArrayList();
            errors.add(7);
            primaryResult = new PrimaryCheckResult(true, true, errors);
        }
        errorCodes.addAll(primaryResult.codes);
        SecondaryCheckResult secondaryResult;
        try {
            Context context = configFetcher.context;
            secondaryResult = SecondaryCheck.check(context);
        } catch (Exception e) {
            warningMessages.add(StringFog.decrypt("", "") + e.getMessage());
            List warnings = new ArrayList();
            warnings.add(21);
            secondaryResult = new SecondaryCheckResult(true, true, true, true, warnings);
        }
        errorCodes.addAll(secondaryResult.codes);
        HashMap sourceValues = new HashMap();
        ArrayList listeners = new ArrayList();
        ArrayList eventListeners = new ArrayList();
        ArrayList configuratorRecords = new ArrayList();
        // A failing source does not stop the loop; its exception becomes a warning and an
        // unsuccessful record.
        Iterator sourceIterator = configFetcher.sources.iterator();
        while (sourceIterator.hasNext()) {
            SignalSource configurator = (SignalSource) sourceIterator.next();
            try {
                SourceResult result = configurator.collect();
                configuratorRecords.add(new SourceRecord(configurator.getName(), result));
                errorCodes.addAll(result.codes);
                if (!result.success && result.error != null) {
                    warningMessages.add(configurator.getName() + StringFog.decrypt("", "") + result.error);
                }
                if (result.values != null) {
                    sourceValues.put(configurator.getName(), result.values);
                }
                configurator.getName();
                for (Integer code : (List<Integer>) result.codes) {
                    int codeValue = code;
                    // Codes 60-64 and 50-56 are collected separately; 30-33 and 40-44 are skipped.
                    if (codeValue != 30 && codeValue != 31 && codeValue != 33 && codeValue != 32
                            && codeValue != 40 && codeValue != 42 && codeValue != 44 && codeValue != 41) {
                        // Every code goes into errorCodes. Codes 60-64 are also kept in listeners
                        // (stored as items), and 50-56 in eventListeners (stored as cache).
                        if (codeValue != 63 && codeValue != 64 && codeValue != 61 && codeValue != 62
                                && codeValue != 60) {
                            if (codeValue >= 50 && codeValue <= 56) {
                                eventListeners.add(code);
                            }
                            continue;
                        }
                        listeners.add(code);
                    }
                }
            } catch (Exception e) {
                warningMessages.add(configurator.getName() + StringFog.decrypt("", "") + e.getMessage());
                // Marked unsuccessful so the scoring loop below adds nothing for this source.
                configuratorRecords.add(new SourceRecord(configurator.getName(), new SourceResult(null, null, Collections.EMPTY_LIST, false)));
            }
        }
        int base = primaryResult.passed ? 0 : 1;
        boolean confirmed = primaryResult.confirmed;
        boolean firstPassed = secondaryResult.firstPassed;
        boolean secondPassed = secondaryResult.secondPassed;
        boolean thirdPassed = secondaryResult.thirdPassed;
        boolean fourthPassed = secondaryResult.fourthPassed;
        // Example: primary not passed (base 1) and not confirmed gives 2. All four secondary flags
        // false adds 2, making 4. Two successful sources with no WEIGHTS entry add 1 each, for 6.
        int total = confirmed ? base : base + 1;
        if (!firstPassed && !secondPassed && !thirdPassed && !fourthPassed) {
            total += 2;
        }
        Iterator resultIterator = configuratorRecords.iterator();
        while (resultIterator.hasNext()) {
            SourceRecord record = (SourceRecord) resultIterator.next();
            if (record.info.success) {
                Integer weight = (Integer) ConfigFetcher.WEIGHTS.get(record.name);
                total += weight != null ? weight.intValue() : 1;
            }
        }
        PendingState newState = new PendingState();
        newState.position = total;
        newState.items = listeners;
        newState.cache = eventListeners;
        newState.extras = sourceValues;
        newState.headers = errorCodes;
        newState.pending = warningMessages;
        // Fields are filled before the volatile write, so readers that see the new holder see its
        // complete state.
        return this.cachedConfig = new MultiTypeHolder(newState);
    }

    public final void initialize(Context context) {
        // The application context is kept, not the caller's, so the manager does not hold onto a
        // shorter-lived context.
        this.context = context.getApplicationContext();
        List configurators = Arrays.asList(new SignalSource[]{new PrimarySignalSource(this.context), new SecondarySignalSource(this.context), new TertiarySignalSource(this.context), new QuaternarySignalSource(this.context)});
        this.fetcher = new ConfigFetcher(this.context, configurators);
        fetchConfig();
    }

    // Layout: one length byte n, an n-byte nonce, then the AES-GCM ciphertext with its tag.
    public final byte[] decryptPayload(String keyId, byte[] data) {
        PayloadCache cache = this.payloadCache;
        // remove makes each record single-use: a second call with the same key id finds nothing.
        // An expired record is discarded as if it were absent.
        CacheRecord record = (CacheRecord) ((ConcurrentHashMap) cache.entries).remove(keyId);
        if (record == null || System.currentTimeMillis() - record.timestamp > cache.maxAgeMillis) {
            record = null;
        }
        if (record != null) {
            byte[] payload = data;
            Charset charset = Encoding.CHARSET;
            // 29 is the smallest valid size: 1 length byte + a 12-byte nonce + a 16-byte tag.
            if (payload.length < 29) {
                com.squareup.picasso.a_2.m(AdUtils.build(new StringBuilder()
                        .append(StringFog.decrypt("", "")).append(payload.length),
                        "", ""));
                return null;
            }
            // Masking reads the length byte as unsigned (0-255). Example: first byte 12 gives
            // offset 13, nonce bytes 1..12, and ciphertext from byte 13 on.
            int offset = (payload[0] & 0xff) + 1;
            if (offset > payload.length) {
                com.squareup.picasso.a_2.m(StringFog.decrypt("", ""));
                return null;
            }
            byte[] salt = Arrays.copyOfRange(payload, 1, offset);
            byte[] encryptedValue = Arrays.copyOfRange(payload, offset, payload.length);
            if (encryptedValue.length < 16) {
                com.squareup.picasso.a_2.m(StringFog.decrypt("", ""));
                return null;
            }
            byte[] infoBytes = KeyDeriver.INFO;
            // The derivation info is KeyDeriver.INFO followed by the three bytes 0, 1, 2.
            byte[] info = new byte[infoBytes.length + 3];
            System.arraycopy(infoBytes, 0, info, 0, infoBytes.length);
            info[infoBytes.length] = 0;
            info[infoBytes.length + 1] = 1;
            info[infoBytes.length + 2] = 2;
            byte[] payloadKey = KeyDeriver.derive(record.data, salt, info);
            // The record's key string is the associated data, so decryption fails unless it
            // matches the value bound at encryption.
            byte[] associatedData = record.key.getBytes(Encoding.CHARSET);
            if (payloadKey.length != 32) {
                helpers.Failures.reportLength(StringFog.decrypt("", ""), payloadKey.length);
                return null;
            }
            if (salt.length != 12) {
                helpers.Failures.reportLength(StringFog.decrypt("", ""), salt.length);
                return null;
            }
            if (encryptedValue.length < 16) {
                com.squareup.picasso.a_2.m(StringFog.decrypt("", ""));
                return null;
            }
            try {
                Cipher cipher = Cipher.getInstance(KeyDeriver.TRANSFORMATION);
                // Mode 2 is Cipher.DECRYPT_MODE; the tag is 128 bits and the nonce comes from the
                // payload header.
                cipher.init(2, new SecretKeySpec(payloadKey, StringFog.decrypt("", "")), new GCMParameterSpec(128, salt));
                cipher.updateAAD(associatedData);
                // doFinal checks the tag; a mismatch throws a GeneralSecurityException, which is
                // turned into null.
                return cipher.doFinal(encryptedValue);
            } catch (GeneralSecurityException e) {
                logging.ErrorLog.error(StringFog.decrypt("", ""), e);
                return null;
            }
        } else {
            com.squareup.picasso.a_2.v(helpers.Concat.of("", "", keyId));
            return null;
        }
    }
}
