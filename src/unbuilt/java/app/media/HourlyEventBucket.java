/*
 * Collects zzhs events and their timestamps into one bucket while they share the same hour. The
 * running byte total must stay below the zzfy.j limit. The bucket takes events up to a count limit
 * read per metadata id.
 */
package app.media;

import com.google.android.gms.internal.measurement.zzhs;
import com.google.android.gms.internal.measurement.zzid;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.measurement.internal.zzpg;

import java.util.ArrayList;

public final class HourlyEventBucket {

  public long totalBytes;
  public ArrayList timestamps;
  public ArrayList events;
  public zzid metadata;
  public final zzpg context;

  public HourlyEventBucket(zzpg context) {
    this.context = context;
  }

  public final boolean addEvent(long timestamp, zzhs event) {
    if (events == null) {
      events = new ArrayList();
    }
    if (timestamps == null) {
      timestamps = new ArrayList();
    }
    if (!events.isEmpty()) {
      // Hours come from G() divided by 3,600,000 ms; 7,200,000 and 10,799,999 both give 2 and
      // share a bucket, but 10,800,000 gives 3 and is refused.
      if (((zzhs) events.get(0)).G() / 3600000 != event.G() / 3600000) {
        return false;
      }
    }
    long newTotalBytes = totalBytes + event.e();
    boolean firstEventAlwaysFits = context.e0().V(null, zzfy.Y0);
    // With the flag on, the first event of a bucket is accepted regardless of the size limit.
    if (!firstEventAlwaysFits || !events.isEmpty()) {
      context.e0();
      // A negative configured limit is clamped to 0.
      if (newTotalBytes >= Math.max(0, ((Integer) zzfy.j.a(null)).intValue())) {
        return false;
      }
    }
    totalBytes = newTotalBytes;
    events.add(event);
    timestamps.add(timestamp);
    String id = null;
    zzid currentMetadata = metadata;
    if (currentMetadata != null) id = currentMetadata.z();
    // Here false means the event was stored but the bucket is now full; earlier false returns mean
    // the event was refused. A null metadata looks up the limit with a null id, and the limit is
    // at least 1.
    if (events.size() >= Math.max(1, context.e0().T(id, zzfy.k))) {
      return false;
    }
    return true;
  }
}
