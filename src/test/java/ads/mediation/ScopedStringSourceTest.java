/*
 * Checks that a scoped string builds scope, name and key joined with dots. withName must return a
 * copy under the new name that carries the same extra object, leaving the original unchanged.
 */
package ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ScopedStringSourceTest {

    @Test
    public void buildsTheKeyAndCopiesUnderANewName() {
        ScopedStringSource source = new ScopedStringSource("ads", "banner", "shown");
        assertEquals("ads.banner.shown", source.build());

        Object extra = new Object();
        source.extra = extra;
        ScopedStringBase renamed = source.withName("video");
        assertEquals("ads.video.shown", renamed.build());
        assertSame(extra, renamed.extra);
        assertEquals("ads.banner.shown", source.build());
    }
}
