/*
 * Static pass-throughs to the platform window-insets API. Each method forwards its arguments
 * unchanged to a WindowInsetsAnimation constructor, a WindowInsets.Builder setter, or
 * SdkExtensions. No state is kept between calls.
 */
package app.media;

import android.graphics.Insets;
import android.os.ext.SdkExtensions;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class WindowInsetsHelper {

  public static int getSdkExtensionVersion() {
    // Reports the SDK extension version the device has for API level 30.
    return SdkExtensions.getExtensionVersion(30);
  }

  public static WindowInsetsAnimation.Bounds createBounds(Insets lower, Insets upper) {
    return new WindowInsetsAnimation.Bounds(lower, upper);
  }

  public static WindowInsetsAnimation createAnimation(int types, Interpolator interpolator, long durationMillis) {
    return new WindowInsetsAnimation(types, interpolator, durationMillis);
  }

  public static void noOp() {
  }

  public static void setInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
    builder.setInsets(typeMask, insets);
  }

  public static void setVisible(WindowInsets.Builder builder, int typeMask, boolean visible) {
    builder.setVisible(typeMask, visible);
  }

  /**
   * Unlike setInsets, this sets the insets used whatever the visibility of the types in typeMask.
   */
  public static void setInsetsIgnoringVisibility(WindowInsets.Builder builder, int typeMask, Insets insets) {
    builder.setInsetsIgnoringVisibility(typeMask, insets);
  }
}
