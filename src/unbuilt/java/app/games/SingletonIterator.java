/*
 * Yields its one value exactly once: the first next() sets done, after which hasNext() is false
 * and next() calls Failures.noSuchElement.
 */
package app.games;

import com.google.android.gms.internal.games_v2.zzil;

public final class SingletonIterator extends zzil {
    public boolean done;
    public final Object value;

    public SingletonIterator(Object value) {
        this.value = value;
    }

    @Override
    public final boolean hasNext() {
        return !this.done;
    }

    @Override
    public final Object next() {
        if (!this.done) {
            this.done = true;
            return this.value;
        }
        support.Failures.noSuchElement();
        return null;
    }
}
