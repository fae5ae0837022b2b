/*
 * Checks that the app version name is read for the context's own package, and that a context
 * naming a package that is not installed yields null rather than an exception.
 */
package ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.ContextWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppVersionProviderTest {

    @Test
    public void readsTheVersionNameOfTheRunningPackage() {
        assertEquals("1.0", AppVersionProvider.getAppVersionName(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aPackageThatIsNotInstalledHasNoVersion() {
        // Only the package name changes; every other call goes to the real test application.
        Context other = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "not.installed";
            }
        };
        assertNull(AppVersionProvider.getAppVersionName(other));
    }
}
