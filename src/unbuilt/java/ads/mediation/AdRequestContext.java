/*
 * Adapts one stored payload object to many unrelated callback and service interfaces: each
 * instance carries an int kind and an Object payload, and each method casts the payload to the
 * type it needs and either delegates to it or works on its fields. The constructor decides the
 * payload, so a method whose cast does not match the payload throws ClassCastException. The larger
 * pieces are an encoded key-value store over a cache table, a handler for a deferred deep link
 * HTTP response that records a campaign event, saves the link and broadcasts it, and two Matroska
 * element handlers that fill track entries and split laced blocks into samples on an EbmlReader.
 * Smaller methods forward web view actions, attach suppressed exceptions, send telemetry through a
 * remote call and route analytics events by kind. A lazily created background Handler is the only
 * state shared across instances.
 */
package ads.mediation;

import android.app.Activity;
import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.datastore.core.CorruptionException;
import androidx.media3.common.ParserException;
import androidx.media3.exoplayer.drm.DrmSession;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.service.zak;
import com.google.android.gms.common.internal.service.zat;
import com.google.android.gms.common.internal.service.zau;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzji;
import com.google.android.gms.measurement.internal.zzjl;
import com.google.android.gms.measurement.internal.zzlj;
import com.google.android.gms.measurement.internal.zzpg;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.common.CrashlyticsController;
import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.i.u1595;
import com.ironsource.adqualitysdk.sdk.i.u4e36;

import java.io.Closeable;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

import script.ExprParser;

public final class AdRequestContext implements app.media.Suppressor, WebViewCallback, ItemParser, display.DisplayProvider, SuccessContinuation, services.ServiceWrapper, matching.MatchSource, RemoteCall, callbacks.CallbackSource, loading.Loader2, listeners.ListenerSource, common.Lifecycle {

    /**
     * Set once by a constructor; besides picking the payload in the int constructor, it is read
     * again only by logEvent, where 5 selects the zzlj branch and any other value the zzpg branch.
     */
    public final int kind;
    /**
     * Not final, but no method here reassigns it after construction, so each instance keeps one
     * payload for its whole life.
     */
    public Object payload;

    /**
     * Shared by every instance and created on first use in getBackgroundHandler; read it only
     * through that method so the creation check runs under the class lock.
     */
    public static Handler handler;

    /**
     * Kind 8 leaves payload null, so any method that casts and uses the payload fails on such an
     * instance. Kind 15 builds the ComponentBridge that configureInvocation reuses, 18 a zero
     * counter, 24 a LazyFactory, and every other kind an empty CopyOnWriteArrayList.
     */
    public AdRequestContext(int kind) {
        this.kind = kind;
        switch (kind) {
            case 8:
                break;
            case 15:
                this.payload = new app.bridge2.ComponentBridge(8);
                break;
            case 18:
                this.payload = new AtomicInteger(0);
                break;
            case 24:
                this.payload = new app.media.LazyFactory(28);
                break;
            default:
                this.payload = new CopyOnWriteArrayList();
                break;
        }
    }

    /**
     * The class-level lock makes sure only one HandlerThread is ever started, even when several
     * threads call this at once; every later call returns the same handler. The thread is never
     * quit here, so it stays alive for the life of the process.
     */
    public static Handler getBackgroundHandler() {
        Handler current;
        synchronized (AdRequestContext.class) {
            if (handler == null) {
                // The thread name comes from StringFog.decrypt; it only labels the thread and does
                // not change behaviour.
                HandlerThread handlerThread = new HandlerThread(StringFog.decrypt("", ""));
                handlerThread.start();
                handler = new Handler(handlerThread.getLooper());
            }
            // Copying into a local inside the lock means the value returned is the one seen under
            // the lock, not a later read of the static field.
            current = handler;
        }
        return current;
    }

    /**
     * Only a string of exactly one character is mapped through zzjl.e. Null and empty strings
     * (TextUtils.isEmpty treats both as empty) and longer ones such as "ab" all become
     * UNINITIALIZED. The status is then wrapped as the payload of a new instance with kind 3.
     */
    public static AdRequestContext fromString(String value) {
        zzji status;
        if (TextUtils.isEmpty(value) || value.length() > 1) {
            status = zzji.UNINITIALIZED;
        } else {
            status = zzjl.e(value.charAt(0));
        }
        return new AdRequestContext(status, 3);
    }

    /**
     * Works only on a ConfigStore payload, such as the one built by the kind 0 constructor. The
     * delete passes key as the single selection argument. Any failure, including a missing table
     * or a wrong cast of secondary, is swallowed, so callers cannot tell whether a row was
     * removed.
     */
    public void removeEntry(String key) {
        ConfigStore store = (ConfigStore) this.payload;
        // getClass throws NullPointerException on a null payload before the try block, so that
        // case reaches the caller instead of being swallowed.
        store.getClass();
        try {
            CacheReader reader = (CacheReader) store.secondary;
            // Holding the reader's monitor serializes this delete with any other code that locks
            // the same reader.
            synchronized (reader) {
                reader.database.delete(CacheReader.tableName, StringFog.decrypt("", ""), new String[]{key});
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns one of four results: null when nothing is stored or any error occurs, the stored
     * string unchanged when it is empty, "" when the decoder throws u1595, and otherwise the
     * decoded text. For example, a stored "" comes back as "" without any decoding attempt, while
     * a stored value the decoder rejects also comes back as "".
     */
    public String readValue(String key) {
        ConfigStore store = (ConfigStore) this.payload;
        store.getClass();
        try {
            String stored = ((CacheReader) store.secondary).read(key);
            // Empty values skip decoding, so an empty write round-trips as empty and is not passed
            // to the decoder.
            if (stored == null || TextUtils.isEmpty(stored)) {
                return stored;
            }
            try {
                // Decoding uses primary, which is the same ValueDecoder that storeValue uses to
                // encode, so values written through storeValue read back as plain text.
                return ((ValueDecoder) store.primary).decode(stored);
            } catch (u1595 ignored) {
                return "";
            }
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Reuses and mutates the single ComponentBridge held as payload, for example the one made by
     * the kind 15 constructor. It does not create a new one, so every call overwrites the target,
     * arguments and position of the previous call, and all callers share the same returned object.
     */
    public app.bridge2.ComponentBridge configureInvocation(InvocationTarget invocationTarget, List arguments, int position) {
        app.bridge2.ComponentBridge invokableComponent = (app.bridge2.ComponentBridge) this.payload;
        invokableComponent.source = invocationTarget;
        // Clearing holder and resolved keeps a result worked out for an earlier target from being
        // reused for the new one.
        invokableComponent.holder = null;
        InvocationFields invocationFields = (InvocationFields) invokableComponent.owner;
        invocationFields.arguments = arguments;
        invocationFields.position = position;
        // The target type is taken from the runtime class of invocationTarget, not from a declared
        // type, so a subclass instance records its own class.
        invocationFields.targetType = invocationTarget.getClass();
        invocationFields.resolved = null;
        return invokableComponent;
    }

    /**
     * Encodes through primary before writing through secondary, the reverse of readValue. Any
     * failure in encoding or writing is swallowed, so a lost write leaves no trace for the caller.
     */
    public void storeValue(String key, String value) {
        ConfigStore store = (ConfigStore) this.payload;
        store.getClass();
        try {
            ((CacheReader) store.secondary).write(key, ((ValueDecoder) store.primary).encode(value));
        } catch (Throwable ignored) {
        }
    }

    /**
     * The payload is a reflected Method that is invoked on throwable with suppressed as its only
     * argument. If that invocation fails for any reason, the suppressed exception is logged at
     * WARNING level together with the closeable's string form instead.
     */
    @Override
    public void suppress(Closeable closeable, Throwable throwable, Throwable suppressed) {
        // Returning early when both references are the same object avoids attaching an exception
        // to itself.
        if (throwable == suppressed) {
            return;
        }
        try {
            ((Method) this.payload).invoke(throwable, new Object[]{suppressed});
        } catch (Throwable ignored) {
            common.ExceptionLogger.logger.log(Level.WARNING, "Suppressing exception thrown when closing " + closeable, suppressed);
        }
    }

    /**
     * The payload must be TelemetryData. It is written into a parcel obtained from the service and
     * sent with transaction code 1. The task completes with null only after zad returns, so a
     * RemoteException thrown by zad propagates and leaves the task incomplete.
     */
    @Override
    public void accept(Object client, Object completion) throws RemoteException {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completion;
        BaseGmsClient gmsClient = (zau) client;
        Api api = zat.a;
        zaa service = (zak) gmsClient.getService();
        TelemetryData telemetryData = (TelemetryData) this.payload;
        Parcel parcel = service.zaa();
        zac.b(parcel, telemetryData);
        service.zad(1, parcel);
        taskCompletionSource.setResult(null);
    }

    /**
     * Reads a name and then a value. The first token must be an identifier, or u4e36 is thrown
     * with the parser's consumed count as the position. The next token is checked by expectToken,
     * and the rest is parsed by parseConjunction. The result pairs the identifier's text with the
     * parsed expression, so the tokens name, separator, expression give Pair(name, expression).
     */
    @Override
    public Object resolvePair(ArrayList tokens) {
        ExprParser parser = (ExprParser) this.payload;
        Token token = parser.nextToken(tokens);
        if (token.kind != TokenType.IDENTIFIER) {
            String message = StringFog.decrypt("", "") + token;
            throw new u4e36(message, null, parser.consumedCount);
        }
        String name = token.value;
        String expected = StringFog.decrypt("", "");
        String context = StringFog.decrypt("", "");
        parser.expectToken(parser.nextToken(tokens), expected, name, context);
        return new Pair<>(name, parser.parseConjunction(tokens));
    }

    /**
     * Hands the default display of the WindowManager payload to the consumer; each call queries it
     * again, so the consumer gets the display current at that moment.
     */
    @Override
    public void applyDefaultDisplay(app.wrapper.DisplayConsumer consumer) {
        consumer.setDisplay(((WindowManager) this.payload).getDefaultDisplay());
    }

    /**
     * Like the other web action methods, this forwards to the WebActionHandler payload after
     * casting view to WebView and activity to Activity, so passing any other View or activity type
     * throws ClassCastException.
     */
    @Override
    public void onShow(JSONObject json, View view, Object activity) {
        ((WebActionHandler) this.payload).onShow(json, (WebView) view, (Activity) activity);
    }

    @Override
    public void onClick(JSONObject json, View view, ActionCallback actionCallback, Object activity) {
        ((WebActionHandler) this.payload).onClick(json, (WebView) view, actionCallback, (Activity) activity);
    }

    /**
     * Each call builds a fresh iterator over charSequence for the given pattern and passes this
     * instance as its source.
     */
    @Override
    public Iterator matchIterator(matching.MatchPattern matchPattern, CharSequence charSequence) {
        return new matching.MatchIterator(this, matchPattern, charSequence);
    }

    @Override
    public void onClose(JSONObject json, View view, Object activity) {
        ((WebActionHandler) this.payload).onClose(json, (WebView) view, (Activity) activity);
    }

    /**
     * Reads the package name from the Context that the provider payload returns. When the name is
     * null, the error helper is called, and null is returned only if that helper returns normally.
     */
    @Override
    public Object get() {
        String packageName = ((Context) ((inject.ContextProvider) this.payload).get()).getPackageName();
        if (packageName != null) {
            return packageName;
        }
        com.bytedance.adsdk.oa.ivm.b_2.u("Cannot return null from a non-@Nullable @Provides method");
        return null;
    }

    /**
     * Only 200, 204 and 304 count as success. Any other status, or a success status that arrives
     * with a non-null error, is logged as a failed request and nothing else happens. On success
     * the link must be non-empty and must resolve to at least one activity. Only then is a _cmp
     * event logged, the link saved and a broadcast sent.
     */
    @Override
    public void onDeepLinkResponse(int status, Throwable error, byte[] body) {
        zzic analytics = (zzic) this.payload;
        zzgu logger = analytics.f;
        if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_NO_CONTENT && status != HttpURLConnection.HTTP_NOT_MODIFIED) {
            zzic.i(logger);
            logger.i.c(status, error, "Network Request for Deferred Deep Link failed. response, exception");
            return;
        }
        if (error == null) {
            app.media.AnalyticsState analyticsState = analytics.e;
            zzic.e(analyticsState);
            // The fetched flag is set before the body is checked, so an empty or unparsable
            // response still counts as fetched.
            analyticsState.deepLinkFetched.set(true);
            if (body != null && body.length != 0) {
                // The bytes are decoded with the platform default charset before JSON parsing.
                String response = new String(body);
                try {
                    JSONObject json = new JSONObject(response);
                    String deepLink = json.optString("deeplink", "");
                    if (TextUtils.isEmpty(deepLink)) {
                        zzic.i(logger);
                        logger.m.a("Deferred Deep Link is empty.");
                        return;
                    }
                    String gclid = json.optString("gclid", "");
                    String gbraid = json.optString("gbraid", "");
                    String adSource = json.optString("gad_source", "");
                    // A missing timestamp defaults to 0.0. Missing text fields default to "", so
                    // gclid can end up empty.
                    double timestamp = json.optDouble("timestamp", 0.0d);
                    Bundle bundle = new Bundle();
                    app.media.MultiValueStore valueStore = analytics.i;
                    zzic.e(valueStore);
                    zzic measurement = (zzic) valueStore.store;
                    if (!TextUtils.isEmpty(deepLink)) {
                        Context context = measurement.a_5;
                        // Validation asks the package manager for activities that handle a VIEW
                        // intent on the link. With no handler the code falls through to the
                        // validation-failed log below.
                        List<ResolveInfo> handlers = context.getPackageManager().queryIntentActivities(new Intent("android.intent.action.VIEW", Uri.parse(deepLink)), 0);
                        if (handlers != null && !handlers.isEmpty()) {
                            // gbraid and gad_source are added only when non-empty, but gclid is
                            // always put, even as "". For example, a response with only deeplink
                            // and gclid yields a bundle holding just gclid and _cis.
                            if (!TextUtils.isEmpty(gbraid)) {
                                bundle.putString("gbraid", gbraid);
                            }
                            if (!TextUtils.isEmpty(adSource)) {
                                bundle.putString("gad_source", adSource);
                            }
                            bundle.putString("gclid", gclid);
                            bundle.putString("_cis", "ddp");
                            // The campaign event is logged before the link is saved, so it is
                            // recorded even if the later save fails.
                            analytics.m.R("auto", "_cmp", bundle);
                            if (!TextUtils.isEmpty(deepLink)) {
                                try {
                                    SharedPreferences.Editor edit = context.getSharedPreferences("google.analytics.deferred.deeplink.prefs", Context.MODE_PRIVATE).edit();
                                    edit.putString("deeplink", deepLink);
                                    // The double is stored as its raw IEEE bits in a long, for
                                    // example 1.5 becomes 0x3FF8000000000000; whoever reads it
                                    // back must use Double.longBitsToDouble.
                                    edit.putLong("timestamp", Double.doubleToRawLongBits(timestamp));
                                    // commit is synchronous. When it reports failure, the method
                                    // returns without broadcasting, so receivers are only told
                                    // about a link that was actually saved.
                                    if (!edit.commit()) {
                                        return;
                                    }
                                } catch (RuntimeException e) {
                                    zzgu storeLogger = ((zzic) valueStore.store).f;
                                    zzic.i(storeLogger);
                                    storeLogger.f.b(e, "Failed to persist Deferred Deep Link. exception");
                                    return;
                                }
                                Intent intent = new Intent("android.google.analytics.action.DEEPLINK_ACTION");
                                Context broadcastContext = measurement.a_5;
                                // Below API 34 a plain broadcast is sent. From API 34 on, the
                                // broadcast carries an options bundle built by
                                // BroadcastSender.configure from BroadcastOptions.makeBasic.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                    broadcastContext.sendBroadcast(intent);
                                    return;
                                }
                                app.media.BroadcastSender.send(broadcastContext, intent, app.media.BroadcastSender.configure(BroadcastOptions.makeBasic()).toBundle());
                                return;
                            } else {
                                return;
                            }
                        }
                    }
                    // Reached when the link has no activity to handle it; all three values are
                    // logged so the rejected response can be inspected.
                    zzic.i(logger);
                    logger.i.d("Deferred Deep Link validation failed. gclid, gbraid, deep link", gclid, gbraid, deepLink);
                    return;
                } catch (JSONException e) {
                    zzic.i(logger);
                    logger.f.b(e, "Failed to parse the Deferred Deep Link response. exception");
                    return;
                }
            } else {
                zzic.i(logger);
                logger.m.a("Deferred Deep Link response empty.");
                return;
            }
        } else {
            // A success status that arrives together with a non-null error is logged with the same
            // message as a failed status.
            zzic.i(logger);
            logger.i.c(status, error, "Network Request for Deferred Deep Link failed. response, exception");
        }
    }

    @Override
    public void onError(JSONObject json, WebView webView, Object activity) {
        ((WebActionHandler) this.payload).onError(json, webView, (Activity) activity);
    }

    /**
     * Intentionally empty: these lifecycle callbacks keep no state.
     */
    @Override
    public void reset() {
    }

    @Override
    public void onReady(JSONObject json, View view, Object activity) {
        ((WebActionHandler) this.payload).onReady(json, (WebView) view, (Activity) activity);
    }

    public void onStart(drm.EventSource eventSource) {
    }

    /**
     * Handles Matroska binary elements for the EbmlReader payload. Block data moves through
     * blockState: 0 means nothing has been read yet, 1 means the track number has been read, and 2
     * means the lacing header has been decoded and samples are being written. Because the state
     * lives on the reader, a block can be resumed across several calls. Other ids copy raw bytes
     * into the current track or the seek state, and an unknown id throws ParserException.
     */
    public void parseElement(int id, int size, extractor.ExtractorInput input) throws ParserException {
        matroska.EbmlReader reader = (matroska.EbmlReader) this.payload;
        matroska.EbmlParser varintParser = reader.varintReader;
        SparseArray tracks = reader.tracks;
        util.ParsableBytes seekScratch = reader.seekScratch;
        util.ParsableBytes blockScratch = reader.blockScratch;

        if (id == 161 || id == 163) {
            // Runs only at the start of a new block. It reads the track number varint (at most 8
            // bytes), stores how many bytes it took, and clears the scratch buffer so the lacing
            // header is read from offset 0.
            if (reader.blockState == 0) {
                reader.blockTrackNumber = (int) varintParser.readUnsignedVarint(input, false, true, 8);
                reader.blockTrackNumberLength = varintParser.lastLength;
                // This is Long.MIN_VALUE + 1; it replaces any duration left over from the previous
                // block.
                reader.blockDurationUs = -9223372036854775807L;
                reader.blockState = 1;
                blockScratch.reset(0);
            }
            matroska.TrackEntry track = (matroska.TrackEntry) tracks.get(reader.blockTrackNumber);
            if (track == null) {
                // For a track that was never declared, the rest of the element is skipped. The
                // track number has already been consumed, so size minus its length is what
                // remains. For example, size 100 with a 1-byte number skips 99 bytes.
                input.skipFully(size - reader.blockTrackNumberLength);
                reader.blockState = 0;
                return;
            }
            track.output.getClass();
            if (reader.blockState == 1) {
                // The three header bytes are a 16-bit relative timecode followed by a flags byte.
                // Bits 1 and 2 of the flags select lacing: flags 0x02 gives 1, 0x04 gives 2 and
                // 0x06 gives 3.
                reader.readScratch(input, 3);
                int lacing = (blockScratch.data[2] & 6) >> 1;
                if (lacing == 0) {
                    reader.blockSampleCount = 1;
                    int[] sizes = reader.blockSampleSizes;
                    if (sizes == null) {
                        sizes = new int[1];
                    } else if (sizes.length < 1) {
                        // The sizes array only grows, doubling or jumping to the needed length,
                        // and is reused by later blocks; entries past blockSampleCount may hold
                        // stale values.
                        sizes = new int[Math.max(sizes.length * 2, 1)];
                    }
                    reader.blockSampleSizes = sizes;
                    // Without lacing the whole payload is one sample. For example, size 100 with a
                    // 1-byte track number gives 100 - 1 - 3 = 96 bytes.
                    sizes[0] = size - reader.blockTrackNumberLength - 3;
                } else {
                    reader.readScratch(input, 4);
                    // The fourth byte stores the frame count minus one, so a block holds from 1 to
                    // 256 samples.
                    int sampleCount = (blockScratch.data[3] & 0xff) + 1;
                    reader.blockSampleCount = sampleCount;
                    int[] sizes = reader.blockSampleSizes;
                    if (sizes == null) {
                        sizes = new int[sampleCount];
                    } else if (sizes.length < sampleCount) {
                        sizes = new int[Math.max(sizes.length * 2, sampleCount)];
                    }
                    reader.blockSampleSizes = sizes;
                    // For example, size 105 with a 1-byte track number leaves 100 bytes; with 4
                    // samples each gets 25. Integer division drops any remainder, and the last
                    // sample gets the same share as the others.
                    if (lacing == 2) {
                        // fixed-size lacing: the remaining bytes are split evenly
                        int remaining = size - reader.blockTrackNumberLength - 4;
                        int count = reader.blockSampleCount;
                        Arrays.fill(sizes, 0, count, remaining / count);
                    } else if (lacing == 1) {
                        // Xiph lacing: each size is a run of 255 bytes ended by a smaller byte
                        int index = 0;
                        // For example, size 600, a 1-byte track number and 3 samples, with lace
                        // bytes 255, 45 and then 100, give sizes 300 and 100. offset ends at 7, so
                        // the last sample is 600 - 1 - 7 - 400 = 192.
                        int total = 0;
                        int offset = 4;
                        int last;
                        int[] laced;
                        while (true) {
                            // Every sample except the last has its size read from lace bytes; the
                            // last one gets whatever bytes of the element remain.
                            last = reader.blockSampleCount - 1;
                            laced = reader.blockSampleSizes;
                            if (index >= last) {
                                break;
                            }
                            laced[index] = 0;
                            while (true) {
                                int next = offset + 1;
                                reader.readScratch(input, next);
                                int value = blockScratch.data[offset] & 0xff;
                                int sampleSize = reader.blockSampleSizes[index] += value;
                                offset = next;
                                if (value != 255) {
                                    total += sampleSize;
                                    index++;
                                    break;
                                }
                            }
                        }
                        laced[last] = size - reader.blockTrackNumberLength - offset - total;
                    } else if (lacing == 3) {
                        // EBML lacing: first size is a varint, the others are signed differences
                        int index = 0;
                        // lengthBytes counts the leading zero bits before the marker bit, which is
                        // one less than the varint's byte count. Later sizes are stored as a
                        // biased value: subtracting 2^(7*lengthBytes+6) - 1 gives the signed
                        // difference from the previous size.
                        int total = 0;
                        int offset = 4;
                        int last;
                        int[] laced;
                        while (true) {
                            last = reader.blockSampleCount - 1;
                            laced = reader.blockSampleSizes;
                            if (index >= last) {
                                break;
                            }
                            laced[index] = 0;
                            int next = offset + 1;
                            reader.readScratch(input, next);
                            // A zero first byte has no marker bit, so the varint length cannot be
                            // known and parsing stops.
                            if (blockScratch.data[offset] == 0) {
                                throw ParserException.a(null, "No valid varint length mask found");
                            }
                            int lengthBytes = 0;
                            int end;
                            long value;
                            while (true) {
                                if (lengthBytes >= 8) {
                                    value = 0L;
                                    end = next;
                                    break;
                                }
                                int mask = 1 << 7 - lengthBytes;
                                if ((blockScratch.data[offset] & mask) == 0) {
                                    lengthBytes++;
                                    continue;
                                }
                                end = next + lengthBytes;
                                reader.readScratch(input, end);
                                // The marker bit is cleared before the following bytes are
                                // appended. For example, bytes 0x40 0x64 decode to 100. A later
                                // one-byte 0xBD decodes to 61, and 61 - 63 = -2, so that sample
                                // size is 98.
                                value = blockScratch.data[offset] & 0xff & ~mask;
                                for (; next < end; next++) {
                                    value = value << 8 | blockScratch.data[next] & 0xff;
                                }
                                if (index > 0) {
                                    value -= (1L << lengthBytes * 7 + 6) - 1L;
                                }
                                break;
                            }
                            // Sizes must fit in an int before the cast; a malformed difference
                            // would otherwise wrap silently.
                            if (value < -2147483648L || value > 2147483647L) {
                                throw ParserException.a(null, "EBML lacing sample size out of range.");
                            }
                            int sampleSize = (int) value;
                            int[] current = reader.blockSampleSizes;
                            if (index != 0) {
                                sampleSize += current[index - 1];
                            }
                            current[index] = sampleSize;
                            total += sampleSize;
                            index++;
                            offset = end;
                        }
                        // As with Xiph lacing, the final sample takes the rest of the element
                        // after the header and the listed sizes.
                        laced[last] = size - reader.blockTrackNumberLength - offset - total;
                    } else {
                        throw ParserException.a(null, "Unexpected lacing value: " + lacing);
                    }
                }
                byte[] header = blockScratch.data;
                // The high byte is left signed, so the timecode is a signed 16-bit offset from the
                // cluster. For example, 0xFF 0xFE gives -2, which scaleTimecodeToUs converts
                // before the cluster time is added.
                int timecode = header[1] & 0xff | header[0] << 8;
                long clusterTimecodeUs = reader.clusterTimecodeUs;
                reader.blockTimeUs = reader.scaleTimecodeToUs(timecode) + clusterTimecodeUs;
                // keyframe when the track has type 2 or a SimpleBlock carries the 0x80 flag
                reader.blockFlags = track.type != 2 && (id != 163 || (blockScratch.data[2] & 0x80) != 128) ? 0 : 1;
                // Moving to state 2 before any sample data is written lets a resumed call skip the
                // header parsing above.
                reader.blockState = 2;
                reader.blockSampleIndex = 0;
            }
            // Each sample of this block is written and committed right away. Its time advances by
            // index times defaultSampleDurationNs / 1000, so with a 20,000,000 ns duration, sample
            // 2 lands 40,000 us after blockTimeUs.
            if (id == 163) {
                while (true) {
                    int sampleIndex = reader.blockSampleIndex;
                    if (sampleIndex >= reader.blockSampleCount) {
                        break;
                    }
                    int written = reader.writeSampleData(input, track, reader.blockSampleSizes[sampleIndex], false);
                    long blockTimeUs = reader.blockTimeUs;
                    reader.commitSample(track, reader.blockSampleIndex * track.defaultSampleDurationNs / 1000 + blockTimeUs, reader.blockFlags, written, 0);
                    reader.blockSampleIndex++;
                }
                // Resetting to 0 makes the next block element read a fresh header.
                reader.blockState = 0;
                return;
            }
            // For the other block id, sample data is written but not committed here. Each sizes
            // entry is replaced by the byte count that writeSampleData reports, and blockState
            // stays 2 so that element 165 can still attach additional data to this block.
            while (true) {
                int sampleIndex = reader.blockSampleIndex;
                if (sampleIndex >= reader.blockSampleCount) {
                    return;
                }
                int[] sizes = reader.blockSampleSizes;
                sizes[sampleIndex] = reader.writeSampleData(input, track, sizes[sampleIndex], true);
                reader.blockSampleIndex++;
            }
        }

        if (id == 165) {
            // Additional data is only accepted while a block is pending (state 2). Its track is
            // then known to exist, because state 2 is reached only after the null check above.
            if (reader.blockState == 2) {
                matroska.TrackEntry track = (matroska.TrackEntry) tracks.get(reader.blockTrackNumber);
                int additionalId = reader.blockAdditionalId;
                util.ParsableBytes additionalData = reader.blockAdditionalData;
                // Only additional id 4 on a V_VP9 track keeps its bytes, in blockAdditionalData
                // sized exactly to the element; everything else is skipped.
                if (additionalId == 4 && "V_VP9".equals(track.codecId)) {
                    additionalData.reset(size);
                    input.readFully(additionalData.data, 0, size);
                } else {
                    input.skipFully(size);
                }
            }
        } else if (id == 16877) {
            // Like the other track fields below, this requires an open track entry;
            // assertInTrackEntry is called before anything is stored on currentTrack.
            reader.assertInTrackEntry(id);
            matroska.TrackEntry current = reader.currentTrack;
            int addIdType = current.blockAddIdType;
            // extra data is kept only for the 'dvvC' and 'dvcC' block addition types
            if (addIdType != 1685485123 && addIdType != 1685480259) {
                input.skipFully(size);
                return;
            }
            byte[] configBytes = new byte[size];
            current.dolbyVisionConfigBytes = configBytes;
            input.readFully(configBytes, 0, size);
        } else if (id == 16981) {
            reader.assertInTrackEntry(id);
            byte[] strippedBytes = new byte[size];
            reader.currentTrack.sampleStrippedBytes = strippedBytes;
            input.readFully(strippedBytes, 0, size);
        } else if (id == 18402) {
            // Unlike the other track fields, the key id bytes are read from input before the track
            // entry check.
            byte[] keyId = new byte[size];
            input.readFully(keyId, 0, size);
            reader.assertInTrackEntry(id);
            reader.currentTrack.cryptoData = new extractor.EncryptionInit(1, keyId, 0, 0);
        } else if (id == 21419) {
            // The value is read right-aligned into a zeroed 4-byte buffer and then read as a
            // big-endian unsigned int. For example, size 2 with bytes 0x12 0x34 gives 0x00001234.
            // size must be at most 4, or the read offset becomes negative.
            Arrays.fill(seekScratch.data, (byte) 0);
            input.readFully(seekScratch.data, 4 - size, size);
            seekScratch.setPosition(0);
            reader.seekEntryId = (int) seekScratch.readUnsignedInt();
        } else if (id == 25506) {
            reader.assertInTrackEntry(id);
            byte[] codecPrivate = new byte[size];
            reader.currentTrack.codecPrivate = codecPrivate;
            input.readFully(codecPrivate, 0, size);
        } else if (id == 30322) {
            reader.assertInTrackEntry(id);
            byte[] projectionData = new byte[size];
            reader.currentTrack.projectionData = projectionData;
            input.readFully(projectionData, 0, size);
        } else {
            throw ParserException.a(null, "Unexpected id: " + id);
        }
    }

    @Override
    public void onReward(JSONObject json, View view, EventHandler eventHandler, Object activity) {
        ((WebActionHandler) this.payload).onReward(json, (WebView) view, eventHandler, (Activity) activity);
    }

    /**
     * Always returns null.
     */
    public drm.StubLoader getStub() {
        return null;
    }

    /**
     * Works only when the payload is a DrmSessionException; any other payload throws
     * ClassCastException.
     */
    public DrmSession.DrmSessionException getDrmException() {
        return (DrmSession.DrmSessionException) this.payload;
    }

    /**
     * Passes the corruption exception to the MethodInvoker payload and returns whatever it
     * produces.
     */
    @Override
    public Object handleCorruption(CorruptionException corruptionException) {
        return ((functions.MethodInvoker) this.payload).invoke(corruptionException);
    }

    /**
     * Returns the same static UUID for every instance, whatever the payload.
     */
    public UUID getUuid() {
        return media.KnownUuids.uuid;
    }

    @Override
    public void onFail(JSONObject json, WebView webView, ActionCallback actionCallback, Object activity) {
        ((WebActionHandler) this.payload).onFail(json, webView, actionCallback, (Activity) activity);
    }

    /**
     * Always returns 1.
     */
    public int getCode() {
        return 1;
    }

    /**
     * Runs after app settings have loaded. A null result only logs a warning. Otherwise the
     * controller held in the ConfigStore's secondary is prepared and its m_3.s step runs before
     * controller.r is completed. Both paths return a task already completed with null, so the
     * chain goes on whether or not any work was done.
     */
    @Override
    public Task then(Object result) {
        settings.AppSettings appSettings = (settings.AppSettings) result;
        ConfigStore store = (ConfigStore) this.payload;
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return Tasks.forResult(null);
        }
        CrashlyticsController controller = (CrashlyticsController) store.secondary;
        CrashlyticsController.a(controller);
        controller.m_3.s(null, controller.e.a);
        // trySetResult does not throw if the source is already complete, so this continuation can
        // run more than once without failing.
        controller.r.trySetResult(null);
        return Tasks.forResult(null);
    }

    @Override
    public void onDismiss(JSONObject json, View view, Object activity) {
        ((WebActionHandler) this.payload).onDismiss(json, (WebView) view, (Activity) activity);
    }

    /**
     * Applies one integer Matroska element to the EbmlReader payload. Most ids set a field on the
     * current track after checking that a track entry is open; a few set block, cluster, cue or
     * seek state. Version and encoding ids only check that the value is supported and throw
     * ParserException otherwise. Unknown ids are ignored. Casts to int keep only the low 32 bits
     * of the value.
     */
    public void applyLongElement(int id, long value) throws ParserException {
        matroska.EbmlReader reader = (matroska.EbmlReader) this.payload;
        if (id != 20529) {
            if (id != 20530) {
                switch (id) {
                    case 131:
                        reader.assertInTrackEntry(id);
                        reader.currentTrack.type = (int) value;
                        return;
                    case 136:
                        reader.assertInTrackEntry(id);
                        matroska.TrackEntry defaultTrack = reader.currentTrack;
                        boolean isDefault = true;
                        // Only the value 1 marks the track as default; 0, 2 or any other value
                        // clears it.
                        if (value != 1) {
                            isDefault = false;
                        }
                        defaultTrack.flagDefault = isDefault;
                        return;
                    case 155:
                        // Uses the timecodeScale that is current when the element is read, so a
                        // scale that arrives later does not change values already converted.
                        reader.blockDurationUs = reader.scaleTimecodeToUs(value);
                        return;
                    case 159:
                        reader.assertInTrackEntry(id);
                        reader.currentTrack.channelCount = (int) value;
                        return;
                    case 176:
                        reader.assertInTrackEntry(id);
                        reader.currentTrack.width = (int) value;
                        return;
                    case 179:
                        reader.assertInCues(id);
                        reader.cueTimesUs.add(reader.scaleTimecodeToUs(value));
                        return;
                    case 186:
                        reader.assertInTrackEntry(id);
                        reader.currentTrack.height = (int) value;
                        return;
                    case 215:
                        reader.assertInTrackEntry(id);
                        reader.currentTrack.number = (int) value;
                        return;
                    case 231:
                        reader.clusterTimecodeUs = reader.scaleTimecodeToUs(value);
                        return;
                    case 238:
                        reader.blockAdditionalId = (int) value;
                        return;
                    case 241:
                        // Only the first cluster position after the flag was cleared is kept, so
                        // each cue point adds one position even if several are present.
                        if (!reader.seenClusterPosition) {
                            reader.assertInCues(id);
                            reader.cueClusterPositions.add(value);
                            reader.seenClusterPosition = true;
                            return;
                        }
                        return;
                    case 251:
                        // Only the presence of this element matters; its value is ignored.
                        reader.blockHasReferenceBlock = true;
                        return;
                    case 16871:
                        reader.assertInTrackEntry(id);
                        reader.currentTrack.blockAddIdType = (int) value;
                        return;
                    case 16980:
                        // Of all compression values, only 3 is accepted.
                        if (value != 3) {
                            throw ParserException.a(null, "ContentCompAlgo " + value + " not supported");
                        }
                        return;
                    case 17029:
                        // DocTypeReadVersion may be 1 or 2; EBMLReadVersion below must be exactly
                        // 1.
                        if (value < 1 || value > 2) {
                            throw ParserException.a(null, "DocTypeReadVersion " + value + " not supported");
                        }
                        return;
                    case 17143:
                        if (value != 1) {
                            throw ParserException.a(null, "EBMLReadVersion " + value + " not supported");
                        }
                        return;
                    case 18401:
                        if (value != 5) {
                            throw ParserException.a(null, "ContentEncAlgo " + value + " not supported");
                        }
                        return;
                    case 18408:
                        if (value != 1) {
                            throw ParserException.a(null, "AESSettingsCipherMode " + value + " not supported");
                        }
                        return;
                    case 21420:
                        // Seek positions are relative to the segment content. For example, a value
                        // of 4096 with segmentContentPosition 52 gives an absolute position of
                        // 4148.
                        reader.seekEntryPosition = value + reader.segmentContentPosition;
                        return;
                    case 21432:
                        int stereoMode = (int) value;
                        reader.assertInTrackEntry(id);
                        // The file's stereo codes are remapped: 0 stays 0, 1 becomes 2, 3 becomes
                        // 1 and 15 becomes 3. Any other value leaves the track's previous
                        // stereoMode unchanged.
                        if (stereoMode == 0) {
                            reader.currentTrack.stereoMode = 0;
                            return;
                        } else if (stereoMode == 1) {
                            reader.currentTrack.stereoMode = 2;
                            return;
                        } else if (stereoMode == 3) {
                            reader.currentTrack.stereoMode = 1;
                            return;
                        } else if (stereoMode == 15) {
                            reader.currentTrack.stereoMode = 3;
                            return;
                        } else {
                            return;
                        }
                    case 21680:
                        reader.assertInTrackEntry(id);
                        reader.currentTrack.displayWidth = (int) value;
                        return;
                    case 21682:
                        reader.assertInTrackEntry(id);
                        reader.currentTrack.displayUnit = (int) value;
                        return;
                    case 21690:
                        reader.assertInTrackEntry(id);
                        reader.currentTrack.displayHeight = (int) value;
                        return;
                    case 21930:
                        reader.assertInTrackEntry(id);
                        reader.currentTrack.flagForced = value == 1;
                        return;
                    case 21938:
                        reader.assertInTrackEntry(id);
                        matroska.TrackEntry colorTrack = reader.currentTrack;
                        // Along with the primaries element below, this sets hasColorInfo. The
                        // range, transfer and luminance elements only set their own fields.
                        colorTrack.hasColorInfo = true;
                        colorTrack.bitsPerChannel = (int) value;
                        return;
                    case 21998:
                        reader.assertInTrackEntry(id);
                        reader.currentTrack.maxBlockAdditionId = (int) value;
                        return;
                    case 22186:
                        reader.assertInTrackEntry(id);
                        reader.currentTrack.codecDelayNs = value;
                        return;
                    case 22203:
                        reader.assertInTrackEntry(id);
                        reader.currentTrack.seekPreRollNs = value;
                        return;
                    case 25188:
                        reader.assertInTrackEntry(id);
                        reader.currentTrack.audioBitDepth = (int) value;
                        return;
                    case 30114:
                        reader.discardPaddingNs = value;
                        return;
                    case 30321:
                        reader.assertInTrackEntry(id);
                        int projectionType = (int) value;
                        // Projection types 0 to 3 are copied as they are; any other value is
                        // ignored and keeps the previous setting.
                        if (projectionType == 0) {
                            reader.currentTrack.projectionType = 0;
                            return;
                        } else if (projectionType == 1) {
                            reader.currentTrack.projectionType = 1;
                            return;
                        } else if (projectionType == 2) {
                            reader.currentTrack.projectionType = 2;
                            return;
                        } else if (projectionType == 3) {
                            reader.currentTrack.projectionType = 3;
                            return;
                        } else {
                            return;
                        }
                    case 2352003:
                        reader.assertInTrackEntry(id);
                        reader.currentTrack.defaultSampleDurationNs = (int) value;
                        return;
                    case 2807729:
                        // Changes the scale that scaleTimecodeToUs uses for every conversion after
                        // this point.
                        reader.timecodeScale = value;
                        return;
                    default:
                        switch (id) {
                            case 21945:
                                reader.assertInTrackEntry(id);
                                int range = (int) value;
                                // The two range codes are swapped: 1 becomes 2 and 2 becomes 1.
                                // Other values are ignored.
                                if (range == 1) {
                                    reader.currentTrack.colorRange = 2;
                                    return;
                                } else if (range == 2) {
                                    reader.currentTrack.colorRange = 1;
                                    return;
                                } else {
                                    return;
                                }
                            case 21946:
                                reader.assertInTrackEntry(id);
                                int colorTransfer = media.ColorMapper.toColorTransfer((int) value);
                                // ColorMapper returns -1 for codes it cannot map, and in that case
                                // the track keeps whatever value it already had.
                                if (colorTransfer != -1) {
                                    reader.currentTrack.colorTransfer = colorTransfer;
                                    return;
                                }
                                return;
                            case 21947:
                                reader.assertInTrackEntry(id);
                                matroska.TrackEntry primariesTrack = reader.currentTrack;
                                primariesTrack.hasColorInfo = true;
                                int colorSpace = media.ColorMapper.toColorSpace((int) value);
                                if (colorSpace != -1) {
                                    primariesTrack.colorSpace = colorSpace;
                                    return;
                                }
                                return;
                            case 21948:
                                reader.assertInTrackEntry(id);
                                reader.currentTrack.maxContentLuminance = (int) value;
                                return;
                            case 21949:
                                reader.assertInTrackEntry(id);
                                reader.currentTrack.maxFrameAverageLuminance = (int) value;
                                return;
                            default:
                                return;
                        }
                }
            } else if (value != 1) {
                throw ParserException.a(null, "ContentEncodingScope " + value + " not supported");
            }
        } else if (value != 0) {
            throw ParserException.a(null, "ContentEncodingOrder " + value + " not supported");
        }
    }

    /**
     * The error is always logged. It reaches listeners only when the renderer's event dispatcher
     * has a Handler, and then on that handler's thread; with no handler it is only logged.
     */
    public void onAudioSinkError(Exception error) {
        util.Logging.error("MediaCodecAudioRenderer", "Audio sink error", error);
        ConfigStore dispatcher = ((app.wrapper.AudioRenderer) this.payload).eventDispatcher;
        Handler callbackHandler = (Handler) dispatcher.primary;
        if (callbackHandler != null) {
            callbackHandler.post(new app.wrapper.ErrorRunnable(dispatcher, error, 4));
        }
    }

    public void onFrame(drm.EventSource eventSource) {
    }

    /**
     * The payload type depends on kind: kind 5 expects zzlj and every other kind expects zzpg. In
     * both branches an empty appId is the supported case for kind 5 and a dropped or logged case
     * for the others.
     */
    public void logEvent(String appId, String name, Bundle params) {
        switch (this.kind) {
            case 5:
                // With no appId the params are logged as an _err event with origin auto. Any
                // non-empty appId goes to the error helper with "Unexpected call on client side".
                if (TextUtils.isEmpty(appId)) {
                    ((zzlj) this.payload).O("auto", "_err", params);
                    return;
                } else {
                    ((zzlj) this.payload).getClass();
                    com.squareup.picasso.a_2.v("Unexpected call on client side");
                    return;
                }
            default:
                // An empty appId is only logged as an error, and only when zzpg's l is non-null.
                // Otherwise the event is dropped silently. A known appId is wrapped in an
                // EventRunnable together with this instance and passed to m().T.
                if (TextUtils.isEmpty(appId)) {
                    zzpg measurement = (zzpg) this.payload;
                    zzic analytics = measurement.l;
                    if (analytics != null) {
                        zzgu logger = analytics.f;
                        zzic.i(logger);
                        logger.f.b(name, "AppId not known when logging event");
                        return;
                    } else {
                        return;
                    }
                } else {
                    ((zzpg) this.payload).m().T(new app.media.EventRunnable(this, appId, name, params));
                    return;
                }
        }
    }

    /**
     * Builds the ConfigStore payload that removeEntry, readValue and storeValue expect.
     */
    public AdRequestContext(Context context, String name, String key) {
        this.kind = 0;
        this.payload = new ConfigStore(context, name, key);
    }

    /**
     * getClass throws NullPointerException on a null invoker, so a null argument fails here
     * instead of later in handleCorruption.
     */
    public AdRequestContext(functions.MethodInvoker invoker) {
        this.kind = 20;
        invoker.getClass();
        this.payload = invoker;
    }

    /**
     * From API 30 (R) on, the payload is a w_2 with its c field set to the view; on older versions
     * it is a TaggedWrapper. Both are tagged 9.
     */
    public AdRequestContext(View view) {
        this.kind = 9;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            androidx.core.view.w_2 wrapper = new androidx.core.view.w_2(view, 9);
            wrapper.c = view;
            this.payload = wrapper;
            return;
        }
        this.payload = new app.wrapper.TaggedWrapper(view, 9);
    }

    /**
     * The caller chooses both the payload and the kind. The methods called later must match the
     * payload's type, and logEvent must also match the kind.
     */
    public AdRequestContext(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Keeps only the uuid as payload and always sets kind 22, whatever kind is passed in.
     */
    public AdRequestContext(UUID uuid, int kind, byte[] data) {
        this.kind = 22;
        this.payload = uuid;
    }
}
