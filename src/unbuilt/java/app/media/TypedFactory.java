/*
 * One class serves many single-method interfaces, and the `kind` chosen at construction picks the
 * branch in `createAdapter`, `readFlag` and `forNumber`. Most other instance methods return a
 * fixed answer whatever the kind. The static helpers cover separate jobs: a timeout queue shared
 * under `WatchdogTimeout.lock`, where `scheduleTimeout` inserts entries in deadline order and
 * `awaitTimeout` waits for and removes the earliest expired one; MediaCodec creation;
 * Bundle-to-Parcel marshalling; path conversion; varint output; and a binary search over
 * newline-separated sorted bytes.
 */
package app.media;

import ads_mobile_sdk.gc2;
import ads_mobile_sdk.io3;
import ads_mobile_sdk.ip3;
import ads_mobile_sdk.jp3;
import ads_mobile_sdk.qu0;
import ads_mobile_sdk.ww;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.datastore.core.CorruptionException;

import app.compat.TaskDispatcher;
import app.util.DeviceInfo;
import app.util.MimeTypeUtil;
import app.util.TraceLog;
import app.util2.MultiRoleHelper;

import common.BitMixer;
import common.BundleMapper;
import common.Checks;
import common.TaskRunnable;
import common.ValueSource;

import ads.mediation.EventDetails;
import ads.mediation.ImpressionTask;
import ads.mediation.InvocationTarget;
import ads.mediation.ReflectiveAccessor;
import ads.mediation.RewardDetails;
import ads.mediation.WebViewCallback;

import buffers.ByteSequence;
import buffers.DataBuffer;
import buffers.FilePath;
import buffers.WatchdogThread;
import buffers.WatchdogTimeout;

import bytes.ByteArrays;

import codecs.CodecListSource;

import collect.ItemList;

import com.google.android.gms.internal.measurement.zzaht;
import com.google.android.gms.internal.measurement.zzahu;
import com.google.android.gms.internal.measurement.zzahz;
import com.google.android.gms.internal.measurement.zzaia;
import com.google.android.gms.internal.measurement.zzaiu;
import com.google.android.gms.internal.measurement.zzaiv;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import components.ComponentSource;

import decoder.InputBuffer;

import draw.DrawHolder;

import format.TrackFormat;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import listeners.ListenerSource;

import mediacodec.CodecAdapter;
import mediacodec.CodecAdapterFactory;
import mediacodec.CodecConfiguration;

import okhttp3.internal.publicsuffix.PublicSuffixDatabase;

import org.json.JSONObject;

import paths.PathBytes;
import paths.ResourceRoots;

import scheduling.PriorityConfig;
import scheduling.SchedulerConfig;
import scheduling.SchedulingFlag;

import services.ServiceWrapper;

import storage.CorruptionHandler;

import stream.SampleReader;

import subtitle.SubtitleParser;
import subtitle.SubtitleParserFactory;

import supply.ValueProvider;

import text.StringChecks;

import transport.Priority;

public final class TypedFactory implements NumberedValueMap, androidx.lifecycle.c1_2, CorruptionHandler, ValueSource, TaskRunnable, InvocationTarget, WebViewCallback, CodecAdapterFactory, SuccessContinuation, CodecListSource, ValueProvider, ServiceWrapper, SampleReader, ListenerSource, SubtitleParserFactory {
    /**
     * Shared instances for the kinds used most often; other kinds, such as 13 or 14 in
     * `createAdapter`, are built with `new`.
     */
    public static final TypedFactory TYPE_ZERO = new TypedFactory(0);
    public static final TypedFactory TYPE_ONE = new TypedFactory(1);
    public static final TypedFactory TYPE_TWO = new TypedFactory(2);
    public static final TypedFactory TYPE_EIGHTEEN = new TypedFactory(18);
    /**
     * Read only by the switch statements; a kind that no branch names takes each switch's default
     * branch.
     */
    public final int kind;

    public TypedFactory(int kind) {
        this.kind = kind;
    }

    /**
     * The caller must hold the lock that `WatchdogTimeout.condition` belongs to, as
     * `Condition.await` requires. A null result means "check again"; the head sentinel means the
     * queue stayed idle; any other node has expired and has already been unlinked.
     */
    public static WatchdogTimeout awaitTimeout() throws InterruptedException {
        WatchdogTimeout headNode = WatchdogTimeout.head;
        headNode.getClass();
        WatchdogTimeout node = headNode.next;
        // With an empty queue it waits up to the idle timeout instead of sleeping forever, so a
        // newly scheduled entry or an idle spell both end the wait.
        if (node == null) {
            long startNanos = System.nanoTime();
            WatchdogTimeout.condition.await(WatchdogTimeout.idleTimeoutMillis, TimeUnit.MILLISECONDS);
            WatchdogTimeout headAfterWait = WatchdogTimeout.head;
            headAfterWait.getClass();
            // Returns null if an entry arrived during the wait or the wait ended before the full
            // idle time had passed. Returning the head itself happens only when the queue stayed
            // empty for that whole time.
            if (headAfterWait.next != null || System.nanoTime() - startNanos < WatchdogTimeout.idleTimeoutNanos) {
                return null;
            }
            return WatchdogTimeout.head;
        }
        // The first node always has the earliest `timeoutAt`, because `scheduleTimeout` inserts in
        // order. If it has not expired, the method sleeps for the gap and returns null so the
        // caller checks the head again.
        long now = System.nanoTime();
        long waitNanos = node.timeoutAt - now;
        if (waitNanos > 0) {
            WatchdogTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS);
            return null;
        }
        // The expired node is unlinked from the front and its `next` is cleared. It is then marked
        // with state 2 before being handed to the caller.
        WatchdogTimeout currentHead = WatchdogTimeout.head;
        currentHead.getClass();
        currentHead.next = node.next;
        node.next = null;
        node.state = 2;
        return node;
    }

    /**
     * Trace sections wrap only the creation by codec name. An unknown or unusable name makes
     * `createByCodecName` throw, so `endSection` is skipped on that path.
     */
    public static MediaCodec createCodec(CodecConfiguration configuration) throws IOException {
        configuration.codecInfo.getClass();
        String name = configuration.codecInfo.name;
        TraceLog.beginSection("createCodec:" + name);
        MediaCodec codec = MediaCodec.createByCodecName(name);
        TraceLog.endSection();
        return codec;
    }

    /**
     * Each item is turned into a Bundle by the mapper, in index order. The list goes under key "c"
     * and the long under key "d" of one outer Bundle, and that Bundle is marshalled through a
     * pooled Parcel.
     */
    public static byte[] marshallBundles(ItemList items, long value) {
        BundleMapper mapper = new BundleMapper(21);
        ArrayList list = new ArrayList(items.size());
        int size = items.size();
        int index = 0;
        while (index < size) {
            Object item = items.get(index);
            index++;
            list.add((Bundle) mapper.apply(item));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("c", list);
        bundle.putLong("d", value);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        byte[] marshalled = parcel.marshall();
        // The Parcel is recycled only after `marshall()` has copied its contents out, so the
        // returned array stays valid.
        parcel.recycle();
        return marshalled;
    }

    /**
     * Encodes the text as UTF-8 into a fresh buffer before building the path, so the path is built
     * from the bytes and not the Java String.
     */
    public static FilePath pathOf(String text) {
        text.getClass();
        ByteSequence slash = PathBytes.SLASH;
        DataBuffer buffer = new DataBuffer();
        buffer.writeUtf8(text);
        return PathBytes.toPath(buffer, false);
    }

    public static FilePath pathOfFile(File file) {
        String separator = FilePath.SEPARATOR;
        String text = file.toString();
        text.getClass();
        return pathOf(text);
    }

    public static jp3 wrapDuration(long duration) {
        return jp3.a(new io3(duration));
    }

    /**
     * Writes the value as a sequence of bytes, where every byte except the last has bit 128 set to
     * show that more bytes follow.
     */
    public static void writeVarint(long value, ip3 output, boolean zigZag) throws IOException {
        long[] terms = {2000490107, 1476547902, 1834034217, 268849430, 1839467528, 4368198174L, 449620248, 1652701270, 1629190168};
        long first = terms[0];
        // the mask for the low bits of each group is computed from the terms above
        long mask = ((((~first) & terms[1]) | terms[2]) + ((first & terms[3]) | terms[4]) - terms[5] + terms[6]) ^ (terms[7] % terms[8]);
        int shift = BitMixer.mix(1027101999, 1121861623, 2097482120, 23637094) ^ 0x47a381c;
        // Zig-zag maps signed numbers to small unsigned ones: 0 becomes 0, -1 becomes (-2) ^ (-1)
        // = 1, 1 becomes 2 ^ 0 = 2, and -2 becomes 3.
        if (zigZag) {
            value = (value + value) ^ (value >> 63);
        }
        // `count` starts at 1 and only grows, so the stop test depends only on whether the shifted
        // value has reached zero.
        int count = 1;
        while (true) {
            long bits = value & mask;
            // The unsigned shift brings negative values to zero as well, so the loop always ends;
            // a 64-bit value needs at most 10 rounds. For example, 300 gives two bytes, since 300
            // >>> 7 is 2 and 2 >>> 7 is 0.
            value >>>= 7;
            boolean more = (value == 0 && count >= 0) ? false : true;
            int current = (int) (more ? bits | 128 : bits);
            if (more) {
                current = (current << shift) >> shift;
            }
            output.a.write((byte) current);
            if (!more) {
                return;
            } else {
                count++;
            }
        }
    }

    /**
     * Binary search over `data`, which holds sorted lines each ending in byte 10 (newline). It
     * looks for a line equal to `labels[labelIndex..]` joined by byte 46 (`.`), and returns the
     * matching line as a UTF-8 String, or null if there is none.
     */
    public static final String binarySearchDomain(byte[] data, byte[][] labels, int labelIndex) {
        byte[] suffixData = PublicSuffixDatabase.e;
        int high = data.length;
        int low = 0;
        while (low < high) {
            // `low` and `high` are byte offsets, not line numbers, so `mid` can land inside a line
            // and has to be moved back to that line's start.
            int mid = (low + high) / 2;
            // move back to the start of the line that holds mid
            while (mid > -1 && data[mid] != 10) {
                mid--;
            }
            // The back-scan stops at the previous newline, or at -1 before the first line, so
            // `lineStart` is always the first byte of the line holding `mid`.
            int lineStart = mid + 1;
            int offset = 1;
            int lineEnd;
            // The forward scan starts one byte past `lineStart` and stops at the next newline.
            // `data` must therefore end with a newline, or the scan runs past the array.
            while (true) {
                lineEnd = lineStart + offset;
                if (data[lineEnd] == 10) {
                    break;
                }
                offset++;
            }
            int lineLength = lineEnd - lineStart;
            int currentLabel = labelIndex;
            int byteIndex = 0;
            boolean expectDot = false;
            int compared = 0;
            int difference;
            while (true) {
                int labelByte;
                // Between labels, a `.` is compared in place of a label byte, so the labels are
                // matched as if joined by dots without building the joined string.
                if (expectDot) {
                    labelByte = 46;
                    expectDot = false;
                } else {
                    byte rawLabelByte = labels[currentLabel][byteIndex];
                    byte[] table = ByteArrays.DATA;
                    labelByte = rawLabelByte & 255;
                }
                byte rawLineByte = data[lineStart + compared];
                byte[] table = ByteArrays.DATA;
                // Bytes are compared as unsigned values from 0 to 255, so the order follows the
                // byte order of the sorted lines.
                difference = labelByte - (rawLineByte & 255);
                if (difference != 0) {
                    break;
                }
                compared++;
                byteIndex++;
                // Stops when the line is fully compared, even if label bytes remain. The length
                // check below then decides whether the labels run past the line.
                if (compared == lineLength) {
                    break;
                }
                if (labels[currentLabel].length != byteIndex) {
                    continue;
                }
                if (currentLabel == labels.length - 1) {
                    break;
                }
                currentLabel++;
                // Set to -1 so the increment after the dot brings it to 0, the first byte of the
                // next label.
                byteIndex = -1;
                expectDot = true;
            }
            // A positive difference means the labels sort after this line, so the search continues
            // past the line's newline. A negative difference falls through to `high = mid`.
            if (difference >= 0) {
                if (difference > 0) {
                    low = lineEnd + 1;
                    continue;
                }
                // The counted label bytes leave out the dots between the remaining labels. The
                // comparison only tells apart "labels longer", "equal" and "line longer".
                int lineRemaining = lineLength - compared;
                int labelRemaining = labels[currentLabel].length - byteIndex;
                int labelCount = labels.length;
                for (int next = currentLabel + 1; next < labelCount; next++) {
                    labelRemaining += labels[next].length;
                }
                // Equal counts mean an exact match. Labels still remaining mean the target sorts
                // after the line: the line "co" against labels {"co", "uk"} leaves 2 label bytes
                // and 0 line bytes, so `low` moves past "co".
                if (labelRemaining >= lineRemaining) {
                    if (labelRemaining <= lineRemaining) {
                        Charset charset = StandardCharsets.UTF_8;
                        charset.getClass();
                        return new String(data, lineStart, lineLength, charset);
                    }
                    low = lineEnd + 1;
                    continue;
                }
            }
            // Reached when the labels sort before the line, or when the line is longer than the
            // labels, so the upper half including this line is dropped.
            high = mid;
        }
        return null;
    }

    /**
     * The head sentinel and the daemon watchdog thread are both created lazily, on the first call
     * and under the lock, so only one of each is ever created. The daemon flag means this thread
     * does not keep the process alive.
     */
    public static final void scheduleTimeout(WatchdogTimeout timeout, long timeoutNanos, boolean hasDeadline) {
        ReentrantLock lock = WatchdogTimeout.lock;
        lock.lock();
        try {
            if (WatchdogTimeout.head == null) {
                WatchdogTimeout.head = new WatchdogTimeout();
                WatchdogThread watchdog = new WatchdogThread("Okio Watchdog");
                watchdog.setDaemon(true);
                watchdog.start();
            }
            long now = System.nanoTime();
            // With both a timeout and a deadline, the earlier one wins. For example, now = 100,
            // timeoutNanos = 50 and a deadline at 130 give min(50, 30) + 100 = 130.
            if (timeoutNanos != 0 && hasDeadline) {
                timeout.timeoutAt = Math.min(timeoutNanos, timeout.deadlineNanoTime() - now) + now;
            } else if (timeoutNanos != 0) {
                timeout.timeoutAt = now + timeoutNanos;
            } else {
                // With neither a timeout nor a deadline, `Checks.fail()` runs and the entry is not
                // queued.
                if (!hasDeadline) {
                    Checks.fail();
                    return;
                }
                timeout.timeoutAt = timeout.deadlineNanoTime();
            }
            // The queue is ordered by time remaining relative to the same `now`. Comparing
            // differences of `nanoTime` values, not raw values, keeps the order right even if the
            // counter wraps.
            long remainingNanos = timeout.timeoutAt - now;
            WatchdogTimeout previous = WatchdogTimeout.head;
            previous.getClass();
            // keep the queue ordered by the time each entry runs out
            while (true) {
                WatchdogTimeout following = previous.next;
                // The strict `<` places a new entry after existing entries with the same remaining
                // time, so equal timeouts keep their insertion order.
                if (following == null || remainingNanos < following.timeoutAt - now) {
                    break;
                } else {
                    previous = following;
                }
            }
            timeout.next = previous.next;
            previous.next = timeout;
            // Only a new first entry can move the earliest wake-up time earlier, so the waiting
            // watchdog is signalled only then.
            if (previous == WatchdogTimeout.head) {
                WatchdogTimeout.condition.signal();
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Looks at the last path segment, after the final `/` or, if there is none, the final `\`. It
     * returns false only when that segment ends with ".class".
     */
    public static final boolean isNotClassFile(FilePath path) {
        FilePath root = ResourceRoots.ROOT;
        ByteSequence name = path.bytes;
        int index = ByteSequence.lastIndexOf(name, PathBytes.SLASH);
        if (index == -1) {
            index = ByteSequence.lastIndexOf(path.bytes, PathBytes.BACKSLASH);
        }
        if (index != -1) {
            name = ByteSequence.substring(name, index + 1, 0, 2);
        } else if (path.volumeLetter() != null && name.size() == 2) {
            name = ByteSequence.EMPTY;
        }
        return !StringChecks.endsWith(name.utf8(), ".class", true);
    }

    /**
     * Input 7 returns 6; every other value, including zero and negatives, returns 3.
     */
    public int getSupportType(int value) {
        return value == 7 ? 6 : 3;
    }

    @Override
    public boolean accepts(ReflectiveAccessor accessor) {
        return WebViewClient.class.equals(accessor.field.getType());
    }

    @Override
    public boolean isFeatureSupported(String feature, MediaCodecInfo.CodecCapabilities capabilities) {
        return false;
    }

    /**
     * Negative `length` throws NegativeArraySizeException, and a range past the end of `source`
     * throws IndexOutOfBoundsException from `arraycopy`.
     */
    @Override
    public byte[] copyRange(int offset, int length, byte[] source) {
        byte[] copy = new byte[length];
        System.arraycopy(source, offset, copy, 0, length);
        return copy;
    }

    @Override
    public boolean canBindFor(TrackFormat format) {
        return false;
    }

    @Override
    public Object create(ComponentSource container) {
        return AnalyticsConnectorRegistrar.zza(container);
    }

    @Override
    public int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    @Override
    public MediaCodecInfo getCodecInfoAt(int index) {
        return MediaCodecList.getCodecInfoAt(index);
    }

    @Override
    public androidx.lifecycle.z0_2 p(Class modelClass) {
        return new androidx.fragment.app.k1_2(true);
    }

    @Override
    public CodecAdapter createAdapter(CodecConfiguration configuration) throws IOException {
        switch (this.kind) {
            case 13: {
                // On API 31 and above, kind 13 builds an asynchronous adapter tied to the track
                // type of the sample MIME type. Below that, it falls back to a kind 14 factory,
                // which takes the default synchronous branch.
                int sdkInt = DeviceInfo.SDK_INT;
                if (sdkInt >= 23) {
                    if (sdkInt >= 31) {
                        int trackType = MimeTypeUtil.trackTypeOf(configuration.format.sampleMimeType);
                        TraceLog.log("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type ".concat(DeviceInfo.trackTypeToString(trackType)));
                        return new MultiRoleHelper(trackType, 14).createAdapter(configuration);
                    }
                }
                return new TypedFactory(14).createAdapter(configuration);
            }
            // The codec is created, configured and started in that order, each inside its own
            // trace section. Configuration has to come before `start()`.
            default: {
                MediaCodec codec = null;
                try {
                    codec = createCodec(configuration);
                    TraceLog.beginSection("configureCodec");
                    codec.configure(configuration.mediaFormat, configuration.surface, configuration.crypto, 0);
                    TraceLog.endSection();
                    TraceLog.beginSection("startCodec");
                    codec.start();
                    TraceLog.endSection();
                    return new ImpressionTask(codec);
                } catch (IOException | RuntimeException e) {
                    if (codec != null) {
                        codec.release();
                    }
                    throw e;
                }
            }
        }
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public SubtitleParser createParser(TrackFormat format) {
        // No format is supported, so every call throws.
        throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
    }

    @Override
    public void maybeThrowError() {
    }

    @Override
    public int getReplacementBehavior(TrackFormat format) {
        return 1;
    }

    @Override
    public boolean secureDecodersExplicit() {
        return false;
    }

    /**
     * The eight web-view callbacks ignore all their arguments and do nothing.
     */
    @Override
    public void onClick(JSONObject json, View view, EventDetails details, Object extra) {
    }

    @Override
    public void onClose(JSONObject json, View view, Object extra) {
    }

    @Override
    public void onDismiss(JSONObject json, View view, Object extra) {
    }

    @Override
    public void onError(JSONObject json, WebView webView, Object extra) {
    }

    @Override
    public void onFail(JSONObject json, WebView webView, EventDetails details, Object extra) {
    }

    @Override
    public void onReady(JSONObject json, View view, Object extra) {
    }

    @Override
    public void onReward(JSONObject json, View view, RewardDetails reward, Object extra) {
    }

    @Override
    public void onShow(JSONObject json, View view, Object extra) {
    }

    @Override
    public Object handleCorruption(CorruptionException exception) {
        // `throwUnchecked` always throws the CorruptionException itself. The outer `throw` is
        // never reached and only lets the method end without a return value.
        throw throwUnchecked(exception);
    }

    /**
     * Ignores the holder and the read flags: every call puts 4 in the buffer's flags and returns
     * -4.
     */
    @Override
    public int readData(DrawHolder holder, InputBuffer buffer, int readFlags) {
        buffer.flags = 4;
        return -4;
    }

    @Override
    public Task then(Object result) {
        // A non-null result that is not a Void throws ClassCastException here; otherwise the
        // result is ignored and a completed Task holding TRUE is returned.
        Void ignored = (Void) result;
        return Tasks.forResult(Boolean.TRUE);
    }

    @Override
    public Object readFlag() {
        // Kind 0 and kind 1 read their own flag sources, and every other kind reads the third.
        // Each value is boxed in a new Boolean.
        switch (this.kind) {
            case 0:
                return new Boolean(((zzahu) zzaht.b.a.a).zza());
            case 1:
                return new Boolean(((zzaia) zzahz.b.a.a).zza());
            default:
                return new Boolean(((zzaiv) zzaiu.b.a.a).zza());
        }
    }

    @Override
    public boolean isFeatureRequired(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
        // Calling `equals` on the literal keeps null arguments from throwing. True only for
        // "secure-playback" together with "video/avc".
        return "secure-playback".equals(feature) && "video/avc".equals(mimeType);
    }

    @Override
    public int skipData(long positionUs) {
        return 0;
    }

    /**
     * Builds a scheduler config with three priority entries: DEFAULT with 30000 and 86400000 and
     * no flags, HIGHEST with 1000 and 86400000, and VERY_LOW with 86400000 twice and the
     * DEVICE_IDLE flag.
     */
    @Override
    public Object get() {
        TaskDispatcher taskDispatcher = new TaskDispatcher(1, false);
        HashMap map = new HashMap();
        Set emptyFlags = Collections.EMPTY_SET;
        if (emptyFlags == null) {
            com.bytedance.adsdk.oa.ivm.b_2.u("Null flags");
            return null;
        }
        PriorityConfig defaultConfig = new PriorityConfig(30000L, 86400000L, emptyFlags);
        Priority defaultPriority = Priority.DEFAULT;
        map.put(defaultPriority, defaultConfig);
        if (emptyFlags == null) {
            com.bytedance.adsdk.oa.ivm.b_2.u("Null flags");
            return null;
        }
        PriorityConfig highestConfig = new PriorityConfig(1000L, 86400000L, emptyFlags);
        Priority highestPriority = Priority.HIGHEST;
        map.put(highestPriority, highestConfig);
        if (emptyFlags == null) {
            com.bytedance.adsdk.oa.ivm.b_2.u("Null flags");
            return null;
        }
        SchedulingFlag[] idleFlags = {SchedulingFlag.DEVICE_IDLE};
        // The flag set is wrapped as unmodifiable so that later changes through the array or list
        // cannot alter the config's flags.
        Set idleFlagSet = Collections.unmodifiableSet(new HashSet(Arrays.asList(idleFlags)));
        if (idleFlagSet == null) {
            com.bytedance.adsdk.oa.ivm.b_2.u("Null flags");
            return null;
        }
        PriorityConfig veryLowConfig = new PriorityConfig(86400000L, 86400000L, idleFlagSet);
        Priority veryLowPriority = Priority.VERY_LOW;
        map.put(veryLowPriority, veryLowConfig);
        // Returns null unless the three entries cover every Priority constant, so adding a
        // Priority value without a config here makes this method return null.
        if (map.keySet().size() < Priority.values().length) {
            com.squareup.picasso.a_2.v("Not all priorities have been configured");
            return null;
        }
        new HashMap();
        return new SchedulerConfig(taskDispatcher, map);
    }

    @Override
    public Object forNumber(int number) {
        // Maps a wire number to an enum constant and never returns null; numbers with no match
        // return the type's UNRECOGNIZED constant, or USER_POPULATION_UNSPECIFIED for kind 5.
        switch (this.kind) {
            case 5: {
                gc2 population = gc2.a(number);
                return population == null ? gc2.USER_POPULATION_UNSPECIFIED : population;
            }
            case 7: {
                qu0 format;
                // Numbers 0 to 8 each map to one format; for example, 3 gives FORMAT_REWARDED,
                // while 9 or -1 fall through to UNRECOGNIZED.
                switch (number) {
                    case 0:
                        format = qu0.FORMAT_UNKNOWN;
                        break;
                    case 1:
                        format = qu0.FORMAT_BANNER;
                        break;
                    case 2:
                        format = qu0.FORMAT_INTERSTITIAL;
                        break;
                    case 3:
                        format = qu0.FORMAT_REWARDED;
                        break;
                    case 4:
                        format = qu0.FORMAT_REWARDED_INTERSTITIAL;
                        break;
                    case 5:
                        format = qu0.FORMAT_APP_OPEN;
                        break;
                    case 6:
                        format = qu0.FORMAT_NATIVE;
                        break;
                    case 7:
                        format = qu0.FORMAT_ICON;
                        break;
                    case 8:
                        format = qu0.FORMAT_SWIPEABLE_INTERSTITIAL;
                        break;
                    default:
                        format = null;
                        break;
                }
                return format == null ? qu0.UNRECOGNIZED : format;
            }
            default: {
                ww value = ww.a(number);
                return value == null ? ww.UNRECOGNIZED : value;
            }
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
