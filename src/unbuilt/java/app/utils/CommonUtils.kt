/*
 * Gathers unrelated helpers in one place. There is an abstract base whose decode checks a metadata
 * buffer before handing it to decodeData. A companion holds static functions for focus-tree walks,
 * URL assembly, serialization descriptors and errors, Android resource lookups, coroutine request
 * execution, Compose state collection, range coercion and drawable-to-bitmap conversion. The URL
 * helpers work as a chain: setPathSegments splits a path into segments, buildPath joins them back,
 * buildAuthority renders user info, host and port, and appendUrl combines all of these into one
 * string. getColorStateList reads and writes a shared cache in ResourceCaches under its lock. The
 * Compose helpers must run during composition and close every group they open.
 */
package app.utils

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.os.Build
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import adload.AdLoadCallback
import asserts.Checks
import bytestreams.ByteSource
import bytestreams.ChunkBuffer
import bytestreams.SourceReads
import charsets.CharsetSupport
import client.HttpEngine
import closing.Closer
import configuration.AppConfig
import decode.DecodeUtils
import decoding.StructureDecoder
import descriptors.DescriptorBuilder
import descriptors.DescriptorImpl
import descriptors.PrimitiveKinds
import descriptors.StructureKinds
import drawables.DrawableManager
import engine.CallContextElement
import engine.CallContexts
import enums.EnumEntriesList
import focus.FocusNode
import geometry.BoundsRect
import graphics.ColorMath
import graphics.ColorValue
import groups.GroupEnds
import handlers.JobLambda
import imaging.BitmapUtils
import json.JsonInput
import json.JsonOutput
import jsonerrors.FormatErrors
import kinds.KindBase
import lambdas.SharedLambda
import layout.LayoutWrapper
import lists.ListFactory
import material.ColorPalette
import material.ContentColor
import material.ThemeColors
import ads.mediation.NetworkRegistry
import metadata.MetadataBuffer
import metadata.MetadataEntries
import params.ParametersStore
import ranges.FloatBounds
import ranges.IntBounds
import ranges.IntSteps
import ranges.LongBounds
import requests.RequestData
import rescompat.ColorCacheEntry
import rescompat.ColorCacheKey
import rescompat.ColorStateListApi
import rescompat.ColorStateListInflater
import rescompat.ResourceCaches
import responses.BufferedResponse
import responses.StreamedResponse
import runtime.ComposeContext
import runtime.ComposeContextImpl
import runtime.EffectLauncher
import runtime.EqualityPolicy
import runtime.LifecycleFlowBlock
import runtime.MutableValueState
import runtime.Slots
import runtime.StateFactory
import serialinternal.BuiltinSerializers
import serialinternal.PolymorphicErrors
import serialinternal.PrimitiveDescriptor
import serializers.PolymorphicBase
import sizing.ImageSize
import support.WhenErrors
import textenc.CharsetHelpers
import tls.TlsVersion
import urls.UrlBuilder
import urls.UrlPaths
import vectors.NodeVector
import flows.ValueFlow

import java.io.File
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.nio.charset.CharsetDecoder
import java.nio.charset.CharsetEncoder
import java.util.Arrays
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Subclasses supply the reflection lookups, configuration, ad loading and the raw metadata
 * decoder. decode is the single concrete instance method, and it reaches decodeData only after
 * validating the buffer.
 */
abstract class CommonUtils {

    abstract fun findMethod(paramClass: Class<*>, paramField: Field?): Method
    abstract fun findConstructor(paramClass: Class<*>): Constructor<*>
    abstract fun getVersionCode(): Int?
    abstract fun getConfig(): AppConfig
    abstract fun getFieldNames(paramClass: Class<*>): Array<out String>?
    abstract fun loadInterstitial(paramContext: Context, paramString: String, interstitiaAdLoadCallback: AdLoadCallback)
    abstract fun requestAd(
        paramContext: Context,
        callback: AdLoadCallback,
        adapterData: com.unity3d.scar.adapter.common.a_2,
        registry: NetworkRegistry
    )
    abstract fun isSupportedClass(paramClass: Class<*>): Boolean
    /**
     * Receives the same ByteBuffer that decode has already checked. Implementations can therefore
     * rely on position 0, a backing array and an array offset of 0, so indices into data.array()
     * line up with buffer positions.
     */
    abstract fun decodeData(buffer: MetadataBuffer, data: ByteBuffer): MetadataEntries?

    open fun decode(buffer: MetadataBuffer): MetadataEntries? {
        val data = buffer.data
        // The buffer must start at position 0, be backed by an array and have no array offset. Any
        // other buffer fails this argument check before any decoding happens.
        Checks.checkArgument(data.position() == 0 && data.hasArray() && data.arrayOffset() == 0)
        // A buffer carrying the Int.MIN_VALUE flag yields null, and decodeData is never called for
        // it.
        if (buffer.hasFlag(Int.MIN_VALUE)) {
            return null
        }
        return decodeData(buffer, data)
    }

    companion object {
        @JvmStatic
        fun enumEntriesList(entries: Array<out Enum<*>>): EnumEntriesList {
            return EnumEntriesList(entries)
        }

        /**
         * Walks down the focused-child chain. Ordinals 0 and 2 stop at the current node. Ordinals
         * 1 and 4 descend into focusedChild, giving null when there is no child. Ordinals 3 and 5
         * end the search with null. Recursion depth equals the length of the chain being followed.
         */
        @JvmStatic
        fun findLeftmostNode(node: FocusNode): FocusNode? {
            return when (node.focusState.ordinal) {
                0, 2 -> node
                1, 4 -> {
                    val child = node.focusedChild
                    if (child != null) findLeftmostNode(child) else null
                }
                3 -> null
                5 -> null
                else -> {
                    WhenErrors.noBranchMatched()
                    null
                }
            }
        }

        /**
         * Walks up the tree rather than down. The parent check runs first, so a node without a
         * parent yields null even when its own ordinal is 1. Otherwise ordinal 1 returns the node,
         * and every other ordinal repeats the test on the parent. Example: a leaf with ordinal 0
         * whose parent has ordinal 1 returns that parent.
         */
        @JvmStatic
        fun findRightmostNode(node: FocusNode): FocusNode? {
            val parent = node.parent ?: return null
            return when (node.focusState.ordinal) {
                0 -> findRightmostNode(parent)
                1 -> node
                2, 3, 4, 5 -> findRightmostNode(parent)
                else -> {
                    WhenErrors.noBranchMatched()
                    null
                }
            }
        }

        /**
         * Reports a value whose class has no registered subtype under the serializer's base class.
         * The Nothing return type means callers never continue past this call.
         */
        @JvmStatic
        fun throwTypeMismatch(
            serializer: PolymorphicBase,
            encoder: Encoder,
            value: Any
        ): Nothing {
            encoder.serializersModule
            val baseClass = serializer.baseClass
            if (baseClass.isInstance(value)) {
                kotlin.jvm.internal.i0_2.f(1, null)
            }
            // KClass.simpleName is null for anonymous classes, so in that case the full class
            // string is used as the reported name.
            val valueClass = value::class
            val simpleName = valueClass.simpleName
            PolymorphicErrors.throwSubtypeNotRegistered(simpleName ?: valueClass.toString(), baseClass)
            throw NullPointerException()
        }

        /**
         * Decoding counterpart of throwTypeMismatch. It reports a serial name read from input that
         * matches no subtype of the base class. The name may be null and is passed on unchanged.
         */
        @JvmStatic
        fun throwUnknownSerialName(
            serializer: PolymorphicBase,
            decoder: StructureDecoder,
            name: String?
        ): Nothing {
            decoder.serializersModule
            val baseClass = serializer.baseClass
            kotlin.jvm.internal.i0_2.f(1, null)
            PolymorphicErrors.throwSubtypeNotRegistered(name, baseClass)
            throw NullPointerException()
        }


        /**
         * A node without a layout wrapper yields BoundsRect.ZERO. Otherwise the wrapper's bounding
         * box is measured in the coordinate space of the LayoutWrapper obtained from it.
         */
        @JvmStatic
        fun getSizeConstraints(node: FocusNode): BoundsRect {
            val wrapper = node.layoutWrapper
            return if (wrapper != null) {
                val parentData =
                    android.support.v4.media.session.b_2.y0(wrapper) as LayoutWrapper
                parentData.localBoundingBoxOf(wrapper, false)
            } else BoundsRect.ZERO
        }

        /**
         * Matching is exact and case-sensitive against the standard Java protocol names. Inputs
         * such as "tlsv1.2" or " TLSv1.2" therefore fall through to the else branch and yield
         * null.
         */
        @JvmStatic
        fun parseTlsVersion(str: String): TlsVersion? {
            return when (str) {
                "SSLv3" -> TlsVersion.SSL_3_0
                "TLSv1" -> TlsVersion.TLS_1_0
                "TLSv1.1" -> TlsVersion.TLS_1_1
                "TLSv1.2" -> TlsVersion.TLS_1_2
                "TLSv1.3" -> TlsVersion.TLS_1_3
                else -> {
                    com.squareup.picasso.a_2.m("Unexpected TLS version: " + str)
                    null
                }
            }
        }

        /**
         * User info is written only when a user is set, and a password is ignored without a user.
         * The port is omitted when it is 0 or equals the protocol's default. Example: user "u",
         * password "p", host "h", port 8080 under a default of 80 gives "u:p@h:8080". The same
         * values with port 80 give "u:p@h".
         */
        @JvmStatic
        fun buildAuthority(url: UrlBuilder): String {
            val authority = StringBuilder()
            val userInfo = StringBuilder()
            val user = url.user
            val password = url.password
            if (user != null) {
                userInfo.append(user)
                if (password != null) {
                    userInfo.append(':')
                    userInfo.append(password)
                }
                userInfo.append("@")
            }
            authority.append(userInfo.toString())
            authority.append(url.host)
            val port = url.port
            if (!(port == 0 || port == url.protocol.defaultPort)) {
                authority.append(":")
                authority.append(url.port.toString())
            }
            return authority.toString()
        }

        @JvmStatic
        fun getColorStateList(context: Context, resId: Int): ColorStateList? {
            val resources = context.resources
            val theme = context.theme
            // The cache is keyed by resources and theme together, so the same resId under a
            // different theme lives in a separate SparseArray.
            val key = ColorCacheKey(resources, theme)
            val lock = ResourceCaches.cacheLock
            var colorStateList: ColorStateList? = null
            synchronized(lock) {
                val sparseArray = ResourceCaches.colorCache[key]
                var entry: ColorCacheEntry?
                if (sparseArray != null && sparseArray.size() > 0) {
                    entry = sparseArray[resId]
                    if (entry != null) {
                        // An entry is reused only if it was built under an equal Configuration and
                        // the same theme. Themes are compared by hash code, with 0 standing for no
                        // theme. A stale entry is removed, so the next successful inflation can
                        // replace it.
                        if (!(entry.configuration == resources.configuration
                                    && (theme == null && entry.themeHash == 0 || theme != null && entry.themeHash == theme.hashCode()))
                        ) {
                            sparseArray.remove(resId)
                            entry = null
                        }
                    }
                } else {
                    entry = null
                }
                if (entry != null) {
                    colorStateList = entry.value
                }
            }
            // The lock is released before the value is resolved and inflated, so the slower XML
            // work does not hold up other cache lookups.
            if (colorStateList != null) {
                return colorStateList
            }
            // The TypedValue comes from the holder and is created on first use. Later calls reuse
            // that one instance instead of allocating a new one each time.
            val typedValueHolder = ResourceCaches.typedValueHolder
            var typedValue: TypedValue? = typedValueHolder.get()
            if (typedValue == null) {
                typedValue = TypedValue()
                typedValueHolder.set(typedValue)
            }
            // resolveRefs is true, so a reference to another resource is followed to its final
            // value before the type check below.
            resources.getValue(resId, typedValue, true)
            val valueType: Int = typedValue.type
            var inflated: ColorStateList? = null
            // Color integer values are not inflated from XML
            if (valueType < TypedValue.TYPE_FIRST_COLOR_INT || valueType > TypedValue.TYPE_LAST_COLOR_INT) {
                val xml: XmlResourceParser = resources.getXml(resId)
                try {
                    inflated = ColorStateListInflater.inflate(resources, xml, theme)
                } catch (e: java.lang.Exception) {
                    Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e)
                }
            }
            // Only lists inflated here are cached. Lists obtained from ColorStateListApi are
            // returned without being stored.
            if (inflated != null) {
                synchronized(ResourceCaches.cacheLock) {
                    val weakHashMap = ResourceCaches.colorCache
                    var cachedLists = weakHashMap[key]
                    if (cachedLists == null) {
                        cachedLists = SparseArray()
                        weakHashMap.put(key, cachedLists)
                    }
                    // The entry records the configuration and theme it was built for, which is
                    // exactly what the validity check above compares against.
                    cachedLists.append(
                        resId,
                        ColorCacheEntry(inflated, key.resources.configuration, theme)
                    )
                }
            } else {
                inflated = ColorStateListApi.getColorStateList(resources, resId, theme)
            }
            return inflated
        }

        /**
         * Must run inside composition, because it casts the composer to ComposeContextImpl and
         * reads composition locals. Both groups opened here are closed before returning. The
         * returned alpha is 0.38 whichever branch the palette check takes.
         */
        @JvmStatic
        fun getDisabledContentAlpha(composer: ComposeContext): Float {
            val composerImpl = composer as ComposeContextImpl
            composerImpl.startGroup(621183615)
            composerImpl.startGroup(-1528360391)
            val localContentColor = ((composerImpl.consume(
                ContentColor.LocalContentColor
            )) as ColorValue).value
            val composerImpl2 = composerImpl.consume(
                ThemeColors.LocalColors
            ) as ColorPalette
            if (composerImpl2.isLight()) {
                ColorMath.luminance(localContentColor)
            } else {
                ColorMath.luminance(localContentColor)
            }
            val composerImpl3 = composerImpl
            composerImpl3.endGroup(false)
            composerImpl3.endGroup(false)
            return 0.38f
        }

        /**
         * Resolution is left entirely to the object DrawableManager.get() returns; this wrapper
         * adds no checks of its own.
         */
        @JvmStatic
        fun getDrawableCompat(context: Context, resId: Int): Drawable? {
            return DrawableManager.get().getDrawable(context, resId)
        }

        /**
         * Inverse of setPathSegments. No segments give "", and a single empty segment gives "/". A
         * single non-empty segment is returned as is, and several segments are joined with
         * slashes. Example: ["", "a", "b"] gives "/a/b", while ["a", "b"] gives "a/b" with no
         * leading slash.
         */
        @JvmStatic
        fun buildPath(url: UrlBuilder): String {
            val arrayList = url.pathSegments
            if (arrayList.isEmpty()) {
                return ""
            }
            return if (arrayList.size == 1) {
                if (((arrayList.first()) as CharSequence).isEmpty()) "/" else arrayList.first() as String
            } else arrayList.joinToString("/")
        }

        /**
         * Folds the upper 32 bits into the lower 32 with xor and keeps the low half. Example:
         * 0x1_0000_0001 gives 1 xor 1, which is 0.
         */
        @JvmStatic
        fun hashLong(value: Long): Int {
            return (value xor (value.ushr(32))).toInt()
        }

        /**
         * Returns true only when the node has a layout wrapper, that wrapper has a layout node,
         * and that node is both placed and attached. Any missing link gives false.
         */
        @JvmStatic
        fun hasActiveAnimation(node: FocusNode): Boolean {
            val wrapper = node.layoutWrapper
            if (wrapper == null) {
                return false
            } else {
                val layoutNode = wrapper.node
                if (layoutNode == null) {
                    return false
                } else {
                    return layoutNode.isPlaced && layoutNode.isAttached()
                }
            }
        }

        /**
         * At least one value is required; an empty vararg fails the argument check before longs[0]
         * is read. Example: maxOf(3, 9, 4) returns 9.
         */
        @JvmStatic
        fun maxOf(vararg longs: Long): Long {
            KindBase.checkArgument(longs.size > 0)
            var max = longs[0]
            for (i in 1..<longs.size) {
                val value = longs[i]
                if (value > max) {
                    max = value
                }
            }
            return max
        }

        /**
         * The separate first argument guarantees a starting value, so an empty vararg simply
         * returns value unchanged.
         */
        @JvmStatic
        fun maxInt(value: Int, vararg value2: Int): Int {
            var value = value
            for (i in value2) {
                value = Math.max(value, i)
            }
            return value
        }

        /**
         * Reads the entire streamed body into a byte array. It then builds a BufferedResponse that
         * keeps the original request, headers and content object alongside those bytes.
         */
        @JvmStatic
        suspend fun fetchBytes(response: StreamedResponse): BufferedResponse {
            val channel = response.content.readChannel()
            val packet = io.ktor.utils.io.k0_2.m(channel) as ByteSource
            val bytes = SourceReads.readByteArray(packet, -1)
            return BufferedResponse(response.request, response.headers, response.content, bytes)
        }

        /**
         * Blank input gives no segments, and a lone slash gives ROOT_PATH. Anything else is split
         * on every slash, keeping empty pieces. Example: "/a/b" becomes ["", "a", "b"], which
         * buildPath joins back to "/a/b". "a//b" keeps an empty middle segment.
         */
        @JvmStatic
        fun setPathSegments(url: UrlBuilder, path: String) {
            val segments: List<String>
            if (path.isBlank()) {
                segments = emptyList()
            } else if (path == "/") {
                segments = UrlPaths.ROOT_PATH
            } else {
                segments = ArrayList(
                    path.split('/')
                )
            }
            url.pathSegments = segments
        }

        /**
         * Builds a STRING-kind primitive descriptor only after two checks pass. The name must not
         * be blank, and no built-in serializer may already use it as its descriptor's serial name.
         * Each call scans every built-in serializer, and either failure returns null.
         */
        @JvmStatic
        fun registerSerialName(
            serialName: String
        ): PrimitiveDescriptor? {
            val kind = PrimitiveKinds.STRING
            if (serialName.isBlank()) {
                com.squareup.picasso.a_2.m("Blank serial names are prohibited")
                return null
            }
            val iterator = BuiltinSerializers.serializers.values.iterator()
            while (iterator.hasNext()) {
                val serializer = iterator.next() as KSerializer<*>
                if (serialName == serializer.descriptor.serialName) {
                    com.squareup.picasso.a_2.m(
                        ("\n                The name of serial descriptor should uniquely identify associated serializer.\n                For serial name " + serialName + " there already exists " + serializer::class.simpleName + ".\n                Please refer to SerialDescriptor documentation for additional information.\n            ").trimIndent()
                    )
                    return null
                }
            }
            return PrimitiveDescriptor(
                serialName,
                kind
            )
        }

        /**
         * The step must be positive, and its sign is then taken from the source range's direction.
         * Example: a range from 10 down to 1 with step -1, given step 3, becomes IntSteps(10, 1,
         * -3). An ascending 1..10 with step 3 becomes IntSteps(1, 10, 3). The first and last
         * values are passed through unchanged.
         */
        @JvmStatic
        fun stepRange(
            range: IntBounds,
            step: Int
        ): IntSteps {
            return if (step <= 0) throw IllegalArgumentException("Step must be positive, was: $step.") else {
                val a = range.first
                val i = range.last
                val step =
                    if (range.step > 0) step else -step
                IntSteps(
                    a,
                    i,
                    step
                )
            }
        }

        /**
         * Writes a complete URL into sb. The shape depends on the protocol name: opaque schemes
         * (about, data, tel) are written as scheme:host. file, mailto and everything else each get
         * their own layout.
         */
        @JvmStatic
        fun appendUrl(url: UrlBuilder, sb: StringBuilder) {
            // append is sb itself, since StringBuilder.append returns its receiver. Writes through
            // either name land in the same buffer.
            val append = sb.append(url.protocol.name as CharSequence)
            when (url.protocol.name) {
                "about", "data", "tel" -> append.append(':')
                    .append(url.host)

                "file" -> {
                    val host: String = url.host
                    val buildPath: String = buildPath(
                        url
                    )
                    sb.append("://")
                    sb.append(host)
                    if (buildPath.isEmpty() || !buildPath[0].equals('/', false)) {
                        sb.append('/')
                    }
                    sb.append(buildPath)
                }

                "mailto" -> {
                    // mailto uses a single colon and no port. The output is the scheme, a colon,
                    // the optional user[:password]@ part, then the host.
                    val userInfo = StringBuilder()
                    val string = url.user
                    val string2: String? = url.password
                    if (string != null) {
                        userInfo.append(string)
                        if (string2 != null) {
                            userInfo.append(':')
                            userInfo.append(string2)
                        }
                        userInfo.append("@")
                    }
                    append.append(":")
                    append.append(userInfo.toString())
                    append.append(url.host)
                }

                else -> {
                    append.append("://")
                        .append(buildAuthority(url))
                    val buildPath2: String = buildPath(url)
                    val i: ParametersStore = url.parameters
                    val b: Boolean = url.trailingQuery
                    if (!buildPath2.isBlank() && !buildPath2.startsWith("/")) {
                        sb.append('/')
                    }
                    sb.append(buildPath2)
                    // A question mark is written when there are parameters or trailingQuery is
                    // set. A URL with trailingQuery and no parameters therefore ends in a bare
                    // question mark.
                    if (!i.isEmpty() || b) {
                        sb.append("?")
                    }
                    val arrayList = ArrayList<Any?>()
                    // Each key expands to one pair per value, and a key with an empty value list
                    // still contributes one pair with a null value. Example: {a: [1, 2], b: []}
                    // yields (a, 1), (a, 2), (b, null), joined with ampersands.
                    for (entry in i.entries()) {
                        val str = entry.key as String
                        val list = entry.value as List<*>
                        if (list.isEmpty()) {
                            arrayList.addAll(
                                ListFactory.listOfOne(
                                    Pair(
                                        str, null
                                    )
                                )
                            )
                        } else {
                            val arrayList2 = ArrayList<Any?>(list.size)
                            for (str2 in list) {
                                arrayList2.add(
                                    Pair(str, str2 as String)
                                )
                            }
                            arrayList.addAll(arrayList2)
                        }
                    }
                    arrayList.joinTo(
                        sb,
                        "&",
                        transform = SharedLambda(24)
                    )
                    // The fragment is appended only when it is non-empty, so an empty fragment
                    // adds no '#'.
                    if (url.fragment.length > 0) {
                        sb.append('#')
                        sb.append(url.fragment)
                    }
                }
            }
        }

        /**
         * Whitespace counts as content here, so "  " returns false.
         */
        @JvmStatic
        fun isNullOrEmpty(str: String?): Boolean {
            return str == null || str.isEmpty()
        }

        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        suspend fun executeRequest(
            engine: HttpEngine,
            request: RequestData
        ): Any? {
            val parentJob = request.executionContext
            val callCoroutine = CallContexts.CALL_COROUTINE
            // callJob is a child of the request's execution job, so cancelling that job also
            // cancels the call.
            val callJob = Job(parentJob)
            val plus =
                engine.coroutineContext.plus(callJob).plus(callCoroutine)
            // ties the call job to the job of the calling coroutine
            val userJob = coroutineContext[Job]
            // When the caller runs inside a Job, the two jobs are linked through completion
            // handlers. One handler is registered on the caller's job with onCancelling and
            // invokeImmediately both true, and the handle it returns is passed to a handler on
            // callJob. Without a caller job, the call is tied only to the request's job.
            if (userJob != null) {
                val handle = userJob.invokeOnCompletion(true, true, JobLambda(callJob, 2))
                callJob.invokeOnCompletion(JobLambda(handle, 1))
            }
            // The block runs in the engine's scope with the merged context plus a
            // CallContextElement wrapping it. await returns the block's result and rethrows its
            // failure.
            return engine.async(
                plus.plus(CallContextElement(plus)),
                block = androidx.compose.ui.platform.s2_2(
                    engine,
                    request,
                    null,
                    19
                ) as suspend CoroutineScope.() -> Any?
            ).await()
        }

        /**
         * Reads attr through the framework Animation_Activity style. Index 0 refers to the single
         * requested attribute, and -1 is returned when that attribute has no resource id. The
         * TypedArray is recycled before returning, which is why the id is copied into a local
         * first.
         */
        @JvmStatic
        fun getThemeResourceId(context: Context, attr: Int): Int {
            val attributes: TypedArray = context.obtainStyledAttributes(
                android.R.style.Animation_Activity, intArrayOf(attr)
            )
            val resourceId: Int = attributes.getResourceId(0, -1)
            attributes.recycle()
            return resourceId
        }

        /**
         * When no direct child is deactivated, the node's own children vector is returned as is,
         * not copied. As soon as one deactivated child is found, a new vector is built. In it,
         * active children keep their place and each deactivated child is replaced by its
         * recursively flattened children, in order. Example: children [A, D(x, y), B] with D
         * deactivated give [A, x, y, B].
         */
        @JvmStatic
        fun flattenNodes(node: FocusNode): NodeVector {
            val j = node.children
            if (j.size > 0) {
                val array: Array<Any?> = j.content
                val length: Int = j.size
                for (i in 0..<length) {
                    if ((array[i] as FocusNode).focusState.isDeactivated()) {
                        val nVar = NodeVector()
                        nVar.content = arrayOfNulls<FocusNode>(
                            16
                        )
                        nVar.size = 0
                        val c = j.size
                        if (c > 0) {
                            val a = j.content
                            for (i2 in 0..<c) {
                                val child = a[i2] as FocusNode
                                if (!child.focusState.isDeactivated()) {
                                    nVar.add(child)
                                } else {
                                    val flattenNodes = flattenNodes(child)
                                    nVar.addAll(nVar.size, flattenNodes)
                                }
                            }
                        }
                        return nVar
                    }
                }
            }
            return j
        }

        /**
         * Rounds to one decimal place by scaling by 10, truncating, and adding one when the
         * dropped fraction is at least 0.5. Example: 2.46 scales to 24.6 and truncates to 24; the
         * fraction 0.6 rounds it up to 25, and 25 divided by 10 gives "2.5".
         */
        @JvmStatic
        fun formatFloat(f: Float): String {
            val max = Math.max(1, 0)
            val pow = Math.pow(10.0, max.toDouble()).toFloat()
            val scaled = f * pow
            val truncated = scaled.toInt()
            // rounds half up from the truncated value
            val round =
                (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / pow
            return if (max > 0) java.lang.String.valueOf(round) else round.toInt()
                .toString()
        }

        /**
         * Wraps onBackPressed in a new callback and passes it to the dispatcher together with the
         * activity. The same callback is returned so the caller keeps a reference to it.
         */
        @JvmStatic
        fun addOnBackPressedCallback(dispatcher: androidx.activity.x_2,
        activity: ComponentActivity?, onBackPressed: (androidx.activity.y_2) -> Unit): androidx.activity.y_2 {
            val callback = androidx.activity.y_2(onBackPressed)
            dispatcher.a(activity, callback)
            return callback
        }

        @JvmStatic
        fun rangeUntil(start: Int, endExclusive: Int): IntBounds {
            // The end is exclusive. rangeUntil(3, 7) gives 3..6. When endExclusive is Int.MIN_VALUE,
            // endExclusive - 1 would wrap to Int.MAX_VALUE, so an empty range is returned instead.
            return if (endExclusive <= Int.MIN_VALUE) IntBounds.EMPTY else IntBounds(
                start,
                endExclusive - 1,
                1
            )
        }

        /**
         * Checks run in order. A supplied transform always wins. Null and CharSequence values are
         * appended directly, and null appends the text "null". A Char is appended as a character
         * rather than its code. Anything else goes through toString.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun appendValue(sb: StringBuilder, any: Any?, function1: ((Any?) -> CharSequence)?) {
            if (function1 != null) {
                sb.append(function1.invoke(any))
                return
            }
            if (any == null || any is CharSequence) {
                sb.append(any as CharSequence?)
                return
            }
            if (any is Char) {
                sb.append(any)
                return
            }
            sb.append(any.toString())
        }

        /**
         * Returns the decoder itself when it implements JsonInput. Any other decoder is reported
         * together with its class, and the method returns null.
         */
        @JvmStatic
        fun asJsonDecoder(decoder: Decoder): JsonInput? {
            val input = if (decoder is JsonInput) decoder else null
            if (input != null) {
                return input
            }
            FormatErrors.reportUnexpectedType(
                decoder::class,
                ("This serializer can be used only with Json format." +
                        "Expected Decoder to be JsonDecoder, got ")
            )
            return null
        }

        /**
         * Mirror of asJsonDecoder for encoders: a JsonOutput is returned unchanged, and any other
         * encoder is reported with its class before null is returned.
         */
        @JvmStatic
        fun asJsonEncoder(encoder: Encoder): JsonOutput? {
            val output = if (encoder is JsonOutput) encoder else null
            if (output != null) {
                return output
            }
            FormatErrors.reportUnexpectedType(
                encoder::class,
                ("This serializer can be used only with Json format." +
                        "Expected Encoder to be JsonEncoder, got ")
            )
            return null
        }

        /**
         * The element count is read from the builder after builderAction has run, so it includes
         * every element the action added. typeParameters is copied into a list for the descriptor.
         */
        @JvmStatic
        fun buildSerialDescriptor(
            name: String, kind: KindBase, typeParameters: Array<out SerialDescriptor>,
            builderAction: (DescriptorBuilder) -> Unit
        ): DescriptorImpl? {

            // blank names are rejected
            if (name.isBlank()) {
                com.squareup.picasso.a_2.m("Blank serial names are prohibited")
                return null
            }

            // StructureKind.CLASS is rejected
            if (kind == StructureKinds.CLASS) {
                com.squareup.picasso.a_2.m("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                return null
            }

            // create the descriptor builder
            val classSerialDescriptorBuilder = DescriptorBuilder(name)
            builderAction.invoke(classSerialDescriptorBuilder)

            // create the descriptor
            return DescriptorImpl(
                name,
                kind,
                classSerialDescriptorBuilder.elementNames.size, typeParameters.toList(),
                classSerialDescriptorBuilder
            )
        }

        /**
         * Applies the same name and kind checks as buildSerialDescriptor. No builder action runs,
         * so the descriptor gets the element count of a fresh builder.
         */
        @JvmStatic
        fun buildSimpleSerialDescriptor(
            name: String,
            kind: KindBase,
            typeParameters: Array<out SerialDescriptor>
        ): DescriptorImpl? {

            // blank names are rejected
            if (name.isBlank()) {
                com.squareup.picasso.a_2.m("Blank serial names are prohibited")
                return null
            }

            // StructureKind.CLASS is rejected
            if (kind == StructureKinds.CLASS) {
                com.squareup.picasso.a_2.m("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                return null
            }

            // create the descriptor builder
            val classSerialDescriptorBuilder = DescriptorBuilder(name)

            // create the descriptor
            return DescriptorImpl(
                name,
                kind,
                classSerialDescriptorBuilder.elementNames.size, typeParameters.toList(),
                classSerialDescriptorBuilder
            )
        }

        /**
         * Does nothing for a non-null value; only a null value passes str on.
         */
        @JvmStatic
        fun checkNotNull(any: Any?, str: String) {
            if (any == null) {
                com.bytedance.adsdk.oa.ivm.b_2.u(str)
            }
        }

        /**
         * A null resource is ignored. When a throwable is already pending, a failure while closing
         * is attached to it as suppressed, so the original stays the primary error. Without a
         * pending throwable, close() runs directly and its exception reaches the caller.
         */
        @JvmStatic
        @Throws(Exception::class)
        fun closeResource(closeable: AutoCloseable?, th1: Throwable?) {
            if (closeable == null) {
                return
            }
            if (th1 != null) {
                try {
                    Closer.close(closeable)
                } catch (th2: Throwable) {
                    th1.addSuppressed(th2)
                }
            } else if (closeable is AutoCloseable) {
                closeable.close()
            } else if (closeable is ExecutorService) {
                val executorService = closeable
                if (executorService !== ForkJoinPool.commonPool()) {
                    var isTerminated = executorService.isTerminated
                    if (!isTerminated) {
                        executorService.shutdown()
                        var z = false
                        while (!isTerminated) {
                            try {
                                isTerminated =
                                    executorService.awaitTermination(1L, TimeUnit.DAYS)
                            } catch (unused: InterruptedException) {
                                if (!z) {
                                    executorService.shutdownNow()
                                    z = true
                                }
                            }
                        }
                        if (z) {
                            Thread.currentThread().interrupt()
                        }
                    }
                }
            } else if (closeable is TypedArray) {
                closeable.recycle()
            } else if (closeable is MediaMetadataRetriever) {
                closeable.release()
            } else if (closeable is MediaDrm) {
                closeable.release()
            } else {
                com.squareup.picasso.a_2.q()
            }
        }

        /**
         * Bounds are inclusive, and min equal to max is allowed, returning that bound. Example:
         * coerceInDouble(12.5, 0.0, 10.0) returns 10.0, and coerceInDouble(-1.0, 0.0, 10.0)
         * returns 0.0.
         */
        @JvmStatic
        fun coerceInDouble(d: Double,min: Double,max: Double): Double {
            if (min > max) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + "."
                )
            } else if (d < min) {
                return min
            } else if (d > max) {
                return max
            } else return d
        }

        /**
         * Same contract as coerceInDouble: inclusive bounds, with an exception when min is greater
         * than max.
         */
        @JvmStatic
        fun coerceInFloat(f: Float, min: Float, max: Float): Float {
            if (min > max) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + "."
                )
            } else if (f < min) {
                return min
            } else {
                return if (f > max) max else f
            }
        }

        /**
         * Example: coerceInInt(15, 0, 10) returns 10, and coerceInInt(-3, 0, 10) returns 0.
         * Swapped bounds such as (5, 10, 0) throw before the value is examined.
         */
        @JvmStatic
        fun coerceInInt(i: Int, min: Int, max: Int): Int {
            if (min > max) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + "."
                )
            } else if (i < min) {
                return min
            } else if (i > max) {
                return max
            } else {
                return i
            }
        }

        /**
         * With minimum not above maximum this matches the other coerce helpers. An empty range is
         * passed to the message call instead, and if that returns, the result is 0L rather than
         * either bound.
         */
        @JvmStatic
        fun coerceInLong(value: Long, minimum: Long, maximum: Long): Long {
            if (minimum <= maximum) {
                if (value < minimum) {
                    return minimum
                }
                if (value > maximum) {
                    return maximum
                }
                return value
            }
            com.squareup.picasso.a_2.m("Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum.")
            return 0L
        }

        /**
         * Emptiness is judged by the range's own isEmpty, so an empty LongBounds throws before
         * first and last are read.
         */
        @JvmStatic
        fun coerceInLongRange(j: Long, range: LongBounds): Long {
            if (range.isEmpty()) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
            }
            return if (j < range.first) {
                return range.first
            } else {
                if (j > range.last) range.last else j
            }
        }

        /**
         * Compares the value with a boxed 0f in both directions. Strictly below zero and strictly
         * above zero both return the boxed 0f. A value that compares neither above nor below zero
         * is returned as it was passed in.
         */
        @JvmStatic
        fun clampToZero(comparable: Comparable<Any>, range: FloatBounds): Comparable<Any> {
            val valueOf = java.lang.Float.valueOf(0.0f)
            return if (FloatBounds.lessThanOrEquals(comparable, valueOf) && !FloatBounds.lessThanOrEquals(valueOf, comparable)) valueOf as Comparable<Any> else if (FloatBounds.lessThanOrEquals(
                    valueOf,
                    comparable
                ) && !FloatBounds.lessThanOrEquals(
                    comparable,
                    valueOf
                )
            ) valueOf as Comparable<Any> else comparable
        }

        /**
         * Must be called during composition with a non-null composer. It remembers a state seeded
         * with the flow's current value and stores an effect launcher keyed on flow, lifecycle,
         * minimum state and coroutine context. The groups it opens are closed in reverse order
         * before it returns.
         */
        @JvmStatic
        fun collectAsStateWithLifecycle(
            flow: ValueFlow,
            composerImpl: ComposeContextImpl?
        ): MutableValueState {
            composerImpl!!.startGroup(743249048)
            val keys = arrayOfNulls<Any>(4)
            keys[0] = flow

            val lifecycleOwner = composerImpl
                .consume(androidx.compose.ui.platform.i0_2.d) as LifecycleOwner
            val value: Any? = flow.value
            val lifecycle: Lifecycle = lifecycleOwner.lifecycle
            keys[1] = lifecycle

            composerImpl.startGroup(1977777920)
            val minActiveState = Lifecycle.State.STARTED
            keys[2] = minActiveState
            val context = EmptyCoroutineContext
            keys[3] = context
            val collectBlock = LifecycleFlowBlock(lifecycle, minActiveState, context, flow, null, 1)
            composerImpl.startGroup(490154582)
            composerImpl.startGroup(-492369756)
            // The state is created once per call site, using the flow's current value and
            // structural equality, and is reused on later recompositions.
            var remembered: Any? = composerImpl.rememberedValue()
            val empty = Slots.EMPTY
            if (remembered === empty) {
                remembered = StateFactory.mutableStateOf(
                    value, EqualityPolicy.STRUCTURAL
                )
                composerImpl.updateRememberedValue(remembered)
            }
            composerImpl.endGroup(false)
            val state = remembered as MutableValueState
            val keys1 = Arrays.copyOf(keys, 4)
            val coroutineStart = androidx.compose.ui.platform.i1_2(
                collectBlock,
                state, null,
                10
            )
            composerImpl.startGroup(-139560008)
            val effectContext = composerImpl.parentContext.effectCoroutineContext()
            val keys2 = Arrays.copyOf(keys1, keys1.size)
            composerImpl.startGroup(-568225417)
            var changed = false
            // Every key goes through changed() with a non-short-circuit or, so the composer sees
            // each key on every composition, even after one has already reported a change.
            for (key in keys2) {
                changed = changed or composerImpl.changed(key)
            }
            val effect = composerImpl.rememberedValue()
            // A new EffectLauncher is stored when any key changed, or on first composition,
            // replacing the one remembered before.
            if (changed || effect === empty) {
                composerImpl.updateRememberedValue(EffectLauncher(
                    effectContext,
                    coroutineStart
                ))
            }
            GroupEnds.endGroups(
                composerImpl, false, false, false, false
            )
            composerImpl.endGroup(false)
            return state
        }

        /**
         * The identity check comes first, so two nulls compare as 0. Otherwise null sorts before
         * any non-null value, and two non-null values use compareTo.
         */
        @JvmStatic
        fun compareNullable(comparable: Comparable<Any>?, comparable2: Comparable<Any>?): Int {
            return when {
                comparable === comparable2 -> 0
                comparable == null -> -1
                comparable2 == null -> 1
                else -> return comparable.compareTo(
                    comparable2
                )
            }
        }

    /**
     * Returns the drawable's own bitmap when it can be reused, and otherwise draws the drawable
     * into a new bitmap. The new bitmap's size is the drawable's size scaled by the multiplier for
     * the requested size.
     */
    @JvmStatic
    fun drawableToBitmap(
        drawable: Drawable,
        config: Bitmap.Config?,
        size: ImageSize,
        scale: Int,
        allowInvalidSize: Boolean,
    ): Bitmap {
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            // A null config, or HARDWARE on API 26 and later, is replaced by ARGB_8888. The reuse
            // check compares the existing bitmap against that substituted config.
            val targetConfig =
                if (config != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || config != Bitmap.Config.HARDWARE)) {
                    config
                } else {
                    Bitmap.Config.ARGB_8888
                }
            if (bitmap.config == targetConfig) {
                // With allowInvalidSize set, a bitmap with a matching config is returned without
                // any size check.
                if (allowInvalidSize) {
                    return bitmap
                }
                // ImageSize.ORIGINAL targets the bitmap's own dimensions. Other sizes are
                // converted to pixels using scale. The bitmap is reused only when the multiplier
                // comes out exactly 1.0.
                val multiplier =
                    DecodeUtils.computeSizeMultiplier(
                        bitmap.width, bitmap.height,
                        if (size == ImageSize.ORIGINAL) bitmap.width else BitmapUtils.toPx(size.width, scale),
                        if (size == ImageSize.ORIGINAL) bitmap.height else BitmapUtils.toPx(size.height, scale),
                        scale
                    )
                if (multiplier == 1.0) {
                    return bitmap
                }
            }
        }
        var drawable = drawable

        drawable = drawable.mutate()
        BitmapUtils.VALID_CONFIGS
        val bitmapDrawable = if (drawable is BitmapDrawable) drawable else null
        // The size comes from the bitmap when there is one, otherwise from the intrinsic
        // dimensions. A non-positive result, such as the -1 a ColorDrawable reports, becomes 512.
        var width = bitmapDrawable?.bitmap?.width ?: drawable.intrinsicWidth
        if (width <= 0) {
            width = 512
        }
        val intrinsicHeight = bitmapDrawable?.bitmap?.height ?: drawable.intrinsicHeight
        val height = if (intrinsicHeight > 0) intrinsicHeight else 512

        val multiplier: Double =
            DecodeUtils.computeSizeMultiplier(
                width, height, if (size == ImageSize.ORIGINAL) width else BitmapUtils.toPx(size.width, scale),
                if (size == ImageSize.ORIGINAL) height
                else BitmapUtils.toPx(size.height, scale),
                scale
            )
        // Example: a 100x50 drawable with a multiplier of 2.0 becomes a 200x100 bitmap, and a
        // multiplier of 0.333 gives 33x17 after rounding.
        val bitmapWidth = (width * multiplier).roundToInt()
        val bitmapHeight = (multiplier * height).roundToInt()
        val bitmap = Bitmap.createBitmap(
            bitmapWidth,
            bitmapHeight,
            if (config == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.HARDWARE) {
                Bitmap.Config.ARGB_8888
            } else {
                config
            }
        )
        // The original bounds are saved and restored after drawing, so the drawable keeps its
        // layout for anything else that draws it.
        val bounds = drawable.bounds
        val left = bounds.left
        val top = bounds.top
        val right = bounds.right
        val bottom = bounds.bottom
        drawable.setBounds(0, 0, bitmapWidth, bitmapHeight)
        drawable.draw(Canvas(bitmap))
        drawable.setBounds(left, top, right, bottom)
        return bitmap
    }

        /**
         * Uses the application context's filesDir, so the same fileName maps to the same file
         * whichever context is passed in. Example: "prefs.pb" resolves to
         * filesDir/datastore/prefs.pb.
         */
        @JvmStatic
        fun getDataStoreFile(context: Context, fileName: String): File {
            return File(context.getApplicationContext().filesDir, "datastore/$fileName")
        }

        /**
         * UTF-8 input is read straight as a string. Any other charset reads all bytes and builds
         * the String with the decoder's charset. The builder's initial capacity is the buffered
         * size clamped to Int.MAX_VALUE.
         */
        @JvmStatic
        fun decodeBuffer(decoder: CharsetDecoder, input: ByteSource): String {
            val capacity = Math.min(Int.MAX_VALUE.toLong(), input.buffer.size).toInt()
            val builder = StringBuilder(capacity)
            val charset = decoder.charset()
            if (charset == Charsets.UTF_8) {
                builder.append(SourceReads.readString(input))
            } else {
                val size = input.buffer.size
                val bytes = SourceReads.readByteArray(input, -1)
                val support = CharsetSupport.DEFAULT
                builder.append(String(bytes, decoder.charset()))
            }
            return builder.toString()
        }

        /**
         * Each pass encodes text from characterStart up to endIndex and advances by that whole
         * span, so characterStart reaches endIndex after the first pass. When startIndex is not
         * below endIndex, nothing is written and an empty buffer is returned.
         */
        @JvmStatic
        fun encodeToBuffer(
            decoder: CharsetEncoder, text: CharSequence, startIndex: Int,
            endIndex: Int
        ): ChunkBuffer? {
            return ChunkBuffer().apply {
                var characterStart = startIndex
                while (characterStart < endIndex) {
                    val buffer = CharsetHelpers.encodeToByteArray(decoder, text, characterStart, endIndex)
                    write(buffer.size, buffer)
                    val charactersEncoded = endIndex - characterStart
                    if (charactersEncoded < 0) {
                        com.squareup.picasso.a_2.v("Check failed.")
                        return null
                    }
                    characterStart += charactersEncoded
                }
            }
        }

    }
}
