/*
 * Routes calls through one Function1 implementation to one of many behaviours, chosen by the
 * integer kind stored with a target object at construction. Each invoke casts the target and the
 * argument to the types its branch expects. The branch then forwards both to a helper, changes the
 * target, or builds and returns a string. The branches cover rendering and UI callbacks, byte-wise
 * URL encoding, serial descriptor building, JSON tree encoding and HTTP client component setup.
 * Others are completion handlers that release, close, complete, cancel or dispose their target
 * when given an optional Throwable. Branches share no state; all a call needs is in target and
 * arg.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import android.util.Log

import androidx.datastore.core.CorruptionException

import com.moloco.sdk.internal.publisher.PublisherEvents
import com.moloco.sdk.internal.http.HttpRequestBlock
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.Renderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.Tracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ErrorReporter
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.ErrorInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.RenderError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.UiState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.InlineInstaller
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.InstallRequest
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastParser
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.ComposeSurface
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.Composition
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.LinearRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.events.model.ServiceEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.ValueFactory

import compose.ComposeScope

import sessions.SessionInfo
import sessions.SessionStore

import sink.ResultSink
import sink.SinkHandle

import kotlin.jvm.internal.Ref

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonElement

import app.utils.CommonUtils

import serializers.Serializers
import serializers.SerializerTriple

import layout.Layout

import jsontree.JsonEncoder

import jobs.RequestJob
import jobs.DisposableHandle
import jobs.CompletionState
import jobs.EngineJob
import jobs.Failures

import httpclient.Loggers
import httpclient.ComponentEntry
import httpclient.ComponentKeys
import httpclient.HttpRequestBuilder

import resources.ResourceHolder

import surface.Surface
import frame.Frame

import java.util.ArrayList

import attributes.ComponentCache
import polymorphic.PolymorphicHolder
import descriptors.SerialDescriptorBuilder
import descriptors.SerialKinds
import client.RequestScope
import handlers.RequestHandler
import containers.MapContainer
import containers.IndexLookup
import encoding.UrlEncoder

/**
 * Single function object shared by many call sites; [kind] selects which behaviour
 * runs on [target] and the invocation argument.
 */
class SwitchLambda(@JvmField val target: Any?, @JvmField val kind: Int) : Function1<Any?, Any?> {

    /**
     * Pairs a ResultSink with kind 11, so invoking the result releases that sink.
     */
    constructor(target: ResultSink, handle: SinkHandle) : this(target, 11)

    /**
     * Casts are not checked against kind when the object is built, so a target whose type does not
     * fit its kind fails with ClassCastException on the first call; the Throwable? casts also
     * accept null.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            // Branches 0 through 10 only unpack the two values and return whatever the named
            // helper returns.
            0 -> {
                val text = target as String
                val layout = arg as Layout
                return ViewBinder.bind(text, layout)
            }
            1 -> {
                val state = target as UiState
                val event = arg as ServiceEvent
                return ActionHandler.handleAction(state, event)
            }
            2 -> {
                val events = target as PublisherEvents
                val value = arg as Long
                // arg must be a boxed Long; a boxed Int fails this cast.
                return PublisherEvents.onTick(events, value)
            }
            3 -> {
                val surface = target as Surface
                val frame = arg as Frame
                return Renderer.render(surface, frame)
            }
            4 -> {
                val tracker = target as Tracker
                val text = arg as String
                return Tracker.track(tracker, text)
            }
            5 -> {
                // The parameter types of the generic callback are erased, so only the Function1
                // type itself is checked here.
                val callback = target as Function1<Any?, Any?>
                val request = arg as InstallRequest
                return InlineInstaller.install(callback, request)
            }
            6 -> {
                val parser = target as VastParser
                val items = arg as List<*>
                return VastParser.parse(parser, items)
            }
            7 -> {
                val renderer = target as CompanionRenderer
                val error = arg as RenderError
                return CompanionRenderer.onError(renderer, error)
            }
            8 -> {
                val state = target as CompanionState
                val scope = arg as ComposeScope
                return ComposeSurface.compose(state, scope)
            }
            9 -> {
                val renderer = target as LinearRenderer
                val flag = arg as Boolean
                return Composition.update(renderer, flag)
            }
            10 -> {
                val reporter = target as ErrorReporter
                val info = arg as ErrorInfo
                return ErrorReporter.report(reporter, info)
            }
            11 -> {
                // The sink is released with null whether or not a cause arrives.
                val sink = target as ResultSink
                val cause = arg as Throwable?
                sink.release(null)
                return Unit
            }
            12 -> {
                // Percent-encodes one byte, keeping bytes from either allowed set unchanged.
                val builder = target as StringBuilder
                val boxed = arg as Byte
                val byteValue = boxed
                // Space is tested before the two sets, so byte 32 becomes %20 even if a set holds
                // it; bytes in neither set go to UrlEncoder.encodeByte.
                if (byteValue == 32.toByte()) {
                    builder.append("%20")
                } else if (UrlEncoder.SAFE_BYTES.contains(boxed) || UrlEncoder.ALLOWED_BYTES.contains(boxed)) {
                    // The byte is appended as the char with the same code, so byte 65 appends A.
                    builder.append(byteValue.toInt().toChar())
                } else {
                    builder.append(UrlEncoder.encodeByte(byteValue))
                }
                return Unit
            }
            13 -> {
                val list = target as ArrayList<String>
                val item = arg as String
                // Appends to the target list in call order, keeping duplicates.
                list.add(item)
                return Unit
            }
            14 -> {
                val sessionStore = target as SessionStore
                val exception = arg as CorruptionException
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", exception)
                // Recovers from corrupted stored data by logging a warning and returning a new
                // SessionInfo built from sessionStore.store.read(null), with its other two fields
                // null.
                return SessionInfo(sessionStore.store.read(null), null, null)
            }
            15 -> {
                val holder = target as PolymorphicHolder
                val builder = arg as SerialDescriptorBuilder
                // Declares two elements: type as a string and value as a polymorphic descriptor
                // named after the holder's class. A simple name of Shape yields
                // kotlinx.serialization.Polymorphic<Shape>, and a null simple name yields
                // Polymorphic<null>.
                builder.element("type", Serializers.stringDescriptor)
                builder.element("value", CommonUtils.buildSimpleSerialDescriptor("kotlinx.serialization.Polymorphic<" + holder.kClass.simpleName + ">", SerialKinds.POLYMORPHIC, emptyArray<SerialDescriptor>()))
                // Annotations are reset to an empty list after the elements are declared.
                builder.annotations = emptyList()
                return Unit
            }
            16 -> {
                val index = arg as Int
                val descriptor = target as SerialDescriptor
                // Describes one element by index; an element named first whose descriptor has
                // serial name kotlin.String gives "first: kotlin.String".
                return descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
            }
            17 -> {
                val triple = target as SerializerTriple
                val builder = arg as SerialDescriptorBuilder
                // Declares one element per component, each reusing that component's own
                // descriptor.
                builder.element("first", triple.first.descriptor)
                builder.element("second", triple.second.descriptor)
                builder.element("third", triple.third.descriptor)
                return Unit
            }
            18 -> {
                val encoder = target as JsonEncoder
                val element = arg as JsonElement
                // Writes the element under the last entry of encoder.key, which must be a String
                // or the cast throws.
                encoder.encodeElement(encoder.key.last() as String, element)
                return Unit
            }
            19 -> {
                val ref = target as Ref.ObjectRef<JsonElement>
                val element = arg as JsonElement
                // Each call overwrites ref.element, so after several calls it holds only the last
                // element.
                ref.element = element
                return Unit
            }
            20 -> {
                val lookup = target as IndexLookup
                val index = arg as Int
                return lookup.lookup(index)
            }
            21 -> {
                val entry = target as ComponentEntry
                val scope = arg as RequestScope
                // The component cache is fetched from the scope's attributes, or created through
                // ValueFactory(12) if it is absent.
                val cache = scope.cache.getOrCreate(ComponentKeys.COMPONENT, ValueFactory(12)) as ComponentCache
                // The !! throws NullPointerException when the registry has no factory for
                // entry.key.
                val descriptor = scope.registry.factories[entry.key]!!
                val value = entry.create(descriptor as Function1<Any?, Any?>)
                // The value is attached to the scope before it is cached, so if attach throws,
                // nothing is stored under entry.key.
                entry.attach(value, scope)
                cache.put(entry.key, value)
                return Unit
            }
            22 -> {
                // Closes the holder whenever called, whatever the cause.
                val holder = target as ResourceHolder
                val cause = arg as Throwable?
                holder.close()
                return Unit
            }
            23 -> {
                val collection = target as AbstractCollection<*>
                val element = arg
                // An element that is the collection itself prints as (this Collection), which
                // stops toString from recursing into itself; a null element prints null.
                return if (element === collection) "(this Collection)" else element.toString()
            }
            24 -> {
                val map = target as MapContainer
                val entry = arg as Map.Entry<*, *>
                val sb = StringBuilder()
                val key = entry.key
                // Formats an entry as key=value, so key a and value 1 give a=1; a key or value
                // that is the map itself prints (this Map).
                sb.append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                return sb.append(if (value === map) "(this Map)" else value.toString()).toString()
            }
            25 -> {
                val block = target as HttpRequestBlock
                val builder = arg as HttpRequestBuilder
                // Runs the stored request block against the builder and returns Unit rather than
                // the block's result.
                block.invoke(builder)
                return Unit
            }
            26 -> {
                // Completes the job whether or not a cause arrives.
                val job = target as RequestJob
                val cause = arg as Throwable?
                job.complete()
                return Unit
            }
            27 -> {
                val job = target as EngineJob
                val cause = arg as Throwable?
                val logger = Loggers.engine
                // A failure cancels the job with the message Engine failed and the original cause,
                // while normal completion of the engine completes the job; both paths log first.
                if (cause != null) {
                    logger.log("Cancelling request because engine Job failed with error: " + cause)
                    Failures.cancel(job, "Engine failed", cause)
                } else {
                    logger.log("Cancelling request because engine Job completed")
                    job.complete()
                }
                return Unit
            }
            28 -> {
                // Disposes the handle whatever the cause.
                val handle = target as DisposableHandle
                val cause = arg as Throwable?
                handle.dispose()
                return Unit
            }
            else -> {
                // Any kind outside 0 to 28, including negative values, lands in this branch.
                val handler = target as RequestHandler
                val cause = arg as Throwable?
                val job = handler.engineJob
                // A null cause completes the engine job normally; otherwise the job is completed
                // with CompletionState(false, cause), carrying the failure.
                if (cause == null) {
                    job.complete()
                } else {
                    job.completeWith(CompletionState(false, cause))
                }
                return Unit
            }
        }
    }
}
