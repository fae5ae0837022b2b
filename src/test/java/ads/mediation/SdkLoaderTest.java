package ads.mediation;

import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkLoaderTest {

    @Test
    public void withItsClassNameHiddenThereIsNoClassToCreate() {
        // The class name is hidden and reads as "": no class loads, and the lookup on null throws.
        assertThrows(NullPointerException.class,
                () -> SdkLoader.createInstance(RuntimeEnvironment.getApplication()));
    }
}
