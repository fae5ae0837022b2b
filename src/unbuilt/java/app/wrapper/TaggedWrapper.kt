/*
 * Wraps one untyped value together with an integer kind tag, and exposes it through many unrelated
 * callback interfaces. The same class can act as a media codec input queue, a measurement session
 * handler, a consent map, an ad-quality network callback, a transport-stream reader factory, a
 * load-state holder and more. Each method casts value to the one type it needs, so an instance
 * must only be used with methods that match what it wraps; otherwise the cast throws
 * ClassCastException. The kind tag, fixed at construction, picks the default value in the
 * companion and also selects branches in get, onResponse, onFailure and toString. Some methods
 * build on others: onTimeTick and checkForegroundState both end in startSession, and
 * createPayloadReader relies on parseCaptions.
 */
package app.wrapper

import android.app.ActivityManager
import android.content.Context
import android.media.MediaCodec
import android.os.Bundle
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.profileinstaller.ProfileInstallReceiver

import base.Toolkit

import adquality.AdEvent
import adquality.AdQualityController
import adquality.AdQualityManager
import adquality.AdQualitySession
import adquality.ConfigSink
import adquality.DispatchTask
import ads.mediation.EventDispatcher
import adquality.HttpResult
import adquality.ListenerTask
import adquality.ManagerRequest
import adquality.PendingEvent
import adquality.RemoteConfig
import adquality.ResponseCallback
import adquality.ResponseTask
import adquality.SdkLog
import adquality.StatusListener
import adquality.TaskQueue
import adquality.Threads
import adquality.ValueBundle

import actionbar.ToolbarBar
import capability.Capabilities
import checks.Results
import clock.ClockVariant
import codec.CharTable
import codec.IndexCodes
import collect.EntryChecks
import collect.ImmutableSeq
import collect.RegularSeq
import collect.ValueCollection
import collect.ValueMap
import coroutine.SuspendedCall
import crypto.CryptoData
import fileio.ChannelSource
import format.FormatBuilder
import format.TrackFormat
import inject.Producer
import loadstate.FinalState
import loadstate.InitialState
import loadstate.LoadState
import loadstate.PendingState
import loadstate.ProgressState
import lookup.IndexWrapper
import media.InputEnqueuer
import mediainfo.MediaInfo
import mediainfo.MimeCheck
import measurement.ConsentSource
import measurement.EventRecord
import measurement.ScionComponent
import measurement.UploadCallback
import menu.MenuCallback
import menu.MenuModel
import net.HttpCall
import parsing.ByteReader
import platform.Platform
import profile.DiagnosticsListener
import sections.PassthroughSection
import serial.RecordProcessor
import stateflow.MutableState
import stateflow.StateFlows
import storage.EventDatabaseHelper
import supply.ValueSource
import text.TextCharsets
import timing.TickSource
import transport.ComponentFactory
import transport.ContextHolder
import ts.Ac3FamilyReader
import ts.AdtsStreamReader
import ts.AuxiliaryReader
import ts.CaptionSeiReader
import ts.DtsStreamReader
import ts.H262StreamReader
import ts.H263StreamReader
import ts.H264StreamReader
import ts.H265StreamReader
import ts.LatmStreamReader
import ts.MpegAudioStreamReader
import ts.PayloadReader
import ts.PesPacketReader
import ts.SectionPacketReader
import upload.UploadBatch

import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.BaseGmsClient
import com.google.android.gms.common.internal.service.zab
import com.google.android.gms.common.internal.service.zaj
import com.google.android.gms.common.internal.service.zaq
import com.google.android.gms.internal.base.zaa
import com.google.android.gms.internal.base.zac
import com.google.android.gms.internal.measurement.zzr
import com.google.android.gms.measurement.internal.zzfy
import com.google.android.gms.measurement.internal.zzgm
import com.google.android.gms.measurement.internal.zzgs
import com.google.android.gms.measurement.internal.zzht
import com.google.android.gms.measurement.internal.zzic
import com.google.android.gms.measurement.internal.zzjk
import com.google.android.gms.measurement.internal.zzjs
import com.google.android.gms.measurement.internal.zzoc
import com.google.android.gms.measurement.internal.zzpg
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType
import com.ironsource.adqualitysdk.sdk.StringFog

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.EnumMap
import java.util.concurrent.CopyOnWriteArrayList

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Both value and kind are read-only after construction. Value may be null only where a method
 * checks for it, as the View helpers do.
 */
class TaggedWrapper(val value: Any?, val kind: Int) :
    InputEnqueuer, zzr, zzgm, UploadCallback, ComponentFactory, ISAdQualityAdListener, ResponseCallback, ConfigSink,
    DiagnosticsListener, ChannelSource, OnCompleteListener<Any?>, RemoteCall<Any, Any?>, MenuCallback, Producer {

    /**
     * Takes the default wrapped value for this kind from initialValue. For example, kind 3 starts
     * with an empty consent EnumMap and kind 19 with a state flow holding the initial load state.
     */
    constructor(kind: Int) : this(initialValue(kind), kind)

    /**
     * The component argument is not stored; only app is wrapped, under kind 5.
     */
    constructor(component: zzjs, app: zzic) : this(app, 5)

    /**
     * Copies the given entries into a new EnumMap, so later writes through putConsent or
     * setConsentFromCode leave the caller's map untouched.
     */
    constructor(map: EnumMap<zzjk, ConsentSource>) : this(EnumMap<zzjk, ConsentSource>(zzjk::class.java).apply { putAll(map) }, 3)

    companion object {
        // Any kind not listed here, such as 8 or 14, gets the empty regular sequence; callers
        // needing another value pass it through the primary constructor.
        private fun initialValue(kind: Int): Any? = when (kind) {
            3 -> EnumMap<zzjk, ConsentSource>(zzjk::class.java)
            12 -> CharTable('\u0000', 10)
            17 -> Toolkit(5)
            19 -> StateFlows.create(InitialState.INSTANCE)
            21 -> RecordProcessor()
            24 -> ValueMap.create()
            29 -> CopyOnWriteArrayList<Any?>()
            else -> {
                val emptyIterator = ImmutableSeq.EMPTY_ITERATOR
                RegularSeq.EMPTY
            }
        }

        // Builds the value here rather than in initialValue, wrapping the index code for index
        // under kind 8.
        @JvmStatic
        fun ofIndex(index: Int): TaggedWrapper = TaggedWrapper(IndexWrapper.wrap(IndexCodes.fromIndex(index)), 8)
    }

    /**
     * On each tick, stores timestamp as the last activity and, if the stored session has expired,
     * sets the start-new-session flag. The flag is then read back from prefs rather than taken
     * from the expiry check, so a flag left set by an earlier call also leads into startSession.
     */
    fun onTimeTick(timestamp: Long, elapsed: Long) {
        val tracker = value as zzoc
        tracker.J()
        tracker.O()
        val app = tracker.owner as zzic
        val prefs = app.e
        zzic.e(prefs)
        if (prefs.isSessionExpired(timestamp)) {
            zzic.e(prefs)
            prefs.startNewSession.set(true)
            app.p().P()
        }
        zzic.e(prefs)
        // Last activity is written before the flag check; startSession writes it again only when
        // app.a() is true.
        prefs.lastActivity.set(timestamp)
        if (prefs.startNewSession.get()) {
            startSession(timestamp, elapsed)
        }
    }

    /**
     * Maps a numeric consent code to a source and stores it for type, replacing any earlier entry.
     * Codes 0 and -20 both give API, and an unlisted code such as 5 stores UNSET rather than
     * leaving the entry absent.
     */
    fun setConsentFromCode(type: zzjk, code: Int) {
        val source: ConsentSource = when (code) {
            0 -> ConsentSource.API
            30 -> ConsentSource.INITIALIZATION
            -10 -> ConsentSource.MANIFEST
            -20 -> ConsentSource.API
            -30 -> ConsentSource.TCF
            else -> ConsentSource.UNSET
        }
        (value as EnumMap<zzjk, ConsentSource>)[type] = source
    }

    /**
     * Does nothing when app.a() is false, and then the start-new-session flag stays set. That way
     * onTimeTick calls this again on the next tick.
     */
    fun startSession(timestamp: Long, elapsed: Long) {
        val tracker = value as zzoc
        tracker.J()
        val app = tracker.owner as zzic
        if (app.a()) {
            val prefs = app.e
            zzic.e(prefs)
            prefs.lastActivity.set(timestamp)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val logger = app.f
            zzic.i(logger)
            logger.n.b(elapsedRealtime, "Session started, time")
            // Session id is the timestamp in whole seconds, truncated: 1234567 ms gives 1234.
            val sessionId = timestamp / 1000
            val boxedSessionId: Long = sessionId
            val eventLogger = app.m
            zzic.f(eventLogger)
            // The id goes to eventLogger.V with origin auto and name _sid. It is then persisted
            // and the flag cleared, and only after that is the _s event logged with the same id in
            // its bundle.
            eventLogger.V(timestamp, boxedSessionId, "auto", "_sid")
            zzic.e(prefs)
            prefs.sessionId.set(sessionId)
            prefs.startNewSession.set(false)
            val bundle = Bundle()
            bundle.putLong("_sid", sessionId)
            zzic.f(eventLogger)
            eventLogger.S(timestamp, elapsed, bundle, "auto", "_s")
            // The _ssr event, carrying the stored first referrer under _ffr, is logged only when
            // that referrer is non-empty; null or empty skips it.
            val referrer = prefs.firstReferrer.get()
            if (!TextUtils.isEmpty(referrer)) {
                val referrerBundle = Bundle()
                referrerBundle.putString("_ffr", referrer)
                zzic.f(eventLogger)
                eventLogger.S(timestamp, elapsed, referrerBundle, "auto", "_ssr")
            }
        }
    }

    /**
     * Stores the source as given, unlike setConsentFromCode, which first maps a numeric code.
     */
    fun putConsent(type: zzjk, source: ConsentSource) {
        (value as EnumMap<zzjk, ConsentSource>)[type] = source
    }

    override fun setParameters2(bundle: Bundle) {
        (value as MediaCodec).setParameters(bundle)
    }

    /**
     * Gets a parcel from the bound service, adds the wrapped payload with zac.b and passes the
     * parcel to service.zad with code 1. The task gets its null result only if that call returns,
     * so a RemoteException leaves taskSource uncompleted.
     */
    @Throws(RemoteException::class)
    override fun accept(client: Any, taskSource: TaskCompletionSource<Any?>) {
        val gmsClient: BaseGmsClient<*> = client as zab
        val api = zaq.a
        val service: zaa = gmsClient.service as zaj
        val payload = value as com.google.android.gms.common.internal.zab
        val parcel = service.zaa()
        zac.b(parcel, payload)
        service.zad(1, parcel)
        taskSource.setResult(null)
    }

    /**
     * The event reaches the controller's ad listener only when one is set; with none it is
     * dropped, and adDisplayed below behaves the same way.
     */
    override fun adClosed(adUnit: String?, type: ISAdQualityAdType?) {
        val listener = ((value as AdQualitySession).controller as AdQualityController).adListener
        if (listener != null) {
            listener.adClosed(adUnit, type)
        }
    }

    override fun adDisplayed(adUnit: String?, type: ISAdQualityAdType?) {
        val listener = ((value as AdQualitySession).controller as AdQualityController).adListener
        if (listener != null) {
            listener.adDisplayed(adUnit, type)
        }
    }

    /**
     * Always queues from offset 0, and reorders flags and presentation time into the order that
     * MediaCodec.queueInputBuffer takes.
     */
    override fun queueInputBuffer(index: Int, size: Int, flags: Int, presentationTimeUs: Long) {
        (value as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    override fun onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Turns a profile-installer result code into its name for logging, then always hands the raw
     * code to the receiver. Codes 6, 7 and 8 log at error level with data as the throwable. Any
     * other code logs at debug level, and an unlisted code such as 9 logs an empty name.
     */
    override fun onResultReceived(code: Int, data: Any?) {
        val resultName = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (code == 6 ||
            code == 7 ||
            code == 8
        ) {
            Log.e("ProfileInstaller", resultName, data as Throwable?)
        } else {
            Log.d("ProfileInstaller", resultName)
        }
        (value as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * Each call opens a fresh stream on the wrapped file; a missing file throws
     * FileNotFoundException.
     */
    @Throws(FileNotFoundException::class)
    override fun openChannel(): FileChannel = FileInputStream(value as File).channel

    override fun maybeThrowException() {}

    override fun flush() {}

    /**
     * Replaces the config's JSON only for a non-empty string that parses. Null, empty or malformed
     * input keeps the previous object.
     */
    override fun onConfigReceived(json: String?) {
        val config = value as RemoteConfig
        if (!TextUtils.isEmpty(json)) {
            try {
                config.json = JSONObject(json)
            } catch (e: JSONException) {
            }
        }
    }

    /**
     * Kind 11 builds a value bundle from the held context with fixed clock and tick settings.
     * Every other kind treats value as a Context supplier and creates the transport event database
     * under its fixed name and current schema version. Each call creates a new object.
     */
    override fun get(): Any? = when (kind) {
        11 -> {
            val context = (value as ContextHolder).context as Context
            val clock = ClockVariant(1, false)
            val ticker = TickSource(1)
            ValueBundle(context, clock, ticker, 6)
        }
        else -> {
            val context = (value as ValueSource).get() as Context
            val version = EventDatabaseHelper.SCHEMA_VERSION
            EventDatabaseHelper(context, "com.google.android.datatransport.events", version)
        }
    }

    /**
     * Routes one log call to a logger channel chosen by level and by the service and remote flags,
     * then picks a formatting overload by argument count.
     */
    override fun h(level: Int, message: String?, args: List<Any?>, isService: Boolean, isRemote: Boolean) {
        val component: ScionComponent = value as zzht
        val logger = (component.owner as zzic).f
        zzic.i(logger)
        // Branches on level - 1: level 1 goes to m, 2 to g/h/f, 4 to n and 5 to j/k/i. Level 3 and
        // out-of-range levels such as 0 or 7 go to l. For levels 2 and 5, isService is checked
        // before isRemote.
        val target: zzgs = when (level - 1) {
            0 -> logger.m
            1 -> if (isService) logger.g
            else if (!isRemote) logger.h
            else logger.f
            3 -> logger.n
            4 -> if (isService) logger.j
            else if (!isRemote) logger.k
            else logger.i
            else -> logger.l
        }
        // One to three args use the matching overload. Zero args, or more than three, drop all of
        // them and pass only the message.
        when (args.size) {
            1 -> target.b(args[0], message)
            2 -> target.c(args[0], args[1], message)
            3 -> target.d(message, args[0], args[1], args[2])
            else -> target.a(message)
        }
    }

    /**
     * Maps an MPEG-TS stream type to a reader, or returns null for any type not listed. Video
     * types 2/128, 16, 27 and 36 get caption formats from parseCaptions; their caption reader
     * takes 1 as its second argument for 2/128 and 16, and 0 for 27 and 36. Audio types take their
     * language from info.first.
     */
    fun createPayloadReader(streamType: Int, info: ValueBundle): PayloadReader? {
        val language = info.first as String?
        when (streamType) {
            2, 128 -> {
                val captions = parseCaptions(info)
                return PesPacketReader(H262StreamReader(CaptionSeiReader(captions, 1)))
            }
            3, 4 -> {
                return PesPacketReader(MpegAudioStreamReader(language))
            }
            15 -> {
                return PesPacketReader(AdtsStreamReader(false, language))
            }
            16 -> {
                val captions = parseCaptions(info)
                return PesPacketReader(H263StreamReader(CaptionSeiReader(captions, 1)))
            }
            17 -> {
                return PesPacketReader(LatmStreamReader(language))
            }
            21 -> {
                return PesPacketReader(AuxiliaryReader(1))
            }
            27 -> {
                val captions = parseCaptions(info)
                return PesPacketReader(H264StreamReader(CaptionSeiReader(captions, 0), false, false))
            }
            36 -> {
                val captions = parseCaptions(info)
                return PesPacketReader(H265StreamReader(CaptionSeiReader(captions, 0)))
            }
            89 -> {
                // Type 89 passes info.second as its list, even when that is null.
                return PesPacketReader(AuxiliaryReader(info.second as List<*>?, 0))
            }
            129, 135 -> {
                return PesPacketReader(Ac3FamilyReader(language, 0))
            }
            // Types 134 and 257 are section-based rather than PES, so each gets a section reader
            // that passes payloads through under a fixed MIME type.
            134 -> return SectionPacketReader(PassthroughSection("application/x-scte35", 2))
            138 -> {
                return PesPacketReader(DtsStreamReader(language))
            }
            172 -> {
                return PesPacketReader(Ac3FamilyReader(language, 1))
            }
            257 -> return SectionPacketReader(PassthroughSection("application/vnd.dvb.ait", 2))
            else -> return null
        }
    }

    /**
     * Walks the descriptor bytes in info.third and returns the formats of the last caption
     * descriptor (tag 134). With no such descriptor, the wrapped default sequence is returned
     * unchanged.
     */
    fun parseCaptions(info: ValueBundle): List<Any?> {
        var formats: List<Any?> = value as RegularSeq
        val reader = ByteReader(info.third as ByteArray)
        while (reader.bytesLeft() > 0) {
            val descriptorTag = reader.readUnsignedByte()
            val descriptorLength = reader.readUnsignedByte()
            // Each descriptor is two header bytes followed by descriptorLength bytes. Jumping to
            // nextPosition afterwards skips other descriptors and any bytes a caption descriptor
            // leaves unread.
            val nextPosition = reader.position + descriptorLength
            if (descriptorTag == 134) {
                val captionFormats = mutableListOf<Any?>()
                // The low five bits give the service count, so at most 31 services; a byte of 0xE3
                // gives 3.
                val serviceCount = reader.readUnsignedByte() and 31
                for (i in 0 until serviceCount) {
                    val language = reader.readString(3, TextCharsets.ASCII)
                    val serviceFlags = reader.readUnsignedByte()
                    // The top bit marks a CEA-708 service, and its low six bits are the channel.
                    // Flags of 0x85 give 708 on channel 5, while 0x05 gives 608 on channel 1.
                    val isDigital = (serviceFlags and 128) != 0
                    val mimeType: String
                    val channel: Int
                    if (isDigital) {
                        mimeType = "application/cea-708"
                        channel = serviceFlags and 63
                    } else {
                        mimeType = "application/cea-608"
                        channel = 1
                    }
                    // For 708 services only, bit 6 of this byte chooses initialization data [1] or
                    // [0]; 608 formats get none. The byte after it is skipped.
                    val ratioFlags = reader.readUnsignedByte().toByte()
                    reader.skipBytes(1)
                    val array = if (isDigital) {
                        if ((ratioFlags.toInt() and 64) != 0) byteArrayOf(1) else byteArrayOf(0)
                    } else null
                    val builder = FormatBuilder()
                    builder.sampleMimeType = mimeType
                    builder.language = language
                    builder.accessibilityChannel = channel
                    builder.initializationData = if (array != null) Collections.singletonList(array) else null
                    captionFormats.add(TrackFormat(builder))
                }
                // A later caption descriptor replaces an earlier one's list rather than adding to
                // it.
                formats = captionFormats
            }
            reader.setPosition(nextPosition)
        }
        return formats
    }

    /**
     * Reads the flow's current value, which must be a LoadState or the cast throws.
     */
    fun getState(): LoadState = (value as MutableState).value as LoadState

    override fun queueSecureInputBuffer(index: Int, info: CryptoData, presentationTimeUs: Long, flags: Int) {
        (value as MediaCodec).queueSecureInputBuffer(index, 0, info.frameworkInfo, presentationTimeUs, flags)
    }

    /**
     * Does nothing without a window callback. If the overflow menu is showing, panel 108 is
     * closed; otherwise the menu is opened only when onPreparePanel accepts it.
     */
    override fun onMenuModeChange(menu: MenuModel) {
        val actionBar = value as ToolbarBar
        val windowCallback = actionBar.windowCallback
        if (windowCallback != null) {
            if (actionBar.decorToolbar.toolbar.isOverflowMenuShowing()) {
                windowCallback.onPanelClosed(108, menu)
            } else if (windowCallback.onPreparePanel(0, null, menu)) {
                windowCallback.onMenuOpened(108, menu)
            }
        }
    }

    /**
     * Does nothing when no view is wrapped. Otherwise it asks the input method service to hide the
     * keyboard for the view's window, with flags 0.
     */
    fun hideKeyboard() {
        val view = value as View?
        if (view != null) {
            val inputMethodManager =
                view.context.getSystemService("input_method") as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Adds values under key in multimap style. An existing collection gets each value appended. A
     * missing key gets a new collection only when values is non-empty, so an empty call never
     * creates an entry. Each value passes through checkEntryNotNull just before it is added.
     */
    fun putAll2(key: Any?, vararg values: Any?) {
        val list = values.toList() as List<Any?>
        val map = value as ValueMap

        key?.let {
            val existing = map.get(key) as MutableCollection<Any?>?
            if (existing != null) {
                list.forEach { item ->
                    EntryChecks.checkEntryNotNull(key, item)
                    existing.add(item)
                }
            } else if (list.isNotEmpty()) {
                val created = ValueCollection.create()
                list.forEach { item ->
                    EntryChecks.checkEntryNotNull(key, item)
                    created.add(item)
                }
                map.put(key, created)
            }
        } ?: run {
            // A null key always throws, listing the values in the message, for example "null key
            // in entry: null=[a, b]".
            throw NullPointerException("null key in entry: null=${list.joinToString(", ", "[", "]")}")
        }
    }

    /**
     * Resumes the suspended call when the task finishes. An exception wins and resumes with
     * failure; otherwise a cancelled task cancels the continuation. Only a task that did neither
     * delivers its result.
     */
    override fun onComplete(task: Task<Any?>) {
        val continuation = value as SuspendedCall<Any?>
        val exception = task.exception
        if (exception != null) {
            continuation.resumeWith(Result.failure(exception))
        } else if (task.isCanceled) {
            continuation.cancel(null)
        } else {
            continuation.resumeWith(Result.success(task.result))
        }
    }

    /**
     * Processes the record and passes the outcome to Results.consume instead of returning it.
     */
    fun dispatch(record: EventRecord) {
        val result = (value as RecordProcessor).process(record)
        Results.consume(result)
    }

    /**
     * Kind 14 handles an upload batch response. Every other kind treats value as a manager
     * request: it clears the in-flight flag under the manager's lock, then calls refresh(false)
     * outside the lock.
     */
    override fun onResponse(call: HttpCall) {
        if (kind == 14) {
            val response = call.result as HttpResult
            val statusCode = response.statusCode
            val body = response.body
            // On any 2xx status, each pending event is posted to the main thread for dispatch,
            // then a follow-up task for this call is queued.
            if (statusCode in 200..299) {
                val batch = value as UploadBatch
                val tag = StringFog.decrypt("", "")
                SdkLog.logPayload(tag, tag, StringFog.decrypt("", ""), batch.events as JSONArray, true)
                val pending = batch.pending as ArrayList<*>
                val size = pending.size
                var index = 0
                while (index < size) {
                    val item = pending[index]
                    index++
                    val pendingEvent = item as PendingEvent
                    val dispatcher: EventDispatcher = (batch.manager as AdQualityManager).dispatcher
                    val event: AdEvent = pendingEvent.event
                    Threads.mainHandler().post(DispatchTask(3, dispatcher, event))
                }
                TaskQueue.submit(DispatchTask(20, this, call))
            } else {
                // A 403 queues a notification for every registered status listener while holding
                // the manager's lock. Other non-2xx codes are logged with status and body. Both
                // paths then queue a response task with code 1.
                if (statusCode == 403) {
                    val manager = (value as UploadBatch).manager as AdQualityManager
                    synchronized(manager) {
                        val listeners = ((value as UploadBatch).manager as AdQualityManager).listeners
                        val size = listeners.size
                        var index = 0
                        while (index < size) {
                            val item = listeners[index]
                            index++
                            TaskQueue.submit(ListenerTask(item as StatusListener, 26))
                        }
                    }
                } else {
                    SdkLog.logError(StringFog.decrypt("", ""), StringFog.decrypt("", "") + statusCode + " " + body)
                }
                TaskQueue.submit(ResponseTask(this, 1))
            }
        } else {
            val request = value as ManagerRequest
            val manager = request.manager
            val tag = AdQualityManager.TAG
            synchronized(manager) {
                manager.requestInFlight = false
            }
            request.manager.refresh(false)
        }
    }

    /**
     * Kind 14 queues a response task with code 0, where a non-2xx response uses code 1. Other
     * kinds only clear the in-flight flag and, unlike onResponse, do not refresh.
     */
    override fun onFailure(call: HttpCall, message: String?) {
        if (kind == 14) {
            TaskQueue.submit(ResponseTask(this, 0))
        } else {
            val manager = (value as ManagerRequest).manager
            val tag = AdQualityManager.TAG
            synchronized(manager) {
                manager.requestInFlight = false
            }
        }
    }

    /**
     * Never handles a selection.
     */
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        return false
    }

    override fun shutdown() {}

    override fun start() {}

    /**
     * For kind 3, encodes the consent map as "1" followed by one code per consent type, in enum
     * order, with missing types written as UNSET's code. Every other kind uses the default object
     * string.
     */
    override fun toString(): String {
        if (kind == 3) {
            val sb = StringBuilder("1")
            for (type in zzjk.values()) {
                var source = (value as EnumMap<zzjk, ConsentSource>)[type]
                if (source == null) {
                    source = ConsentSource.UNSET
                }
                sb.append(source.code)
            }
            return sb.toString()
        }
        return super.toString()
    }

    /**
     * Text editors and edit-mode views request focus themselves; other views use whatever already
     * has focus in their root. With no focus, the root's content view is used instead, and the
     * action is posted only if that view has window focus.
     */
    fun requestInputFocus() {
        val view = value as View?
        if (view != null) {
            var currentFocus: View? = if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
                view.rootView.findFocus()
            } else {
                view.requestFocus()
                view
            }
            if (currentFocus == null) {
                currentFocus = view.rootView.findViewById<View>(android.R.id.content)
            }
            if (currentFocus != null && currentFocus.hasWindowFocus()) {
                currentFocus.post(PostedAction(currentFocus, 6))
            }
        }
    }

    /**
     * The first argument is 4 for image types listed below, 1 for other images and 0 for
     * non-images. JPEG, PNG, WebP and BMP always get 4. HEIF/HEIC need SDK 26 and AVIF needs SDK
     * 34; below that they fall through to 1, so AVIF on SDK 33 gives 1.
     */
    fun getImageCapabilities(info: MediaInfo): Int {
        val mimeType = info.sampleMimeType
        if (mimeType != null && MimeCheck.isImage(mimeType)) {
            val sdkInt = Platform.SDK_INT
            when (mimeType) {
                "image/jpeg",
                "image/png",
                "image/webp",
                "image/bmp" -> return Capabilities.create(4, 0, 0, 0)

                "image/heif",
                "image/heic" -> if (sdkInt >= 26) return Capabilities.create(4, 0, 0, 0)
                "image/avif" -> if (sdkInt >= 34) return Capabilities.create(4, 0, 0, 0)
            }
            return Capabilities.create(1, 0, 0, 0)
        } else {
            return Capabilities.create(0, 0, 0, 0)
        }
    }

    /**
     * Lock-free update: reads the state, computes its successor and retries until compareAndSet
     * succeeds, so concurrent updates are not lost. A pending state is kept as is, a progress
     * state at level 3 ignores a level-2 update, and any other state type returns without writing.
     */
    fun updateState(newState: LoadState) {
        val flow = value as MutableState
        do {
            val current = flow.value
            val currentState = current as LoadState
            // Replace final/initial states; a progress state only yields to a higher level.
            val next: LoadState = if (currentState is FinalState || currentState == InitialState.INSTANCE) {
                newState
            } else if (currentState is ProgressState) {
                if (newState.level > currentState.level) newState else currentState
            } else if (currentState is PendingState) {
                currentState
            } else {
                Toolkit.noWhenBranchMatched()
                return
            }
        } while (!flow.compareAndSet(current, next))
    }

    /**
     * Hands the network result unchanged to the wrapped uploader's B.
     */
    override fun x(name: String?, status: Int, error: Throwable?, body: ByteArray?, headers: Map<String, List<String>>?) {
        val uploader = value as zzpg
        uploader.B(name, status, error, body, headers)
    }

    /**
     * Compares session expiry with the current time. An expired session always sets the
     * new-session flag, but a session starts at once only when this process reports foreground
     * importance. The elapsed time passed on is 0 unless app.d.V(null, zzfy.e1) returns true.
     */
    fun checkForegroundState() {
        val tracker = value as zzoc
        tracker.J()
        val app = tracker.owner as zzic
        val prefs = app.e
        zzic.e(prefs)
        if (prefs.isSessionExpired(System.currentTimeMillis())) {
            val currentPrefs = app.e
            zzic.e(currentPrefs)
            currentPrefs.startNewSession.set(true)
            val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(runningAppProcessInfo)
            if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                val logger = app.f
                zzic.i(logger)
                logger.n.a("Detected application was in foreground")
                val currentTimeMillis = System.currentTimeMillis()
                var elapsedRealtime = 0L
                if (app.d.V(null, zzfy.e1)) {
                    elapsedRealtime = SystemClock.elapsedRealtime()
                }
                startSession(currentTimeMillis, elapsedRealtime)
            }
        }
    }

    /**
     * True when Log.isLoggable allows level 3, which is Log.DEBUG, for the tag returned by
     * logger.U().
     */
    fun isDebugLoggable(): Boolean {
        val logger = (value as zzic).f
        zzic.i(logger)
        return Log.isLoggable(logger.U(), 3)
    }
}
