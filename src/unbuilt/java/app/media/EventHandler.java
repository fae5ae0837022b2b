/*
 * A single Function whose behavior is picked by the kind number, shared as six preset instances
 * for kinds 0 to 5. Kinds 0, 2 and 3 read a field or call a method on the input. Kind 1 looks up
 * an AuthScope, and kind 4 merges a zzhh's zzhw ranges into a zzhi. Any other kind turns a
 * GrowableArray buffer into a collection. Every case casts the input to the type it expects, so a
 * mismatched input throws ClassCastException.
 */
package app.media;

import com.google.android.gms.games.gamessignin.AuthScope;
import com.google.android.gms.internal.games_v2.zzfv;
import com.google.android.gms.internal.games_v2.zzgz;
import com.google.android.gms.internal.games_v2.zzhh;
import com.google.android.gms.internal.games_v2.zzhi;
import com.google.android.gms.internal.games_v2.zzhj;
import com.google.android.gms.internal.games_v2.zzhk;
import com.google.android.gms.internal.games_v2.zzhw;
import com.google.android.gms.measurement.internal.zzoh;

import app.games.GrowableArray;
import app.games.IndexedListIterator;
import app.games.InfinityBound;
import app.games.OrderingComparator;
import app.games.PeekingIterator;
import app.games.SingletonCollection;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;
import java.util.function.Function;

public final class EventHandler implements Function {

  public static final EventHandler OWNER_EXTRACTOR = new EventHandler(0);
  public static final EventHandler SCOPE_PARSER = new EventHandler(1);
  public static final EventHandler SCOPE_ID_EXTRACTOR = new EventHandler(2);
  public static final EventHandler SET_BOUNDS_CONVERTER = new EventHandler(3);
  public static final EventHandler RANGE_SET_UNION = new EventHandler(4);
  public static final EventHandler COLLECTION_CONVERTER = new EventHandler(5);
  /**
   * Fixed at construction; apply switches on it, and every value other than 0 to 4 falls through
   * to the collection case.
   */
  public final int kind;

  public EventHandler(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object apply(Object input) {
    switch (kind) {
      case 0 -> {
        return ((zzoh) input).g;
      }
      case 1 -> {
        String scope = (String) input;
        Objects.requireNonNull(scope, "Input list of scope strings must not be null");
        // A null string has already thrown NullPointerException above; a string missing from
        // AuthScope.b reaches the a_2.m call, and apply then returns null.
        AuthScope authScope = (AuthScope) AuthScope.b.get(scope);
        if (authScope != null) {
          return authScope;
        }
        com.squareup.picasso.a_2.m("Invalid scope: ".concat(scope));
        return null;
      }
      case 2 -> {
        return ((AuthScope) input).a;
      }
      case 3 -> {
        return ((zzgz) input).d();
      }
      case 4 -> {
        zzhh arrangementState = (zzhh) input;
        ArrayList rangeList = arrangementState.a;
        zzgz builder = new zzgz(rangeList.size());
        zzhw result = zzhw.c;
        // The zzhh's own list is sorted in place, so the caller sees it reordered afterwards;
        // merging visits the ranges in this order.
        Collections.sort(rangeList, OrderingComparator.reverse);

        Iterator iterator = rangeList.iterator();
        PeekingIterator peeking;
        if (iterator instanceof PeekingIterator) {
          peeking = (PeekingIterator) iterator;
        } else {
          peeking = new PeekingIterator(iterator);
        }
        // Ranges that only touch are coalesced; ranges that truly overlap are rejected.
        while (peeking.hasNext()) {
          zzhw currentRange = (zzhw) peeking.next();
          while (true) {
            if (!peeking.hasNext()) {
              break;
            }
            // Fills the iterator's peek slot by hand from its delegate, so nextRange can be
            // examined before peeking.next() is called.
            if (!peeking.hasPeeked) {
              peeking.peekedValue = peeking.delegate.next();
              peeking.hasPeeked = true;
            }
            zzhw nextRange = (zzhw) peeking.peekedValue;
            InfinityBound currentLower = currentRange.a;
            InfinityBound currentUpper = currentRange.b;
            InfinityBound nextUpper = nextRange.b;
            InfinityBound nextLower = nextRange.a;
            // A gap on either side means the two ranges neither overlap nor touch, so currentRange
            // is complete and goes to builder.b.
            if (currentLower.compareBound(nextUpper) > 0 || nextLower.compareBound(currentUpper) > 0) {
              break;
            }
            // Intersection of the two ranges: the one contained in the other, or else the larger
            // lower bound with the smaller upper bound.
            int lowerComparison = currentLower.compareBound(nextLower);
            InfinityBound nextUpperRef = nextRange.b;
            int upperComparison = currentUpper.compareBound(nextUpperRef);
            zzhw resultRange;
            if (lowerComparison >= 0 && upperComparison <= 0) {
              resultRange = currentRange;
            } else if (lowerComparison <= 0 && upperComparison >= 0) {
              resultRange = nextRange;
            } else {
              if (lowerComparison >= 0) {
                nextLower = currentLower;
              }
              if (upperComparison <= 0) {
                nextUpperRef = currentUpper;
              }
              if (nextLower.compareBound(nextUpperRef) <= 0) {
                resultRange = new zzhw(nextLower, nextUpperRef);
              } else {
                com.squareup.picasso.a_2.m(zzfv.a(
                    "intersection is undefined for disconnected ranges %s and %s",
                    currentRange, nextRange));
                return null;
              }
            }
            // For 1..3 and 3..5 the intersection is 3..3, whose bounds are equal, so merging
            // continues; for 1..3 and 2..5 it is 2..3, and apply returns null after the a_2.m
            // call.
            if (!resultRange.a.equals(resultRange.b)) {
              com.squareup.picasso.a_2.m(zzfv.a(
                  "Overlapping ranges not permitted but found %s overlapping %s",
                  currentRange, nextRange));
              return null;
            }
            // Widens currentRange to span the consumed range: kept if it already covers it,
            // replaced if covered by it, otherwise lowest lower to highest upper, so 1..3 then
            // 3..5 becomes 1..5.
            zzhw followingRange = (zzhw) peeking.next();
            InfinityBound floor = followingRange.a;
            int floorCmp = currentLower.compareBound(floor);
            InfinityBound ceiling = followingRange.b;
            int ceilingCmp = currentUpper.compareBound(ceiling);
            if (floorCmp <= 0 && ceilingCmp >= 0) {
              continue;
            }
            if (floorCmp >= 0 && ceilingCmp <= 0) {
              currentRange = followingRange;
              continue;
            }
            InfinityBound newLower = floorCmp > 0 ? floor : currentLower;
            InfinityBound newUpper = ceilingCmp < 0 ? ceiling : currentUpper;
            currentRange = new zzhw(newLower, newUpper);
          }
          builder.b(currentRange);
        }
        // An empty result gives zzhi.b, and a single range equal to zzhw.c gives zzhi.c; anything
        // else is wrapped in a new zzhi.
        com.google.android.gms.internal.games_v2.a_2 resultSet = builder.d();
        if (resultSet.isEmpty()) {
          return zzhi.b;
        }
        if (resultSet.d == 1) {
          IndexedListIterator singleIt = resultSet.listIterator(0);
          Object single = singleIt.next();
          if (!singleIt.hasNext()) {
            zzhw range = (zzhw) single;
            if (range.equals(zzhw.c)) {
              return zzhi.c;
            }
          } else {
            // Reached when d is 1 but the iterator yields a second element; the message lists at
            // most five, so ranges A to G give <A, B, C, D, E, ...>.
            StringBuilder sb = new StringBuilder("expected one element but was: <");
            sb.append(single);
            for (int extra = 0; extra < 4 && singleIt.hasNext(); extra++) {
              sb.append(", ");
              sb.append(singleIt.next());
            }
            if (singleIt.hasNext()) {
              sb.append(", ...");
            }
            sb.append('>');
            String detail = sb.toString();
            throw new IllegalArgumentException(detail);
          }
        }
        return new zzhi(resultSet);
      }
      default -> {
        // Zero elements give b_2.i; one becomes a SingletonCollection, and a null element there
        // throws NullPointerException; more go to zzhk.s.
        GrowableArray buffer = (zzhj) input;
        int count = buffer.size;
        if (count == 0) {
          return com.google.android.gms.internal.games_v2.b_2.i;
        }
        Object[] items = buffer.elements;
        if (count == 1) {
          Object single = items[0];
          Objects.requireNonNull(single);
          return new SingletonCollection(single);
        }
        AbstractCollection result = zzhk.s(count, items);
        // The buffer's count is overwritten with the returned collection's size and dirty is set,
        // so later users of the buffer see that count.
        buffer.size = result.size();
        buffer.dirty = true;
        return result;
      }
    }
  }
}
