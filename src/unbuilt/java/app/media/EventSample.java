/*
 * Immutable holder pairing a zzhs event with start and end times and a sampled flag; the
 * constructor takes the flag before the event.
 */
package app.media;

import com.google.android.gms.internal.measurement.zzhs;

public final class EventSample {
    public final long startTime;
    public final long endTime;
    public final zzhs event;
    public final boolean sampled;

      public EventSample(long startTime, long endTime, boolean sampled, zzhs event) {
          this.startTime = startTime;
          this.endTime = endTime;
          this.sampled = sampled;
          this.event = event;
      }
  }
