/*
 * Checks, under Robolectric, that WindowInsetsHelper builds API 30 inset objects with exactly the
 * values passed in: animation bounds, a WindowInsetsAnimation, and a WindowInsets assembled
 * through its Builder. Each object is read back through its own getters, so a swapped or dropped
 * argument fails here.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.LinearInterpolator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WindowInsetsHelperTest {

    @Test
    public void buildsTheApi30ObjectsItIsAskedFor() {
        // Every side differs between the two insets, so swapped lower and upper bounds cannot pass
        // unnoticed.
        Insets lower = Insets.of(1, 2, 3, 4);
        Insets upper = Insets.of(10, 20, 30, 40);
        WindowInsetsAnimation.Bounds bounds = WindowInsetsHelper.createBounds(lower, upper);
        assertEquals(lower, bounds.getLowerBound());
        assertEquals(upper, bounds.getUpperBound());

        LinearInterpolator interpolator = new LinearInterpolator();
        WindowInsetsAnimation animation =
                WindowInsetsHelper.createAnimation(WindowInsets.Type.ime(), interpolator, 250L);
        assertEquals(WindowInsets.Type.ime(), animation.getTypeMask());
        assertEquals(interpolator, animation.getInterpolator());
        assertEquals(250L, animation.getDurationMillis());

        WindowInsets.Builder builder = new WindowInsets.Builder();
        int bars = WindowInsets.Type.statusBars();
        // Visible insets, insets ignoring visibility and the visibility flag are all set for one
        // status-bar mask, and each must survive build() separately.
        WindowInsetsHelper.setInsets(builder, bars, lower);
        WindowInsetsHelper.setInsetsIgnoringVisibility(builder, bars, upper);
        WindowInsetsHelper.setVisible(builder, bars, false);
        WindowInsets insets = builder.build();
        assertEquals(lower, insets.getInsets(bars));
        assertEquals(upper, insets.getInsetsIgnoringVisibility(bars));
        assertFalse(insets.isVisible(bars));
    }
}
