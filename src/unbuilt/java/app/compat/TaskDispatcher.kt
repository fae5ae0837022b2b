/*
 * Implements many unrelated callback interfaces in one class whose integer kind picks the
 * behaviour of the constructor, toString, a and accept, while most other overrides return fixed
 * values or empty objects. For Play Games reads, a builds a TaskApiCall whose remote call is
 * either GameRemoteCalls.READ_CALL or the shared dataRequest instance. accept then runs on that
 * instance, reads a parcel from the client's service and completes the TaskCompletionSource. The
 * companion holds preset instances built with the setup-free constructor, plus helpers for
 * responses, default settings and header filtering, and initAdapter keeps a per-site LazyFactory
 * cache under a class-level lock.
 */
package app.compat

import ads.ActionCallback
import ads.AdLoader
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.RemoteException
import android.text.TextUtils
import androidx.preference.ListPreference
import androidx.preference.Preference
import app.wrapper.AppSettings
import bootstrap.BootstrapHolder
import bootstrap.BootstrapSingleton
import callbacks.DispatchCallback
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.api.internal.TaskApiCall
import com.google.android.gms.games.GamesStatusUtils
import com.google.android.gms.games.internal.zzah
import com.google.android.gms.games.internal.zzam
import com.google.android.gms.internal.games_v2.zza
import com.google.android.gms.internal.games_v2.zzap
import com.google.android.gms.internal.games_v2.zzc
import com.google.android.gms.internal.measurement.m5_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.components.ComponentRegistrar
import components.Component
import extractor.EmptyTrackOutput
import extractor.ExtractorOutput
import extractor.SeekMap
import extractor.TimestampMapper
import extractor.TrackOutput
import features.FeatureFlags
import font.FontWeight
import font.NamedFontFamily
import font.TypefaceLoader
import fontstyle.TypefaceStyles
import games.GameRemoteCalls
import geometry.Offset
import graphics.Outline
import graphics.RectangleOutline
import graphics.Shape
import http.Response
import java.lang.reflect.InvocationHandler
import lambdas.IndexedLambda
import legacyextractor.EmptyLegacyTrackOutput
import legacyextractor.LegacyExtractorOutput
import legacyextractor.LegacySeekMap
import legacyextractor.LegacyTrackOutput
import logstore.LogStore
import org.chromium.support_lib_boundary.SpeculativeLoadingParametersBoundaryInterface
import org.json.JSONObject
import registry.DispatchRegistry
import settings.Settings
import settings.SettingsParser
import shapes.RectBuilder
import stacktrace.StackTraceTrimmer
import summary.SummaryProvider
import timing.Clock
import unit.Density
import unit.LayoutDirection

class TaskDispatcher : AdLoader, Clock, TimestampMapper, ExtractorOutput, SpeculativeLoadingParametersBoundaryInterface,
    LogStore, LegacyExtractorOutput, SettingsParser, StackTraceTrimmer, SummaryProvider, TypefaceLoader, Shape,
    RemoteCall<zzah, TaskCompletionSource<Any?>>, zzap {

    /**
     * Fixed at construction. 20 triggers extra setup in the one-argument constructor, 24 renames
     * toString, 25 and 27 select accept branches, 26 selects the read call in a, and any other
     * value takes the default branch of each.
     */
    @JvmField
    val kind: Int

    /**
     * Besides storing kind, runs setup chosen by kind: m5_2 for 20, the static reads below
     * otherwise; the two-argument constructor avoids both.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            20 -> m5_2()
            else -> {
                // Reading these statics makes sure their classes are initialized.
                val holderValue = BootstrapHolder.value
                val singleton = BootstrapSingleton.INSTANCE
            }
        }
    }

    /**
     * Stores kind without any of the setup done by the one-argument constructor; the flag is never
     * read, and every companion preset is built this way.
     */
    constructor(kind: Int, unused: Boolean) {
        this.kind = kind
    }

    /**
     * Ignores layout direction and density and does not depend on kind; the outline comes from
     * RectBuilder.rectOf with Offset.ZERO and id.
     */
    override fun createResponse(id: Long, type: LayoutDirection, fields: Density): Outline {
        return RectangleOutline(RectBuilder.rectOf(Offset.ZERO, id))
    }

    /**
     * Ignores the JSON entirely and returns createDefaultPolicy's result, so each call yields a
     * fresh one-hour expiry.
     */
    override fun loadFromJson(timestamp: AppSettings, json: JSONObject): Settings {
        return createDefaultPolicy(timestamp)
    }

    override fun getNoVarySearchData(): InvocationHandler? {return null}

    /**
     * Wall-clock milliseconds, so the value can jump if the device clock is changed.
     */
    override fun getTimestamp(): Long = System.currentTimeMillis()

    override fun trackLegacy(target: Int, type: Int): LegacyTrackOutput = EmptyLegacyTrackOutput()

    /**
     * The cast throws ClassCastException for any preference that is not a ListPreference;
     * TextUtils.isEmpty treats a null entry as empty, so both null and "" fall back to the string
     * resource read through the preference's own context.
     */
    override fun getSummary(preference: Preference): CharSequence? {

        val listPreference = preference as ListPreference
        val c = listPreference.context
        return if (TextUtils.isEmpty(listPreference.entry)) {
            c.getString(2131886329)
        } else {
            listPreference.entry
        }
    }

    override fun resolveTypeface(typefaceHolder: NamedFontFamily, fontWeight: FontWeight, fontStyle: Int): Typeface {
        return when (fontWeight.weight / 100) {
            0 -> {
                throw NullPointerException()
            }
            1 -> {
                throw NullPointerException()
            }
            2 -> {
                throw NullPointerException()
            }
            3 -> {
                throw NullPointerException()
            }
            4 -> {
                throw NullPointerException()
            }
            5 -> {
                throw NullPointerException()
            }
            6 -> {
                throw NullPointerException()
            }
            7 -> {
                throw NullPointerException()
            }
            8 -> {
                throw NullPointerException()
            }
            9 -> {
                throw NullPointerException()
            }
            else -> {
                throw NullPointerException()
            }
        }
    }

    private fun reset(): Unit {

    }

    /**
     * Kind 26 reads through GameRemoteCalls.READ_CALL with method key 6700; every other kind runs
     * the shared dataRequest (kind 28) under key 6709, whose accept takes its default branch and
     * completes the task with a String.
     */
    override fun a(client: GoogleApi<*>): Task<*> {
        return when (kind) {
            26 -> client.doRead(
                TaskApiCall.builder<zzah, Any?>()
                    .run(GameRemoteCalls.READ_CALL)
                    .setMethodKey(6700)
                    .build()
            )
            else -> client.doRead(
                TaskApiCall.builder<zzah, Any?>()
                    .run(dataRequest)
                    .setMethodKey(6709)
                    .build()
            )
        }
    }

    private fun clear(): Unit {

    }

    override fun passThrough(arg: Long): Long {
        return arg
    }

    override fun onComplete() {

    }

    override fun track(target: Int, type: Int): TrackOutput {
        return EmptyTrackOutput()
    }


    /**
     * Runs when the read call executes: each branch fetches a parcel from the client's service,
     * extracts its payload, recycles the parcel only after reading and then completes
     * resultHolder.
     */
    @Throws(RemoteException::class)
    override fun accept(p1: zzah, p2: TaskCompletionSource<Any?>) {
        val resultHolder = p2
        val client = p1
        // Kind 25 catches SecurityException and passes it with the completion source to
        // GamesStatusUtils.zza, so the task is settled instead of the exception leaving accept.
        if (kind == 25) {
            try {
                val service: zza = client.service as zzam
                val parcel = service.y0(9005, service.x0())
                // The unparcelled Intent may be null, and setResult passes that null on to the
                // task.
                val intent = zzc.a(parcel, Intent.CREATOR) as Intent?
                parcel.recycle()
                resultHolder.setResult(intent)
            } catch (unused: SecurityException) {
                GamesStatusUtils.zza(resultHolder, unused)
            }
        } else if (kind == 27) {
            // Same steps as kind 25 but without the catch, so a SecurityException propagates to
            // the caller of accept.
            val service: zza = client.service as zzam
            val parcel = service.y0(9010, service.x0())
            val intent = zzc.a(parcel, Intent.CREATOR) as Intent?
            parcel.recycle()
            resultHolder.setResult(intent)
        } else {
            // Default branch, used by dataRequest (kind 28) and any other kind, reads a nullable
            // String instead of an Intent.
            val service: zza = client.service as zzam
            val parcel = service.y0(5012, service.x0())
            val s: String? = parcel.readString()
            parcel.recycle()
            resultHolder.setResult(s)
        }
    }

    override fun endTracks() {
    }

    override fun onResult(p: LegacySeekMap) {

    }

    /**
     * Returns a new empty map on each call, so a caller may add to it without affecting later
     * calls.
     */
    override fun getAdditionalHeaders(): MutableMap<String, String> {
        return HashMap()
    }

    override fun onDismiss(ctx: SeekMap) {

    }

    override fun onRecycle() {
    }

    override fun onLog(id: Long, level: String) {
    }

    /**
     * Only kind 24 has a custom name; every other kind keeps the default class-and-hash text from
     * Any.
     */
    override fun toString(): String {
        return when (kind) {
            24 -> "RectangleShape"
            else -> super.toString()
        }
    }

    override fun getBody(): ByteArray? {
        return null
    }

    override fun isJavaScriptEnabled(): Boolean {
        return false
    }

    override fun getToken(): String? {
        return null
    }

    override fun trimStackTrace(stackTrace: Array<StackTraceElement>): Array<StackTraceElement> {
        // Traces of up to 1024 frames are returned as the same array, not copied.
        if (stackTrace.size <= 1024) {
            return stackTrace
        }

        // Keeps the first and the last half of the allowed frames.
        val trimmedStackTrace = arrayOfNulls<StackTraceElement>(1024)
        // Example with 3000 frames: indices 0..511 go to slots 0..511, then indices 2488..2999 go
        // to slots 512..1023, dropping the middle 1976 frames.
        System.arraycopy(
            stackTrace, 0, trimmedStackTrace, 0, TaskDispatcher.MAX_STACK_SIZE / 2
        )
        System.arraycopy(
            stackTrace,
            stackTrace.size - TaskDispatcher.MAX_STACK_SIZE / 2,
            trimmedStackTrace,
            TaskDispatcher.MAX_STACK_SIZE / 2,
            TaskDispatcher.MAX_STACK_SIZE / 2
        )
        // Both copies together fill all 1024 slots, so requireNoNulls cannot throw here; this
        // holds only while the literal 1024 equals MAX_STACK_SIZE.
        return trimmedStackTrace.requireNoNulls()
    }

    override fun getTypeface(
        fontWeight: FontWeight,
        fontStyle: Int
    ): Typeface {
        // Only style 0 with FontWeight.DEFAULT short-circuits to Typeface.DEFAULT; every other
        // pair goes through TypefaceStyles.toTypefaceStyle into Typeface.defaultFromStyle.
        val typeface: Typeface = when(true) {
            fontStyle == 0 && fontWeight == FontWeight.DEFAULT -> Typeface.DEFAULT
            else -> Typeface.defaultFromStyle(TypefaceStyles.toTypefaceStyle(fontWeight, fontStyle))
        }
        return typeface
    }

    /**
     * Keeps list order and size; components with a null name pass through unchanged, while named
     * ones are rebuilt with every field copied except the sixth argument, which becomes
     * IndexedLambda(17, name, it) holding the name and the original component.
     */
    fun wrapComponents(registrar: ComponentRegistrar): List<Component<*>> {
        @Suppress("UNCHECKED_CAST")
        return (registrar.components as List<Component<*>>).map {
            val name = it.name
            if (name == null) it else {
                Component(
                    name,
                    it.interfaces,
                    it.dependencies,
                    it.instantiation,
                    it.type,
                    IndexedLambda(17, name, it),
                    it.events,
                )
            }
        }
    }

    /**
     * Registers listener with the LazyFactory cached under site.bs(), creating and storing one on
     * first use, then triggers the registered dispatch callback if there is one.
     */
    fun initAdapter(context: Context, site: com.bykv.vk.openvk.uef.uef.uef.yo.c_2?, listener: ActionCallback) {
        val adapters = AdapterCache.adapters
        // Locking on AdapterCache's class makes lookup and insert one step, so two threads with
        // the same site key end up sharing one LazyFactory.
        kotlin.synchronized(AdapterCache::class.java) {
            // A null site skips the cache entirely, but the dispatch after the lock still runs.
            if (site != null) {
                val adaptMap = AdapterCache.adapters

                var factory = adaptMap[site.bs()] as LazyFactory?

                if (factory == null) {
                    factory =
                        LazyFactory(
                            context,
                            site
                        )
                    adaptMap.put(site.bs(), factory)
                    site.ivm()
                    site.bs()
                }

                // Runs for both a newly created and an already cached factory.
                factory.addListener(listener)
                site.ivm()
                site.bs()
            }
        }
        // Read once into a local so the null check and the call see the same holder; a holder that
        // is not a DispatchCallback throws ClassCastException, and this step runs outside the
        // lock.
        val dispatcher = DispatchRegistry.holder
        if (dispatcher != null) {
            (dispatcher as DispatchCallback).dispatch()
        }
    }

    companion object {
        @JvmField
        var instance: TaskDispatcher? = null

        /**
         * Volatile so a write from one thread is seen by readers on other threads.
         */
        @Volatile
        @JvmField
        var sharedInstance: TaskDispatcher? = null

        /**
         * Presets use the two-argument constructor, so initializing the companion runs none of the
         * kind-based setup.
         */
        @JvmField
        val secondIntentRequest: TaskDispatcher = TaskDispatcher(25, false)

        @JvmField
        val sessionRequest: TaskDispatcher = TaskDispatcher(26, false)

        @JvmField
        val intentRequest: TaskDispatcher = TaskDispatcher(27, false)

        /**
         * Used by a as the remote call for every kind except 26.
         */
        @JvmField
        val dataRequest: TaskDispatcher = TaskDispatcher(28, false)

        @JvmField
        val stringRequest: TaskDispatcher = TaskDispatcher(29, false)

        /**
         * Cap used by trimStackTrace, which keeps half of it, 512 frames, from each end.
         */
        private const val MAX_STACK_SIZE: Int = 1024

        /**
         *   Returns the response rebuilt without its body, or the response itself when it has none.
         */
        @JvmStatic
        fun clearPayload(src :Response?): Response? {
            var payload=src
            // A null src skips this branch and returns null; a response whose body is already null
            // is returned unchanged.
            if(payload?.body != null){
                val coded = payload.newBuilder()
                coded.body=null
                payload = coded.build()
            }
            return payload
        }

        @JvmStatic
        fun createDefaultPolicy(timestamp: AppSettings?): Settings {
            val sessionData = com.unity3d.scar.adapter.common.a_2(8)
            val featureFlags = FeatureFlags(true, false, false)
            // The timestamp argument is never read; expiry is 3,600,000 ms, one hour, after the
            // current wall-clock time.
            val expiresAt = System.currentTimeMillis() + 3600000
            return Settings(expiresAt, sessionData, featureFlags, 10.0, 1.2, 60)
        }

        @JvmStatic
        fun isEndToEndHeader(name: String?): Boolean {
            // Compares case-insensitively, so "keep-alive" gives false and "Content-Type" gives
            // true; a null name matches none of the listed names and gives true.
            return !"Connection".equals(name, ignoreCase = true) && !"Keep-Alive".equals(name, ignoreCase = true)
                    && !"Proxy-Authenticate".equals(name, ignoreCase = true) && !"Proxy-Authorization".equals(name, ignoreCase = true)
                    && !"TE".equals(name, ignoreCase = true) && !"Trailers".equals(name, ignoreCase = true)
                    && !"Transfer-Encoding".equals(name, ignoreCase = true) && !"Upgrade".equals(name, ignoreCase = true)
        }
    }
}
