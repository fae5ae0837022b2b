/*
 * Packs many unrelated jobs into one class: [kind] picks the job and two untyped slots, [state]
 * and [extra], hold that job's data. Each method casts the slots to the types its job expects, so
 * calling a method on an instance built for another kind fails with a cast error. The jobs include
 * building asynchronous media codec adapters from two handler-thread suppliers, keeping an int
 * position table with tracked items, a pointer hit tree, and a reflective depth-first search of
 * object graphs with a cache of winning field paths. Others handle retry and success for
 * trigger-URI registration, a cross-process file lock, and small adapters for futures, tasks and
 * window insets.
 */
package app.util2

import adapter.AsyncCodecAdapter
import analytics.MeasurementPrefs
import analytics.RetryTimer
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.media.MediaCodec
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.RemoteException
import android.os.Trace
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.l0_2
import androidx.core.view.s_2
import androidx.recyclerview.widget.s1
import androidx.viewpager.widget.k_2
import binding.ContextBinding
import app.bridge2.ComponentBridge
import codec.AdapterConfig
import codec.CodecAdapterFactory
import codec.HandlerThreadSupplier
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.UnsupportedApiCallException
import com.google.android.gms.internal.measurement.r1_2
import com.google.android.gms.internal.measurement.v4_2
import com.google.android.gms.internal.measurement.zzao
import com.google.android.gms.internal.measurement.zzcy
import com.google.android.gms.internal.measurement.zzg
import com.google.android.gms.internal.measurement.zzkk
import com.google.android.gms.internal.measurement.zzme
import com.google.android.gms.internal.measurement.zztp
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.gms.measurement.internal.zzfy
import com.google.android.gms.measurement.internal.zzgu
import com.google.android.gms.measurement.internal.zzic
import com.google.android.gms.measurement.internal.zzjp
import com.google.android.gms.measurement.internal.zzlj
import com.google.android.gms.measurement.internal.zzoh
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.internal.common.CrashlyticsController
import com.ironsource.adqualitysdk.sdk.StringFog
import com.mbridge.msdk.config.dynamic.utils.image.DeferredCallTask
import crashsettings.AppSettings
import device.DeviceInfo
import engine.Defaults
import engine.Engine
import engine.Store
import futures.Arguments
import futures.FutureCallable
import futures.FutureUtils
import futures.JoinTask
import futures.JoinedFuture
import futures.ResolvedFuture
import futures.ResultCallback
import futures.RunPhase
import futures.RunState
import futures.StepFunction
import immutable.FrozenList
import inject.ContextHolder
import inject.InstanceProvider
import layout.Coordinates
import lazyvalue.LazyValue
import media.MimeTypeRules
import media.StateUpdate
import mediacodec.AdapterFactory
import mediacodec.AsyncBufferEnqueuer
import mediacodec.BufferEnqueuer
import mediacodec.CodecConfig
import node.RootLayout
import options.Options
import pointer.HitNode
import pointer.HitParent
import pointer.InternalEvent
import pointer.PointerId
import pointer.PointerTarget
import policy.Policy
import reports.ReportCoordinator
import roles.RoleAdapter
import ads.mediation.ActivityLifecycleListener
import ads.mediation.AdUnitSession
import ads.mediation.AdUtils
import ads.mediation.CallbackTask
import sdkcore.CollectingResult
import sdkcore.FieldFilter
import sdkcore.FieldPath
import ads.mediation.ImpressionTask
import sdkcore.InvocationFields
import sdkcore.InvocationTarget
import sdkcore.Logger
import ads.mediation.ReflectionUtils
import ads.mediation.ReflectiveAccessor
import sdkcore.SdkRuntime
import sdkcore.TaskDispatcher
import settings.SettingsSource
import sql.SqlProgram
import sql.SqlQuery
import strings.StringUtils
import tracing.TraceHelper
import vectors.ObjectVector
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.ExecutionException
import java.util.regex.Pattern
import kotlin.math.max
import kotlin.math.min

// Each instance plays one role, selected by [kind]; [state] and [extra] hold that role's data.
class MultiRoleHelper : Keyed, ResultCallback<Any?>, zzjp, s_2, InstanceProvider<Any?>,
    ActivityLifecycleListener, CodecAdapterFactory, r1_2, Continuation<Any?, Any?>, FutureCallable<Any?>,
    SuccessContinuation<Any?, Void?>, AdapterFactory, SqlQuery {

    /**
     * Set once by each constructor; call, get and toString branch on it, and the other methods
     * assume the slot layout their kind was built with.
     */
    @JvmField
    val kind: Int

    /**
     * Main slot for the current kind, for example a Rect for kind 8, a Context for kind 1, a
     * FileChannel for the file lock, or the IntArray used by the position-table methods.
     */
    @JvmField
    var state: Any? = null

    /**
     * Second slot, often the companion of state: the data stream over the buffer in state, the
     * FileLock on the channel in state, or the path cache and hit tree root for the search and
     * pointer kinds.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Leaves both slots null; the char parameter only tells this overload apart from the others
     * with the same kind argument.
     */
    constructor(char: Char, kind: Int) {
        this.kind = kind
    }

    /**
     * Fills the slots with empty containers. Kind 5 gets an empty reference vector with room for
     * 16 plus a queue for cleared references, 23 gets two insertion-ordered maps, and 24 gets a
     * 512-byte buffer with a data stream writing into it. Any other kind gets a HashMap in state.
     */
    constructor(byteVal: Byte, kind: Int) {
        this.kind = kind
        when (kind) {
            5 -> {
                val references = arrayOfNulls<Reference<*>>(16)
                val vector = ObjectVector()
                vector.items = references as Array<Any?>
                vector.size = 0
                state = vector
                extra = ReferenceQueue<Any?>()
            }
            13 -> {
                // This layout matches what the reflective search methods read: a string in state
                // used as the log tag, and a HashMap in extra used by find as the cache from
                // options to field path.
                state = StringFog.decrypt("", "")
                extra = HashMap<Any?, Any?>()
            }
            23 -> {
                state = LinkedHashMap<Any?, Any?>()
                extra = LinkedHashMap<Any?, Any?>()
            }
            24 -> {
                val stream = ByteArrayOutputStream(512)
                state = stream
                extra = DataOutputStream(stream)
            }
            else -> {
                state = HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Takes both slots as given, state first; acquireFileLock uses this overload to store the
     * channel and its lock.
     */
    constructor(state: Any?, extra: Any?, flag: Boolean, kind: Int) {
        this.kind = kind
        this.state = state
        this.extra = extra
    }

    /**
     * The order is reversed here, x0 going to extra and x1 to state, unlike the four-argument
     * constructor; fromSettings depends on this.
     */
    constructor(kind: Int, x0: Any?, x1: Any?) {
        this.kind = kind
        extra = x0
        state = x1
    }

    /**
     * Kind 19 keeps the source in extra and leaves state null; the first call() moves the source's
     * pending step list into state.
     */
    constructor(source: zztp) {
        kind = 19
        extra = source
    }

    /**
     * Kind 26 is the pointer hit tree: state holds the layout and extra an empty HitParent root
     * that addEntries grows and insertEntry dispatches through.
     */
    constructor(root: RootLayout) {
        kind = 26
        state = root
        extra = HitParent(0)
    }

    constructor(context: Context) {
        kind = 1
        state = context
    }

    /**
     * Both branches build two suppliers for the same track type, differing only in variant: kind
     * 21 uses 2 and 3, every other kind 0 and 1. The codec adapter factories take threads from
     * both slots.
     */
    constructor(trackType: Int, kind: Int) {
        this.kind = kind
        when (kind) {
            21 -> {
                val first = HandlerThreadSupplier(trackType, 2)
                val second = HandlerThreadSupplier(trackType, 3)
                state = first
                extra = second
            }
            else -> {
                val first = HandlerThreadSupplier(trackType, 0)
                val second = HandlerThreadSupplier(trackType, 1)
                state = first
                extra = second
            }
        }
    }

    /**
     * Kind 8 adjusts window insets for a pager: extra is the pager and state a scratch Rect that g
     * overwrites on every dispatch.
     */
    constructor(pager: k_2) {
        kind = 8
        extra = pager
        state = Rect()
    }

    /**
     * Logs a search outcome under the tag in state. With an accessor it writes the target, the
     * details and the accessor's current value; with null it writes only the target and details.
     */
    fun reflectiveSearch(accessor: ReflectiveAccessor?, target: Any?, details: String?) {
        val tag = state as String?
        if (accessor != null) {
            val message = StringBuilder()
            message.append(target)
            AdUtils.appendParts("", "", details, message)
            Logger.log(tag, message.append(StringFog.decrypt("", "")).append(accessor.value()).toString())
            return
        }
        Logger.log(tag, target.toString() + StringFog.decrypt("", "") + details)
    }

    override fun a(zzao: zzao): zzg {
        val zzg: zzg = (this.state as zzg).c()
        zzg.f(this.extra as String?, zzao)
        return zzg
    }

    /**
     * When the session decides to track this activity against the list in state, it reports an
     * event id for the activity and posts a CallbackTask carrying this helper, the id and the
     * activity to the dispatcher.
     */
    override fun onActivityStarted(activity: Activity) {
        val eventName: String = StringFog.decrypt("", "")
        val activities = this.state as ArrayList<*>?
        val session = this.extra as AdUnitSession?
        if (AdUnitSession.shouldTrack(session, activity, activities)) {
            val id = StringUtils.join("", "", eventName)
            AdUnitSession.report(session, id, true, false, Collections.singletonList(activity))
            TaskDispatcher.post(CallbackTask(this, id, activity, 16))
        }
    }

    /**
     * Same steps as onActivityStarted with its own event name, so started and resumed are reported
     * separately.
     */
    override fun onActivityResumed(activity: Activity) {
        val eventName: String = StringFog.decrypt("", "")
        val activities = this.state as ArrayList<*>?
        val session = this.extra as AdUnitSession?
        if (AdUnitSession.shouldTrack(session, activity, activities)) {
            val id = StringUtils.join("", "", eventName)
            AdUnitSession.report(session, id, true, false, Collections.singletonList(activity))
            TaskDispatcher.post(CallbackTask(this, id, activity, 16))
        }
    }

    /**
     * Kind 19 runs the source's initialization steps and joins their futures; every other kind
     * wraps a callable so that it runs at most once.
     */
    @Throws(ExecutionException::class)
    override fun call(): ListenableFuture<Any?> {
        when (this.kind) {
            19 -> {
                val zztpVal: zztp = this.extra as zztp
                val zztpVar = zztpVal.a.toString()
                // The scope opened here is closed on both paths: the catch closes it before
                // rethrowing, keeping any close failure as suppressed, and the normal path closes
                // it after the try.
                val b = zztpVal.h.a("Initialize " + zztpVar)
                val combined = try {
                    // Under the source's lock the pending list is taken only once: the first call
                    // moves it into state and gives the source an empty list, and repeated calls
                    // reuse the steps already in state.
                    synchronized(zztpVal.g) {
                        if ((this.state as List<*>?) == null) {
                            this.state = zztpVal.i
                            zztpVal.i = Collections.emptyList()
                        }
                    }
                    // Each step is applied in order to a fresh wrapper over the source, and its
                    // future is collected at the same index as the step.
                    val arrayList = ArrayList<Any?>((this.state as List<*>).size)
                    val v4 = v4_2(this.extra as zztp)
                    val iterator = (this.state as List<*>).iterator()
                    while (iterator.hasNext()) {
                        val step = iterator.next() as StepFunction
                        try {
                            arrayList.add(step.apply(v4))
                        } catch (e: Exception) {
                            // A failing step ends the collection.
                            arrayList.add(FutureUtils.failed(e))
                            break
                        }
                    }
                    // The frozen results are joined into one future whose completion callback is
                    // built with this helper. The join is started before it is handed to the scope
                    // and returned, so the caller gets a running future.
                    val results = FrozenList.copyOf(arrayList)
                    val onDone = com.google.android.gms.internal.measurement.a_2(this, 2)
                    val joined = JoinedFuture(results, true, false)
                    joined.joinTask = JoinTask(joined, onDone)
                    joined.start()
                    b.b(joined)
                    joined
                } catch (th: Throwable) {
                    try {
                        b.close()
                    } catch (th2: Throwable) {
                        th.addSuppressed(th2)
                    }
                    throw th
                }
                b.close()
                return combined as ListenableFuture<Any?>
            }
            else -> {
                // The first call moves the run state from NOT_RUN to STARTED and delegates to the
                // callable in extra. Any later call fails the compare-and-set and gets an empty
                // resolved future without running the callable again.
                val runState = this.state as RunState
                val ab: ListenableFuture<*> = if (!runState.compareAndSet(RunPhase.NOT_RUN, RunPhase.STARTED)) {
                    // A new resolved future is created only when the shared EMPTY instance is
                    // null.
                    ResolvedFuture.EMPTY ?: ResolvedFuture()
                } else {
                    (this.extra as FutureCallable<*>).call()
                }
                return ab as ListenableFuture<Any?>
            }
        }
    }

    /**
     * Binds the argument array kept in extra to the program; getSql returns the statement text in
     * state, so this kind pairs a query with its arguments.
     */
    override fun bindTo(program: SqlProgram) {
        Arguments.bind(program, this.extra as Array<Any?>?)
    }

    /**
     * Forwards the event to the interceptor in state. A RemoteException is not rethrown: it is
     * logged through the service's measurement instance, or dropped when that instance is null.
     */
    override fun e(interceptor: String, view: String, global: Bundle, millis: Long) {
        try {
            (this.state as zzcy).e(interceptor, view, global, millis)
        } catch (exc: RemoteException) {
            val measurement: zzic? = (this.extra as AppMeasurementDynamiteService).a
            if (measurement != null) {
                val f: zzgu = measurement.f
                zzic.i(f)
                f.i.b(exc, "Event interceptor threw exception")
            }
        }
    }

    /**
     * Lets the pager apply the insets first and returns them if consumed. Otherwise it hands each
     * child the same insets and keeps, per side, the smallest inset any child returns. Example:
     * top 48 with children reporting 0 and 48 gives a top of 0.
     */
    override fun g(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val viewGroup: ViewGroup = this.extra as k_2
        val applied: WindowInsetsCompat = l0_2.e(view, insets)
        if (applied.isConsumed()) {
            return applied
        }
        val rect: Rect = this.state as Rect
        // The rect starts at the pager's insets, so the result never exceeds them, and with no
        // children the values come back unchanged.
        rect.left = applied.getSystemWindowInsetLeft()
        rect.top = applied.getSystemWindowInsetTop()
        rect.right = applied.getSystemWindowInsetRight()
        rect.bottom = applied.getSystemWindowInsetBottom()
        val childCount: Int = viewGroup.getChildCount()
        for (i in 0 until childCount) {
            val childInsets: WindowInsetsCompat = l0_2.b(viewGroup.getChildAt(i), applied)
            rect.left = min(childInsets.getSystemWindowInsetLeft(), rect.left)
            rect.top = min(childInsets.getSystemWindowInsetTop(), rect.top)
            rect.right = min(childInsets.getSystemWindowInsetRight(), rect.right)
            rect.bottom = min(childInsets.getSystemWindowInsetBottom(), rect.bottom)
        }
        return applied.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom)
    }

    /**
     * Kind 9 binds the context from the holder to the task supplied by the adapter; other kinds
     * assemble an Engine.
     */
    override fun get(): Any? {
        when (this.kind) {
            9 -> {
                val context = (this.state as ContextHolder).context as Context?
                val index = (this.extra as RoleAdapter).get() as ImpressionTask?
                return ContextBinding(context, index)
            }
            else -> {
                val options = Options(1, false)
                val policy = Policy(1)
                // The store is resolved now from the lazy value in state, while the lazy value in
                // extra is passed on unresolved.
                val value = (this.state as LazyValue).get()
                val lazySource = this.extra as LazyValue?
                val store = value as Store?
                val defaults = Defaults.INSTANCE
                return Engine(options, policy, defaults, store, lazySource)
            }
        }
    }

    override fun getSql(): String? {
        return this.state as String?
    }

    /**
     * Follows `collection` down the node tree, reusing matching nodes as long as they exist and
     * creating the rest, and records `id` on every node of the path.
     */
    fun addEntries(id: Long, collection: List<*>) {
        var seenCollections = extra as HitParent
        val size = collection.size
        // While true, each target is looked up among the current node's children. After the first
        // miss every remaining target gets a new node, since a freshly created node has no
        // children to match. Example: for [A, B, C], where the root has A and A has B, A and B are
        // reused and C is created under B.
        var isFirstAdd = true

        for (index in 0 until size) {
            val value = collection[index] as PointerTarget

            if (isFirstAdd) {
                val children = seenCollections.children
                val count = children.size
                var indexed: HitNode? = null

                if (count > 0) {
                    val items = children.items
                    for (position in 0 until count) {
                        // Targets are compared with ==, so a reused node needs a target equal to
                        // the given one.
                        if ((items[position] as HitNode).target == value) {
                            indexed = items[position] as HitNode
                            break
                        }
                    }
                }

                if (indexed != null) {
                    val seen = indexed.pointerIds
                    // The node is marked reused, and the id is added only if absent, so repeating
                    // the same path does not duplicate ids.
                    indexed.reused = true

                    if (!seen.contains(PointerId(id))) {
                        seen.add(PointerId(id))
                    }

                    seenCollections = indexed
                    continue
                }

                isFirstAdd = false
            }

            val created = HitNode(value)
            val pointerId = PointerId(id)
            created.pointerIds.add(pointerId)
            seenCollections.children.add(created)
            seenCollections = created
        }
    }

    /**
     * Resets every slot of the position table to -1 without shrinking it, and drops the tracked
     * item list kept in extra.
     */
    fun clear() {
        val data = state as IntArray?
        if (data != null) {
            Arrays.fill(data, -1)
        }
        extra = null
    }

    /**
     * Creates the codec by name and wraps it with threads from the suppliers in state and extra,
     * then initializes it with format, surface and crypto. On any exception it releases the
     * adapter if one was built, otherwise the raw codec, then rethrows.
     */
    @Throws(IOException::class)
    override fun createAdapter(configuration: AdapterConfig): AsyncCodecAdapter {
        val name = configuration.codecInfo.name
        var adapter: AsyncCodecAdapter? = null
        var mediaCodec: MediaCodec? = null
        try {
            TraceHelper.beginSection("createCodec:" + name)
            mediaCodec = MediaCodec.createByCodecName(name)
            adapter = AsyncCodecAdapter(
                mediaCodec,
                (this.state as HandlerThreadSupplier).get() as HandlerThread,
                (this.extra as HandlerThreadSupplier).get() as HandlerThread
            )
            TraceHelper.endSection()
            AsyncCodecAdapter.initialize(adapter, configuration.mediaFormat, configuration.surface, configuration.crypto)
            return adapter
        } catch (exc: Exception) {
            if (adapter == null) {
                if (mediaCodec != null) {
                    mediaCodec.release()
                }
            } else {
                adapter.release()
            }
            throw exc
        }
    }

    /**
     * Builds a codec adapter the same way as createAdapter, but picks how input buffers are queued
     * from the API level and MIME type; failure cleanup is identical.
     */
    @Throws(IOException::class)
    override fun createCodecAdapter(configuration: CodecConfig): AsyncCodecAdapter {
        val name = configuration.codecInfo.name
        var adapter: AsyncCodecAdapter? = null
        var mediaCodec: MediaCodec? = null
        try {
            Trace.beginSection("createCodec:" + name)
            mediaCodec = MediaCodec.createByCodecName(name)
            val format = configuration.format
            val sdkInt = DeviceInfo.sdkInt
            val enqueuer: BufferEnqueuer
            val flags: Int
            // Below API 34, or on 34 when the MIME type fails the rules, buffers are queued on the
            // thread from extra with flags 0. Otherwise a RoleAdapter wrapping the codec queues
            // them and flag 4 is passed. Example: API 34 with a matching type takes the second
            // branch; API 33 always takes the first.
            if (sdkInt < 34 || sdkInt < 35 && !MimeTypeRules.matches(format.sampleMimeType)) {
                enqueuer = AsyncBufferEnqueuer(mediaCodec, (this.extra as HandlerThreadSupplier).get() as HandlerThread)
                flags = 0
            } else {
                enqueuer = RoleAdapter(mediaCodec, 20)
                flags = 4
            }
            adapter = AsyncCodecAdapter(mediaCodec, (this.state as HandlerThreadSupplier).get() as HandlerThread, enqueuer)
            Trace.endSection()
            AsyncCodecAdapter.initializeWithFlags(
                adapter,
                configuration.mediaFormat,
                configuration.surface,
                configuration.crypto,
                flags
            )
            return adapter
        } catch (exc: Exception) {
            if (adapter == null) {
                if (mediaCodec != null) {
                    mediaCodec.release()
                }
            } else {
                adapter.release()
            }
            throw exc
        }
    }

    /**
     * Dispatches an event through the hit tree in passes. buildCache prepares the root from the
     * changes map and the coordinates in state, each top-level child gets dispatchMain and then
     * dispatchFinal, and the root clears its hits. Returns true if any child handled either pass,
     * and false without dispatch when preparation fails.
     */
    fun insertEntry(entry: InternalEvent, collectedName: Boolean): Boolean {
        val seenCollections = extra as HitParent
        val tag = entry.changes as LinkedHashMap<Any?, Any?>
        val descriptor = state as Coordinates
        var seen = false

        val prepared = seenCollections.buildCache(tag, descriptor, entry, collectedName)
        val children = seenCollections.children

        if (prepared) {
            var inserted = false

            // Write the entry to each group in turn.
            val groups = children.items
            // The loop does not stop at the first true, so every child runs both passes for the
            // event.
            for (index in 0 until children.size) {
                if ((groups[index] as HitNode).dispatchMain(tag, descriptor, entry, collectedName)) {
                    inserted = true
                }
            }

            var newlyInserted = false

            val finalGroups = children.items
            for (index in 0 until children.size) {
                if ((finalGroups[index] as HitNode).dispatchFinal(entry)) {
                    newlyInserted = true
                }
            }

            // Hits are cleared whenever preparation succeeded, whether or not any child handled
            // the event.
            seenCollections.clearHits(entry)

            if (newlyInserted || inserted) {
                seen = true
            }
        }

        return seen
    }

    /**
     * The first call allocates max(index, 10) + 1 slots. Later growth doubles the length until it
     * exceeds index, and every new slot holds -1. Example: from length 11, ensureCapacity(30)
     * doubles to 22, then to 44.
     */
    fun ensureCapacity(index: Int) {
        if (state == null) {
            state = IntArray(max(index, 10) + 1)
            Arrays.fill(state as IntArray, -1)
        } else if (index >= (state as IntArray).size) {
            val oldArray = state as IntArray
            var newCapacity = oldArray.size

            while (newCapacity <= index) {
                newCapacity *= 2
            }

            val newArray = IntArray(newCapacity)
            System.arraycopy(oldArray, 0, newArray, 0, oldArray.size)
            state = newArray
            // Only the slots past the old length are filled, so existing entries keep their
            // values.
            Arrays.fill(newArray, oldArray.size, newArray.size, -1)
        }
    }

    /**
     * Lazily builds a read-only copy of the map in state and caches it in extra. Being
     * synchronized, simultaneous first calls build it once. Later changes to state do not show in
     * the cached copy.
     */
    @Synchronized
    fun snapshot(): Map<*, *>? {
        if ((extra as Map<*, *>?) == null) {
            extra = Collections.unmodifiableMap(HashMap<Any?, Any?>(state as HashMap<Any?, Any?>))
        }
        return extra as Map<*, *>?
    }

    /**
     * Opens count slots at index: entries from index shift right by count, the opened slots become
     * -1, and tracked items whose a is at or past index move up by count. Example: [5,6,7,-1,…]
     * with insertGap(1, 2) becomes [5,-1,-1,6,7,…]. Nothing happens when state is null or index is
     * past the end.
     */
    fun insertGap(index: Int, count: Int) {
        if (state != null && index < (state as IntArray).size) {
            val insEnd = index + count
            ensureCapacity(insEnd)
            // The copy length is size - index - count, which keeps the shifted block inside the
            // array after ensureCapacity has grown it to hold index + count.
            System.arraycopy(state, index, state, insEnd, (state as IntArray).size - index - count)
            Arrays.fill(state as IntArray, index, insEnd, -1)

            if (extra != null) {
                for (i in (extra as ArrayList<*>).size - 1 downTo 0) {
                    val s1 = (extra as ArrayList<*>)[i] as s1
                    val itemIndex = s1.a
                    if (itemIndex >= index) {
                        s1.a = itemIndex + count
                    }
                }
            }
        }
    }

    /**
     * Closes count slots at index. Later entries shift left and the freed tail becomes -1. Tracked
     * items with a in [index, index + count) are removed, and those at or after index + count move
     * down by count. Example: removeGap(1, 2) on [5,6,7,8,…] gives [5,8,…].
     */
    fun removeGap(index: Int, count: Int) {
        if (state != null && index < (state as IntArray).size) {
            val end = index + count
            ensureCapacity(end)
            System.arraycopy(state, end, state, index, (state as IntArray).size - index - count)
            Arrays.fill(state as IntArray, (state as IntArray).size - count, (state as IntArray).size, -1)

            if (extra != null) {
                // Walks the list from the end so that removeAt does not shift items that are still
                // to be visited.
                for (i in (extra as ArrayList<*>).size - 1 downTo 0) {
                    val s1 = (extra as ArrayList<*>)[i] as s1
                    val itemIndex = s1.a
                    if (itemIndex < index) continue
                    if (itemIndex < end) {
                        (extra as ArrayList<*>).removeAt(i)
                    } else {
                        s1.a = itemIndex - count
                    }
                }
            }
        }
    }

    /**
     * Runs after a failed trigger registration. It sets scheduler.i to false, requeues the trigger
     * in state, and backs off using scheduler.j as the delay in seconds. Past the configured cap,
     * j resets to 1 and nothing is scheduled; otherwise a retry is scheduled and j doubles.
     * Example with cap 16: delays 1, 2, 4, 8 and 16, then the sixth failure resets without a
     * retry.
     */
    override fun onFailure(e: Throwable) {
        val scheduler = this.extra as zzlj
        scheduler.J()
        val measurement = scheduler.a as zzic
        scheduler.i = false
        scheduler.i0().add(this.state as zzoh)
        val zzi = zzfy.v0.a(null) as Int
        if (scheduler.j > zzi) {
            scheduler.j = 1
            val zzeVal: zzgu = measurement.f
            zzic.i(zzeVal)
            zzeVal.i.c(
                zzgu.S(measurement.p().Q()),
                zzgu.S(e.toString()),
                "registerTriggerAsync failed. May try later. App ID, throwable"
            )
            return
        }
        val logger: zzgu = measurement.f
        zzic.i(logger)
        logger.i.d(
            "registerTriggerAsync failed. App ID, delay in seconds, throwable",
            zzgu.S(measurement.p().Q()),
            zzgu.S(scheduler.j.toString()),
            zzgu.S(e.toString())
        )
        val delay = scheduler.j
        // The retry timer is created on the first retry and reused for later ones.
        if (scheduler.k == null) {
            scheduler.k = RetryTimer(scheduler, measurement, 1)
        }
        scheduler.k.schedule(delay * 1000L)
        scheduler.j *= 2
    }

    /**
     * Stores the trigger's h as key and g as value in the saved sparse table, replacing any
     * earlier entry for that key. It writes the whole table back as two parallel arrays in a
     * Bundle, resets the backoff to 1 second, logs the success and calls j0().
     */
    override fun onSuccess(result: Any?) {
        val scheduler = this.extra as zzlj
        scheduler.J()
        val measurement = scheduler.a as zzic
        val prefs: MeasurementPrefs = measurement.e
        zzic.e(prefs)
        val sparse = prefs.readTriggerSources() as SparseArray<Any?>
        val zzohVal: zzoh = this.state as zzoh
        sparse.put(zzohVal.h, zzohVal.g)
        val prefs2: MeasurementPrefs = measurement.e
        zzic.e(prefs2)
        val iArr = IntArray(sparse.size())
        val jArr = LongArray(sparse.size())
        // keyAt and valueAt walk the SparseArray in ascending key order, so index i of both arrays
        // describes the same entry; each value must be a Long or the cast throws.
        for (i in 0 until sparse.size()) {
            iArr[i] = sparse.keyAt(i)
            jArr[i] = sparse.valueAt(i) as Long
        }
        val bundle = Bundle()
        bundle.putIntArray("uriSources", iArr)
        bundle.putLongArray("uriTimestamps", jArr)
        prefs2.triggerUris.store(bundle)
        scheduler.i = false
        scheduler.j = 1
        val zzeVal: zzgu = measurement.f
        zzic.i(zzeVal)
        zzeVal.m.b(zzohVal.f, "Successfully registered trigger URI")
        scheduler.j0()
    }

    /**
     * Falls back to the client's c() result for the service when the task failed as unsupported or
     * with ApiException status 29514; any other outcome returns the task itself.
     */
    override fun then(task: Task<Any?>): Any? {
        val unsupported = task.exception is UnsupportedApiCallException
        val service = this.extra as zzme
        val client = this.state as zzkk
        if (unsupported) {
            return client.c(service.z())
        }
        var result: Any? = task
        if (task.exception is ApiException) {
            val exception = task.exception as ApiException
            if (exception.statusCode == 29514) {
                result = client.c(service.z())
            }
        }
        return result
    }

    /**
     * Kind 29 shows the wrapped callable's text, so the wrapper reads like its delegate in logs;
     * other kinds use the default.
     */
    override fun toString(): String {
        return when (kind) {
            29 -> (extra as FutureCallable<*>).toString()
            else -> super.toString()
        }
    }

    /**
     * Releases the lock before closing its channel; an IOException from either is logged and not
     * rethrown.
     */
    fun releaseLock() {
        try {
            (extra as FileLock).release()
            (state as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * Posts the update as a deferred task on the handler in state; when there is no handler the
     * update is dropped.
     */
    fun postUpdate(update: StateUpdate) {
        val handler = this.state as Handler?
        if (handler != null) {
            handler.post(DeferredCallTask(25, this, update))
        }
    }

    /**
     * Replays a cached field path from segment index onward. The current value is expanded into
     * elements (collection, map or array), and each element walks this segment's fields. The first
     * element that yields an accessor is recursed on and decides the result. Returns the accessor
     * once every segment is used, or null when expansion fails or no element gets through.
     */
    fun searchFieldPath(bridge: ReflectiveAccessor?, refPath: FieldPath, index: Int): ReflectiveAccessor? {
        val segments = refPath.segments
        if (index >= segments.size) {
            return bridge
        }

        val fields = segments[index] as List<*>
        // bridge must be non-null whenever index is within range; find passes the accessor built
        // from segment 0.
        val target = bridge!!.value()

        val elements = toIterableList(target, true, true, true)
        if (elements == null) {
            Logger.warn(state as String?, StringFog.decrypt("", "") + target!!.javaClass)
            return null
        }

        for (element in elements) {
            var listElement = element
            try {
                var srcBridge: ReflectiveAccessor? = null

                if (target != null) {
                    when {
                        target is Collection<*> -> srcBridge = ReflectiveAccessor(target, listElement, bridge)
                        target is Map<*, *> -> srcBridge = ReflectiveAccessor(target as Map<Any?, Any?>, listElement, bridge)
                        target.javaClass.isArray -> srcBridge =
                            ReflectiveAccessor(ArrayList<Any?>(Arrays.asList(target)), listElement, bridge)
                    }
                }

                for (entry in fields) {
                    val f = entry as Field
                    // A WeakReference field is followed to its referent, mirroring how the full
                    // search walked the same field.
                    val next = if (WeakReference::class.java.isAssignableFrom(f.type)) {
                        (f.get(listElement) as WeakReference<*>).get()
                    } else {
                        f.get(listElement)
                    }
                    srcBridge = ReflectiveAccessor(f, listElement, srcBridge)
                    listElement = next
                }

                if (srcBridge != null) {
                    return this.searchFieldPath(srcBridge, refPath, index + 1)
                }
            } catch (e: Exception) {
            }
        }

        return null
    }

    /**
     * One step of the depth-first search. It skips values already visited or matched, and tests
     * the value with the matcher once depth reaches matchDepth. Weak references and accessible
     * types go into visitObject at from + 1. Collections, maps and arrays allowed at this depth
     * are expanded, and each element is searched with a new path segment.
     */
    fun search(bridge: ReflectiveAccessor, table: CollectingResult, from: Int): ReflectiveAccessor? {
        val target = bridge.value()
        val configuration = table.visited as HashSet<Any?>
        val configurations = table.matched as HashSet<Any?>
        val get2 = table.bridge as ComponentBridge
        val fieldSlot = get2.options as InvocationFields
        val contains = configuration.contains(target)
        var result: ReflectiveAccessor? = null

        if (!contains && !configurations.contains(target)) {
            if (from >= fieldSlot.matchDepth) {
                val matcher = get2.target as InvocationTarget?
                var hit = false
                try {
                    hit = matcher!!.test(bridge)
                } catch (e: Exception) {
                }

                if (hit) {
                    // In collect-all mode each hit is added to results and its value marked
                    // matched, so it is not reported twice; callers only stop early on a result
                    // when collectAll is false.
                    if (table.collectAll) {
                        (table.results as HashSet<Any?>).add(bridge)
                        configurations.add(target)
                    }
                    return bridge
                }
            }

            if (target is WeakReference<*>) {
                val ref: Reference<*> = target
                if (ref.get() != null && from >= fieldSlot.weakRefDepth) {
                    val referent = ref.get()
                    val allowedTypes = fieldSlot.allowedTypes
                    if (if (referent != null) ReflectionUtils.isAccessible(referent.javaClass, allowedTypes) else false) {
                        return visitObject(ref.get(), table, from + 1, bridge)
                    }
                }
            }

            val allowedTypes = fieldSlot.allowedTypes
            if (if (target != null) ReflectionUtils.isAccessible(target.javaClass, allowedTypes) else false) {
                result = visitObject(target, table, from + 1, bridge)
            } else {
                // Only containers are marked visited here, and only when trackVisited is set;
                // plain objects are marked in visitObject.
                if (fieldSlot.trackVisited && target != null) {
                    configuration.add(target)
                }
                val cachedResult = toIterableList(
                    target,
                    from >= fieldSlot.collectionDepth,
                    from >= fieldSlot.mapDepth,
                    from >= fieldSlot.arrayDepth
                )
                val result2 = table.path as FieldPath
                if (cachedResult != null) {
                    for (child in cachedResult) {
                        val bridge2: ReflectiveAccessor? = if (target != null) {
                            if (target is Collection<*>) {
                                ReflectiveAccessor(target, child, bridge)
                            } else if (target is Map<*, *>) {
                                ReflectiveAccessor(target as Map<Any?, Any?>, child, bridge)
                            } else if (target.javaClass.isArray) {
                                ReflectiveAccessor(ArrayList<Any?>(Arrays.asList(target)), child, bridge)
                            } else {
                                null
                            }
                        } else {
                            null
                        }

                        // Open a new, empty path segment for this element.
                        val fields = result2.segments
                        // The new segment goes right after the current one and is removed once the
                        // element is searched. An early return leaves it in place, so table.path
                        // holds the winning path for find to cache.
                        result2.depth = result2.depth + 1
                        fields.add(result2.depth, ArrayList<Any?>())

                        // bridge2 cannot be null here, since toIterableList yields elements only
                        // for a collection, map or array. The element is searched at the same
                        // from, because depth grows only when visitObject descends into fields.
                        result = search(bridge2!!, table, from)
                        if (result != null && !table.collectAll) {
                            return result
                        }
                        fields.removeAt(result2.depth)
                        result2.depth--
                    }
                }
            }
        }

        return result
    }

    /**
     * Scans obj's fields unless from equals depthLimit, obj is null, or obj was already visited;
     * Activities below the root are refused. Each field is appended to the current path segment
     * while its value is searched, and removed unless it led to a result. Any throwable is logged
     * and ends the scan with null.
     */
    fun visitObject(obj: Any?, table: CollectingResult, from: Int, bridge: ReflectiveAccessor?): ReflectiveAccessor? {
        val get = table.bridge as ComponentBridge
        val rewriteMatched = table.visited as HashSet<Any?>
        if (from != (get.options as InvocationFields).depthLimit && obj != null && !rewriteMatched.contains(obj)) {
            if (from > 0 && obj is Activity) {
                return null
            }
            rewriteMatched.add(obj)

            try {
                val filter = get.filter as FieldFilter?
                var fields: Array<Field>

                if (filter != null) {
                    SdkRuntime.getInstance().config
                    fields = ImpressionTask.collectFields(obj.javaClass, true, -1, filter.types)
                } else {
                    var cls: Class<*>? = obj.javaClass
                    val options = get.options as InvocationFields
                    // Superclass fields are added only once from reaches superclassFromDepth. With
                    // superclassDepth 2, class C extends B extends A yields the fields of C, B and
                    // A; 0 yields only C's, and a negative value walks to the top of the
                    // hierarchy.
                    val superclassDepth = if (from >= options.superclassFromDepth) options.superclassDepth else 0

                    fields = cls!!.declaredFields
                    var depth = 0
                    while (cls != null && depth != superclassDepth) {
                        cls = cls.superclass
                        if (cls != null) {
                            val superFields = cls.declaredFields
                            fields = fields + superFields
                        }
                        depth++
                    }
                }

                val result = table.path as FieldPath
                for (f in fields) {
                    // Marking the field accessible lets the search read private fields.
                    f.isAccessible = true
                    (result.segments[result.depth] as MutableList<Any?>).add(f)

                    val bridge2 = search(ReflectiveAccessor(f, obj, bridge), table, from)
                    if (bridge2 != null && !table.collectAll) {
                        return bridge2
                    }
                    (result.segments[result.depth] as MutableList<Any?>).remove(f)
                }
            } catch (th: Throwable) {
                val tag: String? = state as String?
                Logger.error(tag, tag, StringFog.decrypt("", ""), th, null, false)
            }
        }

        return null
    }

    /**
     * Replays the path cached for these options first. If it still reaches a value the matcher
     * accepts, the hit is logged with elapsed time and returned. Otherwise the entry is dropped
     * and a full search runs from the target, and only a hit's path is cached. The target's class
     * is written into the options before they serve as the cache key.
     */
    fun find(target: Any, bridge: ComponentBridge): ReflectiveAccessor? {
        val currentTimeMillis = System.currentTimeMillis()
        val cls = target.javaClass
        val options = bridge.options as InvocationFields
        options.targetClass = cls
        val cache = this.extra as HashMap<Any?, Any?>
        val cached = cache[options] as FieldPath?

        if (cached != null) {
            var found: ReflectiveAccessor? = null
            try {
                // Replay the cached first segment, then resolve the remaining ones.
                val iterator = (cached.segments[0] as List<*>).iterator()
                var current: Any? = target
                var accessor: ReflectiveAccessor? = null
                while (iterator.hasNext()) {
                    val field = iterator.next() as Field
                    val next = if (WeakReference::class.java.isAssignableFrom(field.type)) {
                        (field.get(current) as WeakReference<*>).get()
                    } else {
                        field.get(current)
                    }
                    accessor = ReflectiveAccessor(field, current, accessor)
                    current = next
                }
                // Segment 0 holds fields read straight from the target; later segments start from
                // a container's element, which searchFieldPath expands.
                found = searchFieldPath(accessor, cached, 1)
            } catch (e: Exception) {
                val tag = this.state as String?
                Logger.error(tag, tag, StringFog.decrypt("", ""), e, null, false)
                found = null
            }

            if (found != null) {
                val matcher = bridge.target as InvocationTarget?
                var matched = false
                try {
                    matched = matcher!!.test(found)
                } catch (e: Exception) {
                }
                if (matched) {
                    reflectiveSearch(
                        found, target,
                        AdUtils.compose(
                            StringBuilder()
                                .append(StringFog.decrypt("", ""))
                                .append(System.currentTimeMillis() - currentTimeMillis), "", ""
                        )
                    )
                    return found
                }
            }
            // Reached when the replay threw, found nothing, or the matcher rejected the value; the
            // stale path is dropped before searching again.
            Logger.warn(this.state as String?, target.toString() + StringFog.decrypt("", ""))
            cache.remove(options)
        }

        val table = CollectingResult(bridge)
        val visited = table.visited as HashSet<*>
        // The full search starts at depth 0 with no parent accessor; visited.size in the log
        // counts the objects and containers marked during it.
        val result = visitObject(target, table, 0, null)
        if (result != null) {
            reflectiveSearch(
                result, target,
                AdUtils.compose(
                    StringBuilder().append(StringFog.decrypt("", ""))
                        .append(System.currentTimeMillis() - currentTimeMillis)
                        .append(StringFog.decrypt("", "")).append(visited.size),
                    "", ""
                )
            )
            // Only successful searches are cached, so a miss repeats the full search on every
            // call.
            cache[options] = table.path as FieldPath?
            return result
        }
        reflectiveSearch(
            null, target,
            AdUtils.compose(
                StringBuilder().append(StringFog.decrypt("", ""))
                    .append(System.currentTimeMillis() - currentTimeMillis)
                    .append(StringFog.decrypt("", "")).append(visited.size),
                "", ""
            )
        )
        return null
    }

    /**
     * When settings arrive, runs the controller's task and sends pending reports, finishing once
     * both finish. The id in state is passed only when owner.e is set, otherwise null. Null
     * settings give an already completed task and send nothing.
     */
    override fun then(result: Any?): Task<Void?> {
        val settings = result as AppSettings?
        val owner = this.extra as com.google.firebase.crashlytics.internal.common.n_2
        val controller: CrashlyticsController = owner.f
        val noSession: String? = null
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            return Tasks.forResult(null)
        }
        val task = CrashlyticsController.a(controller)
        val coordinator: ReportCoordinator = controller.m_3
        val executor = controller.e.a
        return Tasks.whenAll(task, coordinator.sendReports(if (owner.e) this.state as String? else noSession, executor))
    }

    companion object {
        /**
         * Checks the declared String fields of cls, then of each superclass, and returns the first
         * non-null value that fully matches pattern. It stops with null at Object or when cls is
         * null; fields that cannot be read are skipped.
         */
        @JvmStatic
        fun findStringField(value: Any?, cls: Class<*>?, pattern: String): String? {
            if (cls == null) {
                return null
            }

            if (cls == Any::class.java) {
                return null
            } else {
                val results = cls.declaredFields.filter { it.type == String::class.java }
                for (f in results) {
                    f.isAccessible = true
                    try {
                        val x = f.get(value) as String?
                        if (x != null && Pattern.compile(pattern).matcher(x).matches()) {
                            return x
                        }
                    } catch (e: Exception) {
                    }
                }
                return findStringField(value, cls.superclass, pattern)
            }
        }

        /**
         * Flattens a value if its kind is allowed. A collection gives its elements, an array its
         * elements and a map its values followed by its keys, so {a=1} gives [1, a]. Anything
         * else, including null, gives null. The checks run collection, then array, then map.
         */
        @JvmStatic
        fun toIterableList(value: Any?, includeCollection: Boolean, includeMap: Boolean, includeArray: Boolean): ArrayList<Any?>? {

            return if (value != null) {
                if (value is Collection<*> && includeCollection) {
                    ArrayList<Any?>(value)
                } else if (value.javaClass.isArray && includeArray) {
                    ArrayList<Any?>((0 until java.lang.reflect.Array.getLength(value)).map { java.lang.reflect.Array.get(value, it) })
                } else if (value is Map<*, *> && includeMap) {
                    val mapResult = ArrayList<Any?>(value.values)
                    mapResult.addAll(value.keys)
                    mapResult
                } else {
                    null
                }
            } else {
                null
            }
        }

        /**
         * Opens or creates the lock file in the app's files directory and blocks until it holds an
         * exclusive lock; the returned helper owns both and is released with releaseLock. On
         * IOException, Error or an overlapping lock, the failure is logged, whatever was opened is
         * released or closed, and null is returned.
         */
        @JvmStatic
        fun acquireFileLock(context: Context): MultiRoleHelper? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            var failure: Throwable? = null

            try {
                val lockFile = File(context.filesDir, "generatefid.lock")
                val raf = RandomAccessFile(lockFile, "rw")
                channel = raf.channel
                lock = channel.lock()

                // The four-argument constructor stores the channel as state and the lock as extra,
                // the layout releaseLock expects.
                return MultiRoleHelper(channel, lock, false, 15)
            } catch (e: IOException) {
                failure = e
            } catch (e: Error) {
                failure = e
            } catch (e: OverlappingFileLockException) {
                failure = e
            }

            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", failure)

            if (lock != null) {
                try {
                    lock.release()
                } catch (e: IOException) {
                }
            }
            if (channel != null) {
                try {
                    channel.close()
                } catch (e: IOException) {
                }
            }

            return null
        }

        /**
         * Reads and parses the source once; through the (kind, x0, x1) constructor the source
         * lands in extra and the parsed result in state, with kind 0.
         */
        @JvmStatic
        fun fromSettings(source: SettingsSource): MultiRoleHelper {
            val parsed = SettingsParser.parse(source.read())
            return MultiRoleHelper(0, source, parsed)
        }
    }
}
