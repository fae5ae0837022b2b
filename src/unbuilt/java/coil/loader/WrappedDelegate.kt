/*
 * Forwards calls from many unrelated callback and provider interfaces through one class. The
 * `kind` chosen at construction and the untyped `delegate` decide which object each call is cast
 * to and forwarded to. Each constructor sets `kind` and usually builds or stores the delegate.
 * Later calls assume the delegate has the type their method casts it to, so a method that doesn't
 * match the instance fails with a cast error. Image-loading methods build memory-cache keys and
 * check cached bitmaps, while the rest forward video, audio, menu, shortcut, game-snapshot,
 * analytics and ranged-download callbacks.
 */
package coil.loader

import analytics.EventConnectorImpl

import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.os.SystemClock
import android.view.MenuItem

import audio.AudioEventRunnable
import audio.AudioRenderer

import base.BoundedStore
import base.Checks

import buffers.BufferSizes

import chains.InterceptorChain

import collections.ElementArray

import com.bytedance.sdk.component.oa.uef.dz
import com.bytedance.sdk.component.oa.uef.oa_2
import com.bytedance.sdk.component.oa.uef.wk
import com.bytedance.sdk.component.oa.uef.yo
import com.google.android.exoplayer2.drm.DrmSession.DrmSessionException
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.api.internal.TaskApiCall
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.games.Player
import com.google.android.gms.games.internal.v2.appshortcuts.zzg
import com.google.android.gms.games.internal.zzah
import com.google.android.gms.games.internal.zzam
import com.google.android.gms.games.snapshot.Snapshot
import com.google.android.gms.games.snapshot.SnapshotMetadata
import com.google.android.gms.internal.games_v2.zzap
import com.google.android.gms.internal.games_v2.zzav
import com.google.android.gms.internal.games_v2.zzbq
import com.google.android.gms.internal.games_v2.zzc
import com.google.android.gms.internal.games_v2.zzip
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger

import compat.LegacyHelper

import components.AppHolder

import constants.DrmConstants

import crypto.CryptoSetup

import app.media.EventRunnable

import download.RangeDownloader

import drm.DrmEvents

import errors.Failures

import imageutil.BitmapConfigs
import imageutil.RequestFlags

import inject.LazyProvider
import inject.ValueProvider

import items.Item
import items.ItemSource

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Objects
import java.util.UUID

import keyer.DataKeyer

import kotlin.math.abs

import loader.ImageLoaderImpl
import loader.LoadListener

import maps.MapDefaults

import memory.CacheKey
import memory.CachedValue
import memory.MemoryStore
import memory.WeakEntry

import menus.CascadingPopup
import menus.MenuEntry
import menus.MenuTree
import menus.PresenterCallback
import menus.ShownMenu
import menus.SubMenuTree

import origin.OriginRules

import painting.ImagePainter
import painting.LoadingState

import policy.CachePolicies

import pool.ConnectionPoolImpl

import requests.LoadOptions
import requests.LoadRequest
import requests.LoadSuccess

import runnables.MultiRunnable

import scheduling.TaskScheduler

import service.RequestChecks

import session.SessionFactory
import session.SessionSettings
import session.SessionSettingsWrapper

import sizes.PixelDimension
import sizes.TargetSize

import sizing.SizeMath

import states.StateHolder

import streams.BytePool
import streams.PoolLimits
import streams.StreamReader

import targets.DrawableTarget

import text.Encodings

import tuple.Couple

import util.FlagsBuilder
import util.Logs

import video.FrameListener
import video.ModernHelper
import video.VideoRenderer

import widget.ActionPresenter
import widget.ItemHoverCallback
import widget.MenuCallback

import work.PendingAction

/**
 * Implements every interface at once, but for a given instance only the methods whose delegate
 * cast matches how it was constructed can run.
 */
class WrappedDelegate : AnalyticsEventLogger, ValueProvider, FrameListener, yo, ItemHoverCallback, PresenterCallback,
    MenuCallback, OnSuccessListener<Any?>, DrawableTarget, ItemSource, zzav, zzip, zzap, RemoteCall<Any?, Any?> {
    /**
     * Set once by each constructor and never changed; a() and get() branch on it to pick the
     * delegate type.
     */
    @JvmField
    val kind: Int

    /**
     * Stays null after the (kind, marker) constructor and may be null from the two-argument
     * constructor, so methods that dereference it must not be called on such instances.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Builds a default delegate for the kind: for example, kind 21 picks ModernHelper on API 28
     * (P) and later and LegacyHelper before it, and any unlisted kind such as 1 gets a
     * BoundedStore of capacity 10.
     */
    constructor(kind: Int) {
        this.kind = kind
        delegate = when (kind) {
            8 -> FlagsBuilder(0)
            16 -> ElementArray(10)
            20 -> LinkedHashSet<Any?>()
            21 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) ModernHelper(21) else LegacyHelper(21, false)
            22 -> StateHolder()
            else -> BoundedStore(10)
        }
    }

    /**
     * Stores the given delegate unchanged, so the caller must pass an object of the type the
     * later-called methods cast to.
     */
    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * The RequestChecks argument isn't kept; only the image loader is stored, under kind 24, for
     * getCacheValue and newCacheKey.
     */
    constructor(imageLoader: ImageLoaderImpl, async: RequestChecks) {
        kind = 24
        delegate = imageLoader
    }

    constructor(kind: Int, marker: Boolean) {
        this.kind = kind
    }

    /**
     * Creates a connection pool on the shared TaskScheduler with the given idle-connection limit
     * and keep-alive duration.
     */
    constructor(maxIdleConnections: Int, keepAliveDuration: Long) {
        kind = 17
        delegate = ConnectionPoolImpl(TaskScheduler.INSTANCE, maxIdleConnections, keepAliveDuration)
    }

    constructor(action: PendingAction) {
        kind = 4
        delegate = action
    }

    /**
     * Wraps the stream in a StreamReader with the default encoding; releaseBuffer later hands that
     * reader's buffer back to the pool.
     */
    constructor(stream: InputStream) {
        kind = 13
        delegate = StreamReader(stream, Encodings.DEFAULT)
    }

    /**
     * Kind 25 passes the call to a delegate of the same interface; kind 27 issues a read call
     * wrapping a Player, and every other kind issues a write call wrapping a SnapshotMetadata.
     */
    override fun a(api: GoogleApi<*>): Task<*> {
        when (kind) {
            25 -> {
                return (delegate as zzap).a(api)
            }
            27 -> {
                return api.doRead(TaskApiCall.builder<Api.AnyClient, Any?>()
                    .run(DispatchingRemoteCall(delegate as Player, 24))
                    .setMethodKey(0x1a39).build())
            }
            else -> {
                return api.doWrite(TaskApiCall.builder<Api.AnyClient, Any?>()
                    .run(DispatchingRemoteCall(delegate as SnapshotMetadata, 27))
                    .setMethodKey(0x1a44).build())
            }
        }
    }

    @Throws(RemoteException::class)
    override fun accept(client: Any?, result: Any?) {
        val tcs = result as TaskCompletionSource<Any?>
        val service = client as zzah
        val snapshot = delegate as Snapshot
        val contents = snapshot.getSnapshotContents()
        // Throws with this message if the snapshot was already closed, so a second commit fails
        // before any remote call is made.
        Preconditions.k("Snapshot already closed", !contents.isClosed())
        val driveContents = contents.zza()
        contents.zzb()
        val gamesService = (service.getService() as zzam)
        val parcel = gamesService.x0()
        zzc.b(parcel, driveContents)
        gamesService.z0(12019, parcel)
        // Reached only after the remote call returns; a RemoteException from that call propagates
        // and this result is never set.
        tcs.setResult(null)
    }

    override fun onFailure(drawable: Drawable?) {
    }

    /**
     * Posts a first-frame event stamped with the current elapsed-realtime value when the
     * dispatcher has a handler, and marks the first frame as rendered even when it has none.
     */
    override fun onFirstFrameRendered() {
        val mediaCodecVideoRenderer = delegate as VideoRenderer
        Checks.checkNotNull(mediaCodecVideoRenderer.surface)
        val dispatcher = mediaCodecVideoRenderer.eventDispatcher
        val surface = mediaCodecVideoRenderer.surface
        val handler = dispatcher.handler as Handler?
        if (handler != null) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            handler.post(EventRunnable(dispatcher, surface, elapsedRealtime, 4))
        }
        mediaCodecVideoRenderer.firstFrameRendered = true
    }

    /**
     * A closing submenu first closes the root of its parent's tree; the presenter's callback, if
     * any, is then told either way.
     */
    override fun onMenuClosed(menu: MenuTree?, allMenusAreClosing: Boolean) {
        if (menu is SubMenuTree) {
            menu.parentMenu.root().close(false)
        }
        val presenter = delegate as ActionPresenter
        presenter.callback?.onMenuClosed(menu, allMenusAreClosing)
    }

    /**
     * Switches the painter to a loading state; a null placeholder gives a state with no painter.
     */
    override fun onStart(placeholder: Drawable?) {
        val impressionTracker = delegate as ImagePainter
        val view = if (placeholder != null) impressionTracker.toPainter(placeholder) else null
        impressionTracker.updateState(LoadingState(view))
    }

    override fun onComplete(drawable: Drawable?) {
    }

    /**
     * Logs the bundle as event "_ae" under origin "clx" unless that origin or event is blocked or
     * the bundle holds any reserved parameter key. The bundle is changed in place by adding "_r" =
     * 1 before logging.
     */
    override fun g(bundle: Bundle) {
        val connector = delegate as EventConnectorImpl
        if (!OriginRules.blockedOrigins.contains("clx") && !OriginRules.blockedEvents.contains("_ae")) {
            val reservedParams = OriginRules.reservedParams
            val count = reservedParams.count
            // Events carrying a reserved parameter are not logged.
            for (i in 0 until count) {
                if (bundle.containsKey(reservedParams.get(i) as String)) {
                    return
                }
            }
            bundle.putLong("_r", 1L)
            connector.sdk.logEvent("clx", "_ae", bundle)
        }
    }

    /**
     * Kind 1 creates a session from the FirebaseApp held by the AppHolder delegate; every other
     * kind reads settings from the lazy provider and wraps them, so each call returns a new
     * object.
     */
    override fun get(): Any? {
        when (kind) {
            1 -> {
                val app = (delegate as AppHolder).app as FirebaseApp
                return SessionFactory.create(app)
            }
            else -> {
                val settings = (delegate as LazyProvider).get() as SessionSettings
                return SessionSettingsWrapper(settings)
            }
        }
    }

    /**
     * Forwards only when the opened menu isn't the presenter's own menu; that menu must then be a
     * SubMenuTree with a non-null item, and with no callback the answer is false.
     */
    override fun onSubMenuOpened(menu: MenuTree?): Boolean {
        val presenter = delegate as ActionPresenter
        if (menu != presenter.menu) {
            Objects.requireNonNull((menu as SubMenuTree).item)
            return presenter.callback?.onSubMenuOpened(menu) ?: false
        }
        return false
    }

    fun acquire(dispatcher: DrmEvents?) {
    }

    /**
     * Adds the flag to the builder only when the boolean is true; otherwise the call does nothing.
     */
    fun addIf(surfaceCache: Int, throwable: Boolean) {
        val rendererCapabilities = delegate as FlagsBuilder
        if (throwable) {
            rendererCapabilities.add(surfaceCache)
        }
    }

    /**
     * Returns a memory-cached image only when the request's memory policy allows reads and the
     * cached bitmap suits the request's config and size; otherwise null. The strong cache is
     * checked first, and the weak cache is checked under its own lock only on a miss.
     */
    fun getCacheValue(request: LoadRequest, key: CacheKey, size: TargetSize, scale: Int): CachedValue? {
        if (CachePolicies.readEnabled(request.memoryCachePolicy)) {
            val cache = (delegate as ImageLoaderImpl)
            val realCache = cache.memoryCache.value as MemoryStore?
            var cachedImage: CachedValue? = null
            if (realCache != null) {
                cachedImage = realCache.strongCache.get(key)
                if (cachedImage == null) {
                    val weakCache = realCache.weakCache
                    synchronized(weakCache) {
                        // The weak cache maps a key to a list of weakly held bitmaps; the first
                        // entry whose bitmap hasn't been collected is used.
                        val list = (weakCache.entries as Map<*, *>)[key] as ArrayList<*>?
                        if (list != null) {
                            val count = list.size
                            for (i in 0 until count) {
                                val entry = list[i] as WeakEntry
                                val bitmap = entry.bitmap.get() as Bitmap?
                                val candidate = if (bitmap != null) CachedValue(bitmap, entry.extras) else null
                                if (candidate != null) {
                                    cachedImage = candidate
                                    break
                                }
                            }
                            // The comparison uses the counter's value before the increment, and
                            // only lookups that found a list for the key bump it.
                            if (weakCache.operationCount++ >= 10) {
                                weakCache.cleanUp()
                            }
                        }
                    }
                }
            }
            val value = cachedImage
            if (value != null) {
                val bitmap = value.bitmap
                val metadata = value.extras
                // A bitmap reporting no config is checked as ARGB_8888.
                val config = bitmap.config ?: Bitmap.Config.ARGB_8888
                val isValid: Boolean
                if (RequestChecks.isConfigValid(request, config)) {
                    val isSampled = metadata["coil#is_sampled"] as? Boolean ?: false
                    // A request for the original size accepts only a bitmap that wasn't sampled
                    // down.
                    if (size == TargetSize.ORIGINAL) {
                        isValid = !isSampled
                    } else {
                        // A key built with transformations records the size it was made for, and
                        // that text must equal the requested size's text exactly.
                        val transformationSize = key.extras["coil#transformation_size"] as String?
                        if (transformationSize != null) {
                            isValid = transformationSize == size.toString()
                        } else {
                            val srcWidth = bitmap.width
                            val srcHeight = bitmap.height

                            // A dimension that isn't in pixels counts as Int.MAX_VALUE, which the
                            // exact check below accepts for any source size.
                            val dstWidth = (size.width as? PixelDimension)?.px ?: Int.MAX_VALUE
                            val dstHeight = (size.height as? PixelDimension)?.px ?: Int.MAX_VALUE

                            val multiplier = SizeMath.computeMultiplier(srcWidth, srcHeight, dstWidth, dstHeight, scale)
                            val allowInexactSize = RequestFlags.allowInexactSize(request)

                            // Inexact example: a 100x50 bitmap for a 200x200 target with
                            // multiplier 2.0 is capped to 1.0, and neither 200-100 nor 200-50 is
                            // within 1, so it fails. Exact example: a 101x100 bitmap for a 100x100
                            // target passes, since each side differs by at most 1.
                            val isSizeValid = if (allowInexactSize) {
                                // Check if the input image fills the given dimensions.
                                val m = if (multiplier > 1.0) 1.0 else multiplier
                                abs(dstWidth - m * srcWidth) <= 1.0 || abs(dstHeight - m * srcHeight) <= 1.0
                            } else {
                                // Check if the image is the exact requested size.
                                (dstWidth == Int.MIN_VALUE || dstWidth == Int.MAX_VALUE || abs(dstWidth - srcWidth) <= 1) &&
                                    (dstHeight == Int.MIN_VALUE || dstHeight == Int.MAX_VALUE || abs(dstHeight - srcHeight) <= 1)
                            }

                            // A failed size check still accepts the image, unless the multiplier
                            // isn't 1.0 while inexact sizes are disallowed, or the multiplier is
                            // above 1.0 and the image was sampled.
                            isValid = isSizeValid ||
                                !(multiplier != 1.0 && !allowInexactSize || multiplier > 1.0 && isSampled)
                        }
                    }
                } else {
                    isValid = false
                }
                if (isValid) {
                    return value
                }
            }
        }
        return null
    }

    /**
     * Cancels only the pending hover callbacks posted with this menu as their token.
     */
    override fun onHoverExit(menu: MenuTree?, item: MenuItem?) {
        (delegate as CascadingPopup).subMenuHoverHandler.removeCallbacksAndMessages(menu)
    }

    fun getCryptoConfig(): CryptoSetup? {
        return null
    }

    fun getError(): DrmSessionException? {
        return (delegate as DrmSessionException?)
    }

    /**
     * Cancels every pending hover callback. If the menu is shown, it posts a MultiRunnable 200 ms
     * later with the next shown menu (null when this menu is last) and the hovered item, tokened
     * by the menu so onHoverExit can cancel it.
     */
    override fun onHoverEnter(menu: MenuTree?, item: MenuEntry?) {
        val cache = (delegate as CascadingPopup)
        cache.subMenuHoverHandler.removeCallbacksAndMessages(null)

        val menuCount = cache.showingMenus.size
        var index = -1

        for (i in 0 until menuCount) {
            if (menu === (cache.showingMenus[i] as ShownMenu).menu) {
                index = i
                break
            }
        }

        // A menu that isn't among the shown menus gets no delayed callback.
        if (index == -1) {
            return
        }

        var nextInfo = if (index + 1 < cache.showingMenus.size) cache.showingMenus[index + 1] as ShownMenu else null
        val runnable = MultiRunnable(this, nextInfo, item, menu, 14, false)
        // Handle the hovered menu after a short delay.
        val delay = 200L
        cache.subMenuHoverHandler.postAtTime(runnable, menu, SystemClock.uptimeMillis() + delay)
    }

    /**
     * Applies each non-empty list from the result to the ShortcutManager delegate in a fixed
     * order: f to removeDynamicShortcuts, g through a helper, h to disableShortcuts and i to
     * enableShortcuts. Null or empty lists are skipped.
     */
    override fun onSuccess(result: Any?) {
        val shortcutResult = result as zzg
        val dynamic = shortcutResult.f
        val shortcutManager = delegate as ShortcutManager
        if (dynamic != null && dynamic.isNotEmpty()) {
            shortcutManager.removeDynamicShortcuts(dynamic)
        }
        val immutab = shortcutResult.g
        if (immutab != null && immutab.isNotEmpty()) {
            com.bytedance.sdk.openadsdk.bcc.a_2.k(shortcutManager, immutab)
        }
        val disabled = shortcutResult.h
        if (disabled != null && disabled.isNotEmpty()) {
            shortcutManager.disableShortcuts(disabled)
        }
        val enable = shortcutResult.i
        if (enable != null && enable.isNotEmpty()) {
            shortcutManager.enableShortcuts(enable)
        }
    }

    fun getSchemeUuid(): UUID {
        return DrmConstants.nilUuid
    }

    override fun onFrameDropped() {
        delegate.let {
            (it as VideoRenderer).updateDroppedCounters(0, 1)
        }
    }

    fun getState(): Int {
        return 1
    }

    /**
     * Builds a key from the first registered keyer whose type accepts the data and returns null
     * when none gives one. Files key on path and last-modified time, for example "/a.png:5". An
     * android.resource URI appends uiMode masked with 0x30, so uiMode 0x21 adds "-32". Any other
     * URI uses its string form.
     */
    fun newCacheKey(request: LoadRequest, data: Any?, options: LoadOptions, listener: LoadListener?): CacheKey? {
        val mapper = request.transformations
        val fileSystem = (delegate as ImageLoaderImpl).registry.keyers
        var key: String? = null
        for (i in 0 until fileSystem.size) {
            val component = fileSystem[i] as Couple
            val fetcher = component.first as DataKeyer
            val type = component.second as Class<*>
            // Throws if the data is null and at least one keyer is registered.
            if (type.isAssignableFrom(data!!.javaClass)) {
                key = when (fetcher.kind) {
                    0 -> {
                        val file = data as File
                        file.path + ":" + file.lastModified()
                    }
                    else -> {
                        val uri = data as Uri
                        if (uri.scheme == "android.resource") {
                            val configuration = options.context.resources.configuration
                            BitmapConfigs.hardwareConfigs
                            uri.toString() + "-" + (configuration.uiMode and 0x30)
                        } else {
                            uri.toString()
                        }
                    }
                }
                if (key != null) {
                    break
                }
            }
        }

        if (key == null) {
            return null
        }

        val extras = request.parameters.entryMap
        val map: Map<*, *>
        if (extras.isEmpty()) {
            map = MapDefaults.EMPTY
        } else {
            map = LinkedHashMap<Any?, Any?>()
            val iterator = extras.entries.iterator()
            if (iterator.hasNext()) {
                Objects.requireNonNull(iterator.next().value)
                Failures.fail()
                return null
            }
        }
        // With no transformations and no parameters, the key carries the shared empty extras map.
        if (mapper.isEmpty() && map.isEmpty()) {
            return CacheKey(key, MapDefaults.EMPTY)
        }
        val keyExtras = LinkedHashMap<Any?, Any?>(map)
        if (!mapper.isEmpty()) {
            if (mapper.size > 0) {
                Objects.requireNonNull(mapper[0])
                Failures.fail()
                return null
            }
            keyExtras["coil#transformation_size"] = options.size.toString()
        }
        return CacheKey(key, keyExtras)
    }

    /**
     * Always logs the error, but posts it to the audio dispatcher only when that dispatcher has a
     * handler.
     */
    fun onAudioSinkError(error: Exception?) {
        Logs.error("MediaCodecAudioRenderer", "Audio sink error", error)
        val dispatcher = (delegate as AudioRenderer).eventDispatcher
        val handler = dispatcher.handler as Handler?
        if (handler != null) {
            handler.post(AudioEventRunnable(dispatcher, error, 6))
        }
    }

    /**
     * A null response fails with its own code, and an unsuccessful one fails with the response's
     * code and message. A successful body is streamed into the random-access file starting at
     * startOffset. totalLength becomes the body length plus startOffset.
     */
    override fun uef(call: oa_2?, response: dz?) {
        val request = delegate as RangeDownloader
        if (response != null) {
            var inputStream: InputStream? = null
            var length: wk? = null
            try {
                request.isSuccessful = response.moa()
                if (!request.isSuccessful) {
                    RangeDownloader.fail(request, response.yo(), response.lw())
                } else {
                    length = response.ivm()
                    if (request.isSuccessful && length != null) {
                        request.totalLength = length.uef() + request.startOffset
                        inputStream = length.yo()
                    }
                    if (inputStream != null) {
                        val bufferSize = BufferSizes.SIZE
                        val dataBytes = ByteArray(bufferSize)
                        // File position for the next flushed chunk; it moves forward by each
                        // flushed length.
                        var offset = request.startOffset
                        request.tracker.ab()
                        var readNumbers = 0L
                        var buffLen = 0
                        while (true) {
                            // Reads fill the buffer from buffLen onward, so several partial reads
                            // add up into one chunk before a flush.
                            val read = inputStream.read(dataBytes, buffLen, bufferSize - buffLen)
                            if (read == -1) {
                                break
                            }
                            // Example: with a 4-byte buffer and a 10-byte range, flushes happen
                            // after 4, 8 and 10 bytes, the last one writing only 2 bytes.
                            buffLen += read
                            readNumbers += read.toLong()
                            // Flush when the buffer is full or the whole range has been read.
                            if (readNumbers % bufferSize == 0L || readNumbers == request.totalLength - request.startOffset) {
                                val sync: Any = request.lock
                                synchronized(sync) {
                                    val raf = request.randomAccessFile
                                    val offset2 = offset.toInt()
                                    request.tracker.bs()
                                    // A failed seek or write is swallowed; the loop goes on, and
                                    // the final length check decides whether the download
                                    // finishes.
                                    try {
                                        raf.seek(offset2.toLong())
                                        raf.write(dataBytes, 0, buffLen)
                                    } catch (ignored: Throwable) {
                                    }
                                    // Wake up the waiting reader once the requested range is loaded.
                                    if (request.awaitingRange && request.rangeEnd > -1L &&
                                        request.startOffset + readNumbers >= request.rangeEnd) {
                                        (sync as Object).notify()
                                    }
                                    offset += buffLen.toLong()
                                    buffLen = 0
                                }
                            }
                        }
                    } else {
                        RangeDownloader.fail(request, 30003, "input_stream is empty")
                    }
                }
            } catch (e: Throwable) {
                // Any exception, including a failed read, fails the download with that exception's
                // message.
                RangeDownloader.fail(request, 30001, e.message)
            } finally {
                try {
                    inputStream?.close()
                    length?.close()
                    response.close()
                    // Finishes only for a successful response whose cache file reached exactly the
                    // expected total length; errors while closing are swallowed.
                    if (request.isSuccessful && request.cacheFile.length() == request.totalLength) {
                        RangeDownloader.finish(request)
                    }
                } catch (ignored: Throwable) {
                }
            }
        } else {
            RangeDownloader.fail(request, 30002, "response is empty")
        }
    }

    /**
     * Hands the reader's backing array to the shared BytePool when the pool's total plus this
     * array stays under PoolLimits.MAX_SIZE; otherwise the array is simply dropped.
     */
    fun releaseBuffer() {
        val reader = delegate as StreamReader
        val pool = BytePool.INSTANCE
        val bytes = reader.buffer.array()
        // Return the buffer to the shared pool while it has room.
        synchronized(pool) {
            val total = pool.total
            if (bytes.size + total < PoolLimits.MAX_SIZE) {
                pool.total = total + bytes.size / 2
                pool.arrays.addLast(bytes)
            }
        }
    }

    fun release(dispatcher: DrmEvents?) {
    }

    fun requiresSecureDecoder(mimeType: String?): Boolean {
        return false
    }

    override fun zza(): Task<*> {
        val taskHolder = delegate as zzbq
        taskHolder.c(1)
        val taskCompletionSource = taskHolder.d.get() as TaskCompletionSource<*>
        return zzbq.g(taskHolder.a, taskCompletionSource)
    }

    /**
     * Ignores the index and returns the delegate, so every index yields the same item.
     */
    override fun get(index: Int): Item? {
        return delegate as Item?
    }

    /**
     * Fails the download with the exception's message; the delegate is cast nullably, so a null
     * delegate is passed on as null.
     */
    override fun uef(call: oa_2?, error: IOException) {
        // Http Request failed.
        RangeDownloader.fail(delegate as RangeDownloader?, 30000, error.message)
    }

    companion object {
        @JvmStatic
        fun newResult(chain: InterceptorChain?, request: LoadRequest, key: CacheKey, value: CachedValue): LoadSuccess {
            val bitmap = value.bitmap
            val resources = request.context.resources
            val drawable = BitmapDrawable(resources, bitmap)
            val extras = value.extras
            val diskCacheKey = extras["coil#disk_cache_key"] as? String
            val isSampled = extras["coil#is_sampled"] as? Boolean ?: false
            BitmapConfigs.hardwareConfigs
            val isPlaceholderCached = chain != null && chain.isPlaceholderCached
            return LoadSuccess(drawable, request, 1, key, diskCacheKey, isSampled, isPlaceholderCached)
        }
    }
}
