/*
 * Keeps timestamped values in a growable circular queue, oldest first, using parallel times and
 * values arrays read from head. add appends at (head + size) mod capacity and doubles the arrays
 * when they are full. pop, popOlderThan and pollClosest take from the head under the instance lock
 * and return the last value they removed, or null. removeHead and grow take no lock of their own;
 * the shown callers invoke them while holding it. Each mode value selects switch branches whose
 * bodies are identical.
 */
package app.util;

import common.Checks;

import java.util.Arrays;

public final class TimedRingBuffer {

    /**
     * Index of the oldest entry; it moves forward modulo the array length on each removal.
     */
    public int head = 0;

    /**
     * Count of live entries, which occupy head through head + size - 1, wrapping around the array.
     */
    public int size = 0;

    /**
     * Parallel to values; both arrays share one length, starting at 10 and doubling in grow.
     */
    public long[] times;

    public Object[] values;

    public final int mode;

    public TimedRingBuffer(int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                times = new long[10];
                values = new Object[10];
                return;
            default:
                times = new long[10];
                values = new Object[10];
        }
    }

    public final void clear() {
        switch (mode) {
            case 0:
                synchronized (this) {
                    head = 0;
                    size = 0;
                    Arrays.fill(values, null);
                }
                return;
            default:
                synchronized (this) {
                    head = 0;
                    size = 0;
                    Arrays.fill(values, null);
                }
        }
    }

    // Doubles the capacity and unrolls the ring so that the oldest entry sits at index 0.
    public final void grow() {
        switch (mode) {
            case 0: {
                int length = values.length;
                // Grows only when full. Example: length 10, head 7, size 10. Slots 7..9 copy to
                // 0..2, slots 0..6 copy to 3..9, head becomes 0 and the length becomes 20.
                if (size >= length) {
                    int newLength = length * 2;
                    long[] newTimes = new long[newLength];
                    Object[] newValues = new Object[newLength];
                    System.arraycopy(times, head, newTimes, 0, length - head);
                    System.arraycopy(values, head, newValues, 0, length - head);
                    if (head > 0) {
                        System.arraycopy(times, 0, newTimes, length - head, head);
                        System.arraycopy(values, 0, newValues, length - head, head);
                    }
                    times = newTimes;
                    values = newValues;
                    head = 0;
                }
                return;
            }
            default: {
                int length = values.length;
                if (size >= length) {
                    int newLength = length * 2;
                    long[] newTimes = new long[newLength];
                    Object[] newValues = new Object[newLength];
                    System.arraycopy(times, head, newTimes, 0, length - head);
                    System.arraycopy(values, head, newValues, 0, length - head);
                    if (head > 0) {
                        System.arraycopy(times, 0, newTimes, length - head, head);
                        System.arraycopy(values, 0, newValues, length - head, head);
                    }
                    times = newTimes;
                    values = newValues;
                    head = 0;
                }
            }
        }
    }

    public final Object removeHead() {
        switch (mode) {
            case 0: {
                // Precondition: at least one entry. pop checks size before calling, and the loops
                // check size > 0.
                Checks.checkState(this.size > 0);
                Object[] array = this.values;
                int index = this.head;
                Object removed = array[index];
                // Nulling the slot drops the buffer's reference to the removed value.
                array[index] = null;
                this.head = (index + 1) % array.length;
                this.size--;
                return removed;
            }
            default: {
                Checks.checkState(this.size > 0);
                Object[] array = this.values;
                int index = this.head;
                Object removed = array[index];
                array[index] = null;
                this.head = (index + 1) % array.length;
                this.size--;
                return removed;
            }
        }
    }

    // Removes entries up to the one whose timestamp is closest to the given one; with onlyOlder set,
    // entries newer than the timestamp are never removed.
    public synchronized Object pollClosest(long timestamp, boolean onlyOlder) {
        Object result = null;
        long previousDiff = Long.MAX_VALUE;
        while (true) {
            if (size <= 0) {
                break;
            }
            long diff = timestamp - times[head];
            // Entries at or before the timestamp are always taken; newer ones only while they are
            // closer than the last removal. Example: times 5, 9, 12 and timestamp 10, onlyOlder
            // false. 5 (diff 5) and 9 (diff 1) are removed; 12 gives diff -2, and 2 >= 1 stops the
            // loop, returning the value stored at 9.
            if (diff < 0 && (onlyOlder || (-diff) >= previousDiff)) {
                break;
            }
            result = removeHead();
            // Starting from Long.MAX_VALUE, the first newer entry is still taken when nothing
            // older came before it.
            previousDiff = diff;
        }
        return result;
    }

    // An entry whose timestamp is not newer than the last one discards everything queued so far.
    public final void add(Object value, long timestamp) {
        switch (mode) {
            case 0:
                synchronized (this) {
                    int count = this.size;
                    // The newest entry sits at (head + size - 1) mod length. A timestamp equal to
                    // or older than it empties the buffer, so stored times stay strictly
                    // increasing.
                    if (count > 0 && timestamp <= this.times[((this.head + count) - 1) % this.values.length]) {
                        clear();
                    }
                    // Runs after any clear, so it doubles the arrays only if the buffer is still
                    // full.
                    grow();
                    Object[] array = this.values;
                    int current = this.size;
                    int index = (this.head + current) % array.length;
                    this.times[index] = timestamp;
                    array[index] = value;
                    this.size = current + 1;
                }
                return;
            default:
                synchronized (this) {
                    int count = this.size;
                    if (count > 0 && timestamp <= this.times[((this.head + count) - 1) % this.values.length]) {
                        clear();
                    }
                    grow();
                    Object[] array = this.values;
                    int current = this.size;
                    int index = (this.head + current) % array.length;
                    this.times[index] = timestamp;
                    array[index] = value;
                    this.size = current + 1;
                }
        }
    }

    public synchronized Object pop() {
        // Returns null on an empty buffer instead of reaching removeHead's state check.
        return size == 0 ? null : removeHead();
    }

    public synchronized Object popOlderThan(long timestamp) {
        Object result = null;
        while (true) {
            if (size <= 0) {
                return result;
            }
            // Removes entries up to and including the timestamp and returns the newest of them, or
            // null if the head is already newer.
            if (timestamp - times[head] >= 0) {
                result = removeHead();
            } else {
                return result;
            }
        }
    }

    public synchronized int count() {
        return size;
    }
}
