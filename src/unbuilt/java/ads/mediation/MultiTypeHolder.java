/*
 * Multipurpose holder whose kind selects what value holds and what count means, so each method
 * works only on a holder built for it and otherwise fails its cast. Kind 4 is a growable int
 * stack, kind 8 prints a char buffer, and kind 12 keeps a periodically swept cache of weakly held
 * bitmaps. Kind 13 and the single-argument constructor's default decode length-prefixed integers.
 * Kind 7 carries a color or Shader parsed from a complex-color XML resource, and the easing kinds
 * drive float or vector animations with count as the duration in milliseconds. Constructors set
 * kind once; count and value change as methods run.
 */
package ads.mediation;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Xml;

import androidx.compose.ui.platform.u0_2;
import androidx.core.R;

import app.bridge.ComponentHolder;
import app.utils.CommonUtils;

import buffers.ByteHolder;

import collections.CollectionUtils;

import com.google.android.gms.internal.measurement.zzvm;
import com.google.common.util.concurrent.ListenableFuture;
import com.ironsource.adqualitysdk.sdk.StringFog;

import core.AnimDefaults;
import core.AnimVector;
import core.EasingCurve;
import core.FloatAnimation;
import core.VectorAnimation;

import demux.PeekableStream;

import extractor.PeekableInput;

import futures.AsyncCall;

import imagecache.BitmapCacheEntry;
import imagecache.BitmapCacheKey;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import media.ParsableBytes;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import parts.Part;

import res.ColorStateLists;

import vectoranim.FloatVectorAnimation;

public final class MultiTypeHolder
   implements AsyncCall, FloatAnimation, VectorAnimation
{
   /**
    * Depending on the methods in use, this is a stack size, char length, duration in milliseconds,
    * puts since the last sweep, bytes decoded, or a color.
    */
   public int count;
   /**
    * Untyped here; each method casts it to the type its kind needs.
    */
   public Object value;
   public final int kind;

   public MultiTypeHolder(GradientSpec spec)
   {
      super();

      this.kind = 1;
      this.count = spec.position;
      Collections.unmodifiableList(new ArrayList<>(spec.items));
      Collections.unmodifiableList(new ArrayList<>((List) spec.entries));
      Collections.unmodifiableMap(new HashMap<>((Map) spec.extras));
      // value becomes an unmodifiable copy of spec.headers, so later edits to the spec's list do
      // not show through; count takes spec.position.
      this.value = Collections.unmodifiableList(new ArrayList<>((List) spec.headers));
      Collections.unmodifiableList(new ArrayList<>((List) spec.pending));
   }

   /**
    * Stores the three arguments as given; createFromXml builds its kind-7 results through this
    * constructor.
    */
   public MultiTypeHolder(int count, int kind, Object value)
   {
      super();

      this.kind = kind;
      this.value = value;
      this.count = count;
   }

   /**
    * Kind 9 keeps the Part array itself, not a copy.
    */
   public MultiTypeHolder(int count, Part[] parts)
   {
      super();

      this.kind = 9;
      this.count = count;
      this.value = parts;
   }

   /**
    * Allocates the store each kind's methods cast to: int[10] for push and pop, a LinkedHashMap
    * for putBitmap, a ByteHolder for readVarLongFromInput, and a ParsableBytes for every other
    * kind. count starts at 0.
    */
   public MultiTypeHolder(int kind)
   {
      super();

      this.kind = kind;
      switch(kind) {
         case 4:
            this.value = new int[10];
            return;
         case 12:
            this.value = new LinkedHashMap();
            return;
         case 13:
            this.value = new ByteHolder(8);
            return;
         default:
            this.value = new ParsableBytes(8);
            return;
      }
   }

   /**
    * Leaves value null and count 0, so only methods that never read value can be used.
    */
   public MultiTypeHolder(int kind, boolean marker)
   {
      super();

      this.kind = kind;
   }

   /**
    * Inflates a complex-color resource. A selector root yields a kind-7 holder whose count is the
    * list's default color and whose value is null. A gradient root yields a kind-7 holder with
    * count 0 and the built Shader as value. Any other root tag throws.
    */
   public static MultiTypeHolder createFromXml(Resources resources, int resId, Resources.Theme theme) throws IOException, XmlPullParserException
   {
      XmlPullParser parser = resources.getXml(resId);
      AttributeSet attrs = Xml.asAttributeSet(parser);
      int type;

      // Skips events before the root start tag; if the document ends first, the check below
      // throws.
      do {
         type = parser.next();
      } while(type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);

      if(type != XmlPullParser.START_TAG) {
         throw new XmlPullParserException("No start tag found");
      }

      String name = parser.getName();
      if(!name.equals("gradient")) {
         if(!name.equals("selector")) {
            throw new XmlPullParserException(parser.getPositionDescription() + ": unsupported complex color tag " + name);
         }
         ColorStateList colorList = ColorStateLists.inflate(resources, parser, attrs, theme);
         return new MultiTypeHolder(colorList.getDefaultColor(), 7, null);
      }

      String gradientName = parser.getName();
      if(!gradientName.equals("gradient")) {
         throw new XmlPullParserException(parser.getPositionDescription() + ": invalid gradient color tag " + gradientName);
      }

      TypedArray array = theme.obtainStyledAttributes(attrs, R.styleable.GradientColor, 0, 0);
      // Each attribute is taken from the TypedArray only when the tag sets it in the android
      // namespace, so an absent attribute reads as 0 even if a style could supply it.
      float startX = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "startX") != null
              ? array.getFloat(8, 0.0F) : 0.0F;
      float startY = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "startY") != null
              ? array.getFloat(9, 0.0F) : 0.0F;
      float endX = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "endX") != null
              ? array.getFloat(10, 0.0F) : 0.0F;
      float endY = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "endY") != null
              ? array.getFloat(11, 0.0F) : 0.0F;
      float centerX = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerX") != null
              ? array.getFloat(3, 0.0F) : 0.0F;
      float centerY = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerY") != null
              ? array.getFloat(4, 0.0F) : 0.0F;
      int gradientType = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "type") != null
              ? array.getInt(2, 0) : 0;
      int startColor = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "startColor") != null
              ? array.getColor(0, 0) : 0;
      // Tracked separately because a centerColor that is present but equal to 0 must still produce
      // a three-color gradient.
      boolean hasCenterColor = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null;
      int centerColor = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null
              ? array.getColor(7, 0) : 0;
      int endColor = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "endColor") != null
              ? array.getColor(1, 0) : 0;
      int tileMode = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "tileMode") != null
              ? array.getInt(6, 0) : 0;
      float gradientRadius = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "gradientRadius") != null
              ? array.getFloat(5, 0.0F) : 0.0F;
      // Recycled before the child loop, which obtains its own TypedArray for each item.
      array.recycle();

      // Children of the gradient sit one level deeper, so the loop ends at the first end tag
      // shallower than that, which is the gradient's own closing tag.
      int innerDepth = parser.getDepth() + 1;
      ArrayList<Float> offsets = new ArrayList<>(20);
      ArrayList<Integer> colors = new ArrayList<>(20);

      while(true) {
         int next = parser.next();
         if(next == XmlPullParser.END_DOCUMENT) {
            break;
         }

         int depth = parser.getDepth();
         if(depth < innerDepth && next == XmlPullParser.END_TAG) {
            break;
         }

         // Only direct item children count and deeper tags are passed over; attrs follows the
         // parser, so the styled lookup reads the current item tag.
         if(next == XmlPullParser.START_TAG && depth <= innerDepth && parser.getName().equals("item")) {
            TypedArray itemArray = theme.obtainStyledAttributes(attrs, R.styleable.GradientColorItem, 0, 0);
            boolean hasColor = itemArray.hasValue(0);
            boolean hasOffset = itemArray.hasValue(1);
            // Both attributes are mandatory, and a missing one aborts the whole inflate.
            if(!hasColor || !hasOffset) {
               throw new XmlPullParserException(parser.getPositionDescription()
                       + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
            }

            int itemColor = itemArray.getColor(0, 0);
            float offset = itemArray.getFloat(1, 0.0F);
            itemArray.recycle();
            colors.add(Integer.valueOf(itemColor));
            offsets.add(Float.valueOf(offset));
         }
      }

      u0_2 stops;
      // Items, when any exist, take precedence over the start, center and end colors; for example,
      // two items give a two-stop gradient even if startColor is set.
      if(colors.size() > 0) {
         stops = new u0_2(colors, offsets);
      } else {
         stops = null;
      }

      // Without <item> children the stops come from the start/center/end colors
      if(stops == null) {
         if(hasCenterColor) {
            stops = new u0_2(startColor, centerColor, endColor);
         } else {
            stops = new u0_2(startColor, endColor);
         }
      }

      Shader shader;
      // Type 1 builds a radial gradient, 2 a sweep gradient, and any other value a linear gradient
      // between the start and end points. Tile mode 1 maps to REPEAT, 2 to MIRROR and anything
      // else to CLAMP; the sweep form takes no tile mode.
      if(gradientType != 1) {
         if(gradientType != 2) {
            shader = new LinearGradient(startX, startY, endX, endY, stops.a, stops.b,
                    tileMode != 1 ? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT);
         } else {
            shader = new SweepGradient(centerX, centerY, stops.a, stops.b);
         }
      } else {
         // A radial gradient whose radius is zero, negative or unset is rejected instead of drawn.
         if(gradientRadius <= 0.0F) {
            throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
         }
         shader = new RadialGradient(centerX, centerY, gradientRadius, stops.a, stops.b,
                 tileMode != 1 ? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT);
      }

      return new MultiTypeHolder(0, 7, shader);
   }

   /**
    * Used by kind 11, whose value is the FloatVectorAnimation created in the easing constructor.
    */
   @Override
   public AnimVector vectorValueAt(long playTimeNanos, AnimVector initialValue, AnimVector targetValue, AnimVector initialVelocity)
   {
      return ((FloatVectorAnimation)this.value).vectorValueAt(playTimeNanos, initialValue, targetValue, initialVelocity);
   }

   /**
    * Maps play time onto count milliseconds, eases the fraction and interpolates linearly. For
    * example, count 300 and play time 150,000,000 ns give 150 ms, so fraction 0.5; with a curve
    * that returns its input, start 0 and end 10 give 5. Times past the duration clamp to fraction
    * 1, and a zero duration jumps straight to end.
    */
   @Override
   public float valueAt(long playTimeNanos, float start, float end, float startVelocity)
   {
      int duration = this.count;
      long playTimeMillis = CommonUtils.coerceInLong(playTimeNanos / 1000000L - 0, 0L, duration);
      float fraction;
      if(duration == 0) {
         fraction = 1.0F;
      } else {
         fraction = (float)playTimeMillis / duration;
      }

      float eased = ((EasingCurve)this.value).transform(CommonUtils.coerceInFloat(fraction, 0.0F, 1.0F));
      ComponentHolder component = AnimDefaults.component;
      return end * eased + (1 - eased) * start;
   }

   /**
    * Estimates velocity from the values one millisecond apart, scaled by 1000 to units per second;
    * for example, 4.9 at 149 ms and 5.0 at 150 ms give 100. At time 0 it returns the caller's
    * startVelocity. Play time clamps to count, so later calls measure the final millisecond.
    */
   @Override
   public float velocityAt(long playTimeNanos, float start, float end, float startVelocity)
   {
      long playTimeMillis = CommonUtils.coerceInLong(playTimeNanos / 1000000L - 0, 0L, this.count);
      if(playTimeMillis < 0L) {
         return 0.0F;
      }
      if(playTimeMillis == 0L) {
         return startVelocity;
      }

      float previous = this.valueAt((playTimeMillis - 1L) * 1000000L, start, end, startVelocity);
      return (this.valueAt(playTimeMillis * 1000000L, start, end, startVelocity) - previous) * 1000.0F;
   }

   /**
    * Converts count milliseconds to nanoseconds, so 300 gives 300,000,000; start, end and velocity
    * do not affect it.
    */
   @Override
   public long durationNanos(float start, float end, float startVelocity)
   {
      return this.count * 1000000L;
   }

   @Override
   public AnimVector vectorVelocityAt(long playTimeNanos, AnimVector initialValue, AnimVector targetValue, AnimVector initialVelocity)
   {
      return ((FloatVectorAnimation)this.value).vectorVelocityAt(playTimeNanos, initialValue, targetValue, initialVelocity);
   }

   @Override
   public long vectorDurationNanos(AnimVector initialValue, AnimVector targetValue, AnimVector initialVelocity)
   {
      return this.count * 1000000L;
   }

   /**
    * Passes count to the zzvm held in value and returns the future it produces.
    */
   @Override
   public ListenableFuture call()
   {
      return ((zzvm)this.value).b(this.count);
   }

   // Drops cache entries whose bitmaps have already been garbage collected.
   public void clearCache() {
      // Resets the put counter that putBitmap uses to schedule the next sweep.
      this.count = 0;
      // Removing through the iterator keeps the map iteration valid while keys are dropped.
      Iterator iterator = ((LinkedHashMap)this.value).values().iterator();
      while(iterator.hasNext()) {
         ArrayList entries = (ArrayList)iterator.next();
         // A list of zero or one entries is dropped whole when it is empty or its bitmap has been
         // collected.
         if(entries.size() <= 1) {
            BitmapCacheEntry entry = (BitmapCacheEntry)CollectionUtils.firstOrNull(entries);
            if((entry != null ? (Bitmap)entry.bitmapRef.get() : null) == null) {
               iterator.remove();
            }
            continue;
         }

         int size = entries.size();
         int removed = 0;
         for(int index = 0; index < size; index++) {
            // Each removal shifts later entries left, so the live index lags index by removed. For
            // example, [live, dead, dead] removes at 1 for index 1 and again at 1 for index 2,
            // leaving [live].
            int current = index - removed;
            if(((BitmapCacheEntry)entries.get(current)).bitmapRef.get() == null) {
               entries.remove(current);
               removed++;
            }
         }

         // A key whose entries were all collected is removed.
         if(entries.isEmpty()) {
            iterator.remove();
         }
      }
   }

   /**
    * Grows the char buffer unless it is already longer than count plus extra; the new length is
    * the larger of twice count and that sum. For example, length 16, count 10 and extra 8 need 18,
    * so the buffer grows to 20.
    */
   public void ensureCapacity(int count, int extra) {
      int neededSize = extra + count;
      char[] buffer = (char[]) this.value;
      if (buffer.length <= neededSize) {
         this.value = Arrays.copyOf(buffer, Math.max(count * 2, neededSize));
      }
   }

   /**
    * Precondition: count must be above 0, because the top element sits at count - 1 and no bound
    * is checked.
    */
   public int pop() {
      int[] stack = (int[]) this.value;
      int newSize = this.count - 1;
      this.count = newSize;
      return stack[newSize];
   }

   public void push(int item) {
      int currentSize = this.count;
      int[] stack = (int[]) this.value;
      // Doubles the array when it is full, so a kind-4 stack grows 10, 20, 40; value is read again
      // afterwards because the array may have been replaced.
      if (currentSize >= stack.length) {
         this.value = Arrays.copyOf(stack, stack.length * 2);
      }
      int[] updatedStack = (int[]) this.value;
      int newSize = this.count;
      this.count = newSize + 1;
      updatedStack[newSize] = item;
   }

   // The number of leading zero bits in the first byte gives the count of extra bytes to read.
   public long readVarLong(PeekableInput input) {
      // Peeks one byte, then as many more bytes as it has leading zero bits, and keeps the rest of
      // the first byte as the high bits. For example, 0x40 0x05 gives prefix 1; the marker is
      // cleared to 0, the result is 5, and count rises by 2.
      ParsableBytes buffer = (ParsableBytes) this.value;
      input.peekFully(buffer.data, 0, 1, false);
      int firstByte = buffer.data[0] & 0xFF;

      // A zero byte has no marker bit; Long.MIN_VALUE signals this case and count stays unchanged.
      if (firstByte == 0) {
         return Long.MIN_VALUE;
      }

      int prefixLength = 0;
      int mask = 0x80;

      // The loop ends because the first byte is non-zero, so prefixLength is at most 7 and at most
      // 8 bytes are peeked, matching the 8 the single-argument constructor passes.
      while ((firstByte & mask) == 0) {
         mask >>= 1;
         prefixLength++;
      }

      firstByte &= ~mask;
      input.peekFully(buffer.data, 1, prefixLength, false);

      long result = firstByte;
      for (int i = 1; i <= prefixLength; i++) {
         result = (result << 8) + (buffer.data[i] & 0xFF);
      }

      // count accumulates the encoded length of every value read, including the first byte.
      this.count += prefixLength + 1;
      return result;
   }

   /**
    * Applies the same decoding as readVarLong, but reads from a PeekableStream into the ByteHolder
    * a kind-13 holder allocates.
    */
   public long readVarLongFromInput(PeekableStream streamInput) {
      ByteHolder buffer = (ByteHolder) this.value;
      streamInput.peekFully((byte[]) buffer.bytes, 0, 1, false);
      int firstByte = ((byte[]) buffer.bytes)[0] & 0xFF;

      if (firstByte == 0) {
         return Long.MIN_VALUE;
      }

      int prefixLength = 0;
      int mask = 0x80;

      while ((firstByte & mask) == 0) {
         mask >>= 1;
         prefixLength++;
      }

      firstByte &= ~mask;
      streamInput.peekFully((byte[]) buffer.bytes, 1, prefixLength, false);

      long result = firstByte;
      for (int i = 1; i <= prefixLength; i++) {
         result = (result << 8) + (((byte[]) buffer.bytes)[i] & 0xFF);
      }

      this.count += prefixLength + 1;
      return result;
   }

   /**
    * Keeps each key's entries ordered from highest rank to lowest, inserting before the first
    * entry whose rank is not above requestTimestamp. For example, ranks [9, 5, 2] and a new entry
    * at 5 put a different bitmap at index 1, giving [9, 5, 5, 2]; the same bitmap at that index is
    * replaced instead. Bitmaps are held weakly, so the cache does not keep them alive.
    */
   public synchronized void putBitmap(BitmapCacheKey key, Bitmap bitmap, Map params, int requestTimestamp) {
      LinkedHashMap<BitmapCacheKey, ArrayList<BitmapCacheEntry>> bitmapCache =
              (LinkedHashMap<BitmapCacheKey, ArrayList<BitmapCacheEntry>>) this.value;

      ArrayList<BitmapCacheEntry> versions = bitmapCache.get(key);
      if (versions == null) {
         versions = new ArrayList<>();
         bitmapCache.put(key, versions);
      }

      int bitmapHash = System.identityHashCode(bitmap);
      BitmapCacheEntry newEntry = new BitmapCacheEntry(
              bitmapHash,
              new WeakReference<>(bitmap),
              params,
              requestTimestamp
      );

      int position = 0;
      int size = versions.size();
      while (true) {
         if (position >= size) {
            versions.add(newEntry);
            break;
         }
         BitmapCacheEntry existing = versions.get(position);
         if (requestTimestamp < existing.rank) {
            position++;
         } else {
            // The same bitmap means the identical object, checked first by identity hash and then
            // by reference.
            boolean sameBitmap = (existing.identityHash == bitmapHash) && (existing.bitmapRef.get() == bitmap);
            if (sameBitmap) {
               versions.set(position, newEntry);
            } else {
               versions.add(position, newEntry);
            }
            break;
         }
      }

      // Because of the post-increment, every eleventh put since the last sweep calls clearCache,
      // which resets count to 0.
      if (this.count++ >= 10) {
         this.clearCache();
      }
   }

   @Override
   public String toString() {
      // Kind 8 turns the first count chars of the buffer into a String; other kinds use Object's
      // default form.
      switch (this.kind) {
         case 8:
            return new String((char[]) this.value, 0, this.count);
         default:
            return super.toString();
      }
   }

   /**
    * Appends at position count in the char buffer, growing it first; an empty string changes
    * nothing.
    */
   public void appendString(String str) {
      int len = str.length();
      if (len == 0) return;

      ensureCapacity(this.count, len);
      char[] chars = (char[]) this.value;
      str.getChars(0, str.length(), chars, this.count);
      this.count += len;
   }

    /**
     * Joins the list's non-null Integers in ascending order with duplicates merged, so [3, null,
     * 1, 3] gives 1,3, then passes the result to AdUtils.joinParts with a prefix built from count.
     * An empty or all-null list uses a StringFog value instead, and a non-Integer element fails
     * the cast.
     */
    public String joinSortedIntegers() {
        List values = (List) this.value;
        String joinedContent;

        if (values.isEmpty()) {
            joinedContent = StringFog.decrypt("", "");
        } else {
            TreeSet<Integer> sorted = new TreeSet<>();
            for (Object obj : values) {
                if (obj != null) {
                    sorted.add((Integer) obj);
                }
            }

            if (sorted.isEmpty()) {
                joinedContent = StringFog.decrypt("", "");
            } else {
                StringBuilder builder = new StringBuilder();
                boolean isFirst = true;
                for (Integer i : sorted) {
                    if (!isFirst) {
                        builder.append(',');
                    }
                    builder.append((Object) i);
                    isFirst = false;
                }

                joinedContent = builder.toString();
            }
        }

        StringBuilder prefix = new StringBuilder()
                .append(StringFog.decrypt("", ""))
                .append(this.count)
                .append(StringFog.decrypt("", ""))
                .append(11 + 2);

        return AdUtils.joinParts("", "", joinedContent, prefix);
    }

    /**
     * Every kind except 11 stores the curve directly, as valueAt expects; in both branches count
     * becomes the duration in milliseconds.
     */
    public MultiTypeHolder(int count, EasingCurve easing, int kind)
    {
        super();
        this.kind = kind;

        switch (kind) {
            case 11:
                // Wraps a kind-10 float animation so it can drive vectors
                this.count = count;
                this.value = new FloatVectorAnimation(new MultiTypeHolder(count, easing, 10));
                break;
            default:
                this.count = count;
                this.value = easing;
        }
    }

}
