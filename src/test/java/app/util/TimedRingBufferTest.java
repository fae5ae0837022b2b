/*
 * Exercises TimedRingBuffer, which queues values by time and hands them out oldest first. The
 * tests fix how pop, popOlderThan and pollClosest remove entries, that pollClosest waits on the
 * buffer's monitor, that growth keeps the order, and that a time not later than the newest drops
 * the queue.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class TimedRingBufferTest {

    private static TimedRingBuffer filled(long... times) {
        TimedRingBuffer buffer = new TimedRingBuffer(0);
        for (long time : times) {
            buffer.add("t" + time, time);
        }
        return buffer;
    }

    @Test
    public void valuesComeOutOldestFirst() {
        TimedRingBuffer buffer = filled(10, 20, 30);
        assertEquals(3, buffer.count());
        assertEquals("t10", buffer.pop());
        assertEquals("t20", buffer.pop());
        assertEquals("t30", buffer.pop());
        assertNull(buffer.pop());
        assertEquals(0, buffer.count());
        // On an empty buffer pop answers null, but removeHead throws.
        assertThrows(IllegalStateException.class, buffer::removeHead);
    }

    @Test
    public void popOlderThanTakesOnlyWhatIsNotNewer() {
        TimedRingBuffer buffer = filled(10, 20, 30);
        assertNull(buffer.popOlderThan(5));
        // popOlderThan(25) removes 10 and 20 and returns the newer, "t20"; the bound is inclusive,
        // so 30 then returns "t30".
        assertEquals("t20", buffer.popOlderThan(25));
        assertEquals(1, buffer.count());
        assertEquals("t30", buffer.popOlderThan(30));
    }

    @Test
    public void pollClosestPicksTheNearestValue() {
        assertEquals("t30", filled(10, 20, 30, 40).pollClosest(32, false));
        TimedRingBuffer buffer = filled(10, 20, 30, 40);
        // With false the nearest side wins: 38 is 2 from 40 and 8 from 30, and every older entry
        // is removed with it.
        assertEquals("t40", buffer.pollClosest(38, false));
        assertEquals(0, buffer.count());

        buffer = filled(10, 20, 30, 40);
        // With true only times at or before the target qualify, so 40 stays queued and 5 finds
        // nothing.
        assertEquals("t30", buffer.pollClosest(38, true));
        assertEquals("t40", buffer.pop());
        assertNull(filled(10, 20).pollClosest(5, true));
        assertEquals("t10", filled(10, 20).pollClosest(5, false));
    }

    @Test
    public void pollClosestWaitsForAWriterThatHoldsTheBuffer() throws Exception {
        TimedRingBuffer buffer = filled(10, 20);
        Object[] polled = new Object[1];
        Thread poller = new Thread(() -> polled[0] = buffer.pollClosest(30, false));
        // Holding the monitor until the poller shows BLOCKED forces the poll to run only after t30
        // is added.
        synchronized (buffer) {
            poller.start();
            while (poller.isAlive() && poller.getState() != Thread.State.BLOCKED) {
                Thread.sleep(1);
            }
            assertEquals(Thread.State.BLOCKED, poller.getState());
            buffer.add("t30", 30);
        }
        poller.join();
        assertEquals("t30", polled[0]);
    }

    @Test
    public void growingPastTenEntriesKeepsTheOrder() {
        TimedRingBuffer buffer = filled(1, 2, 3, 4, 5, 6, 7, 8, 9, 10);
        buffer.pop();
        buffer.pop();
        buffer.pop();
        for (long time = 11; time <= 25; time++) {
            buffer.add("t" + time, time);
        }
        // 10 - 3 + 15 = 22 entries, popped back in order as t4 through t25.
        assertEquals(22, buffer.count());
        for (long time = 4; time <= 25; time++) {
            assertEquals("t" + time, buffer.pop());
        }
    }

    @Test
    public void anOutOfOrderTimeOrClearDropsWhatIsQueued() {
        TimedRingBuffer buffer = filled(10, 20, 30);
        // 30 is not later than the newest time, so the queued entries are dropped before "late" is
        // added.
        buffer.add("late", 30);
        assertEquals(1, buffer.count());
        assertEquals("late", buffer.pop());

        buffer = filled(10, 20);
        buffer.clear();
        assertEquals(0, buffer.count());
        assertNull(buffer.pop());
    }
}
