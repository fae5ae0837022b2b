/*
 * Keeps a single untyped `target` whose concrete type depends on which constructor ran, and each
 * method casts `target` to the type it needs. The name-to-list methods treat it as a Map from
 * names to lists of strings: values are appended under a name, the list is created on first use,
 * and lookups read the lists directly. `onDrawWithContent` reads it as a StateLayer, and `flush`
 * reads it as a zzic. A call that does not match the constructor that was used fails with
 * ClassCastException. `checkKey` and `ensureKey` are hooks that subclasses can override; in this
 * class they only reject null.
 */
package app.media;

import android.content.Context;

import ads.mediation.ReflectiveAccessor;
import ads.mediation.StateLayer;

import animation.AnimatedValue;

import collections.CollectionUtils;
import collections.ListUtils;

import color.ColorUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzhz;
import com.google.android.gms.measurement.internal.zzic;

import draw.DrawHolder;

import events.EventSource;
import events.EventStore;
import events.EventSubscriber;

import geometry.SizeUtils;

import indication.RadiusCalculator;

import input.InputSource;

import invoke.Invocation;
import invoke.MethodInvoker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import render.CanvasScope;
import render.CanvasTransform;
import render.DrawCalls;

import scope.LayerDrawScope;

import state.BoundValue;
import state.LazyValue;
import state.PreviousState;
import state.StateRecord;
import state.ValueState;

import ui.ModifierNode;

import wrap.SourceWrapper;

public abstract class MultiValueStore implements ValueMap, ModifierNode, EventSubscriber {

    /**
     * Set once in a constructor and never replaced. All later behaviour depends on its runtime
     * class, and nothing here checks that class before casting.
     */
    public final Object target;

    public MultiValueStore(Invocation invocation) {
        // `getClass()` works as a null check and throws NullPointerException for a null invocation
        // before anything is stored.
        invocation.getClass();
        this.target = new LazyValue(invocation);
    }

    /**
     * Keeps the zzic instance itself; this is the form `flush` expects.
     */
    public MultiValueStore(zzic zzicInstance) {
        Preconditions.i(zzicInstance);
        this.target = zzicInstance;
    }

    /**
     * Stored without checks; the map methods need this value to be a `Map` keyed by name with
     * `List` values.
     */
    public MultiValueStore(Object value) {
        this.target = value;
    }

    public MultiValueStore(MethodInvoker methodInvoker) {
        methodInvoker.getClass();
        this.target = methodInvoker;
    }

    /**
     * Wraps the state and the bounded flag in a StateLayer, which is the only target shape
     * `onDrawWithContent` can use.
     */
    public MultiValueStore(ValueState state, boolean bounded) {
        this.target = new StateLayer(state, bounded);
    }

    public MultiValueStore() {
        this.target = new EventStore();
    }

    /**
     * `throw null` raises NullPointerException, so this accessor and the four after it fail on
     * every call unless a subclass overrides them.
     */
    @Override
    public Context getContext() {
        throw null;
    }

    @Override
    public zzhz getWorker() {
        throw null;
    }

    @Override
    public Clock getClock() {
        throw null;
    }

    @Override
    public zzgu getLogger() {
        throw null;
    }

    @Override
    public zzae getConfig() {
        throw null;
    }

    public abstract void attach(InputSource source);

    public abstract StateRecord bindRequest(Object value, PreviousState previous);

    /**
     * The BoundValue holds this store, the value and a fixed `true`; no state here changes.
     */
    public BoundValue bind(Object value) {
        return new BoundValue(this, value, true);
    }

    public void onAttached(EventSource source) {
        source.getClass();
        source.subscribe(new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.q_2(this, 7));
    }

    /**
     * Draws a circle tinted by the layer's animated alpha. With alpha at or below zero nothing is
     * drawn, and a bounded layer is clipped to the canvas size while it draws.
     */
    public void onDrawWithContent(LayerDrawScope drawScope, float radius, long color) {
        CanvasScope canvasScope = drawScope.canvasScope;
        StateLayer stateLayer = (StateLayer) this.target;
        boolean bounded = stateLayer.bounded;
        // A NaN radius means "not given": the radius then comes from RadiusCalculator using the
        // bounded flag and the canvas size; any other radius goes through `toPx`.
        float resolvedRadius = Float.isNaN(radius) ? RadiusCalculator.defaultRadius(drawScope, bounded, canvasScope.getSize()) : drawScope.toPx_0680j_4(radius);
        float alpha = ((Number) ((AnimatedValue) stateLayer.alpha).getValue()).floatValue();
        // Nothing is drawn at zero or negative alpha, so a fully faded layer costs no draw call.
        if (alpha > 0.0f) {
            long colorWithAlpha = ColorUtils.withAlpha(color, alpha);
            // The canvas is saved before the clip and restored after the circle, so the clip does
            // not affect later drawing. The holder size taken before drawing is put back
            // afterwards for the same reason.
            if (bounded) {
                float width = SizeUtils.width(canvasScope.getSize());
                float height = SizeUtils.height(canvasScope.getSize());
                DrawHolder drawHolder = canvasScope.drawHolder;
                long previousSize = drawHolder.getSize();
                drawHolder.getCanvas().save();
                ((DrawHolder) ((CanvasTransform) drawHolder.transform).holder).getCanvas().clipRect(0.0f, 0.0f, width, height, 1);
                DrawCalls.drawCircle(drawScope, colorWithAlpha, resolvedRadius, 0L, 124);
                drawHolder.getCanvas().restore();
                drawHolder.setSize(previousSize);
                return;
            }
            DrawCalls.drawCircle(drawScope, colorWithAlpha, resolvedRadius, 0L, 124);
        }
    }

    @Override
    public Set entries() {
        // Throws ClassCastException unless `target` is a Map.
        Set<Map.Entry<String, List<String>>> entrySet = ((Map) this.target).entrySet();
        entrySet.getClass();
        // Returns a read-only view of the live entry set, so later changes to the map show through
        // it, while adding or removing through the view throws UnsupportedOperationException.
        Set<Map.Entry<String, List<String>>> unmodifiableEntries = Collections.unmodifiableSet(entrySet);
        unmodifiableEntries.getClass();
        return unmodifiableEntries;
    }

    public abstract boolean accepts(ReflectiveAccessor accessor);

    /**
     * Both arguments are null-checked before any change, and the value, not the name, goes through
     * `checkKey`. For example, `addValue("a", "1")` then `addValue("a", "2")` leaves `getAll("a")`
     * holding `["1", "2"]` in that order.
     */
    public void addValue(String name, String value) {
        name.getClass();
        value.getClass();
        checkKey(value);
        getOrCreateList(name).add(value);
    }

    /**
     * Override hook for validating values; the base version only rejects null.
     */
    public void checkKey(String value) {
        value.getClass();
    }

    @Override
    public boolean isCaseInsensitive() {
        return true;
    }

    @Override
    public void clear() {
        ((Map) this.target).clear();
    }

    public abstract void configure(InputSource source, SourceWrapper wrapper);

    @Override
    public boolean contains(String name) {
        name.getClass();
        return ((Map) this.target).containsKey(name);
    }

    /**
     * Override hook, run once per name when its list is first created; the base version only
     * rejects null.
     */
    public void ensureKey(String name) {
        name.getClass();
    }

    /**
     * Needs `target` to be the zzic given to the zzic constructor, because it reads that object's
     * `g` worker and calls `J()` on it.
     */
    public void flush() {
        zzhz worker = ((zzic) this.target).g;
        zzic.i(worker);
        worker.J();
    }

    /**
     * Creates and stores an empty list only when the name has no entry, so repeated calls return
     * the same list. A name stored with a null list is also treated as missing and gets a new
     * list.
     */
    public List getOrCreateList(String name) {
        Map map = (Map) this.target;
        List list = (List) map.get(name);
        if (list == null) {
            list = new ArrayList();
            ensureKey(name);
            map.put(name, list);
        }
        return list;
    }

    /**
     * Returns null when the name has no list. Otherwise the result is whatever `firstOrNull`
     * yields for that list, and it is cast to String.
     */
    public String getFirstValue(String name) {
        List values = getAll(name);
        if (values != null) {
            return (String) ListUtils.firstOrNull(values);
        }
        return null;
    }

    @Override
    public boolean isEmpty() {
        return ((Map) this.target).isEmpty();
    }

    @Override
    public void appendAll(String name, Iterable values) {
        name.getClass();
        values.getClass();
        // The list is created before the values are checked, so a value that fails `checkKey`
        // still leaves the name present with its earlier, possibly empty, list. No values are
        // added in that case, because every check runs before the copy.
        List list = getOrCreateList(name);
        for (String value : (Iterable<String>) values) {
            checkKey(value);
        }
        CollectionUtils.addAll(values, (Collection) list);
    }

    @Override
    public List getAll(String name) {
        name.getClass();
        return (List) ((Map) this.target).get(name);
    }

    /**
     * Returns the map's live key set without wrapping it, so removing a name through this set
     * removes its list from the map.
     */
    @Override
    public Set names() {
        return ((Map) this.target).keySet();
    }
}
