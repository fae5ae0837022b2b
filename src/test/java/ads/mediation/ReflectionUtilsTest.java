/*
 * Checks the reflective method lookups: finding a public method whose parameters accept the given
 * argument values, and caching it under the target, name and argument classes. Static lookups on a
 * Class target widen boxed numbers and fall back to methods of Class itself. Also covers looking
 * up exact parameter types and deciding whether a class lies under an allowed package prefix.
 */
package ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReflectionUtilsTest {

    @Test
    public void findsAndCachesAPublicMethodForTheArguments() throws Exception {
        Method substring = ReflectionUtils.findCachedMethod("abcdef", "substring", Arrays.asList(1, 3));
        assertEquals(String.class.getMethod("substring", int.class, int.class), substring);
        assertEquals("bc", substring.invoke("abcdef", 1, 3));

        // The cache key holds the argument values' own classes, Integer here, not the int
        // parameter types of the method found.
        MethodKey key = new MethodKey("abcdef", "substring", Arrays.asList(Integer.class, Integer.class));
        assertSame(substring, ReflectionUtils.methodCache.get(key));
        assertSame(substring, ReflectionUtils.findCachedMethod("abcdef", "substring", Arrays.asList(1, 3)));
    }

    @Test
    public void staticLookupsWidenBoxedArgumentsAndFallBackToClassMethods() throws Exception {
        // With a Class target the lookup finds Long's static method, and the Short argument is
        // accepted by its long parameter.
        Method toHex = ReflectionUtils.findCachedMethod(Long.class, "toHexString", Arrays.asList((short) 255));
        assertEquals(Long.class.getMethod("toHexString", long.class), toHex);
        assertEquals("ff", toHex.invoke(null, (short) 255));

        // Long declares no getSimpleName, so the lookup falls back to the method on Class, which
        // is then invoked on Long.class itself.
        Method simpleName = ReflectionUtils.findCachedMethod(Long.class, "getSimpleName", Collections.emptyList());
        assertEquals("Long", simpleName.invoke(Long.class));
    }

    @Test
    public void incompatibleArgumentsFindNoMethod() {
        assertNull(ReflectionUtils.findCachedMethod("abcdef", "substring", Arrays.asList("1", "3")));
        // A Double does not narrow to an int parameter, a null argument matches no method, and a
        // Float does not reach a long parameter.
        assertNull(ReflectionUtils.findCachedMethod("abcdef", "substring", Arrays.asList(1.0)));
        assertNull(ReflectionUtils.findCachedMethod("abcdef", "charAt", Collections.singletonList(null)));
        assertNull(ReflectionUtils.findCachedMethod(Long.class, "toHexString", Arrays.asList(1.5f)));
    }

    @Test
    public void getMethodLooksUpExactTypesAndReportsAMissingOne() throws Exception {
        ArrayList<Class<?>> types = new ArrayList<>(Arrays.asList(int.class));
        assertEquals(String.class.getMethod("charAt", int.class), ReflectionUtils.getMethod("abc", "charAt", types));
        assertEquals(Class.class.getMethod("getName"), ReflectionUtils.getMethod(Long.class, "getName", new ArrayList<>()));
        // getMethod takes the types as given, so the boxed Integer does not find charAt(int).
        assertNull(ReflectionUtils.getMethod("abc", "charAt", new ArrayList<>(Arrays.asList(Integer.class))));
    }

    @Test
    public void aClassIsAccessibleWhenNoPrefixesAreGivenOrOneMatches() {
        assertTrue(ReflectionUtils.isAccessible(String.class, null));
        assertTrue(ReflectionUtils.isAccessible(String.class, Collections.emptyList()));
        List<String> prefixes = Arrays.asList("android.", "java.lang.");
        assertTrue(ReflectionUtils.isAccessible(String.class, prefixes));
        assertFalse(ReflectionUtils.isAccessible(ReflectionUtils.class, prefixes));
        // an empty prefix stands for the default package only
        assertFalse(ReflectionUtils.isAccessible(String.class, Collections.singletonList("")));
    }
}
