/*
 * Wraps an iterator so that one element can be held back: while hasPeeked is set, next() returns
 * the stored peekedValue before touching the delegate, and hasNext() stays true even if the
 * delegate is exhausted.
 */
package app.games;

import com.google.android.gms.internal.games_v2.zzhu;

import java.util.Iterator;

public final class PeekingIterator implements zzhu {
    public final Iterator delegate;
    public boolean hasPeeked;
    public Object peekedValue;

    public PeekingIterator(Iterator delegate) {
        delegate.getClass();
        this.delegate = delegate;
    }

    @Override
    public final boolean hasNext() {
        return this.hasPeeked || this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        if (!this.hasPeeked) {
            return this.delegate.next();
        }
        Object value = this.peekedValue;
        this.hasPeeked = false;
        // Clearing the slot drops the reference, so the held object is no longer retained here.
        this.peekedValue = null;
        return value;
    }

    @Override
    public final void remove() {
        // After a peek the delegate has already moved past the held element, so removing through
        // it would remove that unreturned element; that case goes to an error call instead.
        if (!this.hasPeeked) {
            this.delegate.remove();
        } else {
            com.squareup.picasso.a_2.v("Can't remove after you've peeked at next");
        }
    }
}
